/*
 * Robolectric tests for the user's sheets and for local audio. They create, fill, open, rename and
 * delete a sheet, list device audio from a ContentProvider registered under the MediaStore
 * authority, and show the local page's permission panel when access is missing. Top-level helpers
 * flatten visible view trees, lay a RecyclerView out at a fixed size so its rows exist, poll
 * StartUp.settle until a condition holds, and pull the started intent of a given class. Tests
 * reach pages through tab(), which launches MainActivity, accepts the start-up dialogs and taps
 * the tab whose label matches.
 */
package com.obsadex.play.ui.mymusic

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Media
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.StartUp
import com.obsadex.play.repository.NetConfig
import com.obsadex.play.server.MusicServer
import com.obsadex.play.ui.local.fragment.LocalMusicFragment
import com.obsadex.play.ui.main.MainActivity
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.sheet.SheetActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.BuildFlavor
import unnamed.SheetRepository
import java.time.Duration

/**
 * Walks the tree depth-first, parent before children. A view that is not VISIBLE drops out
 * together with its whole subtree, so hidden text and fields never reach rows() or answerName.
 */
fun View.all(): List<View> = if (visibility != View.VISIBLE) emptyList() else listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/** Lays the list out and gives each row's texts joined by spaces. */
fun RecyclerView.rows(): List<String> {
    // Measures and lays the list out at exactly 1080 by 4000 pixels. Its children are then the
    // rows placed in that area, so a list longer than that yields only its first rows.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    // Joins each row's visible TextViews in tree order. A title view and an artist view give "山海之间
    // 原野乐队".
    return (0 until childCount).map { getChildAt(it).all().filterIsInstance<TextView>().joinToString(" ") { t -> t.text } }
}

/**
 * rows() is called only to force layout. Then the holder for position is looked up; the !! throws
 * if that position was not laid out.
 */
fun RecyclerView.row(position: Int): View = rows().let { findViewHolderForAdapterPosition(position)!!.itemView }

/** Lets background work run until [done] holds (or 10 s pass). */
fun waitFor(done: () -> Boolean) {
    // The deadline is wall-clock time. When it passes, the function returns without failing, so
    // callers assert afterwards.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) StartUp.settle(100)
}

fun started(from: Activity, cls: Class<*>): Intent =
    generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == cls.name }

