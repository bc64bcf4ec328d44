/*
 * Shows the user's saved playlists ("sheets") and lets them create new ones, open the recent and
 * liked lists, or open a single sheet. initView sets up the list and adapter, and the click
 * handlers are bound after that. Every onResume reloads the sheets from SheetRepository on the IO
 * dispatcher, then switches between the empty placeholder, the add-sheet row and the list on the
 * main thread. A bottom player bar lives in a child container that is shown only while
 * PlayerViewModel reports a playing item.
 */
package com.obsadex.play.ui.mymusic

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.play.databinding.FragmentMyPlayListBinding
import com.obsadex.play.ui.mine.activity.CollectionPlayListActivity
import com.obsadex.play.ui.mine.activity.RecentlyPlayListActivity
import com.obsadex.play.ui.mymusic.adapter.MyPlayListAdapter
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.sheet.SheetActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import snow.player.lifecycle.PlayerViewModel
import unnamed.AppConfig
import unnamed.PlayerBinder
import unnamed.DialogHelper
import unnamed.SheetRepository
import unnamed.visible
import unnamed.click
import unnamed.dpToPx
import unnamed.gone

class MyPlayListFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentMyPlayListBinding>() {

    /**
     * Assigned in initView; bindListeners, loadSheetData and the item click handler all read it,
     * so they depend on initView having run first.
     */
    private lateinit var mAdapter: MyPlayListAdapter

    /**
     * Scoped to this fragment; initView binds the player to this instance and initDataObserver
     * watches it.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    companion object {
        fun newInstance() = MyPlayListFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_play_list
    }

    override fun initDataObserver() {
        // The bottom bar is only shown while a music item is playing
        playerViewModel.playingMusicItem.observe(this, {
            if (it == null) {
                mDataBinding.fragmentContainer.gone()
            } else {
                mDataBinding.fragmentContainer.visible()
            }
        })
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(com.cssq.base.R.id.tv_title).init()
        PlayerBinder.bind(requireContext(), playerViewModel)

        // replace rather than add, so running initView again swaps the bottom bar instead of
        // stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BottomBarFragment())
            .commit()

        mDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // A transparent divider acts as spacing (10dp on large screens, 15dp otherwise), and
            // showLastDivider adds that gap after the last row too.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .color(Color.TRANSPARENT)
                    .size(
                        if (AppConfig.isLargeScreen()) dpToPx(10) else dpToPx(15)
                    ).showLastDivider().build()
            )
        }

        mAdapter = MyPlayListAdapter()
        mDataBinding.recyclerView.adapter = mAdapter

        // Must come after the adapter is assigned, since bindListeners registers the item click
        // listener on mAdapter.
        bindListeners()
    }

    override fun lazyLoadData() {
        if (AppConfig.showAd()) {
            adStartFeed(mDataBinding.flAd)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up sheets created or changed on other screens when the
        // user returns here.
        loadSheetData()
    }

    fun bindListeners() {
        val binding = mDataBinding
        binding.tvAddSheet.click {
            DialogHelper.showCreateSheetDialog(requireActivity())
            { sheetName: String, callback: () -> Unit ->
                createSheet(sheetName, callback)
            }
        }

        // The whole row forwards to tvAddSheet, so both open the same create-sheet dialog.
        binding.llAddSheet.click {
            binding.tvAddSheet.performClick()
        }

        // The safe call means no listener is set if the inflated view has no such id.
        requireView().findViewById<View>(R.id.rl_recently)?.setOnClickListener {
            startActivity(Intent(requireContext(), RecentlyPlayListActivity::class.java))
        }
        requireView().findViewById<View>(R.id.rl_like)?.setOnClickListener {
            startActivity(Intent(requireContext(), CollectionPlayListActivity::class.java))
        }

        // Only rows of itemType 0 with a non-null sheet open SheetActivity; a tap on a row of any
        // other type, or with a null sheet, does nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            val playItem = mAdapter.data[position]
            val item = playItem.sheet
            if (playItem.itemType == 0 && item != null) {
                SheetActivity.start(requireActivity(), item)
            }
        }
    }

    /**
     * The query runs on the IO dispatcher, and all view changes are switched back to the main
     * thread.
     */
    private fun loadSheetData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val allSheet = SheetRepository.queryAllSheet()
                withContext(Dispatchers.Main) {
                    // With no sheets and ads on, the placeholder stays hidden and only the
                    // add-sheet row shows; with ads off, the empty placeholder shows instead.
                    if (allSheet.isEmpty()) {
                        if (AppConfig.showAd()) {
                            mDataBinding.llEmpty.gone()
                            mDataBinding.llAddSheet.visible()
                            mDataBinding.recyclerView.gone()
                        } else {
                            mDataBinding.llEmpty.visible()
                            mDataBinding.llAddSheet.gone()
                            mDataBinding.recyclerView.gone()
                            adStartFeed(mDataBinding.flAd)
                        }
                    } else {
                        // Any non-empty result replaces the adapter data and shows both the list
                        // and the add-sheet row.
                        mAdapter.setData(allSheet)
                        mDataBinding.llEmpty.gone()
                        mDataBinding.llAddSheet.visible()
                        mDataBinding.recyclerView.visible()
                    }
                }
            }
        }
    }

    /**
     * insertSheet reports -2 when the name already exists and -1 when the 15-sheet limit is
     * reached; the callback runs only on any other result, after a reload starts.
     */
    private fun createSheet(sheetName: String, callback: () -> Unit) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SheetRepository.insertSheet(sheetName) {
                    when (it) {
                        -2 -> {
                            ToastUtils.showShort("歌单名称已存在")
                        }

                        -1 -> {
                            ToastUtils.showShort("最多创建15个歌单")
                        }

                        else -> {
                            // loadSheetData launches its own coroutine, so the list refresh runs
                            // separately from this insert callback.
                            loadSheetData()
                            callback.invoke()
                        }
                    }
                }
            }
        }
    }

}
