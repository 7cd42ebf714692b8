/*
 * Hosts a web page inside a WebView so that the download link a task needs can be captured, then
 * hands that link back through EventBus and closes. open() starts the activity with the page
 * address in the "url" extra, and initWebView loads that address. The link can come back by two
 * paths: the WebView's download listener, or page script calling getDocument on the "android"
 * interface with HTML that holds an "apkUrl" field. Both paths post the same "h5_download_h5"
 * event, with the link under "url", and then finish the activity.
 */
package com.pelnefen.sandbox.cpl.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import com.pelnefen.sandbox.cpl.R
import com.pelnefen.sandbox.cpl.event.YwSDK_EventBusEntity
import com.galrenex.leto.game.base.trace.LetoTrace
import com.pelnefen.sandbox.cpl.view.web.LollipopFixedWebView
import com.galrenex.leto.game.base.main.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * H5加载界面找到H5页面的apk_url，用于下载任务，并切换到task
 */
class H5DownloadHelpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leto_cpl_activity_h5_download_help)
        // The back arrow in the layout closes the activity without posting any event, so the task
        // gets no link.
        findViewById<ImageView>(R.id.browser_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                this@H5DownloadHelpActivity.finish()
            }
        })
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface")
    private fun initWebView() {
        initWebViewClient()
        // Makes the WebView take focus on touch, so that page inputs can take text.
        findViewById<LollipopFixedWebView>(R.id.web_view).requestFocusFromTouch()
        findViewById<WebView>(R.id.web_view).apply {
            val webSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.pluginState = WebSettings.PluginState.ON
            webSettings.mediaPlaybackRequiresUserGesture = false
            // Fixing text zoom at 100 stops the system font size from rescaling the page.
            webSettings.textZoom = 100
            webSettings.setSupportZoom(true)
            webSettings.builtInZoomControls = true
            webSettings.useWideViewPort = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webSettings.loadWithOverviewMode = true
            webSettings.domStorageEnabled = true
            // Caps the app cache at 8388608 bytes, which is 8 MiB, stored under the app's cache
            // directory.
            webSettings.setAppCacheMaxSize(8388608)
            webSettings.setAppCachePath(applicationContext.cacheDir.absolutePath)
            webSettings.allowFileAccess = true
            webSettings.setAppCacheEnabled(true)
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            // The check is strict, so this branch runs only on API levels above LOLLIPOP.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            // Page script reaches JsInterface as window.android, and this is how getDocument gets
            // called.
            addJavascriptInterface(JsInterface(), "android")

            // Any download the page starts, whatever its MIME type or size, is treated as the
            // wanted link: only its url is forwarded, and the activity closes at once.
            setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                LetoTrace.d("  H5DownloadActivity url = $url ")
                val bundle = Bundle()
                bundle.putString("url", url)
                val event = YwSDK_EventBusEntity("h5_download_h5", bundle)
                EventBus.getDefault().post(event)
                finish()
            }
        }
        // The same "url" extra that open() sets is the page to load, not the download link itself.
        val apkUrl = intent.getStringExtra("url");
        val extraHeaders = HashMap<String, String>()
        findViewById<LollipopFixedWebView>(R.id.web_view).loadUrl(apkUrl, extraHeaders)
    }

    private fun initWebViewClient() {
        findViewById<LollipopFixedWebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // Page callbacks can still arrive after finish(), for example after a download has
                // been captured, so the progress bar is only touched while the activity is alive.
                if (!isFinishing) {
                    findViewById<ProgressBar>(R.id.myProgressBar).visibility = View.GONE
                }
            }

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                if (!isFinishing) {
                    findViewById<ProgressBar>(R.id.myProgressBar).visibility = View.VISIBLE
                }
            }

            override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(webView, request, error)
            }


            @SuppressLint("SetJavaScriptEnabled")
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // pages with certificate errors are not loaded
                handler?.cancel()
                view?.settings?.javaScriptEnabled = true
                super.onReceivedSslError(view, handler, error)
            }

            // Every navigation returns true, so the WebView never handles a link on its own. http
            // and https links are reloaded in this same WebView, and any other scheme goes to an
            // ACTION_VIEW intent.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (URLUtil.isNetworkUrl(url)) {
                    val extraHeaders = HashMap<String, String>()
                    view?.loadUrl(url, extraHeaders)
                    return true
                } else {
                    // If no app can handle the scheme, the exception is only printed and the page
                    // stays where it is.
                    try {
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                            startActivity(this)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
            }
        }
    }

    /**
     * Inner class, so its methods can call runOnUiThread and finish on the activity.
     */
    private inner class JsInterface {
        @JavascriptInterface
        fun getDocument(html: String) {
            try {
                var apkUrl = ""
                if (html.contains("\"apkUrl\"")) {
                    val apkStartIndex : Int = html.indexOf("\"apkUrl\"")+8+2
                    // Ends one character before the next comma, which drops the closing quote. If
                    // no comma follows, the resulting exception is swallowed by the empty catch,
                    // and nothing is posted.
                    apkUrl = html.substring(apkStartIndex, html.indexOf(",", apkStartIndex)-1)
                    // An empty value, such as "apkUrl":"", is ignored, so the activity stays open.
                    if (apkUrl != "") {
                        returnApkUrlToTask(apkUrl)
                    }
                }
            } catch (e: Exception) {

            }
        }

        fun returnApkUrlToTask(url : String?) {
            // JavascriptInterface methods run on a WebView background thread, so posting the event
            // and finishing are moved to the UI thread.
            runOnUiThread(object : Runnable{
                override fun run() {
                    val bundle = Bundle()
                    bundle.putString("url", url)
                    val event = YwSDK_EventBusEntity("h5_download_h5", bundle)
                    EventBus.getDefault().post(event)
                    finish()
                }
            })
        }
    }

    companion object {
        fun open(context: Context, url: String) {
            Intent(context, H5DownloadHelpActivity::class.java).apply {
                putExtra("url", url)
                // NEW_TASK lets callers start this from a non-Activity Context, such as the
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }
    }
}
