/*
 * Drives the full player screen from a PlayerViewModel. initVar binds the view model and keeps the
 * caller's song id, initView wires the controls, and initDataObserver keeps the title, times, seek
 * bar, like icon and play button in step with the playing song. The seek bar and the progress
 * observer share the seeking flag, so progress pushed from the player is dropped while the user
 * drags. The companion gives helper listeners that take this activity access to its view model,
 * current-song reader, mode icon and time label.
 */
package com.obsadex.play.ui.play.activity

import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.obsadex.play.databinding.ActivityPlayMusicBinding
import com.obsadex.play.event.RefreshListEvent
import com.obsadex.play.ui.dialog.BottomAddToSheetDialog
import com.obsadex.play.ui.play.adapter.RingListAdapter
import com.obsadex.play.ui.play.adapter.RingListModel
import com.obsadex.play.ui.play.fragment.MusicFragment
import com.obsadex.play.ui.play.viewmodel.PlayMusicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import snow.player.PlayMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import unnamed.AppVariant
import unnamed.LikeStyle
import unnamed.MusicCollectionRepository
import unnamed.PlayerBinder

/**
 * The player screen: MusicFragment in the pager, title and artist, like, add to sheet, the seek bar
 * with its times, play mode, previous/play/next and the play list panel. The extra "ID" names the
 * song the caller started.
 */
class PlayMusicActivity : AdBaseActivity<BaseViewModel<*>, ActivityPlayMusicBinding>() {

    /**
     * Entry points for helper listeners built with this activity; playModeIcon is private, so they
     * can reach it only through here.
     */
    companion object {
        fun playerViewModel(activity: PlayMusicActivity) = activity.playerViewModel
        fun currentPlayer(activity: PlayMusicActivity) = activity.playerManager
        fun playModeIcon(activity: PlayMusicActivity) = activity.playModeIcon()
        /**
         * Sets the elapsed-time label from a seek-bar value, which formatTime reads as seconds.
         */
        fun onProgressChanged(activity: PlayMusicActivity, progress: Int) {
            activity.mDataBinding.currentTimeText.text = formatTime(progress)
        }

        /**
         * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
         */
        fun formatTime(seconds: Int) = "%02d:%02d".format(seconds / 60, seconds % 60)
    }

    /** The current song as the like and sheet helpers ask for it. */
    inner class PlayerManager {
        /**
         * Null until the view model holds a playing song.
         */
        fun playingMusicItem(): MusicItem? = playerViewModel.playingMusicItem.value
    }

    /**
     * Lazy, so ViewModelProvider is asked only once the activity is in use, not while the object
     * is being constructed.
     */
    val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    val playerManager = PlayerManager()
    private val playMusicViewModel by lazy { ViewModelProvider(this)[PlayMusicViewModel::class.java] }
    /**
     * True while the user drags the seek bar; the progress observer skips updates then.
     */
    private var seeking = false

    override fun getLayoutId() = R.layout.activity_play_music

