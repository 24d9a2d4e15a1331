/*
 * Shows the About screen: a title bar whose icon closes the activity, and a text line made of two
 * clickable agreement titles followed by the app version. All of this is set up in initView;
 * initData does nothing.
 */
package com.garsatix.breathe.ui.mine.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hzanchu.common.utils.AppUtils
import com.hzanchu.common.utils.SpannableHelper
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.ui.webview.X5WebViewActivity
import com.garsatix.breathe.utils.dp2px

class AboutActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initData() {

    }


    override fun initView() {
        findViewById<TextView>(R.id.titleBarTitle).text = "关于"

        findViewById<ImageView>(R.id.titleBarIcon).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.jt_back)
            // 5dp is converted to pixels and applied to top and bottom only, insetting the back
            // icon vertically while leaving left and right padding at zero.
            val v = dp2px(this@AboutActivity, 5f).toInt()
            setPadding(0, v, 0, v)
            setOnClickListener {
                finish()
            }
        }

        val textView: TextView = findViewById(R.id.txtVersion)
        // The chain builds one text from segments: each bracketed title gets the accent colour and
        // a click that opens its page in X5WebViewActivity, while the joining word between them
        // keeps its default colour.
        SpannableHelper.bind(textView)
            .add("《服务协议》")
            .setTextSize(12)
            .setTextColor(resources.getColor(R.color.clor_33a0fe))
            .setClick {
                X5WebViewActivity.open(this, "http://app.example/protocol", "服务协议")
            }
            .add("和")
            .setTextSize(12)
            .add("《隐私政策》")
            .setTextSize(12)
            .setTextColor(resources.getColor(R.color.clor_33a0fe))
            .setClick {
                X5WebViewActivity.open(this, "http://app.example/secrit", "隐私政策")
            }
            .add("\nV" + AppUtils.getVerName(this))
            .show()

    }
}
