/*
 * Lists feedback history as chat-style rows, with item type 0 using the right-hand layout and type
 * 1 the left-hand one. The current user's avatar is read once at construction and is drawn, with a
 * send status, only on rows whose data type is 0.
 */
package com.garsatix.breathe.ui.mine.ui

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsatix.breathe.R
import com.garsatix.breathe.glide.GlideUtils
import com.garsatix.breathe.utils.UserInfoUtils

class FeedBackHistoryAdapter :
    BaseMultiItemQuickAdapter<FeedBackHistoryUIItem, BaseViewHolder>() {

    private var headIcon: String? = null

    init {
        addItemType(0, R.layout.item_feed_back_history_right)
        addItemType(1, R.layout.item_feed_back_history_left)
        // User info must be loaded before the adapter is created, or !! throws; the avatar is not
        // re-read later, so later changes to it do not show.
        val userInfo = UserInfoUtils.userInfo!!
        headIcon = userInfo.headpic
    }

    override fun convert(helper: BaseViewHolder, item: FeedBackHistoryUIItem) {
        val data = item.data
        helper.setText(R.id.txtTime, data.createtime)
            .setText(R.id.txtMsg, data.content)

        if (data.type == 0) {
            // refresh 0 hides the status, 1 shows sending and 2 shows failed; any other non-zero
            // value shows the label with empty text.
            helper.setVisible(R.id.txtOption, item.refresh != 0)
                .setText(
                    R.id.txtOption,
                    if (item.refresh == 1) "发送中..." else if (item.refresh == 2) "失败" else ""
                )

            headIcon?.let {
                val img: ImageView = helper.getView(R.id.imgIcon)
                GlideUtils.loadCircleBase64(img, it)
            }
        }
    }
}
