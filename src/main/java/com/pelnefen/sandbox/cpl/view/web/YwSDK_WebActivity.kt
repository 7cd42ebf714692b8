/*
 * Runs a WebView task page and lets its JavaScript drive app download, install and launch through
 * a bridge object named "android", then reports progress back to the page. The static open
 * overloads build the page URL and pass it as the "url" extra: base_url, YwSDK.supplementUrl,
 * device and user ids, and a route fragment chosen by type. Bridge calls parse JSON into
 * YwSDK_DownloadInfo and go through startSandBoxApp, which fills or creates mSandboxGameModel and
 * hands it to LetoSandBox. Sandbox and EventBus events come back to onSandBoxAppEvent and onEvent,
 * which call invokeJSMethod on the UI thread. mTaskDataStr and mDownloadProgress are shared
 * between bridge calls and these event handlers.
 */
package com.pelnefen.sandbox.cpl.view.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.pelnefen.sandbox.cpl.R
import com.pelnefen.sandbox.cpl.YwSDK
import com.pelnefen.sandbox.cpl.YwSDK_MyInstalledReceiver
import com.pelnefen.sandbox.cpl.bean.YwSDK_DownloadInfo
import com.pelnefen.sandbox.cpl.event.YwSDK_EventBusEntity
import com.pelnefen.sandbox.cpl.utils.PhotoUtils
import com.pelnefen.sandbox.cpl.utils.SharedPreferencesUtils
import com.pelnefen.sandbox.cpl.utils.YwSDK_EquipmentInfoUtils
import com.pelnefen.sandbox.cpl.utils.YwSDK_MyUtils
import com.pelnefen.sandbox.cpl.view.H5DownloadHelpActivity
import com.pelnefen.sandbox.wrap.LetoSandBox
import com.galrenex.leto.game.base.LetoComponent
import com.galrenex.leto.game.base.bean.GameModel
import com.galrenex.leto.game.base.dot.ThirdDotManager
import com.galrenex.leto.game.base.event.LetoSandBoxAppEvent
import com.galrenex.leto.game.base.http.SdkApi
import com.galrenex.leto.game.base.login.LoginManager
import com.galrenex.leto.game.base.main.BaseActivity
import com.galrenex.leto.game.base.trace.LetoTrace
import com.galrenex.leto.game.base.utils.DensityUtil
import com.galrenex.leto.game.base.utils.DeviceUtil
import com.galrenex.leto.game.base.view.BaseDownloadFloat

import kotlinx.android.synthetic.main.leto_cpl_activity_web.*

import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Registered with EventBus and with a package-change receiver from onCreate until onDestroy, so
 * both event handlers only fire while the activity exists.
 */
class YwSDK_WebActivity : BaseActivity() {

    /**
     * Put in front of every script string that invokeJSMethod builds.
     */
    private val PREFIX = "javascript:"

    /**
     * requestPermission sets the three permission flags to true together, and only when all three
     * permissions are already granted. A pending or denied request leaves all three false.
     */
    private var permissionReadPhoneState = false

    private var permissionWriteStorage = false

    private var permissionReadStorage = false

    /**
     * Holds the latest progress value, from sandbox action 1 or an upload_progress event.
     * getDownloadProgress returns it to the page.
     */
    private var mDownloadProgress = 0


    /**
     * registerMyReceiver registers this receiver in onCreate, and onDestroy unregisters it.
     */
    private val installedReceiver = YwSDK_MyInstalledReceiver()

    /**
     * A single worker thread, built lazily on first access and shut down by shutDownExecutor
     * during onDestroy.
     */
    private val mExecutorService: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Holds the WebView's file-chooser callback from onShowFileChooser until onActivityResult
     * answers it with a file Uri or null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Raw JSON from the last startDownloadTask call. An h5_download_h5 event parses it again so it
     * can rebuild the download info with a resolved URL.
     */
    private var mTaskDataStr: String? = null

    /**
     * Created in onCreate; the pause, resume and destroy callbacks are forwarded to it.
     */
    var mDownloadFloatView: BaseDownloadFloat? = null

    /**
     * Taken from the "gameModel" extra, or built by startSandBoxApp. onSandBoxAppEvent ignores
     * events until this is set, and after that only accepts events for its package name.
     */
    var mSandboxGameModel: GameModel? = null

    var TAG:String = "YwSDK"

