/*
 * What Kotlin Android Extensions would generate for activity_survey (its compiler plugin does not
 * run with this build): one property on Activity per view that SurveyActivity reads, found by id.
 */
package kotlinx.android.synthetic.main.activity_survey

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.main.myview.CustomLinearLayout
import com.garsatix.breathe.ui.report.ui.view.ChoiceLayout

/**
 * Each property calls findViewById on every read, whereas the synthetic properties Kotlin Android
 * Extensions generate for an Activity look a view up once and keep it in a cache.
 */
val Activity.titleBarTitle get() = findViewById<TextView>(R.id.titleBarTitle)
val Activity.titleBarIcon get() = findViewById<ImageView>(R.id.titleBarIcon)
val Activity.shuioming get() = findViewById<LinearLayout>(R.id.shuioming)
val Activity.diyiyelayout get() = findViewById<CustomLinearLayout>(R.id.diyiyelayout)
val Activity.dieryelayout get() = findViewById<CustomLinearLayout>(R.id.dieryelayout)
val Activity.disanyelayout get() = findViewById<CustomLinearLayout>(R.id.disanyelayout)
val Activity.xuanze1 get() = findViewById<ChoiceLayout>(R.id.xuanze1)
val Activity.xuanze2 get() = findViewById<ChoiceLayout>(R.id.xuanze2)
val Activity.xuanze3 get() = findViewById<ChoiceLayout>(R.id.xuanze3)
val Activity.xuanze4 get() = findViewById<ChoiceLayout>(R.id.xuanze4)
val Activity.xuanze5 get() = findViewById<ChoiceLayout>(R.id.xuanze5)
val Activity.xuanze6 get() = findViewById<ChoiceLayout>(R.id.xuanze6)
val Activity.xuanze7 get() = findViewById<ChoiceLayout>(R.id.xuanze7)
val Activity.juejing get() = findViewById<ChoiceLayout>(R.id.juejing)
val Activity.shengaotext get() = findViewById<EditText>(R.id.shengaotext)
val Activity.tizhongtext get() = findViewById<EditText>(R.id.tizhongtext)
val Activity.agetext get() = findViewById<EditText>(R.id.agetext)
val Activity.zhiyelayout get() = findViewById<LinearLayout>(R.id.zhiyelayout)
val Activity.zhiyetext get() = findViewById<TextView>(R.id.zhiyetext)
val Activity.chengshilayout get() = findViewById<LinearLayout>(R.id.chengshilayout)
val Activity.chengshiname get() = findViewById<TextView>(R.id.chengshiname)
val Activity.jibinglayout get() = findViewById<LinearLayout>(R.id.jibinglayout)
val Activity.jibingtext get() = findViewById<TextView>(R.id.jibingtext)
val Activity.cuoshilayout get() = findViewById<LinearLayout>(R.id.cuoshilayout)
val Activity.cuoshitext get() = findViewById<TextView>(R.id.cuoshitext)
val Activity.shangyiye get() = findViewById<TextView>(R.id.shangyiye)
val Activity.xiayiye get() = findViewById<TextView>(R.id.xiayiye)
val Activity.left_jiaotou get() = findViewById<ImageView>(R.id.left_jiaotou)
val Activity.right_jiaotou get() = findViewById<ImageView>(R.id.right_jiaotou)
val Activity.btnsurvey get() = findViewById<Button>(R.id.btnsurvey)
