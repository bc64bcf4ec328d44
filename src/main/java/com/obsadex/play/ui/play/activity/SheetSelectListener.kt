/*
 * Adds the track that is playing now to the sheet picked in a plain Dialog, using the activity's
 * lifecycleScope on the IO dispatcher. A RingtoneBean built from the current MusicItem goes to
 * SheetRepository. A toast reports success or a duplicate, and then the dialog is dismissed.
 */
package com.obsadex.play.ui.play.activity

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import unnamed.SheetRepository
import com.obsadex.play.db.table.SheetEntity
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** PlayMusicActivity 的内部辅助类。 */
internal class SheetSelectListener(
    private val activity: PlayMusicActivity,
    private val dialog: Dialog,
) : (SheetEntity) -> Unit {
    override fun invoke(sheet: SheetEntity) {
        addToSheet(sheet)
    }

    private fun addToSheet(sheet: SheetEntity) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // If nothing is playing, the block ends here, which skips the toast and leaves the
                // dialog shown.
                val item = PlayMusicActivity.currentPlayer(activity).playingMusicItem() ?: return@withContext
                val bean = RingtoneBean(
                    item.musicId, item.uri, item.iconUri, item.title,
                    item.artist, "", "", item.album, false, item
                )
                val inserted = SheetRepository.insertMusicToSheet(sheet.id, bean)
                // A false result is reported as the song already being in the sheet.
                if (inserted) ToastUtils.showShort("添加歌单成功")
                else ToastUtils.showShort("重复添加，歌曲已存在")
                dialog.dismiss()
            }
        }
    }
}
