package com.obsadex.play.repository.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 视频标签
 */
@Keep
@Parcelize
data class VideoBean(
    @SerializedName("id")
    val id: String,//视频id
    @SerializedName("nm")
    val title: String,//标题
    @SerializedName("pvurl")
    val coverImgUrl: String,//封面
    @SerializedName("url")
    val videoUrl: String,//地址
    var listencount: String?,//观看次数
    @SerializedName("collect_count")
    var collectCount: String?,//喜欢人数
    @SerializedName("is_collect")
    var isCollect: String?//当前用户是否收藏
) : Parcelable
