/*
 * Shows the signed-in user's profile (sex, age, height, weight, nickname, bedtime, city and
 * avatar) and sends edits to the server. initData copies the cached UserInfoUtils.userInfo into
 * the labels and the select* fields, and it runs on every onResume and after every server answer.
 * Each edit goes out as a "basicset" request through LSHttp. Answers land in onInfo, which
 * replaces the cached profile and redraws, while onFail dismisses the loading indicator and shows
 * the message. Age, height, weight and nickname are edited in EditNickActivity, the city in
 * SelectCityActivity or from the device location, and the bedtime in a bottom time picker.
 */
package com.garsatix.breathe.ui.mine.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimeSleepPickerView
import com.hzanchu.common.utils.DateTimeUtils
import com.hzanchu.common.utils.SpannableHelper
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BasePhotoActivity
import com.garsatix.breathe.glide.GlideUtils
import com.garsatix.breathe.http.BaseModel
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.model.UserInfo
import com.garsatix.breathe.ui.login.dialog.OnSelectItemCallBack
import com.garsatix.breathe.ui.login.dialog.PerfectInfoDialog
import com.garsatix.breathe.ui.mine.ui.dialog.MineDialog
import com.garsatix.breathe.ui.mine.ui.dialog.showMineDialog
import com.garsatix.breathe.utils.FileUtils
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LocationUtils
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.getGeo
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * BasePhotoActivity supplies setCrop, showPhotoDialog and yingchangshuioming, and it delivers
 * picked images through the openPhotoResult override below.
 */
class UserInfoActivity : BasePhotoActivity() {
    /**
     * Formatted by DateTimeUtils.formatTime when the picker confirms; initData overwrites it from
     * the cached profile on every resume.
     */
    var mSleepTime: String? = null
    private lateinit var pvTime: TimeSleepPickerView
    /**
     * Chooses which select* field a PerfectInfoDialog choice updates in showDialog; the sex row
     * sets -1 before opening the dialog.
     */
    private var type = 0

    /**
     * These defaults apply only until initData copies the cached profile. showDialog sends all
     * four values together, so they must mirror the profile.
     */
    var selectAge = 25
    var selectHeight = 178
    var selectWeight = 56

    var selectSex = "男"

    /**
     * Filled by initData, getCity and the SelectCityActivity result, and passed on to saveCity.
     */
    var provinceName: String? = null

