/*
 * Opens a web page in the Tencent X5 WebView, with the title and url passed as intent extras by
 * open. initView binds the layout that BaseActivity has already set, turns on JavaScript and shows
 * a progress bar until loading is done.
 */
package com.garsatix.breathe.ui.webview

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.databinding.ActivityTencentWebviewBinding
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/** Shows a url in the Tencent WebView under a title bar. */
class X5WebViewActivity : BaseActivity() {
    companion object {
        /**
         * Callers should start it through this method, so the "url" and "title" keys match the
         * ones initView reads.
         */
        fun open(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, X5WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }

    override fun getLayoutId() = R.layout.activity_tencent_webview

    override fun initView() {
        // A missing title or url becomes an empty string.
        setTitleBar(intent.getStringExtra("title") ?: "")
        // The layout is already set from getLayoutId, so the binding is attached to the content
        // view's first child instead of inflating a second copy.
        val binding = ActivityTencentWebviewBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                binding.webViewProgressBar.progress = progress
                // The bar is visible below 100 and hidden at 100, which the WebView reports once
                // the page has loaded.
                binding.webViewProgressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
            }
        }
        binding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun initData() {}
}
