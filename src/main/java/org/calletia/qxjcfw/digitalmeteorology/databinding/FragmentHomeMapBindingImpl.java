/*
 * Binds the home map fragment's views to a MapViewModel. The constructor maps the layout's views
 * into an array by slot and hands them to the FragmentHomeMapBinding base. executeBindings then
 * keeps six of those views in step with four StateFlows on the model. setVm and each flow change
 * set bits in a shared dirty-flag word under a lock and ask for a rebind. executeBindings later
 * takes and clears those bits, re-reads only the flows whose bits are set, re-registers them under
 * local ids 0 to 3, and pushes checked states, visibility and message text to the views. Two
 * checkbox listeners write the user's toggles back into the model's flows.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import org.calletia.qxjcfw.digitalmeteorology.R;

/**
 * The slot numbers in sViewsWithIds, the slot count given to mapBindings and the casts in the
 * private constructor all rely on the same numbering, so a change to one must be matched in the
 * others.
 */
public class FragmentHomeMapBindingImpl extends FragmentHomeMapBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to array slots 7 to 49 for views that have an id but no bound value; slots
        // 0 to 6 are not listed here and are the views read by index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.mapview, 8);
        sViewsWithIds.put(R.id.iv_share, 9);
        sViewsWithIds.put(R.id.spinner_time, 10);
        sViewsWithIds.put(R.id.spinner_type, 11);
        sViewsWithIds.put(R.id.tv_warn_count, 12);
        sViewsWithIds.put(R.id.iv_warn_arrow_down, 13);
        sViewsWithIds.put(R.id.line_warn, 14);
        sViewsWithIds.put(R.id.rg_warn_count, 15);
        sViewsWithIds.put(R.id.group_warn_count, 16);
        sViewsWithIds.put(R.id.scrollview, 17);
        sViewsWithIds.put(R.id.space_card_top, 18);
        sViewsWithIds.put(R.id.layout_card_root, 19);
        sViewsWithIds.put(R.id.layout_bottom_menu, 20);
        sViewsWithIds.put(R.id.space_seekbar, 21);
        sViewsWithIds.put(R.id.layout_seekbar, 22);
        sViewsWithIds.put(R.id.cb_play, 23);
        sViewsWithIds.put(R.id.seekbar, 24);
        sViewsWithIds.put(R.id.tv_start, 25);
        sViewsWithIds.put(R.id.tv_end, 26);
        sViewsWithIds.put(R.id.layout_curse, 27);
        sViewsWithIds.put(R.id.tv_curse, 28);
        sViewsWithIds.put(R.id.view_slide, 29);
        sViewsWithIds.put(R.id.layout_card, 30);
        sViewsWithIds.put(R.id.rv_card, 31);
        sViewsWithIds.put(R.id.view_bottom_gap, 32);
        sViewsWithIds.put(R.id.rg_element, 33);
        sViewsWithIds.put(R.id.rb_weather, 34);
        sViewsWithIds.put(R.id.rb_radar, 35);
        sViewsWithIds.put(R.id.rb_rain, 36);
        sViewsWithIds.put(R.id.rb_temperature, 37);
        sViewsWithIds.put(R.id.rb_wind, 38);
        sViewsWithIds.put(R.id.rb_satellite, 39);
        sViewsWithIds.put(R.id.rb_visible, 40);
        sViewsWithIds.put(R.id.rb_humidity, 41);
        sViewsWithIds.put(R.id.rb_light, 42);
        sViewsWithIds.put(R.id.gl2, 43);
        sViewsWithIds.put(R.id.layout_left_menu, 44);
        sViewsWithIds.put(R.id.iv_location, 45);
        sViewsWithIds.put(R.id.cb_station, 46);
        sViewsWithIds.put(R.id.iv_ranking, 47);
        sViewsWithIds.put(R.id.iv_show, 48);
        sViewsWithIds.put(R.id.iv_refresh, 49);
    }

    public FragmentHomeMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // 50 is the array length: one slot for each index from 0 to 49, the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private FragmentHomeMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // 4 is the number of observed local fields, matching the StateFlow ids 0 to 3 that
        // onFieldChange handles; each cast must agree with the view type at that slot, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 4
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.CheckBox) bindings[23]
                , (android.widget.CheckBox) bindings[46]
                , (androidx.constraintlayout.widget.Guideline) bindings[43]
                , (androidx.constraintlayout.widget.Group) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.LinearLayout) bindings[44]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (com.solmevex.ztqzj.ui.view.LegendView) bindings[2]
                , (android.view.View) bindings[14]
                , (com.amap.api.maps.TextureMapView) bindings[8]
                , (android.widget.RadioButton) bindings[41]
                , (android.widget.RadioButton) bindings[42]
                , (android.widget.RadioButton) bindings[35]
                , (android.widget.RadioButton) bindings[36]
                , (android.widget.RadioButton) bindings[39]
                , (android.widget.RadioButton) bindings[37]
                , (android.widget.RadioButton) bindings[40]
                , (android.widget.RadioButton) bindings[34]
                , (android.widget.RadioButton) bindings[38]
                , (android.widget.RadioGroup) bindings[33]
                , (android.widget.RadioGroup) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[31]
                , (com.solmevex.ztqzj.ui.view.MainScrollView) bindings[17]
                , (com.solmevex.ztqzj.ui.view.TextSeekBarV2) bindings[24]
                , (android.widget.Space) bindings[18]
                , (android.widget.Space) bindings[21]
                , (com.solmevex.ztqzj.ui.view.MySpinner) bindings[10]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[29]
        );
        // Clears the view tags on the views that are bound below, after mapBindings has already
        // used them to place those views in the array.
        this.cbCount.setTag(null);
        this.cbLegend.setTag(null);
        this.layoutElement.setTag(null);
        this.layoutWarnMenu.setTag(null);
        this.legendView.setTag(null);
        // Slot 0 is the root ConstraintLayout; it is kept only in this class and is not passed to
        // the base constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessage.setTag(null);
        // Stores this binding on the root view, so the root can be used to look up its binding.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings reads every flow and also
        // installs the two checkbox listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout of mDirtyFlags: 0x1 count flow, 0x2 message flow, 0x4 data type flow, 0x8
            // legend flow, 0x10 model replaced, 0x20 full invalidation; bits from 0x40 up only
            // record which branch of a condition executeBindings took.
            mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the branch-tracking bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is routed to setVm, the same id that setVm reports through
        // notifyPropertyChanged; any other id changes nothing and returns false.
        if (3 == variableId) {
            setVm((com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel Vm) {
        // The field is written outside the lock, which only guards the flag word.
        this.mVm = Vm;
        synchronized (this) {
            // 0x10 is part of every mask that executeBindings tests, so a new model, or null,
            // makes every flow be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateStateFlowRegistration: 0 count, 1 message, 2 data
        // type, 3 legend. Returning true tells the base class that a rebind is needed, and an
        // unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeVmIsCountChecked((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeVmMessage((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 2:
                return onChangeVmCurrentDataType((kotlinx.coroutines.flow.MutableStateFlow<com.solmevex.ztqzj.module.home.v1.data.bean.weather.HomeMapDataType>) object, fieldId);
            case 3:
                return onChangeVmIsLegendChecked((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsCountChecked(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> VmIsCountChecked, int fieldId) {
        // Only fieldId 0 marks the flow dirty; other ids are ignored and return false. The three
        // handlers below follow the same pattern with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMessage(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> VmMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentDataType(kotlinx.coroutines.flow.MutableStateFlow<com.solmevex.ztqzj.module.home.v1.data.bean.weather.HomeMapDataType> VmCurrentDataType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsLegendChecked(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> VmIsLegendChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one step under the lock, so a change that arrives while
        // the views are being updated sets fresh bits and causes another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> vmIsCountChecked = null;
        boolean vmIsCountCheckedBoolean = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> vmMessage = null;
        java.lang.String vmMessageValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<com.solmevex.ztqzj.module.home.v1.data.bean.weather.HomeMapDataType> vmCurrentDataType = null;
        com.solmevex.ztqzj.module.home.v1.data.bean.weather.HomeMapDataType vmCurrentDataTypeValue = null;
        boolean vmCurrentDataTypeNotWarn = false;
        boolean vmCurrentDataTypeWarn = false;
        int layoutElementVisibility = 0;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> vmIsLegendChecked = null;
        java.lang.Boolean vmIsLegendCheckedValue = null;
        boolean vmIsLegendCheckedBoolean = false;
        // Reads the model once into a local, so every step below uses the same instance even if
        // setVm runs meanwhile.
        com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel vm = mVm;

        // 0x3f covers bits 0x1 to 0x20; when none of them is set, no flow is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 means the count flow changed, the model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read vm.isCountChecked()
                    vmIsCountChecked = vm.isCountChecked();
                }
                // Re-registers slot 0 with the current flow on each pass; with a null model it is
                // registered with null and the checkbox ends up unchecked.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmIsCountChecked);
                // read vm.isCountChecked().getValue()
                vmIsCountCheckedBoolean = ViewDataBinding.safeUnbox(vmIsCountChecked != null ? vmIsCountChecked.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    // read vm.getMessage()
                    vmMessage = vm.getMessage();
                }
                // With a null flow the message text stays null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmMessage);
                if (vmMessage != null) {
                    // read vm.getMessage().getValue()
                    vmMessageValue = vmMessage.getValue();
                }
            }
            // 0x3c also includes the legend bit 0x8, because the warn menu and legend visibility
            // below depend on both the type and the legend value.
            if ((dirtyFlags & 0x3cL) != 0) {
                if (vm != null) {
                    // read vm.getCurrentDataType()
                    vmCurrentDataType = vm.getCurrentDataType();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, vmCurrentDataType);
                if (vmCurrentDataType != null) {
                    // read vm.getCurrentDataType().getValue()
                    vmCurrentDataTypeValue = vmCurrentDataType.getValue();
                }
                // A null value is not WARN, so a null model or a flow holding null takes the
                // non-warning path.
                vmCurrentDataTypeNotWarn = (vmCurrentDataTypeValue) != (com.solmevex.ztqzj.module.home.v1.data.bean.weather.HomeMapDataType.WARN);
                vmCurrentDataTypeWarn = (vmCurrentDataTypeValue) == (com.solmevex.ztqzj.module.home.v1.data.bean.weather.HomeMapDataType.WARN);
                // Exactly one of 0x800 and 0x80 is set each time this block runs, because the two
                // flags are complements; the 0x880 test below relies on that.
                if (vmCurrentDataTypeNotWarn) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                if (vmCurrentDataTypeWarn) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // 0x34 means the data type changed, the model was replaced, or everything was
                // invalidated; a change to the legend alone leaves the element menu as it is.
                if ((dirtyFlags & 0x34L) != 0) {
                    if (vmCurrentDataTypeWarn) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // the element menu is hidden while warnings are shown
                layoutElementVisibility = ((dirtyFlags & 0x34L) != 0 && vmCurrentDataTypeWarn) ? (8) : (0);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    // read vm.isLegendChecked()
                    vmIsLegendChecked = vm.isLegendChecked();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, vmIsLegendChecked);
                if (vmIsLegendChecked != null) {
                    // read vm.isLegendChecked().getValue()
                    vmIsLegendCheckedValue = vmIsLegendChecked.getValue();
                }
                vmIsLegendCheckedBoolean = ViewDataBinding.safeUnbox(vmIsLegendCheckedValue);
            }
        }
        // This test passes whenever the data type block ran, so the legend flow is read even when
        // only the data type changed. Example: flags 0x4 with value WARN set 0x80, this test
        // passes, and the legend value then decides the warn menu.
        if ((dirtyFlags & 0x880L) != 0) {
                if (vm != null) {
                    // read vm.isLegendChecked()
                    vmIsLegendChecked = vm.isLegendChecked();
                }
            // Keeps slot 3 registered with the current legend flow on this path as well.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, vmIsLegendChecked);
                // If the flow is null, this falls back to vmIsLegendCheckedValue, which is then
                // null as well, so the result is false.
                vmIsLegendCheckedBoolean = ViewDataBinding.safeUnbox(vmIsLegendChecked != null ? vmIsLegendChecked.getValue() : vmIsLegendCheckedValue);
        }

        boolean showWarnMenu = false;
        boolean showLegend = false;
        int layoutWarnMenuVisibility = 0;
        int legendViewVisibility = 0;

        if ((dirtyFlags & 0x3cL) != 0) {
            // In WARN mode the legend checkbox controls the warn menu; in any other mode it
            // controls the legend view. Example: WARN with the legend checked shows the warn menu
            // and hides the legend; a non-WARN type with the legend unchecked hides both.
            showWarnMenu = vmCurrentDataTypeWarn ? vmIsLegendCheckedBoolean : false;
            showLegend = vmCurrentDataTypeNotWarn ? vmIsLegendCheckedBoolean : false;
            if (showWarnMenu) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if (showLegend) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            layoutWarnMenuVisibility = (showWarnMenu) ? (0) : (8);
            legendViewVisibility = (showLegend) ? (0) : (8);
        }


        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbCount, vmIsCountCheckedBoolean);
        }
        // Listeners are installed only on full invalidation, not when the model changes; they read
        // mVm when they fire, so a later setVm needs no new listener.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbCount, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbCountandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbLegend, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbLegendandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbLegend, vmIsLegendCheckedBoolean);
        }
        // Uses the same 0x34 mask that guarded the computation of layoutElementVisibility, so a
        // value is only applied after it has been computed on this pass.
        if ((dirtyFlags & 0x34L) != 0) {
            this.layoutElement.setVisibility(layoutElementVisibility);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            this.layoutWarnMenu.setVisibility(layoutWarnMenuVisibility);
            this.legendView.setVisibility(legendViewVisibility);
        }
        // Runs only when the message flow or the model changed, or on full invalidation.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, vmMessageValue);
        }
    }
    /**
     * Writes the count checkbox's new state back into the model's count flow; with no model or no
     * flow the change is dropped. A new value in the flow reaches onFieldChange under local id 0,
     * which schedules a rebind that sets the checkbox from the flow.
     */
    private androidx.databinding.InverseBindingListener cbCountandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.isCountChecked()
            //         is vm.isCountChecked().setValue((newBoolean))
            boolean newBoolean = cbCount.isChecked();
            // localize variables for thread safety
            // vm != null
            boolean vmIsCountCheckedJavaLangObjectNull = false;
            // vm.isCountChecked()
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> vmIsCountChecked = null;
            // vm
            com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel vm = mVm;



            vmIsCountCheckedJavaLangObjectNull = (vm) != (null);
            if (vmIsCountCheckedJavaLangObjectNull) {


                vmIsCountChecked = vm.isCountChecked();

                if (vmIsCountChecked != null) {
                    vmIsCountChecked.setValue(((java.lang.Boolean) (newBoolean)));
                }
            }
        }
    };
    /**
     * Does the same write-back for the legend checkbox into the legend flow. A change there also
     * recomputes the warn menu and legend visibility, because bit 0x8 is part of mask 0x3c.
     */
    private androidx.databinding.InverseBindingListener cbLegendandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.isLegendChecked()
            //         is vm.isLegendChecked().setValue((newBoolean))
            boolean newBoolean = cbLegend.isChecked();
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.isLegendChecked()
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> vmIsLegendChecked = null;
            // vm
            com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmIsLegendChecked = vm.isLegendChecked();

                if (vmIsLegendChecked != null) {
                    vmIsLegendChecked.setValue(((java.lang.Boolean) (newBoolean)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root layout from slot 0, held in this field; no value is bound to it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
}
