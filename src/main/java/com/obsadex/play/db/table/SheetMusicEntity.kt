package com.obsadex.play.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obsadex.play.ui.home.viewmodel.RingtoneBean

/** A song in a sheet; ringtoneBean reads and writes the song columns. */
@Entity(tableName = "sheet_music")
data class SheetMusicEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var sheetId: Int = 0,
    var createTime: Long = 0,
    var musicId: String = "",
    var musicName: String = "",
    var musicSinger: String = "",
    var musicDesc: String = "",
    var musicUrl: String = "",
    var musicIconUrl: String = "",
    var musicDuration: String = "",
    var musicPlayCount: String = ""
) {
    /**
     * This property has no backing field, so Room does not map it. Each read builds a new bean, so
     * editing that bean leaves this row unchanged until the bean is assigned back.
     */
    var ringtoneBean: RingtoneBean
        get() = RingtoneBean(musicId, musicUrl, musicIconUrl, musicName, musicSinger, musicDuration, musicPlayCount, musicDesc)
        set(bean) {
            musicId = bean.id
            musicUrl = bean.url
            musicIconUrl = bean.iconUrl
            musicName = bean.musicName
            musicSinger = bean.singer
            musicDuration = bean.duration
            musicPlayCount = bean.playCount
            musicDesc = bean.desc
        }
}
