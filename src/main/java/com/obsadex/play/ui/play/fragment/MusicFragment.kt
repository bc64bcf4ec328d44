/*
 * Shows the now-playing screen by observing the player view model's S() stream; for each item it
 * records history, pushes the item into the activity-scoped PlayMusicViewModel, refreshes the like
 * state and updates cover, artist and title. O() values drive seeking on playerView, and title
 * LiveData from PlayMusicViewModel feeds playerView's title. Like clicks insert into or delete
 * from MusicCollectionRepository on an IO coroutine and post RefreshListEvent, while the sheet
 * button opens BottomAddToSheetDialog and inserts the current item into the chosen sheet. Many
 * branches depend on which Variant check is true, so layout ids may be absent, which is why most
 * view lookups are null-checked. initLikeStatus reads S().value, so it is called from the S()
 * observer after an item has arrived.
 */
package com.obsadex.play.ui.play.fragment

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obsadex.play.databinding.FragmentMusicBinding
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.db.table.RingHistoryEntity
import com.obsadex.play.event.LocalMusicEvent
import com.obsadex.play.event.RefreshListEvent
import com.obsadex.play.ui.dialog.BottomAddToSheetDialog
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.play.viewmodel.PlayMusicViewModel
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import unnamed.CrbtHelper
import unnamed.MusicCollectionRepository
import unnamed.OftenRepository
import unnamed.PlayerBinder
import unnamed.RingHistoryRepository
import unnamed.SheetRepository
import unnamed.Variant
import com.gyf.immersionbar.ImmersionBar
import unnamed.click
import unnamed.gone
import unnamed.visible

/**
 * The generic argument leaves the base view model as BaseViewModel<*>; the two view models this
 * screen uses come from the lazy fields below instead.
 */
class MusicFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentMusicBinding>() {

    companion object {

        fun newInstance(): MusicFragment {
            return MusicFragment()
        }
    }

    /**
     * Set to true by localMusic once an event passes its checks; nothing in this class resets it.
     */
    private var localMusicFlag = false
    /**
     * Scoped to this fragment, so each fragment instance gets its own PlayerViewModel; the lazy
     * delays creation until first access.
     */
    private val playerViewModelLazy = lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    /**
     * Scoped to the activity, so other fragments of the same activity asking
     * ViewModelProvider(requireActivity()) share this instance, including the music id and item
     * set here.
     */
    private val playMusicViewModelLazy =
        lazy { ViewModelProvider(requireActivity())[PlayMusicViewModel::class.java] }

