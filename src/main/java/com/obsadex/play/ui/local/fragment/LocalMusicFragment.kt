/*
 * Shows the device's local music list, gated on the storage write permission, and starts playback
 * from it. initVar hands the fragment's player view model to PlayerBinder. initView sets
 * up the per-variant top bar, the list spacing, the adapter, the no-permission state and the click
 * handlers. lazyLoadData loads music through mViewModel or shows a feed ad, and the list observer
 * pushes results into the adapter. Both play paths turn type-0 rows into a Playlist for
 * playerViewModel, open PlayMusicActivity, and post a LocalMusicEvent 200 ms later.
 */
package com.obsadex.play.ui.local.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.play.databinding.FragmentLocalMusicBinding
import com.obsadex.play.event.LocalMusicEvent
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.local.adapter.LocalAdapter
import com.obsadex.play.ui.local.viewmodel.LocalMusicViewModel
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.didichuxing.doraemonkit.util.IntentUtils
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.FlavorConfig
import unnamed.LocalItem
import unnamed.PlayerBinder
import unnamed.PermissionDialogs
import unnamed.PermissionUtils
import unnamed.Refreshable
import org.greenrobot.eventbus.EventBus
import unnamed.click
import unnamed.dpToPx
import unnamed.gone
import unnamed.visible

/**
 * Implementing Refreshable lets an outside caller redraw the current rows through refreshList
 * without reloading them.
 */
