/*
 * Adds the track that is playing now to the sheet the user picks in a BottomAddToSheetDialog. The
 * work runs in the activity's lifecycleScope on the IO dispatcher. It builds a RingtoneBean from
 * the playing MusicItem, inserts it through SheetRepository, shows a toast with the outcome and
 * then dismisses the dialog.
 */
package com.obsadex.play.ui.play.activity

import androidx.lifecycle.lifecycleScope
import unnamed.LikeStyle
import unnamed.SheetRepository
import com.obsadex.play.db.table.SheetEntity
import com.obsadex.play.ui.dialog.BottomAddToSheetDialog
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** PlayMusicActivity 的内部辅助类。 */
internal class SheetDialogSelectListener(
    private val activity: PlayMusicActivity,
    private val dialog: BottomAddToSheetDialog,
) : (SheetEntity) -> Unit {
    override fun invoke(sheet: SheetEntity) {
        addToSheet(sheet)
    }

    private fun addToSheet(sheet: SheetEntity) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // With nothing playing, the block returns early, so no toast appears and the
                // dialog stays open.
                val item = PlayMusicActivity.currentPlayer(activity).playingMusicItem() ?: return@withContext
                val bean = RingtoneBean(
                    item.musicId, item.uri, item.iconUri, item.title,
                    item.artist, "", "", item.album, false, item
                )
                val inserted = SheetRepository.insertMusicToSheet(sheet.id, bean)
                if (inserted) {
                    // LikeStyle's add mode only changes the wording, "添加" texts against "收藏"
                    // texts. A false insert result is reported as a duplicate.
                    if (LikeStyle.isAddMode()) ToastUtils.showShort("添加成功") else ToastUtils.showShort("收藏成功")
                } else {
                    if (LikeStyle.isAddMode()) ToastUtils.showShort("重复添加，歌曲已存在") else ToastUtils.showShort("重复收藏，歌曲已存在")
                }
                dialog.dismiss()
            }
        }
    }
}
