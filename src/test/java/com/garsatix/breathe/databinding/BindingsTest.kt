/*
 * Inflates generated view bindings against a bare Activity and shows adapter rows in a real
 * RecyclerView to check what each row displays. The rows helper makes the list the activity's
 * content at a fixed size and idles the main looper, so layout creates the child views before they
 * are read. The wheel test drags a WheelView with TestServer.drag and checks the order of its
 * listener callbacks.
 */
package com.garsatix.breathe.databinding

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garsatix.breathe.R
import com.garsatix.breathe.TestServer
import com.garsatix.breathe.model.HospitalBean
import com.garsatix.breathe.model.ReportBean
import com.garsatix.breathe.ui.adapter.HospitalAdapter
import com.garsatix.breathe.ui.adapter.RecordReportAdapter
import com.garsatix.breathe.ui.report.ui.view.TableLayout
import com.garsatix.breathe.widget.WheelView
import com.garsatix.contract.OnWheelChangedListener
import com.garsatix.contract.TextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    @Test
    fun everyBindingInflatesItsLayoutAndFindsEveryView() {
        // Each inflate is a deferred lambda, so a failure can be reported under its layout name.
        val cases = mapOf<String, () -> ViewBinding>(
            "activity_snore" to { ActivitySnoreBinding.inflate(inflater) },
            "activity_survey" to { ActivitySurveyBinding.inflate(inflater) },
            "activity_tencent_webview" to { ActivityTencentWebviewBinding.inflate(inflater) },
            "activity_use_tip" to { ActivityUseTipBinding.inflate(inflater) },
            "activity_user_info" to { ActivityUserInfoBinding.inflate(inflater) },
            "layout_table" to { LayoutTableBinding.inflate(inflater, LinearLayout(activity)) },
            "layout_title_bar" to { LayoutTitleBarBinding.inflate(inflater) },
            "mine_fragment" to { MineFragmentBinding.inflate(inflater) },
            "mission_fragment" to { MissionFragmentBinding.inflate(inflater) },
            "mission_fragment_mall" to { MissionFragmentMallBinding.inflate(inflater) },
            "record_tip_dialog" to { RecordTipDialogBinding.inflate(inflater) },
            "report_all_day_trend_fragment" to { ReportAllDayTrendFragmentBinding.inflate(inflater) },
            "report_fragment" to { ReportFragmentBinding.inflate(inflater) },
            "report_new_calendar_fragment" to { ReportNewCalendarFragmentBinding.inflate(inflater) },
            "report_new_fragment" to { ReportNewFragmentBinding.inflate(inflater) },
            "report_ond_day_health_fragment" to { ReportOndDayHealthFragmentBinding.inflate(inflater) },
            "report_ond_day_hold_breath_fragment" to { ReportOndDayHoldBreathFragmentBinding.inflate(inflater) },
        )
        for ((layout, inflate) in cases) {
            // Wrapping the exception names the failing layout while keeping the original as the
            // cause.
            val binding = try { inflate() } catch (e: Exception) { throw AssertionError("$layout: $e", e) }
            // Every other binding is inflated without a parent, so its root must stay detached.
            assertTrue(layout, binding.root.parent == null || binding is LayoutTableBinding)
        }
        val health = ReportOndDayHealthFragmentBinding.inflate(inflater)
        // The title sits two levels below tableLayout1, which shows the custom view inflates its
        // own binding into itself.
        assertTrue(health.tableLayout1.binding.txtTitle.parent.parent === health.tableLayout1)
    }

    private fun <T> rows(adapter: BaseQuickAdapter<T, *>, items: List<T>): List<View> {
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        // A 480 by 2000 px area leaves room for every row, and LinearLayoutManager only creates
        // children for rows that fit.
        activity.setContentView(list, FrameLayout.LayoutParams(480, 2000))
        adapter.setList(items)
        // Idling runs the pending layout pass; until then childCount is zero.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun hospitalRowsBuildAnAddressWhenNoneIsGiven() {
        val rows = rows(HospitalAdapter(), listOf(
            HospitalBean("协和医院", "三甲", "", "北京市", "北京市", "睡眠中心"),
            HospitalBean("一院", "三甲", null, "浙江省", "杭州市", "呼吸科"),
            HospitalBean("六院", "三甲", "宜山路600号", "上海市", "上海市", "")))
        // When the address is empty or null, the province and city are joined, and a city equal to
        // its province appears once. A given address is shown as is.
        assertEquals(listOf("北京市", "浙江省杭州市", "宜山路600号"), rows.map { it.text(R.id.tv_address) })
        assertEquals("协和医院", rows[0].text(R.id.tv_title))
        assertEquals("三甲", rows[0].text(R.id.tvLevel))
        assertEquals("睡眠中心", rows[0].text(com.hzanchu.common.R.id.tv_content))
    }

    @Test
    fun reportRowsShowColumnsZeroAndTwo() {
        val rows = rows(RecordReportAdapter(), listOf(ReportBean("打鼾次数", listOf("12", "x", "3")), ReportBean("憋气", listOf(null, "x", ""))))
        // Column 2 goes to tv_interventions and column 0 goes to tv_no_interventions, so "12",
        // "x", "3" shows 3 and 12.
        assertEquals(listOf("打鼾次数", "3", "12"), listOf(R.id.tv_title, R.id.tv_interventions, R.id.tv_no_interventions).map { rows[0].text(it) })
        // A null or empty column shows "--".
        assertEquals(listOf("--", "--"), listOf(R.id.tv_interventions, R.id.tv_no_interventions).map { rows[1].text(it) })
    }

    @Test
    fun theWheelLabelsItsItemsAndReportsAScroll() {
        val wheel = WheelView(activity)
        val plain = object : TextProvider { override fun provideText() = "自述" }
        // Items are labelled by type: an Int through toString, a TextProvider through provideText,
        // and a String as is.
        wheel.setData(listOf(1, plain, "三"))
        assertEquals(listOf("1", "自述", "三"), (0 until 3).map { wheel.adapter!!.getItem(it) })
        // The formatter wraps the label that the adapter returns.
        wheel.setFormatter { "<$it>" }
        assertEquals("<三>", wheel.adapter!!.getItem(2))
        val heard = mutableListOf<String>()
        wheel.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelSelected(wheel: WheelView, newValue: Int) { heard.add("selected $newValue") }
            override fun onWheelScrolled(wheel: WheelView, distance: Int) { heard.add("scrolled") }
            override fun onWheelLoopFinished(wheel: WheelView) { heard.add("finished") }
            override fun onWheelScrollStateChanged(wheel: WheelView, scrollState: Int) { heard.add("state $scrollState") }
        })
        TestServer.drag(wheel, 2)
        // Dragging two item heights gives state 1, a scroll report, state 2, selection of item 2,
        // the loop-finished call, and then state 0.
        assertEquals(listOf("state 1", "scrolled", "state 2", "selected 2", "finished", "state 0"), heard)
        assertEquals(2, wheel.currentItem)
    }
}
