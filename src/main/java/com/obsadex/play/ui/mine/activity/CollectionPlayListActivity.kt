/*
 * Wraps a SongListPage around a CollectionPlayAdapter and a converter from MusicCollectionEntity
 * to RingtoneBean. It reloads every liked song from MusicCollectionRepository in each onResume, so
 * changes made elsewhere show on return.
 */
package com.obsadex.play.ui.mine.activity

import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityMyMusicListBinding
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.play.adapter.CollectionPlayAdapter
import kotlinx.coroutines.launch
import unnamed.MusicCollectionRepository

/** The liked songs, opened from the sheets page. */
class CollectionPlayListActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityMyMusicListBinding>() {
    private lateinit var page: SongListPage<MusicCollectionEntity>
    private val adapter = CollectionPlayAdapter()

    override fun getLayoutId() = R.layout.activity_my_music_list

    override fun initView() {
        page = SongListPage(this, mDataBinding, "我喜欢", adapter) {
            // The arguments follow RingtoneBean's order: duration and play count become text, and
            // the album fills desc.
            RingtoneBean(it.musicId, it.uri, it.iconUri, it.title, it.artist, it.duration.toString(), it.playCount.toString(), it.album)
        }
    }

    override fun onResume() {
        super.onResume()
        // Relies on page being assigned in initView before the first onResume.
        lifecycleScope.launch { page.setSongs(MusicCollectionRepository.queryAll()) }
    }
}
