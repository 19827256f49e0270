/*
 * Binds the home map screen's layout to a WeatherViewModel. A static table maps view ids to slots
 * in the array the constructor receives, and the constructor passes those views to the parent type
 * and schedules a first full bind. Only two views are driven by data: the share image shows or
 * hides with the model's share state, and the legend checkbox follows a Boolean state flow in both
 * directions. setVm, changes from the observed flow and invalidateAll each set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings then reads and clears those bits and
 * updates only the views they cover.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeMapV2BindingImpl extends FragmentHomeMapV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 32 come from this table by view id. Slots 0, 1 and 2 are left for the three
        // views found by tag (root layout, share image, legend checkbox), which is why mapBindings
        // is asked for 33 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_capture, 3);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.guideline, 4);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.mapview, 5);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rb_rain, 6);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rb_temperature, 7);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rb_wind, 8);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rb_visible, 9);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rb_humidity, 10);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_left_menu, 11);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.iv_location, 12);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.iv_refresh, 13);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.legend_view, 14);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.gl2, 15);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.scrollview, 16);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.space_card_top, 17);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_card_root, 18);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_bottom_menu, 19);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.space_seekbar, 20);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.group_seekbar, 21);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_seekbar, 22);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.cb_play, 23);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.seekbar, 24);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_start, 25);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_end, 26);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_curse, 27);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.tv_curse, 28);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.view_slide, 29);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.layout_card, 30);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.rv_card, 31);
        sViewsWithIds.put(org.calletia.qxjcfw.digitalmeteorology.R.id.view_bottom_gap, 32);
    }
    // listeners
    @Nullable
    private androidx.databinding.InverseBindingListener cbLegendandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user toggles cbLegend and writes the new checked state back into
        // vm.isLegendChecked. If the model or its flow is null, the toggle is dropped, so view and
        // model can disagree until the next bind.
        @Override
        public void onChange() {
            // Inverse of (vm?.isLegendChecked?.value == true)
            boolean cbLegendIsChecked = cbLegend.isChecked();
            // vm
            com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel vm = mVm;
            // vm?.isLegendChecked
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> vmIsLegendChecked = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmIsLegendChecked = vm.isLegendChecked();

                if ((vmIsLegendChecked) != null) {
                    // If the flow is registered as local field 0, the new value comes back as a
                    // field change with flag 0x1 and a rebind. Because the checked adapter leaves
                    // an already matching view alone, this round trip does not loop.
                    vmIsLegendChecked.setValue(cbLegendIsChecked);
                }
            }
        }
    };

    public FragmentHomeMapV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 33 slots are indices 0 to 32, filled from the id table and the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMapV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observed field, id 0, which is used for the legend
        // flow. The cast views must follow the parent constructor's parameter order exactly.
        super(bindingComponent, root, 1
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[23]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (androidx.constraintlayout.widget.Group) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (com.solmevex.ztqzj.ui.view.LegendViewV2) bindings[14]
                , (com.amap.api.maps.TextureMapView) bindings[5]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RadioButton) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[31]
                , (com.solmevex.ztqzj.ui.view.MainScrollView) bindings[16]
                , (com.solmevex.ztqzj.ui.view.TextSeekBarV2) bindings[24]
                , (android.widget.Space) bindings[17]
                , (android.widget.Space) bindings[20]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[25]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[29]
                );
        // The tags that mapBindings used to find these three views are cleared. setRootTag then
        // stores this binding on the root, so the binding can be looked up from the view.
        this.cbLegend.setTag(null);
        this.ivShare.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4, so the first
        // executeBindings runs every branch, including listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full bind because executeBindings tests 0x7 and 0x6,
                // which both include it, and only 0x4 attaches the inverse listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. executeBindings clears all bits at once under the same
            // lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted and routed to setVm; any other id returns false and
        // changes nothing. A value of the wrong type fails the cast with ClassCastException.
        if (3 == variableId) {
            setVm((com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x2 recomputes share visibility and re-reads the legend flow. It does not
            // reattach the listener, which stays in place from the first bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the legend flow registered in executeBindings. Nothing else is
        // observed, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLegendChecked((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLegendChecked(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> VmIsLegendChecked, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true tells the base binding to schedule a
        // rebind, which then runs with flag 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and resetting under the lock means changes that arrive while views are
        // updating raise fresh flags for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand for a null model: the share image becomes GONE and the legend
        // checkbox unchecked.
        java.lang.Boolean vmIsLegendCheckedValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsLegendCheckedValue = false;
        int vmShowingShareViewVISIBLEViewGONE = 0;
        boolean vmShowingShareBoolean = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> vmIsLegendChecked = null;
        com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {


            // Share visibility depends only on vm itself, so it is recomputed for 0x2 or 0x4 but
            // not for a flow-only change with flags 0x1.
            if ((dirtyFlags & 0x6L) != 0) {

                if (vm != null) {
                    // read vm.isShowingShare
                    vmShowingShareBoolean = vm.isShowingShare();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(vmShowingShareBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read vm.isShowingShare ? View.VISIBLE : View.GONE
                vmShowingShareViewVISIBLEViewGONE = ((vmShowingShareBoolean) ? (View.VISIBLE) : (View.GONE));
            }

                // The legend flow is read for any of the three flags. For example, flags 0x1 after
                // a flow emission skip the share block but still reach this read.
                if (vm != null) {
                    // read vm.isLegendChecked
                    vmIsLegendChecked = vm.isLegendChecked();
                }
                // Re-registering on every pass keeps field 0 observing the current model's flow.
                // Passing null, when vm or its flow is null, drops the old registration.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmIsLegendChecked);

                if (vmIsLegendChecked != null) {
                    // read vm.isLegendChecked.value
                    vmIsLegendCheckedValue = vmIsLegendChecked.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLegendChecked.value)
                androidxDatabindingViewDataBindingSafeUnboxVmIsLegendCheckedValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLegendCheckedValue);
        }
        // Worked case: after setVm the flags are 0x2. Then 0x2 & 0x6 updates ivShare and 0x2 & 0x7
        // updates cbLegend, while 0x2 & 0x4 is 0, so the listeners are left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivShare.setVisibility(vmShowingShareViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter only calls setChecked when the state differs. This keeps the inverse
            // listener from firing again for a value it just wrote.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbLegend, androidxDatabindingViewDataBindingSafeUnboxVmIsLegendCheckedValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidation. No plain change listener is set, only the
            // inverse listener that writes back to the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbLegend, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbLegendandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isLegendChecked
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.isShowingShare ? View.VISIBLE : View.GONE
        flag 4 (0x10L): vm.isShowingShare ? View.VISIBLE : View.GONE
    flag mapping end*/
}
