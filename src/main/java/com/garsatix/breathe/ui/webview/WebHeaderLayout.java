/*
 * A header view that hosts a WebView showing a product page and resizes itself to the page's
 * content. After loading, an injected script measures the document and calls back through a
 * JavaScript interface registered as "android", which sets the view's height. Another interface
 * method opens a product link. launchAppDetail separately opens an app's store listing.
 */
package com.garsatix.breathe.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.garsatix.breathe.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebHeaderLayout extends LinearLayout {
    private Context mycontext;
    private WebView mallweb;

    public WebHeaderLayout(Context context) {
        this(context, null);
    }

    public WebHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mycontext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mall_web_header, this);
        mallweb = findViewById(R.id.mallweb);
        WebSettings settings = mallweb.getSettings();
        // JavaScript is needed both for the injected height script and for the page to reach the
        // interface methods.
        settings.setJavaScriptEnabled(true);
        mallweb.loadUrl("https://mall.example//zhiliao/product.html");
        //页面加载完成后注入js，计算内容高度
        mallweb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script waits 500 ms before measuring so the page has time to lay out, then
                // passes the document's scroll width and height to onContentHeightChanged.
                mallweb.loadUrl("javascript: function resizeWebviewHeight() {" +
                        "    var height = document.documentElement.scrollHeight;" +
                        "    var width = document.documentElement.scrollWidth;" +
                        "    window.android.onContentHeightChanged(width,height); " +
                        "} setTimeout(resizeWebviewHeight, 500); ");
            }
        });
        //要非常注意这行，否则将不能从js回调java
        mallweb.addJavascriptInterface(new Object() {
            //注意这里要加上@JavascriptInterface
            @JavascriptInterface
            public void onContentHeightChanged(int width, int height) {
                ((Activity) mycontext).runOnUiThread(() -> {
                    //按内容宽高比调整WebView高度
                    float scale = mallweb.getWidth() / (float) width;
                    // Work is posted to the UI thread before touching layout params, and the cast
                    // needs the context to be an Activity. Example: a 1080 px wide view showing a
                    // 360 px wide page gives scale 3, so a page height of 2000 sets the view to
                    // 6000 px.
                    ViewGroup.LayoutParams layoutParams = mallweb.getLayoutParams();
                    layoutParams.height = (int) (height * scale);
                    mallweb.setLayoutParams(layoutParams);
                });
            }

            @JavascriptInterface
            public void productJump(String data) {
                ((Activity) mycontext).runOnUiThread(() -> {
                    //跳转到淘宝
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://new.m.taobao.com/detail.htm?id=" + data));
                    // The passed data is appended unencoded as the id query value, and the VIEW
                    // intent goes to whichever app handles that link.
                    mycontext.startActivity(intent);
                });
            }
        }, "android");
    }

    /**
     * An empty appPkg returns at once. When marketPkg is given, the intent is limited to that
     * store app. Any failure to start the activity, such as no app handling the market scheme, is
     * caught and only printed.
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            if (!TextUtils.isEmpty(marketPkg)) {
                // 应用市场
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets startActivity run when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mycontext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