/** The device's media store: keeps the rows inserted, answers every query with them. */
class MediaStoreStandIn : ContentProvider() {
    /**
     * Rows live only in this provider instance, so they vanish when the test ends.
     */
    private val rows = mutableListOf<ContentValues>()
    override fun onCreate() = true
    /**
     * Null values throw on the !!. The uri is returned unchanged, without a row id.
     */
    override fun insert(uri: Uri, values: ContentValues?) = uri.also { rows += values!! }
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(p ?: arrayOf()).apply { rows.forEach { v -> addRow(p.orEmpty().map { v.get(it) }) } }
    override fun getType(uri: Uri): String? = null
    /**
     * Updates and deletes change nothing and report zero rows.
     */
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class MyMusicTest {
    private val server = MusicServer()

    @Before fun up() { server.start(0); NetConfig.baseUrl = server.baseUrl }

    /**
     * Resets BuildFlavor so a flavour set during a test does not reach the next test.
     */
    @After fun down() { server.stop(); BuildFlavor.reset() }

    private inline fun <reified F : Fragment> tab(title: String): Pair<MainActivity, F> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartUp.acceptDialogs()
        val tabs = main.mDataBinding.tabContainer
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_des)?.text == title }.performClick()
        StartUp.settle(800)
        // single() fails if the activity holds no fragment of type F, or more than one.
        return main to main.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun answerName(name: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog must contain exactly one visible EditText.
        dialog.window!!.decorView.all().filterIsInstance<EditText>().single().setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Returns only after the confirmation has closed the dialog.
        waitFor { !dialog.isShowing }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sheetIsCreatedFilledOpenedRenamedAndDeleted() {
        val (main, page) = tab<MyPlayListFragment>("我的歌单")
        page.mDataBinding.tvAddSheet.performClick()
        answerName("晨跑")
        waitFor { page.mDataBinding.recyclerView.rows().isNotEmpty() }
        // A new sheet shows its name and a count of zero.
        assertEquals(listOf("晨跑 0首"), page.mDataBinding.recyclerView.rows())

        val song = MusicItem.Builder().i("7").k("山海之间").d("原野乐队").c("").f(200).autoDuration().j(0).l("u").h("i").build()
        // Gives the player a one-song playlist starting at index 0, so PlayMusicActivity has a
        // current song to add.
        PlayerViewModel().setPlaylist(Playlist.Builder().append(song).build(), 0, false)
        val player = Robolectric.buildActivity(PlayMusicActivity::class.java).setup().get()
        player.mDataBinding.sheetButton.performClick()
        val picker = ShadowDialog.getLatestDialog()
        val sheets = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // The picker must list two rows before one is chosen. The later sheet contents show that
        // row 1 is the new sheet.
        waitFor { sheets.rows().size == 2 }
        sheets.row(1).performClick()
        waitFor { !picker.isShowing }
        assertFalse(picker.isShowing)

        page.mDataBinding.recyclerView.row(0).performClick()
        // Tapping the sheet row starts SheetActivity. The sheet is built from that intent so it
        // opens the tapped sheet.
        val sheet = Robolectric.buildActivity(SheetActivity::class.java, started(main, SheetActivity::class.java)).setup().get()
        // Moves the looper clock two seconds forward so delayed loading on the sheet page can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { sheet.mDataBinding.mustRecyclerView.rows().isNotEmpty() }
        // The song added from the player now appears in the sheet.
        assertEquals(listOf("山海之间 原野乐队"), sheet.mDataBinding.mustRecyclerView.rows())

        sheet.mDataBinding.mustMoreAny.performClick()
        sheet.mDataBinding.mustRenameAny.performClick()
        answerName("夜跑")
        assertEquals("夜跑", sheet.mDataBinding.mustTitleAny.text.toString())
        // The rename is saved to storage, not only shown in the title. The repository holds just
        // the renamed sheet.
        assertEquals(listOf("夜跑"), runBlocking { SheetRepository.queryAllSheet() }.map { it.name })

        sheet.mDataBinding.mustMoreAny.performClick()
        sheet.mDataBinding.mustDeleteAny.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deleting finishes the page and leaves the repository empty.
        waitFor { sheet.isFinishing }
        assertTrue(sheet.isFinishing)
        assertTrue(runBlocking { SheetRepository.queryAllSheet() }.isEmpty())
    }

    @Test
    fun deviceAudioIsListedAndATapPlaysIt() {
        val app = RuntimeEnvironment.getApplication()
        // With the write permission granted and the provider registered under
        // MediaStore.AUTHORITY, the app's media queries reach the two rows inserted below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreStandIn())
        for ((id, title) in listOf(7L to "河边", 8L to "雨后")) app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // DURATION is stored as the text "180000". The playing item later reports 180 for it.
            put(Media._ID, id); put(Media.TITLE, title); put(Media.ARTIST, "阿青"); put(Media.ALBUM, "专辑"); put(Media.ALBUM_ID, 3L); put(Media.DURATION, "180000")
        })
        val (main, page) = tab<LocalMusicFragment>("本地音乐")
        waitFor { page.mDataBinding.recyclerView.rows().size == 2 }
        // With permission granted, the no-permission panel stays hidden.
        assertEquals(View.GONE, page.mDataBinding.llNoPer.visibility)
        assertEquals(listOf("河边 阿青", "雨后 阿青"), page.mDataBinding.recyclerView.rows())
        // Row 1 is "雨后". Tapping it makes that song the one playing and starts PlayMusicActivity
        // with its _ID 8 as the text "8".
        page.mDataBinding.recyclerView.row(1).performClick()
        assertEquals("雨后", PlayerViewModel().playingMusicItem.value?.title)
        assertEquals(180, PlayerViewModel().playingMusicItem.value?.duration)
        assertEquals("8", started(main, PlayMusicActivity::class.java).getStringExtra("ID"))
    }

    @Test
    fun localPageAsksForStorageAccessWithoutIt() {
        val (_, page) = tab<LocalMusicFragment>("本地音乐")
        assertEquals(View.VISIBLE, page.mDataBinding.llNoPer.visibility)
        assertEquals(View.GONE, page.mDataBinding.llMusicList.visibility)
    }
}
