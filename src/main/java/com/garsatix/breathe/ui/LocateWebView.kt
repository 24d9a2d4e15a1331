/*
 * Swaps the visibility of normalLayout and webViewLayout so a WebView page appears over the normal
 * content and can be hidden again. The constructor enables JavaScript, ties the progress bar to
 * page loading, and loads html without showing it; a later loadWebViewData call with show set to
 * true brings the page forward. iswebShow reads that visibility, and quitWebView posts its swap to
 * the UI thread.
 */
package com.garsatix.breathe.ui

import android.app.Activity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.garsatix.breathe.R
import com.garsatix.breathe.utils.LSLogI

/** Shows a page in the layout's webViewLayout (webView, webViewProgressBar) over its normalLayout. */
class LocateWebView(private val activity: Activity, view: View?, html: String, private val tag: String) {
    /**
     * A null view throws here, before any lookup.
     */
    private val root = view!!
    private val normalLayout = root.findViewById<View>(R.id.normalLayout)
    private val webViewLayout = root.findViewById<View>(R.id.webViewLayout)
    private val progressBar = root.findViewById<ProgressBar>(R.id.webViewProgressBar)
    val webView: WebView = root.findViewById(R.id.webView)

    init {
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                progressBar.progress = progress
                // The bar stays visible until loading reaches 100, then it is removed from the
                // layout.
                progressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
            }
        }
        loadWebViewData(html, false)
    }

    /** Loads html; show: the web view comes over the page. */
    fun loadWebViewData(html: String, show: Boolean) {
        LSLogI("$tag loads its web page")
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        if (show) {
            webViewLayout.visibility = View.VISIBLE
            normalLayout.visibility = View.GONE
        }
    }

    fun iswebShow() = webViewLayout.visibility == View.VISIBLE

    /**
     * JavaScript bridge calls arrive off the UI thread, so the swap is posted to it.
     */
    fun quitWebView() = activity.runOnUiThread {
        webViewLayout.visibility = View.GONE
        normalLayout.visibility = View.VISIBLE
    }
}
