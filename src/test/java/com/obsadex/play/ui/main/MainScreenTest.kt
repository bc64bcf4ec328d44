/*
 * Robolectric tests that follow the app from the launcher through SplashActivity into
 * MainActivity, then check the consent dialogs, the bottom tab row and which tabs each BuildFlavor
 * name builds. Every test starts a MusicServer, points NetConfig.baseUrl at it and gives
 * VipManager an empty MemberInfoBean. Afterwards it stops the server and calls BuildFlavor.reset,
 * so a flavour name set by one test does not reach the next. The helpers idle the main looper
 * after each launch or click, so dialogs and tab state already reflect posted work when the
 * assertions run.
 */
package com.obsadex.play.ui.main

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.StartUp
import com.obsadex.play.repository.NetConfig
import com.obsadex.play.repository.bean.MemberInfoBean
import com.obsadex.play.server.MusicServer
import com.obsadex.play.ui.mymusic.MyPlayListFragment
import com.obsadex.play.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.BuildFlavor
import unnamed.VipDialogHelper.VipDialogCallback
import unnamed.VipManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * JUnit 4 creates a new instance of the test class for each test, so each test gets its own
     * server.
     */
    private val server = MusicServer()

    @Before
    fun setUp() {
        server.start(0)
        NetConfig.baseUrl = server.baseUrl
        // Gives each test the same starting member state: an empty MemberInfoBean.
        VipManager.updateMemberInfo(MemberInfoBean())
    }

    @After
    fun tearDown() {
        server.stop()
        // Clears any flavour name set through BuildFlavor.name, such as the names table() sets.
        BuildFlavor.reset()
    }

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * setup() takes the activity through create, start and resume. The idle afterwards lets any
     * dialog posted during start-up show before the caller looks for it.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    /**
     * Returns null both when no dialog was ever shown and when the latest one has been dismissed,
     * so assertNull(dialog()) means nothing is on screen.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    /**
     * The !! makes the test fail at once if no dialog is showing when a click is attempted.
     */
    private fun click(id: Int) = dialog()!!.findViewById<View>(id).performClick().also { idle() }

    @Test
    fun launcherLeadsThroughDialogsToMainWithDefaultTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The package's launch intent must resolve to SplashActivity.
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Moves the paused looper clock forward two seconds so the splash's delayed work runs.
        // That work must finish the splash and start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // MainActivity is built from the splash's own intent, so any extras the splash set are
        // delivered.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The first dialog on a fresh launch carries an agree button.
        assertNotNull(dialog()!!.findViewById<View>(R.id.tv_agree))
        StartUp.acceptDialogs()
        assertNull(dialog())
        assertTrue(VipDialogCallback.isFinished(main))
        assertEquals(listOf("精选", "本地音乐", "我的歌单", "设置"), StartUp.tabTitles(main))
        assertEquals(0, main.mDataBinding.viewPager.currentItem)
    }

    @Test
    fun tappingTabShowsItsPageAndSelectsItsIcon() {
        val main = main()
        StartUp.acceptDialogs()
        val tabs = main.mDataBinding.tabContainer
        // Child 2 is the third tab.
        tabs.getChildAt(2).performClick()
        idle()
        assertEquals(2, main.mDataBinding.viewPager.currentItem)
        // Only the tapped tab's icon is selected. The others stay unselected.
        assertEquals(listOf(false, false, true, false),
            (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<View>(R.id.iv_tab).isSelected })
        // FragmentStateAdapter tags each page fragment "f" followed by its item id, so "f2" finds
        // the page with id 2.
        val page = main.supportFragmentManager.findFragmentByTag("f2")
        assertTrue(page is MyPlayListFragment && page.isResumed)
        // The first page stays attached but drops out of the resumed state once another page is
        // current.
        assertFalse(main.supportFragmentManager.findFragmentByTag("f0")!!.isResumed)
    }

    /**
     * The tab row one flavour produces: icon resource ids in tab order, titles, page class simple
     * names, and the page shown at launch. shown defaults to 0, so only flavours that open
     * elsewhere pass it. Data-class equality compares all four fields.
     */
    private data class Table(val icons: List<Int>, val titles: List<String>, val pages: List<String>, val shown: Int = 0)

    private fun table(flavor: String): Table {
        /**
         * The flavour must be set before launch, because the tab row is read from the activity
         * that launch builds.
         */
        BuildFlavor.name = flavor
        val main = main()
        val tabs = main.mDataBinding.tabContainer
        val icons = (0 until tabs.childCount).map {
            // The shadow reports the drawable resource id the ImageView was inflated from. This
            // lets icons be compared as ids.
            shadowOf(tabs.getChildAt(it).findViewById<ImageView>(R.id.iv_tab).drawable).createdFromResId
        }
        val adapter = main.mDataBinding.viewPager.adapter as FragmentStateAdapter
        /**
         * createFragment is called here only to read each page's class name. Those fragments are
         * never attached.
         */
        return Table(icons, StartUp.tabTitles(main), (0 until adapter.itemCount).map { adapter.createFragment(it).javaClass.simpleName },
            main.mDataBinding.viewPager.currentItem)
    }

    @Test
    fun flavoursBuildTheirOwnTabTables() {
        val d = R.drawable::class.java
        // Looks up drawable ids by reflection. For example, icons("0") reads
        // R.drawable.icon_main_tab_0, and a missing name throws NoSuchFieldException.
        fun icons(vararg n: String) = n.map { d.getField("icon_main_tab_$it").getInt(null) }
        assertEquals(Table(icons("0", "2", "1", "3"), listOf("首页", "本地", "资讯", "我的"),
            listOf("HomeFragment", "LocalMusicFragment", "NewsFragment", "MineFragment")), table("NewsApp"))
        val index = Table(icons("01", "02", "03", "04"), listOf("首页", "本地", "歌单", "我的"),
            listOf("IndexFragment", "LocalFragment", "MyMusicFragment", "MineFragment"))
        assertEquals(index, table("IndexApp"))
        // Extra comma-separated parts follow the flavour name. HomeHidden leaves the IndexApp
        // table unchanged, while IndexHidden removes the first tab.
        assertEquals(index, table("IndexApp,HomeHidden"))
        assertEquals(Table(icons("02", "03", "04"), listOf("本地", "歌单", "我的"),
            listOf("LocalFragment", "MyMusicFragment", "MineFragment")), table("IndexApp,IndexHidden"))
        // A channel=005 suffix removes the second tab.
        assertEquals(Table(icons("01", "03", "04"), listOf("首页", "歌单", "我的"),
            listOf("IndexFragment", "MyMusicFragment", "MineFragment")), table("IndexApp,channel=005"))
        // HotRankApp is the only flavour checked here that opens on page 1 rather than page 0.
        assertEquals(Table(icons("2", "0", "1", "3"), listOf("本地", "热曲发现", "精选歌单", "我的"),
            listOf("LocalMusicFragment", "HotRankFragment", "FeatureSheetFragment", "MineFragment"), 1), table("HotRankApp"))
        BuildFlavor.name = "BottomBarApp"
        assertEquals(listOf("首页", "音乐", "歌单", "我的"), StartUp.tabTitles(main()))
    }

    @Test
    fun refusedPrivacyEndsTheAppAndAsksAgainAcceptedIsRemembered() {
        val first = main()
        // Disagreeing finishes the activity and leaves the dialog flow unfinished.
        click(R.id.tv_disagree)
        assertTrue(first.isFinishing)
        assertFalse(VipDialogCallback.isFinished(first))
        // A refusal is not remembered, so the next launch asks again. Agreeing is remembered, so
        // the third launch shows no dialog.
        val second = main()
        click(R.id.tv_agree)
        assertTrue(VipDialogCallback.isFinished(second))
        main()
        assertNull(dialog())
    }

    @Test
    fun memberBenefitStepLeavesUserNotAMember() {
        // Under NewsApp, agreeing leads to a second dialog with a tv_receive button.
        BuildFlavor.name = "NewsApp"
        val main = main()
        click(R.id.tv_agree)
        click(R.id.tv_receive)
        // Receiving closes every dialog, yet VipManager still reports a non-member.
        assertNull(dialog())
        assertTrue(VipDialogCallback.isFinished(main))
        assertFalse(VipManager.isVip())
        main()
        assertNull(dialog())
    }
}
