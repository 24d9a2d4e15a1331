/*
 * Builds the personal-centre screen: initView wires each row to its activity and adds confirm
 * dialogs for clearing the cache, unregistering and logging out, while initData fills in the
 * avatar, nickname and day count. Those three actions are refused while UserInfoUtils reports the
 * recording service as connected. A LocateWebView is created once in initView, reloaded with
 * StopBangUtils HTML from its row, and consulted by iswebShow and dismiss. City selection starts
 * SelectCityActivity with request code 1000, and onActivityResult writes the returned "city" extra
 * into the same label initView filled. initData runs again on every onResume, so profile edits
 * made in other screens appear on return.
 */
package com.garsatix.breathe.ui.mine.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.hzanchu.common.utils.DateTimeUtils
import com.hzanchu.common.utils.ShapeCreator
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.glide.GlideUtils
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.LocateWebView
import com.garsatix.breathe.ui.StopBangUtils
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import com.garsatix.breathe.ui.main.UseTipActivity
import com.garsatix.breathe.ui.mine.ui.dialog.MineDialog
import com.garsatix.breathe.ui.mine.ui.dialog.showMineDialog
import com.garsatix.breathe.utils.FileUtils
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class MineFragment : BaseFragment() {

    /**
     * Stays null until initView calls initWebView, so iswebShow and dismiss must handle null.
     */
    private var locateWebView: LocateWebView? = null

    override fun initView() {

        requireView().findViewById<TextView>(R.id.titleBarTitle).text = "个人中心"
        // A city saved on the profile wins; the current city from UserInfoUtils is only used when
        // the profile city is null or empty.
        if (UserInfoUtils.userInfo?.city.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.tv_city).text = UserInfoUtils.curCity
        }else{
            requireView().findViewById<TextView>(R.id.tv_city).text = UserInfoUtils.userInfo?.city
        }

        ShapeCreator.create().setSolidColor(Color.parseColor("#181E39"))
            .setCornerRadius(10f)
            .into(requireView().findViewById<View>(R.id.llCenter))

        requireView().findViewById<ImageView>(R.id.imgHead).setOnClickListener {
            startActivity(UserInfoActivity::class.java)
        }

        requireView().findViewById<LinearLayout>(R.id.rlUserInfo)
            .setOnClickListener {
            startActivity(UserInfoActivity::class.java)
        }

        requireView().findViewById<LinearLayout>(R.id.rlAccount).setOnClickListener {
            startActivity(AccountActivity::class.java)
        }

        requireView().findViewById<RelativeLayout>(R.id.rlAbout).setOnClickListener {
            startActivity(AboutActivity::class.java)
        }

        requireView().findViewById<LinearLayout>(R.id.rlFeedback).setOnClickListener {
            startActivity(FeedbackActivity::class.java)
        }

        requireView().findViewById<RelativeLayout>(R.id.wenjuanlayout).setOnClickListener {
            startActivity(SurveyActivity::class.java)
        }



        requireView().findViewById<RelativeLayout>(R.id.rlClearCache)
            .setOnClickListener {
            showMineDialog(mContext,
                "是否清除缓存",
                "取\t\t消",
                "清\t\t除",
                object : MineDialog.OnBtnOkCallBack {
                    override fun onCallBack() {
                        // Clearing is refused while the recording service is connected, probably
                        // because the recording may write into the directories deleted below.
                        if (UserInfoUtils.isRecordServiceConnect()) {
                            showToast("当前正在录音中，请停止录音后再清除缓存")
                        } else {
                            showLoading("清除缓存中...")
                            // File deletion runs on the IO dispatcher to keep the main thread
                            // free, and the loading dialog and toast are switched back to Main.
                            // Being in lifecycleScope, the work is cancelled if the fragment is
                            // destroyed first.
                            lifecycleScope.launch(Dispatchers.IO) {
                                // Both external directories can be null, for example when storage
                                // is unavailable, so each delete runs only when its directory
                                // exists.
                                mContext.externalCacheDir?.let {
                                    FileUtils.deleteFile(it)
                                }
                                mContext.getExternalFilesDir(null)?.let {
                                    FileUtils.deleteFile(it)
                                }
                                launch(Dispatchers.Main) {
                                    dismissLoading()
                                    showToast("已清除")
                                }
                            }
                        }
                    }

                    override fun onOkBack() {

                    }
                })
        }

        ShapeCreator.create().setStrokeColor(Color.parseColor("#746ADF"))
            .setStrokeWidth(1).setCornerRadius(5f)
            .into(requireView().findViewById<View>(R.id.btnLogout))
        requireView().findViewById<TextView>(R.id.btnZhuxiao).setOnClickListener {
            showMineDialog(mContext, "是否注销?", "取消", "注销", object : MineDialog.OnBtnOkCallBack {
                override fun onCallBack() {
                    if (UserInfoUtils.isRecordServiceConnect()) {
                        showToast("当前正在录音中，请停止录音后再注销")
                    } else {
                        lifecycleScope.launch {
                            // The server is told to unregister the current session. Only after the
                            // flow emits does the screen switch to login and clear the local user
                            // data.
                            LSHttp.postFlow<String>(mapOf("fun" to "unregist","sessionid" to UserInfoUtils.sessionId.toString()))
                                .catch {
                                if (it is HttpError) {
                                    // An HttpError with code 1 is only logged. Any other HttpError
                                    // shows its message, and non-HTTP exceptions are turned into
                                    // text by LSHttp.handleEx.
                                    if (it.code == 1) {
                                        LSLogI(it.toString())
                                    } else {
                                        dismissLoading()
                                        showToast(it.message!!)
                                    }
                                } else {
                                    dismissLoading()
                                    showToast(LSHttp.handleEx(it))
                                }
                            }.collect {
                                it.getOrNull()!!
                                // Order matters: the login screen is started, the host activity
                                // finished, and only then is the stored user cleared.
                                startActivity(LoginPwdActivity::class.java)
                                (mContext as Activity).finish()
                                UserInfoUtils.logout()
                            }
                        }
                    }
                }

                override fun onOkBack() {

                }
            })
        }

        requireView().findViewById<TextView>(R.id.btnLogout).setOnClickListener {
            showMineDialog(mContext, "是否退出?", "取消", "退出", object : MineDialog.OnBtnOkCallBack {
                override fun onCallBack() {
                    if (UserInfoUtils.isRecordServiceConnect()) {
                        showToast("当前正在录音中，请停止录音后再退出")
                    } else {
                        // Logging out needs no server call. It uses the same order as
                        // unregistering: open login, finish the host, clear the user.
                        startActivity(LoginPwdActivity::class.java)
                        (mContext as Activity).finish()
                        UserInfoUtils.logout()
                    }
                }

                override fun onOkBack() {

                }
            })
        }

        requireView().findViewById<LinearLayout>(R.id.ll_location_layout).setOnClickListener {
            // Request code 1000 must match the check in onActivityResult, or the chosen city is
            // never shown.
            startActivityForResult(Intent(activity, SelectCityActivity::class.java),1000)
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_use_guide)
            .setOnClickListener {
            startActivity(UseTipActivity::class.java)

        }
        requireView().findViewById<RelativeLayout>(R.id.rl_msg_notify_layout).setOnClickListener {
            startActivity(NotifySettingActivity::class.java)
        }

        initWebView()

        requireView().findViewById<RelativeLayout>(R.id.rl_stopbang)
            .setOnClickListener {
                // The HTML is rebuilt on each tap. The true flag is passed on to
                // LocateWebView.loadWebViewData.
                locateWebView?.loadWebViewData(StopBangUtils.createHtml(),true)
            }


    }




    private fun initWebView() {
        // initWebView needs the fragment's view and an attached Activity, so it can only run from
        // initView, after the layout exists.
        locateWebView = LocateWebView(activity as Activity, view, StopBangUtils.createHtml(),"MineFragment")
        StopBangUtils.initWebView(this,mContext,locateWebView)
    }

    // Opens the given app's page in a market app, optionally a specific one
    fun launchAppDetail(appPkg: String, marketPkg: String?) {
        // startActivity throws when no installed app handles the market URI, or when the named
        // market package is missing. The catch prints the trace instead of crashing.
        try {
            if (!TextUtils.isEmpty(appPkg)) {
                val uri: Uri = Uri.parse("market://details?id=" + appPkg)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg)
                }
                // FLAG_ACTIVITY_NEW_TASK lets the market open as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment
    }

    override fun initData() {
        // launchWhenResumed postpones the body until the fragment is resumed. Because onResume
        // calls initData, each resume launches a new coroutine that refreshes the header.
        lifecycleScope.launchWhenResumed {
            // Requires a logged-in user. userInfo being null here throws.
            UserInfoUtils.userInfo!!.apply {
                if (!this.headpic.isNullOrEmpty()) {
                    GlideUtils.loadCircleBase64(
                        requireView().findViewById<ImageView>(R.id.imgHead),
                        this.headpic
                    )
                }
                if (TextUtils.isEmpty(this.nick)){
                    requireView().findViewById<TextView>(R.id.txtNickName).text = "未设置"
                }else{
                    requireView().findViewById<TextView>(R.id.txtNickName).text =
                        this.nick
                }
                // createTime is parsed with the "yyyy-MM-dd HH:mm:ss" pattern into epoch
                // milliseconds, so it can be subtracted from System.currentTimeMillis.
                val create = DateTimeUtils.getTimestamp("yyyy-MM-dd HH:mm:ss", this.createTime)
                val current = System.currentTimeMillis()
                LSLogE("createTime:${this.createTime} create:${create}  current:${current}")
                // The difference in milliseconds is divided by 3600, then by 24, then by 1000,
                // which gives whole days. For example, 172,800,000 ms becomes 48,000, then 2,000,
                // then 2 days. Integer division drops any partial day.
                requireView().findViewById<TextView>(R.id.txtDesc).text =
                    "与知了睡眠相遇的第${(current - create) / 3600 / 24.toLong() / 1000}天"
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1000 is handled. A cancelled picker leaves the
        // label unchanged, and a missing "city" extra sets it to null.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                requireView().findViewById<TextView>(R.id.tv_city).text = data.getStringExtra("city")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Reports whether the embedded web view is showing, and false before initWebView has run.
     */
    override fun iswebShow() :Boolean{
        if (locateWebView != null) {
            return locateWebView!!.iswebShow()
        }
        return false
    }

    /**
     * Asks the web view to close itself. Nothing happens if it was never created.
     */
    override fun dismiss() {
        locateWebView?.quitWebView()
    }


}