    var cityName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }

    /**
     * Opts this screen into EventBus delivery, which onMessageEvent depends on.
     */
    override fun isEventBus(): Boolean {
        return true
    }

    override fun initView() {
        findViewById<TextView>(R.id.titleBarTitle).text = "个人资料"
        findViewById<ImageView>(R.id.titleBarIcon).visibility = View.VISIBLE
        // pvTime is lateinit, so this must run before the sleep row can be tapped; calling
        // pvTime.show() earlier would throw UninitializedPropertyAccessException.
        initTimePicker()
        findViewById<ImageView>(R.id.titleBarIcon).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.jt_back)
            val padding = dp2px(this@UserInfoActivity, 5f).toInt()
            setPadding(0, padding, 0, padding)
            setOnClickListener {
                // With an incomplete profile, leaving needs confirmation through showSure.
                if (!UserInfoUtils.isPerfectInfo()) {
                    showSure()
                } else {
                    finish()
                }
            }
        }
        findViewById<LinearLayout>(R.id.llHead).setOnClickListener {
            // Crops at a fixed 1:1 ratio. The shuioming panel stays visible until
            // yingchangshuioming hides it.
            setCrop(true, 1, 1)
            findViewById<LinearLayout>(R.id.shuioming).visibility = View.VISIBLE
            showPhotoDialog(1, false)
        }

        findViewById<RelativeLayout>(R.id.rlSex).setOnClickListener {
            // The dialog's current index is 1 only when selectSex is exactly "女", and 0 otherwise;
            // start and end are -1 for this non-numeric list.
            type = -1
            showDialog(
                "性别", -1, -1, if (selectSex == "女") {
                    1
                } else {
                    0
                }, ""
            )
        }

        findViewById<RelativeLayout>(R.id.rlAge).setOnClickListener {
            // No result is read back from EditNickActivity. The labels refresh only when onResume
            // reruns initData from the cached profile.
            val bundle = Bundle()
            bundle.putString("name", "age")
            startActivity(EditNickActivity::class.java, false, bundle)
        }
        findViewById<RelativeLayout>(R.id.rlHeight).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("name", "height")
            startActivity(EditNickActivity::class.java, false, bundle)
        }
        findViewById<RelativeLayout>(R.id.rlWeight).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("name", "weight")
            startActivity(EditNickActivity::class.java, false, bundle)
        }

        findViewById<RelativeLayout>(R.id.rlNick).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("name", "nick")
            startActivity(EditNickActivity::class.java, false, bundle)
        }
        findViewById<RelativeLayout>(R.id.rlSleep).setOnClickListener {
            pvTime.show()
        }
        findViewById<RelativeLayout>(R.id.rlCity).setOnClickListener {
            // A real city on the label (neither empty nor the placeholder) opens the city list
            // under request code 1000. Otherwise the screen asks for both location permissions,
            // keeps the dingwei panel up during the request, and runs getGeo only when all are
            // granted.
            if (!findViewById<TextView>(R.id.txtCity).text.toString().equals("") && !findViewById<TextView>(
                    R.id.txtCity
                ).text.toString().equals("未设置")
            ) {
                startActivityForResult(
                    Intent(
                        this@UserInfoActivity, SelectCityActivity::class.java
                    ), 1000
                )
            } else {
                findViewById<LinearLayout>(R.id.dingwei).visibility = View.VISIBLE
                PermissionX.init(this).permissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                ).request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        findViewById<LinearLayout>(R.id.dingwei).visibility = View.GONE
                        getGeo(this)
                    }
                }
            }
        }
        // 本地没有用户信息或城市时，先从服务器拉取基本信息
        val cachedInfo = UserInfoUtils.userInfo
        if (cachedInfo == null || TextUtils.isEmpty(cachedInfo.city)) {
            showLoading("获取信息，请稍等...")
            // The "basicinfo" answer goes to onInfo, which caches it and calls initData. When a
            // cached profile exists but has no city, this fetch and the location fallback below
            // both run.
            LSHttp.launch(
                lifecycleScope,
                mapOf(
                    "sessionid" to SPUtils.getString("sessionId", "")!!,
                    "fun" to "basicinfo",
                ),
                ::onInfo, ::onFail
            )
        }
        // Fallback when the cached profile has no city: take the device location, reverse-geocode
        // it, and store the result on the cached profile. With no cached profile only the fetch
        // above runs.
        UserInfoUtils.userInfo?.apply {
            if (TextUtils.isEmpty(city)) {
                val locations = LocationUtils.getInstance().getLocations(this@UserInfoActivity)
                // A null location skips the fallback entirely.
                if (null != locations) lifecycleScope.launch {
                    // getCity fills cityName and provinceName, off the main thread. If geocoding
                    // fails or finds nothing, they keep their earlier values.
                    withContext(Dispatchers.IO) { getCity(locations.latitude, locations.longitude) }
                    // The cache is read again after the IO step because onInfo may have replaced
                    // it in the meantime.
                    UserInfoUtils.userInfo?.apply {
                        city = cityName
                        province = provinceName
                        UserInfoUtils.userInfo = this
                    }
                    // Only a non-empty city is uploaded; the answer again goes through onInfo.
                    if (!TextUtils.isEmpty(cityName)) {
                        saveCity(cityName, provinceName)
                    }
                }
            }
        }
    }

    /**
     * onOkBack closes the screen, while onCallBack does nothing, so the user stays on it.
     */
    fun showSure() {
        showMineDialog(this, "您尚有信息未填写，是否退出？", "退出", "继续填写",
            object : MineDialog.OnBtnOkCallBack {
                override fun onCallBack() {

                }

                override fun onOkBack() {
                    finish()
                }

            })
    }

    override fun initData() {
        LSLogE("UserInfoActivity initData")
        // Without a cached profile the screen waits for the fetch in initView.
        val userInfo = UserInfoUtils.userInfo ?: return
        findViewById<TextView>(R.id.txtSex).text = userInfo.sex

        // A null sex becomes an empty string, so the sex dialog then starts at index 0.
        selectSex = userInfo.sex.orEmpty()
        this.selectAge = userInfo.age
        // A value below 1, such as 0, shows the placeholder. selectAge still takes that value, so
        // the next showDialog request sends it unchanged; height and weight follow the same rule.
        if (userInfo.age < 1) {
            findViewById<TextView>(R.id.txtAge).text = "未设置"
        } else
            setSpan(findViewById<TextView>(R.id.txtAge), "${userInfo.age}", "岁")

        selectHeight = userInfo.height
        if (userInfo.height < 1) {
            findViewById<TextView>(R.id.txtHeight).text = "未设置"
        } else setSpan(findViewById<TextView>(R.id.txtHeight), "${userInfo.height}", "cm")

        selectWeight = userInfo.weight
        if (userInfo.weight < 1) {
            findViewById<TextView>(R.id.txtWeight).text = "未设置"
        } else setSpan(findViewById<TextView>(R.id.txtWeight), "${userInfo.weight}", "kg")

        if (TextUtils.isEmpty(userInfo.sleepTime)) findViewById<TextView>(R.id.txtSleep).text = "未设置"
        else findViewById<TextView>(R.id.txtSleep).text = userInfo.sleepTime

        mSleepTime = userInfo.sleepTime

        // cityName and provinceName change only when the profile has a city; otherwise they keep
        // their earlier values.
        if (TextUtils.isEmpty(userInfo.city)) findViewById<TextView>(R.id.txtCity).text = "未设置"
        else {
            findViewById<TextView>(R.id.txtCity).text = userInfo.city
            cityName = userInfo.city
            provinceName = userInfo.province
        }

        val headpic = userInfo.headpic
        if (!headpic.isNullOrEmpty()) {
            // headpic holds a Base64 image, the same form openPhotoResult uploads.
            GlideUtils.loadCircleBase64(findViewById<ImageView>(R.id.imgHead), headpic)
        }
        if (!TextUtils.isEmpty(userInfo.nick)) {
            findViewById<TextView>(R.id.txtNick).text = userInfo.nick
        } else findViewById<TextView>(R.id.txtNick).text = "未设置"
    }

    /**
     * 根据经纬度解析出省份和城市名称
     */
    private fun getCity(latitude: Double, longitude: Double) {
        // Runs inside Dispatchers.IO from initView, because the Geocoder lookup blocks. An
        // IOException is printed and leaves result null, so both names keep their previous values.
        var result: List<Address>? = null
        val gc = Geocoder(this)
        try {
            result = gc.getFromLocation(latitude, longitude, 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (null != result && result.isNotEmpty()) {
            // Each address overwrites the names, so the last one wins. With maxResults 1 there is
            // at most one address.
            repeat(result.size) {
                val address = result[it]
                cityName = address.locality
                provinceName = address.adminArea
            }
        }
    }

    private fun initTimePicker() {
        // Confirming shows the new time at once and uploads only sleepTime; the server answer then
        // redraws everything through onInfo.
        pvTime = TimePickerBuilder(this) { date, _ ->
            mSleepTime = DateTimeUtils.formatTime(date.time)
            findViewById<TextView>(R.id.txtSleep).text = mSleepTime
            showLoading("请稍等...")
            LSHttp.launch(
                lifecycleScope,
                createParams(
                    "sleepTime", mSleepTime ?: ""
                ), ::onInfo, ::onFail
            )
        }
            .setTimeSelectChangeListener {
                Log.i("pvTime", "onTimeSelectChanged")
            }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .isDialog(true)
            .addOnCancelClickListener { v ->
                Log.i("pvTime", "onCancelClickListener")
            }
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .build()

        // The dialog exists because isDialog(true) was set. The container is stretched to full
        // width at the bottom, and the window slides in at the bottom with a 0.3 dim.
        val mDialog = pvTime.dialog
        if (mDialog != null) {

            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )

            params.leftMargin = 0
            params.rightMargin = 0
            pvTime.dialogContainerLayout.setLayoutParams(params)

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the labels after EditNickActivity or any other screen returns.
        initData()
    }

    private fun setSpan(txt: TextView, value: String, title: String) {
        SpannableHelper.bind(txt).add(value).add(title).show()
    }

    /**
     * Base map for every profile edit. For example, createParams("city", "X") yields fun=basicset,
     * sessionid and city=X, and callers may add more keys to it. The !! throws if
     * UserInfoUtils.sessionId is null.
     */
    private fun createParams(key: String, value: String): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("fun", "basicset")
            put("sessionid", UserInfoUtils.sessionId!!)
            put(key, value)
        }
    }

    /** Saves a city and its province (basicset); a missing one is sent empty. */
    private fun saveCity(city: String?, province: String?) {
        LSHttp.launch(lifecycleScope, createParams("city", city ?: "").apply {
            put("province", province ?: "")
        }, ::onInfo, ::onFail)
    }

    private fun showDialog(title: String, start: Int, end: Int, current: Int, unit: String) {
        XPopup.Builder(this).asCustom(PerfectInfoDialog(this, title, start, end, current, unit).apply {
            callBack = object : OnSelectItemCallBack {
                override fun onCallBack(item: String) {
                    // item is the chosen label; removing the unit leaves the number, so "178cm"
                    // with unit "cm" parses to 178. A label that is not numeric after removal
                    // throws NumberFormatException. For sex the unit is "", and the item is stored
                    // as it is.
                    when (type) {
                        0 -> {
                            selectAge = item.replace(unit, "").toInt()
                        }

                        1 -> {
                            selectHeight =
                                item.replace(unit, "").toInt()
                        }

                        2 -> {
                            selectWeight =
                                item.replace(unit, "").toInt()
                        }

                        -1 -> {
                            selectSex = item
                        }
                    }
                    showLoading("请稍等...")
                    // Each request carries age, height, weight and sex together, whatever field
                    // changed.
                    LSHttp.launch(
                        lifecycleScope,
                        createParams("age", "$selectAge").apply {
                            put("height", "$selectHeight")
                            put("weight", "$selectWeight")
                            put("sex", selectSex)
                        },
                        ::onInfo, ::onFail
                    )
                }

            }
        }).show()
    }

    /** An answered profile: cached and shown. */
    private fun onInfo(model: BaseModel<UserInfo>) {
        UserInfoUtils.userInfo = model.data
        // Caching first means initData draws the new data. If model.data is null, initData returns
        // early and only the loading indicator is dismissed.
        initData()
        dismissLoading()
    }

    private fun onFail(msg: String) {
        dismissLoading()
        showToast(msg)
    }

    override fun openPhotoResult(selectList: MutableList<LocalMedia>) {
        // Only the first picked item is used; its compressed file is encoded to Base64 and sent as
        // headpic.
        lifecycleScope.launch {
            showLoading("修改头像中...")
            val r = selectList[0]
            val base64 = FileUtils.file2byte64(File(r.compressPath))
            // Passes the surrounding coroutine's scope rather than lifecycleScope; the answer
            // still goes to onInfo.
            LSHttp.launch(this, mutableMapOf<String, String>().apply {
                put("fun", "basicset")
                put("sessionid", UserInfoUtils.sessionId!!)
                put("headpic", base64)
            }, ::onInfo, ::onFail)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1000 with RESULT_OK is handled. A missing extra becomes null, which clears
        // the label and is sent as an empty string by saveCity.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            provinceName = data?.getStringExtra("province")
            cityName = data?.getStringExtra("city")
            findViewById<TextView>(R.id.txtCity).text = cityName
            showLoading("请稍等...")
            saveCity(cityName, provinceName)
        }
    }

    /**
     * Hides the shuioming panel that the avatar row showed.
     */
    override fun yingchangshuioming() {
        super.yingchangshuioming()
        findViewById<LinearLayout>(R.id.shuioming).visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(shuju: String) {
        // The event is matched by exact string. The label is read from the cached profile, which
        // the location lookup is expected to have updated, and the city is saved like a picked one.
        if (shuju == "定位成功") {
            findViewById<TextView>(R.id.txtCity).text = UserInfoUtils.userInfo?.city
            saveCity(UserInfoUtils.userInfo?.city, UserInfoUtils.userInfo?.province)
        }
    }
}
