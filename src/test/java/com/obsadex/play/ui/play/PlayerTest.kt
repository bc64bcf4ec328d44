/*
 * Robolectric tests for playback. They cover the category song list opening the player, the player
 * and the mini bar following the current song, likes and plays reaching the love, recent and often
 * lists, and the play-mode button's cycle. Each test starts a MusicServer and sets PLAYLIST_LOOP;
 * the mode test expects the cycle to come back to that mode after three taps. The songList
 * activity is built lazily on first use and then shared within one test. tap() drives its item
 * listener and opens the player from the intent it started, and myList() opens a list page and
 * returns its adapter data for comparison.
 */
package com.obsadex.play.ui.play

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.obsadex.play.StartUp
import com.obsadex.play.databinding.ActivityMyMusicListBinding
import com.obsadex.play.repository.NetConfig
import com.obsadex.play.server.MusicServer
import com.obsadex.play.ui.home.activity.HomeTypeActivity
import com.obsadex.play.ui.mymusic.activity.LoveActivity
import com.obsadex.play.ui.mymusic.activity.OftenActivity
import com.obsadex.play.ui.mymusic.activity.RecentlyActivity
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.play.fragment.MusicFragment
import com.obsadex.play.base.BusinessBaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.db.table.OftenEntity
import com.obsadex.play.db.table.RingHistoryEntity
import unnamed.SongListEntity
import com.obsadex.play.db.daobase.AppDatabase
import com.obsadex.play.ui.wyl.fg.PublicListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.BuildFlavor
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val server = MusicServer()

    @Before fun setUp() {
        server.start(0)
        NetConfig.baseUrl = server.baseUrl
        PlayerViewModel().setPlayMode(PlayMode.PLAYLIST_LOOP)
    }

    @After fun tearDown() = server.stop()

    /**
     * Moves the main looper clock forward by the given seconds and runs what falls due. The
     * progress checks treat this as elapsed playback time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * A SwipeRecyclerView wraps its adapter, so originAdapter is read to reach the
     * BaseQuickAdapter. The result is the adapter's data list, not its views.
     */
    private fun rows(list: RecyclerView) = (((list as? SwipeRecyclerView)?.originAdapter ?: list.adapter) as BaseQuickAdapter<*, *>).data

    private val songList by lazy {
        // Opens the "hot" category once per test instance. The idles and the settle around it let
        // the list load before songs() reads it.
        Robolectric.buildActivity(HomeTypeActivity::class.java, Intent().putExtra("type", "hot")).setup().get()
            .also { idle(1); StartUp.settle(); idle(1) }
    }

    private fun songs(): List<RingtoneBean> = rows(songList.findViewById(R.id.recycler_view))
        .mapNotNull { (it as SongListEntity).ringtone }

    /** Taps a row of the category list and opens the player screen it asks for. */
    private fun tap(index: Int): PlayMusicActivity {
        // Calls the item listener directly instead of clicking a view, so no layout is needed. The
        // started intent is consumed here and must carry the tapped song's id as "ID".
        val list = songList.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, index)
        val intent = shadowOf(songList).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, intent.component!!.className)
        assertEquals(songs()[index].id, intent.getStringExtra("ID"))
        return open(PlayMusicActivity::class.java, intent)
    }

    /**
     * An empty Intent is used when the caller has no extras to pass.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { StartUp.settle(800) }

    /**
     * Accepts only pages bound to ActivityMyMusicListBinding, so mustRecyclerView exists. The idle
     * and settle give the page's stored list time to load.
     */
    private fun myList(cls: Class<out BusinessBaseActivity<*, ActivityMyMusicListBinding>>) =
        open(cls).also { idle(2); StartUp.settle(300) }.mDataBinding.mustRecyclerView.let(::rows)

    @Test fun tappedSongPlaysWithProgressPauseAndNext() {
        val songs = songs()
        // Next and previous need at least two songs.
        assertTrue(songs.size >= 2)
        val player = tap(0)
        val b = player.mDataBinding
        assertTrue(player.supportFragmentManager.fragments.any { it is MusicFragment })
        assertEquals(songs[0].musicName, b.titleText.text.toString())
        // The start value is read rather than assumed to be 0, since playback may already have
        // advanced.
        val start = b.progressBar.progress
        idle(3)
        assertEquals(start + 3, b.progressBar.progress)
        assertEquals(PlayMusicActivity.formatTime(start + 3), b.currentTimeText.text.toString())
        // The first tap pauses, so two idle seconds leave the progress unchanged. The second tap
        // resumes, and one more second adds 1.
        b.playButton.performClick()
        idle(2)
        assertEquals(start + 3, b.progressBar.progress)
        b.playButton.performClick()
        idle(1)
        assertEquals(start + 4, b.progressBar.progress)
        b.nextButton.performClick()
        assertEquals(songs[1].musicName, b.titleText.text.toString())
        // Moving to the next song resets the elapsed time.
        assertEquals("00:00", b.currentTimeText.text.toString())
        b.previousButton.performClick()
        assertEquals(songs[0].musicName, b.titleText.text.toString())
        assertEquals("03:38", b.endTimeText.text.toString())
        // The first song's end time reads "03:38", which is 218 seconds. Seeking to 216 and idling
        // three seconds passes 218, so the player moves on to songs[1].
        PlayMusicActivity.playerViewModel(player).seekTo(216)
        idle(3)
        assertEquals(songs[1].musicName, b.titleText.text.toString())
    }

    @Test fun miniPlayerShowsAndFollowsCurrentSong() {
        val songs = songs()
        tap(0)
        val page = open(RecentlyActivity::class.java)
        // The recent list page hosts exactly one BottomBarFragment. It shows the song tap(0)
        // started and follows the next button.
        val bar = page.supportFragmentManager.fragments.filterIsInstance<BottomBarFragment>().single()
        assertEquals(songs[0].musicName, bar.mDataBinding.tvTitle.text.toString())
        bar.mDataBinding.ivNext.performClick()
        assertEquals(songs[1].musicName, bar.mDataBinding.tvTitle.text.toString())
        bar.mDataBinding.root.performClick()
        // Tapping the bar itself opens the player screen.
        assertEquals(PlayMusicActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test fun likeStoresSongForLoveListAndUnlikeRemovesIt() {
        val song = songs()[0]
        val player = tap(0)
        player.mDataBinding.likeButton.performClick()
        StartUp.settle(800)
        // A like stores one entry whose musicId is the song's id.
        assertEquals(listOf(song.id), myList(LoveActivity::class.java).map { (it as MusicCollectionEntity).musicId })
        val again = tap(0)
        // Reopening the same song shows the like as already selected. A second tap removes the
        // entry.
        assertTrue(again.mDataBinding.likeButton.isSelected)
        again.mDataBinding.likeButton.performClick()
        StartUp.settle(800)
        assertTrue(myList(LoveActivity::class.java).isEmpty())
    }

    @Test fun likeAndLikeStateFinishAfterThePlayerPageIsGone() {
        BuildFlavor.name = "MyPlayListApp,Variant.A"
        val crashes = CopyOnWriteArrayList<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Any exception thrown on a thread without its own handler is collected instead of
        // crashing. Both the handler and the flavour are restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // songs()[1] is expected because the next button is pressed before the like.
            val song = songs()[1]
            val player = tap(0)
            val music = player.supportFragmentManager.fragments.filterIsInstance<MusicFragment>().single()
            player.mDataBinding.nextButton.performClick()
            music.requireView().findViewById<View>(R.id.iv_like).performClick()
            // commitNow removes MusicFragment right after the like tap, so the like's work must
            // complete after its view is gone.
            player.supportFragmentManager.beginTransaction().remove(music).commitNow()
            StartUp.settle(800)
            // No thread threw, and the like still reached the love list.
            assertEquals(emptyList<Throwable>(), crashes.toList())
            assertEquals(listOf(song.id), myList(LoveActivity::class.java).map { (it as MusicCollectionEntity).musicId })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
            BuildFlavor.reset()
        }
    }

    @Test fun playsAreRecordedInRecentlyAndOften() {
        val songs = songs()
        tap(1)
        idle(2); StartUp.settle(1100)
        tap(0)
        idle(2); StartUp.settle(1100)
        val recent = myList(RecentlyActivity::class.java).map { (it as RingHistoryEntity).musicId }
        // The recent list is newest first: songs[0], played last, comes before songs[1].
        assertEquals(listOf(songs[0].id, songs[1].id), recent.take(2))
        // A single play does not put a song on the often list.
        assertTrue(myList(OftenActivity::class.java).isEmpty())
        repeat(2) { tap(0); idle(2); StartUp.settle(1100) }
        val often = myList(OftenActivity::class.java).map { (it as OftenEntity).musicId }
        // After two more plays of songs[0], three in all, only that song is listed.
        assertEquals(listOf(songs[0].id), often)
    }

    @Test fun copyFlavourOftenListIsReadAfreshOnEachVisit() {
        val now = System.currentTimeMillis()
        runBlocking(Dispatchers.IO) {
            // Writes the row straight through the DAO on the IO dispatcher before the page opens.
            AppDatabase.getInstance().oftenDao().insert(OftenEntity("1", "u", "i", "纸飞机", "林远", "200", "0", "", now, "$now,$now,$now"))
        }
        val page = Robolectric.buildActivity(PublicListActivity::class.java, Intent().putExtra("type", 2)).setup()
        StartUp.settle(500)
        // A pause and resume must still leave exactly that one row in the list.
        page.pause().resume()
        StartUp.settle(500)
        assertEquals(listOf("1"), rows(page.get().mDataBinding.mustRecyclerView).map { (it as RingtoneBean).id })
    }

    @Test fun playModeButtonCyclesModesAndIcon() {
        val player = tap(0)
        val button = player.mDataBinding.typeButton
        // Records the mode and icon after each of three taps. From PLAYLIST_LOOP the button goes
        // to LOOP, then SHUFFLE, then back to PLAYLIST_LOOP.
        val seen = (1..3).map { button.performClick(); PlayMusicActivity.playerViewModel(player).playMode to shadowOf(button.drawable).createdFromResId }
        assertEquals(listOf(PlayMode.LOOP to R.drawable.icon_play_mode_single, PlayMode.SHUFFLE to R.drawable.icon_play_mode_random,
            PlayMode.PLAYLIST_LOOP to R.drawable.icon_play_mode_loop), seen)
    }
}
