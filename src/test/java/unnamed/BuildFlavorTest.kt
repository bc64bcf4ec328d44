package unnamed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildFlavorTest {
    @After
    fun reset() {
        System.clearProperty("flavor")
        BuildFlavor.reset()
    }

    @Test
    fun defaultIsTheMyPlayListFlavour() {
        System.clearProperty("flavor")
        assertEquals("MyPlayListApp", BuildFlavor.name)
        assertTrue(AppFlavor.isMyPlayListApp())
        assertFalse(AppFlavor.isNewsApp() || AppFlavor.isHomeHidden() || AppVariant.isBannerStyle() || isStyleG())
        assertEquals("001", ChannelUtil.getChannel())
    }

    @Test
    fun aTestSwitchesTheFlavour() {
        BuildFlavor.name = "NewsApp,HomeHidden,AppVariant.BannerStyle,StyleG,channel=005"
        assertTrue(AppFlavor.isNewsApp() && AppFlavor.isHomeHidden() && AppVariant.isBannerStyle() && isStyleG())
        assertFalse(AppFlavor.isMyPlayListApp() || SplashFlags.isFlagG() || AppVariant.isFlagG())
        assertEquals("005", AppConfig.channelName())
    }

    @Test
    fun theStartCommandSetsItWithASystemProperty() {
        System.setProperty("flavor", "SheetApp")
        assertTrue(AppFlavor.isSheetApp())
        assertFalse(AppFlavor.isMyPlayListApp())
    }
}
