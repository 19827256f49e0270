/*
 * Builds the fragment_home_jc binding from its view tree. sViewsWithIds assigns the 11 IDed views
 * slots 1 to 11. mapBindings gathers them, with the ConstraintLayout root in slot 0, into a
 * 12-slot array, and the private constructor casts each slot and hands it to the parent. The
 * layout declares no variables and no observable fields, so the rebind cycle only sets and clears
 * one dirty bit, guarded by a lock on the binding object.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentHomeJcBindingImpl extends FragmentHomeJcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot indexes follow the order the views are listed here, not the parent's field
        // order; the constructor below must read each view from the same index.
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.iv_top, 1);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_warn, 2);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_zhyj, 3);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rv_warn, 4);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.iv_warn, 5);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rv_service, 6);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_qxxx, 7);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_qxxx, 8);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_more, 9);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rv_top_info, 10);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rv_menu, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeJcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one root slot plus the 11 ID slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeJcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, rv_menu is stored in slot 11 but is the fifth view argument, and tv_zhyj
        // from slot 3 comes last. A wrong slot-to-argument pairing between two views of the same
        // type would still run, with the views swapped.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root tag after mapping and then calling setRootTag stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the fields are set, so the pending pass runs on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit in place of the all-ones initial value, and requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only zeroes the flags, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
