package com.garsatix.breathe.ui.mine.ui

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One feedback message: type 0 the user's own, 1 a reply. */
data class FeedBack(val createtime: String, val content: String, val type: Int)

/** A row of FeedBackHistoryAdapter; refresh: 0 sent, 1 sending, 2 failed. */
class FeedBackHistoryUIItem(val data: FeedBack, var refresh: Int = 0) : MultiItemEntity {
    override val itemType get() = data.type
}
