/*
 * Reads audio rows flagged as music from MediaStore, sorted by title, and turns each row into a
 * RingtoneBean. Missing columns fall back to empty text, MediaStore's unknown marker for the
 * artist, or a zero duration.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore.Audio.Media
import android.provider.MediaStore
import com.obsadex.play.ui.home.viewmodel.RingtoneBean

/** Lists the device's music from MediaStore, by title, with durations in seconds. */
object LocalRingScanner {
    fun scan(context: Context): List<RingtoneBean> {
        val uri = Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(Media._ID, Media.TITLE, Media.ARTIST, Media.ALBUM, Media.ALBUM_ID, Media.DURATION)
        val list = ArrayList<RingtoneBean>()
        // The selection drops rows whose IS_MUSIC is 0. A null cursor gives an empty list, and
        // use() closes the cursor.
        context.contentResolver.query(uri, projection, "${Media.IS_MUSIC} != 0", null, Media.TITLE)?.use { c ->
            fun text(column: String) = c.getColumnIndex(column).takeIf { it >= 0 }?.let { c.getString(it) }
            while (c.moveToNext()) {
                // _ID is required: getColumnIndexOrThrow throws if it is missing.
                val id = c.getLong(c.getColumnIndexOrThrow(Media._ID))
                // Duration goes from milliseconds to whole seconds by integer division, so 215999
                // becomes 215. A missing or non-numeric value gives 0.
                list.add(
                    RingtoneBean(
                        id.toString(), ContentUris.withAppendedId(uri, id).toString(),
                        "content://media/external/audio/albumart/${text(Media.ALBUM_ID) ?: ""}",
                        text(Media.TITLE) ?: "", text(Media.ARTIST) ?: MediaStore.UNKNOWN_STRING,
                        ((text(Media.DURATION)?.toLongOrNull() ?: 0L) / 1000).toString(), "0", text(Media.ALBUM) ?: ""
                    )
                )
            }
        }
        return list
    }
}
