/*
 * Hosts the app's main screen with bottom tabs. At view setup it picks, per build flavor, three
 * parallel lists of tab icons, titles and page fragments, builds one clickable tab view per
 * fragment, and feeds the same fragments to a ViewPager2 that cannot be swiped. Tab clicks go
 * through switchToTab. Each page change that ViewPager2 reports updates the tab highlight, may
 * show an interstitial ad through TabSwitchInsertAdViewModel, and posts a PageSelectEvent. After
 * setup, initVar starts a dialog sequence with this activity as the VipDialogCallback that shows
 * the agreement and member-benefit dialogs; EventBus handlers refresh VIP info after payment
 * results and switch tabs on request.
 */
package com.obsadex.play.ui.main

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityMainBinding
import com.obsadex.play.event.MainTabSwitchEvent
import com.obsadex.play.event.PageSelectEvent
import com.obsadex.play.event.WeChatAuthEvent
import com.obsadex.play.event.ZFBResultEvent
import com.obsadex.play.teenage.TeenageModeManager
import com.obsadex.play.ui.NewsFragment
import com.obsadex.play.ui.article.ArticleFragment
import com.obsadex.play.ui.article.KnowledgeFragment
import com.obsadex.play.ui.dialog.MemberBenefitsDialogCopy
import com.obsadex.play.ui.home.CsszxMusicHomeFragment
import com.obsadex.play.ui.home.CsszyMusicHomeFragment
import com.obsadex.play.ui.home.FPHomeFragment
import com.obsadex.play.ui.home.FrHomeFragment
import com.obsadex.play.ui.home.HomeFragment
import com.obsadex.play.ui.home.HomeGridFragment
import com.obsadex.play.ui.home.HomeWhqtFragment
import com.obsadex.play.ui.home.MusicHallFragment
import com.obsadex.play.ui.home.NewHomeFragment
import com.obsadex.play.ui.home.QwFreeHomeFragment
import com.obsadex.play.ui.home.SoundLineTestFragment
import com.obsadex.play.ui.home.WQHomeFragment
import com.obsadex.play.ui.home.WhctMusicHomeFragment
import com.obsadex.play.ui.home.WhszmMusicFragment
import com.obsadex.play.ui.home.WhxmMusicHomeFragment
import com.obsadex.play.ui.local.fragment.FreeLocalFragment
import com.obsadex.play.ui.local.fragment.LocalMusicFragment
import com.obsadex.play.ui.local.fragment.MusicAndLocalFragment
import com.obsadex.play.ui.mine.fragment.MineFragment
import com.obsadex.play.ui.mine.fragment.WQMineFragment
import com.obsadex.play.ui.mymusic.MyMusicFragment
import com.obsadex.play.ui.mymusic.MyPlayListFragment
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.playlists.fragment.PlaylistsFragment
import com.obsadex.play.ui.rank.fragment.FeatureSheetFragment
import com.obsadex.play.ui.rank.fragment.FeaturedRankFragment
import com.obsadex.play.ui.rank.fragment.HotRankFragment
import com.obsadex.play.ui.rank.fragment.RankListFragment
import com.obsadex.play.ui.search.fragment.SearchFragment
import com.obsadex.play.ui.sheet.SheetFragment
import com.obsadex.play.ui.tool.EntertainmentFragment
import com.obsadex.play.ui.tool.MusicLightingFragment
import com.obsadex.play.ui.tool.MusicToolFragment
import com.obsadex.play.ui.wyl.fg.IndexFragment
import com.obsadex.play.ui.wyl.fg.KnowlageFragment
import com.obsadex.play.ui.wyl.fg.LocalFragment
import com.obsadex.play.ui.wyl.fg.MineFragmentCopy
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AgreementChain
import unnamed.AppFlavor
import unnamed.BenefitAction
import unnamed.ChannelUtil
import unnamed.DialogUtil
import unnamed.InsertAdHelper
import unnamed.MainDialogHelper
import unnamed.MainDialogsFinishedListener
import unnamed.MemberBenefitChain
import unnamed.MemberBenefitsPopup
import unnamed.UserCache
import unnamed.VipDialogHelper
import unnamed.VipDialogHelper.VipDialogCallback

/**
 * The lists tabIcons, tabTitles and fragments are index-aligned. createTabView reads tabIcons[i]
 * and tabTitles[i] for every fragment index i, so each flavor branch in setupTabs must give the
 * icon and title lists at least as many entries as the fragment list, or building the tabs throws
 * IndexOutOfBoundsException.
 */
