/*
 * A zero-size, undrawn placeholder that swaps itself in its parent for either a layout inflated
 * from mLayoutResource or the root view of a supplied ViewDataBinding. The first call to inflate,
 * or to setVisibility with VISIBLE or INVISIBLE, performs the swap. After that, visibility calls
 * go to the inflated view through a weak reference. The replacement takes the stub's index and
 * layout params, receives mInflatedId if one is set, triggers the inflate listener and, for a
 * binding, runs its pending bindings. setVisibilityAsync splits the work: it builds the view now
 * and returns a Runnable that swaps it in later.
 */
package com.solmevex.ztqzj.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RemoteViews;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.WeakReference;

import org.calletia.qxjcfw.digitalmeteorology.R;

/**
 * 为 DataBinding 设计的 View.
 */
@RemoteViews.RemoteView
public final class ViewStubDataBinding extends View {

    /**
     * 0 means no layout, and inflate then needs a data binding instead.
     */
    private int mLayoutResource = 0;
    /**
     * -1 leaves the inflated view's own id unchanged.
     */
    private int mInflatedId;

    /**
     * Held weakly, so the stub does not keep the inflated view alive. Once this is set,
     * setVisibility forwards calls instead of inflating.
     */
    private WeakReference<View> mInflatedViewRef;
    private OnInflateListener mInflateListener;
    private LayoutInflater mInflater;

    private ViewDataBinding mDataBinding;

    public ViewStubDataBinding(Context context) {
        this(context, 0);
    }

    public ViewStubDataBinding(Context context, int layoutResource) {
        this(context, (AttributeSet)null);
        this.mLayoutResource = layoutResource;
    }

    public ViewStubDataBinding(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewStubDataBinding(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Every constructor ends here. Attributes 0, 1 and 2 become the stub's id, the inflated id and
     * the layout. Visibility 8 is GONE, and because no inflated reference exists yet, the override
     * below only passes it on to View.
     */
    public ViewStubDataBinding(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewStubDataBinding, defStyleAttr, defStyleRes);
        // The call exists only from Android 10 (API 29), so older versions skip storing attribute
        // data for inspection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAttributeDataForStyleable(context, R.styleable.ViewStubDataBinding, attrs, a, defStyleAttr, defStyleRes);
        }
        // 0: id, 1: inflatedId, 2: layout
        this.mInflatedId = a.getResourceId(1, -1);
        this.mLayoutResource = a.getResourceId(2, 0);
        this.setId(a.getResourceId(0, -1));
        a.recycle();
        this.setVisibility(8);
        this.setWillNotDraw(true);
    }

    public int getInflatedId() {
        return this.mInflatedId;
    }

    public void setInflatedId(int inflatedId) {
        this.mInflatedId = inflatedId;
    }

    /**
     * Only stores the id; the returned Runnable is always null.
     */
    public Runnable setInflatedIdAsync(int inflatedId) {
        this.mInflatedId = inflatedId;
        return null;
    }

    public int getLayoutResource() {
        return this.mLayoutResource;
    }

    public void setLayoutResource(int layoutResource) {
        this.mLayoutResource = layoutResource;
    }

    public Runnable setLayoutResourceAsync(int layoutResource) {
        this.mLayoutResource = layoutResource;
        return null;
    }

    public void setDataBinding(ViewDataBinding dataBinding) {
        this.mDataBinding = dataBinding;
    }

    public void setLayoutInflater(LayoutInflater inflater) {
        this.mInflater = inflater;
    }

