/*
 * Shows one stored song list picked by the "type" extra. SongListPage builds the page from a title
 * for the type and a row adapter that shows each RingtoneBean unchanged. onResume asks the view
 * model for that type's data each time the screen returns, and the FINISH state hands a copy of
 * its ringtones to the page.
 */
package com.obsadex.play.ui.wyl.fg

import android.content.Context
import android.content.Intent
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityMyMusicListBinding
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.mine.activity.SongListPage
import com.obsadex.play.ui.mymusic.adapter.SongRowAdapter
import com.obsadex.play.ui.wyl.vm.PublicListViewModel
import unnamed.LoadState

/** One stored list of the copy flavours: type 0 liked, 1 recently played, 2 often played. */
class PublicListActivity : BusinessBaseActivity<PublicListViewModel, ActivityMyMusicListBinding>() {
    private lateinit var page: SongListPage<RingtoneBean>
    /**
     * A missing extra reads as 0, the liked list.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    override fun getLayoutId() = R.layout.activity_my_music_list

    override fun initView() {
        // coerceIn keeps the title index within 0..2, so -1 gives index 0.
        page = SongListPage(this, mDataBinding, listOf("我喜欢", "最近播放", "常听歌曲")[type.coerceIn(0, 2)], SongRowAdapter<RingtoneBean> { it }) { it }
    }

    override fun initDataObserver() {
        mViewModel.state.observe(this) { if (it == LoadState.FINISH) page.setSongs(mViewModel.ringtones.toList()) }
    }

    /**
     * Loading on every resume, rather than once, lets the list pick up changes made on other
     * screens when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        when (type) {
            1 -> mViewModel.loadHistoryData()
            2 -> mViewModel.loadOftenData()
            else -> mViewModel.loadCollectData()
        }
    }

    companion object {
        fun start(context: Context, type: Int) =
            context.startActivity(Intent(context, PublicListActivity::class.java).putExtra("type", type))
    }
}
