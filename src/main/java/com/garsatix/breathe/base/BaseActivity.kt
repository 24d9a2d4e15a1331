/*
 * Base for the app's activities. onCreate sets the layout, registers with EventBus when isEventBus
 * is true, and then calls initView before initData, so views found in initView are ready in
 * initData. onDestroy undoes the registration and closes any loading dialog. Helpers cover the
 * shared title bar, a single loading dialog, toasts and activity starts.
 */
package com.garsatix.breathe.base

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garsatix.breathe.R
import com.garsatix.breathe.utils.dp2px
import com.hzanchu.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/** Sets getLayoutId() as content, then runs initView and initData. */
abstract class BaseActivity : AppCompatActivity() {
    private var loading: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    /** True: registered with EventBus while created. */
    open fun isEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        if (isEventBus()) EventBus.getDefault().register(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        // isEventBus is asked again here, so it must answer as it did in onCreate for register and
        // unregister to pair up.
        if (isEventBus()) EventBus.getDefault().unregister(this)
        // The dialog is closed before the window goes, so it never outlives the activity.
        dismissLoading()
        super.onDestroy()
    }

    /** The included layout_title_bar: title, and the back icon that closes. */
    fun setTitleBar(title: String) {
        findViewById<TextView>(R.id.titleBarTitle).text = title
        findViewById<ImageView>(R.id.titleBarIcon).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.jt_back)
            // This is 5 dp of vertical padding converted to pixels for the screen density.
            val padding = dp2px(this@BaseActivity, 5f).toInt()
            setPadding(0, padding, 0, padding)
            setOnClickListener { finish() }
        }
    }

    fun showLoading(text: String) {
        // Any earlier dialog is closed first, so at most one is held and none stays shown without
        // a reference.
        dismissLoading()
        loading = ProgressDialog.show(this, null, text)
    }

    fun dismissLoading() {
        loading?.dismiss()
        loading = null
    }

    fun showToast(text: String) = ToastUtils.showShort(text)

    fun startActivity(clazz: Class<*>) = startActivity(Intent(this, clazz))

    /** Starts clazz with bundle as extras; finish: this one closes. */
    fun startActivity(clazz: Class<*>, finish: Boolean, bundle: Bundle) {
        startActivity(Intent(this, clazz).putExtras(bundle))
        // Finishing after the start removes this activity from the back stack.
        if (finish) finish()
    }
}