class LocalMusicFragment :
    AdBaseLazyFragment<LocalMusicViewModel, FragmentLocalMusicBinding>(), Refreshable {

    /**
     * The adapter is only created in initView, and every use goes through a safe call, so earlier
     * calls do nothing.
     */
    private var adapter: LocalAdapter? = null
    /**
     * Because the provider is scoped to this fragment, it gets its own instance, created on first
     * access.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    companion object Factory {

        fun newInstance(): LocalMusicFragment = LocalMusicFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_local_music

    /**
     * This does nothing while the adapter is still null.
     */
    override fun refreshList() {
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        // An empty result shows the shared empty layout and hides the play-all button, and a
        // non-empty one does the reverse. setList runs in both cases, so an empty load also clears
        // the old rows.
        mViewModel.getLocalMusicList().observe(this) { value: List<LocalItem> ->
            if (value.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
                mDataBinding.tvPlayHome.gone()
            } else {
                adapter?.removeEmptyView()
                mDataBinding.tvPlayHome.visible()
            }

            adapter?.setList(value)
            // For 12 items this shows "（共12首）". The view comes from the base library's id and may
            // be absent, hence the nullable text assignment.
            if (FlavorConfig.variantC()) {
                val tvNumber = mDataBinding.root.findViewById<TextView>(com.cssq.base.R.id.tv_number)
                tvNumber?.text = "（共${value.size}首）"
            }
        }
        // The container holding the bottom bar is hidden whenever the observed value is null and
        // shown otherwise.
        playerViewModel.playingMusicItem.observe(this) { item ->
            if (item == null) {
                mDataBinding.fragmentContainer.gone()
            } else {
                mDataBinding.fragmentContainer.visible()
            }
        }
    }

    override fun initVar() {
        super.initVar()
        // The lazy playerViewModel is first created here, so the initializer and the play methods
        // share one instance.
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun initView() {
        // Some variants get a back button that finishes the host activity. All variants except W
        // and the two back-button ones get padding for the status bar view.
        if (FlavorConfig.variantQ()) {
            val immersionBar = ImmersionBar.with(this, false)
            immersionBar.statusBarDarkFont(false)
            immersionBar.init()
            fv(R.id.iv_back).click {
                requireActivity().finish()
            }

        } else if (FlavorConfig.variantX()) {
            fv(R.id.iv_back).click {
                requireActivity().finish()
            }

        } else if (!FlavorConfig.variantW()) {
            ImmersionBar.with(this).titleBar(mDataBinding.statusBarView).init()
        }
        val recyclerView = mDataBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Only the divider spacing depends on the variant. For example, variants C, L and W get 12
        // dp.
        recyclerView.addItemDecoration(
            if (FlavorConfig.variantC() || FlavorConfig.variantL() || FlavorConfig.variantW()) {
                HorizontalDividerItemDecoration.Builder(requireContext()).color(Color.TRANSPARENT).size(dpToPx(12)).showLastDivider().build()
            } else if (FlavorConfig.variantM()) {
                HorizontalDividerItemDecoration.Builder(requireContext()).color(Color.TRANSPARENT).size(dpToPx(8)).showLastDivider().build()
            } else if (FlavorConfig.variantI()) {
                HorizontalDividerItemDecoration.Builder(requireContext()).color(Color.TRANSPARENT).size(dpToPx(24)).showLastDivider().build()
            } else if (FlavorConfig.variantQ() || FlavorConfig.variantU()) {
                HorizontalDividerItemDecoration.Builder(requireContext()).color(Color.TRANSPARENT).size(dpToPx(10)).showLastDivider().build()
            } else if (FlavorConfig.variantQ()) {
                HorizontalDividerItemDecoration.Builder(requireContext()).color(Color.TRANSPARENT).size(dpToPx(16)).showLastDivider().build()
            } else {
                HorizontalDividerItemDecoration.Builder(requireContext()).color(Color.TRANSPARENT).size(dpToPx(16)).showLastDivider().build()
            }
        )
        adapter = LocalAdapter()
        recyclerView.adapter = adapter

        // The permission is checked synchronously here, and without it the list is swapped for the
        // no-permission layout. lazyLoadData and the permission result undo this swap once access
        // is granted.
        val writePermission = PermissionUtils.isGranted(
            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (!writePermission) {
            if (FlavorConfig.variantJ()) {
                val ivLocalMf = mDataBinding.root.findViewById<ImageView>(R.id.iv_local_mf)
                if (ivLocalMf != null) {
                    ivLocalMf.gone()
                }
            }
            mDataBinding.llMusicList.gone()
            mDataBinding.llNoPer.visible()
            if (FlavorConfig.variantS()) {
                mDataBinding.tvPlayHome.gone()
            }
        }

        // The bottom bar child fragment is placed into fragmentContainer only for variants other
        // than C, Q, X and W.
        if (!FlavorConfig.variantC() && !FlavorConfig.variantQ() && !FlavorConfig.variantX() && !FlavorConfig.variantW()) {
            childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, BottomBarFragment()).commit()
        }

        mDataBinding.llStartScanning.click {
            // These variants ask for the permission directly. The others first show a reward video
            // and request the permission only from its close callback.
            if (FlavorConfig.variantI() || FlavorConfig.variantS() || FlavorConfig.variantV() || FlavorConfig.variantU() || FlavorConfig.variantX() || FlavorConfig.variantE()) {
                requestStoragePermission()
            } else {
                startRewardVideoAD(adCloseCallBack = {

                    requestStoragePermission()

                })
            }

        }

        mDataBinding.tvPlayHome.click {
            playAllLocalMusic()
        }

        // Only type-0 rows are playable. Other rows and out-of-range positions return early.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.data?.getOrNull(position) ?: return@setOnItemClickListener
            if (item.itemType != 0) return@setOnItemClickListener
            // The playlist holds only type-0 rows, in adapter order. So the start index counts
            // within that filtered list: with a header at adapter position 0 and songs at
            // positions 1 to 3, clicking position 2 gives index 1.
            val audioList = adapter?.data?.filter { it.itemType == 0 }?.map { it.ringtone!! }.orEmpty()
            val ringtone = item.ringtone
            // The clicked ringtone is in the filtered list, so indexOf finds it. If several
            // entries are equal, the first one wins.
            val index = audioList.indexOf(ringtone)
            playFromPosition(ringtone?.id, index, audioList)
        }
    }

    /**
     * Songs are only loaded when the permission is granted. Otherwise flAd is filled with a feed
     * ad instead.
     */
    override fun lazyLoadData() {
        val writePermission = PermissionUtils.isGranted(
            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (writePermission) {
            if (FlavorConfig.variantJ()) {
                val ivLocalMf = mDataBinding.root.findViewById<ImageView>(R.id.iv_local_mf)
                if (ivLocalMf != null) {
                    ivLocalMf.visible()
                }
            }
            mDataBinding.llMusicList.visible()
            mDataBinding.llNoPer.gone()
            mViewModel.scanLocalMusic(requireContext())
        } else {
            // 加载信息流广告
            adStartFeed(mDataBinding.flAd)
        }
    }

    /**
     * Every type-0 row in the adapter is queued in order. Duration or play count strings that are
     * not numbers become 0, so "" gives 0. Each item carries an extras Bundle with is_local set to
     * true.
     */
    private fun playAllLocalMusic() {
        val audioList = adapter?.data?.filter { it.itemType == 0 }?.map { it.ringtone!! }.orEmpty()
        val playlistBuilder = Playlist.Builder()
        for (song in audioList) {
            val metadata = MusicItem.Builder().i(song.id).k(song.musicName).d(song.singer).c(song.desc)
                .f(song.duration.toIntOrNull() ?: 0).autoDuration()
            val musicItem = metadata.j(song.playCount.toIntOrNull() ?: 0).l(song.url)
                .h(song.iconUrl).g(Bundle().apply { putBoolean("is_local", true) }).build()
            playlistBuilder.append(musicItem)
        }
        val playlist = playlistBuilder.build()

        // The playlist is handed to the player before PlayMusicActivity is started.
        playerViewModel.setPlaylist(playlist, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        startActivity(intent)

        // 延迟200毫秒后再通知已播放
        mDataBinding.root.postDelayed({
            // 发送事件：已从本地界面播放音乐
            EventBus.getDefault().post(LocalMusicEvent(true))
        }, 200)
    }

    /**
     * This builds the playlist the same way as playAllLocalMusic, and also passes the start
     * position. The clicked id goes into the "ID" extra, or an empty string when it is null.
     */
    private fun playFromPosition(id: String?, position: Int, playList: List<RingtoneBean>) {
        val playlistBuilder = Playlist.Builder()
        for (song in playList) {
            val metadata = MusicItem.Builder().i(song.id).k(song.musicName).d(song.singer).c(song.desc)
                .f(song.duration.toIntOrNull() ?: 0).autoDuration()
            val musicItem = metadata.j(song.playCount.toIntOrNull() ?: 0).l(song.url)
                .h(song.iconUrl).g(Bundle().apply { putBoolean("is_local", true) }).build()
            playlistBuilder.append(musicItem)
        }

        val playlist = playlistBuilder.build()

        playerViewModel.setPlaylist(playlist, position, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", id ?: "")
        startActivity(intent)

        // 延迟200毫秒后再通知已播放
        mDataBinding.root.postDelayed({
            // 发送事件：已从本地界面播放音乐
            EventBus.getDefault().post(LocalMusicEvent(true))
        }, 200)
    }

    /**
     * The dialog title and description vary by variant. The dialog is created before the request
     * and dismissed in the result callback whatever the outcome.
     */
    private fun requestStoragePermission() {
        val title = when {
            FlavorConfig.variantS() || FlavorConfig.variantE() -> "存储权限使用说明"
            else -> "存储权限使用说明："
        }
        val desc = when {
            FlavorConfig.variantG() -> "为您提供本地铃声服务"
            FlavorConfig.variantI() || FlavorConfig.variantS() || FlavorConfig.variantU() || FlavorConfig.variantX() || FlavorConfig.variantE() -> "为您提供本地歌曲服务"
            else -> "用于获取本地音乐"
        }
        val permissionDialog = PermissionDialogs.createPermissionDialog(
            title, desc, requireActivity() as AdBaseActivity<*, *>
        )
        PermissionUtils.request(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onResult { allGranted, grantedList, deniedList ->
                // 权限请求结束后，关闭提示框
                permissionDialog.dismiss()
                // When granted, this makes the same view switch and load as lazyLoadData. When
                // denied, a dialog offers to open this app's details page in system settings.
                if (allGranted) {
                    if (FlavorConfig.variantJ()) {
                        val ivLocalMf = mDataBinding.root.findViewById<ImageView>(R.id.iv_local_mf)
                        if (ivLocalMf != null) {
                            ivLocalMf.visible()
                        }
                    }
                    mDataBinding.llMusicList.visible()
                    mDataBinding.llNoPer.gone()
                    mViewModel.scanLocalMusic(requireContext())
                } else {
                    PermissionDialogs.showGoToSettingsDialog(
                        requireActivity(), onGoToSettings = {
                            startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(requireActivity().packageName))

                        }
                    )
                }
            }
    }
}