    public LayoutInflater getLayoutInflater() {
        return this.mInflater;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures 0 by 0, and the empty draw overrides paint nothing, so the stub takes up
        // no room.
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public void setVisibility(int visibility) {
        // After inflation the stub has left its parent, so visibility goes to the inflated view.
        // If that view has already been garbage-collected, an IllegalStateException is thrown.
        if (this.mInflatedViewRef != null) {
            View view = this.mInflatedViewRef.get();
            if (view != null) {
                view.setVisibility(visibility);
            } else {
                throw new IllegalStateException("setVisibility called on un-referenced view");
            }
        } else {
            super.setVisibility(visibility);
            // 0 is VISIBLE and 4 is INVISIBLE, and either one inflates; GONE only hides the stub.
            if (visibility == 0 || visibility == 4) {
                this.inflate();
            }

        }
    }

    public Runnable setVisibilityAsync(int visibility) {
        // Builds the view now but leaves the stub in place until the returned Runnable runs. This
        // path sets no weak reference, calls no listener and runs no bindings. It returns null for
        // GONE.
        if (visibility == 0 || visibility == 4) {
            ViewGroup parent = (ViewGroup)this.getParent();
            View view = this.inflateViewNoAdd(parent);
            return new ViewReplaceRunnable(view);
        } else {
            return null;
        }
    }

    private View inflateViewNoAdd(ViewGroup parent) {
        LayoutInflater factory;


        // A supplied inflater is used first; otherwise one is taken from the stub's context.
        if (this.mInflater != null) {
            factory = this.mInflater;
        } else {
            factory = LayoutInflater.from(this.getContext());
        }

        View view;
        // A data binding takes priority over the layout resource, and its existing root is used
        // instead of inflating.
        if (this.mDataBinding != null) {
            view = this.mDataBinding.getRoot();
        } else {
            // Passing the parent with attachToRoot false gives the layout's root layout params
            // suited to that parent without adding it yet.
            view = factory.inflate(this.mLayoutResource, parent, false);
        }

        if (this.mInflatedId != -1) {
            view.setId(this.mInflatedId);
        }

        return view;
    }

    private void replaceSelfWithView(View view, ViewGroup parent) {
        // The index is read before removal so that the new view lands in the stub's slot.
        // removeViewInLayout does not request a layout itself; the addView that follows does.
        int index = parent.indexOfChild(this);
        parent.removeViewInLayout(this);
        // Reusing the stub's params makes the replacement keep the size rules written for the
        // stub.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams != null) {
            parent.addView(view, index, layoutParams);
        } else {
            parent.addView(view, index);
        }

    }

    /**
     * Throws unless the stub still sits in a ViewGroup and has a layout or a binding. A second
     * call after the swap therefore fails, because the stub no longer has a parent.
     */
    public View inflate() {
        ViewParent viewParent = this.getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            if (this.mLayoutResource == 0 && this.mDataBinding == null) {
                throw new IllegalArgumentException("ViewStub must have a valid layoutResource or databinding");
            } else {
                ViewGroup parent = (ViewGroup)viewParent;

                View view = this.inflateViewNoAdd(parent);
                this.replaceSelfWithView(view, parent);
                this.mInflatedViewRef = new WeakReference<>(view);
                if (this.mInflateListener != null) {
                    this.mInflateListener.onInflate(this, view);
                }

                // invalidateAll followed by executePendingBindings pushes every current binding
                // value into the views before the caller gets the view back.
                if (this.mDataBinding != null) {
                    this.mDataBinding.invalidateAll();
                    this.mDataBinding.executePendingBindings();
                }

                return view;
            }
        } else {
            throw new IllegalStateException("ViewStub must have a non-null ViewGroup viewParent");
        }
    }

    /**
     * Becomes false again once the inflated view has been garbage-collected.
     */
    public boolean isInflated() {
        return this.mInflatedViewRef != null && this.mInflatedViewRef.get() != null;
    }

    public void setOnInflateListener(OnInflateListener inflateListener) {
        this.mInflateListener = inflateListener;
    }

    public interface OnInflateListener {
        void onInflate(ViewStubDataBinding stub, View inflated);
    }

    public class ViewReplaceRunnable implements Runnable {

        public final View view;

        ViewReplaceRunnable(View view) {
            this.view = view;
        }

        public void run() {
            // Uses whatever parent the stub has when the Runnable runs, cast to ViewGroup.
            ViewStubDataBinding.this.replaceSelfWithView(this.view, (ViewGroup)ViewStubDataBinding.this.getParent());
        }
    }
}
