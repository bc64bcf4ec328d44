/*
 * Decides at run time which flavour features are on, all from one flavour string. BuildFlavor.name
 * takes a value set in code if there is one, else a non-blank flavor system property, else the
 * build_flavor string resource. That string is split again on every query. Each FlavorFlags group
 * turns its checks into token lookups, putting its holder name before the flag when it has one.
 * ChannelUtil reads the channel from a key=value token, and AppConfig builds agreement URLs and
 * ids from the network base URL, the package name and that channel.
 */
package unnamed

import com.cszs.freemusicasyoulike.R
import com.obsadex.play.App

/**
 * The build's flavour: a list of tokens (split on ',', '+' or spaces), each naming a flag that is on.
 * A flag's token is its member name without "is", qualified by its holder ("AppVariant.BannerStyle");
 * AppFlavor's flags and the top-level ones are bare ("MyPlayListApp", "HomeHidden", "StyleG").
 * "channel=005" sets the channel. Tests set [name]; the start command passes -Dflavor=.
 */
object BuildFlavor {
    /**
     * Null means no value has been set in code; setting name fills it and reset empties it.
     */
    private var override: String? = null
    /**
     * The system property is skipped when blank, so a flavor property that is all spaces falls
     * through to the string resource.
     */
    var name: String
        get() = override ?: System.getProperty("flavor")?.takeIf { it.isNotBlank() }
            ?: App.instance.getString(R.string.build_flavor)
        set(value) { override = value }

    /** Back to the -Dflavor= property or the string resource. */
    fun reset() { override = null }

    /**
     * Runs on every has or value call, so a new name takes effect at once. "SheetApp,
     * AppVariant.BannerStyle+channel=005" gives SheetApp, AppVariant.BannerStyle and channel=005,
     * and the empty pieces that doubled separators leave are dropped.
     */
    private fun tokens() = name.split(',', '+', ' ').map { it.trim() }.filter { it.isNotEmpty() }
    /**
     * Matches whole tokens exactly and case-sensitively: the token sheetapp does not turn on
     * SheetApp, and SheetAppX does not either.
     */
    fun has(flag: String) = flag in tokens()
    /**
     * The first token starting with key= wins, and its value is everything after the first '='.
     * With both channel=005 and channel=007, 005 is returned, and channel=a=b gives a=b. A missing
     * key gives null. A value cannot hold a comma, plus or space, because those split tokens.
     */
    fun value(key: String) = tokens().firstOrNull { it.startsWith("$key=") }?.substringAfter('=')
}

/**
 * holder is the prefix joined to each flag name with a dot; when it is null the flag is looked up
 * bare.
 */
abstract class FlavorFlags(private val holder: String? = null) {
    /**
     * AppVariant's on("BannerStyle") looks for AppVariant.BannerStyle, while AppFlavor's
     * on("SheetApp") looks for SheetApp.
     */
    protected fun on(flag: String) = BuildFlavor.has(if (holder == null) flag else "$holder.$flag")
}

/**
 * Has no holder, so each check here is a bare token such as SheetApp or HomeHidden, and each is a
 * separate lookup that neither implies nor excludes another.
 */
object AppFlavor : FlavorFlags() {
    fun isHotRankApp() = on("HotRankApp"); fun isNewsApp() = on("NewsApp"); fun isFeaturedRankApp() = on("FeaturedRankApp")
    fun isPlaylistsApp() = on("PlaylistsApp"); fun isSearchApp() = on("SearchApp"); fun isRankListApp() = on("RankListApp")
    fun isRankListMyMusicApp() = on("RankListMyMusicApp"); fun isHomeGridApp() = on("HomeGridApp")
    fun isMusicKnowledgeApp() = on("MusicKnowledgeApp"); fun isSheetApp() = on("SheetApp")
    fun isMusicLightingApp() = on("MusicLightingApp"); fun isMusicToolApp() = on("MusicToolApp")
    fun isLocalKnowledgeApp() = on("LocalKnowledgeApp"); fun isIndexApp() = on("IndexApp")
    fun isMyPlayListApp() = on("MyPlayListApp"); fun isMusicHomePlayListApp() = on("MusicHomePlayListApp")
    fun isFreeHomeApp() = on("FreeHomeApp"); fun isSoundLineApp() = on("SoundLineApp"); fun isMusicHallApp() = on("MusicHallApp")
    fun isMyMusicSettingsApp() = on("MyMusicSettingsApp"); fun isBottomBarApp() = on("BottomBarApp")
    fun isBenefitSheetApp() = on("BenefitSheetApp")
    /**
     * The Hidden flags are on only when listed, so a feature counts as hidden only by its own
     * token and not because other tokens are missing.
     */
    fun isHomeHidden() = on("HomeHidden"); fun isNewsHidden() = on("NewsHidden")
    fun isSearchHomeHidden() = on("SearchHomeHidden"); fun isIndexHidden() = on("IndexHidden")
    fun isFlavorC() = on("FlavorC"); fun isFlavorD() = on("FlavorD"); fun isFlavorE() = on("FlavorE"); fun isFlavorF() = on("FlavorF")
    fun isFlavorH() = on("FlavorH"); fun isFlavorI() = on("FlavorI"); fun isFlavorJ() = on("FlavorJ"); fun isFlavorK() = on("FlavorK")
    fun isFlavorL() = on("FlavorL"); fun isFlavorM() = on("FlavorM"); fun isFlavorP() = on("FlavorP"); fun isFlavorQ() = on("FlavorQ")
    fun isFlavorT() = on("FlavorT"); fun isFlavorU() = on("FlavorU"); fun isFlavorV() = on("FlavorV"); fun isFlavorW() = on("FlavorW")
    fun isFlavorX() = on("FlavorX"); fun isFlavorY() = on("FlavorY")
}

