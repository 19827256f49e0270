/*
 * Supplies Glide with image bytes for models that hold a "zjimage:" path. loadData takes the path
 * from the model string and downloads it through MapRepository on an IO coroutine. It then hands
 * the bytes to Glide's callback as a ByteBuffer. The repository is fetched from the Hilt entry
 * point on first use.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqzj.module.home.v1.data.di.HomeEntryPoint
import com.solmevex.ztqzj.module.home.v1.data.repository.MapRepository
import dagger.hilt.android.EntryPointAccessors
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class CustomDataFetcher(private val model: String) : DataFetcher<ByteBuffer> {
    // 创建一个新的 CoroutineScope
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 将 repository 定义为 lazy
    private val repository: MapRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EntryPointAccessors.fromApplication(
            getApplication(), HomeEntryPoint::class.java
        ).getMapRepository()
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        // Takes the text after "zjimage:", e.g. "zjimage:a/b.png" gives "a/b.png". Without that
        // prefix there is no second part, so the load fails.
        val imagePath = model.split("zjimage:").getOrNull(1)
        if (!imagePath.isNullOrEmpty()) {
            // The download runs on serviceScope's IO dispatcher, so loadData returns at once and
            // the callback fires later on that worker thread.
            serviceScope.launch {
                val responseBody = repository.downloadFile(imagePath)
                if (responseBody != null) {
                    // ByteBuffer.wrap uses the byte array as is, with position 0 and limit at the
                    // array's length.
                    val byteBuffer = ByteBuffer.wrap(responseBody.bytes())
                    callback.onDataReady(byteBuffer)
                } else {
                    callback.onLoadFailed(Exception("No data for image: $imagePath"))
                }
            }
        } else {
            // This branch is reached when the prefix is missing or nothing follows it, as in
            // "zjimage:". The failure is reported at once on the calling thread.
            callback.onLoadFailed(IllegalArgumentException("Unsupported model: $model"))
        }
    }

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun cancel() {
        // Cancel any ongoing requests if needed
    }

    override fun cleanup() {
        // Clean up resources if needed
    }
}
