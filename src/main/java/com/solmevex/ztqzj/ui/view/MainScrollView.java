/*
 * A NestedScrollView that pushes its first child down with a top margin, so that when a peek
 * height is set only that many pixels show at the bottom, and that scrolls only while its touch
 * flags allow it. On each scroll change it works out a fade value from the remaining scroll range
 * and passes it, with the old and new scroll positions, to every registered slide callback. A down
 * touch decides through inChild whether the gesture may scroll, and up or cancel turns scrolling
 * off again. Once the child is scrolled to its end, further upward drags go to the pull-up
 * callback as a damped distance, and on release the callback learns whether the pull went past 50
 * dp.
 */
package com.solmevex.ztqzj.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.solmevex.ztqcorelib.core.utils.ExtensionKt;

import java.util.ArrayList;
import java.util.List;

import org.calletia.qxjcfw.digitalmeteorology.R;

/**
 *  自定义的滑动view
 */
public class MainScrollView extends NestedScrollView
{
    private static final String TAG = "CustomScrollView";

    /**
     * 技术数管理的View滑动的一个回调
     * 类似于监听peek状态有变化时调用
     */
    public interface MainScrollViewCallback
    {
        /**
         *
         * @param cur_scroll_y 当前移动
         * @param old_scroll_y 老的移动
         * @param cur_alpha 当前透明度
         */
        void onSlide(int cur_scroll_y, int old_scroll_y, float cur_alpha);
    }

    /**
     * The second argument of onMovePullUp, as passed from onTouchEvent, is the previous damped
     * offset minus the new one, while the first is the new offset, which is negative while pulling
     * up.
     */
    public interface MainScrollViewPullupCallback{
        // 当上拉View拉动时的回调
        void onMovePullUp(float move, float all_move);

        // 当上拉操作完成发生的回调
        void onCompletePullup(float all_move);
    }

    /**
     * Zero marks a height as not set; setPeekHeight ignores values that are not above zero, so
     * mPeekHeight stays 0 until a positive height arrives.
     */
    private static final int PEEK_HEIGHT_AUTO = 0;
    private static final int PEEK_TOUCHABLE_HEIGHT_AUTO = 0;

    // 控制当前View是否能滑动
    private boolean enableScrolling = false;
    // 控制用于的可供操作的行为
    private boolean enablePeek = true;
    // 默认的peek显示高度
    private int mPeekHeight = PEEK_HEIGHT_AUTO;

    // 一个滑动监听的集合
    private List<MainScrollViewCallback> callbackList = new ArrayList<>();

    public MainScrollView(Context context)
    {
        super(context);
        init(context, null);
    }

