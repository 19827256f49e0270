/*
 * Fills the version-upgrade dialog binding from an inflated view tree. sViewsWithIds gives each of
 * the 11 IDed views a slot number, and mapBindings puts those views, plus the ConstraintLayout
 * root in slot 0, into a 12-slot array. The private constructor casts each slot and passes it to
 * the parent in the parent's parameter order. No variables or observable fields exist, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit
 * under the object's lock.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogVersionUpgradeBindingImpl extends DialogVersionUpgradeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The constructor reads each view back from the same index it is given here, so changing
        // an index here also means changing the matching bindings[...] read below.
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.iv_head, 1);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.space, 2);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_version_name, 3);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_content, 4);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_version_desc, 5);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_progress, 6);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_downloading, 7);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_download_progress, 8);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.progressbar, 9);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.btn_cancel, 10);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.btn_confirm, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogVersionUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: slot 0 for the root and slots 1 to 11 for the IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogVersionUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order. For example,
        // btn_cancel is in slot 10 but is the first view argument, and tv_version_name from slot 3
        // is the last. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.Space) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.solmevex.ztqzj.ui.view.StrokeTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit; any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes a flag written on one thread visible to a reader on another.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
