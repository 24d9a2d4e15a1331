/*
 * Binds each RePlayData row to a list item showing its start time and duration. It turns the row's
 * play control into a toggle that plays that row's slice of the recording at path through
 * RecordPlayManager. Playback callbacks keep the row's checkbox in step and feed decibel readings
 * into its DecibelView and dB label. lifecycleScope must be set before any complaints tap, because
 * it is force-unwrapped there.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.lifecycle.LifecycleCoroutineScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hzanchu.common.utils.DateTimeUtils
import com.hzanchu.common.utils.ShapeCreator
import com.hzanchu.common.utils.ToastUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.OnRecordPlayStateListener
import com.garsatix.breathe.audio.RecordPlayManager
import com.garsatix.breathe.ui.report.ui.dialog.ComplaintsDialog

class RePlayAdapter(
    data: MutableList<RePlayData>,
    var path: String = ""
) :
    BaseQuickAdapter<RePlayData, BaseViewHolder>(R.layout.replay_item_layout, data) {
    /**
     * Holder tapped most recently. It is set after each tap when path is not empty, and onRePlay
     * reads it to uncheck that holder's checkbox.
     */
    private var current: BaseViewHolder? = null

    var lifecycleScope: LifecycleCoroutineScope? = null

    override fun convert(holder: BaseViewHolder, item: RePlayData) {
        // Duration is divided by 1000 before formatting, so a duration of 65500 gives 65 ahead of
        // the "s".
        val hStr = DateTimeUtils.formatTime("HH:mm", item.startTime) + " " + formatString((item.duration / 1000).toInt()) + "s"
        holder.setText(R.id.tv_time, hStr)
        // Views are recycled, so the decibel row is hidden and the meter cleared on every bind,
        // keeping another row's readings from showing.
        holder.setVisible(R.id.lin_decibel, false)
        val decibelView = holder.getView<DecibelView>(R.id.dv_view)
        decibelView.clear()
        ShapeCreator.create()
            .setCornerRadius(30f)
            .setSolidColor(0xff0b0d26.toInt())
            .into(holder.getView<View>(R.id.lin_play))
        holder.getView<FrameLayout>(R.id.lin_play).setOnClickListener {
            if (path.isEmpty()) {
                ToastUtils.showShort("本地文件不存在")
                return@setOnClickListener
            }
            val layout = it as FrameLayout
            // Relies on the checkbox being the FrameLayout's first child.
            val cb = layout[0] as CheckBox
            val checked = cb.isChecked
            cb.isChecked = !checked
            // The state before toggling picks the action: unchecked starts playback, checked stops
            // it.
            if (!checked) {
                holder.setVisible(R.id.lin_decibel, true)
                onRePlay(holder, item)
            } else {
                RecordPlayManager.stop()
            }
            current = holder
        }

        holder.getView<View>(R.id.lin_complaints).setOnClickListener {
            RecordPlayManager.stop()
            ComplaintsDialog(it.context, item, path, lifecycleScope!!).showDialog()
        }
    }

    private fun onRePlay(holder: BaseViewHolder, item: RePlayData) {
        val decibelView = holder.getView<DecibelView>(R.id.dv_view)
        // For example, runStartTime 2000 and duration 3000 give an end of 5000.
        val endTime = item.runStartTime + item.duration
        // When this same range is already playing, it is stopped and the last tapped row is
        // unchecked before playback starts again.
        if (RecordPlayManager.isPlaying(path, item.runStartTime, endTime)) {
            RecordPlayManager.stop(path, item.runStartTime, endTime)
            current?.getView<CheckBox>(R.id.cb_play)?.isChecked = false
        }
        val cb = holder.getView<CheckBox>(R.id.cb_play)
        val startPlayTime = item.runStartTime
        RecordPlayManager.play(
            path,
            startPlayTime,
            endTime,
            object : OnRecordPlayStateListener {
                override fun playStart() {
                    decibelView.clear()
                    cb.isChecked = true
                }

                override fun playProgress(time: Long) {
                }

                override fun playStop() {
                    cb.isChecked = false
                }

                override fun dBPlayCurrent(dB: Double) {
                    // post runs the meter and label update on the view's UI thread, whatever
                    // thread delivers the callback.
                    decibelView.post {
                        decibelView.addDecibel(dB)
                        holder.setText(R.id.tv_dB, formatString(dB.toInt()) + "dB")
                    }

                }
            },
            0.0
        )
    }

}
