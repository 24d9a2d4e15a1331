/*
 * Runs a three-page snoring questionnaire. It fills the form from either the stored survey or the
 * user profile, steps the user through the pages with checks on each page, and posts the answers.
 * The field dangye holds the current page, and onClick's previous and next branches change it
 * along with the visibility of the page layouts, arrows and submit button. Profession, disease and
 * treatment come from showDialog, which reads the type field that onClick sets just before the
 * call; the city comes back through onActivityResult or a String event. On a successful submit, a
 * second request refreshes UserInfoUtils.wenJuan and iswenjuanguo, and a thank-you dialog lets the
 * user close the screen.
 */
package com.garsatix.breathe.ui.mine.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.view.TimeSleepPickerView
import com.hzanchu.common.utils.GsonUtils
import com.hzanchu.common.utils.SpannableHelper
import com.lxj.xpopup.XPopup
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BasePhotoActivity
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.login.dialog.OnSelectItemCallBack
import com.garsatix.breathe.ui.login.dialog.PerfectInfoDialog
import com.garsatix.breathe.ui.mine.ui.dialog.MineDialog
import com.garsatix.breathe.ui.mine.ui.dialog.showMineDialog
import com.garsatix.breathe.ui.mission.ui.data.WenJuan
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.dp2px
import kotlinx.android.synthetic.main.activity_survey.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//所有信息问卷
class SurveyActivity : BasePhotoActivity(), View.OnClickListener {
    private var pvTime: TimeSleepPickerView? = null
    private var mSleepTime: String? = null

    private var selectAge = 25
    private var selectHeight = 178
    private var selectWeight = 56
    private var selectSex = "男"

    /**
     * Set from the city picker's result together with cityName; only cityName is shown on screen.
     */
    private var provinceName: String? = null
    private var cityName: String? = null
    /**
     * Holds the profession exactly as picked; the label may show it shortened, and createParams
     * sends this value whenever it is set.
     */
    private var professionName: String? = null

