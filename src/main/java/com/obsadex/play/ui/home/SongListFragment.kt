/*
 * Shows a paged list of songs, reloads it on pull-to-refresh, appends pages as the list scrolls,
 * and starts playback when an entry or the play-all button is tapped. initView reads the
 * arguments, binds the player view model and sets up the refresh layout and list. lazyLoadData
 * starts a refresh, which calls loadList(true). The view model's firstPageList, morePageList and
 * loadFailed results come back through the observers to the adapter and refresh layout. Both tap
 * paths keep only entries of item type 0, build a playlist from their ringtones and open the
 * player screen.
 */
package com.obsadex.play.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.play.databinding.FragmentSongListBinding
import com.obsadex.play.extension.DefaultDecoration
import com.obsadex.play.ui.home.adapter.SongListAdapter
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.home.viewmodel.SongListViewModel
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerBinder
import unnamed.RecyclerViewUtils
import unnamed.SongListEntity
import unnamed.click
import unnamed.divider
import unnamed.dpToPx

class SongListFragment :
    AdBaseLazyFragment<SongListViewModel, FragmentSongListBinding>() {
    private var type: Int = 0

    private val songListAdapter: SongListAdapter by lazy {
        SongListAdapter().apply {
            // Asks for the next page with loadList(false); AppendListObserver then adds it to the
            // adapter.
            loadMoreModule.setOnLoadMoreListener {
                loadMoreSongs()
            }
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                // Only entries of item type 0 carry a playable ringtone
                if (item.itemType == 0) {
                    // The adapter position is not the playlist index, because entries of other
                    // types are dropped. For example, rows [type 1, A, B] tapped at position 2
                    // give ringtones [A, B], and indexOf yields 1. If two entries hold equal
                    // ringtones, the first match's index is used.
                    val ringtones =
                        this.data
                            .filter { it.itemType == 0 }
                            .map { it.ringtone!! }
                    playFrom(ringtones.indexOf(item.ringtone), ringtones)
                }
            }
        }
    }

    /**
     * Scoped to this fragment and bound to the player in initView, before any tap can reach
     * playFrom.
     */
    private val playerViewModel: PlayerViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_song_list

    override fun initDataObserver() {
        mViewModel.firstPageList.observe(this, ReplaceListObserver())
        mViewModel.morePageList.observe(this, AppendListObserver())
        // Stops both the refresh spinner and the load-more footer with a failure state, so
        // whichever request was running ends.
        mViewModel.loadFailed.observe(this) {
            mDataBinding.refreshLayout.finishRefresh(false)
            songListAdapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun initView() {
        // The type is 0 when the arguments or key are missing. newInstance never puts "category",
        // so instances built there get a null category.
        type = arguments?.getInt("type", 0) ?: 0
        mViewModel.category = arguments?.getString("category")

        PlayerBinder.bind(requireContext(), playerViewModel)

        mDataBinding.refreshLayout.apply {
            // Paging is handled by the adapter's load-more module, so the refresh layout's own
            // load-more is turned off.
            setEnableLoadMore(false)
            setEnableRefresh(true)
            setOnRefreshListener { onRefresh() }
        }

        setupRecyclerView()
        mDataBinding.tvPlayAll.click(action = PlayAllClickListener())
    }

    private fun setupRecyclerView() {
        mDataBinding.recyclerView.apply {
            RecyclerViewUtils.applyDefaults(this)
            layoutManager = LinearLayoutManager(requireContext())
            // A 16dp gap drawn with color 0, which is fully transparent, so the divider shows only
            // as spacing.
            divider(SongListDividerConfig(
                    dividerSize = dpToPx(16),
                    dividerColor = 0,
                ),
            )
            adapter = songListAdapter
        }
    }

    override fun lazyLoadData() {
        // autoRefresh shows the spinner and fires the refresh listener, so the first load goes
        // through onRefresh.
        mDataBinding.refreshLayout.autoRefresh()
    }

    private fun onRefresh() {
        mViewModel.loadList(true)
    }

    private fun loadMoreSongs() {
        mViewModel.loadList(false)
    }

    private fun playFrom(
        index: Int,
        ringtones: List<RingtoneBean>,
    ) {
        // The index must lie within ringtones. This starting track's id is passed to
        // PlayMusicActivity as "ID".
        val id = ringtones[index].id
        val playlist =
            Playlist.Builder().apply {
                for (item in ringtones) {
                    // Duration or play-count strings that do not parse become 0; for example,
                    // "abc" gives 0.
                    append(
                        MusicItem
                            .Builder()
                            .i(item.id)
                            .k(item.musicName)
                            .d(item.singer)
                            .c(item.desc)
                            .f(item.duration.toIntOrNull() ?: 0)
                            .autoDuration()
                            .j(item.playCount.toIntOrNull() ?: 0)
                            .l(item.url)
                            .h(item.iconUrl)
                            .build(),
                    )
                }
            }.build()
        // The playlist is handed to the player before the activity opens.
        playerViewModel.setPlaylist(playlist, index, true)

        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", id)
        startActivity(intent)
    }

    companion object {
        fun newInstance(type: Int): SongListFragment =
            SongListFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("type", type)
                    }
            }
    }

    private inner class ReplaceListObserver : (List<SongListEntity>) -> Unit {
        override fun invoke(items: List<SongListEntity>) {
            songListAdapter.setList(items.toMutableList())
            // isLastPage judges from this page's size whether more pages exist; loadMoreEnd stops
            // further load-more calls.
            if (mViewModel.isLastPage(items.size)) {
                songListAdapter.loadMoreModule.loadMoreEnd()
            } else {
                songListAdapter.loadMoreModule.loadMoreComplete()
            }
            mDataBinding.refreshLayout.finishRefresh()
            // The empty view is set only when no type-0 entry exists, so a page holding only other
            // types still shows the empty layout.
            if (items.isNotEmpty() && items.any { it.itemType == 0 }) {
                return
            }
            songListAdapter.setEmptyView(R.layout.layout_empty_view)
        }
    }

    private class SongListDividerConfig(
        private val dividerSize: Int,
        private val dividerColor: Int,
    ) : (DefaultDecoration) -> Unit {
        override fun invoke(divider: DefaultDecoration) {
            divider.setDivider(dividerSize, false)
            divider.setColor(dividerColor)
        }
    }

    private inner class AppendListObserver : (List<SongListEntity>) -> Unit {
        override fun invoke(items: List<SongListEntity>) {
            // Appends without touching the empty view.
            songListAdapter.addData(items.toMutableList())
            if (mViewModel.isLastPage(items.size)) {
                songListAdapter.loadMoreModule.loadMoreEnd()
            } else {
                songListAdapter.loadMoreModule.loadMoreComplete()
            }
            mDataBinding.refreshLayout.finishRefresh()
        }
    }

    private inner class PlayAllClickListener : (View) -> Unit {
        override fun invoke(view: View) {
            val items = songListAdapter.data
            // Starts from index 0 of the filtered list; nothing happens when no playable entry
            // exists.
            if (items.isNotEmpty() && items.any { it.itemType == 0 }) {
                val ringtones =
                    songListAdapter.data
                        .filter { it.itemType == 0 }
                        .map { it.ringtone!! }
                playFrom(0, ringtones)
            }
        }
    }
}
