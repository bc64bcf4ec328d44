package com.obsadex.play.event

/** Posted when an Alipay payment has finished. */
class ZFBResultEvent
