/*
 * Keeps an activity's content view sized to the visible part of the window, shrinking it when
 * something such as the soft keyboard covers the lower part and restoring it afterwards.
 * assistActivity attaches a global layout listener to the first child of android.R.id.content. On
 * each layout pass the listener measures the visible display frame and, only when that height has
 * changed, sets the child's layout height and requests a new layout.
 */
package com.solmevex.ztqzj.ui.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.solmevex.ztqzj.utils.CommonUtils;

public class AndroidBug5497Workaround {

    /**
     * The view whose height is overridden; the activity must already have set its content view, or
     * getChildAt(0) returns null and the constructor fails.
     */
    private View mChildOfContent;
    /**
     * Visible height seen on the last handled pass; it starts at 0, so the first pass always
     * resizes.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * The listener it registers holds the instance, so no reference needs to be kept.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent(activity);
            }
        });
        // Assigned after the listener is added, but the listener only runs on a later layout pass,
        // so it already sees this field; the cast assumes the child sits directly in a
        // FrameLayout.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent(Activity activity) {
        int usableHeightNow = computeUsableHeight(activity);
        if (usableHeightNow != usableHeightPrevious) {
            // Example: a 2000 px root with a visible 100 px navigation bar gives 1900; a 1100 px
            // visible frame gives a difference of 800, above 1900 / 6 = 316, so the height becomes
            // 1100.
            int rootViewHeight = mChildOfContent.getRootView().getHeight() - getNavigationBarHeight(activity);
            int heightDifference = rootViewHeight - usableHeightNow;
            if (heightDifference > (rootViewHeight / 6)) {
                frameLayoutParams.height = rootViewHeight - heightDifference; // Adjust height when keyboard shows
            } else {
                frameLayoutParams.height = rootViewHeight; // Restore when keyboard hides
            }
            mChildOfContent.requestLayout();
            // Storing the height stops the layout pass that requestLayout causes from resizing
            // again when nothing changed.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight(Activity activity) {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top); // Return usable height only
    }

    private int getNavigationBarHeight(Activity activity) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        // Root insets are null while the decor view is detached, and then the bar counts as
        // hidden.
        if (insets != null && insets.isVisible(WindowInsetsCompat.Type.navigationBars())) {
            return CommonUtils.getNavigationBarHeights(activity);
        }
        return 0; // Navigation bar not visible
    }
}
