/*
 * Robolectric tests drive the search screens: SearchActivity against a local MusicServer for
 * online results and the history chips, the two search-result view models for paging, and
 * MySearchActivity over songs that seed writes to the local database. Online tests run inside
 * withServer, which points NetConfig.baseUrl at the server before the block and stops the server
 * afterwards. Between UI steps the tests call StartUp.settle or waitFor so results and history
 * changes are in place before asserting. open needs the sheet id returned by seed, and down resets
 * BuildFlavor after each test.
 */
package com.obsadex.play.ui.search

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.StartUp
import com.obsadex.play.db.daobase.AppDatabase
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.db.table.OftenEntity
import com.obsadex.play.db.table.RingHistoryEntity
import com.obsadex.play.repository.NetConfig
import com.obsadex.play.server.MusicServer
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.mymusic.rows
import com.obsadex.play.ui.mymusic.waitFor
import com.obsadex.play.ui.search.fragment.SearchRecommendFragment
import com.obsadex.play.ui.search.adapter.SearchResultAdapter
import com.obsadex.play.ui.search.fragment.SearchResultFragment
import com.obsadex.play.ui.search.viewmodel.SearchResultViewModel
import com.obsadex.play.ui.wyl.vm.SearchResultViewModelCopy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BuildFlavor
import unnamed.MusicCollectionRepository
import unnamed.RingHistoryRepository
import unnamed.SearchHistoryRepository
import unnamed.SheetRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Runs after every test so the flavour name set in
     * defaultFlavourSearchesWhileTypingUnderTheSheetsName does not carry into later tests.
     */
    @After fun down() = BuildFlavor.reset()

    private fun enter(edit: EditText, text: String) {
        edit.setText(text)
        // Only a key-down Enter is sent, with no key-up; the tests that follow expect the search
        // to start from this one event.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    private fun withServer(block: () -> Unit) {
        val server = MusicServer()
        server.start(0)
        NetConfig.baseUrl = server.baseUrl
        try {
            block()
        } finally {
            server.stop()
        }
    }

    @Test
    fun onlineSearchShowsTheServersMatchesAndKeepsTheKeyword() {
        withServer {
            val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
            StartUp.settle(800)
            enter(search.mDataBinding.etSearch, "原野")
            StartUp.settle(300)
            val result = search.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single()
            // The list has no rows until the server's results arrive, so the test waits for rows
            // before comparing them.
            waitFor { result.mDataBinding.recyclerView.rows().isNotEmpty() }
            assertEquals(listOf("山海之间 原野乐队", "旧书店 原野乐队"), result.mDataBinding.recyclerView.rows())
            val adapter = result.mDataBinding.recyclerView.adapter as SearchResultAdapter
            adapter.enableFeedAd()
            // A holder is made by hand for the view type of position 1 and bound there directly,
            // so the ad frame can be checked without scrolling the list.
            val holder = adapter.onCreateViewHolder(result.mDataBinding.recyclerView, adapter.getItemViewType(1))
            // Binding the same holder twice must still leave one child in flAd, not one per bind.
            repeat(2) { adapter.bindViewHolder(holder, 1) }
            assertEquals(View.VISIBLE, holder.dataBinding!!.flAd.visibility)
            assertEquals(1, holder.dataBinding!!.flAd.childCount)
            assertEquals(listOf("原野"), runBlocking { SearchHistoryRepository.queryAll() }.map { it.name })
            search.onBackPressed()
            StartUp.settle(300)
            assertEquals("", search.mDataBinding.etSearch.text.toString())
            assertEquals(1, search.supportFragmentManager.fragments.filterIsInstance<SearchRecommendFragment>().size)
        }
    }

    @Test
    fun searchPageShowsReRunsDeletesAndClearsTheHistory() {
        withServer {
            val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
            // Looked up on each call rather than kept, because the test moves between the result
            // and recommend pages; single() also checks that exactly one is present.
            fun page() = search.supportFragmentManager.fragments.filterIsInstance<SearchRecommendFragment>().single().mDataBinding
            fun chips() = page().historyGroup.let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView } }
            StartUp.settle(500)
            assertEquals(View.GONE, page().llHistory.visibility)
            for (keyword in listOf("原野", "晚风")) {
                enter(search.mDataBinding.etSearch, keyword)
                // Advancing the main looper's clock by a second also runs main-thread tasks posted
                // with a delay within that second, before the page is left.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                StartUp.settle(300)
                search.onBackPressed()
                StartUp.settle(500)
            }
            // The chips list the newest keyword first, so the second search, 晚风, comes before 原野.
            assertEquals(listOf("晚风", "原野"), chips().map { it.text.toString() })
            // Clicking the second chip, 原野, runs that search again: it fills the box and opens one
            // result fragment.
            chips()[1].performClick()
            StartUp.settle(300)
            assertEquals("原野", search.mDataBinding.etSearch.text.toString())
            assertEquals(1, search.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().size)
            search.onBackPressed()
            StartUp.settle(500)
            assertEquals(listOf("原野", "晚风"), chips().map { it.text.toString() })
            // After the re-run 原野 is first, so a long click on the second chip deletes 晚风 alone.
            chips()[1].performLongClick()
            StartUp.settle(300)
            assertEquals(listOf("原野"), chips().map { it.text.toString() })
            page().tvClearHistory.performClick()
            StartUp.settle(300)
            assertEquals(View.GONE, page().llHistory.visibility)
            assertEquals(emptyList<String>(), runBlocking { SearchHistoryRepository.queryAll() }.map { it.name })
        }
    }

    @Test
    fun refreshStartsTheResultsAgainFromPageOne() {
        withServer {
            val results = SearchResultViewModel().apply { keyword = "" }
            val more = mutableListOf<List<RingtoneBean>>()
            results.moreList.observeForever { more += it }
            results.refresh(); StartUp.settle(500)
            // A page load followed at once by a refresh posts nothing to moreList, as the
            // assertion below checks, and neither does either refresh.
            results.loadPage(); results.refresh(); StartUp.settle(800)
            assertEquals(emptyList<List<RingtoneBean>>(), more)
            results.loadPage(); StartUp.settle(500)
            // Only the later loadPage posts to moreList, once, with 10 songs.
            assertEquals(10, more.single().size)

            val copy = SearchResultViewModelCopy().apply { keyword = "" }
            repeat(2) { copy.refresh(); StartUp.settle(500) }
            assertEquals(20, copy.ringtones.size)
        }
    }

    /** One matching and one other song in favourites, recently played, often played (3 plays this week) and a sheet. */
    private fun seed(): Int = runBlocking(Dispatchers.IO) {
        val now = System.currentTimeMillis()
        SheetRepository.insertSheet("收藏夹") {}
        // single() requires the new sheet to be the only one, so seed expects a database with no
        // sheets yet.
        val id = SheetRepository.queryAllSheet().single().id
        // Only 晚风里的灯塔 contains the term 灯塔 searched later; 纸飞机 is the miss.
        for (t in listOf("晚风里的灯塔", "纸飞机")) {
            MusicCollectionRepository.insert(MusicCollectionEntity(t, t, "林远", "", "u", "i", 200, 0))
            RingHistoryRepository.insert(RingHistoryEntity(t, t, "林远", "", "u", "i", 200, 0))
            AppDatabase.getInstance().oftenDao().insert(OftenEntity(t, "u", "i", t, "林远", "200", "0", "", now, "$now,$now,$now"))
            SheetRepository.insertMusicToSheet(id, RingtoneBean(t, "u", "i", t, "林远", "200", "0"))
        }
        id
    }

    private fun open(type: Int, id: Int): MySearchActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).create().get()
        MySearchActivity.startActivity(host, type, id, "收藏夹")
        // The intent Robolectric captured from startActivity is used to build the page, so the
        // page receives what MySearchActivity.startActivity put into it.
        return Robolectric.buildActivity(MySearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun mySearchFindsTheSongInEachSavedList() {
        val id = seed()
        // The same seeded data is searched under each type from 0 to 3, and each must show the one
        // match.
        for (type in 0..3) {
            val page = open(type, id)
            enter(page.mDataBinding.etSearch, "灯塔")
            waitFor { page.mDataBinding.recyclerView.rows().isNotEmpty() }
            assertEquals("type $type", listOf("晚风里的灯塔 林远"), page.mDataBinding.recyclerView.rows())
        }
    }

    @Test
    fun defaultFlavourSearchesWhileTypingUnderTheSheetsName() {
        // With this flavour name the page searches on each text change: the setText below sends no
        // Enter key.
        BuildFlavor.name = "MyPlayListApp,FlavorUtils.Default"
        val page = open(3, seed())
        assertEquals("收藏夹", page.findViewById<TextView>(com.cssq.base.R.id.tvTitle).text.toString())
        page.mDataBinding.etSearch.setText("灯塔")
        waitFor { page.mDataBinding.recyclerView.rows().isNotEmpty() }
        assertEquals(listOf("晚风里的灯塔 林远"), page.mDataBinding.recyclerView.rows())
        page.findViewById<View>(R.id.iv_clear).performClick()
        assertEquals(View.GONE, page.findViewById<View>(R.id.iv_clear).visibility)
    }
}
