/*
 * Asks the user to confirm that a replay segment was misjudged and then reports it. Only the
 * second button sends the complaint request. A successful answer adds the segment id to
 * UserInfoUtils' complaints and shows a thank-you toast. A failure shows the error as a toast and
 * records nothing.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.errorText
import com.garsatix.breathe.ui.mine.ui.dialog.MineDialog
import com.garsatix.breathe.ui.mine.ui.dialog.showMineDialog
import com.garsatix.breathe.ui.report.ui.view.RePlayData
import com.garsatix.breathe.utils.UserInfoUtils
import com.hzanchu.common.utils.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** Asks whether the segment was misjudged; once confirmed it is sent (fun=complaint) and recorded. */
class ComplaintsDialog(
    private val context: Context,
    private val item: RePlayData,
    private val path: String,
    private val scope: LifecycleCoroutineScope,
) {
    /**
     * Per showMineDialog, the first label's button calls onOkBack, which does nothing, and the
     * second calls onCallBack.
     */
    fun showDialog() = showMineDialog(context, "该片段是否判断有误？", "取消", "确认", object : MineDialog.OnBtnOkCallBack {
        override fun onOkBack() {}

        override fun onCallBack() {
            scope.launch {
                // Numbers go as strings, startTime being the clock time in ms. The file is sent by
                // name only, so "/a/b/rec.wav" sends "rec.wav".
                LSHttp.postFlow<String>(mapOf("fun" to "complaint", "sessionid" to UserInfoUtils.sessionId.orEmpty(),
                    "id" to item.id.toString(), "starttime" to item.startTime.toString(), "duration" to item.duration.toString(),
                    "file" to path.substringAfterLast('/')))
                    .catch { ToastUtils.showShort(errorText(it)) }
                    .collect {
                        // The id is recorded only after the server accepts it, so isComplaints(id)
                        // turns true only for sent complaints.
                        UserInfoUtils.addComplaint(item.id)
                        ToastUtils.showShort("已提交，感谢您的反馈")
                    }
            }
        }
    })
}
