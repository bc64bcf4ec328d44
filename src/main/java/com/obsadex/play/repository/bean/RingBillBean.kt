package com.obsadex.play.repository.bean

/** A ring bill row; a CREATE row is the "create" prompt. */
data class RingBillBean(
    val type: RingBillTypeEnum = RingBillTypeEnum.NORMAL,
    val title: String? = null,
    val count: String? = null,
    val headUrl: String? = null
)

enum class RingBillTypeEnum { CREATE, NORMAL }