    /**
     * Runs on the main thread because it touches views. It acts only when the event reports
     * isLocalMusic and Variant.isA() is false, and then shows iv_like.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun localMusic(event: LocalMusicEvent) {
        LogUtil.d("debug", "event22 = ${event.isLocalMusic}")
        if (!event.isLocalMusic || Variant.isA()) return
        localMusicFlag = true
        val ivLike = mDataBinding.root.findViewById<View>(R.id.iv_like)
        ivLike.visible()
    }

    /**
     * Registers three observers tied to this fragment's lifecycle. In the S() observer, non-null
     * items go to saveHistory, into PlayMusicViewModel and trigger initLikeStatus; the cover,
     * artist and title updates then run even for a null item, using empty text or fallback images.
     */
    override fun initDataObserver() {
        getPlayerViewModelInstance().playingMusicItem.observe(this) { item ->
            // 更新当前音乐ID
            item?.let {
                saveHistory(it)
                LogUtil.d("trace","当前播放的音乐:"+Gson().toJson(it))
                getPlayMusicViewModelInstance().setMusicId(it.musicId)
                getPlayMusicViewModelInstance().setMusicItem(it)
                initLikeStatus()
            }
            // 更新封面
            val currentBinding = mDataBinding
            // Variant.isB() uses icon_music_default as both placeholder and error image; every
            // other variant uses icon_app_logo.
            if (Variant.isB()) {
                Glide.with(this@MusicFragment.requireContext()).load(item?.iconUri ?: "")
                    .error(R.drawable.icon_music_default)
                    .placeholder(R.drawable.icon_music_default).centerCrop()
                    .into(currentBinding.ivCover)
            } else {
                Glide.with(this@MusicFragment.requireContext()).load(item?.iconUri ?: "")
                    .error(R.drawable.icon_app_logo)
                    .placeholder(R.drawable.icon_app_logo).centerCrop()
                    .into(currentBinding.ivCover)
            }

            val artistView = currentBinding.root.findViewById<TextView>(R.id.tvArtist)
            // A null item or artist clears the text instead of leaving the previous song's artist.
            artistView?.text = item?.artist ?: ""

            if (Variant.isC()) {
                // Cleared first so that a null title leaves the view empty rather than stale.
                val textView = currentBinding.root.findViewById<TextView>(com.cssq.base.R.id.tvTitle)
                if (textView != null) {
                    textView.text = ""
                }
                val title = item?.title
                if (title != null) {
                    // Titles of up to 12 characters are shown whole; longer ones keep the first 11
                    // and add three dots, so a 15-character title is shown as 11 characters plus
                    // ..., 14 in all.
                    if (title.length <= 12) {
                        val textView = currentBinding.root.findViewById<TextView>(com.cssq.base.R.id.tvTitle)
                        if (textView != null) {
                            textView.text = title
                        }
                    } else {
                        val textView = currentBinding.root.findViewById<TextView>(com.cssq.base.R.id.tvTitle)
                        if (textView != null) {
                            textView.text = "${title.substring(0, 11)}..."
                        }
                    }
                }
            } else {
                when {
                    Variant.isD() -> {
                        (fv(com.cssq.base.R.id.tvTitle) as TextView).text = item?.title
                        // Reads the boolean is_local from what h() returns for the item; a null
                        // item or null result counts as false. Local items show iv_like and leave
                        // the observer early, other items hide it.
                        val isLocalMusic = item?.extra?.getBoolean("is_local") ?: false
                        if (isLocalMusic) {
                            fv(R.id.iv_like).visible()
                            return@observe
                        }
                        fv(R.id.iv_like).gone()
                    }

                    Variant.isH() -> {
                        val ivCover =
                            currentBinding.root.findViewById<ShapeableImageView>(R.id.iv_cover)
                        if (ivCover != null) {
                            // Loads the icon a second time, into the view found by iv_cover, with
                            // the app-logo fallback; skipped when the layout has no such view.
                            Glide.with(this@MusicFragment.requireContext()).load(item?.iconUri ?: "")
                                .error(R.drawable.icon_app_logo)
                                .placeholder(R.drawable.icon_app_logo).centerCrop()
                                .into(ivCover)
                        }
                    }

                    else -> {
                        val textView = currentBinding.root.findViewById<TextView>(com.cssq.base.R.id.tvTitle)
                        if (textView != null) {
                            // Default branch: a null item or title is shown as empty text.
                            val title = item?.title ?: ""
                            textView.text = title
                        }
                    }
                }
            }
        }
        // Forwards each title the shared PlayMusicViewModel publishes to playerView.
        getPlayMusicViewModelInstance().getTitleLiveData().observe(this) { title ->
            val currentBinding = mDataBinding
            currentBinding.playerView.setTitle(title)
        }
        // Each value is multiplied by 1000 before seekTo, so 42 becomes 42000; nothing is sought
        // while playerView reports it is not playing.
        getPlayerViewModelInstance().playProgress.observe(this) { value ->
            val currentBinding = mDataBinding
            if (currentBinding.playerView.isPlaying) {
                currentBinding.playerView.seekTo(value * 1000L)
            }
        }
    }

    /**
     * Items whose musicId is "-1" are never recorded. Otherwise one lifecycleScope coroutine
     * writes a RingHistoryEntity and then passes the same item to OftenRepository, in that order;
     * the coroutine is cancelled along with the fragment's lifecycle.
     */
    private fun saveHistory(item: MusicItem) {
        if (item.musicId == "-1") return
        lifecycleScope.launch {
            RingHistoryRepository.insert(
                RingHistoryEntity(
                    musicId = item.musicId,
                    title = item.title,
                    artist = item.artist,
                    album = item.album,
                    uri = item.uri,
                    iconUri = item.iconUri,
                    duration = item.duration,
                    playCount = item.playCount
                )
            )
            OftenRepository.insert(item)
        }
    }

    private fun getPlayMusicViewModelInstance(): PlayMusicViewModel {
        return playMusicViewModelLazy.value
    }

    private fun getPlayerViewModelInstance(): PlayerViewModel {
        return playerViewModelLazy.value
    }

