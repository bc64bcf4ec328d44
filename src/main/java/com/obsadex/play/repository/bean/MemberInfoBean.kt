package com.obsadex.play.repository.bean

/** Membership state (vipInfo). */
data class MemberInfoBean(
    val isMember: Boolean = false,
    val expireTime: String = ""
)
