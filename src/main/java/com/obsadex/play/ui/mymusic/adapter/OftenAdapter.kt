/*
 * Shows OftenEntity rows with the shared song row, copying each stored music field unchanged into
 * a RingtoneBean.
 */
package com.obsadex.play.ui.mymusic.adapter

import com.obsadex.play.db.table.OftenEntity
import com.obsadex.play.ui.home.viewmodel.RingtoneBean

class OftenAdapter : SongRowAdapter<OftenEntity>({
    RingtoneBean(it.musicId, it.musicUrl, it.musicIconUrl, it.musicName, it.musicSinger, it.musicDuration, it.musicPlayCount, it.musicDesc)
})
