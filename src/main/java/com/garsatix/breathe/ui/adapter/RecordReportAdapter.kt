/*
 * Binds each ReportBean to a report row showing its title and two values from its list, with "--"
 * in place of missing ones.
 */
package com.garsatix.breathe.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsatix.breathe.R
import com.garsatix.breathe.model.ReportBean

class RecordReportAdapter :
    BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.item_record_report) {


    override fun convert(holder: BaseViewHolder, item: ReportBean) {
        holder.setText(R.id.tv_title, item.title)
        // item.list must hold at least three entries; entry 2 fills tv_interventions and entry 0
        // fills tv_no_interventions, while entry 1 is not read.
        if (item.list[2].isNullOrEmpty()) {
            holder.setText(R.id.tv_interventions, "--")
        } else {
            holder.setText(R.id.tv_interventions, item.list[2])
        }
        if (item.list[0].isNullOrEmpty()) {
            holder.setText(R.id.tv_no_interventions, "--")
        } else {
            holder.setText(R.id.tv_no_interventions, item.list[0])
        }


    }

}
