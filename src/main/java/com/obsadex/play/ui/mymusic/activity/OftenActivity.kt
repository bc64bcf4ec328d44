/*
 * Shows the songs held by OftenRepository and lets the user play one of them, play all of them, or
 * delete an entry. initView sets up the screen for the current CommExt style, wires the click
 * handlers, and ends by calling loadOftenData, which runs OftenRepository.queryAll on the IO
 * dispatcher. The list reaches the screen through the OftenRepository.oftenLiveData observer in
 * initDataObserver, which switches between the empty view and the list and refills the adapter.
 * deleteOften removes an entry and then reloads through the same path. playPlaylist copies the
 * adapter's ringtone list into a playlist, passes it to playerViewModel, then opens
 * PlayMusicActivity.
 */
package com.obsadex.play.ui.mymusic.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityMyMusicListBinding
import com.obsadex.play.db.table.OftenEntity
import com.obsadex.play.ui.mymusic.adapter.OftenAdapter
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.search.MySearchActivity
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.CommExt
import unnamed.OftenRepository
import unnamed.StatusBarHelper
import unnamed.divider
import unnamed.gone
import unnamed.PlayerBinder
import unnamed.invisible
import unnamed.visible
import com.gyf.immersionbar.ImmersionBar
import com.yanzhenjie.recyclerview.SwipeMenuItem
import unnamed.click
import unnamed.dpToPx
import unnamed.parseInt

class OftenActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityMyMusicListBinding>() {

    //播放控制类
    private val playerViewModel: PlayerViewModel by lazy {
        // ViewModelProvider scopes this to the activity, so every access during the activity's
        // lifetime returns the same instance.
        ViewModelProvider(this).get<PlayerViewModel>(PlayerViewModel::class.java)
    }
    /**
     * A single adapter is shared by every style branch, by the LiveData observer and by
     * playPlaylist, so click positions index the data it was last filled with.
     */
    private val adapter = OftenAdapter()
    //加载广告
    override fun enterLoadInterstitialAd() = true

    override fun getLayoutId(): Int {
        return R.layout.activity_my_music_list
    }
    override fun initDataObserver() {
        // The bottom container follows the observed value: it is hidden when the value is null and
        // shown otherwise.
        playerViewModel.playingMusicItem.observe(this) {
            if (it == null) {
                mDataBinding.mustContainerAny.gone()
            } else {
                mDataBinding.mustContainerAny.visible()
            }
        }

        //监听数据
        OftenRepository.oftenLiveData.observe(this) {
            lifecycleScope.launch {
                // For an empty list the rows are hidden and the empty view is shown. Style 1 only
                // sets the text and leaves the play-all button as it was. Styles 4 and 5 get no
                // style-specific change.
                if (it.isEmpty()) {
                    mDataBinding.mustEmptyView.visible()
                    mDataBinding.mustRecyclerView.gone()
                    if (CommExt.isDefaultStyle()) {
                        mDataBinding.mustEmptyView.setEmptyImage(R.drawable.image_empty_bg)
                        mDataBinding.mustEmptyView.setEmptyText("暂无数据")
                        mDataBinding.mustPlayAllAny.gone()
                    } else if (CommExt.isStyle1()) {
                        mDataBinding.mustEmptyView.setEmptyText("暂无数据")
                    } else if (CommExt.isStyle2() || CommExt.isStyle3() || CommExt.isStyle7()) {
                        mDataBinding.mustPlayAllAny.gone()
                    } else if (CommExt.isStyle6()) {
                        mDataBinding.mustEmptyView.setEmptyImage(R.drawable.image_empty_bg)
                        mDataBinding.mustEmptyView.setEmptyText("")
                        mDataBinding.root.findViewById<View>(R.id.sll_search).invisible()
                        mDataBinding.mustPlayAllAny.gone()
                    }
                } else {
                    // This branch undoes what the empty branch hid. Style 6 also shows again the
                    // search bar that was made invisible there.
                    if (CommExt.isStyle2() || CommExt.isStyle3() || CommExt.isDefaultStyle() || CommExt.isStyle7()) {
                        mDataBinding.mustPlayAllAny.visible()
                    } else if (CommExt.isStyle6()) {
                        mDataBinding.root.findViewById<View>(R.id.sll_search).visible()
                        mDataBinding.mustPlayAllAny.visible()
                    }
                    mDataBinding.mustEmptyView.gone()
                    mDataBinding.mustRecyclerView.visible()
                }
                // setList runs on both branches, so an empty emission also clears stale rows.
                adapter.setList(it)
            }
        }
    }

    override fun initView() {

        PlayerBinder.bind(requireContext(), playerViewModel)
        // Styles 4, 5 and default skip this block. Style 1 and any unmatched style fall to the
        // else branch, which places BottomBarFragment in must_container_any.
        // commitAllowingStateLoss lets that transaction run even after state has been saved.
        if (!CommExt.isStyle4() && !CommExt.isStyle5() && !CommExt.isDefaultStyle()) {
            if (CommExt.isStyle3()) {
                ImmersionBar.with(this).titleBar(R.id.must_back_any).statusBarDarkFont(true).init()
            } else if (CommExt.isStyle2() || CommExt.isStyle6()) {
                ImmersionBar.with(this).titleBar(R.id.titleBar).statusBarDarkFont(true).init()
            } else if (CommExt.isStyle7()) {
                StatusBarHelper.setup(requireActivity())
                ImmersionBar.with(this).statusBarDarkFont(false).init()
            } else {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.must_container_any, BottomBarFragment())
                    .commitAllowingStateLoss()
            }
        }

        mDataBinding.titleText.text = "常听歌曲"

