/*
 * Shows the songs of one saved sheet, passed in as a serialized entity, and lets the user play,
 * remove, rename or delete that sheet. initView reads the entity, styles the screen for the active
 * AppStyle, wires one shared adapter into whichever list the layout offers, and then calls
 * loadSheetMusicData. That method queries SheetRepository on the IO dispatcher and applies the
 * result to the adapter and the empty view on the main thread. Playback goes through a
 * PlayerViewModel bound by PlayerBinder: tapping a row or play-all builds a Playlist from the
 * adapter's songs and opens PlayMusicActivity. Every song removal re-runs the load, so the list
 * and the empty view follow the repository.
 */
package com.obsadex.play.ui.sheet

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivitySheetBinding
import com.obsadex.play.db.table.SheetEntity
import com.obsadex.play.db.table.SheetMusicEntity
import com.obsadex.play.event.PageSelectEvent
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.search.MySearchActivity
import com.obsadex.play.ui.sheet.adapter.SheetAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.AppStyle
import unnamed.DialogHelper
import org.greenrobot.eventbus.EventBus
import unnamed.PlayerBinder
import unnamed.SheetRepository
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuItem
import unnamed.divider
import unnamed.dpToPx
import unnamed.parseColor
import unnamed.click
import unnamed.gone
import unnamed.visible

/**
 * The layout varies by AppStyle, and not every style's layout contains every view, so several
 * branches below look views up by id and skip them when they are absent.
 */
class SheetActivity : BusinessBaseActivity<BaseViewModel<*>, ActivitySheetBinding>() {

    companion object {
        /**
         * Puts the entity under the "entity" key, which initView reads back with
         * getSerializableExtra and casts to SheetEntity, so the key must match there and the
         * entity must arrive as a Serializable.
         */
        fun start(context: Context, sheetEntity: SheetEntity) {
            val starter = Intent(context, SheetActivity::class.java)
            starter.putExtra("entity", sheetEntity)
            context.startActivity(starter)
        }
    }

    /**
     * Set only in initView from the launching intent; the title, loadSheetMusicData, search,
     * rename and delete all read it, so initView must assign it before any of them run.
     */
    private lateinit var mSheetEntity: SheetEntity

