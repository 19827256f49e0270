/*
 * Holds shared constants; prepending the prefix to an assets-relative path gives its file URI.
 */
package com.solmevex.ztqcorelib.core.data.constants

object CoreConstants {

    /**
     * assets 文件协议头
     */
    const val URI_ASSETS_PATH = "file:///android_asset/"
}
