/*
 * Drives SurveyActivity under Robolectric against TestServer, which is set up with reset as pairs
 * of request name and canned reply and reports the last form sent through posted. signIn runs
 * before each test and puts a session and a complete profile into the shared UserInfoUtils
 * singleton. Tests that need another profile overwrite it before calling open. The helpers click,
 * answer, pick, text and visible all look views up on the activity that open last built, so they
 * only work after open. The tests cover the three-page survey being submitted and then only
 * previewed, the check on each page, state kept across the city list, when the menopause question
 * appears, and how long profession labels are cut.
 */
package com.garsatix.breathe.ui.mine.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.garsatix.breathe.R
import com.garsatix.breathe.TestServer
import com.garsatix.breathe.TestServer.envelope
import com.garsatix.breathe.TestServer.waitFor
import com.garsatix.breathe.model.UserInfo
import com.garsatix.breathe.ui.main.myview.CustomLinearLayout
import com.garsatix.breathe.utils.UserInfoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest {
    private lateinit var activity: SurveyActivity
    private lateinit var controller: ActivityController<SurveyActivity>

    @Before
    fun signIn() {
        // The session id comes back as the "sessionid" field of the posted form, so the map
        // assertions also check that the activity read it from here.
        UserInfoUtils.sessionId = "s1"
        UserInfoUtils.userInfo = UserInfo(phone = "13800000000", sex = "男", age = 30, height = 170, weight = 60, city = "杭州市")
    }

    private fun open() {
        // setup runs create, start and resume. The controller is kept so a test can later pause,
        // stop and restart this same instance.
        controller = Robolectric.buildActivity(SurveyActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * performClick runs the listener at once on the test thread, so its effect can be asserted on
     * the next line.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /** Answers a ChoiceLayout question: yes (left) or no (right). */
    private fun answer(id: Int, yes: Boolean) =
        activity.findViewById<View>(id).findViewById<View>(if (yes) R.id.imgtruelayout else R.id.imgfalselayout).performClick()

    /** Opens a picker row, scrolls its wheel down by rows items and confirms. */
    private fun pick(id: Int, rows: Int) {
        click(id)
        // The wheel starts at index 0, so rows is the picked index. pick(zhiyelayout, 4) gives the
        // profession that longProfessionsAreCut shows cut, and that the posted form carries whole.
        TestServer.drag(activity.findViewById<WheelView>(R.id.wheelView), rows)
        click(R.id.btnConfirm)
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun answeredSurveyIsSubmittedThenOnlyPreviewed() {
        // The getsnoresurvey reply holds the stored answers. The later preview shows its
        // profession 学生, not the one picked in this run.
        TestServer.reset("snoresurvey" to envelope(null),
            "getsnoresurvey" to envelope(mapOf("sex" to "男", "age" to "30", "height" to "170", "weight" to "60", "city" to "杭州市",
                "NeckGt40" to "是", "rhinitis" to "否", "profession" to "学生", "recordNum" to 1)))
        open()
        pick(R.id.zhiyelayout, 4)
        click(R.id.xiayiye)
        assertTrue(visible(R.id.dieryelayout))
        // Answers the four page-two questions, yes only for xuanze4.
        for (id in listOf(R.id.xuanze2, R.id.xuanze3, R.id.xuanze4, R.id.xuanze5)) answer(id, id == R.id.xuanze4)
        click(R.id.xiayiye)
        // The submit button is asserted visible only once the third page is reached.
        assertTrue(visible(R.id.disanyelayout) && visible(R.id.btnsurvey))
        answer(R.id.xuanze6, false)
        answer(R.id.xuanze7, true)
        pick(R.id.jibinglayout, 1)
        pick(R.id.cuoshilayout, 2)
        click(R.id.btnsurvey)
        // The whole form is compared at once, so any missing or extra field fails the test. Sex,
        // age, height, weight, city and phone come from the profile set in signIn.
        val posted = TestServer.posted()
        assertEquals(mapOf("fun" to "snoresurvey", "sessionid" to "s1", "phone" to "13800000000", "sex" to "男", "age" to "30",
            "height" to "170", "weight" to "60", "profession" to "从事危险工作(如高空作业、伐木等)", "rhinitis" to "否", "smoke" to "否", "snoreLoudly" to "是",
            "drowsy" to "否", "city" to "杭州市", "pausesBreathingChoking" to "否", "NeckGt40" to "是", "underlyingDisease" to "糖尿病",
            "takeTreatment" to "呼吸机", "menopause" to ""), posted)
        // waitFor polls until the reply to the submit has been handled: the survey flag in
        // UserInfoUtils is 1, the stored survey is cached, and the notice dialog with txtDesc is
        // on screen.
        waitFor { UserInfoUtils.iswenjuanguo == 1 && activity.findViewById<TextView>(R.id.txtDesc) != null }
        assertEquals("是", UserInfoUtils.wenJuan!!.NeckGt40)
        // Cancelling that notice after a first submit finishes the activity.
        click(R.id.txtCancel)
        assertTrue(activity.isFinishing)

        // No canned replies this time. The final takeRequest shows that the preview screen sends
        // nothing.
        TestServer.reset()
        open()
        assertEquals("您已填写过问卷，仅支持预览", text(R.id.txtDesc))
        click(R.id.txtCancel)
        // In preview mode, cancelling the notice leaves the activity open with page one's ischufa
        // flag set.
        assertTrue(activity.findViewById<CustomLinearLayout>(R.id.diyiyelayout).ischufa)
        assertEquals("学生", text(R.id.zhiyetext))
        // Page one is filled from the cached survey: profession 学生 and sex 男.
        assertEquals("男", activity.findViewById<com.garsatix.breathe.ui.report.ui.view.ChoiceLayout>(R.id.xuanze1).getxuanze())
        // Submit in preview mode shows the notice again. takeRequest waiting 200 ms and getting
        // null confirms that no request went out.
        click(R.id.btnsurvey)
        assertEquals("您已填写过问卷，仅支持预览", text(R.id.txtDesc))
        assertNull(TestServer.server.takeRequest(200, java.util.concurrent.TimeUnit.MILLISECONDS))
    }

    @Test
    fun eachPageIsCheckedBeforeMovingOn() {
        // A profile with only a phone leaves sex, age, height, weight and city unset. Page one
        // stays incomplete even after sex and profession are answered, and the city row shows its
        // placeholder.
        UserInfoUtils.userInfo = UserInfo(phone = "13900000000")
        open()
        assertEquals("请选择", text(R.id.chengshiname))
        answer(R.id.xuanze1, false)
        pick(R.id.zhiyelayout, 1)
        click(R.id.xiayiye)
        assertEquals("请完善当页问卷", ShadowToast.getTextOfLatestToast())
        assertTrue(visible(R.id.diyiyelayout))

        // signIn restores the full profile and a new activity is opened so that it starts from
        // that profile.
        signIn()
        open()
        click(R.id.xiayiye)
        assertEquals("请完善当页问卷", ShadowToast.getTextOfLatestToast())
        assertTrue(visible(R.id.diyiyelayout))
        pick(R.id.zhiyelayout, 1)
        click(R.id.xiayiye)
        // Only xuanze2 is answered, so next is refused and the test stays on page two.
        answer(R.id.xuanze2, true)
        click(R.id.xiayiye)
        assertTrue(visible(R.id.dieryelayout))
        assertEquals(false, visible(R.id.disanyelayout))
    }

    @Test
    fun thePickedCityAndTypedNumbersStayAfterTheCityList() {
        open()
        // The height is typed before leaving for the city list, to see that it survives the round
        // trip.
        activity.findViewById<EditText>(R.id.shengaotext).setText("182")
        click(R.id.chengshilayout)
        val request = shadowOf(activity).nextStartedActivityForResult
        // Pausing and stopping first delivers the result as it arrives on a device, while the
        // activity is in the background, before restart and resume.
        controller.pause().stop()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("city", "广州市").putExtra("province", "广东省"))
        controller.restart().resume()
        // The city comes from the result extras, and the typed height is not reset by the restart.
        assertEquals("广州市" to "182", text(R.id.chengshiname) to text(R.id.shengaotext))
    }

    @Test
    fun menopauseIsAskedOnlyOfWomenOfFortyOrMore() {
        open()
        // The profile from signIn is male, so the question stays hidden both at 30 and at 45.
        assertEquals(false, visible(R.id.juejing))
        activity.findViewById<EditText>(R.id.agetext).setText("45")
        assertEquals(false, visible(R.id.juejing))
        // Answering no to xuanze1 (the sex question, which reads 男 in preview) makes the user
        // female, and at age 45 the question appears.
        answer(R.id.xuanze1, false)
        assertTrue(visible(R.id.juejing))
        activity.findViewById<EditText>(R.id.agetext).setText("39")
        assertEquals(false, visible(R.id.juejing))
        // Non-numeric text in the age field hides it. 40 is the lowest age that shows it, and 39
        // does not.
        activity.findViewById<EditText>(R.id.agetext).setText("请输")
        assertEquals(false, visible(R.id.juejing))
        activity.findViewById<EditText>(R.id.agetext).setText("40")
        assertTrue(visible(R.id.juejing))
        // While the question is shown but unanswered, page one counts as incomplete.
        pick(R.id.zhiyelayout, 0)
        click(R.id.xiayiye)
        assertEquals("请完善当页问卷", ShadowToast.getTextOfLatestToast())
        answer(R.id.xuanze1, true)
        assertEquals(false, visible(R.id.juejing))
    }

    @Test
    fun longProfessionsAreCut() {
        open()
        pick(R.id.zhiyelayout, 4)
        // The 17-character label becomes its first seven characters followed by "...". The
        // four-character label below stays whole.
        assertEquals("从事危险工作(...", text(R.id.zhiyetext))
        pick(R.id.zhiyelayout, 1)
        assertEquals("职业司机", text(R.id.zhiyetext))
    }
}
