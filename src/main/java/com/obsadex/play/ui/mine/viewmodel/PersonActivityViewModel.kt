/*
 * Backs a personal profile screen by loading the user's center info from ApiRepository into
 * LiveData, sending single-field profile updates, supplying a fixed constellation list and
 * unregistering the account. Every successful update calls loadCenterInfo, so the screen observes
 * centerInfo instead of update results. Each fetch also copies the avatar URL and nickname into
 * UserCache. Unregistering chains a tourist registration and reports the combined outcome through
 * logoutResult.
 */
package com.obsadex.play.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.bean.CenterInfoBean
import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.failedAndError
import com.obsadex.play.repository.success
import com.cssq.base.base.BaseViewModel
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.launch
import unnamed.UserCache
import java.util.Date

class PersonActivityViewModel : BaseViewModel<ApiRepository>() {

    /**
     * Only loadCenterInfo writes this holder, and observers read it through centerInfo.
     */
    private val centerInfoLiveData = MutableLiveData<CenterInfoBean>()

    val centerInfo:LiveData<CenterInfoBean> = centerInfoLiveData

    /**
     * 更新用户信息
     */
    private fun updateUserInfo(paramsMaps: HashMap<String, Any>) {
        // Failures go to defaultFailedAndError, and success reloads the info from the server
        // instead of patching it locally.
        viewModelScope.launch {
            repository.doCenterUpdateInfo(paramsMaps)
                .success {
                    loadCenterInfo()
                }
                .defaultFailedAndError()
        }
    }

    /**
     * 性别
     */
    fun updateGender(gender: Int) {
        val paramsMaps = HashMap<String, Any>()
        // Gender is sent as text, so 1 becomes "1".
        paramsMaps.put("gender", gender.toString())
        updateUserInfo(paramsMaps)
    }

    fun updateBirth(birth: Date) {
        val paramsMaps = HashMap<String, Any>()
        // The date is sent as a year-month-day string.
        paramsMaps.put("birth", birth.toFormatStringYearMonthDay())
        updateUserInfo(paramsMaps)
    }

    /**
     * 星座
     */
    fun updateConstellation(constellation: String) {
        val paramsMaps = HashMap<String, Any>()
        paramsMaps.put("constellation", constellation)
        updateUserInfo(paramsMaps)
    }

    /**
     * 加载星座数据
     */
    private val constellationsLiveData = MutableLiveData<List<String>>()

    val constellations: LiveData<List<String>> = constellationsLiveData

    fun loadConstellations() {
        viewModelScope.launch {
            val constellations = ArrayList<String>()
            constellations.add("白羊座")
            constellations.add("金牛座")
            constellations.add("双子座")
            constellations.add("巨蟹座")
            constellations.add("狮子座")
            constellations.add("处女座")
            constellations.add("天秤座")
            constellations.add("天蝎座")
            constellations.add("射手座")
            constellations.add("摩羯座")
            constellations.add("水瓶座")
            constellations.add("双鱼座")
            // Holds twelve names in fixed order, and setValue works here because viewModelScope
            // runs on the main dispatcher.
            constellationsLiveData.setValue(constellations)
        }
    }


    fun loadCenterInfo() {
        viewModelScope.launch {
            val paramsMaps = HashMap<String, Any>()
            // Sends an empty parameter map, so the request carries no arguments.
            repository.doCenterCenterInfo(paramsMaps)
                .success {
                    centerInfoLiveData.value = it
                    //保存头像
                    it.userInfo?.head_img_url?.let { url ->
                        UserCache.saveHeadImgUrl(url)
                    }
                    //保存昵称
                    it.userInfo?.nickname?.let { name ->
                        UserCache.saveNickname(name)
                    }
                }
                .defaultFailedAndError()
        }
    }

    private val logoutResult = MutableLiveData<Boolean>()

    /**
     * Holds true only when unregistering and the tourist registration both succeed, and false when
     * either one fails.
     */
    fun getLogoutResult(): MutableLiveData<Boolean> {
        return logoutResult
    }

    fun unregisterAccount() {
        viewModelScope.launch {
            repository.unregister(HashMap())
                .success {
                    // 注销后重新注册游客账号
                    repository.doRegisterTourist().success {
                        // The tourist login is saved before logoutResult turns true, so observers
                        // already find it in UserCache.
                        UserCache.saveLoginInfo(it)
                        ToastUtil.showShort("注销成功")
                        logoutResult.value = true
                    }.failedAndError {
                        ToastUtil.showShort("注销失败")
                        logoutResult.value = false
                    }
                }
                .failedAndError {
                    // Runs when unregistering itself fails, in which case no tourist registration
                    // is attempted.
                    ToastUtil.showShort("注销失败")
                    logoutResult.value = false
                }
        }
    }
}
