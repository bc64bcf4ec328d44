/*
 * Shows a home screen with a vertical list of recommended ringtones and shortcut buttons that open
 * the search, rank and feature-rank screens or post a tab-switch event. lazyLoadData loads a
 * banner and asks the view model for ringtones, and the observer set up in initDataObserver pushes
 * each result into the adapter. Tapping a row turns every adapter item into a playlist, passes it
 * with the tapped position to the fragment-scoped player view model, and then opens the play
 * screen with the tapped item's id.
 */
package com.obsadex.play.ui.home

import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.play.databinding.FragmentHomeWhqtBinding
import com.obsadex.play.event.MainTabSwitchEvent
import com.obsadex.play.ui.home.adapter.HomeRingtoneAdapter
import com.obsadex.play.ui.home.viewmodel.HomeFragmentViewModel
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.rank.activity.FeatureRankActivity
import com.obsadex.play.ui.rank.activity.RankActivity
import com.obsadex.play.ui.search.SearchActivity
import com.cssq.base.base.BaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.EventBus
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.AdHelper
import unnamed.PlayerBinder
import unnamed.click
import unnamed.dpToPx

class HomeWhqtFragment : BaseLazyFragment<HomeFragmentViewModel, FragmentHomeWhqtBinding>() {
    /**
     * Assigned during the RecyclerView setup in initView, then read by the data observer and by
     * the row-click handler, so both need initView to have run.
     */
    private lateinit var homeRingtoneAdapter: HomeRingtoneAdapter

    /**
     * Built on first access with this fragment as the ViewModelStoreOwner, so the instance bound
     * in initView is the one playRingtones later uses.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_whqt
    }

    /**
     * Uses the fragment as lifecycle owner, and each emission replaces the adapter's whole list
     * rather than appending to it.
     */
    override fun initDataObserver() {
        mViewModel.getRecommendRingtones().observe(this) { ringtones ->
            homeRingtoneAdapter.setList(ringtones)
        }
    }

    override fun initView() {
        // 绑定播放器
        PlayerBinder.bind(requireContext(), playerViewModel)
        with(mDataBinding) {
            // 首页推荐列表
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                // The adapter is created here, before the click handler below is attached to it.
                homeRingtoneAdapter = HomeRingtoneAdapter()
                adapter = homeRingtoneAdapter
                addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext())
                    .color(Color.TRANSPARENT)
                    .size(dpToPx(12))
                    .build())
            }

            btnSearch.click { SearchActivity.startActivity(requireContext()) }

            btnTop1.click { FeatureRankActivity.startActivity(requireContext(), "每日推荐", false) }

            btnTop2.click { RankActivity.startActivity(requireContext()) }

            // Opens no screen; it posts MainTabSwitchEvent(1) on the default EventBus for
            // whichever subscriber is registered.
            btnTop3.click { EventBus.getDefault().post(MainTabSwitchEvent(1)) }

            btnBtm1.click {
                FeatureRankActivity.startActivity(requireContext(), "歌曲补给站", false)
            }

            btnBtm2.click {
                FeatureRankActivity.startActivity(requireContext(), "歌曲补给站2", false)
            }

            // 点击事件
            homeRingtoneAdapter.setOnItemClickListener { _, _, position ->
                playRingtones(
                    homeRingtoneAdapter.data.getOrNull(position)?.id,
                    position,
                    homeRingtoneAdapter.data
                )
            }
        }
    }

    // 播放铃声
    private fun playRingtones(id: String?, position: Int, playlistData: List<RingtoneBean>) {
        // Each RingtoneBean becomes one MusicItem in list order, so playlist indexes match adapter
        // positions and the tapped position selects the tapped song. Duration and play-count
        // strings that are not numeric become 0: "215" gives 215, "abc" gives 0.
        val builder = Playlist.Builder()
        for (item in playlistData) {
            builder.append(
                MusicItem.Builder()
                    .i(item.id)
                    .k(item.musicName)
                    .d(item.singer)
                    .c(item.desc)
                    .f(item.duration.toIntOrNull() ?: 0)
                    .autoDuration()
                    .j(item.playCount.toIntOrNull() ?: 0)
                    .l(item.url)
                    .h(item.iconUrl)
                    .build()
            )
        }

        // When the adapter holds no data this playlist is empty.
        val playlist = builder.build()

        // 设置播放的歌曲列表
        playerViewModel.setPlaylist(playlist, position, true)

        startActivity(Intent(requireContext(), PlayMusicActivity::class.java).apply {
            // A null id, from a position outside the data, is still sent as an empty extra
            // rather than left out.
            putExtra("ID", id ?: "")
        })
    }

    /**
     * The ringtone result arrives later through the recommendRingtones observer, not as a return
     * value.
     */
    override fun lazyLoadData() {
        AdHelper.loadBanner(requireActivity(), mDataBinding.flAd)
        mViewModel.reload()
    }

    /**
     * Runs on every resume, because ImmersionBar.with targets the hosting activity, whose status
     * bar is shared with other screens.
     */
    override fun onResume() {
        super.onResume()
        //沉浸式状态栏
        ImmersionBar.with(requireActivity())
            .statusBarDarkFont(true)
            .init()
    }

    companion object {

        fun newInstance(): HomeWhqtFragment {
            return HomeWhqtFragment()
        }
    }

}
