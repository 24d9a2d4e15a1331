/*
 * Shows one night's sleep summary: a 0–100 score ring, two 0–10 bars for snoring and breathing, a
 * verdict title and advice text, the sleep time span, trend arrows against an earlier record, and
 * a three-step risk level. The constructor inflates the layout, zeroes the bars and wires four tap
 * targets that open dialogs. loadData must be called afterwards to fill the views from
 * UserInfoUtils. loadData also stores date, zonghe, rmLevel, whLevel and dengji, which the tap
 * listeners read at tap time, so taps made before loadData pass the starting values.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hzanchu.common.utils.DateTimeUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.report.ui.dialog.HealthDialog
import com.garsatix.breathe.ui.report.ui.dialog.SuiMianWeiHaiDialog
import com.garsatix.breathe.ui.report.ui.dialog.ZhiLiaoHealthDialog
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.widget.CircleHealthProgressBar
import com.garsatix.breathe.widget.LinearProgressBar

/**
 * 睡眠基本情况布局
 */
class SleepBasicLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    // 第一档颜色
    private val color1 = -1
    // 第二档颜色
    private val color2 = -1
    // 第三档颜色
    private val color3 = -1

    //当前日期
    private var date = ""
    //健康综合分数
    private var zonghe = "0"
    //当前睡眠呼吸疾病
    private var dengji = ""

    init {
        inflate(context, R.layout.sleep_basic_layout, this)

        // Both bars use a 0–10 scale, matching the snoring and breathing levels that loadData
        // writes into them.
        findViewById<LinearProgressBar>(R.id.progress_test).apply {
            setMaxCount(10f)
            setCurrentCount(0f)
        }

        findViewById<LinearProgressBar>(R.id.progress_test1).apply {
            setMaxCount(10f)
            setCurrentCount(0f)
        }

        // The ring runs 0–100, the range of synthesize, which loadData splits at 80 and 60.
        findViewById<CircleHealthProgressBar>(R.id.progress_health).apply {
            setMaxCount(100f)
            setCurrentCount(0f)
            setCircleThickness(50f)
            setCrrentLevel("")
        }

        //打鼾指数 tips弹窗
        findViewById<LinearLayout>(R.id.imgRMTips).setOnClickListener {
            // The lambda reads date and rmLevel when tapped, not when it is built, so it passes
            // whatever loadData last stored. The second argument, 1 here and 2 for breathing, is
            // the only difference from the next call.
            HealthDialog(context, 1, date , rmLevel).showDialog()
        }

        //呼吸指数 tips弹窗
        findViewById<LinearLayout>(R.id.imgWhTips).setOnClickListener {
            HealthDialog(context, 2,date, whLevel).showDialog()
        }

        //健康指数 tips弹窗
        findViewById<LinearLayout>(R.id.tv_health_desc_layout).setOnClickListener {
            ZhiLiaoHealthDialog(context, date, zonghe).showDialog()
        }

        //睡眠疾病 弹窗
        findViewById<LinearLayout>(R.id.fengxianlayout).setOnClickListener {
            // dengji stays empty until the stop-bang step in loadData sets it, so a tap before
            // that passes an empty string.
            SuiMianWeiHaiDialog(context, date, dengji).showDialog()
        }
    }

    /**
     * These are declared after init, yet the listeners there can use them because they read them
     * only on a tap, after construction has finished.
     */
    private var rmLevel = 0 // 打鼾指数值 1-10
    private var whLevel = 0 // 呼吸指数值 1-10

    // 数据加载
    fun loadData() {
        LogUtils.write("loadData in SleepBasicLayout")
        // With no stored record, the whole block below is skipped and the views keep their init
        // state, but the stop-bang step at the end still runs.
        val oneInfo: OneDayInfo? = UserInfoUtils.getLastOneDayInfo()
        if (oneInfo != null) {
            findViewById<CircleHealthProgressBar>(R.id.progress_health).apply {
                setCurrentCount(oneInfo.synthesize.toFloat())
            }
            findViewById<TextView>(R.id.txtJkzs).text = oneInfo.synthesize.toString()
            zonghe = oneInfo.synthesize.toString()
            findViewById<TextView>(R.id.txtFen).text = "分"
            findViewById<TextView>(R.id.txtTitle).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_dec_layout).visibility = View.VISIBLE
            val date = DateTimeUtils.formatTime("MM.dd", oneInfo.startTime)
            // The local date shadows the field, so this qualified assignment is what makes the
            // formatted date reach the dialogs.
            this@SleepBasicLayout.date = date
            // Stored so the snoring dialog opens with the value shown in txtRm. The first band
            // below reads it too, so it is set before the bands.
            rmLevel = oneInfo.snore!!.disturb.toInt()

            // The score picks the title band, for example 85 gives the first branch, 70 the second
            // and 59 the last. Every branch sets the same tv_health_desc label.
            if (oneInfo.synthesize >= 80) {
                findViewById<TextView>(R.id.txtTitle).text = "$date 您的鼾症评估结果较好"
                findViewById<TextView>(R.id.tv_health_desc).text = "知了指数"
                // `!!` throws if apnea or apneatimes is null, so the record must carry both.
                // Within each band, any apnea count above zero takes precedence over the snoring
                // check.
                if (oneInfo.apnea?.apneatimes!! > 0) {
                    findViewById<TextView>(R.id.txtDesc).text = "您可能存在憋气、打鼾情况，建议继续进行日常监测，如发现睡眠问题可尽早进行干预"
                } else {
                    // Only the top band looks at rmLevel. For example, a score of 85 with no apnea
                    // and level 4 gives the snoring advice, while level 3 gives the plain advice.
                    if (rmLevel > 3) {
                        findViewById<TextView>(R.id.txtDesc).text = "您可能存在打鼾情况，建议继续进行日常监测，如发现睡眠问题可尽早进行干预"
                    } else {
                        findViewById<TextView>(R.id.txtDesc).text = "建议继续进行日常监测，如发现睡眠问题请尽早进行干预。"
                    }
                }
            } else if (oneInfo.synthesize >= 60) {
                findViewById<TextView>(R.id.txtTitle).text = "$date 您的鼾症评估结果欠佳"
                findViewById<TextView>(R.id.tv_health_desc).text = "知了指数"
                if (oneInfo.apnea?.apneatimes!! > 0) {
                    findViewById<TextView>(R.id.txtDesc).text = "您可能存在憋气、打鼾及鼾声较响的情况，建议持续进行监测，如发现知了指数持续降低，请及时前往医院进行睡眠监测并尽早对其进行治疗或干预"
                } else {
                    findViewById<TextView>(R.id.txtDesc).text = "您可能存在打鼾的情况，且鼾声较响，建议持续进行监测，如发现知了指数持续降低，请及时前往医院进行睡眠监测并尽早对其进行治疗或干预"
                }
            } else {
                findViewById<TextView>(R.id.txtTitle).text = "$date 您的鼾症评估结果较差"
                findViewById<TextView>(R.id.tv_health_desc).text = "知了指数"
                if (oneInfo.apnea?.apneatimes!! > 0) {
                    findViewById<TextView>(R.id.txtDesc).text = "您可能存在较为严重的憋气、打鼾及鼾声响亮的情况，建议您及时前往医院进行专业的睡眠监测并尽快进行治疗。"
                } else {
                    findViewById<TextView>(R.id.txtDesc).text = "您存在打鼾的情况，且鼾声响亮，建议持续进行监测，如发现知了指数持续降低，请及时前往医院进行睡眠监测并尽早对其进行治疗或干预"
                }
            }
            // First line shows start and end clock times, with the end computed as startTime plus
            // duration. Second line shows the total length.
            findViewById<TextView>(R.id.txxTime).text =
                DateTimeUtils.formatTime("HH:mm", oneInfo.startTime) + "-" +
                        DateTimeUtils.formatTime("HH:mm", oneInfo.startTime + oneInfo.duration) +
                        "\n" + run {
                    // Treats duration as milliseconds. For example, 27,000,000 ms is 27,000 s,
                    // which gives 7 h and 30 min and is shown as "7h30m". 2,700,000 ms gives 0 h,
                    // so the hour part is dropped and "45m" is shown.
                    val totalSeconds = oneInfo.duration / 1000
                    val hours = (totalSeconds / 3600)
                    val minutes = (totalSeconds % 3600) / 60
                    val hoursString = if (hours > 0) "${hours}h" else ""
                    "${hoursString}${minutes}m"
                }
            findViewById<LinearProgressBar>(R.id.progress_test).apply {
                setCurrentCount(oneInfo.snore!!.disturb.toFloat())
            }
            //呼吸基础
            val txtRm = findViewById<TextView>(R.id.txtRm)
            txtRm.text = rmLevel.toString()
            findViewById<LinearProgressBar>(R.id.progress_test1).apply {
                // whLevel is set here so the breathing dialog gets the same value that this bar
                // and txtJkwh display.
                whLevel = oneInfo.apnea!!.lesionlevel
                setCurrentCount(whLevel.toFloat())
            }
            // This is the default colour. It is replaced by a band colour below only when an old
            // record exists.
            findViewById<TextView>(R.id.txtJkwh).setTextColor(color2)
            findViewById<TextView>(R.id.txtJkwh).text =
                oneInfo.apnea!!.lesionlevel.toString()
            // All trend arrows and band colours sit inside this check. Without an old record, the
            // arrows keep their layout visibility and txtRm keeps its current colour. Each arrow
            // is hidden when the two values are equal.
            if (oneInfo.old != null) {
                //鼾症指数
                if (oneInfo.synthesize < oneInfo.old.synthesize) {
                    findViewById<ImageView>(R.id.imgJk).setImageResource(R.drawable.icon_up_jt)
                    findViewById<ImageView>(R.id.imgJk).visibility = View.VISIBLE
                } else if (oneInfo.synthesize > oneInfo.old.synthesize) {
                    findViewById<ImageView>(R.id.imgJk).setImageResource(R.drawable.icon_down_jt)
                    findViewById<ImageView>(R.id.imgJk).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.imgJk).visibility = View.GONE
                }
                //打鼾指数
                if (oneInfo.snore != null) {
                    if (oneInfo.snore!!.disturb < oneInfo.old.disturb) {
                        findViewById<ImageView>(R.id.imgRM).setImageResource(R.drawable.icon_down_jt)
                        findViewById<ImageView>(R.id.imgRM).visibility = View.VISIBLE
                    } else if (oneInfo.snore!!.disturb > oneInfo.old.disturb) {
                        findViewById<ImageView>(R.id.imgRM).setImageResource(R.drawable.icon_up_jt)
                        findViewById<ImageView>(R.id.imgRM).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.imgRM).visibility = View.GONE
                    }
                    // 3个档位 分别对应 打鼾指数
                    val level = oneInfo.snore!!.disturb.toInt()

                    // toInt() drops any fraction before the band test, for example 7.9 becomes 7
                    // and lands in 4–7. A value of 0, a negative value or one above 10 falls to
                    // the last branch along with 1–3.
                    if (level in 8..10) {
                        // 第一档 8-10
                        findViewById<TextView>(R.id.txtRm).setTextColor(color1)
                    } else if (level in 4..7) {
                        // 第二档 4-7
                        findViewById<TextView>(R.id.txtRm).setTextColor(color3)
                    } else {
                        // 第三档 1-3
                        findViewById<TextView>(R.id.txtRm).setTextColor(color2)
                    }
                }
                //呼吸指数
                if (oneInfo.apnea != null) {
                    if (oneInfo.apnea!!.lesionlevel < oneInfo.old.lesionlevel) {
                        findViewById<ImageView>(R.id.imgWh).setImageResource(R.drawable.icon_down_jt)
                        findViewById<ImageView>(R.id.imgWh).visibility = View.VISIBLE
                    } else if (oneInfo.apnea!!.lesionlevel > oneInfo.old.lesionlevel) {
                        findViewById<ImageView>(R.id.imgWh).setImageResource(R.drawable.icon_up_jt)
                        findViewById<ImageView>(R.id.imgWh).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.imgWh).visibility = View.GONE
                    }
                    val level = oneInfo.apnea!!.lesionlevel
                    // Uses the same three ranges as the snoring level. Anything outside 4–10 gets
                    // color2.
                    if (level in 8..10) {
                        // 第一档 8-10
                        findViewById<TextView>(R.id.txtJkwh).setTextColor(color1)
                    } else if (level in 4..7) {
                        // 第二档 4-7
                        findViewById<TextView>(R.id.txtJkwh).setTextColor(color3)
                    } else {
                        // 第三档 1-3
                        findViewById<TextView>(R.id.txtJkwh).setTextColor(color2)
                    }
                }
            }
        }
        //睡眠疾病 状态
        if (findViewById<TextView>(R.id.txtJkzs).text.toString() != "--") {
            // This runs whether or not a record was loaded, gated only on txtJkzs not reading
            // "--". With no record, txtJkzs still holds whatever text the layout gave it.
            val dayinfo = UserInfoUtils.getStopBang()
            // With no stop-bang record, the three labels keep their colours and dengji keeps its
            // previous value.
            if (dayinfo != null) {
                // `!!` throws if stopbang is null. A value above 4 lights the third label, exactly
                // 4 lights the second, and anything lower lights the first. The chosen label turns
                // white and the other two turn white_30. For example, 5 gives 高, 4 gives 中 and 2
                // gives 低.
                if (dayinfo.stopbang!! > 4) {
                    findViewById<TextView>(R.id.diyidang).setTextColor(resources.getColor(R.color.white_30))
                    findViewById<TextView>(R.id.dierdang).setTextColor(resources.getColor(R.color.white_30))
                    findViewById<TextView>(R.id.disandang).setTextColor(resources.getColor(R.color.white))
                    dengji = "高"
                } else if (dayinfo.stopbang!! == 4) {
                    findViewById<TextView>(R.id.diyidang).setTextColor(resources.getColor(R.color.white_30))
                    findViewById<TextView>(R.id.dierdang).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.disandang).setTextColor(resources.getColor(R.color.white_30))
                    dengji = "中"
                } else {
                    findViewById<TextView>(R.id.diyidang).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.dierdang).setTextColor(resources.getColor(R.color.white_30))
                    findViewById<TextView>(R.id.disandang).setTextColor(resources.getColor(R.color.white_30))
                    dengji = "低"
                }
            }
        }
    }
}
