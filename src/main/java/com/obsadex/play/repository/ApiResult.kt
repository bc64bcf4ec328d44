package com.obsadex.play.repository

import android.os.Handler
import android.os.Looper
import com.cssq.base.util.ToastUtil

/** The outcome of one server call: its data, a refusal with the server's message, or no answer. */
sealed class ApiResult<out T> {
    class Success<out T>(val data: T) : ApiResult<T>()
    class Failure(val code: Int, val msg: String) : ApiResult<Nothing>()
    class Error(val exception: Throwable) : ApiResult<Nothing>()
}

const val NET_ERROR_MSG = "网络请求失败"

inline fun <T> ApiResult<T>.success(block: (T) -> Unit): ApiResult<T> {
    if (this is ApiResult.Success) block(data)
    return this
}

inline fun <T> ApiResult<T>.failure(block: (String) -> Unit): ApiResult<T> {
    if (this is ApiResult.Failure) block(msg)
    return this
}

inline fun <T> ApiResult<T>.error(block: (Throwable) -> Unit): ApiResult<T> {
    if (this is ApiResult.Error) block(exception)
    return this
}

/** Runs [block] with the message of a failure, or with [NET_ERROR_MSG] when the call failed. */
inline fun <T> ApiResult<T>.failedAndError(block: (String) -> Unit): ApiResult<T> {
    when (this) {
        is ApiResult.Failure -> block(msg)
        is ApiResult.Error -> block(NET_ERROR_MSG)
        else -> {}
    }
    return this
}

/** Shows the failure message (or [NET_ERROR_MSG]) as a toast, on the main thread. */
fun <T> ApiResult<T>.defaultFailedAndError(): ApiResult<T> = failedAndError { msg ->
    val main = Looper.getMainLooper()
    if (Looper.myLooper() == main) ToastUtil.showShort(msg) else Handler(main).post { ToastUtil.showShort(msg) }
}
