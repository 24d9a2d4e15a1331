/*
 * Shows a bottom sheet holding one wheel picker whose options depend on start and end, and passes
 * the chosen label to callBack on confirm. onCreate fills the fixed option lists, picks one of
 * them or builds a numeric range, places the wheel at current, and keeps selectIndex in step with
 * the wheel so that confirming returns list[selectIndex].
 */
package com.garsatix.breathe.ui.login.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.hzanchu.common.utils.ShapeCreator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.garsatix.breathe.R

class PerfectInfoDialog(
    context: Context,
    private val title: String,
    private val start: Int,
    private val end: Int,
    var current: Int = -1,
    private val unit: String
) : BottomPopupView(context) {
    var callBack: OnSelectItemCallBack? = null
    var selectIndex = 0

    override fun getMaxWidth(): Int {
        return XPopupUtils.getWindowHeight(context)
    }

    override fun onCreate() {
        super.onCreate()
        ShapeCreator
            .create()
            .setSolidColor(Color.parseColor("#181D3A"))
            .setCornerRadiusLT(12f)
            .setCornerRadiusRT(12f)
            .into(findViewById<LinearLayout>(R.id.dialogLl))

        findViewById<TextView>(R.id.dialogTitle).text = "选择$title"
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }

        measurelist.add("减肥")
        measurelist.add("侧睡")
        measurelist.add("呼吸机")
        measurelist.add("口腔矫治器")
        measurelist.add("手术")
        measurelist.add("无")

        foundationlist.add("高血压")
        foundationlist.add("糖尿病")
        foundationlist.add("心脑血管疾病")
        foundationlist.add("其他")
        foundationlist.add("无")

        careerlist.add("学生")
        careerlist.add("职业司机")
        careerlist.add("飞行员")
        careerlist.add("消防员")
        careerlist.add("从事危险工作(如高空作业、伐木等)")
        careerlist.add("其他")

        agelist.add("18岁以下")
        agelist.add("18-24岁")
        agelist.add("25-30岁")
        agelist.add("31-35岁")
        agelist.add("36-40岁")
        agelist.add("41-45岁")
        agelist.add("46-50岁")
        agelist.add("51-55岁")
        agelist.add("56-60岁")
        agelist.add("60岁以上")

        findViewById<WheelView>(R.id.wheelView).setCyclic(false)
        findViewById<WheelView>(R.id.wheelView).setItemsVisibleCount(3)
        val list = mutableListOf<String>()
        // start and end act as a mode switch: both -1 gives a gender choice, start 10 to 13 give
        // age ranges, careers, underlying conditions or measures, and any other start gives the
        // numbers start..end with unit appended.
        if (this.start == -1 && this.end == -1) {
            list.add("男")
            list.add("女")
        } else if (this.start == 10) {
            list.addAll(agelist)
        } else if (this.start == 11) {
            list.addAll(careerlist)
        } else if (this.start == 12) {
            list.addAll(foundationlist)
        } else if (this.start == 13) {
            list.addAll(measurelist)
        } else {
            for (i in this.start..this.end) {
                list.add(i.toString() + unit)
            }
            // current arrives as a value and becomes an index: start 150, end 200, current 170 and
            // unit cm give 150cm..200cm with index 20 selected.
            current -= this.start
        }

        findViewById<WheelView>(R.id.wheelView).adapter = ArrayWheelAdapter(list)
        findViewById<WheelView>(R.id.wheelView).currentItem = current
        // 未滚动直接确认时，返回初始选中项
        if (current in list.indices) {
            selectIndex = current
        }
        // Posted so the wheel is laid out and getItemHeight is measured; the background view is
        // then sized to one item's height at full width and centred behind the middle row.
        findViewById<WheelView>(R.id.wheelView).post {
            val itemHeight: Int = findViewById<WheelView>(R.id.wheelView).getItemHeight().toInt()
            // 设置Wheelview选中框
            val creator = ShapeCreator.create()
                .setSolidColor(0xFF292F48.toInt())
                .setCornerRadius(6F)
            val v = findViewById<View>(R.id.wheelViewBg)
            val layoutParams = FrameLayout.LayoutParams(-1, itemHeight, Gravity.CENTER)
            v.layoutParams = layoutParams
            creator.into(v)
        }

        findViewById<WheelView>(R.id.wheelView).setOnItemSelectedListener { index -> selectIndex = index }


        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            dismiss()
            // The callback receives the label text, such as "25-30岁", not its index.
            callBack?.onCallBack(list[selectIndex])
        }
    }

    /**
     * These lists are created at construction, before onCreate appends their options, so declaring
     * them after onCreate does not matter.
     */
    val careerlist = mutableListOf<String>()
    val foundationlist = mutableListOf<String>()
    val measurelist = mutableListOf<String>()
    val agelist = mutableListOf<String>()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_rule_layout
    }
}
