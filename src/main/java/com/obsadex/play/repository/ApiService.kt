/*
 * Declares the server's endpoints for Retrofit, each returning a Call of BaseResponse around a
 * bean type, which ApiRepository executes and unwraps. Every request is a POST to a path relative
 * to the base URL, so the base URL must end in a slash for the paths to append. Most endpoints
 * send their Params as form fields, and the tourist sign-up sends no body.
 */
package com.obsadex.play.repository

import com.obsadex.play.repository.bean.CenterInfoBean
import com.obsadex.play.repository.bean.GetSongMenusResp
import com.obsadex.play.repository.bean.GetSongsRankListResp
import com.obsadex.play.repository.bean.IndexBean
import com.obsadex.play.repository.bean.LoginInfoBean
import com.obsadex.play.repository.bean.MemberInfoBean
import com.obsadex.play.repository.bean.NewsBean
import com.obsadex.play.repository.bean.RankListBean
import com.obsadex.play.repository.bean.RankV2Bean
import com.obsadex.play.repository.bean.RingListBean
import com.obsadex.play.repository.bean.SelectedSongListBean
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The server's answer: code 200 carries data, any other code a message. */
class BaseResponse<T>(val code: Int = 0, val msg: String = "", val data: T? = null)

typealias Params = Map<String, @JvmSuppressWildcards Any>

/** The music server's API; every call posts its parameters as a form. */
interface ApiService {
    @FormUrlEncoded @POST("ring/getRingList")
    fun doRingGetRingList(@FieldMap params: Params): Call<BaseResponse<RingListBean>>

    @FormUrlEncoded @POST("ring/getRingV2List")
    fun doRingGetRingV2List(@FieldMap params: Params): Call<BaseResponse<IndexBean>>

    @FormUrlEncoded @POST("rank/getRankList")
    fun doGetRankList(@FieldMap params: Params): Call<BaseResponse<RankListBean>>

    @FormUrlEncoded @POST("rank/getRankV2List")
    fun doGetRankV2List(@FieldMap params: Params): Call<BaseResponse<RankV2Bean>>

    @FormUrlEncoded @POST("song/getSelectedSongList")
    fun getSelectedSongList(@FieldMap params: Params): Call<BaseResponse<SelectedSongListBean>>

    @FormUrlEncoded @POST("song/getSongMenus")
    fun getSongMenus(@FieldMap params: Params): Call<BaseResponse<GetSongMenusResp>>

    @FormUrlEncoded @POST("song/getSongsRankList")
    fun getSongsRankList(@FieldMap params: Params): Call<BaseResponse<GetSongsRankListResp>>

    @FormUrlEncoded @POST("news/getNews")
    fun getNews(@FieldMap params: Params): Call<BaseResponse<NewsBean>>

    @FormUrlEncoded @POST("member/vipInfo")
    fun vipInfo(@FieldMap params: Params): Call<BaseResponse<MemberInfoBean>>

    /**
     * The data is left untyped for this and the other Any? endpoints, so only the code and message
     * carry meaning.
     */
    @FormUrlEncoded @POST("login/sendVerifyCode")
    fun sendVerifyCode(@FieldMap params: Params): Call<BaseResponse<Any?>>

    @FormUrlEncoded @POST("login/doRegisterByMobile")
    fun doRegisterByMobile(@FieldMap params: Params): Call<BaseResponse<LoginInfoBean>>

    @FormUrlEncoded @POST("login/doRegisterByWechat")
    fun doRegisterByWechat(@FieldMap params: Params): Call<BaseResponse<LoginInfoBean>>

    @POST("login/doRegisterTourist")
    fun doRegisterTourist(): Call<BaseResponse<LoginInfoBean>>

    @FormUrlEncoded @POST("center/sendMobileCode")
    fun sendMobileCode(@FieldMap params: Params): Call<BaseResponse<CenterInfoBean>>

    @FormUrlEncoded @POST("center/checkMobileVerifyCode")
    fun doCenterCheckMobileVerifyCode(@FieldMap params: Params): Call<BaseResponse<Any?>>

    @FormUrlEncoded @POST("center/centerInfo")
    fun doCenterCenterInfo(@FieldMap params: Params): Call<BaseResponse<CenterInfoBean>>

    @FormUrlEncoded @POST("center/updateInfo")
    fun doCenterUpdateInfo(@FieldMap params: Params): Call<BaseResponse<Any?>>

    @FormUrlEncoded @POST("center/updatePassword")
    fun doCenterUpdatePassword(@FieldMap params: Params): Call<BaseResponse<Any?>>

    @FormUrlEncoded @POST("center/unregister")
    fun unregister(@FieldMap params: Params): Call<BaseResponse<Any?>>

    @FormUrlEncoded @POST("feedback/doFeedBack")
    fun doFeedBack(@FieldMap params: Params): Call<BaseResponse<Any?>>
}
