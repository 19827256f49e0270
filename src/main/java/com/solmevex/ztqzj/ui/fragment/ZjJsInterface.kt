/*
 * Bridges a WebView page to native features: the page calls the @JavascriptInterface methods to
 * read app and location data, close the activity, share a link or screenshot, run speech
 * recognition and control text-to-speech through the host fragment. Speech recognition keeps state
 * here. startRecord deletes the previous recording, creates the recognizer once, and starts a
 * listener that rebuilds the transcript from sentence-numbered results. Each partial, end or error
 * state goes back to the page through VoiceTextCallback on the main thread, and stopRecord stops
 * listening on the same recognizer.
 */
package com.solmevex.ztqzj.ui.fragment

import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface

import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqzj.model.bean.XfAudioResult
import com.solmevex.ztqzj.model.bean.XfAudioWord
import com.solmevex.ztqzj.utils.DeviceUtils
import com.solmevex.ztqzj.utils.ImageTool
import com.solmevex.ztqzj.utils.PermissionTipsHelper
import com.solmevex.ztqzj.utils.ShareTool

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.calletia.qxjcfw.digitalmeteorology.R

/**
 * Keeps the recognizer and latest transcript as fields, so they persist across JavaScript calls on
 * the same instance.
 */
class ZjJsInterface(val fragment: WebViewFragment) {

    val gson = Gson()

    @JavascriptInterface
    fun JsGetDatasFromApp(): String {
        return getDatasFromApp()
    }

