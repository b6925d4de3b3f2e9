/*
 * Robolectric tests that drive the account screens through their real views against the local
 * server AppRun starts. A test reaches a screen by clicking, then relaunches the intent that click
 * started with next, so extras carry over. It fills fields with type and reads the server's answer
 * from the toast through submit. Some tests call UserApi directly through login or changePwdAsync.
 * They do this to check stored credentials or to put back the seeded password that later tests log
 * in with.
 */
package com.valdevik.umajor

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.example.zk.Umajor.R
import com.valdevik.umajor.api.UserApi
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.main.MainActivity
import com.valdevik.umajor.main.activity.AboutActivity
import com.valdevik.umajor.main.activity.ChangePwdActivity
import com.valdevik.umajor.main.activity.FeedbackActivity
import com.valdevik.umajor.main.activity.ForgotPwdActivity
import com.valdevik.umajor.main.activity.LoginActivity
import com.valdevik.umajor.main.activity.RegisterActivity
import com.valdevik.umajor.main.activity.SettingActivity
import com.valdevik.umajor.main.activity.UserAgreementActivity
import com.valdevik.umajor.main.activity.WebUrlActivity
import com.valdevik.umajor.widget.BottomView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * A new UserApi proxy is built on each access from the same RetrofitClient the app uses, so
     * direct calls reach the same server and data.
     */
    private val api get() = RetrofitClient.instance.create(UserApi::class.java)

    /** MainActivity on its Me tab. */
    private fun meTab(): MainActivity = AppRun.launch(MainActivity::class.java).also {
        (it.findViewById<BottomView>(ViewIds.mBottomView).getChildAt(3) as RadioButton).performClick()
        // Index 3 is the fourth tab; BottomView's checked listener turns the click into a jump to
        // that pager page, and settle lets the page load.
        AppRun.settle()
    }

    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        AppRun.settle()
    }

    /** The screen [from] started last, launched with its intent. */
    @Suppress("UNCHECKED_CAST")
    private fun next(from: Activity): Activity {
        // nextStartedActivity takes the most recent intent the activity started; if nothing was
        // started, reading its component throws and the test fails.
        val intent = shadowOf(from).nextStartedActivity
        // The screen is relaunched with the same intent, so its extras reach the new activity just
        // as the app sent them.
        return AppRun.launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    private fun type(a: Activity, vararg pairs: Pair<Int, String>) =
        pairs.forEach { (id, text) -> a.findViewById<EditText>(id).setText(text) }

    /**
     * The text is read from the message view of the latest toast; the result is null when no toast
     * has been shown since the last reset.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Clicks [id], waits for the server's answer and returns the toast it leaves. */
    private fun submit(a: Activity, id: Int): String? {
        // Earlier toasts are cleared, so any toast found below comes from this click.
        ShadowToast.reset()
        click(a, id)
        // This waits up to 10 s and asserts nothing itself; if no toast appears, null is returned
        // and the caller's assertEquals fails.
        AppRun.waitUntil { toast() != null }
        return toast()
    }

    /**
     * The login response is returned whole; these tests treat code 0 as accepted (a newly
     * registered account) and 1 as refused (an old password after a change).
     */
    private fun login(account: String, pwd: String) = runBlocking { api.loginAsync(account, pwd).await() }

    /** The Me tab's gate opens LoginActivity, which refuses an empty field and a wrong password and stores the session. */
    @Test
    fun logIn() {
        // With agreed false, the Me tab's entries act as signed out.
        UserPreferences.agreed = false
        val main = meTab()
        // While signed out, the settings entry starts LoginActivity rather than the settings
        // screen.
        main.findViewById<View>(ViewIds.tv_setting).performClick()
        val login = next(main)
        assertTrue(login is LoginActivity)
        // An empty form is refused locally, with the account hint as the toast.
        assertEquals(login.getString(R.string.hint_input_account), submit(login, ViewIds.tvLogin))
        type(login, ViewIds.etAccount to StubServer.ACCOUNT, ViewIds.etPwd to "wrong1")
        assertEquals("密码错误", submit(login, ViewIds.tvLogin))
        // After a wrong password, no screen has been started.
        assertNull(shadowOf(login).nextStartedActivity)
        type(login, ViewIds.etPwd to StubServer.PASSWORD)
        submit(login, ViewIds.tvLogin)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // A successful login starts MainActivity, finishes itself, and sets agreed and a non-empty
        // token together.
        assertTrue(login.isFinishing && UserPreferences.agreed && UserPreferences.TOKEN.isNotEmpty())
        assertEquals(listOf(StubServer.ACCOUNT, StubServer.PHONE, "示范大学"),
            listOf(UserPreferences.ACCOUNT, UserPreferences.PHONE, UserPreferences.SCHOOL))
    }

    /** LoginActivity → RegisterActivity: a phone code from the server, then the new account logs in. */
    @Test
    fun register() {
        val login = AppRun.launch(LoginActivity::class.java)
        click(login, ViewIds.tvRegister)
        val reg = next(login)
        assertTrue(reg is RegisterActivity)
        // nanoTime mod 100000 gives a name from user0 to user99999, so reruns against the same
        // server rarely register a taken account.
        val account = "user${System.nanoTime() % 100000}"
        type(reg, ViewIds.etAccount to account, ViewIds.etPhone to "13900000001")
        // Requesting a code makes the server issue one for this phone, which codeFor then reads
        // back.
        submit(reg, ViewIds.tvGetCode)
        type(reg, ViewIds.etCode to StubServer.codeFor("13900000001")!!, ViewIds.etPwd to "secret1", ViewIds.etPwd2 to "secret1")
        assertEquals("注册成功", submit(reg, ViewIds.btRegister))
        assertTrue(reg.isFinishing)
        // The new account's credentials are accepted.
        assertEquals(0, login(account, "secret1").code)
    }

    /** LoginActivity → ForgotPwdActivity: a wrong code is refused, the right one sets the new password. */
    @Test
    fun forgotPassword() {
        val login = AppRun.launch(LoginActivity::class.java)
        click(login, ViewIds.tvForgotPwd)
        val forgot = next(login)
        assertTrue(forgot is ForgotPwdActivity)
        // Every field is filled, including a code of all zeros, before a real code exists. Only
        // the code field changes before the second submit.
        type(forgot, ViewIds.etAccount to StubServer.ACCOUNT, ViewIds.etPhone to StubServer.PHONE,
            ViewIds.etCode to "000000", ViewIds.etPwd to "654321", ViewIds.etPwd2 to "654321")
        submit(forgot, ViewIds.tvGetCode)
        // The server refuses the wrong code, and the screen stays open.
        assertEquals("验证码错误", submit(forgot, ViewIds.btRegister))
        type(forgot, ViewIds.etCode to StubServer.codeFor(StubServer.PHONE)!!)
        assertEquals(forgot.getString(R.string.change_success), submit(forgot, ViewIds.btRegister))
        assertTrue(forgot.isFinishing)
        // The seeded account now accepts only the new password; its token is used to set the
        // seeded password back for the other tests.
        val token = login(StubServer.ACCOUNT, "654321").data!!.token
        runBlocking { api.changePwdAsync(token, StubServer.ACCOUNT, "654321", StubServer.PASSWORD).await() }
    }

    /** A logged-in user opens SettingActivity from the Me tab; change password entry; log out gates the entries again. */
    @Test
    fun settingsAndLogOut() {
        // A stored session, so the Me tab opens signed-in screens.
        AppRun.login()
        val main = meTab()
        // The settings icon opens SettingActivity directly when signed in.
        main.findViewById<View>(ViewIds.img_setting).performClick()
        val setting = next(main)
        assertTrue(setting is SettingActivity)
        click(setting, ViewIds.ll_change_pwd)
        assertEquals(ChangePwdActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
        // Logging out finishes the screen and clears both agreed and the token.
        click(setting, ViewIds.bt_log_out)
        assertTrue(setting.isFinishing)
        assertFalse(UserPreferences.agreed)
        assertEquals("", UserPreferences.TOKEN)
        // The same entry that opens settings when signed in now leads to LoginActivity again.
        main.findViewById<View>(ViewIds.tv_setting).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** ChangePwdActivity refuses empty, short and differing input, the server a wrong old password; then it changes. */
    @Test
    fun changePassword() {
        AppRun.login()
        val setting = AppRun.launch(SettingActivity::class.java)
        click(setting, ViewIds.ll_change_pwd)
        val change = next(setting)
        // Each refusal below is checked before any server call: an empty old password, a new one
        // under 6 characters, then two new passwords that differ.
        assertEquals("请输入原密码", submit(change, ViewIds.btConfirm))
        type(change, ViewIds.et_old_pwd to "111111", ViewIds.et_new_pwd to "12345", ViewIds.et_new2_pwd to "12345")
        assertEquals(change.getString(R.string.tips_pwd_min_6), submit(change, ViewIds.btConfirm))
        type(change, ViewIds.et_new_pwd to "654321", ViewIds.et_new2_pwd to "654320")
        assertEquals(change.getString(R.string.tips_two_pwd_diff), submit(change, ViewIds.btConfirm))
        type(change, ViewIds.et_new2_pwd to "654321")
        // Only the server can judge the old password; its refusal keeps the screen open.
        assertEquals("原密码错误", submit(change, ViewIds.btConfirm))
        assertFalse(change.isFinishing)
        type(change, ViewIds.et_old_pwd to StubServer.PASSWORD)
        assertEquals(change.getString(R.string.change_success), submit(change, ViewIds.btConfirm))
        assertTrue(change.isFinishing)
        // The old password no longer logs in, so the change was stored.
        assertEquals(1, login(StubServer.ACCOUNT, StubServer.PASSWORD).code)
        // The remaining arguments are left at their defaults while the seeded password is put
        // back.
        runBlocking { api.changePwdAsync(password = "654321", newpassword = StubServer.PASSWORD).await() }
    }

    /** Me tab → FeedbackActivity: empty text refused, sent text thanked. */
    @Test
    fun feedback() {
        AppRun.login()
        val main = meTab()
        main.findViewById<View>(ViewIds.tv_feedback).performClick()
        val fb = next(main)
        assertTrue(fb is FeedbackActivity)
        assertEquals(fb.getString(R.string.hint_feedback), submit(fb, ViewIds.btConfirm))
        type(fb, ViewIds.et_feedback to "视频加载慢")
        assertEquals("感谢您的反馈", submit(fb, ViewIds.btConfirm))
        assertTrue(fb.isFinishing)
    }

    /** A stale session: the server's code 9 sends the user back to LoginActivity. */
    @Test
    fun staleTokenAsksForLogin() {
        AppRun.login()
        // The stored session is replaced with a token the server does not accept.
        UserPreferences.TOKEN = "stale"
        val fb = AppRun.launch(FeedbackActivity::class.java)
        type(fb, ViewIds.et_feedback to "x")
        submit(fb, ViewIds.btConfirm)
        // The server answers the feedback with code 9, and the app moves to LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(fb).nextStartedActivity.component!!.className)
        // A valid session is stored again, so tests after this one do not start from the stale
        // token.
        AppRun.login()
    }

    /** Me tab (no login) → AboutActivity → tv_service → UserAgreementActivity loads the agreement; WebUrlActivity loads its extra. */
    @Test
    fun aboutAndAgreement() {
        // Signed out, to show that About and the agreement need no login.
        UserPreferences.agreed = false
        val main = meTab()
        main.findViewById<View>(ViewIds.tv_about_us).performClick()
        val about = next(main)
        assertTrue(about is AboutActivity)
        click(about, ViewIds.tv_service)
        val agreement = next(about)
        assertTrue(agreement is UserAgreementActivity)
        // The agreement screen loads a fixed page and does not depend on an intent extra.
        assertEquals("http://www.exam-portal.example/umajor.html",
            shadowOf(agreement.findViewById<WebView>(ViewIds.webView)).lastLoadedUrl)
        val url = "http://pic.courses.example/umajor.html"
        // WebUrlActivity loads whatever its "url" extra holds.
        val web = AppRun.launch(WebUrlActivity::class.java, Intent().putExtra("url", url))
        assertEquals(url, shadowOf(web.findViewById<WebView>(ViewIds.webView)).lastLoadedUrl)
    }

    /** tv_to_score toasts when no market is installed, and opens the market page when one is. */
    @Test
    fun rateTheApp() {
        val main = meTab()
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities on, starting an intent that nothing resolves fails as on a device,
        // so the app takes its no-market path.
        shadowOf(app).checkActivities(true)
        assertEquals("找不到对应的应用市场", submit(main, ViewIds.tv_to_score))
        val market = ComponentName("com.market", "com.market.Details")
        // An activity that views market: URIs is registered, so the second click resolves.
        shadowOf(app.packageManager).addActivityIfNotPresent(market)
        shadowOf(app.packageManager).addIntentFilterForActivity(market,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market"); addCategory(Intent.CATEGORY_DEFAULT) })
        click(main, ViewIds.tv_to_score)
        // The started intent opens the market details page for this app's own package name.
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(main).nextStartedActivity.data)
    }
}
