package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obsadex.play.db.table.SheetEntity

/** A row of a multi-type list (BRVAH's MultiItemEntity). */
typealias Marker = MultiItemEntity

/** A local song row: SongListEntity under the name the local pages use. */
typealias LocalItem = SongListEntity

data class PlayListItem(override val itemType: Int, val sheet: SheetEntity?) : Marker

data class InstrumentItem(val id: Int, val icon: Int, val name: String, val descRes: Int)
