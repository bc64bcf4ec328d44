/*
 * Holds a list row's item type and an optional RingtoneBean, implementing Marker.
 */
package unnamed

import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import unnamed.Marker

data class SongListEntity(
    override val itemType: Int,
    val ringtone: RingtoneBean?
) : Marker