    /**
     * Does nothing when the layout lacks iv_like. Otherwise it loads the collected state from
     * MusicCollectionRepository on an IO coroutine, applies it on the main thread and installs the
     * click handler. Because it runs on every S() emission, the click listener is replaced each
     * time rather than stacked.
     */
    private fun initLikeStatus() {
        val ivLike = requireView().findViewById<ImageView>(R.id.iv_like)
        ivLike?.let { imageView ->
            // 检查收藏状态
            CoroutineScope(Dispatchers.IO).launch {
                // The id comes from S().value at the moment the coroutine runs, not from the item
                // that triggered the call; with no current item the query uses an empty id.
                val musicId = getPlayerViewModelInstance().playingMusicItem.value?.musicId ?: ""
                val collection = MusicCollectionRepository.queryOne(musicId)

                withContext(Dispatchers.Main) {
                    // A non-null row means collected; for Variant.isA() the tv_like label mirrors
                    // that state.
                    imageView.isSelected = collection != null
                    if (Variant.isA()) {
                        view?.findViewById<TextView>(R.id.tv_like)?.let {
                            it.text = if (imageView.isSelected) {
                                "取消收藏"
                            } else {
                                "收藏"
                            }
                        }
                    }
                }
            }

            if (Variant.isA()) {
                // For Variant.isA() the text label forwards its clicks to iv_like, so both views
                // share one handler.
                requireView().findViewById<View>(R.id.tv_like)?.setOnClickListener {
                    requireView().findViewById<ImageView>(R.id.iv_like).performClick()
                }
            }
            imageView.setOnClickListener {
                // The selection flips before any IO, so it.isSelected afterwards is the new state:
                // selected means insert, unselected means delete. RefreshListEvent is posted at
                // once, before the database write finishes.
                it.isSelected = !it.isSelected
                val liked = it.isSelected
                EventBus.getDefault().post(RefreshListEvent())
                CoroutineScope(Dispatchers.IO).launch {
                    if (!liked) {
                        // Deletion takes the id stored in PlayMusicViewModel, while insertion
                        // below builds its row from S().value; both are set from the same emission
                        // in initDataObserver.
                        MusicCollectionRepository.delete(
                            getPlayMusicViewModelInstance().getMusicItem()?.musicId ?: ""
                        )
                        withContext(Dispatchers.Main) {
                            if (Variant.isA()) {
                                view?.findViewById<TextView>(R.id.tv_like)?.let {
                                    it.text = "收藏"
                                }
                            } else if (Variant.isE()) {
                                ToastUtil.showShort("取消收藏")
                            } else {
                                ToastUtil.showShort("删除成功")
                            }
                        }
                    } else {
                        // Every field falls back to an empty string or 0 when S() has no value.
                        val entity = MusicCollectionEntity(
                            musicId = getPlayerViewModelInstance().playingMusicItem.value?.musicId ?: "",
                            title = getPlayerViewModelInstance().playingMusicItem.value?.title ?: "",
                            artist = getPlayerViewModelInstance().playingMusicItem.value?.artist ?: "",
                            album = getPlayerViewModelInstance().playingMusicItem.value?.album ?: "",
                            uri = getPlayerViewModelInstance().playingMusicItem.value?.uri ?: "",
                            iconUri = getPlayerViewModelInstance().playingMusicItem.value?.iconUri ?: "",
                            duration = getPlayerViewModelInstance().playingMusicItem.value?.duration ?: 0,
                            playCount = getPlayerViewModelInstance().playingMusicItem.value?.playCount ?: 0
                        )
                        MusicCollectionRepository.insert(entity)
                        withContext(Dispatchers.Main) {
                            if (Variant.isA()) {
                                view?.findViewById<TextView>(R.id.tv_like)?.let {
                                    it.text = "取消收藏"
                                }
                                // Toast wording depends on the Variant; Variant.isA() also
                                // switches the label back.
                                ToastUtil.showShort("收藏成功")
                            } else if (Variant.isE()) {
                                ToastUtil.showShort("收藏成功")
                            } else {
                                ToastUtil.showShort("添加成功")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_music

    override fun initVar() {
        super.initVar()
        // Binds the fragment-scoped PlayerViewModel through PlayerBinder with the context; this
        // access also creates the lazy instance.
        PlayerBinder.bind(requireContext(), getPlayerViewModelInstance())
    }

    override fun initView() {
        view?.run {
            // When ivCrbt exists, its click passes the shared PlayMusicViewModel's music id, or an
            // empty string, to CrbtHelper.openCrbt.
            val ivCrbt = findViewById<ImageView>(R.id.ivCrbt)
            ivCrbt?.let {
                it.click {
                    CrbtHelper.openCrbt(
                        requireActivity(),
                        getPlayMusicViewModelInstance().getMusicItem()?.musicId ?: ""
                    )
                }
            }
        }

        // Back and sheet buttons are wired here only for Variant.isA() or Variant.isI(); variants
        // F and G wire the sheet button in the block below with their own wording.
        if (Variant.isA() || Variant.isI()) {
            requireView().findViewById<View>(R.id.ivBack)?.let {
                it.click {
                    requireActivity().onBackPressed()
                }
            }
            requireView().findViewById<View>(R.id.iv_sheet)?.let {
                it.click {
                    val dialog = BottomAddToSheetDialog(requireActivity())
                    // After a sheet is picked, the current item is copied into a RingtoneBean with
                    // empty links and mp3, isCollected false and the item kept as local, then
                    // inserted on IO. A false result means the song is already in that sheet. With
                    // no current item the block returns early and the dialog stays open.
                    dialog.setSheetSelectCallback { sheet ->
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                val item = getPlayMusicViewModelInstance().getMusicItem() ?: return@withContext
                                val entity = RingtoneBean(
                                    id = item.musicId,
                                    url = item.uri,
                                    iconUrl = item.iconUri,
                                    musicName = item.title,
                                    singer = item.artist,
                                    duration = "",
                                    playCount = "",
                                    desc = item.album,
                                    isCollected = false,
                                    originSong = item
                                )
                                val insertSuccess = SheetRepository.insertMusicToSheet(
                                    sheetId = sheet.id, entity
                                )
                                if (insertSuccess) {
                                    if (Variant.isA() || Variant.isI()) {
                                        ToastUtils.showShort("添加成功")
                                    } else {
                                        ToastUtils.showShort("收藏成功")
                                    }
                                } else {
                                    if (Variant.isA() || Variant.isI()) {
                                        ToastUtils.showShort("重复添加，歌曲已存在")
                                    } else {
                                        ToastUtils.showShort("重复收藏，歌曲已存在")
                                    }
                                }
                                dialog.dismiss()
                            }
                        }
                    }
                    // The dialog is shown only while the activity is not finishing.
                    if (!requireActivity().isFinishing) {
                        dialog.show()
                    }
                }
            }
        }

        // Same flow as the block above; Variant.isF() gets the add wording and Variant.isG() the
        // collect wording.
        if (Variant.isF() || Variant.isG()) {
            requireView().findViewById<View>(R.id.iv_sheet)?.let {
                it.click {
                    val dialog = BottomAddToSheetDialog(requireActivity())
                    dialog.setSheetSelectCallback { sheet ->
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                val item = getPlayMusicViewModelInstance().getMusicItem() ?: return@withContext
                                val entity = RingtoneBean(
                                    id = item.musicId,
                                    url = item.uri,
                                    iconUrl = item.iconUri,
                                    musicName = item.title,
                                    singer = item.artist,
                                    duration = "",
                                    playCount = "",
                                    desc = item.album,
                                    isCollected = false,
                                    originSong = item
                                )
                                val insertSuccess = SheetRepository.insertMusicToSheet(
                                    sheetId = sheet.id, entity
                                )
                                if (insertSuccess) {
                                    if (Variant.isF()) {
                                        ToastUtils.showShort("添加成功")
                                    } else {
                                        ToastUtils.showShort("收藏成功")
                                    }
                                } else {
                                    if (Variant.isF()) {
                                        ToastUtils.showShort("重复添加，歌曲已存在")
                                    } else {
                                        ToastUtils.showShort("重复收藏，歌曲已存在")
                                    }
                                }
                                dialog.dismiss()
                            }
                        }
                    }
                    if (!requireActivity().isFinishing) {
                        dialog.show()
                    }
                }
            }
        }
    }

    /**
     * Left empty: loading is driven by the observers in initDataObserver.
     */
    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; the Variant.isB() chain passes false to statusBarDarkFont, while the others pass
        // statusBarView to statusBarView().
        if (Variant.isB()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        } else {
            ImmersionBar.with(this)
                .statusBarView(mDataBinding.statusBarView)
                .init()
        }
        // Cover rotation runs for every variant not listed here. An animation already attached to
        // ivCover is restarted; otherwise rotate_anim is loaded and started, so later resumes
        // reuse it instead of loading a new one.
        if (!(Variant.isO() || Variant.isP() || Variant.isG() || Variant.isJ() || Variant.isK() ||
                    Variant.isL() || Variant.isH() || Variant.isM() || Variant.isI())
        ) {
            val rotateAnim: Animation? = mDataBinding.ivCover.animation
            if (rotateAnim == null) {
                val animation = AnimationUtils
                    .loadAnimation(requireContext(), R.anim.rotate_anim)
                mDataBinding.ivCover.startAnimation(animation)
            } else {
                rotateAnim.start()
            }
        }
    }

    /**
     * Always true; localMusic only receives EventBus posts while this fragment is registered.
     */
    override fun regEvent(): Boolean {
        return true
    }
}
