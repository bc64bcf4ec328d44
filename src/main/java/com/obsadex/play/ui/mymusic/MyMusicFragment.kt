/*
 * Shows the user's song sheets in a swipe-to-delete list, along with counts for loved, recent,
 * often-played or local songs and links to related screens. initView wires the list, the swipe
 * menu, the click handlers and a bottom player bar, then loads the sheets and the counts. onResume
 * reloads both, so changes made in other screens show up on return. Every repository read or write
 * runs on Dispatchers.IO inside lifecycleScope and switches to Main before it touches views. The
 * AppVariant flags decide which widgets, menu items and counters take part.
 */
package com.obsadex.play.ui.mymusic

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeLinearLayout
import com.obsadex.play.databinding.FragmentMyMusicBinding
import com.obsadex.play.db.table.SheetEntity
import com.obsadex.play.teenage.TeenageActivity
import com.obsadex.play.ui.local.LocalActivity
import com.obsadex.play.ui.main.MainActivity
import com.obsadex.play.ui.mine.activity.AboutActivity
import com.obsadex.play.ui.mine.activity.FeedbackActivity
import com.obsadex.play.ui.mymusic.activity.LoveActivity
import com.obsadex.play.ui.mymusic.activity.OftenActivity
import com.obsadex.play.ui.mymusic.activity.RecentlyActivity
import com.obsadex.play.ui.mymusic.adapter.MyMusicSheetAdapter
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.search.SearchActivity
import com.obsadex.play.ui.sheet.SheetActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import snow.player.lifecycle.PlayerViewModel
import unnamed.AppSettings
import unnamed.AppVariant
import unnamed.DialogHelper
import unnamed.MusicCollectionRepository
import unnamed.OftenRepository
import unnamed.PlayerBinder
import unnamed.RingHistoryRepository
import unnamed.SheetRepository
import unnamed.gone
import unnamed.parseColor
import unnamed.setVisible
import unnamed.visible
import com.gyf.immersionbar.ImmersionBar
import com.yanzhenjie.recyclerview.SwipeMenuItem
import unnamed.ChannelUtil
import unnamed.click
import unnamed.dpToPx

