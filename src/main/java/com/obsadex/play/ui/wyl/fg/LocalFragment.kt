/*
 * Shows the device's songs once the storage permission is held and plays them through a bound
 * player view model. Until then the no-permission panel is shown, and its scan button asks for the
 * permission while an explanation dialog is open. A grant switches to the list and starts the view
 * model's load, and the FINISH state fills the adapter. A refusal offers the app's settings page.
 * A bottom player bar sits in fragmentContainer and is visible only while the player reports a
 * playing item.
 */
package com.obsadex.play.ui.wyl.fg

import android.Manifest
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.didichuxing.doraemonkit.util.IntentUtils
import com.obsadex.play.databinding.FragmentLocalMusicBinding
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.mymusic.adapter.SongRowAdapter
import com.obsadex.play.ui.mymusic.playRingtones
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.wyl.vm.LocalMusicViewModelCopy
import snow.player.lifecycle.PlayerViewModel
import unnamed.LoadState
import unnamed.PermissionDialogs
import unnamed.PermissionUtils
import unnamed.PlayerBinder

/** The local tab of the copy flavours: the device's songs (LocalRingLoader) behind the storage permission. */
class LocalFragment : AdBaseLazyFragment<LocalMusicViewModelCopy, FragmentLocalMusicBinding>() {
    /**
     * Rows are RingtoneBean values already, so the mapping given to SongRowAdapter returns each
     * item unchanged.
     */
    private val adapter = SongRowAdapter<RingtoneBean> { it }
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    override fun getLayoutId() = R.layout.fragment_local_music

    override fun initVar() {
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> play(position) }
        mDataBinding.tvPlayHome.setOnClickListener { play(0) }
        mDataBinding.llStartScanning.setOnClickListener { requestStoragePermission() }
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, BottomBarFragment()).commit()
        // Starts in the no-permission state; lazyLoadData switches to the list if the permission
        // is already held.
        showList(false)
    }

    override fun initDataObserver() {
        mViewModel.loadState.observe(this) {
            // Only a finished load touches the list; INIT and LOADING leave the shown rows as they
            // are.
            if (it != LoadState.FINISH) return@observe
            // The adapter gets a copy, so the next load, which clears localRings first, does not
            // empty the shown rows.
            adapter.setList(mViewModel.localRings.toList())
            if (adapter.data.isEmpty()) adapter.setEmptyView(R.layout.common_empty_layout)
            // The play-all button is hidden when there are no rows, since it plays position 0.
            mDataBinding.tvPlayHome.visibility = if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
        }
        // Null means nothing is playing, so the bottom bar is hidden.
        playerViewModel.playingMusicItem.observe(this) { mDataBinding.fragmentContainer.visibility = if (it == null) View.GONE else View.VISIBLE }
    }

    override fun lazyLoadData() {
        // Only WRITE_EXTERNAL_STORAGE is checked; without it the screen stays as initView left it.
        if (PermissionUtils.isGranted(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) showList(true)
    }

    private fun showList(granted: Boolean) {
        mDataBinding.llMusicList.visibility = if (granted) View.VISIBLE else View.GONE
        mDataBinding.llNoPer.visibility = if (granted) View.GONE else View.VISIBLE
        // Every grant starts a fresh load.
        if (granted) mViewModel.load(requireContext())
    }

    /**
     * Both row taps and the play-all button come here; play-all passes 0, the first shown row.
     */
    private fun play(position: Int) = playRingtones(requireContext(), playerViewModel, adapter.data, position)

    private fun requestStoragePermission() {
        val dialog = PermissionDialogs.createPermissionDialog("存储权限使用说明", "用于获取本地音乐", requireActivity())
        // The explanation dialog is dismissed as soon as any result arrives. On refusal, the
        // settings dialog's action opens this app's details page in system settings, where the
        // permission can be turned on by hand.
        PermissionUtils.request(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).onResult { allGranted, _, _ ->
            dialog.dismiss()
            if (allGranted) showList(true)
            else PermissionDialogs.showGoToSettingsDialog(requireActivity()) {
                startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(requireActivity().packageName))
            }
        }
    }

    companion object {
        fun newInstance() = LocalFragment()
    }
}
