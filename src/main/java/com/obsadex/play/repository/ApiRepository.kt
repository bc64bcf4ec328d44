/*
 * Wraps each ApiService endpoint in a suspend function that returns an ApiResult instead of
 * throwing. Every wrapper hands a lambda to call, which gets the shared service from the
 * companion, runs the Retrofit call and sorts the outcome into Success, Failure or Error. The
 * companion keeps one service per base URL, so a change to NetConfig.baseUrl takes effect on the
 * next call.
 */
package com.obsadex.play.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's calls to the music server at [NetConfig.baseUrl]; each runs on the IO dispatcher. */
open class ApiRepository {

    /**
     * Each lambda runs with ApiService as receiver, so the name inside refers to the interface
     * method, not this function.
     */
    suspend fun doRingGetRingList(params: Params) = call { doRingGetRingList(params) }
    suspend fun doRingGetRingV2List(params: Params) = call { doRingGetRingV2List(params) }
    suspend fun doGetRankList(params: Params) = call { doGetRankList(params) }
    suspend fun doGetRankV2List(params: Params) = call { doGetRankV2List(params) }
    suspend fun getSelectedSongList(params: Params) = call { getSelectedSongList(params) }
    suspend fun getSongMenus(params: Params) = call { getSongMenus(params) }
    suspend fun getSongsRankList(params: Params) = call { getSongsRankList(params) }
    suspend fun getNews(params: Params) = call { getNews(params) }
    suspend fun vipInfo(params: Params) = call { vipInfo(params) }
    suspend fun sendVerifyCode(params: Params) = call { sendVerifyCode(params) }
    suspend fun sendMobileCode(params: Params) = call { sendMobileCode(params) }
    suspend fun doRegisterByMobile(params: Params) = call { doRegisterByMobile(params) }
    suspend fun doRegisterByWechat(params: Params) = call { doRegisterByWechat(params) }
    suspend fun doRegisterTourist() = call { doRegisterTourist() }
    suspend fun doCenterCheckMobileVerifyCode(params: Params) = call { doCenterCheckMobileVerifyCode(params) }
    suspend fun doCenterCenterInfo(params: Params) = call { doCenterCenterInfo(params) }
    suspend fun doCenterUpdateInfo(params: Params) = call { doCenterUpdateInfo(params) }
    suspend fun doCenterUpdatePassword(params: Params) = call { doCenterUpdatePassword(params) }
    suspend fun doFeedBack(params: Params) = call { doFeedBack(params) }
    suspend fun unregister(params: Params) = call { unregister(params) }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> call(request: ApiService.() -> Call<BaseResponse<T>>): ApiResult<T> =
        withContext(Dispatchers.IO) {
            try {
                // execute blocks until the answer arrives, which is why the block runs inside
                // withContext(Dispatchers.IO).
                val response = service().request().execute()
                val body = response.body()
                when {
                    // Retrofit gives no body on an HTTP error status, so the HTTP code and message
                    // are reported instead of the server's.
                    body == null -> ApiResult.Failure(response.code(), response.message())
                    body.code == 200 -> ApiResult.Success(body.data as T)
                    else -> ApiResult.Failure(body.code, body.msg)
                }
            } catch (e: Exception) {
                // Network and parsing exceptions land here, and defaultFailedAndError shows them
                // as NET_ERROR_MSG.
                ApiResult.Error(e)
            }
        }

    companion object {
        private var cached: Pair<String, ApiService>? = null

        /** The service for the current base URL, made again when the setting changes. */
        @Synchronized
        private fun service(): ApiService {
            val url = NetConfig.baseUrl.let { if (it.endsWith("/")) it else "$it/" }
            cached?.takeIf { it.first == url }?.let { return it.second }
            return Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
                .create(ApiService::class.java).also { cached = url to it }
        }
    }
}
