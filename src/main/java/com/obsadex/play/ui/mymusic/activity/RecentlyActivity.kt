/*
 * Shows the recently played list read from RingHistoryRepository and lets the user start playback
 * from any entry or, in variant B, delete one with a swipe menu. initView binds the player, sets
 * per-variant title bar or bottom bar, attaches the adapter and starts the first load.
 * initDataObserver reloads the list each time the playing item changes. All loads go through
 * loadRecentlyData, which is throttled by the shared lastLoadTime, queries on the IO dispatcher
 * and updates views on Main. playFromPosition turns the adapter's items into a Playlist, gives it
 * to PlayerViewModel, then opens PlayMusicActivity.
 */
package com.obsadex.play.ui.mymusic.activity

import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityMyMusicListBinding
import com.obsadex.play.db.table.RingHistoryEntity
import com.obsadex.play.ui.mymusic.adapter.RecentlyAdapter
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.AppConfig
import unnamed.PlayerBinder
import unnamed.RingHistoryRepository
import unnamed.divider
import com.gyf.immersionbar.ImmersionBar
import com.yanzhenjie.recyclerview.SwipeMenuItem
import unnamed.click
import unnamed.dpToPx
import unnamed.gone
import unnamed.visible

/**
 *  fun：最近播放
 */
class RecentlyActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityMyMusicListBinding>() {

    private val recentlyAdapter: RecentlyAdapter = RecentlyAdapter()

    /**
     * Time in milliseconds of the last load that passed the throttle in loadRecentlyData; zero
     * means no load has run yet.
     */
    private var lastLoadTime = 0L

