/*
 * Robolectric tests for the account pages: SMS login, profile editing and unregistering, checking
 * the mobile before a new password, logging out from settings, sending feedback, the about page's
 * version text, and the member label on the mine tab. Setup matches the main-screen tests: each
 * test gets a fresh MusicServer with NetConfig.baseUrl pointed at it and empty member info, and
 * BuildFlavor is reset afterwards. The open, tap and pick helpers each call StartUp.settle(600)
 * after acting and before anything is asserted. login() is the shared first step for every test
 * that needs a signed-in user.
 */
package com.obsadex.play.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.StartUp
import com.obsadex.play.repository.NetConfig
import com.obsadex.play.repository.bean.MemberInfoBean
import com.obsadex.play.server.MusicServer
import com.obsadex.play.ui.login.LoginActivity
import com.obsadex.play.ui.main.MainActivity
import com.obsadex.play.ui.mine.activity.AboutActivity
import com.obsadex.play.ui.mine.activity.CheckMobileActivity
import com.obsadex.play.ui.mine.activity.FeedbackActivity
import com.obsadex.play.ui.mine.activity.PersonActivity
import com.obsadex.play.ui.mine.activity.SetActivity
import com.obsadex.play.ui.mine.activity.SetPasswordActivity
import com.obsadex.play.ui.mine.fragment.MineFragment
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.BuildFlavor
import unnamed.UserCache
import unnamed.VipManager
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val server = MusicServer()
    /**
     * The same number is typed into the forms and expected back on the profile, the mobile check
     * and the cached login info.
     */
    private val mobile = "13800000000"

    @Before
    fun setUp() {
        server.start(0)
        NetConfig.baseUrl = server.baseUrl
        VipManager.updateMemberInfo(MemberInfoBean())
    }

    @After
    fun tearDown() {
        server.stop()
        BuildFlavor.reset()
    }

    /**
     * intent is optional and is passed straight to Robolectric.buildActivity. Callers pass one
     * only when the page needs a started activity's extras.
     */
    private fun <T : Activity> open(page: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(page, intent).setup().get().also { StartUp.settle(600) }

    private fun tap(view: View) = view.performClick().also { StartUp.settle(600) }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Picks a row of the choice dialog the previous click opened. The looper idles first so that
     * dialog is showing. The row view is built fresh through the adapter and passed to
     * performItemClick with its position and id, as a real tap would. The cast fails if the latest
     * dialog is not an AlertDialog.
     */
    private fun pick(position: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        StartUp.settle(600)
    }

    /**
     * Goes through the whole SMS dialog: enter the mobile, request a code, enter the code, submit.
     * It returns the LoginActivity so callers can check whether submitting finished it. The code
     * defaults to "1234".
     */
    private fun login(code: String = "1234"): LoginActivity {
        val login = open(LoginActivity::class.java)
        login.mDataBinding.btSmsLogin.performClick()
        val sms = ShadowDialog.getLatestDialog()
        sms.findViewById<EditText>(R.id.et_mobile).setText(mobile)
        tap(sms.findViewById(R.id.tv_send_code))
        // Stops early if the send-code request did not report success.
        assertEquals("验证码已发送", toast())
        sms.findViewById<EditText>(R.id.et_code).setText(code)
        tap(sms.findViewById(R.id.tv_sms_login))
        return login
    }

    @Test
    fun smsLoginSignsInWithTheCode() {
        // An empty code keeps the login page open and leaves the user signed out. The default code
        // then finishes the page and signs in.
        assertFalse(login(code = "").isFinishing)
        assertFalse(UserCache.isLoggedIn())
        assertTrue(login().isFinishing)
        assertTrue(UserCache.isLoggedIn())
        // The cached login info keeps the mobile that was typed in.
        assertEquals(mobile, UserCache.getLoginInfo()!!.mobile)
    }

    @Test
    fun profileShowsAndEditsTheAccountAndUnregisters() {
        login()
        val person = open(PersonActivity::class.java)
        val b = person.mDataBinding
        assertEquals(UserCache.getLoginInfo()!!.nickname, b.tvNickName.text.toString())
        assertEquals(mobile, b.tvMobile.text.toString())
        b.rlSex.performClick()
        // The second sex option is expected to read "女".
        pick(1)
        assertEquals("女", b.tvSex.text.toString())
        b.rlConstellation.performClick()
        // The third constellation option is expected to read "双子座".
        pick(2)
        assertEquals("双子座", b.tvConstellation.text.toString())
        b.tvLogout.performClick()
        // Confirming with the positive button unregisters the account: the profile page finishes
        // and the user is signed out.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(person.isFinishing)
        assertFalse(UserCache.isLoggedIn())
    }

    @Test
    fun checkedMobileLeadsToNewPassword() {
        login()
        val check = open(CheckMobileActivity::class.java)
        // The mobile field is prefilled from the signed-in account.
        assertEquals(mobile, check.mDataBinding.etMobile.text.toString())
        tap(check.mDataBinding.tvSendCode)
        assertEquals("验证码已发送", toast())
        check.mDataBinding.etCode.setText("1234")
        tap(check.mDataBinding.tvVerify)
        assertTrue(check.isFinishing)
        // The password page is built from the intent the mobile check started, so any extras it
        // carries arrive.
        val set = open(SetPasswordActivity::class.java, shadowOf(check).nextStartedActivity)
        set.mDataBinding.etNewPassword.setText("abc123")
        set.mDataBinding.etConfirmPassword.setText("abc124")
        // Mismatched passwords give a toast and keep the page open. Only matching passwords finish
        // it.
        tap(set.mDataBinding.tvConfirm)
        assertEquals("两次输入的密码不一致", toast())
        assertFalse(set.isFinishing)
        set.mDataBinding.etConfirmPassword.setText("abc123")
        tap(set.mDataBinding.tvConfirm)
        assertEquals("密码修改成功", toast())
        assertTrue(set.isFinishing)
    }

    @Test
    fun settingsLogOutToATouristAccount() {
        login()
        val set = open(SetActivity::class.java)
        // The logout button shows only for a signed-in user. The second SetActivity, opened after
        // logout, hides it.
        assertEquals(View.VISIBLE, set.mDataBinding.tvLogout.visibility)
        tap(set.mDataBinding.tvLogout)
        assertTrue(set.isFinishing)
        assertFalse(UserCache.isLoggedIn())
        assertEquals(View.GONE, open(SetActivity::class.java).mDataBinding.tvLogout.visibility)
    }

    @Test
    fun feedbackIsSubmittedToTheServer() {
        val page = open(FeedbackActivity::class.java)
        // Submitting with empty fields neither finishes the page nor is expected to reach the
        // server.
        tap(page.mDataBinding.tvCommit)
        assertFalse(page.isFinishing)
        page.mDataBinding.etContent.setText("歌词不同步")
        page.mDataBinding.etContact.setText("qq 123")
        tap(page.mDataBinding.tvCommit)
        // The server's record holds one entry, the content text. The contact text is not part of
        // what is compared.
        assertEquals(listOf("歌词不同步"), server.feedbacks)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aboutShowsVersionAndChannel() {
        BuildFlavor.name = "MyPlayListApp,channel=005"
        // The version text is the version followed by the channel from the flavour name, after
        // trimming.
        assertEquals("v1.0.0 005", open(AboutActivity::class.java).mDataBinding.tvVersion.text.trim())
    }

    /**
     * Launches MainActivity, accepts the start-up dialogs and taps child 3, then reads the user
     * line from the fragment tagged "f3". The cast assumes page 3 is MineFragment in the default
     * flavour.
     */
    private fun mineStatus(): String {
        val main = open(MainActivity::class.java)
        StartUp.acceptDialogs()
        StartUp.settle()
        tap(main.mDataBinding.tabContainer.getChildAt(3))
        return (main.supportFragmentManager.findFragmentByTag("f3") as MineFragment).mDataBinding.tvUserDesc.text.toString()
    }

    @Test
    fun memberOnlyWhenTheServerSaysSo() {
        login()
        assertEquals("普通用户", mineStatus())
        // Port 0 lets the system choose a free loopback port. A backlog of 0 uses the system
        // default.
        val vip = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        vip.createContext("/member/vipInfo") { ex ->
            val body = """{"code":200,"msg":"ok","data":{"isMember":true,"expireTime":"2099-01-01"}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            // The declared length equals the body's byte count. Closing the response body
            // completes the exchange.
            ex.responseBody.use { it.write(body) }
        }
        vip.start()
        // Later requests go to this server instead of MusicServer. The next launch shows "会员" only
        // if it reads member status from here.
        NetConfig.baseUrl = "http://${InetAddress.getLoopbackAddress().hostAddress}:${vip.address.port}/"
        try {
            assertEquals("会员", mineStatus())
        } finally {
            // Runs even when the assertion fails, so the extra server never outlives the test.
            // stop(0) does not wait for open exchanges.
            vip.stop(0)
        }
    }
}
