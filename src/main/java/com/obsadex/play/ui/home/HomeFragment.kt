/*
 * Shows the home screen's ringtone list with pull-to-refresh and paging, and turns taps into a
 * playlist on the shared player before opening the player screen. The layout style reported by
 * AppVariant decides which sections initView builds: list or grid decoration, the plain or ad-list
 * adapter, the selected row, the rank lists, the banner and the my-music shortcuts. The view
 * model's LiveData streams fill those adapters in initDataObserver, and each first-page or
 * next-page result closes the gesture held in refreshLayout. playRingtoneList and playAllRingtones
 * turn RingtoneBean lists into one Playlist on PlayerViewModel, whose current item also shows or
 * hides the bottom bar container.
 */
package com.obsadex.play.ui.home

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obsadex.play.databinding.FragmentHomeBinding
import com.obsadex.play.event.RefreshListEvent
import com.obsadex.play.ui.StubActivity
import com.obsadex.play.ui.article.ArticleDetailFragment
import com.obsadex.play.ui.home.adapter.HomeRingtoneAdAdapter
import com.obsadex.play.ui.home.adapter.HomeRingtoneAdapter
import com.obsadex.play.ui.home.adapter.HomeSelectedAdapter
import com.obsadex.play.ui.home.adapter.HomeWplayRankAdapter
import com.obsadex.play.ui.home.viewmodel.HomeFragmentViewModel
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.mymusic.activity.LoveActivity
import com.obsadex.play.ui.mymusic.activity.OftenActivity
import com.obsadex.play.ui.mymusic.activity.RecentlyActivity
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.rank.activity.FeatureRankActivity
import com.obsadex.play.ui.rank.fragment.RankFragment
import com.obsadex.play.ui.search.SearchActivity
import com.obsadex.play.view.decoration.GridSpacingItemDecoration
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AppVariant
import unnamed.DividerOrientation
import unnamed.divider
import unnamed.PlayerBinder
import unnamed.MusicCollectionRepository
import unnamed.OftenRepository
import unnamed.RingHistoryRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.Refreshable
import unnamed.click
import unnamed.dpToPx
import unnamed.gone
import unnamed.visible

/**
 * Acts as its own refresh and load-more listener; initView registers it on the binding's refresh
 * layout, and refreshList is the Refreshable hook.
 */
