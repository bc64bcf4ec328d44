/*
 * Shows the user's collected songs in a swipe-to-delete list, with layout, colours and labels
 * chosen by the isStyle checks. Every onResume queries the repository on the IO dispatcher and
 * applies the result on the main thread, switching the empty view, list, play-all button and count
 * label. A swipe-menu delete removes the song by musicId and then reloads the list. Tapping a row
 * or play-all turns the adapter's rows into a playlist, passes it to the player view model with a
 * start index, and opens the playback screen.
 */
package com.obsadex.play.ui.mymusic.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityMyMusicListBinding
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.ui.mymusic.adapter.LoveAdapter
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.InsertAdHelper
import unnamed.MusicCollectionRepository
import unnamed.PlayerBinder
import com.yanzhenjie.recyclerview.SwipeMenuItem
import unnamed.isStyleG
import unnamed.isStyleH
import unnamed.isStyleI
import unnamed.isStyleJ
import unnamed.isStyleK
import unnamed.isStyleS
import unnamed.isStyleU
import unnamed.isStyleW
import unnamed.isStyleX
import unnamed.parseColor
import unnamed.parseInt
import unnamed.click
import unnamed.divider
import unnamed.dpToPx
import unnamed.gone
import unnamed.visible

class LoveActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityMyMusicListBinding>() {

    /**
     * The view model is created through ViewModelProvider only on first access, after the activity
     * exists; the delegated playerViewModel property below reads from this lazy value.
     */
    private val playerViewModelLazy = lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    override fun enterLoadInterstitialAd() = true

    override fun getLayoutId(): Int {
        return R.layout.activity_my_music_list
    }

    override fun initDataObserver() {
        // The bottom container is visible only while the observed value is non-null. The fallback
        // style places a BottomBarFragment in that container, so a null emission hides that
        // fragment too.
        playerViewModel.playingMusicItem.observe(this) {
            if (it == null) {
                mDataBinding.mustContainerAny.gone()
            } else {
                mDataBinding.mustContainerAny.visible()
            }
        }
    }

