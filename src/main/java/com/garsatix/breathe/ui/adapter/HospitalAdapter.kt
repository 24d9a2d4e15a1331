/*
 * Binds each HospitalBean to a hospital row showing its name, type, description and an address
 * that falls back to province and city when empty.
 */
package com.garsatix.breathe.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsatix.breathe.R
import com.garsatix.breathe.model.HospitalBean

class HospitalAdapter :
    BaseQuickAdapter<HospitalBean, BaseViewHolder>(R.layout.item_relation_hispital) {


    override fun convert(holder: BaseViewHolder, item: HospitalBean) {

        var address = item.address
        if (address.isNullOrEmpty()) {
            // The four municipalities show only the province, since their city would repeat it;
            // others join both, e.g. 浙江省 + 杭州市 gives 浙江省杭州市.
            address =
                if (item.province == "上海市" || item.province == "北京市" || item.province == "天津市" || item.province == "重庆市") {
                    item.province
                } else {
                    item.province + item.city
                }

        }

        holder.setText(R.id.tv_title, item.name).setText(R.id.tvLevel, item.hospitalType)
            .setText(R.id.tv_address, address)
            .setText(com.hzanchu.common.R.id.tv_content, item.desc)
    }

}
