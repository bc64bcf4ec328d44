// Stand-in for the com.cssq.base library: ToastUtil and LogUtil.
package com.cssq.base.util

import android.util.Log
import android.widget.Toast

object ToastUtil {
    fun showShort(msg: String) = Toast.makeText(MMKVUtil.context, msg, Toast.LENGTH_SHORT).show()
}

object LogUtil {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
