/*
 * Edits one profile field chosen by the "name" extra, which defaults to nick. The same key picks
 * the title and names the form field sent to basicset. initData fills in the cached value and
 * leaves numeric fields blank when they are 0. On save the value is checked and posted with the
 * session id. On success the cached profile is replaced by the answer before the screen closes.
 */
package com.garsatix.breathe.ui.mine.ui

import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.BaseModel
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.model.UserInfo
import com.garsatix.breathe.utils.UserInfoUtils

/** Edits the profile value named by the extra "name" (nick, age, height or weight) and sends it with basicset. */
class EditNickActivity : BaseActivity() {
    /**
     * The value is lazy because the intent is read on first use, after the activity is attached,
     * not at construction.
     */
    private val name by lazy { intent.getStringExtra("name") ?: "nick" }
    private val titles = mapOf("nick" to "昵称", "age" to "年龄", "height" to "身高(cm)", "weight" to "体重(kg)")

    override fun getLayoutId() = R.layout.activity_edit_nick

    override fun initView() {
        setTitleBar(titles[name] ?: "")
        val edit = findViewById<EditText>(R.id.edtValue)
        // Every field except nick gets a number keyboard.
        if (name != "nick") edit.inputType = InputType.TYPE_CLASS_NUMBER
        findViewById<View>(R.id.btnSave).setOnClickListener {
            val value = edit.text.toString().trim()
            // Numeric fields need an integer of 1 or more: "0" fails, and "99999999999" overflows,
            // so toIntOrNull gives null, that becomes 0, and it is refused.
            if (value.isEmpty() || (name != "nick" && (value.toIntOrNull() ?: 0) < 1)) {
                showToast("请输入${titles[name]}")
                return@setOnClickListener
            }
            showLoading("请稍等...")
            LSHttp.launch<BaseModel<UserInfo>>(lifecycleScope,
                mapOf("fun" to "basicset", "sessionid" to UserInfoUtils.sessionId!!, name to value), {
                    UserInfoUtils.userInfo = it.data
                    dismissLoading()
                    finish()
                }, {
                    dismissLoading()
                    showToast(it)
                })
        }
    }

    override fun initData() {
        val info = UserInfoUtils.userInfo ?: return
        val value = when (name) {
            "age" -> info.age.takeIf { it > 0 }?.toString()
            "height" -> info.height.takeIf { it > 0 }?.toString()
            "weight" -> info.weight.takeIf { it > 0 }?.toString()
            else -> info.nick
        }
        // An unset value leaves the field empty rather than showing "null" or 0.
        findViewById<EditText>(R.id.edtValue).setText(value ?: "")
    }
}
