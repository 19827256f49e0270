/*
 * Wraps CommonDatasource for the version, tracking and config calls, and NetDataSource for raw
 * downloads that are turned into files, bitmaps or content URIs. Each API call is a cold flow that
 * emits one Result on the IO dispatcher. The APK download is a callbackFlow: the main loop copies
 * the body to disk while a child coroutine reads the shared byte count to emit progress.
 * downloadFileV2 takes a name from Content-Disposition, falling back to the URL path. It then
 * writes through MediaStore on Android 10+ or into the public Downloads folder, where resolveInDir
 * keeps the name inside that folder.
 */
package com.solmevex.ztqzj.model.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.solmevex.ztqcorelib.core.utils.application
import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource
import com.solmevex.ztqzj.model.bean.AppConfigBean
import com.solmevex.ztqzj.model.bean.TrackingPointBean
import com.solmevex.ztqzj.model.bean.VersionInfoBean
import com.solmevex.ztqzj.model.datasource.CommonDatasource
import com.solmevex.ztqzj.model.net.response.Result

import java.io.File
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommonRepository @Inject constructor(
    private val datasource: CommonDatasource,
    private val netDatasource: NetDataSource
) {

    /**
     * Emits Pair(percent, file); the file is set only in the final pair, and null means an
     * exception or an unusable file name. If the response fails or has no body, nothing is emitted
     * and the flow waits in awaitClose until the collector cancels.
     */
    fun downloadApkFlow(url: String, fileSize: Long?): Flow<Pair<Int, File?>?> = callbackFlow {
        var progressJob: Job? = null
        try {
            val response = netDatasource.download(url)
            run {
                if (!response.isSuccessful) {
                    return@run
                }
                val responseBody = response.body() ?: return@run
                // Takes the last URL segment, e.g. ".../apk/app.apk" gives "app.apk"; a URL ending
                // in "/" gives "", which emits null.
                val fileName = url.split("/").lastOrNull()
                if (fileName.isNullOrEmpty()) {
                    trySend(null)
                    return@run
                }
                // 检查文件是否已经存在
                val dest = File(application.filesDir.toString() + "/download/apk/" + fileName)
                if (dest.exists()) {
                    val existedFileLen = dest.length()
                    // A cached file is reused only when its length equals the caller's size
                    // exactly; a null fileSize always forces a fresh download.
                    if (fileSize != null && existedFileLen == fileSize) {
                        trySend(Pair(100, dest))
                        return@run
                    } else {
                        dest.delete()
                    }
                }
                dest.parentFile?.mkdirs()
                val buffer = ByteArray(8192)
                val fromStream = responseBody.byteStream() //打开输入
                var len: Int
                // If the server sends no length this is -1, so the poll loop's condition is false
                // at once and only the final pair is sent.
                val fileLen = responseBody.contentLength()
                var fileReadSize = 0L

                // 启动进度更新协程
                progressJob = launch {
                    while (fileReadSize < fileLen) {
                        val progress = (fileReadSize.toFloat() / fileLen * 100).toInt()
                        trySend(Pair(progress, null))
                        delay(200)
                    }
                }

                FileOutputStream(dest).use { destFileStream -> //打开输出
                    while ((fromStream.read(buffer).also { len = it }) > 0) { //读取  如果大于0 证明还有可读的区域
                        destFileStream.write(buffer, 0, len) //读取一点写一点
                        fileReadSize += len
                    }

                    // 发送最终进度
                    val finalProgress = (fileReadSize.toFloat() / fileLen * 100).toInt()
                    trySend(Pair(finalProgress, dest))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            trySend(null)
        }
        // Keeps the callbackFlow open after the sends; closing it from the collector side cancels
        // the progress poller.
        awaitClose {
            progressJob?.cancel()
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Each call builds a new flow, so every collection issues a new request.
     */
    fun getNewSoftVersionFlow(): Flow<Result<VersionInfoBean>> = flow {
        emit(datasource.getNewSoftVersion())
    }.flowOn(Dispatchers.IO)

    fun trackingPoint(module: String): Flow<Result<Boolean>> = flow {
        emit(datasource.trackingPoint(TrackingPointBean(module)))
    }.flowOn(Dispatchers.IO)

    fun getAppConfigFlow(id: String): Flow<Result<AppConfigBean>> = flow {
        emit(datasource.getAppConfig(id))
    }.flowOn(Dispatchers.IO)

    /**
     * 根据url地址下载转换为位图
     */
    suspend fun downloadImage(imageUrl: String): Bitmap? {
        // The request runs outside runCatching, so an exception from download itself reaches the
        // caller instead of becoming null.
        val response = netDatasource.download(imageUrl)
        return runCatching {
            if (!response.isSuccessful) {
                // runCatching is inline, so this return leaves downloadImage directly with null.
                return null
            }
            val responseBody = response.body()
            return responseBody?.byteStream().use { fromStream ->
                val bitmap = BitmapFactory.decodeStream(fromStream)
                // BitmapFactory gives null for data it cannot decode, and that null is returned as
                // is.
                return bitmap
            }
        }.getOrNull()
    }

    /**
     * 根据url地址下载转换为文件
     */
    suspend fun downloadFile(url: String): File? {
        val response = netDatasource.download(url)
        return runCatching {
            if (!response.isSuccessful) {
                return null
            }
            // 从输入流中读取数据
            val inputStream = response.body()?.byteStream() ?: return null
            // The input stream is closed by use even when writing throws; runCatching then turns
            // the failure into null.
            inputStream.use { fromStream ->
                val fileName = url.split("/").lastOrNull() ?: ""

                val cacheDir = File(application.cacheDir, "download")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                val outFile = File(cacheDir, fileName)
                // A cached file with the same name is replaced, not reused.
                if (outFile.exists()) {
                    outFile.delete()
                }
                FileOutputStream(outFile).use { outputStream ->
                    val buffer = ByteArray(1024 * 8)
                    var bytesRead: Int
                    while ((fromStream.read(buffer).also { bytesRead = it }) != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
                // 返回下载后的文件
                return outFile
            }
        }.getOrNull()
    }

    /**
    根据url地址下载保存到本地sdcard
     *注：适配了android 10的版本
     */
    suspend fun downloadFileV2(url: String): Uri? = withContext(Dispatchers.IO) {
        val response = netDatasource.download(url)
        runCatching {
            val fileName = parseFileNameFromDisposition(response.headers()["Content-Disposition"])
                .let { if (it.isNullOrBlank()) getFileNameFromUrl(url) else it }

            // Neither the header nor the URL path gave a name, so nothing is written.
            if (fileName.isEmpty()) return@runCatching null

            val mimeType = response.headers()["Content-Type"]
                ?: getMimeTypeFromFileName(fileName)

            // Success is checked after the name and MIME type are read, but before any storage
            // entry is created.
            if (!response.isSuccessful) return@runCatching null

            // On Android 10+ the file goes through MediaStore into a subfolder of Downloads, and
            // the returned value is a content URI, not a file path.
            return@runCatching if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = application.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + "/org.calletia.qxjcfw.digitalmeteorology"
                    )
                }

                // Failures here throw, and runCatching turns them into a null result.
                val fileUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: throw RuntimeException("创建下载文件失败")

                val outputStream = resolver.openOutputStream(fileUri)
                    ?: throw RuntimeException("打开输出流失败")
                val inputStream = response.body()?.byteStream()
                    ?: throw RuntimeException("无文件流")
                // copyTo moves the whole body in buffered chunks.
                inputStream.copyTo(outputStream)
                inputStream.close()
                outputStream.close()

                fileUri
            } else {
                val downloadDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "org.calletia.qxjcfw.digitalmeteorology"
                )

                // A null body makes the whole branch return null.
                response.body()?.byteStream()?.use { inputStream ->
                    if (!downloadDir.exists()) downloadDir.mkdirs()
                    // Names that would resolve outside downloadDir, such as "../x", stop the write
                    // and return null.
                    val file = resolveInDir(downloadDir, fileName) ?: return@use null
                    if (file.exists()) file.delete()

                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                    Uri.fromFile(file)
                }
            }
        }.getOrNull()
    }

    // 解析文件名的仓库方法
    @Throws(UnsupportedEncodingException::class)
    private fun parseFileNameFromDisposition(headerValue: String?): String? {
        if (headerValue == null) return null

        // 尝试不同的格式
        Regex("filename\\s*=\\s*\"([^\"]+)\"").find(headerValue)?.groups?.get(1)?.value?.let {
            return it
        }
        // Encoded form, e.g. filename*=utf-8''a%20b.txt gives "a b.txt"; only the lowercase
        // "utf-8" spelling matches.
        Regex("filename\\*=utf-8''(.+)").find(headerValue)?.groups?.get(1)?.value?.let {
            return URLDecoder.decode(it, "UTF-8")
        }
        return null
    }

    // 在指定目录下解析文件，超出该目录时返回null
    private fun resolveInDir(dir: File, name: String): File? {
        // Canonical paths resolve ".." and links, so with dir /d the name "../e" becomes /e, which
        // lacks the "/d/" prefix and gives null.
        val basePath = dir.canonicalPath
        val file = File(dir, name).canonicalFile
        return if (file.path.startsWith(basePath + File.separator)) file else null
    }

    // 从URL解析文件名
    private fun getFileNameFromUrl(url: String): String {
        val uri = Uri.parse(url)
        return uri.path?.substringAfterLast("/")?.takeIf { it.isNotBlank() } ?: ""
    }

    // 根据文件名获取MIME类型
    private fun getMimeTypeFromFileName(fileName: String): String {
        // Lowercases the extension, so "Doc.PDF" looks up "pdf"; a name without a dot passes the
        // whole name, and an unknown type falls back to application/octet-stream.
        val extension = fileName.substringAfterLast(".").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: "application/octet-stream"
    }

    /**
     * The first-launch flag is read from and written to the datasource with no caching here.
     */
    fun isFirstLaunch(): Boolean = datasource.isFirstLaunch()

    fun setFirstLaunch(isFirstLaunch: Boolean) = datasource.setFirstLaunch(isFirstLaunch)

}
