/*
 * Shows a bottom-anchored popup that plays a list of radar frame bitmaps as a looping slideshow,
 * with a seek bar, a play checkbox, a close button and a zoomable photo view. The playState flow
 * is the single switch: the checkbox and seek-bar touches write to it, and a collector started in
 * init maps each value to play, pause or stop. While playing, a ticker flow advances the seek bar
 * progress every PLAY_INTERVAL_TIME ms, and the progress listener then draws that frame. show must
 * be called with the frames first, since it refills the frame list and resets the view.
 */
package com.solmevex.ztqzj.module.home.v1.ui.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.solmevex.ztqcorelib.core.utils.getNavigationBarHeight
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.model.bean.PlayState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapRadarBinding

class RadarPopupWindow(
    private val activity: Activity,
    private val lifecycleScope: LifecycleCoroutineScope,
) : PopupWindow(activity) {

    companion object {
        /**
         * Milliseconds between frames; the ticker waits this long before each emission.
         */
        const val PLAY_INTERVAL_TIME = 800L
    }

    /**
     * Inflated against the decor view with attachToRoot false, so layout params resolve but the
     * view is not added there; init makes it the popup's content view.
     */
    private val binding =
        PopHomeMapRadarBinding.inflate(
            activity.inflater(),
            activity.window.decorView as ViewGroup,
            false,
        )

    /**
     * 雷达帧列表
     */
    private val imageList = arrayListOf<Bitmap>()

    /**
     * 雷达播放状态
     */
    private val playState = MutableStateFlow(PlayState.STOP)

    /**
     * 播放协程
     */
    private var playJob: Job? = null

    /**
     * 当前缩放比例
     */
    private var currentScale = 1f

    private val seekbarListener = object : SeekBar.OnSeekBarChangeListener {

        // Runs for user drags and for programmatic changes from the ticker and resetView alike, so
        // every progress change redraws the frame.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            updateRadarByIndex(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // A drag pauses only a running player, and onStopTrackingTouch resumes only from
            // PAUSE, so a stopped player stays stopped after the user scrubs.
            if (playState.value == PlayState.PLAYING) {
                playState.value = PlayState.PAUSE
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (playState.value == PlayState.PAUSE) {
                playState.value = PlayState.PLAYING
            }
        }
    }

    init {
        // A MutableStateFlow skips values equal to the current one, so setting PLAYING twice does
        // not restart playback; the initial STOP value runs stop() once at construction.
        playState.onEach {
            when (it) {
                PlayState.PLAYING -> play()
                PlayState.PAUSE -> pause()
                PlayState.STOP -> stop()
            }
        }.launchIn(lifecycleScope)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.seekbar.setOnSeekBarChangeListener(seekbarListener)
        // Unchecking maps to STOP, but stop and pause both only cancel the job, so the current
        // frame is kept either way.
        binding.cbPlay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                playState.value = PlayState.PLAYING
            } else {
                playState.value = PlayState.STOP
            }
        }

        binding.photoView.apply {
            // 设置缩放监听器
            setOnScaleChangeListener { scaleFactor, _, _ ->
                currentScale = scale // 保存当前缩放比例

                setScaleType(ImageView.ScaleType.FIT_CENTER)

            }
        }

        contentView = binding.root
        // Not focusable and not outside-touchable, so touches outside the popup reach the activity
        // and do not dismiss it.
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = false
        setOnDismissListener {
            activity.setWindowAlpha(1.0f)
        }

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 显示在其他 window 上方
        PopupWindowCompat.setWindowLayoutType(this@RadarPopupWindow, 1000)
    }

    /**
     * Also cancels the ticker; the checkbox is left as is until the next show unchecks it in
     * resetView.
     */
    override fun dismiss() {
        super.dismiss()
        stop()
    }

    /**
     * 设置窗口透明度
     */
    private fun Activity.setWindowAlpha(alpha: Float) {
        window?.apply {
            attributes = attributes?.apply {
                this.alpha = alpha
            }
        }
    }

    /**
     * 显示雷达窗口
     */
    fun show(view: View, title: String, imageList: List<Bitmap>) {
        // The frame references are copied into the popup's own list, so later changes to the
        // caller's list do not alter playback.
        this.imageList.clear()
        this.imageList.addAll(imageList)
        resetView()
        binding.tvTitle.text = title
        activity.setWindowAlpha(1.0f)
        showAtLocation(
            view,
            Gravity.BOTTOM,
            0,
            activity.resources.getDimensionPixelSize(R.dimen.home_bottom_menu_height) +
                    activity.getNavigationBarHeight()
        )
    }

    private fun resetView() {
        currentScale = 1f
        val seekBar = binding.seekbar
        // Unchecking fires the checked listener only if the box was checked, which sets STOP.
        binding.cbPlay.isChecked = false
        seekBar.progress = 0
        // For 10 frames the range is 0..9 and the counter starts at "1/10".
        seekBar.max = imageList.size - 1
        updateRadarByIndex(seekBar.progress)
        binding.photoView.apply {
            setScale(currentScale)
        }
    }

    /**
     * 播放雷达
     */
    private fun play() {
        // With no frames, playback is refused: after 500 ms the state is forced back to STOP.
        if (imageList.isEmpty()) {
            lifecycleScope.launch {
                delay(500L)
                playState.value = PlayState.STOP
            }
        } else {
            // 取消已有的任务
            playJob?.cancel()
            // The delay loop runs on IO, while onEach runs in lifecycleScope, so the seek bar is
            // updated on the main thread.
            playJob = flow {
                // 循环
                while (currentCoroutineContext().isActive) {
                    delay(PLAY_INTERVAL_TIME)
                    emit(PLAY_INTERVAL_TIME)
                }
            }.flowOn(Dispatchers.IO)
                .onEach {
                    val totalSize = imageList.size
                    val currentIndex = binding.seekbar.progress.run {
                        // Wraps after the last frame, e.g. with 5 frames progress 4 becomes 0 and
                        // progress 2 becomes 3.
                        if (this >= totalSize - 1) {
                            0
                        } else {
                            this + 1
                        }
                    }
                    binding.seekbar.progress = currentIndex
                }.launchIn(lifecycleScope)
        }
    }

    /**
     * 暂停播放雷达
     */
    private fun pause() {
        // Cancelling and joining happen in a new coroutine, so a following play() may start first;
        // play() cancels any existing job itself.
        lifecycleScope.launch {
            playJob?.cancelAndJoin()
        }
    }

    /**
     * 停止播放雷达
     */
    private fun stop() {
        lifecycleScope.launch {
            playJob?.cancelAndJoin()
        }
    }

    private fun updateRadarByIndex(index: Int) {
        // An out-of-range index leaves the image and counter unchanged.
        val bitmap = imageList.getOrNull(index)
        bitmap?.let {
            binding.photoView.apply {
                this.setImageBitmap(it)
                // The saved zoom is reapplied only when strictly between the view's scale limits,
                // so a scale at either bound is not reapplied.
                if (currentScale > minimumScale && currentScale < maximumScale) {
                    setScale(currentScale)
                }
            }
            binding.tvCount.text = "${index + 1}/${imageList.size}"
        }
    }

    private fun recycle() {
    }
}
