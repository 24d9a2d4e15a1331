/*
 * Shows the user's past feedback messages and sends new ones, each request built by params with
 * its fun name and the session id. initData replaces the whole list with the server's history. A
 * send adds its row at once with refresh 1 and then posts it. When the answer arrives, that same
 * row object is changed to 0 or 2 and redrawn.
 */
package com.garsatix.breathe.ui.mine.ui

import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.UserInfoUtils
import com.hzanchu.common.utils.DateTimeUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** The user's feedback history (fun=getfeedback) and a field to send more (fun=feedback). */
class FeedbackActivity : BaseActivity() {
    /**
     * Created on first use, after the activity exists, and shared by the list setup, the send
     * handler and initData.
     */
    private val adapter by lazy { FeedBackHistoryAdapter() }

    override fun getLayoutId() = R.layout.activity_feedback

    override fun initView() {
        setTitleBar("意见反馈")
        findViewById<RecyclerView>(R.id.rvFeedback).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<View>(R.id.btnSend).setOnClickListener {
            val edit = findViewById<EditText>(R.id.edtFeedback)
            val content = edit.text.toString().trim()
            // Input that is empty or only whitespace sends nothing and leaves the field as it is.
            if (content.isEmpty()) return@setOnClickListener
            edit.setText("")
            // The row appears right away with refresh 1, before any answer, and is stamped with
            // the local clock time in the history's own format.
            val item = FeedBackHistoryUIItem(FeedBack(DateTimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()), content, 0), 1)
            adapter.addData(item)
            lifecycleScope.launch {
                LSHttp.postFlow<String>(params("feedback") + ("content" to content))
                    .catch { emit(Result.failure(it)) }
                    .collect {
                        item.refresh = if (it.isSuccess) 0 else 2
                        // The position is looked up when the answer comes, because rows may have
                        // been added or the list replaced since the send.
                        adapter.notifyItemChanged(adapter.getItemPosition(item))
                    }
            }
        }
    }

    /**
     * A missing session id is sent as an empty string.
     */
    private fun params(f: String) = mapOf("fun" to f, "sessionid" to UserInfoUtils.sessionId.orEmpty())

    override fun initData() {
        lifecycleScope.launch {
            LSHttp.postFlow<List<FeedBack>>(params("getfeedback"))
                .catch { showToast(LSHttp.handleEx(it)) }
                .collect { result -> adapter.setList(result.getOrThrow().map { FeedBackHistoryUIItem(it) }) }
        }
    }
}