    /**
     * Created on first access and scoped to this activity, so PlayerBinder, the observer and
     * playFromPosition all share one instance.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        return@lazy ViewModelProvider(this@RecentlyActivity).get(PlayerViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.activity_my_music_list

    override fun initView() {
        PlayerBinder.bind(requireContext(), playerViewModel)
        if (AppConfig.isVariantA() || AppConfig.isVariantB() || AppConfig.isVariantC()){

        }else if(AppConfig.isVariantD()){
            ImmersionBar.with(this).titleBar(R.id.must_back_any).statusBarDarkFont(true).init()
        }else if(AppConfig.isVariantE()){
            ImmersionBar.with(this).titleBar(R.id.titleBar).statusBarDarkFont(true).init()
        }else{
            // Variants without a custom title bar host BottomBarFragment in must_container_any;
            // commitAllowingStateLoss avoids the exception a plain commit throws after state has
            // been saved.
            supportFragmentManager.beginTransaction().replace(
                R.id.must_container_any,
                BottomBarFragment()
            ).commitAllowingStateLoss()
        }
        mDataBinding.titleText.text = "最近播放"
        if (AppConfig.isVariantF()){
            mDataBinding.root
                .findViewById<ImageView>(R.id.iv_top_bg)
                ?.setImageResource(R.drawable.icon_recently_bg)
        }
        mDataBinding.mustBackAny.click {
            finish()
        }

        mDataBinding.mustPlayAllAny.click {
            playFromPosition(0)
        }

        mDataBinding.mustRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        if (AppConfig.isVariantB()){
            // Each row gets one right-side delete item of 56 by 72 dp.
            mDataBinding.mustRecyclerView.setSwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
                val width = dpToPx(56)
                val height = dpToPx(72)
                // 右侧删除菜单项
                val deleteItem = SwipeMenuItem(requireContext())
                    .setBackground(R.drawable.ic_item_sheet_delete)
                    .setWidth(width)
                    .setHeight(height)
                swipeRightMenu.addMenuItem(deleteItem)
            }
            mDataBinding.mustRecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
                menuBridge.closeMenu()
                // adapterPosition indexes straight into the adapter's data, so the menu acts on
                // the row that was swiped.
                val ringHistoryEntityItem = recentlyAdapter.data.get(adapterPosition)
                deleteRecently(ringHistoryEntityItem)
            }
            // In variant B the adapter is attached after 1000 ms; items set on it earlier stay in
            // the adapter and appear once it is attached.
            mDataBinding.mustRecyclerView.postDelayed({
                mDataBinding.mustRecyclerView.adapter = recentlyAdapter
            },1000)
            mDataBinding.mustRecyclerView.divider {
                setDivider(16,true)
            }
        }else{
            mDataBinding.mustRecyclerView.adapter = recentlyAdapter
        }

        recentlyAdapter.setOnItemClickListener { adapter, view, position ->
            playFromPosition(position)
        }
        loadRecentlyData()
    }

    override fun initDataObserver() {
        // The container that holds the bottom bar is hidden while nothing is playing. Each change
        // also requests a reload, which the one-second throttle may drop.
        playerViewModel.playingMusicItem.observe(this) {
            if (it == null) {
                mDataBinding.mustContainerAny.gone()
            } else {
                mDataBinding.mustContainerAny.visible()
            }
            loadRecentlyData()
        }
    }

    /**
     * 加载最近播放
     */
    private fun loadRecentlyData(){
        val curTime = System.currentTimeMillis()
        // Example: a load at 5000 ms and a call at 5600 ms give 600 < 1000, so the call returns
        // without querying; a call at 6000 ms passes and sets lastLoadTime to 6000.
        if (curTime - lastLoadTime < 1000){
            return
        }
        lastLoadTime = curTime
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                val recentlyList = RingHistoryRepository.queryAll()
                withContext(Dispatchers.Main){
                    // A null or empty result shows the empty view and hides the list; some
                    // variants also set the empty image or text and hide play-all.
                    if (recentlyList.isNullOrEmpty()){
                        mDataBinding.mustEmptyView.visible()
                        if (AppConfig.isVariantG()){
                            mDataBinding.mustEmptyView.setEmptyImage(R.drawable.image_empty_bg)
                            mDataBinding.mustEmptyView.setEmptyText("暂无数据")
                        }else if (AppConfig.isVariantB()){
                            mDataBinding.mustEmptyView.setEmptyImage(R.drawable.image_empty_bg)
                            mDataBinding.mustEmptyView.setEmptyText("暂无数据")
                            mDataBinding.mustPlayAllAny.gone()
                        }else if (AppConfig.isVariantF()){
                            mDataBinding.mustEmptyView.setEmptyText("暂无数据")
                        }else if (AppConfig.isVariantD() || AppConfig.isVariantE() || AppConfig.isVariantC()){
                            mDataBinding.mustPlayAllAny.gone()
                        }
                        mDataBinding.mustRecyclerView.gone()
                    }else{
                        if (AppConfig.isVariantD() || AppConfig.isVariantE() || AppConfig.isVariantB()|| AppConfig.isVariantC()){
                            mDataBinding.mustPlayAllAny.visible()
                        }
                        mDataBinding.mustEmptyView.gone()
                        mDataBinding.mustRecyclerView.visible()
                    }
                    // Runs for empty results too, so the adapter drops any rows left from the
                    // previous load.
                    recentlyAdapter.setList(recentlyList)
                }
            }
        }
    }

    override fun enterLoadInterstitialAd() = true

    /**
     * 根据位置播放歌曲
     */
    private fun playFromPosition(position: Int) {
        val builder = Playlist.Builder()
        val list = recentlyAdapter.getRingtoneList()
        // With no entries, play-all and item clicks do nothing: the player is not touched and no
        // screen opens.
        if (list.isEmpty()) return
        list.forEach {
            builder.append(
                MusicItem.Builder()
                    .i(it.id)
                    .k(it.musicName)
                    .d(it.singer)
                    .c(it.desc)
                    .f(it.duration.toIntOrNull() ?: 0)
                    .autoDuration()
                    .j(it.playCount.toIntOrNull() ?: 0)
                    .l(it.url)
                    .h(it.iconUrl)
                    .build()
            )
        }
        // The whole list is handed over with position as the starting index, so play-all uses 0
        // and a row click uses that row's index.
        playerViewModel.setPlaylist(builder.build(), position, true)
        startActivity(Intent(requireContext(), PlayMusicActivity::class.java))
    }

    /**
     * 删除最近播放记录
     */
    private fun deleteRecently(item: RingHistoryEntity){
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                RingHistoryRepository.delete(item.musicId)
                // After the delete, the list waits 100 ms and then reloads. loadRecentlyData
                // starts its own coroutine on lifecycleScope. It still obeys the throttle, so the
                // reload is skipped if the previous load ran less than one second earlier.
                delay(100)
                loadRecentlyData()
            }
        }
    }
}