    override fun initView() {
        PlayerBinder.bind(requireContext(), playerViewModel)

        // Styles G and K skip all of this setup. For the other styles the first matching check
        // wins, and only the final fallback attaches a BottomBarFragment.
        if (!isStyleG() && !isStyleK()) {
            if (isStyleS()) {
                ImmersionBar.with(this)
                    .titleBar(R.id.must_back_any)
                    .statusBarDarkFont(true)
                    .init()
            } else if (isStyleW()) {
                InsertAdHelper.showInsertAd(requireActivity())
                ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init()
            } else if (isStyleU()) {
                ImmersionBar.with(this)
                    .titleBar(R.id.titleBar)
                    .statusBarDarkFont(true)
                    .init()
            } else if (isStyleX()) {
                mDataBinding.root.findViewById<ImageView>(R.id.iv_top)?.setImageResource(R.drawable.img_music_love_top)
            } else {
                // commitAllowingStateLoss lets the replace go through even after state was saved,
                // at the cost of not restoring it later.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.must_container_any, BottomBarFragment())
                    .commitAllowingStateLoss()
            }
        }

        // Styles H, G, I, S, U and K share one title, W has its own, and every other style falls
        // back to a third.
        mDataBinding.titleText.text = if (isStyleH() || isStyleG() || isStyleI() || isStyleS() || isStyleU() || isStyleK()) "我的收藏" else if (isStyleW()) "喜欢歌曲" else "我的喜爱"
        if (isStyleI()) {
            mDataBinding.root.findViewById<ImageView>(R.id.iv_top_bg)?.setImageResource(R.drawable.icon_collect_bg)
        }
        mDataBinding.mustBackAny.click {
            finish()
        }
        // Play-all always starts at index 0, and playMusic returns without doing anything when
        // there are no rows.
        mDataBinding.mustPlayAllAny.click {
            playMusic(0)
        }

        val recyclerView = mDataBinding.mustRecyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        // Every style gets exactly one right-side delete item; the branches differ only in
        // drawables, colours and dp values, and the first matching style wins. For example, style
        // G uses 76 and 76 dp, while an unmatched style uses 60 and 60 dp.
        recyclerView.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            val deleteItem = SwipeMenuItem(requireContext())
            if (isStyleG()) {
                deleteItem.setBackgroundColor(parseColor("#FF6969"))
                deleteItem.setWidth(dpToPx(76))
                deleteItem.setHeight(dpToPx(76))
                deleteItem.setImage(R.drawable.ic_item_sheet_delete)
                rightMenu.addMenuItem(deleteItem)
            } else if (isStyleI()) {
                deleteItem.setBackground(R.drawable.ic_item_sheet_delete)
                deleteItem.setWidth(dpToPx(48))
                deleteItem.setHeight(dpToPx(48))
                rightMenu.addMenuItem(deleteItem)
            } else if (isStyleS()) {
                deleteItem.setBackground(R.drawable.ic_item_sheet_delete)
                deleteItem.setWidth(dpToPx(68))
                deleteItem.setHeight(dpToPx(48))
                rightMenu.addMenuItem(deleteItem)
            } else if (isStyleU()) {
                deleteItem.setBackground(R.drawable.ic_item_sheet_delete)
                deleteItem.setWidth(dpToPx(58))
                deleteItem.setHeight(dpToPx(48))
                rightMenu.addMenuItem(deleteItem)
            } else if (isStyleK()) {
                deleteItem.setBackground(R.drawable.ic_item_sheet_delete)
                deleteItem.setWidth(dpToPx(56))
                deleteItem.setHeight(dpToPx(72))
                rightMenu.addMenuItem(deleteItem)
            } else if (isStyleX()) {
                deleteItem.setBackgroundColor(parseColor("#F44B4B"))
                deleteItem.setWidth(dpToPx(60))
                deleteItem.setHeight(dpToPx(48))
                deleteItem.setText("移除")
                deleteItem.setTextColor(parseColor("#FFFFFF"))
                deleteItem.setTextSize(14)
                rightMenu.addMenuItem(deleteItem)
            } else if (isStyleW()) {
                deleteItem.setBackground(R.drawable.shape_sheet_del)
                deleteItem.setImage(R.drawable.ic_item_sheet_delete)
                deleteItem.setWidth(dpToPx(64))
                deleteItem.setHeight(dpToPx(84))
                rightMenu.addMenuItem(deleteItem)
            } else {
                deleteItem.setBackgroundColor(parseColor("#FF4A84"))
                deleteItem.setWidth(dpToPx(60))
                deleteItem.setHeight(dpToPx(60))
                deleteItem.setImage(R.drawable.ic_item_music_sheet_delete)
                rightMenu.addMenuItem(deleteItem)
            }
        }

        // position indexes loveAdapter.data, so it refers to the list last passed to setList. The
        // row disappears only after deleteLove's reload calls setList again.
        recyclerView.setOnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()