class MainActivity : BusinessBaseActivity<MainViewModel, ActivityMainBinding>(),
    VipDialogCallback {
    /**
     * Holds the elapsed-realtime timestamp of the last back press that showed the exit toast. It
     * starts at 0, so the first press shows the toast instead of finishing.
     */
    private var lastBackPressTime = 0L
    /**
     * Assigned only in the local-knowledge branch of onShowMemberBenefits, right before that
     * dialog is shown. As a lateinit property, reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var memberBenefitsDialog: MemberBenefitsDialogCopy

    // 底部Tab图标列表
    private var tabIcons = arrayListOf<Int>()

    // 底部Tab标题列表（根据不同渠道固定）
    private var tabTitles = arrayListOf<String>()

    // Fragment列表
    private var fragments = arrayListOf<Fragment>()

    /**
     * Koin-provided view model that showInsertAdForTab reads and updates through setSelectedTab,
     * isAdShown and setAdShown, keyed by tab position.
     */
    private val tabSwitchViewModel: TabSwitchInsertAdViewModel by viewModel()

    /**
     * Builds the bottom tab view for one fragment index. The view gets zero width with weight 1,
     * so all tabs, plus the bottom-bar spacer, share the container width equally.
     */
    private fun createTabView(index: Int): View {
        // Inflated with a null parent, so the root layout params from the XML are not applied; the
        // weighted params set below replace them.
        val tabView = layoutInflater.inflate(R.layout.view_tabhost, null)
        val ivTab = tabView.findViewById<ImageView>(R.id.iv_tab)
        val tvDes = tabView.findViewById<TextView>(R.id.tv_des)
        ivTab.setImageResource(tabIcons[index])
        tvDes.text = tabTitles[index]
        // Index 0 starts highlighted so the bar shows a selection before any page callback. For
        // flavors that open another tab, updateTabSelection later moves the highlight.
        if (index == 0) {
            ivTab.isSelected = true
            tvDes.isSelected = true
        }
        // Width 0 with weight 1 gives equal slots: with four tabs, each gets a quarter of the
        // container.
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1f
        tabView.layoutParams = layoutParams
        // Clicks pass forceReset false, so tapping the tab that is already current returns early
        // in switchToTab. Neither the highlight nor the ad check runs again.
        tabView.setOnClickListener {
            switchToTab(index, false)
        }
        return tabView
    }

    /**
     * 按渠道配置底部 Tab 的图标、标题和对应页面
     */
    private fun setupTabs() {
        // Tab 图标
        if (AppFlavor.isHotRankApp()) {
            // Icon lists are chosen first. Each flavor branch, and for most flavors an
            // isHomeHidden, isSearchHomeHidden or isIndexHidden check, decides how many tabs there
            // are. The title and fragment sections later in this method must pick a list of the
            // same length for the same flavor state. For example, a hot-rank build with home shown
            // gets four icons, four titles and four fragments; with home hidden, all three shrink
            // to two.
            if (AppFlavor.isHomeHidden()) {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_2,
                    R.drawable.icon_main_tab_3
                )
            } else {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_2,
                    R.drawable.icon_main_tab_0,
                    R.drawable.icon_main_tab_1,
                    R.drawable.icon_main_tab_3
                )
            }
        } else if (AppFlavor.isNewsApp()) {
            // News builds have two independent switches, giving 2, 3, 3 or 4 tabs. For example,
            // home hidden with news shown yields three icons, paired with the titles 本地, 资讯 and
            // 我的.
            if (AppFlavor.isHomeHidden()) {
                if (AppFlavor.isNewsHidden()) {
                    tabIcons = arrayListOf(
                        R.drawable.icon_main_tab_2,
                        R.drawable.icon_main_tab_3
                    )
                } else {
                    tabIcons = arrayListOf(
                        R.drawable.icon_main_tab_2,
                        R.drawable.icon_main_tab_1,
                        R.drawable.icon_main_tab_3
                    )
                }
            } else {
                if (AppFlavor.isNewsHidden()) {
                    tabIcons = arrayListOf(
                        R.drawable.icon_main_tab_0,
                        R.drawable.icon_main_tab_2,
                        R.drawable.icon_main_tab_3
                    )
                } else {
                    tabIcons = arrayListOf(
                        R.drawable.icon_main_tab_0,
                        R.drawable.icon_main_tab_2,
                        R.drawable.icon_main_tab_1,
                        R.drawable.icon_main_tab_3
                    )
                }
            }
        } else if (AppFlavor.isFeaturedRankApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_2,
                    R.drawable.icon_main_tab_3
                )
            } else {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_0,
                    R.drawable.icon_main_tab_2,
                    R.drawable.icon_main_tab_1,
                    R.drawable.icon_main_tab_3
                )
            }
        } else if (AppFlavor.isPlaylistsApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_1,
                    R.drawable.icon_main_tab_04
                )
            } else {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_0,
                    R.drawable.icon_main_tab_1,
                    R.drawable.icon_main_tab_3,
                    R.drawable.icon_main_tab_04
                )
            }
        } else if (AppFlavor.isSearchApp()) {
            if (AppFlavor.isSearchHomeHidden()) {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_1,
                    R.drawable.icon_main_tab_2,
                    R.drawable.icon_main_tab_3
                )
            } else {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_0,
                    R.drawable.icon_main_tab_1,
                    R.drawable.icon_main_tab_2,
                    R.drawable.icon_main_tab_3
                )
            }
        } else if (AppFlavor.isRankListApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_2,
                    R.drawable.icon_main_tab_3
                )
            } else {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_0,
                    R.drawable.icon_main_tab_1,
                    R.drawable.icon_main_tab_2,
                    R.drawable.icon_main_tab_3
                )
            }
        } else if (AppFlavor.isRankListMyMusicApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_03,
                    R.drawable.icon_main_tab_04
                )
            } else {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_01,
                    R.drawable.icon_main_tab_02,
                    R.drawable.icon_main_tab_03,
                    R.drawable.icon_main_tab_04
                )
            }
        } else if (AppFlavor.isHomeGridApp() || AppFlavor.isMusicKnowledgeApp()) {
            // Home-grid and music-knowledge builds share one four-icon set and have no hidden-tab
            // variant.
            tabIcons = arrayListOf(
                R.drawable.icon_main_tab_01,
                R.drawable.icon_main_tab_02,
                R.drawable.icon_main_tab_03,
                R.drawable.icon_main_tab_04
            )
        } else if (AppFlavor.isSheetApp()) {
            tabIcons = arrayListOf(
                R.drawable.icon_main_tab_01,
                R.drawable.icon_main_tab_02,
                R.drawable.icon_main_tab_03,
                R.drawable.icon_main_tab_04
            )
        } else if (AppFlavor.isMusicLightingApp() || AppFlavor.isMusicToolApp() || AppFlavor.isLocalKnowledgeApp()) {
            // Three flavors share this icon block. Their titles and fragments are chosen in
            // separate branches further down, which must keep the same three-or-four count.
            if (AppFlavor.isHomeHidden()) {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_02,
                    R.drawable.icon_main_tab_03,
                    R.drawable.icon_main_tab_04
                )
            } else {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_01,
                    R.drawable.icon_main_tab_02,
                    R.drawable.icon_main_tab_03,
                    R.drawable.icon_main_tab_04
                )
            }
        } else if (AppFlavor.isIndexApp()) {
            // Index builds check isIndexHidden first and then the channel. Channel "005" drops the
            // second icon, matching the three titles and three fragments chosen for that channel
            // below.
            if (AppFlavor.isIndexHidden()) {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_02,
                    R.drawable.icon_main_tab_03,
                    R.drawable.icon_main_tab_04
                )
            } else if (ChannelUtil.getChannel() == "005") {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_01,
                    R.drawable.icon_main_tab_03,
                    R.drawable.icon_main_tab_04
                )
            } else {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_01,
                    R.drawable.icon_main_tab_02,
                    R.drawable.icon_main_tab_03,
                    R.drawable.icon_main_tab_04
                )
            }
        } else if (AppFlavor.isMyPlayListApp()) {
            tabIcons = arrayListOf(
                R.drawable.icon_main_tab_01,
                R.drawable.icon_main_tab_02,
                R.drawable.icon_main_tab_03,
                R.drawable.icon_main_tab_04
            )
        } else if (AppFlavor.isMusicHomePlayListApp()) {
            tabIcons = arrayListOf(
                R.drawable.icon_main_tab_01,
                R.drawable.icon_main_tab_02,
                R.drawable.icon_main_tab_03,
                R.drawable.icon_main_tab_04
            )
        } else if (AppFlavor.isFreeHomeApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_02,
                    R.drawable.icon_main_tab_04
                )
            } else {
                tabIcons = arrayListOf(
                    R.drawable.icon_main_tab_01,
                    R.drawable.icon_main_tab_02,
                    R.drawable.icon_main_tab_04
                )
            }
        } else if (AppFlavor.isSoundLineApp()) {
            tabIcons = arrayListOf(
                R.drawable.icon_main_tab_01,
                R.drawable.icon_main_tab_02,
                R.drawable.icon_main_tab_03,
                R.drawable.icon_main_tab_04
            )
        } else if (AppFlavor.isMusicHallApp()) {
            tabIcons = arrayListOf(
                R.drawable.icon_main_tab_01,
                R.drawable.icon_main_tab_02,
                R.drawable.icon_main_tab_03
            )
        } else if (AppFlavor.isMyMusicSettingsApp()) {
            tabIcons = arrayListOf(
                R.drawable.icon_main_tab_01,
                R.drawable.icon_main_tab_02,
                R.drawable.icon_main_tab_03,
                R.drawable.icon_main_tab_04
            )
        } else if (AppFlavor.isBottomBarApp()) {
            tabIcons = arrayListOf(
                R.drawable.icon_main_tab_01,
                R.drawable.icon_main_tab_02,
                R.drawable.icon_main_tab_03,
                R.drawable.icon_main_tab_04
            )
        } else {
            // Fallback for any flavor not matched above: three icons, matching the three default
            // titles and the three default fragments.
            tabIcons = arrayListOf(
                R.drawable.icon_main_tab_0,
                R.drawable.icon_main_tab_1,
                R.drawable.icon_main_tab_3
            )
        }

        // Tab 标题
        if (AppFlavor.isLocalKnowledgeApp()) {
            // Titles are the labels under each icon, paired by index with tabIcons. When home is
            // hidden, 首页 is removed from the front, just as the first icon is removed.
            if (AppFlavor.isHomeHidden()) {
                tabTitles = arrayListOf("本地", "小知识", "我的")
            } else {
                tabTitles = arrayListOf("首页", "本地", "小知识", "我的")
            }
        } else if (AppFlavor.isHotRankApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabTitles = arrayListOf("本地", "我的")
            } else {
                tabTitles = arrayListOf("本地", "热曲发现", "精选歌单", "我的")
            }
        } else if (AppFlavor.isLocalKnowledgeApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabTitles = arrayListOf("本地", "小知识", "我的")
            } else {
                tabTitles = arrayListOf("首页", "本地", "小知识", "我的")
            }
        } else if (AppFlavor.isNewsApp()) {
            if (AppFlavor.isHomeHidden()) {
                if (AppFlavor.isNewsHidden()) {
                    tabTitles = arrayListOf("本地", "我的")
                } else {
                    tabTitles = arrayListOf("本地", "资讯", "我的")
                }
            } else {
                if (AppFlavor.isNewsHidden()) {
                    tabTitles = arrayListOf("首页", "本地", "我的")
                } else {
                    tabTitles = arrayListOf("首页", "本地", "资讯", "我的")
                }
            }
        } else if (AppFlavor.isPlaylistsApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabTitles = arrayListOf("本地", "我的")
            } else {
                tabTitles = arrayListOf("首页", "本地", "歌单", "我的")
            }
        } else if (AppFlavor.isSearchApp()) {
            if (AppFlavor.isSearchHomeHidden()) {
                tabTitles = arrayListOf("我的音乐", "搜索", "个人中心")
            } else {
                tabTitles = arrayListOf("首页", "我的音乐", "搜索", "个人中心")
            }
        } else if (AppFlavor.isFeaturedRankApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabTitles = arrayListOf("本地导入", "我的")
            } else {
                tabTitles = arrayListOf("音乐", "本地导入", "精选榜单", "我的")
            }
        } else if (AppFlavor.isIndexApp()) {
            // Mirrors the index icon branch. A hidden index gives 本地/歌单/我的, channel "005" gives
            // 首页/歌单/我的, and any other channel gives all four.
            if (AppFlavor.isIndexHidden()) {
                tabTitles = arrayListOf("本地", "歌单", "我的")
            } else if (ChannelUtil.getChannel() == "005") {
                tabTitles = arrayListOf("首页", "歌单", "我的")
            } else {
                tabTitles = arrayListOf("首页", "本地", "歌单", "我的")
            }
        } else if (AppFlavor.isRankListApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabTitles = arrayListOf("本地", "我的")
            } else {
                tabTitles = arrayListOf("首页", "排行榜", "本地", "我的")
            }
        } else if (AppFlavor.isRankListMyMusicApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabTitles = arrayListOf("本地", "我的")
            } else {
                tabTitles = arrayListOf("首页", "排行榜", "本地", "我的")
            }
        } else if (AppFlavor.isHomeGridApp()) {
            tabTitles = arrayListOf("发现", "音乐", "歌单", "我的")
        } else if (AppFlavor.isSheetApp()) {
            tabTitles = arrayListOf("发现", "音乐", "歌单", "设置")
        } else if (AppFlavor.isMusicToolApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabTitles = arrayListOf("工具", "科普", "我的")
            } else {
                tabTitles = arrayListOf("首页", "工具", "科普", "我的")
            }
        } else if (AppFlavor.isMusicLightingApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabTitles = arrayListOf("娱乐", "音乐灯光", "我的")
            } else {
                tabTitles = arrayListOf("榜单", "娱乐", "音乐灯光", "我的")
            }
        } else if (AppFlavor.isMyPlayListApp()) {
            tabTitles = arrayListOf("精选", "本地音乐", "我的歌单", "设置")
        } else if (AppFlavor.isMusicHomePlayListApp()) {
            tabTitles = arrayListOf("首页", "音乐", "歌单", "我的")
        } else if (AppFlavor.isFreeHomeApp()) {
            if (AppFlavor.isHomeHidden()) {
                tabTitles = arrayListOf("音乐", "我的")
            } else {
                tabTitles = arrayListOf("首页", "音乐", "我的")
            }
        } else if (AppFlavor.isSoundLineApp()) {
            tabTitles = arrayListOf("热门音乐", "本地歌单", "音色分析", "个人中心")
        } else if (AppFlavor.isMusicHallApp()) {
            tabTitles = arrayListOf("推荐", "乐馆", "我的")
        } else if (AppFlavor.isMusicKnowledgeApp()) {
            tabTitles = arrayListOf("发现", "音乐", "小知识", "个人中心")
        } else if (AppFlavor.isMyMusicSettingsApp()) {
            tabTitles = arrayListOf("首页", "我的音乐", "歌单", "设置")
        } else if (AppFlavor.isBottomBarApp()) {
            tabTitles = arrayListOf("首页", "音乐", "歌单", "我的")
        } else {
            // Default titles for builds that match no branch; they pair with the three fallback
            // icons.
            tabTitles = arrayListOf("首页", "音乐", "我的")
        }

        // Tab 页面
        if (AppFlavor.isHotRankApp()) {
            // 本地、热曲发现、精选歌单、我的
            fragments = arrayListOf(
                LocalMusicFragment.newInstance(),
                HotRankFragment.newInstance(),
                FeatureSheetFragment.newInstance(),
                MineFragment.newInstance()
            )
            // The four-page list above is always built first. When home is hidden it is replaced
            // wholesale with a two-page list, so the discarded instances never reach the adapter.
            if (AppFlavor.isHomeHidden()) {
                // 本地、我的
                fragments = arrayListOf(
                    LocalMusicFragment.newInstance(),
                    MineFragment.newInstance()
                )
            }
        } else if (AppFlavor.isNewsApp()) {
            // Covers the same four combinations as the news icons and titles, and the fragments
            // follow the title order. For example, home shown with news hidden gives HomeFragment,
            // LocalMusicFragment and MineFragment.
            if (AppFlavor.isHomeHidden()) {
                if (AppFlavor.isNewsHidden()) {
                    // 本地、我的
                    fragments = arrayListOf(
                        LocalMusicFragment.newInstance(),
                        MineFragment.newInstance()
                    )
                } else {
                    fragments = arrayListOf(
                        LocalMusicFragment.newInstance(),
                        NewsFragment.newInstance(),
                        MineFragment.newInstance()
                    )
                }
            } else {
                if (AppFlavor.isNewsHidden()) {
                    // 首页、本地、我的
                    fragments = arrayListOf(
                        HomeFragment.newInstance(),
                        LocalMusicFragment.newInstance(),
                        MineFragment.newInstance()
                    )
                } else {
                    fragments = arrayListOf(
                        HomeFragment.newInstance(),
                        LocalMusicFragment.newInstance(),
                        NewsFragment.newInstance(),
                        MineFragment.newInstance()
                    )
                }
            }
        } else if (AppFlavor.isFeaturedRankApp()) {
            if (AppFlavor.isHomeHidden()) {
                // 本地、我的
                fragments = arrayListOf(
                    LocalMusicFragment.newInstance(),
                    MineFragment.newInstance()
                )
            } else {
                // 音乐、本地、精选榜单、我的
                fragments = arrayListOf(
                    HomeFragment.newInstance(),
                    LocalMusicFragment.newInstance(),
                    FeaturedRankFragment.newInstance(),
                    MineFragment.newInstance()
                )
            }
        } else if (AppFlavor.isLocalKnowledgeApp()) {
            if (AppFlavor.isHomeHidden()) {
                // 本地、小知识、我的
                fragments = arrayListOf(
                    LocalFragment.newInstance(),
                    KnowlageFragment.newInstance(),
                    MineFragmentCopy.newInstance()
                )
            } else {
                // 首页、本地、小知识、我的
                fragments = arrayListOf(
                    IndexFragment.newInstance(),
                    LocalFragment.newInstance(),
                    KnowlageFragment.newInstance(),
                    MineFragmentCopy.newInstance()
                )
            }
        } else if (AppFlavor.isPlaylistsApp()) {
            if (AppFlavor.isHomeHidden()) {
                // 本地、我的
                fragments = arrayListOf(
                    LocalMusicFragment.newInstance(),
                    WQMineFragment.newInstance()
                )
            } else {
                // 首页、本地、歌单、我的
                fragments = arrayListOf(
                    WQHomeFragment.newInstance(),
                    LocalMusicFragment.newInstance(),
                    PlaylistsFragment.newInstance(),
                    WQMineFragment.newInstance()
                )
            }
        } else if (AppFlavor.isSearchApp()) {
            if (AppFlavor.isSearchHomeHidden()) {
                // 我的音乐、搜索、个人中心
                fragments = arrayListOf(
                    MusicAndLocalFragment.newInstance(),
                    SearchFragment.newInstance(),
                    MineFragment.newInstance()
                )
            } else {
                // 首页、我的音乐、搜索、个人中心
                fragments = arrayListOf(
                    WQHomeFragment.newInstance(),
                    MusicAndLocalFragment.newInstance(),
                    SearchFragment.newInstance(),
                    MineFragment.newInstance()
                )
            }
        } else if (AppFlavor.isIndexApp()) {
            if (AppFlavor.isIndexHidden()) {
                // 本地、歌单、我的
                fragments = arrayListOf(
                    LocalFragment.newInstance(),
                    MyMusicFragment.FACTORY.newInstance(),
                    MineFragment.newInstance()
                )
            } else {
                // Channel "005" omits LocalFragment, leaving three pages to match the three titles
                // and icons for that channel.
                if (ChannelUtil.getChannel() == "005") {
                    // 首页、歌单、我的
                    fragments = arrayListOf(
                        IndexFragment.newInstance(),
                        MyMusicFragment.FACTORY.newInstance(),
                        MineFragment.newInstance()
                    )
                } else {
                    // 首页、本地、歌单、我的
                    fragments = arrayListOf(
                        IndexFragment.newInstance(),
                        LocalFragment.newInstance(),
                        MyMusicFragment.FACTORY.newInstance(),
                        MineFragment.newInstance()
                    )
                }
            }
        } else if (AppFlavor.isRankListApp()) {
            if (AppFlavor.isHomeHidden()) {
                // 本地、我的
                fragments = arrayListOf(
                    LocalMusicFragment.newInstance(),
                    MineFragment.newInstance()
                )
            } else {
                // 首页、排行榜、本地、我的
                fragments = arrayListOf(
                    HomeFragment.newInstance(),
                    RankListFragment.newInstance(),
                    LocalMusicFragment.newInstance(),
                    MineFragment.newInstance()
                )
            }
        } else if (AppFlavor.isRankListMyMusicApp()) {
            if (AppFlavor.isHomeHidden()) {
                // 本地、我的
                fragments = arrayListOf(
                    LocalMusicFragment.newInstance(),
                    MyMusicFragment.FACTORY.newInstance()
                )
            } else {
                // 首页、排行榜、本地、我的
                fragments = arrayListOf(
                    FrHomeFragment.newInstance(),
                    RankListFragment.newInstance(),
                    LocalMusicFragment.newInstance(),
                    MyMusicFragment.FACTORY.newInstance()
                )
            }
        } else if (AppFlavor.isHomeGridApp()) {
            // 发现、音乐、歌单、我的
            fragments = arrayListOf(
                HomeGridFragment.newInstance(),
                LocalMusicFragment.newInstance(),
                MyMusicFragment.FACTORY.newInstance(),
                MineFragment.newInstance()
            )
        } else if (AppFlavor.isSheetApp()) {
            // 发现、音乐、歌单、设置
            fragments = arrayListOf(
                NewHomeFragment.newInstance(),
                FreeLocalFragment.newInstance(),
                SheetFragment.newInstance(),
                MineFragment.newInstance()
            )
        } else if (AppFlavor.isMusicToolApp()) {
            // With home hidden there are three pages. With home shown, the order is home, tool,
            // article, mine, matching the titles 首页/工具/科普/我的.
            if (AppFlavor.isHomeHidden()) {
                // 工具、科普、我的
                fragments = arrayListOf(
                    MusicToolFragment(),
                    ArticleFragment(),
                    MineFragment.newInstance()
                )
            } else {
                fragments = arrayListOf(
                    HomeFragment.newInstance(),
                    MusicToolFragment(),
                    ArticleFragment(),
                    MineFragment.newInstance()
                )
            }
        } else if (AppFlavor.isMusicLightingApp()) {
            if (AppFlavor.isHomeHidden()) {
                // 娱乐、音乐灯光、我的
                fragments = arrayListOf(
                    EntertainmentFragment.newInstance(),
                    MusicLightingFragment.newInstance(),
                    MineFragment.newInstance()
                )
            } else {
                // 首页、娱乐、音乐灯光、我的
                fragments = arrayListOf(
                    WhxmMusicHomeFragment.newInstance(),
                    EntertainmentFragment.newInstance(),
                    MusicLightingFragment.newInstance(),
                    MineFragment.newInstance()
                )
            }
        } else if (AppFlavor.isMyPlayListApp()) {
            // 首页、本地、歌单、我的
            fragments = arrayListOf(
                HomeFragment.newInstance(),
                LocalMusicFragment.newInstance(),
                MyPlayListFragment.newInstance(),
                MineFragment.newInstance()
            )
        } else if (AppFlavor.isMusicHomePlayListApp()) {
            // 首页、本地、歌单、我的
            fragments = arrayListOf(
                WhctMusicHomeFragment.newInstance(),
                LocalMusicFragment.newInstance(),
                MyPlayListFragment.newInstance(),
                MineFragment.newInstance()
            )
        } else if (AppFlavor.isMusicKnowledgeApp()) {
            // Music-knowledge pages sit under the titles 发现/音乐/小知识/个人中心. KnowledgeFragment is
            // built with its constructor rather than a factory.
            fragments = arrayListOf(
                HomeFragment.newInstance(),
                WhszmMusicFragment.newInstance(),
                KnowledgeFragment(),
                MineFragment.newInstance()
            )

        } else if (AppFlavor.isFreeHomeApp()) {
            // A hidden home leaves only the music and mine pages, matching the titles 音乐/我的 and
            // the two icons chosen above.
            if (AppFlavor.isHomeHidden()) {
                // 音乐、我的
                fragments = arrayListOf(
                    LocalMusicFragment.newInstance(),
                    MineFragment.newInstance()
                )
            } else {
                // 首页、音乐、我的
                fragments = arrayListOf(
                    QwFreeHomeFragment(),
                    LocalMusicFragment.newInstance(),
                    MineFragment.newInstance()
                )
            }

        } else if (AppFlavor.isSoundLineApp()) {
            // 热门音乐、本地歌单、音色分析、个人中心
            fragments = arrayListOf(
                FPHomeFragment.newInstance(),
                LocalMusicFragment.newInstance(),
                SoundLineTestFragment.newInstance(),
                MineFragment.newInstance()
            )
        } else if (AppFlavor.isMusicHallApp()) {
            // 推荐、乐馆、我的
            fragments = arrayListOf(
                CsszyMusicHomeFragment.newInstance(),
                MusicHallFragment.newInstance(),
                MineFragment.newInstance()
            )
        } else if (AppFlavor.isMyMusicSettingsApp()) {
            // 首页、我的音乐、歌单、设置
            fragments = arrayListOf(
                CsszxMusicHomeFragment.newInstance(),
                LocalMusicFragment.newInstance(),
                MyPlayListFragment.newInstance(),
                MineFragment.newInstance()
            )
        } else if (AppFlavor.isBottomBarApp()) {
            // Bottom-bar builds get four pages, but initView inserts a spacer view before the
            // third tab. From the third page on, tab container child indexes therefore run one
            // ahead of fragment indexes.
            fragments = arrayListOf(
                HomeWhqtFragment.newInstance(),
                FeatureSheetFragment.newInstance(),
                MyMusicFragment.FACTORY.newInstance(),
                MineFragment.newInstance()
            )
        } else {
            // 首页、音乐、我的
            fragments = arrayListOf(
                NewHomeFragment.newInstance(),
                MyMusicFragment.FACTORY.newInstance(),
                MineFragment.newInstance()
            )
        }
    }

    /**
     * VIP info is requested only for a logged-in user. The payment event handlers below request it
     * again after a delay.
     */
    override fun loadData() {
        if (UserCache.isLoggedIn()) {
            mViewModel.getVipInfo()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        // Must run first, because the tab loop, the offscreen limit and the adapter all read the
        // lists it fills.
        setupTabs()

        // 添加Tab并设置点击事件
        fragments.forEachIndexed { index, _ ->
            if (AppFlavor.isBottomBarApp() && index == 2) {
                // 在索引2前添加一个填充符，将第3和第4个 Tab 推到最右边
                val spaceView = View(this)
                // The spacer has weight 1 like each tab. Four tabs plus the spacer split the width
                // into five equal slots, with the spacer in the middle one.
                val spaceParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                spaceView.layoutParams = spaceParams
                // Added before the third tab view, which shifts every later tab view by one child
                // index. updateTabSelection applies the same offset.
                mDataBinding.tabContainer.addView(spaceView)
            }
            val tabView = createTabView(index)
            mDataBinding.tabContainer.addView(tabView)
        }
        // 设置ViewPager适配器
        if (fragments.isNotEmpty()) {
            // A limit equal to the page count keeps every tab page around once created. The
            // isNotEmpty guard matters because ViewPager2 rejects 0 as an offscreen limit.
            mDataBinding.viewPager.offscreenPageLimit = fragments.size
        }
        // The adapter returns, by position, the instances built in setupTabs rather than
        // constructing pages itself. Its item count follows the fragments list.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Setting the adapter before registering the callback and selecting a tab gives
        // switchToTab and onPageSelected a populated pager to work with.
        mDataBinding.viewPager.adapter = adapter
        // Swiping is disabled, so pages change only through switchToTab, selectTab and
        // MainTabSwitchEvent.
        mDataBinding.viewPager.isUserInputEnabled = false

        // ViewPager页面切换监听
        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Runs for selections from clicks and from programmatic setCurrentItem calls alike. It
            // refreshes the highlight, runs the per-tab ad check, and then broadcasts the position
            // for listeners elsewhere.
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
                showInsertAdForTab(position)
                //把页面选中的pos传递出去
                EventBus.getDefault().post(PageSelectEvent(position))
            }
        })

        // 设置默认选中的Tab，并同步 ViewPager2
        if (AppFlavor.isHotRankApp()) {
            // 默认选中第二个Tab
            switchToTab(1, true)
        } else if (AppFlavor.isBottomBarApp()) {
            // 在底部容器中放置播放栏
            supportFragmentManager.beginTransaction()
                .replace(R.id.must_container_any, BottomBarFragment())
                .commitAllowingStateLoss()
        } else {
            // forceReset is needed here because the pager already sits at page 0, so switchToTab
            // would otherwise return early. Hot-rank builds open on index 1 instead. Bottom-bar
            // builds skip this call: they rely on page 0 and the highlight from createTabView, and
            // put BottomBarFragment into must_container_any.
            switchToTab(0, true)
        }
    }

    /**
     * Picks the dialog sequence for each flavor and passes this activity as the VipDialogCallback.
     * Its overrides below handle the agreement, member-benefit and finish steps.
     */
    override fun initVar() {
        if (AppFlavor.isSoundLineApp()) {
            VipDialogHelper.show(this, this)
        } else if (AppFlavor.isMusicHallApp() || AppFlavor.isMusicKnowledgeApp() || AppFlavor.isMyMusicSettingsApp() || AppFlavor.isBottomBarApp()) {
            MainDialogHelper.showAlternate(this, this)
        } else {
            MainDialogHelper.show(this, this)
        }
    }

    override fun initDataObserver() {}

    /**
     * 滑动到指定的Tab位置
     */
    private fun switchToTab(position: Int, forceReset: Boolean = false) {
        // 如果点击的是同一个 Tab，且不强制重置，直接返回
        if (position == mDataBinding.viewPager.currentItem && !forceReset) return

        // The highlight is updated here as well as in onPageSelected, so it changes even when
        // setCurrentItem produces no page change, such as a forced reset to the current page 0.
        updateTabSelection(position)
        // Passing false for smoothScroll jumps straight to the target page, without scrolling
        // through the pages in between.
        mDataBinding.viewPager.setCurrentItem(position, false) // 不触发动画
    }

    /** 对外提供：根据 position 选中对应 Tab */
    fun selectTab(position: Int) = switchToTab(position)


    /**
     * 页面切换时按需显示插屏广告
     */
    private fun showInsertAdForTab(position: Int) {
        // Every selection is reported before isAdShown is asked, so the view model sees
        // each tab change even when no ad shows.
        tabSwitchViewModel.setSelectedTab(position)

        // Until onDone runs for a position, isAdShown keeps answering false for it. Revisiting
        // that tab before the ad completes therefore asks InsertAdHelper again.
        if (!tabSwitchViewModel.isAdShown(position)) {
            // When the ad finishes, this position is marked as shown.
            InsertAdHelper.showInsertAd(
                this,
                onDone = { tabSwitchViewModel.setAdShown(position, true) }
            )
        }
    }

    /**
     * 根据当前选中的 position 更新底部 Tab UI 选中状态（图标/文字）。
     * 仅做视觉切换，不触发 ViewPager 切页动画。
     */
    private fun updateTabSelection(position: Int) {
        // For every fragment index, sets or clears the selected state on both the icon and the
        // text of its tab view. When position is in range, exactly one tab ends up highlighted.
        fragments.forEachIndexed { index, fragment ->
            val tabIndex= if (AppFlavor.isBottomBarApp() && index >= 2) {
                // In bottom-bar builds the spacer is child 2, so fragment index 2 maps to child 3
                // and index 3 maps to child 4. Indexes 0 and 1 map unchanged.
                index + 1
            }else{
                index
            }
            // Depends on initView having added the tab views in fragment order. A missing child
            // here would make the findViewById calls below fail.
            val tabLayout = mDataBinding.tabContainer.getChildAt(tabIndex)
            val tabIcon = tabLayout.findViewById<ImageView>(R.id.iv_tab)
            val tabText = tabLayout.findViewById<TextView>(R.id.tv_des)

            if (index == position) {
                tabIcon.isSelected = true
                tabText.isSelected=true
            } else {
                tabIcon.isSelected = false
                tabText.isSelected=false
            }
        }
    }

    /**
     * Runs when the main dialog sequence ends. It records completion through
     * VipDialogCallback.markFinished, runs the teenage-mode check, and then calls
     * onMainDialogsFinished on each tab fragment that implements MainDialogsFinishedListener.
     */
    override fun onDialogsFinished() {
        VipDialogCallback.markFinished(this)
        TeenageModeManager.checkTeenageMode()
        fragments.forEach { fragment ->
            if (fragment is MainDialogsFinishedListener) {
                fragment.onMainDialogsFinished()
            }
        }
    }

    /**
     * 弹出领取会员权益弹窗
     */
    override fun onShowMemberBenefits(chain: MemberBenefitChain) {
        // The dialog is stored in the memberBenefitsDialog field because its action lambda, passed
        // to the constructor, must reach the dialog to dismiss it. Agree claims the benefit and,
        // on result 200, saves is_receive_member_benefit as true, dismisses and toasts. Close
        // dismisses and denies. Support dismisses and thanks on 200. Any other result code leaves
        // the dialog open.
        if (AppFlavor.isLocalKnowledgeApp()) {
            memberBenefitsDialog = MemberBenefitsDialogCopy { action ->
                when (action) {
                    BenefitAction.AGREE -> chain.receive({
                        if (it == 200) {
                            MMKVUtil.save("is_receive_member_benefit", true)
                            memberBenefitsDialog.dismiss()
                            ToastUtil.showShort("领取成功")
                        }
                    }, false)

                    BenefitAction.CLOSE -> {
                        memberBenefitsDialog.dismiss()
                        chain.onDenied()
                    }

                    BenefitAction.SUPPORT -> chain.support({
                        if (it == 200) {
                            memberBenefitsDialog.dismiss()
                            ToastUtil.showShort("感谢支持")
                        }
                    }, false)

                    else -> {}
                }
            }
            memberBenefitsDialog.show(supportFragmentManager, "memberBenefits")
        } else if (AppFlavor.isBenefitSheetApp()) {
            // Benefit-sheet builds let DialogUtil own the dialog, and each click callback receives
            // a dismiss function. Receive and support dismiss only when the chain reports 200,
            // while close only denies the chain.
            DialogUtil.showMemberBenefitsDialog(
                requireActivity(),
                onReceiveClick = { dismiss ->
                    chain.receive({
                        if (it == 200) {
                            dismiss()
                            ToastUtil.showShort("领取成功！")
                            MMKVUtil.save("is_receive_member_benefit", true)
                        }
                    }, false)
                },
                onSupportClick = { dismiss ->
                    chain.support({
                        if (it == 200) {
                            dismiss()
                            ToastUtil.showShort("感谢您的支持！")
                        }
                    }, false)
                },
                onCloseClick = {
                    chain.onDenied()
                },
            )
        } else if (AppFlavor.isMusicLightingApp() || AppFlavor.isMyPlayListApp()) {
            // Music-lighting and my-playlist builds show nothing and deny straight away, making
            // the same chain call the close buttons make in the other branches.
            chain.onDenied()
        } else {
            // This local val shadows the field of the same name. The receive callback gets a
            // Boolean: true claims the benefit, while false saves is_receive_member_benefit as
            // false, denies and dismisses.
            val memberBenefitsDialog = MemberBenefitsPopup(requireActivity())
            memberBenefitsDialog.setOnSupportClick {
                chain.support({
                    if (it == 200) {
                        memberBenefitsDialog.dismiss()
                        ToastUtil.showShort("感谢支持")
                    }
                }, false)
            }
            memberBenefitsDialog.setOnReceiveClick({
                if (it) {
                    chain.receive({
                        if (it == 200) {
                            MMKVUtil.save("is_receive_member_benefit", true)
                            memberBenefitsDialog.dismiss()
                            ToastUtil.showShort("领取成功！")
                        }
                    }, false)
                } else {
                    MMKVUtil.save("is_receive_member_benefit", false)
                    chain.onDenied()
                    memberBenefitsDialog.dismiss()
                }
            })
            memberBenefitsDialog.setOnCloseClick({
                chain.onDenied()
                memberBenefitsDialog.dismiss()
            })
            memberBenefitsDialog.show()
        }
    }

    /**
     * After the base class's handling, starts the interstitial ad flow through
     * adStartInterstitial.
     */
    override fun fromBack() {
        super.fromBack()
        adStartInterstitial()
    }

    /**
     * 弹出协议确认弹窗，确认后记录已展示
     */
    override fun onShowAgreement(chain: AgreementChain, afterDismiss: Boolean) {
        // The agreement dialog is shown with the host cast to AdBaseActivity, so the host must be
        // one. When the dialog's callback fires, has_show_agreement is saved as true before the
        // chain proceeds with an empty continuation.
        DialogUtil.showAgreementDialog((requireActivity() as AdBaseActivity<*, *>), true, {
            MMKVUtil.save("has_show_agreement", true)
            chain.proceed {}
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 微信支付成功事件，5s后刷新会员状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WeChatAuthEvent) {
        // Only events with type 3 trigger a refresh; all other types are ignored. The VIP request
        // is posted through the tab container view to run 5000 ms later.
        if (event.type != 3) return
        mDataBinding.tabContainer.postDelayed({
            mViewModel.getVipInfo()
        }, 5000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZFBResultEvent) {
        // Every ZFBResultEvent triggers the same 5000 ms delayed VIP refresh, with no filter on
        // the event's contents.
        mDataBinding.tabContainer.postDelayed({
            mViewModel.getVipInfo()
        }, 5000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toMainTabSwitchEvent(event: MainTabSwitchEvent) {
        // Calls setCurrentItem with its default smooth scroll, bypassing switchToTab. The tab
        // highlight, ad check and PageSelectEvent then come only from onPageSelected, and a
        // position that is already current changes nothing.
        mDataBinding.viewPager.setCurrentItem(event.position)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the interval. For
            // example, a first press at 10000 ms shows the toast. A press at 11500 ms is 1500 ms
            // later, not over 2000, so the activity finishes. A press at 12500 ms would be 2500 ms
            // later, so it shows the toast again and restarts the window.
            val now = SystemClock.elapsedRealtime()
            if (now - lastBackPressTime > 2000) {
                ToastUtil.showShort("再按一次退出应用")
                lastBackPressTime = now
            } else {
                finish()
            }
    }

    override fun regEvent(): Boolean = true
}
