package com.obsadex.play.repository.bean

/** The songs ranked by play count (getSongsRankList): rows of the same shape as the song menu's. */
class GetSongsRankListResp : ArrayList<SongRankBean>()

typealias SongRankBean = SongMenusChildBean
