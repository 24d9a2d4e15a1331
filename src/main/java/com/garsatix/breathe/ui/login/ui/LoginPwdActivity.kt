/*
 * Signs in with phone and password, then loads the survey record and the profile in sequence
 * before opening the main screen. The calls run in lifecycleScope, so they end with the activity.
 * A login failure reaches the catch and is shown through errorText. A survey failure is ignored. A
 * profile failure goes to the error callback. Only a successful profile fetch dismisses the dialog
 * and replaces this screen with MainActivity.
 */
package com.garsatix.breathe.ui.login.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.BaseModel
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.errorText
import com.garsatix.breathe.model.UserInfo
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.mission.ui.data.WenJuan
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/** Sign-in with phone and password (fun=login); caches the session, the survey on record and the profile, then opens MainActivity. */
class LoginPwdActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_login_pwd

    override fun initView() {
        findViewById<TextView>(R.id.titleBarTitle).text = "登录"
        findViewById<View>(R.id.btnLogin).setOnClickListener {
            // The phone number is trimmed but the password is not, so spaces in a password are
            // kept.
            val phone = findViewById<EditText>(R.id.edtPhone).text.toString().trim()
            val password = findViewById<EditText>(R.id.edtPassword).text.toString()
            if (phone.isEmpty() || password.isEmpty()) {
                showToast("请输入手机号和密码")
                return@setOnClickListener
            }
            showLoading("登录中...")
            lifecycleScope.launch {
                try {
                    // first() takes the single emitted Result, and getOrThrow sends a failure to
                    // the catch.
                    val login = LSHttp.postFlow<Map<String, String>>(
                        mapOf("fun" to "login", "phone" to phone, "password" to password)).first().getOrThrow()
                    // The session is stored before the follow-up calls. If the answer has no
                    // sessionid, the !! below throws into the catch.
                    UserInfoUtils.sessionId = login["sessionid"]
                    // The survey on record, as the survey's submit loads it; a failed call is ignored.
                    LSHttp.postFlow<WenJuan>(mapOf("fun" to "getsnoresurvey", "sessionid" to login["sessionid"]!!))
                        .catch {}.firstOrNull()?.getOrNull()?.let {
                            UserInfoUtils.iswenjuanguo = it.recordNum
                            UserInfoUtils.wenJuan = it
                        }
                    LSHttp.launch<BaseModel<UserInfo>>(this, mapOf("fun" to "basicinfo", "sessionid" to login["sessionid"]!!), {
                        UserInfoUtils.userInfo = it.data
                        dismissLoading()
                        // Finishing here means Back from the main screen does not return to
                        // sign-in.
                        startActivity(MainActivity::class.java, true, android.os.Bundle())
                    }, {
                        dismissLoading()
                        showToast(it)
                    })
                } catch (e: Throwable) {
                    dismissLoading()
                    showToast(errorText(e))
                }
            }
        }
    }

    override fun initData() {}
}
