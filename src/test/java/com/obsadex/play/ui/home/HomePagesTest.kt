/*
 * Drives the home, category, rank and news pages through Robolectric against a MusicServer,
 * comparing what their lists hold with orders worked out from the catalogue.json test resource.
 * Each test starts the server and points NetConfig at it, and resets BuildFlavor afterwards, since
 * some tests switch the flavour to pick page variants. run() lets background replies reach the
 * main thread before a check.
 */
package com.obsadex.play.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cszs.freemusicasyoulike.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obsadex.play.StartUp
import com.obsadex.play.repository.NetConfig
import com.obsadex.play.repository.bean.NewsBeanItem
import com.obsadex.play.repository.bean.SongRankBean
import com.obsadex.play.server.MusicServer
import com.obsadex.play.ui.NewsFragment
import com.obsadex.play.ui.StubActivity
import com.obsadex.play.ui.home.activity.HomeTypeActivity
import com.obsadex.play.ui.home.adapter.HomeCopyRingtoneAdapter
import com.obsadex.play.ui.home.adapter.HomeRingtoneAdAdapter
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.main.MainActivity
import com.obsadex.play.ui.rank.activity.FeatureRankActivity
import com.obsadex.play.ui.rank.activity.RankActivity
import com.obsadex.play.ui.rank.fragment.RankFragment
import com.obsadex.play.ui.rank.fragment.RankListFragment
import com.obsadex.play.ui.wyl.fg.IndexFragment
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BuildFlavor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomePagesTest {
    private val server = MusicServer()
    /**
     * Parsed again for each test, since JUnit builds a new instance per test.
     */
    private val cat = javaClass.getResourceAsStream("/catalogue.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
    private val songs = cat.getAsJsonArray("songs").map { it.asJsonObject }

    @Before fun up() { server.start(0); NetConfig.baseUrl = server.baseUrl }
    @After fun down() { server.stop(); BuildFlavor.reset() }

    /**
     * Three rounds of two seconds of main-looper time plus 700 ms of real waiting, because replies
     * arrive on background threads and may post more work.
     */
    private fun run() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); StartUp.settle(700) }
    private fun ids(list: List<JsonObject>) = list.map { it["id"].asString }
    private fun chart(name: String) = cat.getAsJsonObject("charts").getAsJsonArray(name).map { it.asString }
    private fun newsIds(type: Int) = cat.getAsJsonArray("news").map { it.asJsonObject }.filter { it["type"].asInt == type }.map { it["id"].asInt }
    /**
     * Reads the BaseQuickAdapter's data and casts each item to T unchecked. A wrong T fails only
     * where an item is used.
     */
    private fun <T> data(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<*, *>).data.map { @Suppress("UNCHECKED_CAST") (it as T) }
    /**
     * single() fails if there is no fragment of that type or more than one.
     */
    private inline fun <reified F : Fragment> FragmentActivity.page() = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Builds MainActivity, clicks through the start-up dialogs, waits for loads, and returns the
     * activity with its HomeFragment.
     */
    private fun home(): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartUp.acceptDialogs(); run()
        return main to main.page()
    }

    /**
     * setClass fills in the component on the given intent, so the extras the test put on it are
     * kept.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent()): A =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get().also { run() }

    @Test fun homeTabListsSongsAndPagesOn() {
        val home = home().second
        val list = home.mDataBinding.recyclerView
        // The first load shows the first 20 catalogue songs.
        assertEquals(ids(songs.take(20)), data<RingtoneBean>(list).map { it.id })
        assertFalse(home.mDataBinding.refreshLayout.isRefreshing)
        home.onLoadMore(home.mDataBinding.refreshLayout); run()
        // One load more shows every catalogue song. A further load leaves 30 rows, so nothing is
        // added past the end.
        assertEquals(ids(songs), data<RingtoneBean>(list).map { it.id })
        home.onLoadMore(home.mDataBinding.refreshLayout); run()
        assertEquals(30, data<RingtoneBean>(list).size)
    }

    @Test fun failedLoadStopsTheRefreshSpinner() {
        // The server is stopped before the page opens. The list must stay empty and the refresh
        // spinner must not keep spinning.
        server.stop()
        val home = home().second
        assertTrue(data<RingtoneBean>(home.mDataBinding.recyclerView).isEmpty())
        assertFalse(home.mDataBinding.refreshLayout.isRefreshing)
    }

    @Test fun categoryPageShowsOnlyItsSongs() {
        // The type extra picks the category. Only catalogue songs with category "electric" may
        // show, in catalogue order, under the matching title.
        val page = open(HomeTypeActivity::class.java, Intent().putExtra("type", "electric"))
        val shown = data<unnamed.SongListEntity>(page.page<SongListFragment>().mDataBinding.recyclerView).map { it.ringtone!!.id }
        assertEquals(ids(songs.filter { it["category"].asString == "electric" }), shown)
        assertEquals("电音", page.mDataBinding.stubTitle.text.toString())
    }

    @Test fun rankPagesShowTheCharts() {
        // Tab 1 shows the hot chart and tab 2 the original chart. Tab 3 loads from the server,
        // hence run(), and shows the ten songs with the highest play_count.
        val ranks = open(RankActivity::class.java).page<RankListFragment>().mDataBinding
        assertEquals(chart("hot"), data<RingtoneBean>(ranks.tabListRecycler).map { it.id })
        ranks.tabListTab2.performClick()
        assertEquals(chart("original"), data<RingtoneBean>(ranks.tabListRecycler).map { it.id })
        ranks.tabListTab3.performClick(); run()
        val top = ids(songs.sortedByDescending { it["play_count"].asLong }.take(10))
        assertEquals(top, data<SongRankBean>(ranks.tabListRecycler).map { it.id })

        // With is_home set, the feature rank page shows the "up" chart.
        val feature = open(FeatureRankActivity::class.java, Intent().putExtra("title", "新歌榜").putExtra("is_home", true))
        assertEquals(chart("up"), data<RingtoneBean>(feature.page<RankFragment>().mDataBinding.tabListRecycler).map { it.id })
    }

    @Test fun newsShowsEachType() {
        val app = RuntimeEnvironment.getApplication()
        // startFragment only records the started intent. The test then opens StubActivity with
        // that intent.
        StubActivity.startFragment(app, NewsFragment::class.java.name)
        val news = open(StubActivity::class.java, shadowOf(app).nextStartedActivity).page<NewsFragment>().mDataBinding
        // The list shows the first five type-3 items, the music list shows at most eight type-2
        // items in one row, and the banner holds every type-1 item.
        assertEquals(newsIds(3).take(5), data<NewsBeanItem>(news.newsList).map { it.id })
        // The catalogue has seven music news, fewer than the eight asked for.
        assertEquals(newsIds(2).take(8), data<List<NewsBeanItem>>(news.newsMusicList).single().map { it.id })
        assertEquals(newsIds(1).size, (news.newsBanner as Banner<*, *>).realCount)
    }

    @Test fun adListStyleTapPlaysTheTappedSong() {
        // This flavour string picks the ad-list style for the home page.
        BuildFlavor.name = "MyPlayListApp,AppVariant.AdListStyle"
        val (main, home) = home()
        val list = home.mDataBinding.recyclerView
        val adapter = list.adapter as HomeRingtoneAdAdapter
        assertEquals(20, adapter.data.size)
        // Positions 3 and 4 must use different view types.
        assertNotEquals(adapter.getItemViewType(3), adapter.getItemViewType(4))
        // Drains activities already started, so the next check sees only the one started by the
        // tap.
        while (shadowOf(main).nextStartedActivity != null) Unit
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(4))
        adapter.onBindViewHolder(holder, 4)
        holder.itemView.performClick()
        // The test expects a tap on adapter position 4 to open the song at data index 2.
        assertEquals(adapter.data[2].id, shadowOf(main).nextStartedActivity.getStringExtra("ID"))
        // The play-first button opens the song at data index 0.
        home.mDataBinding.playFirst.performClick()
        assertEquals(adapter.data[0].id, shadowOf(main).nextStartedActivity.getStringExtra("ID"))
    }

    @Test fun indexListKeepsItsLoadedFeedAdWhenTheAdRowIsBoundAgain() {
        // Binds the same ad row twice with ads on. The ad container must stay visible with exactly
        // one child, so a second bind neither adds nor drops the loaded ad.
        BuildFlavor.name = "IndexApp"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartUp.acceptDialogs(); run()
        val list = main.page<IndexFragment>().mDataBinding.tabListRecycler
        val adapter = list.adapter as HomeCopyRingtoneAdapter
        adapter.enableAds()
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(1))
        repeat(2) { adapter.bindViewHolder(holder, 1) }
        val ad = holder.dataBinding!!.flAd
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals(1, ad.childCount)
    }

    @Test fun selectedStyleLoadsTheSelectedList() {
        // In the selected style, rcv_selected is visible and lists the catalogue's "selected" ids
        // in order.
        BuildFlavor.name = "MyPlayListApp,AppVariant.SelectedStyle"
        val home = home().second
        val selected = home.requireView().findViewById<RecyclerView>(R.id.rcv_selected)
        assertEquals(cat.getAsJsonArray("selected").map { it.asString }, data<RingtoneBean>(selected).map { it.id })
        assertEquals(View.VISIBLE, selected.visibility)
    }
}