    /**
     * Index of the visible page: 0, 1 or 2. onClick's page branches read and write it in step with
     * the three page layouts, and it starts at 0 to match initView.
     */
    private var dangye = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_survey
    }

    override fun isEventBus(): Boolean {
        return true
    }

    /**
     * Set true in initData once a stored survey is shown. It keeps the preview notice from showing
     * a second time, and it makes the submit button show that notice instead of posting.
     */
    var istanchu=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        titleBarTitle.text = "睡眠打鼾问卷"
        titleBarIcon.visibility = View.VISIBLE
        titleBarIcon.setImageResource(R.drawable.jt_back)
        val padding = dp2px(this, 5f).toInt()
        titleBarIcon.setPadding(0, padding, 0, padding)
        titleBarIcon.setOnClickListener { finish() }

        shangyiye.setOnClickListener(this)
        xiayiye.setOnClickListener(this)
        zhiyelayout.setOnClickListener(this)
        chengshilayout.setOnClickListener(this)
        jibinglayout.setOnClickListener(this)
        cuoshilayout.setOnClickListener(this)
        btnsurvey.setOnClickListener(this)

        // Starts on page 0, with only the first layout, the next button and the right arrow shown.
        // This is the same state that the previous button restores from page 1.
        diyiyelayout.visibility = View.VISIBLE
        dieryelayout.visibility = View.GONE
        disanyelayout.visibility = View.GONE

        shangyiye.visibility = View.INVISIBLE
        xiayiye.visibility = View.VISIBLE
        btnsurvey.visibility = View.GONE
        right_jiaotou.visibility = View.VISIBLE
        left_jiaotou.visibility = View.INVISIBLE
        juejing.visibility = View.GONE

    }

    /**
     * The !! on iswenjuanguo, userInfo and wenJuan make each of them a precondition for the branch
     * that reads it. The two listeners set after the branches apply in either case.
     */
    override fun initData() {

        // An iswenjuanguo below 1 means no survey is on record. The form is then prefilled with the
        // values the user profile holds and setchufa(false) is applied. Otherwise it shows the
        // stored answers with setchufa(true).
        if(UserInfoUtils.iswenjuanguo!!<1){
            val userInfo= UserInfoUtils.userInfo!!
            if(!userInfo.city.isNullOrEmpty()){
                chengshiname.text=userInfo.city
            }
            // A sex other than "男" or "女", or null, leaves xuanze1 without a preset choice.
            if(userInfo.sex!=null&&userInfo.sex=="男"){
                xuanze1.setxuanze(true)
            }else if(userInfo.sex!=null&&userInfo.sex=="女"){
                xuanze1.setxuanze(false)
            }

            // Zero or negative profile values are skipped, so the field keeps its placeholder
            // text, which the page checks treat as unfilled.
            if(userInfo.height>0){
                shengaotext.setText(userInfo.height.toString())
            }
            if(userInfo.weight>0){
                tizhongtext.setText(userInfo.weight.toString())
            }
            if(userInfo.age>0){
                agetext.setText(userInfo.age.toString())
            }
            // The menopause row uses the same rule as the listeners below: female and age 40 or
            // more. For example, age 45 shows it and 39 hides it.
            if(userInfo.sex!=null&&userInfo.sex=="女"){
                if(userInfo.age>=40){
                    juejing.visibility = View.VISIBLE
                }else{
                    juejing.visibility = View.GONE
                }
            }else{
                juejing.visibility = View.GONE
            }

            diyiyelayout.setchufa(false)
            dieryelayout.setchufa(false)
            disanyelayout.setchufa(false)

        }else{
            diyiyelayout.setchufa(true)
            dieryelayout.setchufa(true)
            disanyelayout.setchufa(true)

            val wenJuan=UserInfoUtils.wenJuan!!

            chengshiname.text=wenJuan.city
            if(wenJuan.sex!=null&&wenJuan.sex=="男"){
                xuanze1.setxuanze(true)
            }else if(wenJuan.sex!=null&&wenJuan.sex=="女"){
                xuanze1.setxuanze(false)
                // age is forced non-null here, and only the female branch reads it.
                if(wenJuan.age!!.toInt()>=40){
                    juejing.visibility = View.VISIBLE
                }else{
                    juejing.visibility = View.GONE
                }
            }

            if(wenJuan.height?.toString()!=""){
                shengaotext.setText(wenJuan.height?.toString())
            }
            if(wenJuan.weight?.toString()!=""){
                tizhongtext.setText(wenJuan.weight?.toString())
            }
            if(wenJuan.age?.toString()!=""){
                agetext.setText(wenJuan.age?.toString())
            }
            jibingtext.setText(wenJuan.underlyingDisease)
            cuoshitext.setText(wenJuan.takeTreatment)
            zhiyetext.setText(wenJuan.profession)

            // Each yes/no answer counts as yes only when stored as "是"; any other value, null
            // included, sets the choice to false.
            if(wenJuan.rhinitis=="是"){
                xuanze2.setxuanze(true)
            }else{
                xuanze2.setxuanze(false)
            }

            if(wenJuan.smoke=="是"){
                xuanze3.setxuanze(true)
            }else{
                xuanze3.setxuanze(false)
            }

            if(wenJuan.snoreLoudly=="是"){
                xuanze4.setxuanze(true)
            }else{
                xuanze4.setxuanze(false)
            }

            if(wenJuan.drowsy=="是"){
                xuanze5.setxuanze(true)
            }else{
                xuanze5.setxuanze(false)
            }
            if(wenJuan.pausesBreathingChoking=="是"){
                xuanze6.setxuanze(true)
            }else{
                xuanze6.setxuanze(false)
            }

            if(wenJuan.NeckGt40=="是"){
                xuanze7.setxuanze(true)
            }else{
                xuanze7.setxuanze(false)
            }

            if(wenJuan.menopause=="是"){
                juejing.setxuanze(true)
            }else{
                juejing.setxuanze(false)
            }
            // Both callbacks of the notice are empty, so dismissing it only closes the dialog and
            // the form stays open for viewing.
            if(!istanchu){
                istanchu=true
                showMineDialog(
                    this@SurveyActivity,
                    "您已填写过问卷，仅支持预览", "", "确定",
                    object : MineDialog.OnBtnOkCallBack {
                        override fun onCallBack() {
                        }

                        override fun onOkBack() {
                        }
                    })
            }
        }
        // True stands for "男", as the setxuanze(true) calls above use it, so picking male hides
        // the row. Picking female shows the row only for a numeric age of 40 or more, and
        // otherwise leaves its visibility as it was.
        xuanze1.setCallBack {
            if(it){
                juejing.visibility = View.GONE
            }else{
                if(agetext.text.toString()!=""&&(agetext.text.toString().toIntOrNull()?:0)>=40){
                    juejing.visibility = View.VISIBLE
                }
            }
        }
        // Only afterTextChanged acts; TextWatcher requires the other two callbacks.
        agetext.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The menopause row is visible only for an age of 40 or more with sex "女".
                // Clearing the age, or text that is no number yet, hides it again.
                if(s.toString()!=""&&(s.toString().toIntOrNull()?:0)>=40&&xuanze1.getxuanze()=="女"){
                    juejing.visibility = View.VISIBLE
                }else{
                    juejing.visibility = View.GONE
                }
            }

        });
    }

    private fun setSpan(txt: TextView, value: String, title: String) {
        SpannableHelper
            .bind(txt)
            .add(value)
            .add(title)
            .show()
    }

    private fun initTimePicker() {
    }

    /**
     * Field values are sent as displayed text, but the profession whole, as picked. Choice
     * answers come from getxuanze().
     */
    private fun createParams() = mapOf<String, String>().toMutableMap().apply {
        put("fun", "snoresurvey")
        // sessionId and the profile phone are forced non-null, so a missing value throws before
        // any request is built.
        put("sessionid", UserInfoUtils.sessionId!!)

        put("takeTreatment",cuoshitext.text.toString())//治疗措施
        put("age",agetext.text.toString())//年龄
        put("height",shengaotext.text.toString())//身高
        put("city",chengshiname.text.toString())//城市
        put("underlyingDisease",jibingtext.text.toString())//基础病
        put("profession",professionName ?: zhiyetext.text.toString())//职业
        put("weight",tizhongtext.text.toString())//体重
        put("phone",UserInfoUtils.userInfo?.phone!!)//手机号

        put("smoke",xuanze3.getxuanze())
        put("NeckGt40",xuanze7.getxuanze())
        put("sex",xuanze1.getxuanze())
        put("snoreLoudly",xuanze4.getxuanze())
        put("rhinitis",xuanze2.getxuanze())
        put("drowsy",xuanze5.getxuanze())
        put("pausesBreathingChoking",xuanze6.getxuanze())
        put("menopause",juejing.getxuanze())//是否绝经期
    }

    /**
     * maxTime and initTime go straight to PerfectInfoDialog; every caller here passes -1 and 0
     * with an empty unit.
     */
    private fun showDialog(
        title: String,
        type: Int,
        maxTime: Int,
        initTime: Int,
        unit: String
    ) {
        // The picker reports the chosen text through callBack. The branch is chosen by the type
        // field rather than the type parameter, so onClick must set the field before calling.
        val dialog = PerfectInfoDialog(this, title, type, maxTime, initTime, unit)
        dialog.callBack = object : OnSelectItemCallBack {
            override fun onCallBack(item: String) {
                when (this@SurveyActivity.type) {
                    11 -> {
                        val ss = item.replace(unit, "")
                        professionName = ss
                        // Names longer than 10 characters show as their first 7 plus "...". For
                        // example, a 12-character name appears as 10 characters on screen, while
                        // professionName keeps all 12 for submission.
                        if (ss.length > 10) {
                            zhiyetext.text = ss.substring(0, 7) + "..."
                        } else {
                            zhiyetext.text = ss
                        }
                    }
                    12 -> jibingtext.text = item.replace(unit, "")
                    13 -> cuoshitext.text = item.replace(unit, "")
                }
            }
        }
        XPopup.Builder(this)
            .asCustom(dialog)
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code that the city branch of onClick uses to start
        // SelectCityActivity. A cancelled pick leaves the city label unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            provinceName = data?.getStringExtra("province")
            cityName = data?.getStringExtra("city")
            chengshiname.text = cityName
        }
    }

    /**
     * Hides this screen's shuioming view after the base handling runs.
     */
    override fun yingchangshuioming(){
        super.yingchangshuioming()
        shuioming.visibility=View.GONE
    }


    private var type = 0

    override fun onClick(v: View?) {
        // A null view returns without any action.
        when (v?.id ?: return) {
            R.id.nianjilayout -> {
                type = 10
                showDialog("年龄", 10, -1, 0, "")
            }
            R.id.zhiyelayout -> {
                type = 11
                showDialog("职业", 11, -1, 0, "")
            }
            R.id.chengshilayout -> {
                val intent = Intent(this, SelectCityActivity::class.java)
                startActivityForResult(intent, 1000)
            }
            R.id.jibinglayout -> {
                type = 12
                showDialog("基础病", 12, -1, 0, "")
            }
            R.id.cuoshilayout -> {
                type = 13
                showDialog("治疗措施", 13, -1, 0, "")
            }

            // Going back needs no checks. On page 0, nothing changes except that the submit button
            // is hidden.
            R.id.shangyiye -> {
                if (dangye == 1) {
                    dangye = 0
                    diyiyelayout.visibility = View.VISIBLE
                    dieryelayout.visibility = View.GONE
                    disanyelayout.visibility = View.GONE
                    shangyiye.visibility = View.INVISIBLE
                    xiayiye.visibility = View.VISIBLE
                    right_jiaotou.visibility = View.VISIBLE
                    left_jiaotou.visibility = View.INVISIBLE
                } else if (dangye == 2) {
                    dangye = 1
                    diyiyelayout.visibility = View.GONE
                    dieryelayout.visibility = View.VISIBLE
                    disanyelayout.visibility = View.GONE
                    shangyiye.visibility = View.VISIBLE
                    xiayiye.visibility = View.VISIBLE
                    right_jiaotou.visibility = View.VISIBLE
                    left_jiaotou.visibility = View.VISIBLE
                }
                btnsurvey.visibility = View.GONE

            }
            R.id.xiayiye -> {
                // These page-one checks run on every press of next, whatever the page. The texts
                // "请输入" and "请选择" mean a field was never filled, and an empty getxuanze() means no
                // choice was made.
                if (xuanze1.getxuanze().toString() == ""
                    || shengaotext.text.toString() == "请输入"
                    || tizhongtext.text.toString() == "请输入"
                    || agetext.text.toString() == "请输入"
                    || zhiyetext.text.toString() == "请选择") {
                    showToast("请完善当页问卷")
                    return
                }
                // The menopause answer is required only while its row is visible.
                if (juejing.visibility==View.VISIBLE&&juejing.getxuanze().toString() == "") {
                    showToast("请完善当页问卷")
                    return
                }
                if (dangye == 0) {
                    dangye = 1
                    diyiyelayout.visibility = View.GONE
                    dieryelayout.visibility = View.VISIBLE
                    disanyelayout.visibility = View.GONE
                    shangyiye.visibility = View.VISIBLE
                    xiayiye.visibility = View.VISIBLE
                    btnsurvey.visibility = View.INVISIBLE
                    right_jiaotou.visibility = View.VISIBLE
                    left_jiaotou.visibility = View.VISIBLE

                } else if (dangye == 1) {
                    // Page two adds the first four yes/no answers and the city before the final
                    // page opens.
                    if (xuanze2.getxuanze().toString() == ""
                        || xuanze3.getxuanze().toString() == ""
                        || xuanze4.getxuanze().toString() == ""
                        || xuanze5.getxuanze().toString() == ""
                        || chengshiname.text.toString() == "请选择"
                    ) {
                        showToast("请完善当页问卷")
                        return
                    }
                    dangye = 2
                    diyiyelayout.visibility = View.GONE
                    dieryelayout.visibility = View.GONE
                    disanyelayout.visibility = View.VISIBLE
                    shangyiye.visibility = View.VISIBLE
                    xiayiye.visibility = View.INVISIBLE
                    btnsurvey.visibility = View.VISIBLE
                    right_jiaotou.visibility = View.INVISIBLE
                    left_jiaotou.visibility = View.VISIBLE
                }
            }
            R.id.btnsurvey -> {
                // When a stored survey is shown, submit never posts.
                if(istanchu){
                    showMineDialog(
                        this@SurveyActivity,
                        "您已填写过问卷，仅支持预览", "", "确定",
                        object : MineDialog.OnBtnOkCallBack {
                            override fun onCallBack() {
                            }

                            override fun onOkBack() {
                            }
                        })
                }else{
                    // The final check covers the text fields of all three pages, all seven choices
                    // and, below, the menopause answer when its row is visible.
                    if (agetext.text.toString() == "请输入"
                        || shengaotext.text.toString() == "请输入"
                        || cuoshitext.text.toString() == "请选择"
                        || chengshiname.text.toString() == "请选择"
                        || jibingtext.text.toString() == "请选择"
                        || zhiyetext.text.toString() == "请选择"
                        || tizhongtext.text.toString() == "请输入") {
                        showToast("请完善问卷")
                        return
                    }

                    if (xuanze1.getxuanze().toString() == ""
                        || xuanze2.getxuanze().toString() == ""
                        || xuanze3.getxuanze().toString() == ""
                        || xuanze4.getxuanze().toString() == ""
                        || xuanze5.getxuanze().toString() == ""
                        || xuanze6.getxuanze().toString() == ""
                        || xuanze7.getxuanze().toString() == ""
                    ) {
                        showToast("请完善问卷")
                        return
                    }
                    if (juejing.visibility==View.VISIBLE&&juejing.getxuanze().toString() == "") {
                        showToast("请完善问卷")
                        return
                    }

                    // The parameters are built before the coroutine starts, so they hold the form
                    // as it was at the moment of the press.
                    val params = createParams()
                    lifecycleScope.launch {
                        flow<Result<Any>> {
                            // the session id is kept out of the log
                            LSLogI("http post request =====>${params - "sessionid"}")
                            val data = LSHttp.retrofit.create(HttpApi::class.java).post(params)
                            LSLogI("http post response  =====>${GsonUtils.toJson(data)}")
                            // Any code other than 0 becomes an HttpError that catch handles. Code
                            // 1 is only logged there, with no toast; other codes dismiss the
                            // loading view and show the server message.
                            if (data.code != 0) {
                                if (data.code == 1) {
                                    ThreadPool.runUITask { }
                                }
                                throw HttpError(data.code, data.msg)
                            }
                            // A newphone of "1" marks the user as newly registered and clears both
                            // stop-bang flags in UserInfoUtils.
                            if (data.newphone != null && "1" == data.newphone) {
                                UserInfoUtils.newRegist = true
                                UserInfoUtils.withNoStopBang = false
                                UserInfoUtils.hasStopBang = false
                            }
                            // A null data field is parsed as "{}"; any JSON value is accepted.
                            emit(Result.success(GsonUtils.fromJson(data.data ?: "{}", Any::class.java)))
                        }
                            .catch { e ->
                                if (e is HttpError) {
                                    if (e.code == 1) {
                                        LSLogI(e.toString())
                                    } else {
                                        val message = e.message!!
                                        dismissLoading()
                                        showToast(message)
                                    }
                                } else {
                                    // Failures other than HttpError get their message from
                                    // LSHttp.handleEx.
                                    val message = LSHttp.handleEx(e)
                                    dismissLoading()
                                    showToast(message)
                                }
                            }
                            .collect {

                                // The submit result is not used further. Success alone triggers
                                // the refresh and the thank-you dialog.
                                it.getOrNull()!!
                                // The refresh reads the session id from SPUtils under "sessionId",
                                // not from UserInfoUtils as the submit did.
                                val paramsgetwenjuan = mapOf<String, String>(
                                    "sessionid" to SPUtils.getString("sessionId", "")!!,
                                    "fun" to "getsnoresurvey"
                                )
                                // launch returns at once, so the thank-you dialog below appears
                                // while this fetch may still be running. Because it runs in
                                // lifecycleScope, the fetch is cancelled if the activity is
                                // destroyed first.
                                lifecycleScope.launch {
                                    flow<Result<WenJuan>> {
                                        // the session id is kept out of the log
                                        LSLogI("http post request =====>${paramsgetwenjuan - "sessionid"}")
                                        val data = LSHttp.retrofit.create(HttpApi::class.java).post(paramsgetwenjuan)
                                        LSLogI("http post response  =====>${GsonUtils.toJson(data)}")
                                        if (data.code != 0) {
                                            if (data.code == 1) {
                                                ThreadPool.runUITask { }
                                            }
                                            throw HttpError(data.code, data.msg)
                                        }
                                        if (data.newphone != null && "1" == data.newphone) {
                                            UserInfoUtils.newRegist = true
                                            UserInfoUtils.withNoStopBang = false
                                            UserInfoUtils.hasStopBang = false
                                        }
                                        emit(Result.success(GsonUtils.fromJson(data.data ?: "{}", WenJuan::class.java)))
                                    }
                                        .catch { e ->
                                            if (e is HttpError) {
                                                if (e.code == 1) {
                                                    LSLogI(e.toString())
                                                } else {
                                                    val message = e.message!!

                                                }
                                            } else {
                                                val message = LSHttp.handleEx(e)

                                            }
                                        }
                                        .collect {
                                            // The refreshed record replaces the cached survey, and
                                            // its recordNum becomes iswenjuanguo, which initData
                                            // tests the next time this screen opens.
                                            val wenjuanjiaoyan = it.getOrNull()!!
                                            UserInfoUtils.iswenjuanguo = wenjuanjiaoyan.recordNum

                                            UserInfoUtils.wenJuan = wenjuanjiaoyan

                                        }
                                }
                                showMineDialog(
                                    this@SurveyActivity,
                                    "感谢您抽出宝贵时间填写，希望您多多关注自己的睡眠健康，" + "如果近期感到睡眠问题严重或长期受到困扰，建议及时咨询专业医生，获取科学的建议和治疗方案。",
                                    "", "确定",
                                    object : MineDialog.OnBtnOkCallBack {
                                        // Only this callback closes the screen, after dismissing
                                        // any loading view and showing a toast that the assessment
                                        // is done.
                                        override fun onCallBack() {

                                            dismissLoading()
                                            showToast("完成测评")
                                            finish()
                                        }

                                        override fun onOkBack() {
                                        }
                                    })
                            }
                    }
                }
            }

        }
    }

    /**
     * Runs on the main thread for String events. Only "定位成功" is handled, and it copies
     * UserInfoUtils.curCity into the city label, replacing any earlier pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(shuju: String) {
        when (shuju) {
            "定位成功" -> {
                chengshiname.text = UserInfoUtils.curCity
            }
        }
    }

}
