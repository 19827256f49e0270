/*
 * Shows a draggable floating view on top of an activity's decor view, keeps one per activity, and
 * stores its position as JSON in DataStore. updateAIHelper either repositions a cached view or
 * inflates a new one through initView and attaches it. Touches go through a GestureDetector that
 * moves the view and clamps its y. On release, startReleaseAnimation slides the view to the nearer
 * horizontal edge and then saves the position. One lazily loaded position object is shared by
 * every activity's view and changed in place, so a later view starts where the last one was left.
 * removeAIHelper saves the position, detaches the view and drops its cache entry.
 */
package com.solmevex.ztqzj.module.home.v2.ui.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqcorelib.core.utils.application
import com.solmevex.ztqcorelib.core.utils.dataStore
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.screenHeight
import com.solmevex.ztqcorelib.core.utils.screenWidth
import com.solmevex.ztqzj.utils.CommonUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutAiHelperBinding
import java.lang.ref.WeakReference
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object AIHelperUtils {
    /**
     * Preferences key under which the position object is stored as a JSON string.
     */
    private const val KEY_AI_HELPER_POSITION_CACHE = "key_ai_helper_position_cache"

    //用于保存对应activity的AI小助手view
    private val viewAIHelper = LinkedHashMap<String, WeakReference<View>>()

    /**
     * Loaded once, on first access, by blocking the calling thread. After that, drags and releases
     * change this one instance in memory.
     */
    private val position by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        getPositionFromCache()
    }

    /**
     * 从缓存读取位置信息，读取失败或没有缓存时使用默认位置
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getPositionFromCache(): AIHelperPositionBean{
        // runBlocking waits for the first DataStore emission. A missing key passes null to Gson,
        // and fromJson returns null for that, so the default below is used. Its x of -1f means no
        // x has been saved yet, and initView resolves it after layout.
        return runBlocking {
            val key = stringPreferencesKey(KEY_AI_HELPER_POSITION_CACHE)
            SettingUtils.application.dataStore.data.map { preferences ->
                Gson().fromJson<AIHelperPositionBean?>(
                    preferences[key],
                    typeOf<AIHelperPositionBean>().javaType
                )
            }.catch {
                // Read or parse errors are logged and emitted as null, so a bad cache falls back
                // to the default instead of throwing.
                it.printStackTrace()
                emit(null)
            }.first()
        } ?: AIHelperPositionBean(-1f, 200.dp, false)
    }


    /**
     * 保存ai小助手位置信息
     */
    @JvmStatic fun saveVoiceHelperPosition(view: View) {
        // x is snapped through getReleasedX, so a view that was removed mid-drag is stored at an
        // edge.
        position.x = getReleasedX(view, view.x)
        position.y = view.y
        // Blocks until the save call returns, so the position is written before the caller
        // continues.
        runBlocking {
            SettingUtils.save(KEY_AI_HELPER_POSITION_CACHE, position)
        }
    }

    /**
     * 用于显示Ai小助手
     * 1、如果有，则拿出来更新位置，没有的话，就初始化。
     * 2、添加View到根布局上
     */
    @JvmStatic fun updateAIHelper(activity: Activity, click: () -> Unit){
        // Looked up by the activity's toString. If the weak reference has been cleared, the result
        // is null and a new view is inflated.
        val existView = getViewFromCache(activity)
        if (existView != null) {
            updateUi(existView)
        }else{
            val view = initView(activity, click)
            val decorView = getDecorView(activity)
            // If the decor view is not a ViewGroup, nothing is added or cached, and the next call
            // inflates again.
            if (decorView != null) {
                decorView.addView(view.first, view.second)
                saveViewToCache(activity, view.first)
            }
        }
    }

    private fun getDecorView(activity: Activity?): ViewGroup? {
        return activity?.window?.decorView as? ViewGroup
    }

    private fun saveViewToCache(activity: Activity?, view: View) {
        // A WeakReference is stored so this map does not hold the view in memory.
        activity?.let { viewAIHelper.put(it.toString(), WeakReference(view)) }
    }

    private fun initView(activity: Activity, click: () -> Unit): Pair<View, FrameLayout.LayoutParams>{

        // Wrap-content params. Placement is done later through x and y, not through margins.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val binding = LayoutAiHelperBinding.inflate(application.inflater()).apply {
            root.apply {
                // Kept invisible until the posted block runs after layout, when width is known.
                // For example, with screenWidth 1080, width 200, x -1f and right side, x becomes
                // 880.
                visibility = View.INVISIBLE
                post {
                    //没有缓存过位置时，根据靠边方向设置默认位置
                    if (position.x == -1f) {
                        position.x = if (position.isFloatLeft) 0f else (application.screenWidth - width).toFloat()
                    }
                    x = position.x
                    y = position.y

                    // 取消隐藏
                    visibility = View.VISIBLE
                }
            }
        }

        // Drag state shared by the two closures below. Each inflated view gets its own copy.
        var isReleased = true
        var deltaX = 0f
        var deltaY = 0f

        //是否靠边 去显示由悬浮球位置决定的图片
        binding.image.apply{
            // The starting image depends on the side saved in position.
            if (position.isFloatLeft) {
                setImageResource(R.mipmap.img_ai_helper_avatar_left)
                scaleType = ImageView.ScaleType.FIT_START
            } else {
                setImageResource(R.mipmap.img_ai_helper_avatar_right)
                scaleType = ImageView.ScaleType.FIT_END
            }
        }

        val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                //更新按下的位置数据
                deltaX = e.rawX
                deltaY = e.rawY
                return true
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // On the first scroll after a release, the image switches to the centred one.
                // Later scrolls skip this step until the next up or cancel sets isReleased again.
                if (isReleased){
                    binding.image.apply {
                        setImageResource(R.mipmap.img_ai_helper_avatar_center)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                }
                isReleased = false
                e1?.let {
                    // dx and dy are measured from the previous event, because the baseline is
                    // moved at the end of this block. For example, a baseline rawY of 500, an e2
                    // rawY of 530 and a y of 400 give tempY 430, then it is clamped.
                    val dx = e2.rawX - deltaX
                    val dy = e2.rawY - deltaY

                    //设置边界
                    val topBottomLine = binding.root.application.screenHeight +
                            CommonUtils.getStatusBarHeight(binding.root.context)
                    // y is clamped between 20.dp and the screen height plus status bar height
                    // minus the view height.
                    val tempY = (binding.root.y + dy.toInt()).coerceIn(
                        20.dp,
                        (topBottomLine - binding.root.height).toFloat()
                    )

                    // x is not clamped here. The release animation brings it back to an edge. dx
                    // is truncated toward zero by toInt.
                    binding.root.x += dx.toInt()
                    binding.root.y = tempY

                    deltaX = e2.rawX
                    deltaY = e2.rawY
                }
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap calls the click callback. The super call returns false, so the detector
                // does not mark the up event as handled.
                click()
                return super.onSingleTapUp(e)
            }
        })

        // Up or cancel events that the detector does not mark as handled reset isReleased and
        // start the snap. Every event is consumed by returning true.
        binding.root.setOnTouchListener { _, event ->
            if (!detector.onTouchEvent(event)) {
                // 检测到抬起或取消点击事件
                when (event.actionMasked) {
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        isReleased = true
                        //释放后需要边界处理, 并且更新
                        startReleaseAnimation(binding)
                    }
                }
            }
            true
        }

        return binding.root to layoutParams
    }

    /**
     * 带动画的移动到边界方法
     */
    private fun startReleaseAnimation(binding: LayoutAiHelperBinding){
        with(binding.root) {
            val parentWidth = this@AIHelperUtils.application.screenWidth
            val startX = this.x
            // The view's centre decides the side. For example, with width 1080, a view width of
            // 200 and x 300, the centre is 400, which is below 540, so it snaps left to 0.
            val endX = if (this.x + this.width / 2f < parentWidth / 2f) {
                //先标记好是否在左侧
                position.isFloatLeft = true
                binding.image.apply {
                    setImageResource(R.mipmap.img_ai_helper_avatar_left)
                    scaleType = ImageView.ScaleType.FIT_START
                }
                0f
            } else {
                //先标记好是否在左侧
                position.isFloatLeft = false
                binding.image.apply {
                    setImageResource(R.mipmap.img_ai_helper_avatar_right)
                    scaleType = ImageView.ScaleType.FIT_END
                }
                (parentWidth - this.width).toFloat()
            }
            // 创建 ValueAnimator，值从 startX 到 endX
            ValueAnimator.ofFloat(startX,endX).apply {
                // The slide lasts 200 ms, and each frame writes the animated value into x.
                duration = 200
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    binding.root.x = value
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // At the end, x equals endX, which is on an edge, so getReleasedX leaves it
                    // unchanged when saving. A cancelled animation saves nothing.
                    override fun onAnimationEnd(animation: Animator) {
                        //保存数据
                        saveVoiceHelperPosition(this@with)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }
        }
    }

    /**
     * 用于隐藏Ai小助手
     * 1、获取缓存View
     * 2、保存view的各个位置信息。
     * 3、从根布局移除
     * 4、清空缓存View
     */
    @JvmStatic fun removeAIHelper(activity: Activity){
        // Only an attached view is saved and detached. The cache entry is dropped in every case.
        val view = getViewFromCache(activity)
        if (view != null) {
            if (view.isAttachedToWindow) {
                saveVoiceHelperPosition(view)
                // 如果已经添加了，则移除
                getDecorView(activity)?.removeView(view)
            }
        }
        removeViewByActivityFromCache(activity)
    }

    private fun getViewFromCache(activity: Activity?): View?{
        return activity?.let { viewAIHelper[it.toString()]?.get() }
    }

    private fun updateUi(existView: View){
        // bind returns null when existView is not a root of this layout, and then nothing is
        // updated.
        val binding = DataBindingUtil.bind<LayoutAiHelperBinding>(existView)
        if (binding != null) {
            //缓存的位置需要做归边处理
            binding.root.x = getReleasedX(existView, position.x)
            binding.root.y = position.y
            binding.image.apply {
                if (position.isFloatLeft) {
                    setImageResource(R.mipmap.img_ai_helper_avatar_left)
                    scaleType = ImageView.ScaleType.FIT_START
                } else {
                    setImageResource(R.mipmap.img_ai_helper_avatar_right)
                    scaleType = ImageView.ScaleType.FIT_END
                }
            }
        }
    }

    /**
     * Values strictly between 0 and screenWidth minus width are moved to the saved side. Edge
     * values, values outside that range and -1f are returned unchanged. For example, with 1080,
     * width 200, x 500 and right side, the result is 880.
     */
    private fun getReleasedX(view: View, value: Float): Float{
        // 获取屏幕宽度
        val screenWidth = application.screenWidth
        var tempX = value
        if (tempX > 0 && tempX < screenWidth - view.width) {
            //归边
            tempX = if (position.isFloatLeft) 0f else (screenWidth - view.width).toFloat()
        }
        return tempX
    }
    private fun getReleasedY(view: View, value: Float): Float{
        val screenHeight = application.screenHeight
        //设置边界
        return value.coerceIn(20.dp + view.height, (screenHeight - view.height).toFloat())
    }

    /**
     * 从Cache中释放掉Activity
     */
    private fun removeViewByActivityFromCache(activity: Activity?){
        // Removes the entry and clears its weak reference. This does not detach the view itself.
        activity?.let {
            val view = viewAIHelper.remove(activity.toString())
            view?.clear()
        }
    }
}
