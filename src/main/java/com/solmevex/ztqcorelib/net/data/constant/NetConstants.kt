/*
 * Supplies network paths: a download directory built on first use, and a URL rewrite that targets
 * another server.
 */
package com.solmevex.ztqcorelib.net.data.constant

import com.solmevex.ztqcorelib.core.utils.getApplication
import java.io.File

object NetConstants {

    /**
     * 下载文件保存的根目录
     */
    val APP_DOWNLOAD_DIR: String by lazy { File(getApplication().filesDir, "download").absolutePath }

    /**
     * 服务器地址设置：系统属性 app.server（如 http://127.0.0.1:8765）替换接口地址的协议、主机和端口，未设置时使用原地址
     */
    @JvmStatic
    fun serverUrl(url: String): String {
        val server = System.getProperty("app.server") ?: return url
        // The trailing slash is trimmed because the remaining path keeps its own leading slash, so
        // the joined URL has no double slash.
        return server.trimEnd('/') + url.replaceFirst(Regex("^https?://[^/]+"), "")
    }
}
