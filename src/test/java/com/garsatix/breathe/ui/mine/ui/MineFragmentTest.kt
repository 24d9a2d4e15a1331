/*
 * Exercises MainActivity's personal-centre tab and the screens it opens. start seeds UserInfoUtils
 * with a session, a current city and a profile, builds MainActivity and switches to the tab. Tests
 * then click views by id, confirm the dialog that follows with txtCancel, and read the class name
 * of the next started activity. Steps that use the server set answers with TestServer.reset and
 * wait with waitFor, which runs the main looper until the condition holds. UserInfoUtils holds
 * shared state that many of these tests set and check.
 */
package com.garsatix.breathe.ui.mine.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.TestServer
import com.garsatix.breathe.TestServer.envelope
import com.garsatix.breathe.TestServer.model
import com.garsatix.breathe.TestServer.waitFor
import com.garsatix.breathe.model.UserInfo
import com.garsatix.breathe.ui.StopBangUtils
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.main.UseTipActivity
import com.garsatix.breathe.utils.UserInfoUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private lateinit var activity: Activity

    private fun start(city: String = "") {
        UserInfoUtils.sessionId = "s1"
        UserInfoUtils.curCity = "宁波市"
        // The profile is dated ten days and one minute back, so a full ten days have passed and
        // the tab shows day 10.
        val created = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - 10 * 86400000L - 60000))
        // With an empty profile city the tab shows curCity instead; with a non-empty one it shows
        // the profile's city.
        UserInfoUtils.userInfo = UserInfo(phone = "13800000000", nick = "小明", city = city, createTime = created)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(R.id.tabMine)
    }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * nextStartedActivity removes the intent it returns, so each call sees a new start, or null
     * when there is none.
     */
    private fun next(): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun theStartShowsThePersonalCentreOrSignIn() {
        // Before start sets a session, the launch goes straight to sign-in.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginPwdActivity::class.java.name, next())
        start()
        waitFor { text(R.id.txtNickName) == "小明" }
        assertEquals("宁波市", text(R.id.tv_city))
        val mine = (activity as MainActivity).supportFragmentManager.fragments.single { it is MineFragment }.requireView()
        assertEquals("与知了睡眠相遇的第10天", mine.findViewById<TextView>(R.id.txtDesc).text)
    }

    @Test
    fun signInCachesTheSessionAndProfile() {
        // Sign-in posts login, then basicinfo, then getsnoresurvey, and each answer fills a
        // different part of UserInfoUtils.
        TestServer.reset("login" to envelope(mapOf("sessionid" to "s9"), newphone = "1"),
            "basicinfo" to model(UserInfo(phone = "13900000000", nick = "新用户")),
            "getsnoresurvey" to envelope(mapOf("profession" to "学生", "recordNum" to 1)))
        activity = Robolectric.buildActivity(LoginPwdActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edtPhone).setText("13900000000")
        activity.findViewById<EditText>(R.id.edtPassword).setText("secret")
        click(R.id.btnLogin)
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, next())
        assertEquals("s9", UserInfoUtils.sessionId)
        assertEquals("新用户", UserInfoUtils.userInfo!!.nick)
        assertEquals(true, UserInfoUtils.newRegist)
        // The survey's recordNum of 1 ends up in iswenjuanguo.
        assertEquals(1 to "学生", UserInfoUtils.iswenjuanguo to UserInfoUtils.wenJuan!!.profession)
        // posted takes the oldest queued request, which is the login form.
        assertEquals(mapOf("fun" to "login", "phone" to "13900000000", "password" to "secret"), TestServer.posted())
    }

    @Test
    fun eachEntryOpensItsScreen() {
        start("杭州市")
        assertEquals("杭州市", text(R.id.tv_city))
        for ((id, screen) in listOf(R.id.rlUserInfo to UserInfoActivity::class.java, R.id.imgHead to UserInfoActivity::class.java,
            R.id.rlAccount to AccountActivity::class.java, R.id.rlAbout to AboutActivity::class.java,
            R.id.rlFeedback to FeedbackActivity::class.java, R.id.wenjuanlayout to SurveyActivity::class.java,
            R.id.rl_use_guide to UseTipActivity::class.java, R.id.rl_msg_notify_layout to NotifySettingActivity::class.java,
            R.id.ll_location_layout to SelectCityActivity::class.java)) {
            click(id)
            // Checking right after each click consumes that intent before the next entry is
            // clicked.
            assertEquals(screen.name, next())
        }
        val fragment = (activity as MainActivity).supportFragmentManager.fragments.single { it is MineFragment }
        // Request code 1000 with a city extra is how the city picker's answer updates tv_city.
        fragment.onActivityResult(1000, Activity.RESULT_OK, Intent().putExtra("city", "成都市"))
        assertEquals("成都市", text(R.id.tv_city))
    }

    @Test
    fun clearingTheCacheEmptiesItsFolders() {
        start()
        // One file sits in a subfolder, so clearing must empty nested folders in both roots.
        val files = listOf(File(activity.externalCacheDir, "a.pcm"), File(activity.getExternalFilesDir(null), "b/c.pcm"))
        files.forEach { it.parentFile!!.mkdirs(); it.writeText("x") }
        click(R.id.rlClearCache)
        click(R.id.txtCancel)
        // Clearing is confirmed by its toast, which waitFor waits for.
        waitFor { ShadowToast.getTextOfLatestToast() == "已清除" }
        assertTrue(activity.externalCacheDir!!.list()!!.isEmpty() && activity.getExternalFilesDir(null)!!.list()!!.isEmpty())
    }

    @Test
    fun logoutAndAccountRemovalLeadToSignIn() {
        start()
        click(R.id.btnLogout)
        click(R.id.txtCancel)
        // Logout clears the session locally and goes to sign-in without any server call.
        assertEquals(LoginPwdActivity::class.java.name, next())
        assertNull(UserInfoUtils.sessionId)

        // The answer is set before start so it is ready when the removal is confirmed.
        TestServer.reset("unregist" to envelope("已注销"))
        start()
        click(R.id.btnZhuxiao)
        click(R.id.txtCancel)
        // The removal request sends the session that start seeded.
        assertEquals(mapOf("fun" to "unregist", "sessionid" to "s1"), TestServer.posted())
        waitFor { activity.isFinishing }
        assertEquals(LoginPwdActivity::class.java.name, next())
        // Removal also clears the cached profile.
        assertNull(UserInfoUtils.userInfo)
    }

    @Test
    fun recordingRefusesLogoutRemovalAndClearing() {
        start()
        // While recording is marked as running, each action is refused with its own toast.
        UserInfoUtils.recordServiceConnect = true
        for ((id, refusal) in listOf(R.id.btnLogout to "当前正在录音中，请停止录音后再退出", R.id.btnZhuxiao to "当前正在录音中，请停止录音后再注销",
            R.id.rlClearCache to "当前正在录音中，请停止录音后再清除缓存")) {
            click(id)
            click(R.id.txtCancel)
            assertEquals(refusal, ShadowToast.getTextOfLatestToast())
        }
        // The flag is cleared before the final checks, which confirm that nothing was started and
        // the session was kept.
        UserInfoUtils.recordServiceConnect = false
        assertNull(next())
        assertEquals("s1", UserInfoUtils.sessionId)
    }

    @Test
    fun theStopBangScoreComesBackFromThePage() {
        start()
        click(R.id.rl_stopbang)
        // The questionnaire opens in a panel inside the activity, and back hides that panel
        // instead of finishing the activity.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.webViewLayout).visibility)
        activity.onBackPressed()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.webViewLayout).visibility)
        assertTrue(!activity.isFinishing)
        click(R.id.rl_stopbang)
        val page = activity.findViewById<WebView>(R.id.webView)
        (shadowOf(page).getJavascriptInterface("stopbang") as StopBangUtils.Bridge).onScore(5)
        waitFor { activity.findViewById<View>(R.id.webViewLayout).visibility == View.GONE }
        // The score is stored and the flag is set.
        assertEquals(5, UserInfoUtils.getStopBang()!!.stopbang)
        assertEquals(true, UserInfoUtils.hasStopBang)
    }

    @Test
    fun feedbackListsTheHistoryAndMarksWhatIsSent() {
        UserInfoUtils.sessionId = "s1"
        UserInfoUtils.userInfo = UserInfo(headpic = "")
        // The feedback answer's nonzero code makes the sent row show the failure mark.
        TestServer.reset("getfeedback" to envelope(listOf(mapOf("createtime" to "2026-12-01 08:00:00", "content" to "很好用", "type" to 0))),
            "feedback" to envelope(null, code = 2, msg = "失败了"))
        // visible() lets the RecyclerView lay out its rows so they can be read.
        activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        waitFor { activity.findViewById<TextView>(R.id.txtMsg)?.text == "很好用" }
        activity.findViewById<EditText>(R.id.edtFeedback).setText("能导出报告吗")
        click(R.id.btnSend)
        val rows = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvFeedback)
        // The new message is appended as the second row.
        waitFor { rows.childCount == 2 && rows.getChildAt(1).findViewById<TextView>(R.id.txtOption).text == "失败" }
        TestServer.reset("feedback" to envelope("已提交"))
        activity.findViewById<EditText>(R.id.edtFeedback).setText("谢谢")
        click(R.id.btnSend)
        // After a success answer the third row's mark is not shown.
        waitFor { rows.childCount == 3 && rows.getChildAt(2).findViewById<TextView>(R.id.txtOption).visibility != View.VISIBLE }
        // The reset above dropped the earlier requests, so this reads the second send.
        assertEquals("谢谢", TestServer.posted()["content"])
    }

    @Test
    fun theScreensItOpensShowWhatTheyHold() {
        UserInfoUtils.userInfo = UserInfo(phone = "13800000000")
        activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals("13800000000", text(R.id.txtPhone))

        activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val version = activity.findViewById<TextView>(R.id.txtVersion).text as android.text.Spanned
        assertTrue(version.toString().endsWith("\nV1.0"))
        // The second click span on the version text opens a web screen, passing the link in the
        // url extra.
        version.getSpans(0, version.length, android.text.style.ClickableSpan::class.java)[1].onClick(activity.findViewById(R.id.txtVersion))
        val link = shadowOf(activity).nextStartedActivity
        assertEquals("http://app.example/secrit", link.getStringExtra("url"))
        // That intent goes to the web screen, which shows the title and loads the link. The
        // platform WebView is reached through view.
        activity = Robolectric.buildActivity(com.garsatix.breathe.ui.webview.X5WebViewActivity::class.java, link).setup().get()
        assertEquals("隐私政策", text(R.id.titleBarTitle))
        val page = activity.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webView).view as WebView
        assertEquals("http://app.example/secrit", shadowOf(page).lastLoadedUrl)

        activity = Robolectric.buildActivity(NotifySettingActivity::class.java).setup().get()
        activity.findViewById<android.widget.Switch>(R.id.swNotify).performClick()
        // A new instance reads the switch back unchecked, so the toggled state was stored.
        activity = Robolectric.buildActivity(NotifySettingActivity::class.java).setup().get()
        assertEquals(false, activity.findViewById<android.widget.Switch>(R.id.swNotify).isChecked)

        activity = Robolectric.buildActivity(UseTipActivity::class.java).setup().get()
        // The guide has three pages, and tv_return finishes the screen.
        assertEquals(3, activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.xbander).adapter!!.count)
        click(R.id.tv_return)
        assertTrue(activity.isFinishing)
    }
}
