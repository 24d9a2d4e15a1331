/*
 * Builds an HTML form with the eight STOP-BANG yes/no questions and gets the score back through a
 * JavaScript bridge named "stopbang". The page script adds up the chosen values and calls
 * window.stopbang.onScore. initWebView must register the Bridge on the same web view before the
 * user submits. onScore stores the score in UserInfoUtils, marks it as given and hides the web
 * view.
 */
package com.garsatix.breathe.ui

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import com.garsatix.breathe.model.StopBang
import com.garsatix.breathe.utils.UserInfoUtils

/** The STOP-BANG sleep apnea questionnaire, as a page whose score comes back through "stopbang". */
object StopBangUtils {
    /**
     * The list order sets the radio names q0 to q7. The script's loop bound comes from
     * questions.size, so adding a question needs no change to the script.
     */
    private val questions = listOf(
        "打鼾（Snoring）：您睡觉时打鼾声音大吗？（比说话声大，或隔着关闭的门也能听到）",
        "疲倦（Tired）：您白天常感到疲倦、乏力或想睡觉吗？",
        "观察（Observed）：有人看到您睡眠中呼吸暂停或憋气吗？",
        "血压（Pressure）：您有高血压或正在接受高血压治疗吗？",
        "体重指数（BMI）：您的体重指数大于35kg/m²吗？",
        "年龄（Age）：您的年龄大于50岁吗？",
        "颈围（Neck）：您的颈围大于40cm吗？",
        "性别（Gender）：您是男性吗？",
    )

    fun createHtml(): String = buildString {
        append("<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'></head>")
        append("<body style='background:#0B0D26;color:#fff'><h3>STOP-BANG 睡眠呼吸暂停问卷</h3><form id='q'>")
        questions.forEachIndexed { i, q ->
            append("<p>${i + 1}. $q<br><label><input type='radio' name='q$i' value='1'>是</label> ")
            append("<label><input type='radio' name='q$i' value='0'>否</label></p>")
        }
        append("</form><button onclick='submitScore()'>提交</button><p id='tip'></p><script>")
        append("function submitScore(){var s=0;for(var i=0;i<${questions.size};i++){")
        append("var c=document.querySelector('input[name=q'+i+']:checked');")
        // Submitting is refused until every question is answered. The score is then 0 to 8; for
        // example, three yes answers give 3.
        append("if(!c){document.getElementById('tip').innerText='请回答全部问题';return;}s+=Number(c.value);}")
        append("window.stopbang.onScore(s);}</script></body></html>")
    }

    /** The page's bridge: its score is stored where UserInfoUtils.getStopBang() gives it, and the web view closes. */
    class Bridge(private val locateWebView: LocateWebView?) {
        /**
         * Without this annotation the page cannot see onScore. Calls arrive on a background
         * thread.
         */
        @JavascriptInterface
        fun onScore(score: Int) {
            UserInfoUtils.stopBangInfo = StopBang(score)
            UserInfoUtils.hasStopBang = true
            locateWebView?.quitWebView()
        }
    }

    fun initWebView(fragment: Fragment, context: Context, locateWebView: LocateWebView?) {
        // With a null locateWebView, nothing is registered.
        locateWebView?.webView?.addJavascriptInterface(Bridge(locateWebView), "stopbang")
    }
}
