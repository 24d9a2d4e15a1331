/*
 * Shows a switch for notifications whose state is read from and written straight to SPUtils.
 */
package com.garsatix.breathe.ui.mine.ui

import android.widget.Switch
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.utils.SPUtils

/** Whether the app may send notifications, kept in SPUtils under "notify". */
class NotifySettingActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_notify_setting

    override fun initView() = setTitleBar("消息通知")

    override fun initData() {
        findViewById<Switch>(R.id.swNotify).apply {
            // A missing key counts as "1", so notifications are on until the user turns them off.
            isChecked = SPUtils.getString("notify", "1") == "1"
            setOnCheckedChangeListener { _, checked -> SPUtils.putString("notify", if (checked) "1" else "0") }
        }
    }
}
