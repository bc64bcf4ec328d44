/*
 * Shows the device's scanned local songs in a list, with counters for recent, frequent and liked
 * songs, and hands a chosen list to the player. The base-class hooks split the work: initVar binds
 * the player view model, initView builds the list and bottom bar and wires the clicks, and
 * initDataObserver mirrors the local-music LiveData into the adapter. lazyLoadData scans only when
 * the storage permission is already held; otherwise the scan waits for the permission dialog. Both
 * play paths turn the adapter's song rows into one Playlist, open the player screen and post a
 * LocalMusicEvent 200 ms later.
 */
package com.obsadex.play.ui.local.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.play.databinding.FragmentFreeLocalBinding
import com.obsadex.play.event.LocalMusicEvent
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.local.adapter.LocalAdapter
import com.obsadex.play.ui.local.viewmodel.LocalMusicViewModel
import com.obsadex.play.ui.mine.viewmodel.SongViewModel
import com.obsadex.play.ui.mymusic.activity.LoveActivity
import com.obsadex.play.ui.mymusic.activity.OftenActivity
import com.obsadex.play.ui.mymusic.activity.RecentlyActivity
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.didichuxing.doraemonkit.util.IntentUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PermissionDialogs
import unnamed.PermissionUtils
import unnamed.PlayerBinder
import unnamed.Refreshable
import unnamed.divider
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoin
import unnamed.click
import unnamed.gone
import unnamed.visible

class FreeLocalFragment : AdBaseLazyFragment<LocalMusicViewModel, FragmentFreeLocalBinding>(), Refreshable {

    /**
     * Created in initView and null before that, so every use goes through a safe call, and calls
     * made earlier do nothing.
     */
    private var adapter: LocalAdapter? = null