class HomeFragment : AdBaseLazyFragment<HomeFragmentViewModel, FragmentHomeBinding>(),
    OnRefreshListener,
    OnLoadMoreListener, Refreshable {

    private var ringtoneAdapter: HomeRingtoneAdapter? = null
    /**
     * Set only in ad-list style and null otherwise, so every safe call on it does nothing;
     * onPlayFirstClick uses that null to fall back to ringtoneAdapter.
     */
    private var ringtoneAdAdapter: HomeRingtoneAdAdapter? = null
    /**
     * Set only by initSelectedList, which runs in selected and grid styles; in other styles
     * selected-song results are dropped by the null-safe call.
     */
    private var selectedAdapter: HomeSelectedAdapter? = null
    /**
     * Set only by initWplayRank in grid and banner styles; rank results arriving in other styles
     * are ignored.
     */
    private var wplayRankAdapter: HomeWplayRankAdapter? = null

    /**
     * Scoped to this fragment, so the observers and both play methods share one instance; the
     * first access creates it.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    /**
     * Holds the layout passed to the most recent onRefresh or onLoadMore and stays null until one
     * of them runs, so the success observers close nothing before the first gesture.
     */
    var refreshLayout: RefreshLayout? = null//刷新与加载对象
        private set



    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initVar() {
        super.initVar()
        // This is the first access to playerViewModel, so the lazy block runs here and the new
        // instance is bound through PlayerBinder.
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun initDataObserver() {
        // A first-page result replaces the list. In ad-list style it goes to the ad adapter
        // without the append flag; otherwise the empty view is set or removed before setList, so
        // an empty page shows the empty layout instead of blank space.
        mViewModel.getFirstPageRingtones().observe(this) {
            if (AppVariant.isAdListStyle()) {
                ringtoneAdAdapter?.updateData(it)
            } else {
                if (it.isEmpty()) {
                    ringtoneAdapter?.setEmptyView(R.layout.common_empty_layout)
                } else {
                    ringtoneAdapter?.removeEmptyView()
                }
                ringtoneAdapter?.setList(it)
            }
            // Ends the refresh spinner as a success; does nothing while refreshLayout is still
            // null.
            refreshLayout?.finishRefresh()
        }

        // A next-page result is appended: updateData with the append flag in ad-list style,
        // addData otherwise.
        mViewModel.getMoreRingtones().observe(this) {
            if (AppVariant.isAdListStyle()) {
                ringtoneAdAdapter?.updateData(it, true)
            } else {
                ringtoneAdapter?.addData(it)
            }
            refreshLayout?.finishLoadMore()
        }

        //当前播放音乐的数据观察
        playerViewModel.playingMusicItem.observe(this) {
            if (it == null) {
                //没有正在播放的音乐时隐藏底部播放栏
                mDataBinding.fragmentContainer.gone()
            } else {
                //显示底部播放栏
                mDataBinding.fragmentContainer.visible()
            }
        }

        // Any load failure ends both spinners as failed, whichever request failed, and reads the
        // binding's layout directly so it works before refreshLayout is set.
        mViewModel.getLoadFailed().observe(this) {
            mDataBinding.refreshLayout.finishRefresh(false)
            mDataBinding.refreshLayout.finishLoadMore(false)
        }

        mViewModel.getSelectedSongs().observe(this) {
            selectedAdapter?.setList(it)
        }

        mViewModel.getRankLists().observe(this) {
            wplayRankAdapter?.setList(it)
        }
    }

    /**
     * autoRefresh starts the first-page load through onRefresh. Selected and grid styles also load
     * selected songs; grid and banner styles start the feed ad in fl_ad and load rank lists;
     * my-music style only starts the ad.
     */
    override fun lazyLoadData() {
        mDataBinding.refreshLayout.autoRefresh()
        if (AppVariant.isSelectedStyle() || AppVariant.isGridStyle()) mViewModel.loadSelectedSongList()

        if (AppVariant.isGridStyle()) {
            adStartFeed(mDataBinding.root.findViewById<View>(R.id.fl_ad) as ViewGroup)
            mViewModel.loadRankList()
        } else if (AppVariant.isBannerStyle()) {
            adStartFeed(requireView().findViewById<ViewGroup>(R.id.fl_ad))
            mViewModel.loadRankList()
        } else if (AppVariant.isMyMusicStyle()) {
            adStartFeed(mDataBinding.root.findViewById<View>(R.id.fl_ad) as ViewGroup)
        }
    }

    override fun initView() {
        // Banner style uses a transparent status bar without title-bar padding, ad-list style is
        // skipped here and gets dark status text in onResume, and every other style pads titleBar
        // below the status bar.
        if (AppVariant.isBannerStyle()) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init()
        } else if (!AppVariant.isAdListStyle()) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .titleBar(mDataBinding.titleBar)
                .init()
        }
        if (AppVariant.isMyMusicStyle()) {
            mDataBinding.root.apply {
                // The three shortcut views are looked up as nullable and skipped if absent, but
                // tv_play_home is looked up as non-null, so the my-music layout must contain it.
                findViewById<View?>(R.id.sll_recently)?.click {
                    startActivity(Intent(requireActivity(), RecentlyActivity::class.java))
                }
                findViewById<View?>(R.id.sll_often)?.click {
                    startActivity(Intent(requireActivity(), OftenActivity::class.java))
                }
                findViewById<View?>(R.id.sll_love)?.click {
                    startActivity(Intent(requireActivity(), LoveActivity::class.java))
                }
                findViewById<View>(R.id.tv_play_home).click {
                    playAllRingtones()
                }
            }
        }
        mDataBinding.searchBar.setOnClickListener(onSearchClick)
        mDataBinding.playFirst.setOnClickListener(onPlayFirstClick)
        val recyclerView = mDataBinding.recyclerView
        // This adapter is created in every style because the play-all handler reads its data. It is
        // attached to the list only outside ad-list style.
        ringtoneAdapter = HomeRingtoneAdapter()
        // Banner style shows 2 columns with 12 spacing, ad-list style 3 columns with 10, and every
        // other style a vertical list with transparent dividers of 10, 15 or 16 dp depending on
        // style.
        if (AppVariant.isBannerStyle()) {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerView.divider {
                setDivider(12, true)
                setOrientation(DividerOrientation.GRID)
            }
        } else if (AppVariant.isAdListStyle()) {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.divider {
                setDivider(10, true)
                setOrientation(DividerOrientation.GRID)
            }
        } else {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            val dividerBuilder = HorizontalDividerItemDecoration.Builder(requireContext())
                .color(Color.TRANSPARENT)
            // 微调条目分割线的缩进
            if (AppVariant.isSelectedStyle() || AppVariant.isGridStyle()) {
                dividerBuilder.size(dpToPx(10))
            } else if (AppVariant.isMyMusicStyle()) {
                dividerBuilder.size(dpToPx(15))
            } else {
                dividerBuilder.size(dpToPx(16))
            }
            // showLastDivider also adds the gap after the last row, so the final item is spaced
            // like the others.
            recyclerView
                .addItemDecoration(dividerBuilder.showLastDivider().build()) //绘制条目分割线
        }
        // The ad-list adapter attaches itself through bindRecyclerView instead of assigning
        // recyclerView.adapter.
        if (AppVariant.isAdListStyle()) {
            ringtoneAdAdapter =
                HomeRingtoneAdAdapter(requireActivity()).apply {
                    bindRecyclerView(recyclerView)
                }
            // The tapped position indexes the ad adapter's data; a position past its end gives a
            // null id but still passes the whole list and that position.
            ringtoneAdAdapter?.setOnItemClick { _, position ->
                playRingtoneList(
                    ringtoneAdAdapter?.data?.getOrNull(position)?.id,
                    position,
                    ringtoneAdAdapter?.data ?: emptyList()
                )
            }
        } else {
            recyclerView.adapter = ringtoneAdapter
            // The tapped row's id and the adapter's whole list go to playRingtoneList, so playback
            // starts at the tapped row and continues through the rest.
            ringtoneAdapter?.setOnItemClickListener { adapter, view, position ->
                //播放点击音乐
                val id = ringtoneAdapter?.data?.getOrNull(position)?.id
                val list = ringtoneAdapter?.data.orEmpty()
                playRingtoneList(id, position, list)
            }
            // The footer is inflated without a parent and added in every non-ad-list style except
            // my-music.
            val footerView = LayoutInflater.from(requireContext())
                .inflate(R.layout.foot_recently_layout, null)
            if (!AppVariant.isMyMusicStyle()) {
                ringtoneAdapter?.addFooterView(footerView)
            }
        }

        //refreshLayout
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)

        // The bottom bar is always placed in the container; whether it shows is left to the
        // playingMusicItem observer.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BottomBarFragment()).commit()
        // Grid style wires tv_play_home here, my-music style wires it above, and play-button style
        // uses onPlayHomeClick; all three end in playAllRingtones.
        if (AppVariant.isSelectedStyle()) {
            initSelectedList()
        } else if (AppVariant.isGridStyle()) {
            initSelectedList()
            initWplayRank()
            requireView().findViewById<View>(R.id.tv_play_home).click {
                playAllRingtones()
            }
        } else if (AppVariant.isPlayButtonStyle()) {
            requireView().findViewById<TextView>(R.id.tv_play_home).setOnClickListener(
                onPlayHomeClick
            )
        } else if (AppVariant.isBannerStyle()) {
            initBanner()
            initWplayRank()
        }
    }

    /**
     * Two local drawables make up the banner, and a tap on page 0 or 1 opens ArticleDetailFragment
     * through StubActivity with "type" set to that page index.
     */
    private fun initBanner() {
        // 轮播图资源ID
        val resourceIds = listOf(
            R.drawable.ic_home_banner_1,
            R.drawable.ic_home_banner_2
        )
        val bannerAdapter = object : BannerImageAdapter<Int>(resourceIds) {
            override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
                holder.imageView.setImageResource(data)
            }
        }
        requireView().findViewById<Banner<Int, BannerImageAdapter<Int>>>(R.id.banner)
            .setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this) // 自动管理生命周期
            .setIndicator(RectangleIndicator(requireContext()))
        // 设置点击事件
        bannerAdapter.setOnBannerListener { _, position ->
            when (position) {
                0 -> StubActivity.startFragment(
                    requireContext(),
                    ArticleDetailFragment::class.java.name
                ) { arg ->
                    arg.putInt("type", 0)
                }

                1 -> StubActivity.startFragment(
                    requireContext(),
                    ArticleDetailFragment::class.java.name
                ) { arg ->
                    arg.putInt("type", 1)
                }
            }
        }
    }

    /**
     * Each item in wplayRankAdapter is one whole rank list; child taps either open the full rank
     * screen or play that list.
     */
    private fun initWplayRank() {
        val rcvRank = mDataBinding.root.findViewById<RecyclerView>(R.id.rcv_rank)
        wplayRankAdapter = HomeWplayRankAdapter()
        rcvRank.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        rcvRank.adapter = wplayRankAdapter
        // 添加分割线 -> 16
        if (AppVariant.isBannerStyle()) {
            // Only banner style gets the 16 spacing between rank cards.
            rcvRank.divider {
                setDivider(16, true)
            }
        }
        // 设置点击监听器
        wplayRankAdapter?.addChildClickViewIds(
            R.id.ll_music_name_singer1,
            R.id.ll_music_name_singer2,
            R.id.ll_music_name_singer3,
            R.id.tv_more,
            R.id.imageView,
            R.id.tv_rank
        )
        // The tapped card's data is cast to ArrayList<RingtoneBean>, since the cover-image branch
        // indexes and plays it.
        wplayRankAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val listData = wplayRankAdapter?.data?.getOrNull(position) as ArrayList<RingtoneBean>
            // The title comes from the card position, and banner style renames position 1; any
            // position past 2 uses the position-0 title. Example: position 1 gives "精选榜" in banner
            // style and "新歌榜" otherwise.
            var rankTitle = when (position) {
                0 -> "热歌榜"
                1 -> "新歌榜"
                2 -> "流行榜"
                else -> "热歌榜"
            }
            if (AppVariant.isBannerStyle()) {
                rankTitle = when (position) {
                    0 -> "热歌榜"
                    1 -> "精选榜"
                    2 -> "流行榜"
                    else -> "热歌榜"
                }
            }
            // "More" and the three song rows open the full rank: banner style goes through
            // StubActivity and RankFragment with title and is_home = true, other styles through
            // FeatureRankActivity with the same title and flag.
            when (view.id) {
                R.id.tv_more,
                R.id.ll_music_name_singer1,
                R.id.ll_music_name_singer2,
                R.id.ll_music_name_singer3 -> {
                    if (AppVariant.isBannerStyle()) {
                        StubActivity.startFragment(requireContext(), RankFragment::class.java.name) {
                            it.putString("title", rankTitle)
                            it.putBoolean("is_home", true)
                        }
                    }
                    else {
                        FeatureRankActivity.startActivity(requireContext(), rankTitle, true)
                    }
                }

                // The cover image plays the whole rank list from index 0, passing the first song's
                // id as the start id.
                R.id.imageView -> {
                    playRingtoneList(
                        listData[0].id,
                        0,
                        listData.toList()
                    )
                }

                // tv_rank acts only in banner style; in grid style the tap does nothing.
                R.id.tv_rank -> {
                    if (AppVariant.isBannerStyle()) {
                        StubActivity.startFragment(requireContext(), RankFragment::class.java.name) {
                            it.putString("title", rankTitle)
                            it.putBoolean("is_home", true)
                        }
                    }

                }

            }
        }
    }


    /**
     * Grid style shows 3 columns with 15 dp spacing, any other style a horizontal row with 15 dp
     * transparent gaps. The itemDecorationCount checks keep decorations from stacking if this runs
     * again on the same view.
     */
    private fun initSelectedList() {
        val rcvSelected = mDataBinding.root.findViewById<RecyclerView>(R.id.rcv_selected)
        rcvSelected.visible()
        selectedAdapter = HomeSelectedAdapter()
        if (AppVariant.isGridStyle()) {
            rcvSelected.layoutManager = GridLayoutManager(
                requireContext(),
                3
            )
            if (rcvSelected.itemDecorationCount <= 0) {
                rcvSelected.addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                        dpToPx(15),
                        false
                    )
                )
            }
        } else {
            rcvSelected.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            if (rcvSelected.itemDecorationCount <= 0) {
                rcvSelected.addItemDecoration(
                    VerticalDividerItemDecoration.Builder(requireContext())
                        .color(Color.TRANSPARENT)
                        .size(dpToPx(15))
                        .build()
                )
            }

        }
        rcvSelected.adapter = selectedAdapter
        // A tap plays the selected list from the tapped position, like the main list.
        selectedAdapter?.setOnItemClickListener { adapter, view, position ->
            val id = selectedAdapter?.data?.getOrNull(position)?.id
            val list = selectedAdapter?.data.orEmpty()
            playRingtoneList(id, position, list)
        }
    }

    /**
     * Only the plain adapter's feed ad is enabled; the ad-list adapter is left as is.
     */
    override fun refreshList() {
        // enableFeedAd is called only on the plain adapter; in ad-list style the call does nothing
        // because that adapter is still present but not shown.
        ringtoneAdapter?.enableFeedAd()
    }

    /*
    * 下拉刷新
    * */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Stored so the observer for the first page can end this gesture later.
        this.refreshLayout = refreshLayout
        // Banner style also reloads rank lists on pull; grid style loads them only once in
        // lazyLoadData.
        mViewModel.reload()
        if (AppVariant.isBannerStyle()) {
            mViewModel.loadRankList()
        }
    }

    /*
    * 上拉加载
    * */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The loaded page reaches the getMoreRingtones observer, which appends it and ends this
        // gesture.
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    /**
     * Returning true asks the base class to register for events; reloadData is this fragment's
     * subscriber.
     */
    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reloadData(event: RefreshListEvent) {
        ringtoneAdapter?.notifyDataSetChanged()
        ringtoneAdAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The counts are queried again on each resume, so changes made in the opened history,
        // often or love screens show up when the user returns.
        if (AppVariant.isMyMusicStyle()) {
            loadRecentlyData()
            loadOftenData()
            loadLoveData()
        }
        if (AppVariant.isAdListStyle()) {
            // Ad-list style sets dark status text on each resume, since initView skips
            // ImmersionBar for this style.
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
    }

    /**
     * Queries on the IO dispatcher and sets the text on Main; view?. skips the update if the view
     * is gone, and a null or empty result shows "0".
     */
    private fun loadRecentlyData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val dataList = RingHistoryRepository.queryAll()
                withContext(Dispatchers.Main) {
                    view?.findViewById<TextView?>(R.id.tv_num_recently)?.apply {
                        if (!dataList.isNullOrEmpty()) {
                            setText("${dataList.size}")
                        } else {
                            setText("0")
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as loadRecentlyData, but the result is only checked with isEmpty, not for null.
     */
    private fun loadOftenData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val dataList = OftenRepository.queryList()
                withContext(Dispatchers.Main) {
                    view?.findViewById<TextView?>(R.id.tv_num_often)?.apply {
                        if (dataList.isEmpty()) {
                            setText("0")
                        } else {
                            setText("${dataList.size}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow for the favourites count in tv_num_love; null or empty shows "0".
     */
    private fun loadLoveData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val dataList = MusicCollectionRepository.queryAll()
                withContext(Dispatchers.Main) {
                    view?.findViewById<TextView?>(R.id.tv_num_love)?.apply {
                        if (!dataList.isNullOrEmpty()) {
                            setText("${dataList.size}")
                        } else {
                            setText("0")
                        }
                    }
                }
            }
        }
    }

    private val onSearchClick = View.OnClickListener {
        SearchActivity.startActivity(requireContext())
    }

    private val onPlayFirstClick =
        View.OnClickListener {
            // An empty home list gives a null id and an empty playlist, with start position 0.
            // In ad-list style the list lives in the ad-list adapter.
            val list = ringtoneAdAdapter?.data ?: ringtoneAdapter?.data.orEmpty()
            // The elvis falls back only when ringtoneAdAdapter is null, so in ad-list style an
            // empty ad list still gives an empty playlist.
            playRingtoneList(list.getOrNull(0)?.id, 0, list)
        }

    private val onPlayHomeClick =
        View.OnClickListener {
            playAllRingtones()
        }

    /**
     * Builds the playlist from the plain adapter's data only and passes no start position or "ID"
     * extra. Text fields are parsed leniently: a duration of "215" becomes 215, while "" or "3:35"
     * become 0.
     */
    private fun playAllRingtones(
    ) {
        val playlist = Playlist.Builder()
        ringtoneAdapter?.data.orEmpty().forEach { bean ->
            val musicItem = MusicItem.Builder()
                .i(bean.id)
                .k(bean.musicName)
                .d(bean.singer)
                .c(bean.desc)
                .f(bean.duration.toIntOrNull() ?: 0)
                .autoDuration()

            playlist.append(
                musicItem.j(bean.playCount.toIntOrNull() ?: 0)
                    .l(bean.url)
                    .h(bean.iconUrl)
                    .build()
            )
        }
        // The true flag is passed with no start index, unlike playRingtoneList, which passes the
        // tapped position.
        playerViewModel.setPlaylist(playlist.build(), true)
        startActivity(Intent(requireContext(), PlayMusicActivity::class.java))
    }

    /**
     * Converts every bean in ringList the same way as playAllRingtones, then sets the playlist
     * with position as its start index. Example: tapping the third of 10 rows gives a 10-item
     * playlist starting at index 2.
     */
    private fun playRingtoneList(
        id: String?, position: Int, ringList: List<RingtoneBean>,
    ) {
        val playlist = Playlist.Builder()
        val playItems = ringList
        playItems.forEach { bean ->
            val musicItem = MusicItem.Builder().i(bean.id).k(bean.musicName)
                .d(bean.singer).c(bean.desc)
                .f(bean.duration.toIntOrNull() ?: 0).autoDuration()

            playlist.append(
                musicItem.j(bean.playCount.toIntOrNull() ?: 0)
                    .l(bean.url)
                    .h(bean.iconUrl)
                    .build()
            )
        }
        playerViewModel.setPlaylist(playlist.build(), position, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null id is sent as an empty string, so the extra is always present.
        intent.putExtra("ID", id.orEmpty())
        startActivity(intent)
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its setup from AppVariant instead.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
