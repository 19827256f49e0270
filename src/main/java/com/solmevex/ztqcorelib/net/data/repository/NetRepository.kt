/*
 * Reads and stores a pid and downloads files from URLs into a local directory whose layout follows
 * the URL path. The pid accessors block the calling thread on the data source's suspend calls.
 * downloadFile retries up to a limit, with a separate timeout for each attempt. Each attempt
 * writes to a "_tmp" sibling file and then renames it onto the target. getAbsolutePathFromUrl
 * builds the same path that downloadFile uses by default, so callers can find a finished file.
 */
package com.solmevex.ztqcorelib.net.data.repository

import com.solmevex.ztqcorelib.core.utils.logi
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource
import java.io.File
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException

class NetRepository @Inject constructor(
    private val netDataSource: NetDataSource
) {

    /**
     * 获取pid
     */
    fun getPid(): String = runBlocking {
        // A null pid from the data source becomes an empty string.
        netDataSource.getPid().orEmpty()
    }

    /**
     * 设置pid
     */
    fun setPid(value: String) {
        // runBlocking holds the calling thread until the data source has stored the value.
        runBlocking {
            netDataSource.setPid(value)
        }
    }

    private fun getRelativeParentPathFromUrl(url: String): String {
        return URL(url).path.substringBeforeLast("/")
    }

    private fun getFileNameFromUrl(url: String): String {
        return URL(url).path.substringAfterLast("/")
    }

    fun getAbsolutePathFromUrl(url: String): String {
        val parentPath = getRelativeParentPathFromUrl(url)
        val fileName = getFileNameFromUrl(url)
        // A slash is inserted only when the parent path doesn't already end in one. So "/a/b" and
        // "c.zip" give APP_DOWNLOAD_DIR + "/a/b/c.zip", and an empty parent gives APP_DOWNLOAD_DIR
        // + "/c.zip".
        return NetConstants.APP_DOWNLOAD_DIR + parentPath + "${if (parentPath.lastOrNull() != '/') "/" else ""}$fileName"
    }

    /**
     * 下载url对应文件
     * @param url 文件下载url
     * @param fileParentPath 文件下载父文件路径
     * @param maxRetryTime 最大重试次数
     * @param onceTimeout 本次下载超时时间
     */
    suspend fun downloadFile(
        url: String,
        fileParentPath: String = getRelativeParentPathFromUrl(url),
        maxRetryTime: Int = 5,
        onceTimeout: Long = 30 * 1000
    ) {
        logi("开始下载${url}文件")
        var time = 0
        // Post-increment means the body sees time values 1 through maxRetryTime. A value of 5
        // allows at most five attempts, and zero or less allows none.
        while (time++ < maxRetryTime) {
            try {
                // Each attempt gets its own onceTimeout milliseconds. If it runs out, the timeout
                // exception reaches the generic catch, and the loop tries again.
                withTimeout(timeMillis = onceTimeout) {
                    with(
                        NetConstants.APP_DOWNLOAD_DIR + fileParentPath + "${if (fileParentPath.lastOrNull() != '/') "/" else ""}${
                            getFileNameFromUrl(
                                url
                            )
                        }"
                    ) target@{
                        // An existing target ends the download without a request, so a finished
                        // file is not fetched again.
                        if (File(this).exists()) {
                            logi("文件${this}已下载无需重复下载")
                            return@withTimeout true
                        }
                        logi("文件${this}第${time}次下载，重试次数${maxRetryTime}")
                        val response = netDataSource.download(url)
                        if (response.isSuccessful) {
                            response.body()?.let { responseBody ->
                                with(
                                    "${this}_tmp",
                                ) {
                                    // A temp file left by an earlier attempt is deleted, and any
                                    // missing parent directories are created before writing.
                                    val tmpFile = File(this).apply {
                                        if (exists()) {
                                            logi("临时文件${this@with}存在，删除后重新下载")
                                            delete()
                                        }
                                        parentFile?.mkdirs()
                                    }
                                    logi("开始下载${this@with}")
                                    tmpFile.outputStream().use { output ->
                                        responseBody.byteStream().use { input ->
                                            input.copyTo(output)
                                        }
                                    }
                                    logi("临时文件${this@with}下载完成")
                                    val target = File(this@target)
                                    // The target appears only through the rename, so a partly
                                    // written download stays under the _tmp name.
                                    if (tmpFile.renameTo(target)) {
                                        logi("文件${this@target}重命名成功")
                                        logi("文件${this@target}下载成功")
                                        return@withTimeout true
                                    } else {
                                        return@withTimeout false
                                    }
                                }
                            }
                        }
                        // An unsuccessful response or a null body yields false, and the loop moves
                        // to the next attempt.
                        return@withTimeout false
                    }
                }.let {
                    if (it) {
                        // true returns from downloadFile itself, while false falls through to the
                        // next attempt.
                        return
                    }
                }
            } catch (e: HttpException) {
                // A 404 ends all retries. Other HTTP codes are ignored, and the loop continues.
                if (e.code() == 404) {
                    return
                }
            } catch (e: Exception) {
                // Any other failure starts the next attempt. After the last attempt the function
                // returns normally and gives no sign of failure.
                continue
            }
        }
    }
}
