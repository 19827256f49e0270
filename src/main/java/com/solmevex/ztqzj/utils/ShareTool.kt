/*
 * Shares content through the system chooser. A bitmap is first written as a full-quality JPEG into
 * the app cache, while an existing file is shared as it is. Either way, the file is exposed
 * through a FileProvider content URI, with read permission granted to the receiving app.
 */
package com.solmevex.ztqzj.utils

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.solmevex.ztqcorelib.core.utils.getApplication
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId

@Suppress("MemberVisibilityCanBePrivate")
object ShareTool {
    /**
     * 分享图片
     */
    fun Bitmap.share() {
        // When no application context is available, nothing is written or shared.
        getApplication()?.let { context ->
            val timestamp = LocalDateTime.now()
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
            // The millisecond timestamp keeps file names distinct between shares, and nothing here
            // deletes these cache files.
            val imageFile = File(context.cacheDir, "share_temp_image_$timestamp.jpg")

            imageFile.outputStream().use { fileOutputStream ->
                compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }

            // The file must lie under a path configured for this provider authority, or
            // getUriForFile throws IllegalArgumentException.
            val uri: Uri = FileProvider.getUriForFile(
                context,
                "org.calletia.qxjcfw.digitalmeteorology.provider",
                imageFile
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooserIntent = Intent.createChooser(shareIntent, "分享图片")
            // This flag is needed because the chooser is started from the application context
            // rather than an activity.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(chooserIntent)
        }
    }

    /**
     * 分享文件
     */
    fun File.share(mimeType: String) {
        // A missing file is ignored silently.
        if (!exists()) {
            return
        }

        val context = getApplication()
        val uri = FileProvider.getUriForFile(context, "org.calletia.qxjcfw.digitalmeteorology.provider", this)

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = mimeType
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(
            Intent.createChooser(intent, "分享文件").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }
}
