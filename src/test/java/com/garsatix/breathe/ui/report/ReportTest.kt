/*
 * Tests the report screen. SleepBasicLayout builds its summary from UserInfoUtils.lastRecord and
 * stopBangInfo. The tests check the score bands, arrows compared with the previous night and the
 * STOP-Bang risk in the tip dialogs. Two replay adapters, RePlayAdapter and NewDecibelAdapter,
 * play spans of a PCM file through the shadowed AudioTrack, show live decibels and mark
 * complaints. The listener added before each test and removed after it sleeps 5 ms for each audio
 * write. This keeps playback running long enough to be seen mid-play, without slowing later tests.
 */
package com.garsatix.breathe.ui.report

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.R
import com.garsatix.breathe.TestServer
import com.garsatix.breathe.TestServer.envelope
import com.garsatix.breathe.TestServer.waitFor
import com.garsatix.breathe.model.StopBang
import com.garsatix.breathe.model.UserInfo
import com.garsatix.breathe.ui.adapter.NewDecibelAdapter
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.report.ui.view.DecibelView
import com.garsatix.breathe.ui.report.ui.view.RePlayAdapter
import com.garsatix.breathe.ui.report.ui.view.RePlayData
import com.garsatix.breathe.ui.report.ui.view.SleepBasicLayout
import com.garsatix.breathe.utils.UserInfoUtils
import com.hzanchu.common.utils.DateTimeUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    /**
     * Expected times are formatted from this value with DateTimeUtils, not written as literals, so
     * they follow the test machine's time zone.
     */
    private val start = 1765900800000L
    private val pace = ShadowAudioTrack.OnAudioDataWrittenListener { _, _, _ -> Thread.sleep(5) }

    @Before
    fun paceAudio() = ShadowAudioTrack.addAudioDataListener(pace)

    @After
    fun stopAudio() = ShadowAudioTrack.removeAudioDataListener(pace)

    /**
     * duration is in milliseconds: 5430000 ms is 1 h 30 m 30 s, shown as 1h30m with the seconds
     * dropped.
     */
    private fun night(score: Int, disturb: Double = 5.0, level: Int = 3, old: OneDayInfo.OldBean? = null) = OneDayInfo().apply {
        synthesize = score
        startTime = start
        duration = 5430000
        apnea = OneDayInfo.ApneaBean().apply { apneatimes = 2; lesionlevel = level }
        snore = OneDayInfo.SnoreBean().apply { this.disturb = disturb }
        this.old = old
    }

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The shared singleton is set before loadData reads it. Each call overwrites whatever the
     * previous one left.
     */
    private fun show(record: OneDayInfo, stopBang: Int? = null) = SleepBasicLayout(activity()).apply {
        UserInfoUtils.lastRecord = record
        UserInfoUtils.stopBangInfo = stopBang?.let { StopBang(it) }
        loadData()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The message of the tip dialog that the view id opens. */
    private fun View.tip(id: Int): String {
        findViewById<View>(id).performClick()
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    /**
     * Returns the resource id of the shown arrow, or 0 when it is hidden, so a missing arrow
     * compares as 0.
     */
    private fun ImageView.arrow() = if (visibility == View.VISIBLE) shadowOf(drawable).createdFromResId else 0

    @Test
    fun theReportPageShowsTheLastNight() {
        UserInfoUtils.sessionId = "s1"
        UserInfoUtils.userInfo = UserInfo()
        UserInfoUtils.lastRecord = night(85)
        UserInfoUtils.stopBangInfo = StopBang(5)
        // The basic summary is found inside MainActivity's default page.
        val page = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(R.id.basic)
        val date = DateTimeUtils.formatTime("MM.dd", start)
        assertEquals("$date 您的鼾症评估结果较好", page.text(R.id.txtTitle))
        assertEquals("85", page.text(R.id.txtJkzs))
        // The start and end times are joined by "-", with the duration on a second line.
        assertEquals(DateTimeUtils.formatTime("HH:mm", start) + "-" + DateTimeUtils.formatTime("HH:mm", start + 5430000) + "\n1h30m",
            page.text(R.id.txxTime))
        assertTrue(page.tip(R.id.fengxianlayout).contains("风险等级：高"))
    }

    @Test
    fun scoresFallIntoThreeBands() {
        // Band edges: 80 and above is 较好, 60 to 79 is 欠佳, and below 60 is 较差.
        assertTrue(show(night(80)).text(R.id.txtTitle).endsWith("您的鼾症评估结果较好"))
        assertTrue(show(night(79)).text(R.id.txtTitle).endsWith("您的鼾症评估结果欠佳"))
        assertTrue(show(night(60)).text(R.id.txtTitle).endsWith("您的鼾症评估结果欠佳"))
        assertTrue(show(night(59)).text(R.id.txtTitle).endsWith("您的鼾症评估结果较差"))
        // No apnea events with disturb 6.0 gives the snoring-only description, even at score 90.
        val snoring = night(90, disturb = 6.0).apply { apnea!!.apneatimes = 0 }
        assertEquals("您可能存在打鼾情况，建议继续进行日常监测，如发现睡眠问题可尽早进行干预", show(snoring).text(R.id.txtDesc))
        // A null record shows -- in place of the score.
        val none = SleepBasicLayout(activity()).apply { UserInfoUtils.lastRecord = null; loadData() }
        assertEquals("--", none.text(R.id.txtJkzs))
    }

    @Test
    fun arrowsCompareWithThePreviousNight() {
        val old = OneDayInfo.OldBean().apply { synthesize = 80; disturb = 3.0; lesionlevel = 4 }
        // Against the old values 80, 3.0 and 4, the current 70, 5.0 and 2 give the asserted arrows
        // up, up and down.
        val layout = show(night(70, disturb = 5.0, level = 2, old = old))
        assertEquals(R.drawable.icon_up_jt, layout.findViewById<ImageView>(R.id.imgJk).arrow())
        assertEquals(R.drawable.icon_up_jt, layout.findViewById<ImageView>(R.id.imgRM).arrow())
        assertEquals(R.drawable.icon_down_jt, layout.findViewById<ImageView>(R.id.imgWh).arrow())
        // Equal values show no arrow.
        val same = show(night(80, disturb = 3.0, level = 4, old = old))
        assertEquals(0, same.findViewById<ImageView>(R.id.imgJk).arrow())
        assertEquals(0, same.findViewById<ImageView>(R.id.imgRM).arrow())
        // Current and old values are equal here, so each tip shows 80, 3 and 4.
        assertTrue(same.tip(R.id.imgRMTips).contains("打鼾指数：3"))
        assertTrue(same.tip(R.id.imgWhTips).contains("呼吸指数：4"))
        assertTrue(same.tip(R.id.tv_health_desc_layout).contains("知了指数：80"))
    }

    @Test
    fun stopBangScoresGiveTheRisk() {
        // A STOP-Bang score of 5 gives 高, 4 gives 中 and 3 gives 低. With no score, the level is
        // empty and the line ends right after the colon.
        assertTrue(show(night(85), 5).tip(R.id.fengxianlayout).contains("风险等级：高"))
        assertTrue(show(night(85), 4).tip(R.id.fengxianlayout).contains("风险等级：中"))
        assertTrue(show(night(85), 3).tip(R.id.fengxianlayout).contains("风险等级：低"))
        assertTrue(show(night(85)).tip(R.id.fengxianlayout).contains("风险等级：\n"))
    }

    /** 30 s of 16-bit mono 8000 Hz PCM: a loud tone. */
    private fun recording() = File.createTempFile("night", ".pcm").apply {
        // 8000 samples/s × 2 bytes × 30 s = 480000 bytes. Even-indexed bytes are 0 and odd-indexed
        // bytes are 0x40 or 0xc0, switching every four bytes, so the high byte alternates every
        // two samples.
        writeBytes(ByteArray(8000 * 2 * 30) { if (it % 2 == 1) (if (it % 8 < 4) 0x40 else 0xc0).toByte() else 0 })
    }

    /**
     * Hosts the adapter as the content view and idles the main looper so the layout pass binds
     * rows. It returns the first row, and callers that need the list take that row's parent.
     */
    private fun <T : RecyclerView.Adapter<*>> rows(activity: Activity, adapter: T) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        activity.setContentView(this)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }.getChildAt(0)

    @Test
    fun aReplayRowPlaysItsSpanWithLiveDecibels() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // The row label shows 20000 as 20s, and 7 is the id sent with a complaint.
        val adapter = RePlayAdapter(mutableListOf(RePlayData(start, 20000, 1000, 7)), recording().path)
        adapter.lifecycleScope = activity.lifecycleScope
        val row = rows(activity, adapter)
        assertEquals(DateTimeUtils.formatTime("HH:mm", start) + " 20s", row.text(R.id.tv_time))
        row.findViewById<View>(R.id.lin_play).performClick()
        // More than three readings prove that playback is under way. The 5 ms pacing keeps it from
        // finishing first.
        waitFor { row.findViewById<DecibelView>(R.id.dv_view).decibels.size > 3 }
        assertTrue(row.text(R.id.tv_dB).matches(Regex("\\d+dB")))
        assertTrue(row.findViewById<CheckBox>(R.id.cb_play).isChecked)
        // A second click stops playback, and the check box clears once it has stopped.
        row.findViewById<View>(R.id.lin_play).performClick()
        waitFor { !row.findViewById<CheckBox>(R.id.cb_play).isChecked }

        UserInfoUtils.sessionId = "s1"
        TestServer.reset("complaint" to envelope("已收到"))
        // In this complaint dialog the request is sent by txtCancel.
        row.findViewById<View>(R.id.lin_complaints).performClick()
        activity.findViewById<View>(R.id.txtCancel).performClick()
        assertEquals("7", TestServer.posted()["id"])
        // Once the reply arrives, id 7 is recorded as complained.
        waitFor { UserInfoUtils.isComplaints(7) }

        // With a path that names no file, a click shows the toast instead of playing.
        adapter.path = ""
        row.findViewById<View>(R.id.lin_play).performClick()
        assertEquals("本地文件不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSnoreRowTogglesPlayAndMarksComplaints() {
        // Area 3 is marked complained before binding, and area 4 is not.
        UserInfoUtils.addComplaint(3)
        val areas = listOf(3L, 4L).map { n -> OneDayInfo.SnoreBean.AreaBean().apply { id = n; starttime = n * 1000; endtime = n * 1000 + 20000 } }
        val activity = activity()
        val adapter = NewDecibelAdapter(recording().path, areas.toMutableList(), start)
        val list = (rows(activity, adapter).parent as RecyclerView)
        val (complained, plain) = listOf(list.getChildAt(0), list.getChildAt(1)).map { it.findViewById<ImageView>(R.id.imgComplaints) }
        // Draws the icon into a 24×24 bitmap and reads its middle pixel, so the two tints can be
        // told apart.
        fun centre(image: ImageView) = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).also {
            image.drawable.setBounds(0, 0, 24, 24)
            image.drawable.draw(Canvas(it))
        }.getPixel(12, 12)
        assertEquals(activity.getColor(R.color.color_dB_50), centre(complained))
        assertEquals(0xFF8A8FA8.toInt(), centre(plain))

        var starts = 0
        adapter.listener = object : NewDecibelAdapter.OnPlayVolumeListener {
            override fun playStart() { starts++ }
            override fun dBPlayCurrent(dB: Double) {}
        }
        val play = list.getChildAt(0).findViewById<ImageView>(R.id.imgPlay)
        play.performClick()
        // The icon switches to stop as soon as it is clicked, before playStart is called.
        assertEquals(R.drawable.report_bigdb_stop, shadowOf(play.drawable).createdFromResId)
        waitFor { starts == 1 }
        play.performClick()
        assertEquals(R.drawable.report_bigdb, shadowOf(play.drawable).createdFromResId)
    }
}