    // 使用 lazy 委托延迟初始化 PlayerViewModel
    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    /**
     * One adapter serves every style: it is attached to rcv_list in the search and plain list
     * styles and to mustRecyclerView otherwise, and every click handler reads rows from its data.
     */
    private val sheetAdapter = SheetAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_sheet
    }

    override fun initDataObserver() {
        //获取当前播放的音频信息
        playerViewModel.playingMusicItem.observe(this) {
            if (it == null) {
                mDataBinding.mustContainerAny.gone()
            } else {
                mDataBinding.mustContainerAny.visible()
            }
            if (AppStyle.isTextMenuStyle()) {
                // Only the text menu style passes the playing id to the adapter, and it passes
                // null when nothing is playing.
                sheetAdapter.setPlayingMusicId(it?.musicId)
            }
        }
    }

    override fun initView() {
        // 显示插屏
        adStartInterstitial()
        // Binds the lazily created view model, the same instance that playSheetMusic and the
        // playing-item observer use.
        PlayerBinder.bind(requireContext(), playerViewModel)
        // The bottom bar fragment is added only when none of these nine styles is active;
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        if (!AppStyle.isCoralMenuStyle() && !AppStyle.isShortTitleStyle() && !AppStyle.isPlainSheetStyle() && !AppStyle.isMediumMenuStyle() && !AppStyle.isTallMenuStyle() && !AppStyle.isSearchListStyle() && !AppStyle.isTextMenuStyle() && !AppStyle.isPlainListStyle() && !AppStyle.isShapeMenuStyle()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.must_container_any, BottomBarFragment())
                .commitAllowingStateLoss()
        }
        // Four styles get dark status-bar icons with titleBar as the title bar, the shape style
        // gets light icons, and every other style leaves the status bar as it is here.
        if (AppStyle.isShortTitleStyle() || AppStyle.isMediumMenuStyle() || AppStyle.isSearchListStyle() || AppStyle.isPlainListStyle()) {
            ImmersionBar.with(this)
                .titleBar(R.id.titleBar)
                .statusBarDarkFont(true)
                .init()
        } else if (AppStyle.isShapeMenuStyle()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }

        intent?.let {
            // This must run before the title and loadSheetMusicData below, both of which read
            // mSheetEntity.
            mSheetEntity = it.getSerializableExtra("entity") as SheetEntity
        }

        // The short title style cuts names longer than 8 characters: a 14-character name shows its
        // first 8 characters plus "...", while a name of exactly 8 characters is shown whole.
        var sheetName = if (AppStyle.isShortTitleStyle()) {
            if (mSheetEntity!!.name.length > 8){
                mSheetEntity!!.name.take(8)+"..."
            } else {
                mSheetEntity!!.name
            }
        } else {
            mSheetEntity!!.name
        }
        mDataBinding.mustTitleAny.text = sheetName

        // 关闭页面
        mDataBinding.mustBackAny.click {
            finish()
        }
        // 展示操作
        mDataBinding.mustMoreAny.click {
            // 显示Popup
            setPopupVisible(true)
        }
        // 播放
        mDataBinding.mustPlayAllAny.click {
            // Play-all starts from index 0; playSheetMusic returns without doing anything when the
            // sheet has no songs.
            playSheetMusic(0)
        }
        // 隐藏Popup
        mDataBinding.mustPopupAny.click {
            // 隐藏Popup
            setPopupVisible(false)
        }

        // 重命名
        mDataBinding.mustRenameAny.click {
            setPopupVisible(false)
            // The dialog hands over the typed name and a callback; renameSheet calls that callback
            // only when the repository accepts the name, so a duplicate name never triggers it.
            DialogHelper.showRenameSheetDialog(this) { name, callback ->
                // 修改名称
                renameSheet(name) {
                    callback()
                }
            }
        }
        // 删除
        mDataBinding.mustDeleteAny.click {
            setPopupVisible(false)
            // Confirming deletes the whole sheet, and deleteSheet closes this screen afterwards.
            DialogHelper.showDeleteSheetDialog(this) {
                // 删除
                deleteSheet(mSheetEntity!!)
            }
        }

        // 列表
        if (AppStyle.isSearchListStyle()) {
            // btn_search and rcv_list may be missing from the layout, hence the null checks; here
            // the adapter is attached at once, unlike the swipe list below. The search screen gets
            // the sheet's id and name, with a null name sent as an empty string.
            val btnSearch = mDataBinding.root.findViewById<View?>(R.id.btn_search)
            if (btnSearch != null) {
                btnSearch.click {
                    // 搜索
                    MySearchActivity.startActivity(this, 3, mSheetEntity.id, mSheetEntity.name ?: "")
                }
            }
            val rcvList = mDataBinding.root.findViewById<RecyclerView?>(R.id.rcv_list)
            if (rcvList != null) {
                rcvList.layoutManager = LinearLayoutManager(requireContext())
                rcvList.adapter = sheetAdapter
                // 分割线
                rcvList.divider {
                    // The search style spaces rows with 20 and the plain list style with 15; the
                    // swipe list gets a divider of 12 only in the shape style.
                    setDivider(20, true)
                }
            }
        } else if (AppStyle.isPlainListStyle()) {
            val rcvList = mDataBinding.root.findViewById<RecyclerView?>(R.id.rcv_list)
            if (rcvList != null) {
                rcvList.layoutManager = LinearLayoutManager(requireContext())
                rcvList.adapter = sheetAdapter
                // 分割线
                rcvList.divider {
                    setDivider(15, true)
                }
            }
        } else {
            mDataBinding.mustRecyclerView.apply {
                // 设置布局管理器
                layoutManager = LinearLayoutManager(requireContext())
                // 激活滑动菜单
                setSwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
                    createSwipeMenu(swipeLeftMenu, swipeRightMenu, viewType)
                }
                // 菜单点击监听
                setOnItemMenuClickListener { menuBridge, adapterPosition ->
                    onItemMenuClick(menuBridge, adapterPosition)
                }
                // 延迟设置适配器
                postDelayed({
                    // The adapter is attached one second after initView; songs loaded before then
                    // are already held in sheetAdapter and show up once it is attached.
                    bindSwipeAdapter(this)
                }, 1000)
            }
        }
        // 每一项点击
        sheetAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        // Only these two styles register a per-row delete view; the other styles remove songs
        // through the swipe menu set up above.
        if (AppStyle.isSearchListStyle() || AppStyle.isPlainListStyle()) {
            // 每一项删除点击
            sheetAdapter.addChildClickViewIds(R.id.ll_item_delete)
            sheetAdapter.setOnItemChildClickListener { adapter, view, position ->
                onItemDeleteClick(adapter, view, position)
            }
        }
        // 加载数据
        loadSheetMusicData()
    }


    /**
     * Adds one delete item, to the right-hand menu only, whatever the view type; the style sets
     * its look, e.g. a 48x48 dp drawable background in the small menu style, 56x72 dp in the tall
     * one, and a red "移除" text button 60x48 dp in the text menu style.
     */
    private fun createSwipeMenu(
        swipeLeftMenu: SwipeMenu,
        swipeRightMenu: SwipeMenu,
        viewType: Int
    ) {
        val item = SwipeMenuItem(requireContext())
        if (AppStyle.isCoralMenuStyle()) {
            item.setBackgroundColor(parseColor("#FF6969"))
            item.setWidth(dpToPx(76))
            item.setHeight(dpToPx(76))
            item.setImage(R.drawable.ic_item_sheet_delete)
            swipeRightMenu.addMenuItem(item)
        } else if (AppStyle.isSmallMenuStyle()) {
            item.setBackground(R.drawable.ic_item_sheet_delete)
            item.setWidth(dpToPx(48))
            item.setHeight(dpToPx(48))
            swipeRightMenu.addMenuItem(item)
        } else if (AppStyle.isShortTitleStyle()) {
            item.setBackground(R.drawable.ic_item_sheet_delete)
            item.setWidth(dpToPx(68))
            item.setHeight(dpToPx(48))
            swipeRightMenu.addMenuItem(item)
        } else if (AppStyle.isMediumMenuStyle()) {
            item.setBackground(R.drawable.ic_item_sheet_delete)
            item.setWidth(dpToPx(58))
            item.setHeight(dpToPx(48))
            swipeRightMenu.addMenuItem(item)
        } else if (AppStyle.isTallMenuStyle()) {
            item.setBackground(R.drawable.ic_item_sheet_delete)
            item.setWidth(dpToPx(56))
            item.setHeight(dpToPx(72))
            swipeRightMenu.addMenuItem(item)
        } else if (AppStyle.isTextMenuStyle()) {
            item.setBackgroundColor(parseColor("#F44B4B"))
            item.setWidth(dpToPx(60))
            item.setHeight(dpToPx(48))
            item.setText("移除")
            item.setTextColor(parseColor("#FFFFFF"))
            item.setTextSize(14)
            swipeRightMenu.addMenuItem(item)
        } else if (AppStyle.isShapeMenuStyle()) {
            item.setBackground(R.drawable.shape_sheet_del)
            item.setImage(R.drawable.ic_item_sheet_delete)
            val icon_width = dpToPx(64)
            val icon_height = dpToPx(84)
            item.setWidth(icon_width)
            item.setHeight(icon_height)
            swipeRightMenu.addMenuItem(item)
        } else {
            item.setBackgroundColor(parseColor("#FF4A84"))
            item.setWidth(dpToPx(76))
            item.setHeight(dpToPx(76))
            item.setImage(R.drawable.ic_item_sheet_delete)
            swipeRightMenu.addMenuItem(item)
        }
    }

    private fun onItemMenuClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        // 关闭菜单
        menuBridge.closeMenu()

        // 取出点击的歌曲
        val sheetMusicEntity = sheetAdapter.data[adapterPosition]

        deleteSheetMusic(sheetMusicEntity)
    }

    /**
     * Only the shape style adds a divider to the swipe list.
     */
    private fun bindSwipeAdapter(swipeRecyclerView: SwipeRecyclerView) {
        swipeRecyclerView.setAdapter(sheetAdapter)
        if (AppStyle.isShapeMenuStyle()) {
            swipeRecyclerView.divider {
                setDivider(12, true)
            }
        }
    }

    // 每一项删除点击
    private fun onItemDeleteClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // 取出点击的歌曲
        val sheetMusicEntity = sheetAdapter.data[position] as? SheetMusicEntity

        // The cast above yields null for a row that is not a SheetMusicEntity, and then the click
        // does nothing; ll_item_delete is the only child id registered.
        when (view.id) {
            R.id.ll_item_delete -> {
                // 删除
                if (sheetMusicEntity != null) {
                    deleteSheetMusic(sheetMusicEntity)
                }
            }
        }
    }

    // 每一项点击
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Tapping a row plays the whole sheet, starting at the tapped position.
        playSheetMusic(position)
    }

    private fun playSheetMusic(position: Int) {
        // 创建所有音频的列表
        val builder = Playlist.Builder()

        //获取列表
        val ringtones = sheetAdapter.getRingtoneList()
        // An empty list returns early, so no playlist is set and the player screen is not opened.
        if (ringtones.isEmpty()) {
            return
        }
        for (songItem in ringtones) {
            val id = songItem.id
            val musicName = songItem.musicName
            val singer = songItem.singer
            val desc = songItem.desc
            // Duration and play count are stored as strings; a value that does not parse falls
            // back to 0, e.g. "215000" gives 215000, while "3:35" or "" gives 0.
            val duration = (songItem.duration).toIntOrNull() ?: 0
            val url = songItem.url
            val imageUrl = songItem.iconUrl

            // The builder chain fills one MusicItem from this song's fields.
            val musicItemBuilder = MusicItem.Builder()
                .i(id)
                .k(musicName)
                .d(singer)
                .c(desc)
                .f(duration)
                .autoDuration()

            val playCount = (songItem.playCount).toIntOrNull() ?: 0
            val item = musicItemBuilder
                .j(playCount)
                .l(url)
                .h(imageUrl)
                .build()
            // Items are appended in getRingtoneList order, so the position passed to setPlaylist
            // below selects a song by that order.
            builder.append(item)
        }

        // 把所有资源列表传递给播放系统
        playerViewModel.setPlaylist(builder.build(), position, true)
        // 启动播放页
        val playerIntent = Intent(requireContext(), PlayMusicActivity::class.java)
        // The player screen opens right after the playlist is handed to the view model.
        startActivity(playerIntent)
    }

    private fun deleteSheetMusic(item: SheetMusicEntity) {
        // The delete runs on IO, and the reload is started only after deleteMusicFromSheet
        // returns, so the reload's query comes after the delete call has finished.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SheetRepository.deleteMusicFromSheet(item)
                // 删除某一项后，需要再次整理数据
                loadSheetMusicData()
            }
        }
    }

    private fun loadSheetMusicData() {
        // 加载歌单下的所有歌曲
        lifecycleScope.launch {
            // The query runs off the main thread; the nested Main context is needed because the
            // result is applied to views and the adapter.
            withContext(Dispatchers.IO) {
                val songs: List<SheetMusicEntity> =
                    SheetRepository.queryAllMusicBySheetId(
                        mSheetEntity!!.id
                    )
                // An empty result shows the empty view and hides mustRecyclerView in every style;
                // the image, the text and whether play-all is hidden depend on the style.
                withContext(Dispatchers.Main) {
                    // 判断列表来展示空页面
                    if (songs.isNullOrEmpty()) {
                        // 展示空数据界面
                        mDataBinding.mustEmptyView.apply {
                            this.visible()
                            if (AppStyle.isImageEmptyStyle()) {
                                setEmptyImage(R.drawable.image_empty_bg)
                                setEmptyText("暂无数据")
                            } else if (AppStyle.isTallMenuStyle()) {
                                setEmptyImage(R.drawable.image_empty_bg)
                                setEmptyText("暂无数据")
                                mDataBinding.mustPlayAllAny.gone()
                            } else if (AppStyle.isSmallMenuStyle()) {
                                setEmptyText("暂无数据")
                            } else if (AppStyle.isCountTitleStyle()) {
                                val tvNumsMf =
                                    mDataBinding.root.findViewById<TextView?>(R.id.tv_nums_mf)
                                if (tvNumsMf != null) {
                                    // 歌曲数量
                                    tvNumsMf.text = "(0)"
                                }
                            } else if (AppStyle.isCoralMenuStyle()) {
                                setEmptyText("暂无数据")
                            } else if (AppStyle.isShortTitleStyle() || AppStyle.isMediumMenuStyle() || AppStyle.isTextMenuStyle() || AppStyle.isShapeMenuStyle()) {
                                mDataBinding.mustPlayAllAny.gone()
                            } else if (AppStyle.isSearchListStyle()) {
                                setEmptyImage(R.drawable.image_empty_bg)
                                setEmptyText("")
                                mDataBinding.mustPlayAllAny.gone()
                            } else if (AppStyle.isPlainListStyle()) {
                                setEmptyImage(R.drawable.image_empty_bg)
                                setEmptyText("暂无数据")
                                mDataBinding.mustPlayAllAny.gone()
                            }
                        }
                        mDataBinding.mustRecyclerView.gone()
                    } else {
                        // 展示列表
                        if (AppStyle.isCountTitleStyle()) {
                            // The count title style shows the song count in parentheses, e.g. 3
                            // songs give "(3)", matching the "(0)" of the empty branch.
                            val tvNumsMf =
                                mDataBinding.root.findViewById<TextView?>(R.id.tv_nums_mf)
                            if (tvNumsMf != null) {
                                // 歌曲数量
                                tvNumsMf.text = "(${songs.size})"
                            }
                        } else if (AppStyle.isShortTitleStyle() || AppStyle.isMediumMenuStyle() || AppStyle.isTallMenuStyle() || AppStyle.isSearchListStyle() || AppStyle.isTextMenuStyle() || AppStyle.isPlainListStyle() || AppStyle.isShapeMenuStyle()) {
                            mDataBinding.mustPlayAllAny.visible()
                        }
                        mDataBinding.mustEmptyView.gone()
                        // The search and plain list styles show their rows in rcv_list, so
                        // mustRecyclerView is not made visible for them.
                        if (!AppStyle.isSearchListStyle() && !AppStyle.isPlainListStyle()) {
                            mDataBinding.mustRecyclerView.visible()
                        }
                    }
                    // 设置给Adapter
                    sheetAdapter.setList(songs)
                    // setList also runs for an empty result, so removing the last song empties the
                    // adapter; the explicit Unit makes Unit the block's result.
                    Unit
                }
            }
        }
    }

    // 删除歌单
    private fun deleteSheet(entity: SheetEntity) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // After the sheet is deleted, the tall and text menu styles post
                // PageSelectEvent(2) on the default EventBus, and the screen finishes in every
                // style.
                SheetRepository.deleteSheet((entity))
                if (AppStyle.isTallMenuStyle() || AppStyle.isTextMenuStyle()) {
                    // 发送页面选择事件
                    EventBus.getDefault()
                        .post(PageSelectEvent(2))
                }
                finish()
            }
        }
    }

    /// 修改名称 [name] 名称
    private fun renameSheet(name: String, callback: () -> Unit) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // 修改名称
                val oldName = mSheetEntity.name
                mSheetEntity.name = name
                SheetRepository.updateSheet((mSheetEntity)) { code ->
                    if (code == -2) {
                        mSheetEntity.name = oldName
                        // 展示提示
                        ToastUtils.showShort("歌单名称已存在")
                    } else {
                        // For any other code, the title is updated on the UI thread with the full
                        // new name, without the 8-character cut that initView applies in the short
                        // title style. The dialog callback then runs, and the tall and text styles
                        // post the same PageSelectEvent(2) as deletion.
                        runOnUiThread {
                            // 刷新界面数据
                            setSheetNameOnUi(name)
                        }
                        // 通知调用方
                        callback()
                        if (AppStyle.isTallMenuStyle() || AppStyle.isTextMenuStyle()) {
                            // 发送页面选择事件
                            EventBus.getDefault()
                                .post(PageSelectEvent(2))
                        }
                    }
                }
            }
        }
    }

    private fun setSheetNameOnUi(name: String) {
        // 设置名称
        mDataBinding.mustTitleAny.text = name
    }

    /// 展示或者隐藏歌单更多弹框 [visible] true：显示 false：隐藏
    private fun setPopupVisible(visible: Boolean) {
        // Tapping the popup area calls this with false, and rename and delete hide the popup
        // before opening their dialogs.
        if (visible) {
            // 展示
            mDataBinding.mustPopupAny.visible()
        } else {
            // 隐藏
            mDataBinding.mustPopupAny.gone()
        }
    }
}
