package com.obsadex.play.repository.bean

import com.google.gson.annotations.SerializedName

/** The hot, up and original charts (doGetRankList). */
data class RankListBean(
    val hot_rank: List<RingItemBean> = emptyList(),
    val up_rank: List<RingItemBean> = emptyList(),
    val original_rank: List<RingItemBean> = emptyList()
)

/** The same charts in the v2 item form (doGetRankV2List). */
data class RankV2Bean(
    @SerializedName("hot_rank") val hotRank: List<IndexBean.Hot> = emptyList(),
    @SerializedName("up_rank") val upRank: List<IndexBean.Hot> = emptyList(),
    @SerializedName("original_rank") val originalRank: List<IndexBean.Hot> = emptyList()
)
