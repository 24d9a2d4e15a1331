package com.garsatix.breathe.ui.report.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/* The report's tips: each shows the values it is given in a plain dialog. */

private fun show(context: Context, title: String, message: String) {
    AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("知道了", null).show()
}

/** type 1: the snoring index, 2: the breathing index; level 1–10. */
class HealthDialog(private val context: Context, private val type: Int, private val date: String, private val level: Int) {
    fun showDialog() = show(context, if (type == 1) "打鼾指数" else "呼吸指数",
        "$date ${if (type == 1) "打鼾指数" else "呼吸指数"}：$level\n指数1-3为轻度，4-7为中度，8-10为重度。")
}

/** The overall health score, 0–100. */
class ZhiLiaoHealthDialog(private val context: Context, private val date: String, private val score: String) {
    fun showDialog() = show(context, "知了指数", "$date 知了指数：$score\n80分及以上较好，60-79分欠佳，60分以下较差。")
}

/** The sleep apnea risk from the STOP-BANG score: 低, 中 or 高. */
class SuiMianWeiHaiDialog(private val context: Context, private val date: String, private val level: String) {
    fun showDialog() = show(context, "睡眠呼吸暂停风险", "$date 风险等级：$level\nSTOP-BANG得分4分以下为低，4分为中，4分以上为高。")
}