/**
 * Has no holder, like AppFlavor; being private, these flags are read only through the top-level
 * functions that follow.
 */
private object TopLevelFlags : FlavorFlags() { fun get(flag: String) = on(flag) }
fun isStyleG() = TopLevelFlags.get("StyleG"); fun isStyleH() = TopLevelFlags.get("StyleH")
fun isStyleI() = TopLevelFlags.get("StyleI"); fun isStyleJ() = TopLevelFlags.get("StyleJ")
fun isStyleK() = TopLevelFlags.get("StyleK"); fun isStyleS() = TopLevelFlags.get("StyleS")
fun isStyleU() = TopLevelFlags.get("StyleU"); fun isStyleW() = TopLevelFlags.get("StyleW")
fun isStyleX() = TopLevelFlags.get("StyleX")
/**
 * AddSheetInLayout and AddSheetWithCancelInLayout are separate tokens; listing one never turns on
 * the other, since matching is by whole token.
 */
fun isAddSheetInLayout() = TopLevelFlags.get("AddSheetInLayout")
fun isAddSheetWithCancelInLayout() = TopLevelFlags.get("AddSheetWithCancelInLayout")

/**
 * Tokens carry the AppVariant. prefix, such as AppVariant.GridStyle, so a bare GridStyle token
 * turns none of these on.
 */
object AppVariant : FlavorFlags("AppVariant") {
    fun hasBackAnyButton() = on("BackAnyButton"); fun hasTitleBackButton() = on("TitleBackButton")
    fun usesPlainVersionText() = on("PlainVersionText"); fun usesVersionLabel() = on("VersionLabel")
    fun isAdFreeVariant() = on("AdFreeVariant"); fun isFeedAdHidden() = on("FeedAdHidden")
    fun isAdListStyle() = on("AdListStyle"); fun isBannerStyle() = on("BannerStyle"); fun isGridStyle() = on("GridStyle")
    fun isIntervalStyle() = on("IntervalStyle"); fun isMyMusicStyle() = on("MyMusicStyle"); fun isPlayButtonStyle() = on("PlayButtonStyle")
    fun isPlaySheetStyle() = on("PlaySheetStyle"); fun isSelectedStyle() = on("SelectedStyle"); fun isThumbnailStyle() = on("ThumbnailStyle")
    fun isFirstLogoStyle() = on("FirstLogoStyle"); fun isSecondLogoStyle() = on("SecondLogoStyle")
    fun isThirdLogoStyle() = on("ThirdLogoStyle"); fun isFourthLogoStyle() = on("FourthLogoStyle")
    fun isCompactRecommendVariant() = on("CompactRecommendVariant"); fun isDozenRecommendVariant() = on("DozenRecommendVariant")
    fun isFiveRecommendVariant() = on("FiveRecommendVariant"); fun isTrioRecommendVariant() = on("TrioRecommendVariant")
    fun isIvLikeVariant() = on("IvLikeVariant"); fun isTvLikeVariant() = on("TvLikeVariant"); fun isTwoLineLikeVariant() = on("TwoLineLikeVariant")
    fun isLargePageVariant() = on("LargePageVariant"); fun isMediumPageVariant() = on("MediumPageVariant")
    fun isMediumPageWideVariant() = on("MediumPageWideVariant"); fun isMusicVariant() = on("MusicVariant")
    fun isVariantAlpha() = on("VariantAlpha"); fun isVariantBeta() = on("VariantBeta"); fun isVariantGamma() = on("VariantGamma")
    fun isVariantDelta() = on("VariantDelta"); fun isVariantEpsilon() = on("VariantEpsilon"); fun isVariantZeta() = on("VariantZeta")
    fun isVariantEta() = on("VariantEta"); fun isVariantTheta() = on("VariantTheta")
    fun isFlagG() = on("FlagG"); fun isFlagH() = on("FlagH"); fun isFlagI() = on("FlagI"); fun isFlagJ() = on("FlagJ")
    fun isFlagN() = on("FlagN"); fun isFlagO() = on("FlagO"); fun isFlagW() = on("FlagW")
}

