package com.obsadex.play.event

/** A WeChat answer: [TYPE_AUTH] carries the sign-in [code], [TYPE_PAY] a finished payment. */
class WeChatAuthEvent(val type: Int, val code: String = "") {
    companion object {
        const val TYPE_AUTH = 1
        const val TYPE_PAY = 3
    }
}
