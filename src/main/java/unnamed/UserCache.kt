package unnamed

import com.cssq.base.util.MMKVUtil
import com.google.gson.Gson
import com.obsadex.play.repository.bean.LoginInfoBean
import com.obsadex.play.repository.bean.MemberInfoBean

/** The one login store: the signed-in account (tourist or not), its avatar and nickname, kept across starts. A new login is no member until the server says so. */
object UserCache {
    private const val KEY_LOGIN = "login_info"
    private const val KEY_HEAD = "head_img_url"
    private const val KEY_NICK = "nickname"

    fun saveLoginInfo(info: LoginInfoBean) {
        MMKVUtil.save(KEY_LOGIN, Gson().toJson(info))
        VipManager.updateMemberInfo(MemberInfoBean())
        saveHeadImgUrl(info.head_img_url)
        saveNickname(info.nickname)
    }

    fun getLoginInfo(): LoginInfoBean? =
        (MMKVUtil.get(KEY_LOGIN, "") as? String)?.takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, LoginInfoBean::class.java) }

    /** Signed in with an account of one's own; a tourist account does not count. */
    fun isLoggedIn() = getLoginInfo()?.isTourist == false

    fun saveHeadImgUrl(url: String) = MMKVUtil.save(KEY_HEAD, url)

    fun saveNickname(name: String) = MMKVUtil.save(KEY_NICK, name)

    fun getHeadImgUrl() = MMKVUtil.get(KEY_HEAD, "") as? String ?: ""

    fun getNickname() = MMKVUtil.get(KEY_NICK, "") as? String ?: ""
}