/**
 * Tokens carry the AppStyle. prefix; isPlainListStyle needs AppStyle.PlainListStyle.
 */
object AppStyle : FlavorFlags("AppStyle") {
    fun isCoralMenuStyle() = on("CoralMenuStyle"); fun isCountTitleStyle() = on("CountTitleStyle"); fun isImageEmptyStyle() = on("ImageEmptyStyle")
    fun isMediumMenuStyle() = on("MediumMenuStyle"); fun isPlainListStyle() = on("PlainListStyle"); fun isPlainSheetStyle() = on("PlainSheetStyle")
    fun isSearchListStyle() = on("SearchListStyle"); fun isShapeMenuStyle() = on("ShapeMenuStyle"); fun isShortTitleStyle() = on("ShortTitleStyle")
    fun isSmallMenuStyle() = on("SmallMenuStyle"); fun isTallMenuStyle() = on("TallMenuStyle"); fun isTextMenuStyle() = on("TextMenuStyle")
}

/**
 * Tokens carry the AppTheme. prefix, so AppTheme.AdHidden is independent of
 * AppVariant.FeedAdHidden and ThemeUtil.HidingAds.
 */
object AppTheme : FlavorFlags("AppTheme") {
    fun isAdHidden() = on("AdHidden"); fun isAdOff() = on("AdOff"); fun isFeedHidden() = on("FeedHidden"); fun isSecondAd() = on("SecondAd")
    fun isLogoAlt() = on("LogoAlt"); fun isLogoMode() = on("LogoMode"); fun isSheetAlt() = on("SheetAlt"); fun isSheetMode() = on("SheetMode")
    fun isLongTitle() = on("LongTitle"); fun isMidTitle() = on("MidTitle"); fun isShortTitle() = on("ShortTitle")
    fun isTitleMid() = on("TitleMid"); fun isTitleTight() = on("TitleTight"); fun isTitleWide() = on("TitleWide")
}

/**
 * Only the boolean checks read AppConfig. tokens; the channel, URL and id members read no flag of
 * their own.
 */
object AppConfig : FlavorFlags("AppConfig") {
    fun isVariantA() = on("VariantA"); fun isVariantB() = on("VariantB"); fun isVariantC() = on("VariantC"); fun isVariantD() = on("VariantD")
    fun isVariantE() = on("VariantE"); fun isVariantF() = on("VariantF"); fun isVariantG() = on("VariantG")
    fun isLargeScreen() = on("LargeScreen"); fun showAd() = on("ShowAd"); fun useHotListForRecommend() = on("UseHotListForRecommend")
    /**
     * channelName and extraInfoChannelId make the same ChannelUtil call, so they give the same
     * value.
     */
    fun channelName() = ChannelUtil.getChannel()
    /**
     * Plain concatenation, so the path joins correctly only if the base URL ends with a slash.
     */
    fun userAgreementUrl() = com.obsadex.play.repository.NetConfig.baseUrl + "agreement/user"
    fun privacyPolicyUrl() = com.obsadex.play.repository.NetConfig.baseUrl + "agreement/privacy"
    /**
     * The app's package name serves as the product id.
     */
    fun extraInfoProductId(): String = App.instance.packageName
    fun extraInfoChannelId() = ChannelUtil.getChannel()
}

/**
 * These are AppChannel. tokens, separate from the channel value, which only a channel= token sets.
 */
