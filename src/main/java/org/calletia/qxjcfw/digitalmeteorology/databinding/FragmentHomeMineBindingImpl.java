/*
 * A concrete binding for fragment_home_mine that only locates views. Fifteen ids map to slots 1 to
 * 15, slot 0 is the tagged root, and the constructor passes the views up in the parent's parameter
 * order. It declares no observed fields and stores no variables. Its invalidateAll,
 * hasPendingBindings and executeBindings therefore just set, test and clear one dirty bit without
 * touching any view.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeMineBindingImpl extends FragmentHomeMineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 15. Slot 0 is reserved for the root, which is found by its tag
        // rather than by id, giving the 16 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.iv_bg, 1);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_login, 2);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.iv_avatar, 3);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_username, 4);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_phone_number, 5);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_login_tips, 6);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.iv_no_login, 7);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.btn_edit_info, 8);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.iv_jc, 9);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rv_user, 10);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_url_test, 11);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_url, 12);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.et_url, 13);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.btn_webview, 14);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.btn_logout, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 16 must cover the highest index in the table (15) plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange never has a field to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept here, not in the parent type, and its tag is cleared after mapBindings
        // used it to find the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules a pass, so
        // hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that executeBindings uses to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the parent declares no variable for it to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to apply to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