            deleteLove(loveAdapter.data[position])
        }

        // The adapter is attached 1000 ms late. The data loaded in onResume has usually reached
        // the adapter by then, so rows appear as soon as it is attached. Dividers are added only
        // for style W (12) and style K (16).
        recyclerView.postDelayed({
            recyclerView.adapter = loveAdapter
            if (isStyleW()) {
                recyclerView.divider { setDivider(12, true) }
            } else if (isStyleK()) {
                recyclerView.divider { setDivider(16, true) }
            }
        }, 1000)
        // The tapped adapter position is used as the playlist start index, so playback begins at
        // the tapped song.
        loveAdapter.setOnItemClickListener { adapter, view, position ->
            playMusic(position)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list and count each time the activity comes back
        // to the foreground.
        loadLoveData()
    }

    private val playerViewModel by playerViewModelLazy

    private val loveAdapter = LoveAdapter()

    /**
     * The delete runs on IO, waits 100 ms and then calls loadLoveData. That method launches its
     * own coroutine to query again and update the views on Main.
     */
    private fun deleteLove(entity: MusicCollectionEntity) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                MusicCollectionRepository.delete(entity.musicId)
                delay(100)
                loadLoveData()
            }
        }
    }

    /**
     * Views are only touched inside the Main block. A null or empty result shows the empty view
     * and hides the list; any other result does the reverse. The adapter receives the result in
     * both cases, so an empty query clears old rows.
     */
    private fun loadLoveData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val list = MusicCollectionRepository.queryAll()
                withContext(Dispatchers.Main) {
                    if (!list.isNullOrEmpty()) {
                        // The count label format depends on the style. With style J, three rows
                        // show as (3). Style G also reveals play-all and uses a different wrapper
                        // around the count.
                        if (isStyleJ()) {
                            mDataBinding.root.findViewById<TextView>(R.id.tv_nums_mf)?.let {
                                it.text = "(${list.size})"
                            }
                        } else if (isStyleG()) {
                            mDataBinding.mustPlayAllAny.visible()
                            mDataBinding.root.findViewById<TextView>(R.id.tv_nums_mf)?.let {
                                it.text = "(共${list.size}首)"
                            }
                        } else if (isStyleS() || isStyleU() || isStyleK() || isStyleX() || isStyleW()) {
                            mDataBinding.mustPlayAllAny.visible()
                        }
                        mDataBinding.mustEmptyView.gone()
                        mDataBinding.mustRecyclerView.visible()
                    } else {
                        // The empty-state image and message depend on the style. Style J resets
                        // the count to (0), and every style that reveals play-all when data exists
                        // hides it again here.
                        mDataBinding.mustEmptyView.visible()
                        if (isStyleH()) {
                            mDataBinding.mustEmptyView.setEmptyImage(R.drawable.image_empty_bg)
                            mDataBinding.mustEmptyView.setEmptyText("暂无数据")
                        } else if (isStyleI()) {
                            mDataBinding.mustEmptyView.setEmptyText("暂无数据")
                        } else if (isStyleG() || isStyleK()) {
                            mDataBinding.mustEmptyView.setEmptyImage(R.drawable.image_empty_bg)
                            mDataBinding.mustEmptyView.setEmptyText("暂无数据")
                            mDataBinding.mustPlayAllAny.gone()
                        } else if (isStyleJ()) {
                            mDataBinding.root.findViewById<TextView>(R.id.tv_nums_mf)?.let {
                                it.text = "(0)"
                            }
                        } else if (isStyleS() || isStyleU() || isStyleX() || isStyleW()) {
                            mDataBinding.mustPlayAllAny.gone()
                        }
                        mDataBinding.mustRecyclerView.gone()
                    }
                    loveAdapter.setList(list)
                }
            }
        }
    }

    /**
     * The playlist is built from getRingtoneList, so the position passed in must be a valid index
     * into that list. An empty list returns before anything is sent to the player.
     */
    private fun playMusic(position: Int) {
        val builder = Playlist.Builder()
        val list = loveAdapter.getRingtoneList()
        if (list.isEmpty()) return

        list.forEach {
            val id = it.id
            val musicName = it.musicName
            val singer = it.singer
            val desc = it.desc
            // Duration and play count become 0 whenever parseInt yields null, so a missing value
            // never stops the build.
            val duration = parseInt(it.duration) ?: 0
            val url = it.url
            val iconUrl = it.iconUrl

            // Each row goes through two chained builder stages, and the second stage continues on
            // the result of the first. Rows are appended in list order, so playlist indices match
            // adapter positions.
            val musicItem = MusicItem.Builder()
                .i(id)
                .k(musicName)
                .d(singer)
                .c(desc)
                .f(duration)
                .autoDuration()
            val playCount = parseInt(it.playCount) ?: 0
            builder.append(
                musicItem.j(playCount)
                    .l(url)
                    .h(iconUrl)
                    .build()
            )
        }
        // The playlist, start index and flag are handed over, and the playback screen opens
        // immediately without waiting for the player.
        playerViewModel.setPlaylist(builder.build(), position, true)

        startActivity(Intent(requireContext(), PlayMusicActivity::class.java))
    }
}
