/*
 * Binds a home-screen layout whose root is a ConstraintLayout and which has no data variables. The
 * static table gives 28 view IDs their slots, 1 through 28, in a 29-entry array that mapBindings
 * fills from the view tree. The constructor hands those views, cast to their widget types, to the
 * superclass. Because nothing is bound, the dirty-flag cycle only records that a pass is pending
 * and then clears it.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.calletia.qxjcfw.digitalmeteorology.R;

public class FragmentHomeJcV2BindingImpl extends FragmentHomeJcV2Binding  {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root view, which
     * needs no ID entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 1);
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_temperature, 4);
        sViewsWithIds.put(R.id.tv_temperature_unit, 5);
        sViewsWithIds.put(R.id.layout_sun, 6);
        sViewsWithIds.put(R.id.tv_sunrise_value, 7);
        sViewsWithIds.put(R.id.tv_sunset_value, 8);
        sViewsWithIds.put(R.id.tv_weather_desc, 9);
        sViewsWithIds.put(R.id.layout_warn, 10);
        sViewsWithIds.put(R.id.tv_zhyj, 11);
        sViewsWithIds.put(R.id.rv_warn, 12);
        sViewsWithIds.put(R.id.iv_warn, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.layout_zdjj, 15);
        sViewsWithIds.put(R.id.bg_force_title, 16);
        sViewsWithIds.put(R.id.iv_force_title, 17);
        sViewsWithIds.put(R.id.iv_force_content, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.rv_card, 20);
        sViewsWithIds.put(R.id.space, 21);
        sViewsWithIds.put(R.id.layout_qxxx, 22);
        sViewsWithIds.put(R.id.tv_qxxx, 23);
        sViewsWithIds.put(R.id.tv_more, 24);
        sViewsWithIds.put(R.id.rv_top_info, 25);
        sViewsWithIds.put(R.id.rv_menu, 26);
        sViewsWithIds.put(R.id.rv_service, 27);
        sViewsWithIds.put(R.id.btn, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry used when the layout is inflated. mapBindings walks root and fills a 29-slot array: 28
     * mapped views plus the root.
     */
    public FragmentHomeJcV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and casts each slot back to its widget type. For example,
     * R.id.tv_temperature was put at 4, so bindings[4] arrives here as a TextView.
     */
    private FragmentHomeJcV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding observes no fields, which is why onFieldChange can
        // ignore every change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Button) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.Space) bindings[21]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which held the layout tag used while mapping; setRootTag then
        // ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass is scheduled as soon as construction ends.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts as all ones and is reset here to the single bit 0x1, since with no
     * variables one bit is enough to mean "a pass is pending".
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that writes them, so a pass requested on another thread
     * is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing, as this layout has no variables to receive a value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to write into the views, so a pass only resets the flags. After it,
     * hasPendingBindings reports false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
