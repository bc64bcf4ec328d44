package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obsadex.play.db.table.SheetEntity

/** A local song row: SongListEntity under the name the local pages use. */
typealias LocalItem = SongListEntity

data class PlayListItem(override val itemType: Int, val sheet: SheetEntity?) : MultiItemEntity

data class InstrumentItem(val id: Int, val icon: Int, val name: String, val descRes: Int)
