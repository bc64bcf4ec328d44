/*
 * Holds the shared wiring for stored-song list pages. The constructor binds the player and sets up
 * the list, play-all and the mini-player container. setSongs fills the adapter. A tap converts the
 * adapter's current rows with toBean and hands them, with the tapped position, to playRingtones.
 * Callers build the page in initView and call setSongs afterwards.
 */
package com.obsadex.play.ui.mine.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.ActivityMyMusicListBinding
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.mymusic.playRingtones
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/** The body of a stored-song list on activity_my_music_list: title, back, rows that play, play all, mini player. */
class SongListPage<T>(
    private val activity: AppCompatActivity,
    private val binding: ActivityMyMusicListBinding,
    title: String,
    private val adapter: BaseQuickAdapter<T, *>,
    private val toBean: (T) -> RingtoneBean
) {
    /**
     * Scoped to the activity, so every ViewModelProvider(activity) lookup of PlayerViewModel in it
     * returns this instance.
     */
    private val playerViewModel = ViewModelProvider(activity)[PlayerViewModel::class.java]

    init {
        PlayerBinder.bind(activity, playerViewModel)
        binding.titleText.text = title
        binding.mustBackAny.setOnClickListener { activity.finish() }
        binding.mustRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.mustRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> play(position) }
        // Plays from the first row; on an empty list playRingtones returns at once, and setSongs
        // hides this button anyway.
        binding.mustPlayAllAny.setOnClickListener { play(0) }
        // The bar lives in must_container_any, which the observer below hides while nothing is
        // playing.
        activity.supportFragmentManager.beginTransaction().replace(R.id.must_container_any, BottomBarFragment()).commit()
        playerViewModel.playingMusicItem.observe(activity) {
            binding.mustContainerAny.visibility = if (it == null) View.GONE else View.VISIBLE
        }
    }

    fun setSongs(songs: List<T>) {
        adapter.setList(songs)
        // Both views are toggled together, so an empty list shows the empty view and no play-all
        // button.
        binding.mustEmptyView.visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
        binding.mustPlayAllAny.visibility = if (songs.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Converts the whole current list on each tap, so the playlist matches exactly what the
     * adapter shows.
     */
    private fun play(position: Int) = playRingtones(activity, playerViewModel, adapter.data.map(toBean), position)
}
