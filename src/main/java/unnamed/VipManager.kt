package unnamed

import com.obsadex.play.repository.bean.MemberInfoBean

/** Membership as the server last reported it (vipInfo); nothing else makes a member. */
object VipManager {
    private var memberInfo: MemberInfoBean? = null

    fun updateMemberInfo(info: MemberInfoBean) {
        memberInfo = info
    }

    fun isVip() = memberInfo?.isMember == true
}
