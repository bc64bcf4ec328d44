/*
 * Gson fills these nullable fields, so any key the server omits stays null.
 */
package com.obsadex.play.repository.bean

/** The signed-in user's profile (doCenterCenterInfo, sendMobileCode). */
data class CenterInfoBean(val userInfo: UserInfo? = null) {
    data class UserInfo(
        val nickname: String? = null,
        val head_img_url: String? = null,
        val mobile: String? = null,
        val gender: String? = null,
        val birth: String? = null,
        val constellation: String? = null
    )
}
