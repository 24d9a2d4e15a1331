/*
 * Tests UserInfoActivity, the profile editor, against TestServer and the shared UserInfoUtils
 * session. start seeds the session and the cached profile before building each activity and
 * records its controller so that close can tear it down. The tests check several behaviours. Edits
 * go out as a basicset request carrying the basic profile. A missing city first triggers a
 * basicinfo fetch. Located and picked cities are saved, and the avatar is sent as base64. Leaving
 * with an incomplete profile asks first. The last test reads the item lists that PerfectInfoDialog
 * builds for each kind of code it is given.
 */
package com.garsatix.breathe.ui.mine.ui

import android.app.Activity
import android.util.Base64
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.garsatix.breathe.R
import com.garsatix.breathe.TestServer
import com.garsatix.breathe.TestServer.model
import com.garsatix.breathe.TestServer.waitFor
import com.garsatix.breathe.model.UserInfo
import com.garsatix.breathe.ui.login.dialog.OnSelectItemCallBack
import com.garsatix.breathe.ui.login.dialog.PerfectInfoDialog
import com.garsatix.breathe.utils.UserInfoUtils
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    /**
     * Every field is filled, so the profile counts as complete. Tests copy it with one field
     * changed to reach each path.
     */
    private val profile = UserInfo(phone = "13800000000", nick = "小明", sex = "男", age = 30, height = 170,
        weight = 60, sleepTime = "23:00", city = "杭州市", province = "浙江省", createTime = "2026-01-01 00:00:00")

    private val started = mutableListOf<ActivityController<UserInfoActivity>>()

    /**
     * A null info means there is no cached profile, which is the first-run case in
     * withoutACityTheProfileIsFetchedFirst.
     */
    private fun start(info: UserInfo? = profile): UserInfoActivity {
        UserInfoUtils.sessionId = "s1"
        UserInfoUtils.userInfo = info
        return Robolectric.buildActivity(UserInfoActivity::class.java).also { started += it }.setup().get()
    }

    /** Closed screens drop their EventBus listener and unanswered requests, so none reach the next test. */
    @After
    fun close() = started.forEach { it.pause().stop().destroy() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun sexChangedThroughTheDialogIsCachedAndShown() {
        TestServer.reset("basicset" to model(profile.copy(sex = "女")))
        val activity = start()
        assertEquals("男", activity.text(R.id.txtSex))
        activity.findViewById<View>(R.id.rlSex).performClick()
        // The wheel starts on the cached sex 男, index 0, so one row down selects 女.
        TestServer.drag(activity.findViewById(R.id.wheelView), 1)
        activity.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { activity.text(R.id.txtSex) == "女" }
        assertEquals("女", UserInfoUtils.userInfo!!.sex)
        // basicset sends the new sex together with age, height and weight from the cached profile,
        // and nothing more.
        assertEquals(mapOf("fun" to "basicset", "sessionid" to "s1", "sex" to "女", "age" to "30", "height" to "170", "weight" to "60"),
            TestServer.posted())
        // With 女 cached, confirming without scrolling still posts 女, so the wheel opens on the
        // cached value rather than on its first item.
        val reopened = start(profile.copy(sex = "女"))
        reopened.findViewById<View>(R.id.rlSex).performClick()
        reopened.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals("女", TestServer.posted()["sex"])
    }

    @Test
    fun leavingAnIncompleteProfileAsksFirst() {
        // An empty sleepTime is enough to make the profile incomplete.
        val activity = start(profile.copy(sleepTime = ""))
        activity.findViewById<View>(R.id.titleBarIcon).performClick()
        assertEquals("您尚有信息未填写，是否退出？", activity.text(R.id.txtDesc))
        assertEquals(false, activity.isFinishing)
        // txtOk on the prompt confirms leaving.
        activity.findViewById<View>(R.id.txtOk).performClick()
        assertTrue(activity.isFinishing)
        val complete = start()
        complete.findViewById<View>(R.id.titleBarIcon).performClick()
        // With a complete profile, the back icon finishes at once with no prompt.
        assertTrue(complete.isFinishing)
    }

    @Test
    fun withoutACityTheProfileIsFetchedFirst() {
        TestServer.reset("basicinfo" to model(profile.copy(city = "上海市")))
        // An empty city makes the activity post basicinfo on start and show the city from the
        // reply.
        val activity = start(profile.copy(city = ""))
        assertEquals("basicinfo", TestServer.posted()["fun"])
        waitFor { activity.text(R.id.txtCity) == "上海市" }
        // A null profile takes the same fetch path.
        val firstTime = start(null)
        assertEquals("basicinfo", TestServer.posted()["fun"])
        waitFor { firstTime.text(R.id.txtCity) == "上海市" }
    }

    @Test
    fun aLocatedCityIsSaved() {
        // basicinfo answers with no city, so the row shows 未设置 until a location arrives.
        TestServer.reset("basicinfo" to model(profile.copy(city = "")), "basicset" to model(profile.copy(city = "杭州市")))
        val activity = start(profile.copy(city = ""))
        assertEquals("basicinfo", TestServer.posted()["fun"])
        waitFor { activity.text(R.id.txtCity) == "未设置" }
        // what getGeo leaves when it has located the device
        UserInfoUtils.userInfo = profile.copy(city = "杭州市", province = "浙江省")
        // The string event 定位成功 on the default EventBus makes the activity post basicset, with
        // city and province read from UserInfoUtils.userInfo.
        EventBus.getDefault().post("定位成功")
        val posted = TestServer.posted()
        assertEquals(Triple("basicset", "杭州市", "浙江省"), Triple(posted["fun"], posted["city"], posted["province"]))
    }

    @Test
    fun theCityPickedInSelectCityActivityIsSent() {
        TestServer.reset("basicset" to model(profile.copy(city = "南京市", province = "江苏省")))
        val activity = start()
        activity.findViewById<View>(R.id.rlCity).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // SelectCityActivity is built from the very intent the profile screen started. Position 6
        // in its list is the entry that the posted fields show as 南京市 in 江苏省.
        val select = Robolectric.buildActivity(SelectCityActivity::class.java, request.intent).setup().get()
        val list = select.findViewById<ListView>(R.id.lvCity)
        list.performItemClick(null, 6, 6)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        // The result is handed back by hand. The activity posts basicset at once, and the cached
        // profile and label change only after the reply.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        val posted = TestServer.posted()
        assertEquals("南京市" to "江苏省", posted["city"] to posted["province"])
        waitFor { UserInfoUtils.userInfo!!.city == "南京市" }
        assertEquals("南京市", activity.text(R.id.txtCity))
    }

    @Test
    fun theAvatarIsUploadedAsBase64() {
        TestServer.reset("basicset" to model(profile))
        val activity = start()
        val photo = File.createTempFile("head", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        activity.openPhotoResult(mutableListOf(LocalMedia().apply { compressPath = photo.path }))
        // NO_WRAP puts the whole file in the headpic field as one base64 line with no line breaks.
        assertEquals(Base64.encodeToString(byteArrayOf(1, 2, 3, 4, 5), Base64.NO_WRAP), TestServer.posted()["headpic"])
    }

    @Test
    fun perfectInfoDialogListsItsItems() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Shows the dialog through XPopup so its layout is inflated. It then reads every item of
        // the wheel adapter and confirms, which captures the item the wheel started on through the
        // callback.
        fun items(start: Int, end: Int, current: Int, unit: String): Pair<List<Any?>, String> {
            var picked = ""
            val dialog = PerfectInfoDialog(activity, "项", start, end, current, unit)
            dialog.callBack = object : OnSelectItemCallBack {
                override fun onCallBack(item: String) {
                    picked = item
                }
            }
            XPopup.Builder(activity).asCustom(dialog).show()
            val adapter = dialog.findViewById<WheelView>(R.id.wheelView).adapter!!
            dialog.findViewById<View>(R.id.btnConfirm).performClick()
            return (0 until adapter.getItemsCount()).map { adapter.getItem(it) } to picked
        }
        // A start of -1 gives the sex list, and current 1 is an index that picks 女.
        assertEquals(listOf("男", "女") to "女", items(-1, -1, 1, ""))
        // Fixed codes select fixed lists: 10 gives ten age bands, 11 professions (index 4 is the
        // long one), 12 diseases and 13 treatments.
        assertEquals(listOf("18岁以下", "18-24岁", "25-30岁"), items(10, -1, 0, "").first.take(3))
        assertEquals(10, items(10, -1, 0, "").first.size)
        assertEquals("从事危险工作(如高空作业、伐木等)", items(11, -1, 4, "").second)
        assertEquals(listOf("高血压", "糖尿病", "心脑血管疾病", "其他", "无"), items(12, -1, 0, "").first)
        assertEquals(listOf("减肥", "侧睡", "呼吸机", "口腔矫治器", "手术", "无"), items(13, -1, 0, "").first)
        // For a numeric range, both ends are included, so 150..200 gives 51 items, each followed
        // by the unit. current is a value here, so 170 picks "170cm". A current of 0, outside the
        // range, falls back to the first item, 150cm.
        val (heights, picked) = items(150, 200, 170, "cm")
        assertEquals(51, heights.size)
        assertEquals("150cm", heights.first())
        assertEquals("170cm", picked)
        assertEquals("150cm", items(150, 200, 0, "cm").second)
    }
}
