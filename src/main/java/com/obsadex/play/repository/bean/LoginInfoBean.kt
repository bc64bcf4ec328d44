package com.obsadex.play.repository.bean

/** What a sign-in returns (doRegisterTourist, doRegisterByMobile, doRegisterByWechat). */
data class LoginInfoBean(
    val id: Int = 0,
    val token: String = "",
    val nickname: String = "",
    val head_img_url: String = "",
    val mobile: String = "",
    val isTourist: Boolean = true
)