    /**
     * Builds a JSON string for the page. A missing package entry leaves appVersion empty, and a
     * JSON error returns whatever keys were added before it.
     */
    private fun getDatasFromApp(): String {
        val packageManager = fragment.requireActivity().packageManager
        var result: String? = ""
        try {
            result = packageManager.getPackageInfo(fragment.requireActivity().packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val jsonObject = JSONObject()
        try {
            val objectLocaion = JSONObject()
            // Location fields are added only when the fragment has a location. lat and lon fall
            // back to empty strings when the coordinate is absent, and without a location the
            // top-level adcode is left out entirely.
            fragment.locaionLatlng?.let { locaion ->
                objectLocaion.put("lat", locaion.LOCATION?.latitude ?: "")
                objectLocaion.put("lon", locaion.LOCATION?.longitude ?: "")
                objectLocaion.put("adcode", locaion.ID)
                jsonObject.put("adcode", locaion.ID)
            }
            objectLocaion.put("address", "")
            jsonObject.put("imei", "")
            jsonObject.put("pid", DeviceUtils.deviceCode())

            jsonObject.put("status_height", fragment.getStatusBarHeightByWebViewCache())
            jsonObject.put("week_index", fragment.weekIndex)
            jsonObject.put("appVersion", result)
            jsonObject.put("locationaddress", objectLocaion)
            jsonObject.put("appType", "\u6d59\u5929\u6c14")
            // The tab bar height is sent in pixels from the dimension resource, next to the status
            // bar height, so the page can size its layout.
            val bottomHeight = fragment.requireActivity().resources.getDimensionPixelOffset(R.dimen.main_bottom_radio_group_height)
            jsonObject.put("tabbar_height", bottomHeight)
            jsonObject.put("isShare", fragment.isShowingShare())


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun backApp() {
        fragment.requireActivity().finish()
    }

    @JavascriptInterface
    fun shareApp(title: String?) {
        share(title)
    }


    /**
     * JavaScript calls arrive off the UI thread, so the work is posted to it. The argument is
     * split on commas, with trailing empty fields dropped. If it contains "http", the third field
     * is the URL to share; otherwise the fourth field is a Base64 image.
     */
    private fun share(info: String?) {
        fragment.requireActivity().runOnUiThread {
            info ?: return@runOnUiThread
            var split = info.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (info.contains("http")) {
                val url = split.getOrNull(2) ?: ""
                if (url.isEmpty()) return@runOnUiThread
                fragment.share(url)
            } else {
                //内容截图处理

                val bitmap = base64ToBitmap(split[3])

                val bottomIcon = BitmapFactory.decodeResource(fragment.resources, R.mipmap.img_share_bottom)
                // The decoded screenshot is joined with the bottom banner image before it is
                // shared.
                val spliceBitmap = ImageTool.spliceBitmap(bitmap, bottomIcon)
                with(ShareTool) { spliceBitmap.share() }
            }

        }

    }


    /**
     * Decodes Base64 with default flags into raw image bytes and lets BitmapFactory detect the
     * image format.
     */
    private fun base64ToBitmap(base64Data: String): Bitmap {
        val bytes: ByteArray = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }


    @JavascriptInterface
    fun startRecord() {
        startAudio()

    }


    private var mIat: SpeechRecognizer? = null

    @JavascriptInterface
    fun stopRecord() {
        stopListening()
    }

    /**
     * Latest joined transcript. It is reset on each start, rewritten by every result, and sent
     * with the END state when speech ends.
     */
    private var textResult = ""

    fun startAudio() {
        textResult = ""
        fragment.activity?.let { activity ->
            if (PermissionTipsHelper.hasAudioPermission(activity)) {
                initAudioSdk()
                startListening()
            } else {
                // Without permission, the request is shown and END is sent at once with empty text
                // instead of waiting for speech.
                PermissionTipsHelper.checkAudioPermission(fragment, 0)
                voiceTextCallback(VoiceTextState.END)
            }
        }
    }

    private fun initAudioSdk() {
        // The previous recording file is removed on every start, even when the recognizer already
        // exists, so the saved audio holds only the new session.
        val file = File(getApplication().externalCacheDir.toString() + "/msc/iat.wav")
        if (file.exists()) {
            file.delete()
        }
        // The recognizer is created once and configured only here, so parameter changes take
        // effect only for a new instance.
        if (mIat != null) return
        mIat = SpeechRecognizer.createRecognizer(fragment.requireActivity()) { }

        mIat?.let { mIat ->
            mIat.setParameter("cloud_grammar", null)
            mIat.setParameter("subject", null)
            // 设置返回结果为json格式
            mIat.setParameter(SpeechConstant.RESULT_TYPE, "json")
            // 设置识别引擎
            mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
            // 设置语音输入语言，zh_cn为简体中文
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn")
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, "mandarin")

            // The VAD_BOS and VAD_EOS values below limit how long silence may last before speech
            // starts (4000) and after it ends (2000). The wpgs "dwa" mode makes results carry the
            // pgs and range fields that onResult uses to replace earlier sentences.
            mIat.setParameter(SpeechConstant.DOMAIN, "iat");// 短信和日常用语,"iat":普通话
            // :长静默时间
            mIat.setParameter(SpeechConstant.VAD_BOS, "4000")
            // 设置静音值
            mIat.setParameter(SpeechConstant.VAD_EOS, "2000")

            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            mIat.setParameter(SpeechConstant.ASR_PTT, "0")
            // 动态修正模式
            mIat.setParameter("dwa", "wpgs")
            // 音频格式
            mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav")
            // 音频文件保存路径
            mIat.setParameter(
                SpeechConstant.ASR_AUDIO_PATH,
                mIat.getApplication().externalCacheDir.toString() + "/msc/iat.wav"
            )
        }

    }


    private fun startListening() {
        mIat?.startListening(object : RecognizerListener {
            // Maps sentence number to its words. It is created per listener, so each
            // startListening begins with an empty transcript.
            val sentenceArray = mutableMapOf<Int, List<XfAudioWord>>()

            override fun onVolumeChanged(p0: Int, p1: ByteArray?) {
            }

            override fun onBeginOfSpeech() {
            }

            override fun onError(error: SpeechError?) {
                // Errors report only the status, with empty text.
                voiceTextCallback(VoiceTextState.ERROR)
            }

            override fun onEndOfSpeech() {
                voiceTextCallback(VoiceTextState.END, textResult)
            }

            override fun onResult(results: RecognizerResult?, isLast: Boolean) {
                results?.let { result ->
                    Log.i("resultString", result.resultString)
                    val xfAudioResult: XfAudioResult? = Gson().fromJson(result.resultString, XfAudioResult::class.java)
                    if (xfAudioResult != null) {
                        // A last-sentence result returns from onResult before the map is rebuilt,
                        // so no WRITE is sent for it.
                        if (xfAudioResult.isLastSentence) return
                        val wordArray = xfAudioResult.allWord
                        // With pgs "rpl", the sentences numbered inside range, inclusive, are
                        // dropped before the current one is stored. For example, the map
                        // {1:[A],2:[B]} plus a result for sentence 3 with range [1,2] leaves
                        // {3:[C]}, so the text becomes "C".
                        if (xfAudioResult.pgs == "rpl") {
                            //删除区间内部分句子
                            if ((xfAudioResult.range?.size ?: 0) >= 2) {
                                xfAudioResult.range?.getOrNull(0)?.let { from ->
                                    xfAudioResult.range?.getOrNull(1)?.let { to ->
                                        for (i in from..to) {
                                            sentenceArray.remove(i)
                                        }
                                    }

                                }
                            }
                        }
                        sentenceArray[xfAudioResult.sentence] = wordArray
                    }

                }
                // The transcript is rebuilt from scratch on each result: sentences are sorted by
                // number, words are flattened, empty words are skipped, and the rest are joined
                // without separators. For example, {2:[B],1:[A]} gives "AB".
                val str = sentenceArray.toList().sortedBy { pair->
                    pair.first
                }.flatMap { s -> s.second }.filter { it.word.length > 0 }.joinToString("") { word -> word.word }
                Log.i("resultString", str)
                textResult = str
                voiceTextCallback(VoiceTextState.WRITE, textResult)


            }

            override fun onEvent(p0: Int, p1: Int, p2: Int, p3: Bundle?) {
            }

        })

    }




    /**
     * type is the numeric status value the page receives.
     */
    enum class VoiceTextState(val type: Int) {
        WRITE(1),
        END(2),
        ERROR(3)

    }


    fun voiceTextCallback(status: VoiceTextState, text: String = "") {

        // Callbacks come from the recognizer and from the permission path, so evaluation is
        // launched on the main thread within the fragment's lifecycle. The map becomes JSON such
        // as {"text":"AB","status":1}, wrapped in single quotes so the page function receives it
        // as a string argument.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val map = mapOf("text" to text, "status" to status.type)
            val json = gson.toJson(map)
            fragment.webView.evaluateJavascript("VoiceTextCallback('${json}')") {
                println(it)
            }
        }


    }


    /**
     * Does nothing if no recognizer has been created yet.
     */
    fun stopListening() {
        mIat?.stopListening()
    }

    /**
     * The text-to-speech methods only forward to the fragment's TTS methods.
     */
    @JavascriptInterface
    fun onTtsInit() {
        fragment.initTts()
    }

    @JavascriptInterface
    fun onTtsSpeak(text:String) {
        fragment.ttsSpeak(text)
    }

    @JavascriptInterface
    fun onTtsStop() {
        fragment.ttsStop()
    }



}