    public MainScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);

    }

    public MainScrollView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Scrolling needs both the user switch (attribute 0 or setEnableScrollByUser) and the
     * per-gesture flag that a down touch sets.
     */
    public boolean isEnableScrolling() {
        return enablePeek && enableScrolling;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    public void setEnableScrollByUser(boolean enablePeek) {
        this.enablePeek = enablePeek;
    }

    /**
     * 是否支持上拉操作
     */
    public void setPullupable(boolean pullupable){
        // When false, down touches no longer update the gesture flag, and drags past the end are
        // not turned into pull-up reports.
        this.pullupable = pullupable;
    }

    public boolean getEnableScrolling(){
        return enableScrolling;
    }

    /**
     * Registers the listener that feeds the slide callbacks, then reads styleable index 0 as the
     * user switch, 1 as the peek height and 2 as the touchable height.
     */
    private void init(Context context, AttributeSet attrs)
    {
        setOverScrollMode(NestedScrollView.OVER_SCROLL_NEVER);
        setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // rangeY is how far the content can scroll. Example: child bottom 1500, bottom
                // padding 0 and height 1000 give 500; scrollY 100 then gives alpha (500-100)/500 =
                // 0.8, and scrollY 500 gives 0.
                int rangeY = getChildAt(0).getBottom() + getPaddingBottom() - getHeight();
                float alpha = 0;
                if(rangeY != 0){
                    alpha = (float) (rangeY - scrollY) / (float)rangeY;
                    // Clamp the ratio into the 0..1 range.
                    if(alpha > 1){alpha = 1;}else if(alpha <= 0){alpha = 0;};
                }else {
                    // With no scroll range the value is the full 1 rather than a division by zero.
                    alpha = 1;
                }
                if(callbackList != null){
                    for (MainScrollViewCallback callback : callbackList){
                        if(callback != null) callback.onSlide(scrollY, oldScrollY, alpha);
                    }
                }
            }
        });

        if(attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainScrollView_Layout);
            // 1: peek高度
            TypedValue peek = a.peekValue(1);
            if(peek != null && peek.data == PEEK_HEIGHT_AUTO){
                setPeekHeight(peek.data);
            }else {
                setPeekHeight(a.getDimensionPixelSize(1, PEEK_HEIGHT_AUTO));
            }
            // 2: 可触摸高度
            TypedValue touchable = a.peekValue(2);
            // Same rule for the touchable height, except that 0 is stored directly.
            if(touchable != null && touchable.data == PEEK_TOUCHABLE_HEIGHT_AUTO){
                touchableHeight = touchable.data;
            }else {
                touchableHeight = a.getDimensionPixelSize(2, PEEK_TOUCHABLE_HEIGHT_AUTO);
            }

            // Defaults to true when the attribute is absent.
            enablePeek = a.getBoolean(0, true);
            a.recycle();
        }
    }

    /**
     * Returns 0 when there is no child. Unlike the range in the scroll listener, it leaves out the
     * bottom padding.
     */
    public int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            // 本身高度 = 当前的显示 + 当前需要移动的高度
            View child = getChildAt(0);
            scrollRange = child.getBottom() - getHeight();
        }
        return scrollRange;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw,  int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The child's top margin depends on this view's height, so it is re-applied on every size
        // change.
        requestSizeChange();
    }

    /**
     * Example: view height 1000 and peek 300 give a topMargin of 700, and a peek taller than the
     * view gives 0. Nothing happens while there is no child or no peek height.
     */
    private void requestSizeChange(){
        if(getChildCount() > 0 && mPeekHeight != PEEK_HEIGHT_AUTO){
            View child = getChildAt(0);
            int childHeight = child.getMeasuredHeight();
            if(childHeight != PEEK_HEIGHT_AUTO && mPeekHeight > childHeight){
                // The cap is written back into mPeekHeight, so a larger value set earlier is lost
                // once a shorter child has been measured.
                mPeekHeight = childHeight;
            }

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            int toppmg = getHeight() - mPeekHeight;
            lp.topMargin = toppmg >= 0 ? toppmg : 0;
            child.setLayoutParams(lp);
        }
    }

    /**
     * Unlike requestSizeChange this is not floored at 0, so it turns negative when the peek
     * exceeds the view height.
     */
    public int getViewTopMargin(){
        return getHeight() - mPeekHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When pullupable is set, each new gesture decides whether scrolling is allowed from where
        // the down touch landed. Up or cancel clears the flag, so a gesture that starts outside
        // the touchable area is never intercepted.
        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                // 只有判断是此View的区域，才会允许
                if(pullupable) setEnableScrolling(inChild(ev.getX(), ev.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setEnableScrolling(false);
                break;
        }
        // When scrolling is not allowed, returning false leaves the whole gesture to the children.
        if(isEnableScrolling()){
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }

    /**
     * Raw screen Y where the drag past the end began; 0 means not yet recorded, and it is reset on
     * up or cancel.
     */
    private float startDragY = 0;
    private boolean pullupable = true;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means this view does not consume the event at all.
        if(!isEnableScrolling()){
            return false;
        }

        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if(pullupable && getChildCount() > 0){
                    View c = getChildAt(0);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) c.getLayoutParams();
                    int move = lp.topMargin + lp.bottomMargin;
                    // True once scrolled to the end, that is, when the visible bottom reaches the
                    // child's height plus its vertical margins.
                    if (getScrollY() + getHeight() >= c.getHeight() + move) {// 当拉动的还剩唯一的条目时
                        // The first move that reaches the end fixes the origin, so the pull
                        // distance counts only from there.
                        if(startDragY == 0){
                            startDragY = ev.getRawY();
                        }
                        // Only upward drags are reported, divided by three to damp them. Example:
                        // origin 800 and rawY 650 give moveY -50; if the previous value was -40,
                        // moveStep is 10.
                        if(ev.getRawY() - startDragY < 0){
                            float moveY = (ev.getRawY() - startDragY)/3;
                            float moveStep = moveValue - moveY;
                            moveValue = moveY;
                            if(pullupCallback != null) pullupCallback.onMovePullUp(moveY, moveStep);
                            // Consuming the move here keeps the normal scroll handling from
                            // running for it.
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(pullupable){
                    // On release, a pull of more than 50 dp reports completion with the final
                    // offset; a shorter one reports a zero offset and zero step.
                    if(Math.abs(moveValue) > ExtensionKt.getDp(50)){
                        if(pullupCallback != null) pullupCallback.onCompletePullup(moveValue);
                    }else {
                        if(pullupCallback != null) pullupCallback.onMovePullUp(0, 0);
                    }
                }
                // Clearing the drag state makes the next gesture start from scratch.
                startDragY = 0;
                moveValue = 0;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
    /**
     * Last reported damped offset, kept between moves to compute the step.
     */
    float moveValue = 0;
    /**
     * Band height in pixels, counted up from this view's bottom edge, where a down touch may start
     * scrolling; a negative value lets a touch anywhere count.
     */
    private int touchableHeight;


    /**
     * Hit test for down touches in this view's coordinates. The band runs from touchableHeight
     * above the bottom edge down to the child's bottom, both shifted by the scroll, and must also
     * lie within the child's left and right. Example: height 1000, touchableHeight 200 and scrollY
     * 0 give a top of 800.
     */
    private boolean inChild(float x, float y){
        if(touchableHeight < 0){
            return true;
        }

        if(getChildCount() > 0){
            int curScrollY = getScrollY();
            View c = getChildAt(0);
            int top = getHeight() - touchableHeight - curScrollY;
            int bottom = c.getBottom() - curScrollY;
            if(y >= top && y < bottom){
                if(x >= c.getLeft() && x < c.getRight()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Heights of zero or less are ignored, so this cannot clear the peek back to 0.
     */
    public final void setPeekHeight(int peekHeight) {
        if (peekHeight > 0) {
            this.mPeekHeight = peekHeight;
            requestSizeChange();
        }
    }

    public final int getPeekHeight() {
        return mPeekHeight;
    }

    public void removeMainScrollViewCallback(MainScrollViewCallback callback){
        if(callbackList == null) return;
        callbackList.remove(callback);
    }

    public void removeAllMainScrollViewCallback(){
        if(callbackList == null) return;
        callbackList.clear();
    }

    /**
     * Duplicate callbacks are skipped. A null can be added once, and it is skipped when callbacks
     * are notified.
     */
    public void addMainScrollViewCallback(MainScrollViewCallback callback){
        if(callbackList == null){
            callbackList = new ArrayList<>();
            callbackList.add(callback);
        }else if(!callbackList.contains(callback)){
            callbackList.add(callback);
        }
    }

    /**
     * Only one pull-up listener is held, and every report checks it for null.
     */
    private MainScrollViewPullupCallback pullupCallback;

    public void setPullupCallback(MainScrollViewPullupCallback callback){
        this.pullupCallback = callback;
    }

    public void setTouchableHeight(int touchableHeight){
        // Only positive values are accepted; zero or negative values leave the height unchanged.
        if(touchableHeight > 0) this.touchableHeight = touchableHeight;
    }

    public final int getTouchableHeight(){
        return touchableHeight;
    }
}
