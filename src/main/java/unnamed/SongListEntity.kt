/*
 * Holds a list row's item type and an optional RingtoneBean, implementing MultiItemEntity.
 */
package unnamed

import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.chad.library.adapter.base.entity.MultiItemEntity

data class SongListEntity(
    override val itemType: Int,
    val ringtone: RingtoneBean?
) : MultiItemEntity
