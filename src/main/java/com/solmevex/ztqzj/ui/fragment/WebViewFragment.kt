/*
 * Shows a web page in a fragment and links it to native features. The URL comes from the fragment
 * arguments, and addresses ending in .pdf open through a bundled pdf.js viewer page. A
 * WebViewClient takes over download links, adds JavaScript polyfills each time a page starts, and
 * sends a voice text to the page once after the first load. A WebChromeClient handles geolocation
 * prompts, file uploads through TakePhotoTool, and fullscreen video. Results go back to the page
 * by running named JavaScript functions. Geolocation state is shared between the prompt dialog and
 * onRequestPermissionsResult, and initTts must run before ttsSpeak.
 */
package com.solmevex.ztqzj.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.solmevex.ztqcorelib.core.utils.toast
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.ui.viewmodel.WebViewViewModel
import com.solmevex.ztqzj.utils.ImageTool
import com.solmevex.ztqzj.utils.ImageTool.saveImageToGallery
import com.solmevex.ztqzj.utils.ImageTool.spliceBitmap
import com.solmevex.ztqzj.utils.PermissionTipsHelper
import com.solmevex.ztqzj.utils.PermissionsTools
import com.solmevex.ztqzj.utils.ShareTool.share
import com.solmevex.ztqzj.utils.TakePhotoTool

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentWebviewCommonBinding

/**
 * @des webview
 */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment<FragmentWebviewCommonBinding>() {

    /**
     * Scoped to this fragment; it supplies downloads, the cached location city and the share
     * state.
     */
    private val viewModel by viewModels<WebViewViewModel>()
    /**
     * Pending file chooser callback. The page waits for exactly one answer, so every path below
     * hands it either a uri array or null and then clears it.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * Status bar height in page units. It is measured in onViewCreated and refreshed by
     * getStatusBarHeightByWebViewCache.
     */
    private var statusBarHeightInWebViewCache = 0
    /**
     * Set by initIntentData from the fragment arguments; other classes can read it but only this
     * class can write it.
     */
    var url: String? = null
        private set
    var type: String? = null
        private set
    var stationId: String? = null
        private set
    var cxType: String? = null
        private set
    var voiceText: String? = null
        private set

    /**
     * Stays -1 when the argument is absent.
     */
    var weekIndex = -1
        private set
    /**
     * Makes onPageFinished pass the voice text only after the first finished load, not after later
     * navigations.
     */
    private var isFirst = true

    /**
     * enableSlowWholeDocumentDraw applies to the whole process and has to be set before any
     * WebView exists. It lets a WebView draw the whole page instead of only its visible part,
     * which a full-page capture needs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebView.enableSlowWholeDocumentDraw()
    }

    /**
     * Null until initTts runs. Every use goes through a safe call, so speaking or stopping before
     * then does nothing.
     */
    private var tts: TextToSpeech? = null
    /**
     * Speech stops when the fragment leaves the screen, and ttsStop also sends onTtsEnd to the
     * page.
     */
    override fun onStop() {
        super.onStop()
        ttsStop()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWebviewCommonBinding {
        // attachToParent is false because the fragment manager adds the root view itself.
        return FragmentWebviewCommonBinding.inflate(inflater, container, false)
    }

    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btn.setOnClickListener {
            // Runs the page's own JsGetDatasFromApp function.
            binding.webview.loadUrl("javascript: JsGetDatasFromApp()")

        }
        val webView = binding.webview
        // 设置webviewClient
        webView.webViewClient = object : WebViewClient() {
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Any URL containing "download" anywhere is fetched natively and consumed by
                // returning true, so the web view does not navigate. For example, a link to
                // /file/download?id=1 ends only in a toast. Every other URL is loaded again in
                // this same view.
                request?.url?.let { uri ->
                    if (uri.toString().contains("download")) {
                        // The fetch runs on IO, then switches to Main for the toast, because
                        // toasts need the UI thread.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val result: Uri? = viewModel.downloadFileV2(uri.toString())
                            withContext(Dispatchers.Main) {
                                if (result != null) {
                                    toast("下载成功")
                                } else {
                                    toast("下载失败")
                                }
                            }
                        }
                        return true
                    }
                    view?.loadUrl(uri.toString())
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only the first finished load triggers passVoiceTextToWeb, so reloads and inner
                // links do not send the text again.
                if (isFirst) {
                    isFirst = false
                    passVoiceTextToWeb()
                }
            }

            override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                super.onScaleChanged(view, oldScale, newScale)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // Every navigation gets a new JavaScript context, so the polyfills are added again
                // each time a page starts. Each one is defined only if missing, so engines that
                // already have Promise.withResolvers or URL.parse keep their own.
                view?.evaluateJavascript(
                    """
                                        // 兼容 Promise.withResolvers
                                        if (!Promise.withResolvers) {
                                            Promise.withResolvers = function() {
                                                let resolve, reject;
                                                const promise = new Promise((res, rej) => {
                                                    resolve = res;
                                                    reject = rej;
                                                });
                                                return { promise, resolve, reject };
                                            };
                                        }
                                        
                                        // 兼容 URL.parse
                                        if (!URL.parse) {
                                            URL.parse = function(url, base) {
                                                try {
                                                    return new URL(url, base);
                                                } catch (e) {
                                                    return null;
                                                }
                                            };
                                        }
                                    """.trimIndent(), null
                )
            }
        }

        // 设置setWebChromeClient对象
        webView.webChromeClient = object : WebChromeClient() {

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                // The callback and origin are stored first so onRequestPermissionsResult can
                // answer this same request if a system permission dialog appears. If the user
                // allows and checkLocationPermission returns true, the origin is granted at once.
                // Otherwise the answer comes later through LOCATION_PERMISSION_REQUEST_CODE.
                // Refusing answers false with retain false, so the page can ask again. The dialog
                // cannot be cancelled, so one button must be chosen.
                currentGeoCallback = callback
                currentGeoOrigin = origin
                val msg = "${origin}申请获取你的位置权限"
                val dialog = AlertDialog.Builder(webView.context)
                    .setMessage(msg)
                    .setPositiveButton("允许") { dialog, which ->
                        if (PermissionTipsHelper.checkLocationPermission(
                                requireActivity(),
                                LOCATION_PERMISSION_REQUEST_CODE
                            )
                        ) {
                            callback?.invoke(origin, true, true)
                        }
                    }.setNegativeButton("拒绝") { dialog, which ->
                        callback?.invoke(origin, false, false)
                    }.setCancelable(false).create()
                dialog.show()
            }

            override fun onShowFileChooser(
                view: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // An earlier pending request is answered with null before it is replaced, so it
                // does not stay open.
                if (uploadMessage != null) {
                    uploadMessage?.onReceiveValue(null)
                    uploadMessage = null
                }
                uploadMessage = filePathCallback
                // The capture flag from the page's input decides whether TakePhotoTool starts with
                // the camera.
                TakePhotoTool.get().show(
                    this@WebViewFragment, fileChooserParams?.isCaptureEnabled == true,
                    object : TakePhotoTool.TakePhotoCallback {
                        override fun onPhoto(bitmap: Bitmap, filePath: String) {
                            val imageFile = File(filePath)
                            // The authority string must match the provider declared for the app.
                            // The page then gets a content uri instead of a raw file path.
                            val uri = FileProvider.getUriForFile(
                                webView.context,
                                "org.calletia.qxjcfw.digitalmeteorology.provider", imageFile
                            )
                            uploadMessage?.onReceiveValue(arrayOf(uri))
                            uploadMessage = null
                        }

                        override fun onAlbum(bitmap: Bitmap, filePath: String) {
                            val imageFile = File(filePath)
                            val uri = FileProvider.getUriForFile(
                                webView.context,
                                "org.calletia.qxjcfw.digitalmeteorology.provider", imageFile
                            )
                            uploadMessage?.onReceiveValue(arrayOf(uri))
                            uploadMessage = null
                        }

                        override fun cancel() {
                            // 取消了，必须调用一次，不然整个网页点击事件都会失效
                            uploadMessage?.onReceiveValue(null)
                            uploadMessage = null
                        }
                    })
                // Returning true tells WebView that the app handles the chooser, which is why
                // uploadMessage must always be answered.
                return true
            }

            // Non-null while a fullscreen view is shown. onShowCustomView uses it to ignore a
            // second request, and onHideCustomView uses it to ignore a hide that has nothing to
            // hide.
            private var customView: View? = null
            private var customViewCallback: CustomViewCallback? = null

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                if (customView != null) {
                    return
                }
                // The web view is hidden and the container shown, so the video fills the fragment,
                // and then the system bars are hidden.
                binding.webview.visibility = View.GONE
                binding.fullscreenContainer.visibility = View.VISIBLE
                binding.fullscreenContainer.addView(view)
                customView = view
                customViewCallback = callback
                enterActivityFullScreen()
            }

            override fun onHideCustomView() {
                // Steps run in reverse order: remove the video, show the page again, tell WebView
                // the view is hidden, clear the state, then bring back the system bars.
                customView ?: return
                binding.fullscreenContainer.also {
                    it.removeView(customView)
                    it.visibility = View.GONE
                }
                binding.webview.visibility = View.VISIBLE
                customViewCallback?.onCustomViewHidden()
                customView = null
                exitActivityFullScreen()
            }
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.isDrawingCacheEnabled = true
        // The same object is exposed under both "JSInterface" and "js", so pages using either name
        // reach the same methods.
        val zjJsInterface = ZjJsInterface(this)
        webView.addJavascriptInterface(zjJsInterface, "JSInterface")
        webView.addJavascriptInterface(zjJsInterface, "js")
        val webSettings = webView.settings
        webSettings.useWideViewPort = true //将图片调整到适合webView的大小
        webSettings.setJavaScriptEnabled(true) //允许js代码执行
        webSettings.blockNetworkImage = false
        // Compatibility mode lets an https page load some http resources, such as images.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true) //设置是否支持缩放
        webSettings.textZoom = 100
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Pages from file URLs, such as the bundled pdf.js viewer, may read other origins. The
        // viewer needs this to fetch the remote PDF named in its file parameter.
        webSettings.allowUniversalAccessFromFileURLs = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.databaseEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setGeolocationEnabled(true);//启用地理定位
        // getDir creates the directory if it is missing; mode 0 is private to the app.
        webSettings.setGeolocationDatabasePath(webView.context.applicationContext.getDir("database", 0).path);//设置定位的数据库路径
        // initIntentData has to run first, because loadUrl reads the url it fills in. The status
        // bar height is measured right after the load starts, using the scale the page has at that
        // moment.
        initIntentData()
        loadUrl(url)
        statusBarHeightInWebViewCache = getStatusBarHeightByWebView()
    }

    private fun enterActivityFullScreen() {
        val windowInsetsController = WindowCompat.getInsetsController(
            requireActivity().window, requireActivity().window.decorView
        )
        // Hides both the status bar and the navigation bar; a swipe shows them only for a moment.
        windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController?.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun exitActivityFullScreen() {
        val windowInsetsController = WindowCompat.getInsetsController(
            requireActivity().window, requireActivity().window.decorView
        )
        // Shows the bars again and restores the default behaviour set aside by
        // enterActivityFullScreen.
        windowInsetsController?.show(WindowInsetsCompat.Type.systemBars())
        windowInsetsController?.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
    }

    private fun initIntentData() {
        // With no arguments, every field keeps its previous value. A missing key gives null, and
        // weekIndex falls back to -1.
        arguments?.apply {
            url = getString("url")
            weekIndex = getInt(
                "extra_web_view_activity_week_index",
                -1
            )
            type = getString("type")
            stationId = getString(
                "stationid"
            )
            cxType = getString(
                "cxType"
            )
            voiceText = getString("app_voice_text")
        }
    }

    fun loadUrl(url: String?) {
        requireActivity().runOnUiThread {
            if (!TextUtils.isEmpty(url)) {
                if (url!!.endsWith(".pdf")) {
                    val viewPdfUrl = "file:///android_asset/pdfjs/web/viewer.html?file=" +
                            Uri.encode(url)
                    binding.webview.loadUrl(viewPdfUrl)
                } else {
                    binding.webview.loadUrl(url)
                }
            }
        }
    }

    fun getStatusBarHeightByWebViewCache(): Int {
        // Dispatchers.Main only queues the refresh, so this call returns the value stored before
        // it; the new value shows up on the next call.
        lifecycleScope.launch(Dispatchers.Main) {
            statusBarHeightInWebViewCache = getStatusBarHeightByWebView()
        }
        return statusBarHeightInWebViewCache
    }

    /**
     * Turns a pixel height into page units by dividing by the web view scale. For example, 72 px
     * at scale 2.0 gives 36. A scale of zero or less returns the pixel height unchanged.
     */
    private fun getStatusBarHeightByWebView(): Int {
        val webScale = binding.webview.scale
        val statusBarHeightUnScale = getStatusBarHeight()
        return if (webScale > 0f) {
            (statusBarHeightUnScale / webScale).toInt()
        } else {
            statusBarHeightUnScale
        }
    }

    /**
     * Reads the binding each time, so it is only valid while the fragment's view exists.
     */
    val webView get() = binding.webview


    /**
     * Waits three seconds and then sends the text only if the voiceText field is still non-empty.
     * JSONObject.quote turns quotes and line breaks into a valid JavaScript string, so He said
     * "hi" arrives as "He said \"hi\"".
     */
    fun passVoiceTextToWeb(text: String? = this.voiceText) {
        if(!text.isNullOrEmpty()){
            lifecycleScope.launch {
                delay(3000L)
                if(!voiceText.isNullOrEmpty()){
                    webView.loadUrl("javascript: getAppVoicetext(${JSONObject.quote(text)})")
                }
            }
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result goes to TakePhotoTool first, for its own camera and storage
        // requests.
        TakePhotoTool.get()
            .onRequestPermissionsResult(requireActivity(), requestCode, permissions, grantResults)

        // Answers the stored geolocation request. A grant is remembered for the origin, and both
        // kinds of denial are not.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            PermissionsTools.onRequestPermissionsResult(activity,
                permissions,
                grantResults,
                object : PermissionsTools.RequestPermissionResultCallback {
                    override fun onSuccess() {
                        currentGeoCallback?.invoke(currentGeoOrigin, true, true)
                    }

                    override fun onDeny() {
                        currentGeoCallback?.invoke(currentGeoOrigin, false, false)
                    }

                    override fun onDenyNeverAsk() {
                        currentGeoCallback?.invoke(currentGeoOrigin, false, false)
                    }
                })
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // TakePhotoTool sees every result whatever its code. The branches below run only for
        // RESULT_OK.
        TakePhotoTool.get().onActivityResult(requestCode, resultCode, intent)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                10110 -> {
                    if (intent != null) {
                        // For request code 10110, the codedContent extra is passed, quoted, to the
                        // page's scanUrlCallback.
                        val codedContent = intent.getStringExtra("codedContent")
                        webView.loadUrl("javascript:scanUrlCallback(${JSONObject.quote(codedContent)})")
                    }
                }

                10002 -> {
                    lifecycleScope.launch {
                        delay(1000L)
                    }
                }
            }
        }
    }

    /**
     * 分享图片、PDF或网页截图
     *
     * @param url 分享内容路径
     * @param finish 分享完成后的回调
     */
    fun share(url: String? = this.url, finish: (() -> Unit)? = null) {
        // By default this shares the loaded page's url. The branch depends only on the ending of
        // the string, and the check is case-sensitive, so x.PNG falls through to the page capture.
        // finish runs on the main thread and only when sharing went ahead; if a download returns
        // null, it never runs.
        if (url.isNullOrEmpty()) {
            return
        }
        when {
            isImageUrl(url) -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    val bitmap = viewModel.downloadImage(url)
                    bitmap ?: return@launch
                    // The shared image is the downloaded picture with the img_share_bottom banner
                    // added by spliceBitmap.
                    val bottom = BitmapFactory.decodeResource(
                        resources, R.mipmap.img_share_bottom
                    )
                    val shareBitmap = spliceBitmap(bitmap, bottom)
                    shareBitmap.share()
                    withContext(Dispatchers.Main) {
                        finish?.invoke()
                    }
                }
            }

            isPdfUrl(url) -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    // The PDF is downloaded as a file and shared with the PDF mime type instead of
                    // as an image.
                    val file = viewModel.downloadFile(url)
                    file ?: return@launch
                    file.share("application/pdf")
                    withContext(Dispatchers.Main) {
                        finish?.invoke()
                    }
                }
            }

            else -> {
                // This branch runs at once on the calling thread because it captures the live web
                // view. It returns quietly if no bitmap comes back.
                val bitmap =
                    ImageTool.getWebViewBitmap(requireContext(), binding.webview) ?: return
                val bottom = BitmapFactory.decodeResource(resources, R.mipmap.img_share_bottom)
                spliceBitmap(bitmap, bottom).share()
                finish?.invoke()
            }
        }
    }

    /**
     * 判断是否为图片链接
     */
    private fun isImageUrl(url: String?): Boolean = !url.isNullOrEmpty() && (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png"))

    /**
     * 判断是否为Pdf链接
     */
    private fun isPdfUrl(url: String?): Boolean = url?.endsWith(".pdf") ?: false

    /**
     * 获取定位城市信息
     */
    val locaionLatlng: CityBeanV2?
        get() = viewModel.getLocationCityFromCache()


    /**
     * Passes the question to the view model, which holds the share state.
     */
    fun isShowingShare() = viewModel.isShowingShare()



    private fun saveImage(url: String) {
        // Both a failed download and a failed save give null, and either one shows the failure
        // toast.
        lifecycleScope.launch {
            val image = ImageTool.downloadBitmap(url)?.saveImageToGallery()
            withContext(Dispatchers.Main) {
                if (image != null) {
                    toast("保存成功")
                } else {
                    toast("保存失败")
                }
            }
        }
    }

    fun initTts() {
        // The engine starts asynchronously, and this lambda runs once it is ready. It then sets
        // the language to Chinese and only logs if the language or engine is unavailable.
        tts = TextToSpeech(requireContext()) { status ->
            if (status == TextToSpeech.SUCCESS) {
                val result: Int? = tts?.setLanguage(Locale.CHINA)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "不支持中文TTS")
                }
            } else {
                Log.e("TTS", "TTS引擎初始化失败")
            }
        }
        // Progress callbacks do not come on the main thread, so each one switches to Main before
        // it calls into the web view.
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    webView.evaluateJavascript("onTtsStart()", null)
                }
            }

            override fun onDone(utteranceId: String?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    webView.evaluateJavascript("onTtsEnd()", null)
                }
            }

            override fun onError(utteranceId: String?) {}
        })
    }

    fun ttsSpeak(text: String) {
        // Rate and pitch go back to 1.0 every time. QUEUE_FLUSH drops anything already speaking or
        // queued, and the fixed id tts_utter is the same for every utterance.
        lifecycleScope.launch(Dispatchers.Main) {
            tts?.setSpeechRate(1.0f)
            tts?.setPitch(1.0f)
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts_utter")
        }
    }

    fun ttsStop() {
        tts?.stop()
        // The page gets onTtsEnd even when nothing was speaking, which resets any playing state it
        // shows.
        lifecycleScope.launch(Dispatchers.Main) {
            webView.evaluateJavascript("onTtsEnd()", null)
        }
    }

    /**
     * Holds the latest geolocation request only; a new prompt replaces it, and it stays set after
     * it has been answered.
     */
    private var currentGeoCallback: GeolocationPermissions.Callback? = null
    private var currentGeoOrigin: String? = null

    companion object {
        /**
         * The same request code is passed to checkLocationPermission and matched in
         * onRequestPermissionsResult.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 100
    }
}