    override fun initVar() {
        PlayerBinder.bind(this, playerViewModel)
        // Without the extra, the stored id stays empty.
        intent.getStringExtra("ID")?.let { playMusicViewModel.setMusicId(it) }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarView(mDataBinding.statusBarView).statusBarDarkFont(false).init()
        mDataBinding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int): Fragment = MusicFragment.newInstance()
        }
        mDataBinding.backButton.setOnClickListener { finish() }
        mDataBinding.previousButton.setOnClickListener { playerViewModel.skipToPrevious() }
        mDataBinding.playButton.setOnClickListener { playerViewModel.playPause() }
        mDataBinding.nextButton.setOnClickListener { playerViewModel.skipToNext() }
        val modeIcon = ImageToggleClickListener(mDataBinding.typeButton, this)
        mDataBinding.typeButton.setOnClickListener {
            val modes = PlayMode.values()
            // Steps to the next PlayMode in declared order, wrapping from the last back to the
            // first, and then lets the toggle listener redraw the icon.
            playerViewModel.setPlayMode(modes[(playerViewModel.playMode.ordinal + 1) % modes.size])
            modeIcon(it)
        }
        // Shows the icon of the mode the player is already in when the screen opens.
        mDataBinding.typeButton.setImageResource(playModeIcon())
        mDataBinding.likeButton.setOnClickListener {
            // The state flips and the icon redraws at once, before the stored like changes on the
            // IO thread, and EventBus subscribers are told through RefreshListEvent.
            it.isSelected = !it.isSelected
            showLikeIcon()
            EventBus.getDefault().post(RefreshListEvent())
            lifecycleScope.launch(Dispatchers.IO) {
                // Which of the two helpers runs depends only on these three variant checks.
                if (AppVariant.isTvLikeVariant() || AppVariant.isIvLikeVariant() || AppVariant.isTwoLineLikeVariant()) {
                    collectToggleCoroutine(it, this@PlayMusicActivity)
                } else {
                    collectToggleWithToastCoroutine(it, this@PlayMusicActivity)
                }
            }
        }
        mDataBinding.sheetButton.setOnClickListener {
            val dialog = BottomAddToSheetDialog(this)
            dialog.setSheetSelectCallback(if (likeStyled()) SheetDialogSelectListener(this, dialog) else SheetSelectListener(this, dialog))
            // Skipped while finishing, so no dialog window is attached to an activity that is
            // going away.
            if (!isFinishing) dialog.show()
        }
        mDataBinding.listButton.setOnClickListener { showPlayList() }
        val seekTo = PlayerSeekListener(this)
        val progressChanged = ProgressChangeListener(this)
        mDataBinding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags reach the listener; progress set by the observer below is ignored
                // here.
                if (fromUser) progressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { seeking = true }

            // The player is sought once, on release, to where the thumb was left; clearing seeking
            // first lets observer updates resume.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                seekTo(seekBar.progress)
            }
        })
    }

    override fun initDataObserver() {
        playerViewModel.playingMusicItem.observe(this) { item ->
            mDataBinding.titleText.text = item?.title ?: ""
            mDataBinding.artistText.text = item?.artist ?: ""
            // Max and progress use the same unit as playProgress, which formatTime reads as
            // seconds; with no song they read 0 and "00:00".
            mDataBinding.progressBar.max = item?.duration ?: 0
            mDataBinding.endTimeText.text = formatTime(item?.duration ?: 0)
            // No like lookup is made without a song.
            item ?: return@observe
            lifecycleScope.launch(Dispatchers.IO) {
                // The like state is read off the main thread; the button's selected state and its
                // icon are set back on Main.
                if (likeStyled()) {
                    LikeStateLoader(item, this@PlayMusicActivity).load()
                } else {
                    val entity = MusicCollectionRepository.queryOne(item.musicId)
                    withContext(Dispatchers.Main) { setSelectedCoroutine(mDataBinding.likeButton, entity) }
                }
                withContext(Dispatchers.Main) { showLikeIcon() }
            }
        }
        // Updates are dropped during a drag so the thumb is not pulled back under the finger.
        playerViewModel.playProgress.observe(this) { seconds ->
            if (seeking) return@observe
            mDataBinding.progressBar.progress = seconds
            mDataBinding.currentTimeText.text = formatTime(seconds)
        }
        playerViewModel.isPlaying.observe(this) {
            mDataBinding.playButton.setImageResource(if (it) R.drawable.icon_play_pause else R.drawable.icon_play_start)
        }
    }

    /** Flavours with a like style use the style-aware like and sheet helpers. */
    private fun likeStyled() = LikeStyle.isStyleOne() || LikeStyle.isStyleTwo() || LikeStyle.isStyleThree() || LikeStyle.isStyleFour()

    fun getCollectIconRes() = if (mDataBinding.likeButton.isSelected) R.drawable.icon_play_liked else R.drawable.icon_play_like

    /**
     * The icon sits above the text and is redrawn each time the selected state changes.
     */
    private fun showLikeIcon() = mDataBinding.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, getCollectIconRes(), 0, 0)

    /**
     * Any mode other than LOOP and SHUFFLE falls to the loop icon.
     */
    private fun playModeIcon() = when (playerViewModel.playMode) {
        PlayMode.LOOP -> R.drawable.icon_play_mode_single
        PlayMode.SHUFFLE -> R.drawable.icon_play_mode_random
        else -> R.drawable.icon_play_mode_loop
    }

    /** The play list panel: the songs of the current play list, the playing one marked; a tap plays a row. */
    private fun showPlayList() {
        // With no play list yet, no panel opens.
        val playlist = playerViewModel.playlist ?: return
        val current = playerViewModel.playingMusicItem.value?.musicId
        val adapter = RingListAdapter()
        // Rows are marked by musicId, so every row that shares the playing song's id is marked;
        // with nothing playing, none are.
        adapter.setList(playlist.allMusicItem.map { RingListModel(it, it.musicId == current) })
        val dialog = BottomSheetDialog(this)
        // Hands the same play list back with the tapped position, then closes the panel.
        adapter.setOnItemClickListener { _, _, position ->
            playerViewModel.setPlaylist(playlist, position, true)
            dialog.dismiss()
        }
        // The panel is a bare RecyclerView built in code, with no layout file.
        dialog.setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@PlayMusicActivity)
            this.adapter = adapter
        })
        dialog.show()
    }
}
