/*
 * Lists one day's recorded decibel segments, each row showing a clock-time span, a play/stop
 * toggle and a complaint marker. Segment times are offsets that startTimeStep turns into clock
 * times. Playback of a segment of the recording at path is started, stopped and queried through
 * RecordPlayManager, keyed by the segment's start and end, so a row's icon matches the manager's
 * state each time it is bound.
 */
package com.garsatix.breathe.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hzanchu.common.utils.DrawbleTintUtil
import com.hzanchu.common.utils.ToastUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.RecordPlayManager
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.getDrawable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 分贝详情适配器
 */
class NewDecibelAdapter(
    val path: String,
    area: MutableList<OneDayInfo.SnoreBean.AreaBean>,
    private val startTimeStep: Long
) :
    BaseQuickAdapter<OneDayInfo.SnoreBean.AreaBean, BaseViewHolder>(
        R.layout.item_decibel_replay, area
    ) {


    interface OnPlayVolumeListener {
        /**
         * 播放选中的分贝片段
         */
        fun playStart()

        /**
         * 播放分贝返回
         * @param dB 播放分贝
         */
        fun dBPlayCurrent(dB: Double)
    }

    var listener: OnPlayVolumeListener? = null


    override fun convert(holder: BaseViewHolder, item: OneDayInfo.SnoreBean.AreaBean) {
        // starttime and endtime are offsets added to startTimeStep, e.g. startTimeStep at 23:00:00
        // local time plus starttime 90000 ms shows 23:01:30; the format uses the device's default
        // time zone.
        val format = SimpleDateFormat("HH:mm:ss")
        holder.setText(
            R.id.tvItemTime,
            format.format(Date(item.starttime + startTimeStep)) + "~" + format.format(
                Date(item.endtime + startTimeStep)
            )
        )
            .setImageResource(R.id.imgPlay, if (RecordPlayManager.isPlaying(path,item.starttime, item.endtime)) R.drawable.report_bigdb_stop else R.drawable.report_bigdb)
        // Both branches set the icon because rows are recycled: a complaint row gets notgood_c
        // tinted with color_dB_50, any other row gets it untinted.
        if (UserInfoUtils.isComplaints(item.id)) {
            holder.setImageDrawable(
                R.id.imgComplaints,
                DrawbleTintUtil.setTint(
                    getDrawable(context, R.drawable.notgood_c),
                    context.resources.getColor(R.color.color_dB_50)
                )
            )
        } else {
            holder.setImageResource(
                R.id.imgComplaints,
                R.drawable.notgood_c
            )
        }

        //播放
        holder.getView<ImageView>(R.id.imgPlay).setOnClickListener {
            // An empty path means no recording is available, so the toggle only shows a toast.
            if (path.isEmpty()) {
                ToastUtils.showShort("本地文件不存在")
                return@setOnClickListener
            }
            val view = it as ImageView
            // Tapping the segment that is playing stops it and restores the play icon; tapping any
            // other segment starts it from offset 0.0 and switches its icon to stop.
            if (RecordPlayManager.isPlaying(path,item.starttime, item.endtime)) {
                RecordPlayManager.stop(path,item.starttime, item.endtime)
                view.setImageResource(R.drawable.report_bigdb)
            } else {
                RecordPlayManager.play(
                    path,
                    item.starttime,
                    item.endtime,
                    DecibelPlayStateListener(view, this),
                    0.0
                )
                view.setImageResource(R.drawable.report_bigdb_stop)
            }
        }
    }

}