    // 从组件作用域中获取 SongViewModel
    private val songViewModel: SongViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The Koin lookup runs once, on first use, which is the first onResume through
        // loadCountData.
        getKoin().get(SongViewModel::class, null, null)
    }
    
    /**
     * Obtained with the fragment as the ViewModelProvider owner, so this instance is scoped to the
     * fragment rather than the activity.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }


    private fun initClickListeners() {
        // 存储权限按钮点击事件
        mDataBinding.llStartScanning.click {
            showPermissionDialog()
        }
        // 播放按钮点击事件
        mDataBinding.layoutPlay.click {
            // Ignored when the scanned list is null or empty, so this button never builds an empty
            // playlist.
            if (!mViewModel.getLocalMusicList().value.isNullOrEmpty()) {
                playLocalList()
            }
        }
        // 收藏按钮点击事件
        mDataBinding.layoutLike.click {
            startActivity(Intent(requireContext(), LoveActivity::class.java))
        }
        // 经常播放按钮点击事件
        mDataBinding.layoutOften.click {
            startActivity(Intent(requireActivity(), OftenActivity::class.java))
        }
        // 最近播放按钮点击事件
        mDataBinding.layoutRecent.click {
            startActivity(Intent(requireContext(), RecentlyActivity::class.java))
        }
        // 列表项点击事件
        adapter?.setOnItemClickListener { _, _, position ->
            val listItem = adapter?.data?.getOrNull(position)
            // Only rows of itemType 0 carry a song; taps on any other row type do nothing.
            if (listItem?.itemType == 0) {
                val song = listItem.ringtone
                val list = adapter?.data?.filter { it.itemType == 0 }?.map { it.ringtone!! } ?: emptyList()
                // This is an index into the filtered song list, not the adapter position. If
                // position 0 held a non-song row and songs sat at 1 and 2, tapping position 2
                // gives index 1.
                val currentPosition = list.indexOf(song)
                // 传递音乐列表数据
                playMusicList(song?.id, currentPosition, list)
            }
        }
    }

    private fun loadCountData() {
        // 从 SongViewModel 获取数据统计
        lifecycleScope.launch { 
            songViewModel.loadRecentlyData().collect {
                mDataBinding.tvRecentCount.text = it.toString() 
            }
        }
        lifecycleScope.launch { 
            songViewModel.loadOftenData().collect {
                mDataBinding.tvOftenCount.text = it.toString() 
            }
        }
        lifecycleScope.launch { 
            songViewModel.loadLoveData().collect {
                mDataBinding.tvLoveCount.text = it.toString() 
            }
        }
    }

    /**
     * 播放本地音乐列表
     */
    private fun playLocalList() {
        // 构建播放列表
        val playlistBuilder = Playlist.Builder()
        // This uses the same filter as the item click, so the playlist order matches the song rows
        // shown.
        val list = adapter?.data?.filter { it.itemType == 0 }?.map { it.ringtone!! } ?: emptyList()
        
        // Each song becomes one MusicItem. Duration or play-count strings that are not integers
        // become 0 instead of throwing, and every item is given a Bundle with is_local set to
        // true.
        list.forEach { song ->
            val musicItem = MusicItem.Builder()
                .i(song.id)
                .k(song.musicName)
                .d(song.singer)
                .c(song.desc)
                .f(song.duration.toIntOrNull() ?: 0)
                .autoDuration()
                .j(song.playCount.toIntOrNull() ?: 0)
                .l(song.url)
                .h(song.iconUrl)
                .g(Bundle().apply { putBoolean("is_local", true) })
                .build()
            
            // Items are appended in list order, so a playlist index equals the index in the
            // filtered song list.
            playlistBuilder.append(musicItem)
        }

        // 构建完成后赋值给 playlist
        val playlist = playlistBuilder.build()

        // 设置播放列表并播放
        playerViewModel.setPlaylist(playlist, true)
        // 启动播放页面
        startActivity(Intent(requireContext(), PlayMusicActivity::class.java))
        // The event is queued on the root view's handler and goes out 200 ms after the player
        // screen is requested, not at the same moment.
        mDataBinding.root.postDelayed({
            EventBus.getDefault().post(LocalMusicEvent(true))
        }, 200)

        
    }

    
    /**
     * 播放指定音乐列表
     */
    private fun playMusicList(songId: String?, position: Int, musicList: List<RingtoneBean>) {
        // 构建播放列表
        val playlistBuilder = Playlist.Builder()
        
        // Items are built exactly as in playLocalList, so both play paths produce the same
        // MusicItem for the same song.
        musicList.forEach { song ->
            val musicItem = MusicItem.Builder()
                .i(song.id)
                .k(song.musicName)
                .d(song.singer)
                .c(song.desc)
                .f(song.duration.toIntOrNull() ?: 0)
                .autoDuration()
                .j(song.playCount.toIntOrNull() ?: 0)
                .l(song.url)
                .h(song.iconUrl)
                .g(Bundle().apply { putBoolean("is_local", true) })
                .build()
            
            playlistBuilder.append(musicItem)
        }

        // 构建完成后赋值给 playlist
        val playlist = playlistBuilder.build()

        // 设置播放列表并播放指定位置的音乐
        playerViewModel.setPlaylist(playlist, position, true)
        // 启动播放页面
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null song id is sent as an empty string, so the "ID" extra is always present.
        intent.putExtra("ID", songId ?: "")
        startActivity(intent)
        mDataBinding.root.postDelayed({
            EventBus.getDefault().post(LocalMusicEvent(true))
        }, 200)

    }

    companion object {
        fun newInstance(): FreeLocalFragment {
            val fragment = FreeLocalFragment()
            return fragment
        }
    }
    
    /**
     * Redraws every row from the adapter's current data; nothing is rescanned.
     */
    override fun refreshList() {
        adapter?.notifyDataSetChanged()
    }
    
    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        // An empty list swaps in the shared empty layout and hides the play-all icon. In both
        // cases setList replaces the adapter's data as a whole.
        mViewModel.getLocalMusicList().observe(this) { localList ->
            if (localList.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
                mDataBinding.ivPlayAll.gone()
            } else {
                adapter?.removeEmptyView()
                mDataBinding.ivPlayAll.visible()
            }
            adapter?.setList(localList)
        }
        // 根据当前播放歌曲显示/隐藏底部播放栏
        playerViewModel.playingMusicItem.observe(this) { music ->
            if (music == null) mDataBinding.fragmentContainer.gone() else mDataBinding.fragmentContainer.visible()
        }
    }

    override fun initVar() {
        super.initVar()
        // Connects the fragment-scoped PlayerViewModel through PlayerBinder, using this fragment's
        // context.
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun initView() {

        mDataBinding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        adapter = LocalAdapter()
        mDataBinding.recycleView.adapter = adapter
        mDataBinding.recycleView.divider {
            setDivider(16, true)
        }
        
        // 未授予存储权限时显示空布局
        if (!PermissionUtils.isGranted(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")){
            // Without the write-storage permission, the list is hidden and the scan prompt is
            // shown. lazyLoadData or a granted request turns this around.
            mDataBinding.recycleView.gone()
            mDataBinding.layoutEmpty.visible()
        }

        // The bottom bar is always added here. Whether it shows depends on playingMusicItem, which
        // hides fragmentContainer while nothing is playing.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BottomBarFragment())
            .commit()
        
        // This must come after the adapter is created above, because the item-click listener is
        // set on it.
        initClickListeners()
    }

    override fun lazyLoadData() {
        // The feed ad is requested on every lazy load, whether or not the permission is granted.
        adStartFeed(mDataBinding.flAd)
        if (PermissionUtils.isGranted(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")){
            mDataBinding.recycleView.visible()
            mDataBinding.layoutEmpty.gone()
            // The scan starts here only if the permission is already held. Otherwise it waits
            // until the user taps llStartScanning and grants it.
            mViewModel.scanLocalMusic(requireContext())
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_free_local
    }
    
    /**
     * 显示权限申请对话框
     */
    private fun showPermissionDialog() {
        // Precondition: the host activity must be an AdBaseActivity, or this cast throws
        // ClassCastException.
        val activity = requireActivity() as AdBaseActivity<*, *>
        
        // 显示自定义权限说明对话框
        val permissionDialog = PermissionDialogs.createPermissionDialog(
            title = "存储权限使用说明",
            desc = "为您提供本地歌曲服务",
            activity = activity
        )
        
        // 请求存储权限
        PermissionUtils.request(this)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .onResult { allGranted, grantedList, deniedList ->
                permissionDialog.dismiss()
                // A grant repeats the steps of lazyLoadData. A denial, whether partial or full,
                // leads to the go-to-settings dialog instead.
                if (allGranted) {
                    mDataBinding.recycleView.visible()
                    mDataBinding.layoutEmpty.gone()
                    mViewModel.scanLocalMusic(requireContext())
                } else {
                    // 权限被拒绝，显示设置对话框
                    PermissionDialogs.showGoToSettingsDialog(requireActivity()) {
                        // Opens the system app-details screen for this package, so the user can
                        // grant the permission by hand.
                        startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(requireActivity().packageName))
                    }
                }
            }
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the counts are reloaded each time the fragment returns to the
        // foreground.
        loadCountData()
    }
}
