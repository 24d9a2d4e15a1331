/*
 * Shows the phone number from the cached profile under the account title bar. With no profile
 * cached, the text is set to null and shows empty.
 */
package com.garsatix.breathe.ui.mine.ui

import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.utils.UserInfoUtils

/** The account: the cached phone number. */
class AccountActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_account

    override fun initView() = setTitleBar("账号与安全")

    override fun initData() {
        findViewById<TextView>(R.id.txtPhone).text = UserInfoUtils.userInfo?.phone
    }
}