        if (CommExt.isStyle1()) {
            // The safe call skips the image when the inflated layout has no iv_top_bg.
            mDataBinding.root.findViewById<ImageView>(R.id.iv_top_bg)
                ?.setImageResource(R.drawable.icon_often_bg)
        }

        //返回
        mDataBinding.mustBackAny.click {
            finish()
        }
        // 全部播放
        mDataBinding.mustPlayAllAny.click {
            // Play all starts from index 0 of the built playlist.
            playPlaylist(0)
        }
        mDataBinding.mustRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Styles 7 and default attach the adapter later, inside setupSwipeMenu. Every other style
        // attaches it here; style 5 uses 16 as the divider argument and style 6 uses 20.
        if (CommExt.isStyle7() || CommExt.isDefaultStyle()) {
            setupSwipeMenu()
        } else if (CommExt.isStyle5()) {
            mDataBinding.mustRecyclerView.divider { setDivider(16, true) }
            mDataBinding.mustRecyclerView.adapter = adapter
        } else if (CommExt.isStyle6()) {
            mDataBinding.mustRecyclerView.divider { setDivider(20, true) }
            mDataBinding.mustRecyclerView.adapter = adapter
        } else {
            mDataBinding.mustRecyclerView.adapter = adapter
        }
        // position is passed unchanged as the start index into the list that playPlaylist builds
        // from adapter.getRingtoneList.
        adapter.setOnItemClickListener { _, _, position ->
            playPlaylist(position)
        }

        // Style 6 deletes through a child click on ll_item_delete instead of a swipe menu. The as?
        // cast and null check ignore rows that are not OftenEntity.
        if (CommExt.isStyle6()) {
            mDataBinding.root.findViewById<View>(R.id.sll_search)?.click {
                MySearchActivity.startActivity(this, 2)
            }
            adapter.addChildClickViewIds(R.id.ll_item_delete)
            adapter.setOnItemChildClickListener { _, view, pos ->
                val item = adapter.data[pos] as? OftenEntity
                if (view.id == R.id.ll_item_delete && item != null) {
                    deleteOften(item)
                }
            }
        }

        // Data is requested only here and after a delete.
        loadOftenData()
    }

    /**
     * 加载常听歌曲数据
     */
    private fun loadOftenData() {
        // 启动协程，在IO线程中加载常听歌曲数据
        lifecycleScope.launch {
            // The return value is discarded. The screen is filled from
            // OftenRepository.oftenLiveData in initDataObserver.
            withContext(Dispatchers.IO) {
                // 查询所有常听歌曲记录
                OftenRepository.queryAll()
            }
        }
    }

    private fun deleteOften(li: OftenEntity) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // 从OftenRepository中删除指定的li
                OftenRepository.delete(li)
                // The delay and the reload both run after delete has returned. loadOftenData
                // starts its own coroutine on lifecycleScope.
                delay(100)
                // 重新加载OftenRepository中的数据
                loadOftenData()
            }
        }
    }

    //播放全部
    private fun playPlaylist(position: Int) {
        val builder = Playlist.Builder()  // 播放列表构建器

        val dataList = adapter.getRingtoneList()

        // An empty list returns before anything else, so there is no playback and
        // PlayMusicActivity is not opened.
        if (dataList.isEmpty()) return  // 列表为空时无需构建

        // 遍历adapter数据，构建MusicItem并添加到播放列表
        dataList.forEach {
            // Each entry's fields are copied over. duration and playCount go through
            // parseInt, and any null result becomes 0.
            val musicItem = MusicItem.Builder()
                .i(it.id)
                .k(it.musicName)
                .d(it.singer)
                .c(it.desc)
                .f(parseInt(it.duration) ?: 0)
                .autoDuration()
                .j(parseInt(it.playCount) ?: 0)
                .l(it.url)
                .h(it.iconUrl)
                .build()
            builder.append(musicItem)
        }
        // The built playlist and the tapped position go to playerViewModel together, before the
        // player screen is started.
        playerViewModel.setPlaylist(builder.build(), position, true)

        //跳转到播放界面
        startActivity(Intent(requireContext(), PlayMusicActivity::class.java))
    }

    private fun setupSwipeMenu() {
        // Style 7 uses a 64 by 84 dp item with a separate background and icon. Default uses the
        // delete icon as the background at 56 by 72 dp. Both sizes are converted to px with
        // dpToPx.
        mDataBinding.mustRecyclerView.setSwipeMenuCreator { _, rightMenu, _ ->
            val item = SwipeMenuItem(requireContext())
            if ((CommExt.isStyle7())) {
                item.setBackground(R.drawable.shape_sheet_del)
                item.setImage(R.drawable.ic_item_sheet_delete)
                item.setWidth(dpToPx(64))
                item.setHeight(dpToPx(84))
            } else {
                item.setBackground(R.drawable.ic_item_sheet_delete)
                item.setWidth(dpToPx(56))
                item.setHeight(dpToPx(72))
            }
            rightMenu.addMenuItem(item)
        }

        mDataBinding.mustRecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // The OftenEntity at adapterPosition is deleted, which then reloads the list.
            val li = adapter.data[adapterPosition]
            deleteOften(li)
        }

        // The adapter and divider are set 1000 ms after the swipe handlers. Until then the
        // RecyclerView has no adapter, so data that arrives earlier is held by the adapter and
        // shows up only when it is attached. The divider argument is 12 for style 7 and 16 for
        // default.
        mDataBinding.mustRecyclerView.postDelayed({
            mDataBinding.mustRecyclerView.adapter = adapter
            mDataBinding.mustRecyclerView.divider {
                setDivider(if ((CommExt.isStyle7())) 12 else 16, true)
            }
        }, 1000)
    }
}