    /**
     * downloadPath must be assigned before the page calls clearApkCache, because reading an
     * unassigned lateinit property throws.
     */
    companion object {


        //下载的app存放路径
        lateinit  var downloadPath : String

        val normal_base_url = "https://cpl.example?"
        var test_base_url = "https://cpl-test.example?"

        /**
         * Computed once, when the companion object is initialised. Later changes to
         * SdkApi.isTestServer or test_base_url therefore do not reach base_url or the open
         * overloads, but they do reach getBaseUrl.
         */
        val base_url:String = getBaseUrl()

        /**
         * Reads the test flag on every call, unlike the cached base_url.
         */
        @JvmStatic
        fun getBaseUrl():String {
        return if(SdkApi.isTestServer) test_base_url else normal_base_url
    }


    /**
     * Shared by all instances; true between onResume and onPause of whichever instance ran last.
     */
    var _hasActiveYwActivity = false

        @JvmStatic
        fun hasActiveYwActivity(): Boolean{
            return _hasActiveYwActivity
        }

        /**
         * Opens the root page with only the supplement parameters. FLAG_ACTIVITY_NEW_TASK lets
         * callers pass a non-Activity context.
         */
        @JvmStatic
        fun open (context: Context) {
            val intent = Intent(context, YwSDK_WebActivity::class.java).apply {
                putExtra("url", "$base_url${YwSDK.supplementUrl}")
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Opens a route that needs login, adding the Android id and user id as query parameters.
         */
        @JvmStatic
        fun open (context: Context, type: Int) {

            // The type picks the hash route: 2 is detailSimple, 3 is cpaDetail, 4 is detailMgc and
            // 5 is gameList, and any other value falls back to detailSimple. For example, type 5
            // ends the URL with "&mgcUserId=<id>&needLogin=1#/gameList/".
            val s   =when (type) {
                 2 ->{"&needLogin=1#/detailSimple/"}
                 3 ->"&needLogin=1#/cpaDetail/"
                 4 ->"&needLogin=1#/detailMgc/"
                 5 -> "&needLogin=1#/gameList/"
                else ->"&needLogin=1#/detailSimple/"
            }

            val intent = Intent(context, YwSDK_WebActivity::class.java).apply {

                // The route sits after '#', so it is a fragment read by the page itself and is
                // never sent to the server.
                putExtra("url", "$base_url${YwSDK.supplementUrl}&androidId=${DeviceUtil.getAndroidId(context)}&mgcUserId=${LoginManager.getUserId(context)}${s}")
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Uses type 4, the detailMgc route.
         */
        @JvmStatic
        fun open (context: Context, gameModel: GameModel) {
            open(context,gameModel,4)
        }

        /**
         * Same routing as open(context, type), with the model's trimmed task id appended after the
         * route. The model also travels as a Serializable extra, which initWebView reads back.
         */
        @JvmStatic
        fun open (context: Context, gameModel: GameModel,type:Int) {
            val s   =when (type) {
                2 ->{"&needLogin=1#/detailSimple/"}
                3 ->{"&needLogin=1#/cpaDetail/"}
                4 ->{"&needLogin=1#/detailMgc/"}
                5 -> "&needLogin=1#/gameList/"
                else ->"&needLogin=1#/detailSimple/"
            }

            val intent = Intent(context, YwSDK_WebActivity::class.java).apply {

                // Example: type 4 with yw_task_id " 12 " gives a URL ending in "#/detailMgc/12".
                putExtra("url", "$base_url${YwSDK.supplementUrl}&androidId=${DeviceUtil.getAndroidId(context)}&mgcUserId=${LoginManager.getUserId(context)}${s}${gameModel.yw_task_id.trim()}");

                putExtra("stageId", gameModel.yw_task_id.trim())

                putExtra("gameModel", gameModel)
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

        }

        @JvmStatic
        fun open (context: Context, stageId: String) {
            open(context,stageId,4)
        }

        /**
         * Like the GameModel overload, but appends stageId without trimming it and sends no
         * gameModel extra, so mSandboxGameModel starts out null.
         */
        @JvmStatic
        fun open (context: Context, stageId: String,type:Int) {

            val s   =when (type) {
                2 ->{"&needLogin=1#/detailSimple/"}
                3 ->{"&needLogin=1#/cpaDetail/"}
                4 ->{"&needLogin=1#/detailMgc/"}
                5 ->"&needLogin=1#/gameList/"
                else ->"&needLogin=1#/detailSimple/"
            }

            val intent = Intent(context, YwSDK_WebActivity::class.java).apply {

                putExtra("url", "$base_url${YwSDK.supplementUrl}&androidId=${DeviceUtil.getAndroidId(context)}&mgcUserId=${LoginManager.getUserId(context)}${s}${stageId}")

                putExtra("stageId", stageId)
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Type 5 maps to the gameList route.
         */
        @JvmStatic
        fun openGameList(context: Context){
            open(context, 5)
        }


        /**
         * Uses the caller's URL in place of base_url and adds no device, user or route parameters.
         */
        fun openDebug(context: Context,url:String) {
            val intent = Intent(context, YwSDK_WebActivity::class.java).apply {
                putExtra("url", "${url}${YwSDK.supplementUrl}")
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Attaches the clients first, then configures the settings, and only then loads the URL, so
     * the first page load already goes through the interception and routing below.
     */
    private fun initWebView() {

        initWebViewClient()

        web_view.requestFocusFromTouch()
        val settings = web_view.settings

        settings.javaScriptEnabled = true

        // Exposes every @JavascriptInterface method of JsInterface to the page as
        // window.android.*. These calls only work because JavaScript is enabled just above.
        web_view.addJavascriptInterface(JsInterface(), "android")

        settings.pluginState = WebSettings.PluginState.ON
        // 支持自动播放
        settings.mediaPlaybackRequiresUserGesture = false

        //有些网页会默认调整到100 ，需要强制使用100
        settings.textZoom = 100

        //是否支持缩放 true表示支持放大
        //注意这个属性也控制双击 是否响应缩放
        settings.setSupportZoom(true)

        //是否显示缩放工具条
        settings.builtInZoomControls = true

        //支持viewport
        settings.useWideViewPort = true

        //单列布局
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        //缩小内容以适应屏幕宽度
        settings.loadWithOverviewMode = true

        //表示开启DOM storage
        settings.domStorageEnabled = true

        //表示应用缓存
        settings.setAppCacheMaxSize((1024 * 1024 * 8).toLong())

        //应用缓存路径
        settings.setAppCachePath(applicationContext.cacheDir.absolutePath)

        settings.allowFileAccess = true

        //表示支持 应用缓存
        settings.setAppCacheEnabled(true)

        //表示支持 js 弹出窗口
        settings.javaScriptCanOpenWindowsAutomatically = true

        //判断是否是安卓5.0以上
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {

            //https页面可像浏览器一样加载http图片等，但不加载http脚本
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }


        // Hands any download the page starts to whichever app handles ACTION_VIEW for that URL,
        // instead of downloading inside the WebView.
        web_view.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->


            val uri = Uri.parse(url);

            val intent = Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }


        // The URL comes from the open overloads. shouldOverrideUrlLoading also reads this extra as
        // its same-origin reference.
        val url = intent.getStringExtra("url")

         // The nullable cast yields null when the activity was opened without a GameModel.
         mSandboxGameModel = intent.getSerializableExtra("gameModel") as GameModel?

        LetoTrace.d("realUrl = "+url);

        val extraHeads: MutableMap<String, String>? = HashMap<String, String>()

        web_view.loadUrl(url, extraHeads)
    }

    /**
     * Installs the page-loading indicator, asset interception, link routing and image picker.
     */
    private fun initWebViewClient() {
        web_view.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Skips touching the loading view once the activity is finishing.
                if (!this@YwSDK_WebActivity.isFinishing()) {
                    loading.visibility = View.GONE
                }

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

                if (!this@YwSDK_WebActivity.isFinishing()) {
                    loading.visibility = View.VISIBLE
                }

            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            @SuppressLint("SetJavaScriptEnabled")
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                //证书校验失败时取消加载

                handler?.cancel()

                view?.settings?.javaScriptEnabled = true
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                url: String
            ): WebResourceResponse? {

                // Matching is by substring. For example ".../vue.min.js?v=2" is served from
                // assets, and a URL containing both names gets the vant file. If opening the asset
                // throws, the request falls through to the network.
                if (url.contains("vant.min.js")) {
                    try {
                        val s = assets.open("vant.min.js")
                        return WebResourceResponse("application/x-javascript", "utf-8", s)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                else if (url.contains("vue.min.js")) {
                    try {
                        val s = assets.open("vue.min.js")
                        return WebResourceResponse("application/x-javascript", "utf-8", s)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                return super.shouldInterceptRequest(view, url)
            }

            // Always returns true, so the WebView never navigates by itself: it either reloads the
            // URL here or hands it off.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                //只有与任务页同源的网页留在带 android 接口的页面中，其他网页交给系统浏览器
                val page = Uri.parse(intent.getStringExtra("url") ?: "")
                // Only http or https URLs whose scheme, host and port all equal the original
                // page's stay in this WebView. An explicit ":443" differs from an unspecified port
                // (-1), so such a link is sent outside.
                if (URLUtil.isNetworkUrl(url) && Uri.parse(url).let { it.scheme == page.scheme && it.host == page.host && it.port == page.port }) {

                    val extraHeads: MutableMap<String, String>? = HashMap<String, String>()

                    view?.loadUrl(url, extraHeads)

                    return true
                }

                // Any other URL, including app schemes, goes to an external ACTION_VIEW handler. A
                // failure to start one is printed and swallowed.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent);
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return true
            }
        }


        // Returning true commits this activity to answering the callback exactly once, which
        // onActivityResult does for every result.
        web_view.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                mFilePathCallback = filePathCallback
                openImageChooserActivity()
                return true
            }
        }
    }

    /**
     * Request code 2 must match the check in onActivityResult.
     */
    private fun openImageChooserActivity() {

        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 2)
    }

    /**
     * The WebView calls these methods on its JavaScript bridge thread, not the main thread. State
     * written here, such as mTaskDataStr, is read later by the event handlers.
     */
    private inner class JsInterface {

        @JavascriptInterface
        fun getImei(): String {

            LetoTrace.d("getImei = "+YwSDK_EquipmentInfoUtils.getImei(this@YwSDK_WebActivity))

            return YwSDK_EquipmentInfoUtils.getImei(this@YwSDK_WebActivity)
        }

        @JavascriptInterface
        fun getImeiAll(): String {
            return ""
        }

        @JavascriptInterface
        fun getDevicesInfo(): String {

            return YwSDK_EquipmentInfoUtils.getDevicesInfo(this@YwSDK_WebActivity)
        }



        /**
         * Returns the root page URL, without device ids or route; this is the same URL
         * open(context) loads.
         */
        @JavascriptInterface
         fun getLoadUrl(): String {

            return "$base_url${YwSDK.supplementUrl}"
        }


        @JavascriptInterface
        fun closeCurrentUI()
        {
            this@YwSDK_WebActivity.finish();
        }

        @JavascriptInterface
        fun isInstall(packageName:String): Boolean
        {
            return LetoSandBox.installedApkGame(this@YwSDK_WebActivity,packageName)
        }

        /**
         * Method 0 starts directly with the given URL. Any other method first looks up a URL
         * previously cached under the package name. If there is none, it opens the help page, and
         * a later h5_download_h5 event supplies the URL, caches it and starts the app.
         */
        @JavascriptInterface
        fun startDownloadTask(data:String,action:String)
        {
            LetoTrace.d("startDownloadTask action = "+action+" , "+"data = "+data)
            // Stored before parsing so that onEvent can rebuild this request once a resolved URL
            // arrives.
            mTaskDataStr = data
            val info = Gson().fromJson<YwSDK_DownloadInfo>(data, YwSDK_DownloadInfo::class.java)

            if (info.downloadMethod == 0) {
                this@YwSDK_WebActivity.startSandBoxApp(info)
            } else {
                //检查本地缓存
                val h5Url = SharedPreferencesUtils.getParam(info.packageName, "") as String

                if (TextUtils.isEmpty(h5Url)) {
                    H5DownloadHelpActivity.open(this@YwSDK_WebActivity, info.downloadUrl)
                } else {
                    info.downloadUrl = h5Url
                    this@YwSDK_WebActivity.startSandBoxApp(info)
                }
            }

        }


        @JavascriptInterface
        fun getDownloadProgress():Int
        {
            return mDownloadProgress
        }

        @JavascriptInterface
        fun getForceUserTime(packageName:String): Long {
            return YwSDK_MyUtils.useOtherAppDuration(this@YwSDK_WebActivity,packageName)
        }

        @JavascriptInterface
        fun openSystemBrowser(url:String)
        {
            val uri = Uri.parse(url);

            val intent = Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this@YwSDK_WebActivity.startActivity(intent);
        }


        @JavascriptInterface
        fun checkOtherAppIsOpen(packageName:String,isOpen:Boolean)
        {

        }


        @JavascriptInterface
        fun installApp(data:String):Unit
        {
            LetoTrace.d("installApp "+"data = "+data)
            val info = Gson().fromJson<YwSDK_DownloadInfo>(data, YwSDK_DownloadInfo::class.java)
            this@YwSDK_WebActivity.startSandBoxApp(info)
        }

        @JavascriptInterface
        fun launchAppByPackageName(packageName:String):Boolean
        {
            LetoTrace.d("launchAppByPackageName")
            return true
        }

        @JavascriptInterface
        fun startSandBoxApp(data:String)
        {
            LetoTrace.d("startSandBoxApp "+"data = "+data)
            val info = Gson().fromJson<YwSDK_DownloadInfo>(data, YwSDK_DownloadInfo::class.java)
            this@YwSDK_WebActivity.startSandBoxApp(info)
        }


        @JavascriptInterface
        fun checkUsageStatsPermission():Boolean
        {
            return YwSDK_MyUtils.checkUsageStatsPermission(this@YwSDK_WebActivity)
        }


        @JavascriptInterface
        fun openUsageStatsPermission():Boolean
        {
            var ret = true
            // Below API 22 no settings screen opens, yet the method still returns true. It returns
            // false only when no activity handles the usage-access intent.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1){
                try {
                var intent = Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
                this@YwSDK_WebActivity.startActivity(intent)
                } catch (e :ActivityNotFoundException){
                    ret = false
                }

            }
            return ret
        }

        @JavascriptInterface
        fun uninstallApplication(packageName:String):Unit
        {
            LetoTrace.d("uninstallApplication "+"data = "+packageName)
            LetoSandBox.uninstallApp(packageName)
        }

        @JavascriptInterface
        fun getAndroidId():String
        {
            return DeviceUtil.getAndroidId(this@YwSDK_WebActivity)
        }

        @JavascriptInterface
        fun getUUid()
                :String{
            return YwSDK_EquipmentInfoUtils.writeUUIDToFile()

        }


        @JavascriptInterface
        fun getAppInfos()
                :String{
            return YwSDK_EquipmentInfoUtils.getAllAppInfo(this@YwSDK_WebActivity).toString()
        }

        @JavascriptInterface
        fun clearApkCache()
        {
            // Deletes only the top-level entries of downloadPath. A non-empty subdirectory stays,
            // because File.delete fails on it.
            if(TextUtils.isEmpty(downloadPath))
            {
                return ;
            }

            val dir = File(downloadPath)

            if(dir.exists() && dir.isDirectory)
            {
                val files = dir.listFiles()
                for(f in files)
                {
                    f.delete()
                }
            }

        }

        @JavascriptInterface
        fun getOaid():String
        {
            return ""
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2) {

            //只可能是图片
            if (resultCode == Activity.RESULT_OK) {

                var uri:Uri? = null
                if (data != null) {
                    uri = data.getData();
                }

                // PhotoUtils.getPath turns the content Uri into a filesystem path. A null path
                // falls through to the null answer below.
                var filePath = uri?.let {
                    PhotoUtils.getPath(this,
                        it
                    )
                }

                filePath?.let {
                    mFilePathCallback?.onReceiveValue(arrayOf(Uri.fromFile(File(it))))
                } ?: kotlin.run {

                    mFilePathCallback?.onReceiveValue(null)
                }
                return
            }
            mFilePathCallback?.onReceiveValue(null)
            return
        }

        mFilePathCallback?.onReceiveValue(null)
    }

    /**
     * The layout must be set before initWebView, because web_view and loading are looked up in it.
     * EventBus registers before the page loads, so early events are not missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ the layout is drawn under the status bar, which uses dark icons.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        setContentView(R.layout.leto_cpl_activity_web)

        EventBus.getDefault().register(this);

        initWebView()

        registerMyReceiver()

        requestPermission()

        // The last argument converts 49dp to pixels for the float view's placement.
        mDownloadFloatView =
            LetoComponent.getDownloadFloatView(this, 0, 0, 0, DensityUtil.dip2px(this, 49f))
    }

    /**
     * Undoes onCreate's registrations. Skipping the unregister calls would leave this destroyed
     * activity receiving events and broadcasts.
     */
    override fun onDestroy() {
        super.onDestroy()


        shutDownExecutor()

        EventBus.getDefault().unregister(this);
        unregisterReceiver(installedReceiver)
        mDownloadFloatView?.destroy()
    }

    /**
     * The back key closes the activity when YwSDK.mDirectCloseWebViewWhenKeyBack is set. Otherwise
     * it steps back through WebView history, and only the default handling finishes the activity
     * at the first page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        //如果是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if(YwSDK.mDirectCloseWebViewWhenKeyBack)
            {
                this@YwSDK_WebActivity.finish();
                return true;
            }

            //可返回
            if (web_view.canGoBack()) {
                //返回上一个界面
                web_view.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        _hasActiveYwActivity = false
        ThirdDotManager.sendUMengOnPause(this)
        mDownloadFloatView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        _hasActiveYwActivity = true
        ThirdDotManager.sendUMengOnResume(this)
        mDownloadFloatView?.onResume()
    }

    //接收沙箱事件通知（0：开始下载，1：下载中，2：下载完成，4：开始安装 5:安装完成 6：安装失败 7：开始启动，8：启动完成，9：启动失败）
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSandBoxAppEvent(event: LetoSandBoxAppEvent?) {

        // Runs on the main thread. Actions 0 and 1 both report "start", and 1 also stores the
        // progress. Unlisted actions, such as 3, are ignored. Example: action 1 with progress 40
        // sets mDownloadProgress to 40 and calls download_result("start", message).
        LetoTrace.d("recv sandbox event data = "+Gson().toJson(event))

        // Events are dropped until a model exists, that is, until a GameModel extra arrives or
        // startSandBoxApp runs.
        mSandboxGameModel ?: return

        event ?: return
         event.get_gameModel() ?: return


        // A null package name on this side produces a null result, which is treated as a mismatch.
        val equals = mSandboxGameModel?.packagename?.equals(event.get_gameModel()?.packagename)
        if (equals != true) {
            return
        }

        when (event.get_action()) {
            1 -> {
                mDownloadProgress = event.get_progress();

                invokeJSMethod("download_result", "start", event.get_message())
            }
            2 -> {
                invokeJSMethod("download_result", "success", event.get_message())
            }
            0 ->{
                invokeJSMethod("download_result", "start", event.get_message())
            }
            9->{
                invokeJSMethod("launch_sand_box", "launch_fail", event.get_message())
            }
            8->
            {
                invokeJSMethod("launch_sand_box", "launch_end", event.get_message())
            }
            7->
            {
                invokeJSMethod("launch_sand_box", "launch_start", event.get_message())
            }
            5->
            {
                invokeJSMethod("download_result", "installed", event.get_message())
            }
            4->
            {
                invokeJSMethod("download_result", "install", event.get_message())
            }
            6->
            {
                invokeJSMethod("download_result", "install_fail", event.get_message())
            }
        }
    }


    /**
     * Runs on whichever thread posts the event. invokeJSMethod posts to web_view, so the script
     * still runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(entityYwSDK: YwSDK_EventBusEntity) {

        when (entityYwSDK.msg) {
            "h5_download_h5" -> {

                val h5Url = entityYwSDK.data.getString("url")

                // Only acts after startDownloadTask has stored task data and when the URL is
                // non-empty. A null URL is excluded by isEmpty before the !! below.
                if (mTaskDataStr != null && !TextUtils.isEmpty(h5Url)) {

                    var info = Gson().fromJson<YwSDK_DownloadInfo>(
                        mTaskDataStr,
                        YwSDK_DownloadInfo::class.java
                    )
                    info.downloadUrl = h5Url!!

                    // Caching the URL under the package name lets the next startDownloadTask for
                    // that package skip the help page.
                    SharedPreferencesUtils.setParam(info.packageName, h5Url)
                    this@YwSDK_WebActivity.startSandBoxApp(info)
                }
            }
            "package_added" -> {

                val packageName = entityYwSDK.data.getString("add_package")

                invokeJSMethod("download_result","installed","")
            }
            "package_remove" -> {

                val packageName = entityYwSDK.data.getString("add_package")
                invokeJSMethod("download_result","uninstalled","")
            }
            "upload_progress" -> {

                // Unlike onSandBoxAppEvent, this path updates progress without checking the
                // package name.
                mDownloadProgress = entityYwSDK.data.getInt("progress")
                val logStr = "download update progress = " + mDownloadProgress + " ";

                System.out.println(logStr);

                invokeJSMethod("download_result", "start", "")
            }

            "download_finish" -> {

                println("download finish ");
                invokeJSMethod("download_result", "success", "")

            }
        }

        return
    }


    /**
     * Lets queued work finish for up to 3 seconds, then forces shutdown. Any exception while
     * waiting, such as an interrupt, also forces it.
     */
    private fun shutDownExecutor() {
        try {
            mExecutorService.shutdown()
            // awaitTermination returns false when the timeout expires first.
            if (!mExecutorService.awaitTermination(3000, TimeUnit.MILLISECONDS)) {
                mExecutorService.shutdownNow()
            }
        } catch (e: Exception) {

            mExecutorService.shutdownNow()
        }
    }



    /**
     * Builds methodName("args","message"); a null args gives methodName(). For example,
     * ("download_result","start","ok") produces javascript:download_result("start","ok").
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun invokeJSMethod(methodName: String, args: String?, message : String) {

        // Posting to the view moves the script onto the UI thread, which evaluateJavascript
        // requires. This matters because callers include bridge and posting threads.
        web_view.post(object : Runnable {
            override fun run() {
                val sb = StringBuilder()

                sb.append(PREFIX)
                sb.append(methodName)
                sb.append("(")
                if (args != null) {
                    // args is wrapped in quotes without escaping, while message goes through
                    // JSONObject.quote, which escapes quotes and control characters.
                    sb.append("\"" + args + "\"")

                    if (!TextUtils.isEmpty(message)) {
                        sb.append("," + JSONObject.quote(message))
                    } else {
                        sb.append(",\"\"")
                    }
                }
                sb.append(")")


                LetoTrace.d("download evaluateJavascript string = $sb")

                web_view.evaluateJavascript(sb.toString(), null)
            }
        })

    }


    //启动沙箱app
    fun startSandBoxApp(downloadInfo: YwSDK_DownloadInfo) {
        // Any exception is printed and swallowed, so the page gets no direct error; only sandbox
        // events report progress.
        try {

            // Returns early on an empty URL, so nothing starts and mSandboxGameModel is left
            // unchanged.
            if (TextUtils.isEmpty(downloadInfo.downloadUrl)) {
                LetoTrace.i("downloadUrl" + ":" + downloadInfo.downloadUrl + "downloadUrl为null")
                return
            }
            val sandboxGameModel = mSandboxGameModel
            // With no model yet, builds one with classify 50 and stores it before starting. This
            // lets later sandbox events for its package pass the filter in onSandBoxAppEvent.
            if (sandboxGameModel == null) {
                var gameModel = GameModel()
                gameModel.name = downloadInfo.appName
                gameModel.packagename = downloadInfo.packageName
                gameModel.packageurl = downloadInfo.downloadUrl
                gameModel.id = downloadInfo.stageId
                gameModel.yw_task_id = downloadInfo.stageId.toString()
                gameModel.classify = 50
                gameModel.icon = downloadInfo.appIcon
                mSandboxGameModel = gameModel
                LetoSandBox.startApkApp(this, gameModel)
            } else {
                // An existing model keeps its id but takes the new URL, package, name, icon and
                // task id. Events are therefore matched against the package of the latest request.
                sandboxGameModel.packageurl = downloadInfo.downloadUrl;
                sandboxGameModel.packagename = downloadInfo.packageName;
                sandboxGameModel.name = downloadInfo.appName;
                sandboxGameModel.icon = downloadInfo.appIcon;
                sandboxGameModel.yw_task_id = downloadInfo.stageId.toString();

                LetoSandBox.startApkApp(this, mSandboxGameModel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun requestPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            permissionReadPhoneState = true
            permissionWriteStorage = true
            permissionReadStorage = true

        } else {
            // If any of the three permissions is missing, all three are requested together with
            // request code 1.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1
            )
        }

    }

    /**
     * The receiver reports package additions and removals while the activity is alive.
     */
    private fun registerMyReceiver() {
        //注册一个监听应用安装删除的广播
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry package: data URIs, so without this scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package")
        registerReceiver(installedReceiver, intentFilter)
    }
}
