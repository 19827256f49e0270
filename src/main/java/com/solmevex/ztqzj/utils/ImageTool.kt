/*
 * Turns views into bitmaps, combines bitmaps, and saves or downloads images. Capture works in one
 * of three ways: PixelCopy copies window pixels asynchronously, a view is drawn directly onto a
 * Canvas, or a view's drawing cache is read. The RecyclerView, NestedScrollView and WebView
 * variants force a measure and layout so that content outside the visible area is included. The
 * WebView path scrolls page by page and stitches each capture with the private merge helper, then
 * restores the scroll position. The save and download functions suspend and run on the IO
 * dispatcher; the object itself holds no state between calls.
 */
package com.solmevex.ztqzj.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.core.utils.getScreenWidth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageTool {

    /**
     * 使用 PixelCopy 截取 View 在 Window 中对应区域的图像。
     * @param activity 必须是包含该 View 的 Activity，用于获取 Window
     * @param view 要截图的目标 View
     * @param callback 截图结果回调
     */
    @JvmStatic
    fun getBitmapFromView(activity: Activity?, view: View?, callback: (Bitmap) -> Unit) {
        // 1. 基础校验
        activity ?: return
        // If the activity, view or window is null, the method returns without ever invoking the
        // callback.
        view ?: return
        val window = activity.window ?: return

        // The view must already be laid out, because Bitmap.createBitmap rejects a zero width or
        // height and would throw here.
        val width = view.width
        val height = view.height

        // 2. 创建承载图形的 Bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // 3. 计算 View 在 Window 中的实际位置
        val locationOfViewInWindow = IntArray(2)
        // PixelCopy reads from the window surface, so the source rectangle has to be in window
        // coordinates. A 1080x600 view at window offset (0, 200) gives the rect (0, 200, 1080,
        // 800).
        view.getLocationInWindow(locationOfViewInWindow)

        val rect = Rect().apply {
            left = locationOfViewInWindow[0]
            top = locationOfViewInWindow[1]
            right = left + width
            bottom = top + height
        }

        // 4. 发起像素拷贝请求
        // 注意：PixelCopy 是异步的，结果通过 Listener 回调
        PixelCopy.request(window, rect, bitmap, { copyResult ->
            // 仅在拷贝成功时回调
            if (copyResult == PixelCopy.SUCCESS) {
                // Only SUCCESS delivers the bitmap; any other result code drops it silently. The
                // no-argument Handler binds to the calling thread's Looper, so the caller needs a
                // Looper thread, and the callback arrives on that thread.
                callback(bitmap)
            }
        }, Handler())
    }

    /**
     * 逐项绘制 RecyclerView 的所有 item，拼接成完整长图
     */
    @JvmStatic
    fun getRecyclerViewFullBitmap(rv: RecyclerView): Bitmap? {
        // Returns null without drawing anything when there is no adapter or no items.
        val adapter = rv.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
        val itemCount = adapter.itemCount
        if (itemCount == 0) return null

        val targetWidth = rv.width
        // 还没有宽度时调用，直接返回
        if (targetWidth <= 0) return null

        val bitmaps = mutableListOf<Bitmap>()
        var totalHeight = 0

        try {
            for (i in 0 until itemCount) {
                val type = adapter.getItemViewType(i)
                // Each item gets a fresh ViewHolder that is bound directly, bypassing the list's
                // on-screen views. Off-screen items are therefore rendered too, and every item
                // bitmap stays in memory until the combine step.
                val holder = adapter.createViewHolder(rv, type)

                adapter.onBindViewHolder(holder, i)
                val itemView = holder.itemView

                // 宽度固定为列表宽度，高度不限制，按内容测量
                val widthSpec = View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // An exact width with an unbounded height lets each item take its full content
                // height. The layout call is needed so the view has bounds before draw.
                itemView.measure(widthSpec, heightSpec)
                itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)

                // Items that measure to zero in either dimension are skipped and add nothing to
                // totalHeight.
                if (itemView.measuredWidth > 0 && itemView.measuredHeight > 0) {
                    val itemBitmap = Bitmap.createBitmap(itemView.measuredWidth, itemView.measuredHeight, Bitmap.Config.ARGB_8888)
                    itemView.draw(Canvas(itemBitmap))
                    bitmaps.add(itemBitmap)
                    totalHeight += itemBitmap.height
                }
            }

            // With kept items of 200, 0 and 350 pixels, the result is the list width by 550, and
            // the middle item is absent. If every item was skipped, totalHeight is 0, createBitmap
            // throws, and the catch returns null.
            val combinedBitmap = Bitmap.createBitmap(targetWidth, totalHeight, Bitmap.Config.ARGB_8888)
            val combinedCanvas = Canvas(combinedBitmap)
            var currentHeight = 0

            bitmaps.forEach { bitmap ->
                combinedCanvas.drawBitmap(bitmap, 0f, currentHeight.toFloat(), null)
                currentHeight += bitmap.height
                // 拼接完立即回收，降低 Native 内存压力
                bitmap.recycle()
            }

            return combinedBitmap
        } catch (e: Exception) {
            // On any Exception, the item bitmaps created so far are recycled and null is returned.
            e.printStackTrace()
            // 异常时回收已生成的 item 图
            bitmaps.forEach { it.recycle() }
            return null
        }
    }

    /**
     * 将 View 绘制为 Bitmap
     */
    fun viewToBitmap(view: View): Bitmap? = with(view) {
        // Draws the view at its current size without remeasuring, so content outside its bounds is
        // not captured. A zero-sized view, or a failure while allocating or drawing, returns null.
        if (width > 0 && height > 0) {
            try {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                draw(Canvas(bitmap))
                return bitmap
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Both images are scaled to targetWidth keeping their aspect ratio and drawn from the
     * top-left, with bitmap2 painted over bitmap1. The canvas is not filled, so uncovered rows
     * stay transparent. For example, 100x50 and 400x300 at width 200 give heights 100 and 150 and
     * a 200x150 result.
     */
    fun overlapBitmap(bitmap1: Bitmap, bitmap2: Bitmap, targetWidth: Int): Bitmap {
        // 计算图片原始比例，得到等比例缩放后的宽高
        val height1 = ((bitmap1.height * targetWidth).toFloat() / bitmap1.width.toFloat()).toInt()
        val height2 = ((bitmap2.height * targetWidth).toFloat() / bitmap2.width.toFloat()).toInt()

        val resultHeight = Math.max(height1, height2)
        val result = Bitmap.createBitmap(targetWidth, resultHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        // 绘制第一张图
        val rect0 = Rect(0, 0, bitmap1.width, bitmap1.height)
        val rect1 = Rect(0, 0, targetWidth, height1)
        canvas.drawBitmap(bitmap1, rect0, rect1, null)

        // 绘制第二张图，与第一张图上下交叠绘制
        rect0.set(0, 0, bitmap2.width, bitmap2.height)
        rect1.set(0, 0, targetWidth, height2)
        canvas.drawBitmap(bitmap2, rect0, rect1, null)

        return result
    }

    /**
     * 图片上下/左右拼接
     */
    enum class SpliceDirection { BOTTOM, RIGHT }
    fun spliceBitmap(bitmap1: Bitmap, bitmap2: Bitmap, direct: SpliceDirection = SpliceDirection.BOTTOM): Bitmap {
        return when (direct) {
            SpliceDirection.BOTTOM -> {
                // Both images are scaled to the wider width, which enlarges the narrower one.
                // 100x50 above 200x100 gives width 200, heights 100 and 100, and a 200x200 result.
                val mWidth = Math.max(bitmap1.width, bitmap2.width)
                // 计算图片原始比例，得到等比例缩放后的宽高
                val height1 = ((bitmap1.height * mWidth).toFloat() / bitmap1.width.toFloat()).toInt()
                val height2 = ((bitmap2.height * mWidth).toFloat() / bitmap2.width.toFloat()).toInt()

                val result = Bitmap.createBitmap(mWidth, height1 + height2, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(result)
                // The white fill shows through any transparent source pixels and any row lost to
                // truncation.
                canvas.drawColor(Color.WHITE)
                // 绘制第一张图
                val rect0 = Rect(0, 0, bitmap1.width, bitmap1.height)
                val rect1 = Rect(0, 0, mWidth, height1)
                canvas.drawBitmap(bitmap1, rect0, rect1, null)
                // 绘制第二张图，向下偏移
                rect0.set(0, 0, bitmap2.width, bitmap2.height)
                // The second image starts exactly where the first ends, at y = height1.
                rect1.set(0, height1, mWidth, height1 + height2)
                canvas.drawBitmap(bitmap2, rect0, rect1, null)

                result
            }

            SpliceDirection.RIGHT -> {
                // Mirrors BOTTOM on the other axis by scaling both images to the taller height.
                // 100x50 beside 60x100 gives height 100, widths 200 and 60, and a 260x100 result.
                val targetHeight = Math.max(bitmap1.height, bitmap2.height)
                // 计算图片原始比例，得到等比例缩放后的宽高
                val width1 = ((bitmap1.width * targetHeight).toFloat() / bitmap1.height.toFloat()).toInt()
                val width2 = ((bitmap2.width * targetHeight).toFloat() / bitmap2.height.toFloat()).toInt()

                val result = Bitmap.createBitmap(width1 + width2, targetHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(result)
                canvas.drawColor(Color.WHITE)
                // 绘制第一张图
                val rect0 = Rect(0, 0, bitmap1.width, bitmap1.height)
                val rect1 = Rect(0, 0, width1, targetHeight)
                canvas.drawBitmap(bitmap1, rect0, rect1, null)
                // 绘制第二张图，向右偏移
                rect0.set(0, 0, bitmap2.width, bitmap2.height)
                rect1.set(width1, 0, width1 + width2, targetHeight)
                canvas.drawBitmap(bitmap2, rect0, rect1, null)

                result
            }
        }
    }

    // 截取 NestedScrollView 的完整内容
    fun getFullScrollView(scrollView: NestedScrollView): Bitmap? {
        // Get the child view
        val child = scrollView.getChildAt(0) ?: return null

        // Measure the child view with unlimited height
        val widthSpec = View.MeasureSpec.makeMeasureSpec(scrollView.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // The child is remeasured to the scroll view's width with unlimited height, so the whole
        // content height is captured, not just the visible part.
        child.measure(widthSpec, heightSpec)

        // Layout the child view
        child.layout(child.x.toInt(), child.y.toInt(), child.x.toInt() + child.measuredWidth, child.y.toInt() + child.measuredHeight)

        // Create a bitmap with the child view dimensions
        val width = scrollView.width
        // The bitmap spans the scroll view width by the full content height, so long content needs
        // a large allocation.
        val height = child.measuredHeight
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Draw the child view onto the bitmap
            val canvas = Canvas(bitmap)
            child.draw(canvas)
        } catch (e: OutOfMemoryError) {
            // An OutOfMemoryError during allocation is swallowed and leaves bitmap null.
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * WebView快照，方式1
     */
    fun screenshotWebView(webView: WebView): Bitmap {
        // With both specs UNSPECIFIED, the output size is whatever size the WebView prefers, not
        // its on-screen size.
        webView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        webView.isDrawingCacheEnabled = true
        webView.buildDrawingCache()
        val captureWidth = webView.measuredWidth
        val captureHeight = webView.measuredHeight
        val bitmap = Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val top_height = bitmap.height //bitmap的高度
        canvas.drawBitmap(bitmap, 0f, top_height.toFloat(), paint)
        // The WebView paints itself through this canvas into the new bitmap, which is the returned
        // image.
        webView.draw(canvas)
        return bitmap
    }

    /**
     * bitmap过大会提示bitmap size exceeds VM budget
     * WebView快照，方式2
     */
    @JvmStatic
    fun getWebViewBitmap(context: Context, view: WebView?): Bitmap? {
        // Scroll position, scrollbar and drawing cache are changed during capture and reset before
        // returning.
        if (view == null) return null
        val offset = view.scrollY
        //设置 WebView 滚动的位置
        view.scrollTo(0, 0)
        view.buildDrawingCache(true)
        view.isDrawingCacheEnabled = true
        view.isVerticalScrollBarEnabled = false
        var viewBitmap = getViewBitmapWithoutBottom(view)
        val height = view.height // WebView 可见高度
        // The content height is multiplied by the current zoom scale so it can be compared with
        // the view height in pixels.
        val contentHeight = (view.contentHeight * view.scale).toInt()
        if (contentHeight > height) {
            // The merged canvas width is the screen width, not the WebView width.
            val screenWidth = context.getScreenWidth() //这里有使用工具类，也可以根据需要使用webView.getWidth()
            var capturedHeight = height //统计已经截取过的高度
            // Each pass scrolls by one padding-free page, or by the remainder on the last pass,
            // and appends that page. Take height 1000, no padding and content 2500. The first
            // capture covers 0 to 1000. Pass one scrolls 1000, reaches 2000 captured, and draws
            // the new page at y = 1000. Pass two has 500 left, so it scrolls to scrollY 1500,
            // reaches 2500, and draws the full view at y = 1500.
            do {
                val offsetHeight = contentHeight - capturedHeight //剩下的内容高度
                // 截取当前视图下方即将滚出不可见区域的内容高度
                val bottomHeight = height - view.paddingTop - view.paddingBottom //除去 padding 的区域
                val bottomBitmap: Bitmap?
                if (offsetHeight <= bottomHeight) {
                    //如果剩下的内容高度不足一屏幕，则直接滚动到最下方截图即可
                    view.scrollBy(0, offsetHeight)
                    capturedHeight += offsetHeight
                    // The last page keeps its bottom padding because nothing is appended below it.
                    bottomBitmap = getViewBitmap(view)
                } else {
                    //如果剩下的内容高度超过一屏幕，则截取当前屏幕后继续滚动
                    view.scrollBy(0, bottomHeight)
                    capturedHeight += bottomHeight
                    //此时应该去除Padding，否则拼在一起会有分割现象
                    bottomBitmap = getViewBitmapWithoutBottom(view)
                }
                //将已经截取的图片与现在的图片拼接
                viewBitmap = mergeBitmap(capturedHeight, screenWidth, bottomBitmap, 0f, view.scrollY.toFloat(), viewBitmap, 0f, 0f)
            } while (capturedHeight < contentHeight)
        }
        //scroll back to the previous scrollY
        view.scrollTo(0, offset)
        // The drawing cache ends disabled and destroyed whatever its state was on entry.
        view.isVerticalScrollBarEnabled = true
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return viewBitmap
    }

    /**
     * Forces the view's current size through measure and layout, then copies the drawing cache
     * minus the bottom-padding rows so stitched pages join without a gap. A 1000-tall view with 40
     * bottom padding yields a 960-tall bitmap.
     */
    private fun getViewBitmapWithoutBottom(v: View?): Bitmap? {
        if (v == null) {
            return null
        }
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        v.measure(
            View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY)
        )
        //开始布局
        v.layout(v.x.toInt(), v.y.toInt(), v.x.toInt() + v.measuredWidth, v.y.toInt() + v.measuredHeight)
        //注意此处高度需要减去一个padding
        val bitmap = Bitmap.createBitmap(v.drawingCache, 0, 0, v.measuredWidth, v.measuredHeight - v.paddingBottom)
        v.isDrawingCacheEnabled = false
        v.destroyDrawingCache()
        return bitmap
    }

    /**
     * Same steps as the helper above, but keeps the full measured height including bottom padding.
     */
    fun getViewBitmap(v: View?): Bitmap? {
        if (v == null) {
            return null
        }
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        v.measure(
            View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY)
        )
        //开始布局
        v.layout(v.x.toInt(), v.y.toInt(), v.x.toInt() + v.measuredWidth, v.y.toInt() + v.measuredHeight)
        val bitmap = Bitmap.createBitmap(v.drawingCache, 0, 0, v.measuredWidth, v.measuredHeight)
        v.isDrawingCacheEnabled = false
        v.destroyDrawingCache()
        return bitmap
    }

    //合并图片
    private fun mergeBitmap(newImageH: Int, newImageW: Int, background: Bitmap?, backX: Float, backY: Float, foreground: Bitmap?, foreX: Float, foreY: Float): Bitmap? {
        var newBitmap: Bitmap? = null
        if (background != null && foreground != null) {
            // RGB_565 has no alpha channel and fewer colour bits, so merged captures lose
            // transparency and some colour precision.
            newBitmap = Bitmap.createBitmap(newImageW, newImageH, Bitmap.Config.RGB_565)
            val cv = Canvas(newBitmap)
            // Background is drawn first and foreground second, so the foreground wins wherever
            // they overlap.
            cv.drawBitmap(background, backX, backY, null)
            cv.drawBitmap(foreground, foreX, foreY, null)
            cv.save()
            cv.restore()
        }
        return newBitmap
    }

    /**
     * 保存图片到系统相册的 Pictures 下的应用目录。
     * 使用 MediaStore API，相册中可找到。
     *
     * @return 保存成功返回图片的 Uri；保存失败返回 null。
     */
    suspend fun Bitmap.saveImageToGallery(): Uri? = withContext(Dispatchers.IO) {
        // Declared as a member extension, so it is callable only where ImageTool is an implicit
        // receiver. The file name uses the current time in milliseconds.
        val fileName = "saveImageToGallery_" + System.currentTimeMillis() + ".jpg"
        val contentValues = ContentValues()
        // RELATIVE_PATH and IS_PENDING are MediaStore columns from API 29. While IS_PENDING is 1,
        // the entry stays hidden from other apps.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        // 保存到 Pictures/应用目录
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/org.calletia.qxjcfw.digitalmeteorology")

        // 标记文件处于写入状态
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

        val contentResolver = getApplication().contentResolver
        // If the insert fails, null is returned before any data is written.
        val imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return@withContext null

        try {
            // 写入图片数据流
            contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                this@saveImageToGallery.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                // JPEG at quality 90 drops any alpha channel, and the receiver bitmap must not be
                // recycled before compress runs.
                outputStream.flush()
            }

            // 更新状态，取消写入标记
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            // Clearing the values first means this update changes only IS_PENDING, which publishes
            // the finished image.
            contentResolver.update(imageUri, contentValues, null, null)
            return@withContext imageUri

        } catch (e: Exception) { // 写入失败时，删除这个 pending URI，避免留下空记录
            // Deleting the pending row prevents a failed write from leaving an empty entry; the
            // exception itself is discarded.
            contentResolver.delete(imageUri, null, null)
            return@withContext null
        }
    }

    suspend fun downloadBitmap(url: String?): Bitmap? {
        // A null or empty URL returns null without starting Glide or switching dispatchers.
        if (url.isNullOrEmpty()) {
            return null
        }
        return withContext(Dispatchers.IO) {
            // submit().get() blocks until Glide finishes, which is why this runs on
            // Dispatchers.IO. The application context keeps the request independent of any
            // Activity lifecycle, and DATA caches the downloaded source bytes on disk.
            try {
                // 阻塞调用，会在后台线程执行
                Glide.with(getApplication())
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .encodeFormat(Bitmap.CompressFormat.PNG)
                    .encodeQuality(100)
                    .submit()
                    .get()    // 阻塞获取 Bitmap
            } catch (e: Exception) {
                // Any load or decode failure is reported only as null.
                null
            }
        }
    }
}