object AppChannel : FlavorFlags("AppChannel") {
    fun isPlaceholderVariant() = on("PlaceholderVariant"); fun useWideLayout() = on("WideLayout")
    fun isVariantC() = on("VariantC"); fun isVariantF() = on("VariantF"); fun isVariantG() = on("VariantG"); fun isVariantI() = on("VariantI")
    fun isVariantL() = on("VariantL"); fun isVariantQ() = on("VariantQ"); fun isVariantS() = on("VariantS"); fun isVariantT() = on("VariantT")
    fun isVariantU() = on("VariantU"); fun isVariantY() = on("VariantY"); fun isVariantZ() = on("VariantZ")
}

/**
 * FlavorConfig.VariantC is a different token from AppChannel.VariantC and AppConfig.VariantC, so
 * each group's letters are set separately.
 */
object FlavorConfig : FlavorFlags("FlavorConfig") {
    fun variantC() = on("VariantC"); fun variantE() = on("VariantE"); fun variantG() = on("VariantG"); fun variantI() = on("VariantI")
    fun variantJ() = on("VariantJ"); fun variantL() = on("VariantL"); fun variantM() = on("VariantM"); fun variantQ() = on("VariantQ")
    fun variantS() = on("VariantS"); fun variantU() = on("VariantU"); fun variantV() = on("VariantV"); fun variantW() = on("VariantW")
    fun variantX() = on("VariantX")
}

/**
 * On only when FlavorUtils.Default is listed; leaving other tokens out does not turn it on.
 */
object FlavorUtils : FlavorFlags("FlavorUtils") { fun isDefault() = on("Default") }

/**
 * isTablet, isTv and isWatch read the flavour string, not the device. ThemeUtil.WideLayout and
 * AppChannel.WideLayout are separate tokens.
 */
object ThemeUtil : FlavorFlags("ThemeUtil") {
    fun isCompactLayout() = on("CompactLayout"); fun isDarkTheme() = on("DarkTheme"); fun isHidingAds() = on("HidingAds")
    fun isTablet() = on("Tablet"); fun isTv() = on("Tv"); fun isWatch() = on("Watch"); fun isWideLayout() = on("WideLayout")
}

/**
 * Tokens carry the SplashFlags. prefix, such as SplashFlags.FlagA.
 */
object SplashFlags : FlavorFlags("SplashFlags") {
    fun isFlagA() = on("FlagA"); fun isFlagB() = on("FlagB"); fun isFlagC() = on("FlagC"); fun isFlagD() = on("FlagD"); fun isFlagE() = on("FlagE")
    fun isFlagF() = on("FlagF"); fun isFlagG() = on("FlagG"); fun isFlagH() = on("FlagH"); fun isFlagI() = on("FlagI"); fun isFlagJ() = on("FlagJ")
}

/**
 * Nothing here makes the styles exclusive, so two of them can be on at once.
 */
object LikeStyle : FlavorFlags("LikeStyle") {
    fun isAddMode() = on("AddMode"); fun isStyleOne() = on("StyleOne"); fun isStyleTwo() = on("StyleTwo")
    fun isStyleThree() = on("StyleThree"); fun isStyleFour() = on("StyleFour")
}

/**
 * Tokens carry the Variant. prefix; isA needs Variant.A.
 */
object Variant : FlavorFlags("Variant") {
    fun isA() = on("A"); fun isB() = on("B"); fun isC() = on("C"); fun isD() = on("D"); fun isE() = on("E"); fun isF() = on("F")
    fun isG() = on("G"); fun isH() = on("H"); fun isI() = on("I"); fun isJ() = on("J"); fun isK() = on("K"); fun isL() = on("L")
    fun isM() = on("M"); fun isO() = on("O"); fun isP() = on("P")
}

/**
 * isDefaultStyle needs the token CommExt.DefaultStyle and is false unless that token is listed,
 * even when no numbered style is on.
 */
object CommExt : FlavorFlags("CommExt") {
    fun isDefaultStyle() = on("DefaultStyle"); fun isStyle1() = on("Style1"); fun isStyle2() = on("Style2"); fun isStyle3() = on("Style3")
    fun isStyle4() = on("Style4"); fun isStyle5() = on("Style5"); fun isStyle6() = on("Style6"); fun isStyle7() = on("Style7")
}

/**
 * channel=005 gives 005, and no channel token gives 001. A token channel= with nothing after it
 * gives an empty string, not 001.
 */
object ChannelUtil { fun getChannel() = BuildFlavor.value("channel") ?: "001" }

object AppSettings {
    /**
     * T is erased, so the cast checks no type at run time, and default is returned only when
     * MMKVUtil gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: String, default: T): T = com.cssq.base.util.MMKVUtil.get(key, default) as? T ?: default
}