/** 我的音乐界面 */
class MyMusicFragment :
    AdBaseLazyFragment<BaseViewModel<*>, FragmentMyMusicBinding>() {

    /**
     * Single source of sheet rows: row clicks and swipe deletes both index into its data by
     * adapter position.
     */
    private val sheetAdapter = MyMusicSheetAdapter()

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * and is created on first use.
     */
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    companion object {
        /**
         * JvmField exposes FACTORY as a plain static field, so Java callers can reach it without
         * going through Companion.
         */
        @JvmField
        val FACTORY = Factory()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_music
    }

    override fun initDataObserver() {
        // 播放状态
        playerViewModel.playingMusicItem.observe(this@MyMusicFragment) {
            // A null value hides c and any non-null value shows it, so c tracks whether the
            // observed player value is present.
            if (it == null) {
                mDataBinding.c.gone()
            } else {
                mDataBinding.c.visible()
            }
        }
    }

    override fun initView() {
        if (AppVariant.isFlagJ()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
        // Runs before any click can reach the player-related views, so playerViewModel is already
        // bound when they are used.
        PlayerBinder.bind(requireContext(), playerViewModel)

        // Under flag W no bottom bar is placed in must_container_any. commitAllowingStateLoss lets
        // the transaction run even after the state has been saved.
        if (!AppVariant.isFlagW()) {
            childFragmentManager.beginTransaction()
                .replace(R.id.must_container_any, BottomBarFragment())
                .commitAllowingStateLoss()
        }

        mDataBinding.g.layoutManager = LinearLayoutManager(requireContext())

        mDataBinding.g.setSwipeMenuCreator { leftMenu, rightMenu, position ->
            val deleteItem = SwipeMenuItem(requireContext())
            if (AppVariant.isFlagI()) {
                deleteItem.setBackground(R.drawable.ic_item_sheet_delete)
                deleteItem.setWidth(dpToPx(68))
                deleteItem.setHeight(dpToPx(68))
                rightMenu.addMenuItem(deleteItem)
            } else {
                if (!AppVariant.isFlagW()) {
                    deleteItem.setBackgroundColor(parseColor("#FF4A84"))
                    deleteItem.setWidth(dpToPx(48))
                    deleteItem.setHeight(dpToPx(48))
                    deleteItem.setImage(R.drawable.ic_item_music_sheet_delete)
                    rightMenu.addMenuItem(deleteItem)
                }
            }
        }

        // menuBridge.closeMenu() runs before the dialog opens. The sheet is only deleted once the user
        // confirms.
        mDataBinding.g.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            DialogHelper.showDeleteSheetDialog(requireActivity()) {
                // The row is looked up when the confirm callback runs, using the position captured
                // at swipe time.
                deleteSheet(sheetAdapter.data[adapterPosition])
            }
        }

        // The adapter is attached one second after initView. Until then, loadSheetData can fill
        // sheetAdapter, but no rows are drawn.
        mDataBinding.g.postDelayed({
            mDataBinding.g.adapter = sheetAdapter
        }, 1000)

        if (AppVariant.isFlagH()) {
            // outRect is never changed, so rows get zero offsets. The decoration only restyles
            // each row's ll_func child whenever offsets are measured.
            mDataBinding.g.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    view.findViewById<View>(R.id.ll_func)?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_common_shape)
                }
            })
        }

        mDataBinding.h.click {
            SearchActivity.startActivity(requireActivity())
        }

        mDataBinding.f.click {
            // Under flag W this entry opens the local-music screen instead of the recent-plays
            // screen.
            if (AppVariant.isFlagW()) {
                LocalActivity.startActivity(requireContext())
            } else {
                startActivity(Intent(requireActivity(), RecentlyActivity::class.java))
            }
        }

        mDataBinding.d.click {
            startActivity(Intent(requireActivity(), LoveActivity::class.java))
        }

        mDataBinding.e.click {
            // Requires the host to be MainActivity, because of the cast. Flag O selects tab 0,
            // otherwise tab 1 is selected.
            if (AppVariant.isFlagH()) {
                (activity as MainActivity).selectTab(if (AppVariant.isFlagO()) 0 else 1)
            } else {
                startActivity(Intent(requireActivity(), OftenActivity::class.java))
            }
        }

        mDataBinding.b.click {
            // The dialog passes the entered name and a callback. createSheet calls that callback
            // only after a successful insert.
            DialogHelper.showCreateSheetDialog(requireActivity()) { sheetName, onCreate ->
                createSheet(sheetName, onCreate)
            }
        }

        // Under flag J with flag N, the create button, the loved entry and the top title are all
        // hidden. The feedback, about and teenage entries are wired only under flag J.
        if (AppVariant.isFlagJ()) {
            if (AppVariant.isFlagN()) {
                mDataBinding.b.gone()
                mDataBinding.d.gone()
                mDataBinding.root.findViewById<View>(R.id.tv_music_top_title)?.gone()
            }

            mDataBinding.root.findViewById<View>(R.id.ll_feedback_mf)?.click {
                startActivity(Intent(requireContext(), FeedbackActivity::class.java))
            }

            mDataBinding.root.findViewById<View>(R.id.ll_about_mf)?.click {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }

            mDataBinding.root.findViewById<View>(R.id.ll_teenage_mf)?.click {
                TeenageActivity.start(requireActivity())
            }
        } else if (AppVariant.isFlagG() || AppVariant.isFlagW()) {
            // performClick invokes b's listener even while b is gone. This lets the empty-state
            // view open the create dialog after loadSheetData has hidden b.
            mDataBinding.root.findViewById<View>(R.id.ll_new_list)?.click {
                mDataBinding.b.performClick()
            }
        }

        // Opens the sheet screen for the tapped row's SheetEntity.
        sheetAdapter.setOnItemClickListener { adapter, view, position ->
            SheetActivity.start(requireActivity(), sheetAdapter.data[position])
        }

        // Initial load. onResume repeats both loads, so counts refresh after returning from child
        // screens.
        loadSheetData()
        loadCountData()

        if (AppVariant.isFlagH()) {
            // When the channel equals "005", e and the base divider are hidden. Any other channel
            // shows them.
            mDataBinding.e.setVisible(ChannelUtil.getChannel() != "005")
            mDataBinding.root.findViewById<View>(com.cssq.base.R.id.view_divider)?.setVisible(ChannelUtil.getChannel() != "005")
        }
    }

    override fun onResume() {
        super.onResume()

        loadSheetData()
        loadCountData()

        // Only under flag W is this chained call repeated on resume, and it targets the host
        // activity rather than the fragment.
        if (AppVariant.isFlagW()) {
            ImmersionBar.with(requireActivity())
                .statusBarDarkFont(true)
                .init()
        }
    }

    private fun loadCountData() {
        if (AppVariant.isFlagH()) {
            loadLoveData()
            loadRecentlyData()
            showLocalCount()
        }
        if (AppVariant.isFlagI()) {
            loadLoveData()
            loadRecentlyData()
            loadOftenData()
        }
    }

    private fun showLocalCount() {
        // Read from stored settings with a default of 0, so a missing key shows "0".
        val local = AppSettings.get("localnum", 0)
        requireView().findViewById<TextView>(R.id.tv_num3)?.text = local.toString()
    }

    private fun loadLoveData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val list = MusicCollectionRepository.queryAll()
                withContext(Dispatchers.Main) {
                    // Null and empty lists both show "0". A list of 3 items shows "3".
                    if (list != null && list.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.tv_num1)?.text = list.size.toString()
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_num1)?.text = "0"
                    }
                }
            }
        }
    }

    private fun loadOftenData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val tempList = OftenRepository.queryList()
                withContext(Dispatchers.Main) {
                    // tempList is used without a null check, so this branch assumes queryList
                    // returns a non-null list.
                    if (tempList.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.tv_num3)?.text = "0"
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_num3)?.text = tempList.size.toString()
                    }
                }
            }
        }
    }

    private fun loadRecentlyData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val list = RingHistoryRepository.queryAll()
                withContext(Dispatchers.Main) {
                    if (list != null && list.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.tv_num2)?.text = list.size.toString()
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_num2)?.text = "0"
                    }
                }
            }
        }
    }

    private fun loadSheetData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // The query runs on IO, while setList and all visibility changes run on Main.
                val list = SheetRepository.queryAllSheet()
                withContext(Dispatchers.Main) {
                    sheetAdapter.setList(list)

                    // Under flag J, ll_song_list_bg is shown only when at least one sheet exists.
                    if (AppVariant.isFlagJ()) {
                        // 列表为空时显示或隐藏创建列表的样式
                        if (list.isNotEmpty()) {
                            mDataBinding.root.findViewById<ShapeLinearLayout>(R.id.ll_song_list_bg)?.visible()
                        } else {
                            mDataBinding.root.findViewById<ShapeLinearLayout>(R.id.ll_song_list_bg)?.gone()
                        }
                    } else if (AppVariant.isFlagG() || AppVariant.isFlagW()) {
                        // 列表为空时显示或隐藏创建列表的样式
                        if (list.isNotEmpty()) {
                            // Under flags G or W, a non-empty list hides the ll_no_per placeholder
                            // and shows b. An empty list does the reverse.
                            mDataBinding.root.findViewById<View>(R.id.ll_no_per)?.gone()
                            mDataBinding.b.visible()
                        } else {
                            mDataBinding.root.findViewById<View>(R.id.ll_no_per)?.visible()
                            mDataBinding.b.gone()
                        }
                    }
                }
            }
        }
    }

    private fun createSheet(sheetName: String, onCreate: () -> Unit) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // State -1 shows a toast saying at most 15 sheets can be created. State -2 shows a
                // toast saying the name already exists. Any other state counts as success.
                SheetRepository.insertSheet(sheetName) { state ->
                    when (state) {
                        -1 -> {
                            ToastUtils.showShort("最多创建15个歌单")
                        }

                        -2 -> {
                            ToastUtils.showShort("歌单名称已存在")
                        }

                        else -> {
                            // loadSheetData launches its own coroutine, which switches to Main
                            // before updating the adapter. onCreate then runs the dialog's
                            // callback.
                            loadSheetData()
                            onCreate()
                        }
                    }
                }
            }
        }
    }

    private fun deleteSheet(sheetEntity: SheetEntity) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // The delete finishes before the reload is launched, so the refreshed list no
                // longer contains the sheet.
                SheetRepository.deleteSheet(sheetEntity)
                loadSheetData()
            }
        }
    }

    override fun lazyLoadData() {
        // Loads a feed ad into a. The container is shown only on success and hidden on failure.
        adStartFeed(
            container = mDataBinding.a,
            onAdLoaded = {
                mDataBinding.a.visible()
            },
            onAdFailed = {
                mDataBinding.a.gone()
            }
        )
    }

    /**
     * Each call returns a new fragment instance with no arguments.
     */
    class Factory {
        fun newInstance() = MyMusicFragment()
    }
}
