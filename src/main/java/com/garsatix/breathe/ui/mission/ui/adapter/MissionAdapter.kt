/*
 * Binds mission items to one row layout, showing the title and an image loaded through GlideUtils.
 */
package com.garsatix.breathe.ui.mission.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsatix.breathe.R
import com.garsatix.breathe.glide.GlideUtils
import com.garsatix.breathe.ui.mission.ui.data.MissionInfo

class MissionAdapter(
    layoutResId: Int = R.layout.mission_adapter_item,
    data: MutableList<MissionInfo>
) : BaseQuickAdapter<MissionInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: MissionInfo) {
        val img: ImageView = helper.getView(R.id.imgUrl)
        val picurl = item.picurl
        // A picurl not starting with "http" is treated as relative and gets the fixed base
        // prefixed, so "img/a.png" is prefixed, while an "https" address passes unchanged because
        // it also starts with "http".
        val url = if (!picurl.startsWith("http")) {
            "http://app.example/$picurl"
        } else {
            picurl
        }
        GlideUtils.load(img, url)

        helper.setText(R.id.tv_title, item.title)
    }
}
