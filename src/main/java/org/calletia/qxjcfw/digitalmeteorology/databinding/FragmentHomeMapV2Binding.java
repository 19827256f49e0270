/*
 * Holds typed references to the views of the fragment_home_map_v2 layout, plus a bindable
 * WeatherViewModel reference. Each view field is non-null and assigned once in the constructor.
 * Instances come from the static inflate methods, which create the layout, or from bind, which
 * wraps an existing view. Both go through ViewDataBinding with the layout id and a binding
 * component, using DataBindingUtil's default component unless one is passed in. Storing the model
 * is left to subclasses through setVm, while getVm returns the stored field.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel;
import com.solmevex.ztqzj.ui.view.LegendViewV2;
import com.solmevex.ztqzj.ui.view.MainScrollView;
import com.solmevex.ztqzj.ui.view.TextSeekBarV2;

import org.calletia.qxjcfw.digitalmeteorology.R;

public abstract class FragmentHomeMapV2Binding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so these references stay the same
   * for the life of the binding.
   */
  @NonNull
  public final CheckBox cbLegend;

  @NonNull
  public final CheckBox cbPlay;

  @NonNull
  public final Guideline gl2;

  @NonNull
  public final Group groupSeekbar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout layoutBottomMenu;

  @NonNull
  public final ConstraintLayout layoutCapture;

  @NonNull
  public final RelativeLayout layoutCard;

  @NonNull
  public final LinearLayout layoutCardRoot;

  @NonNull
  public final ConstraintLayout layoutCurse;

  @NonNull
  public final LinearLayout layoutLeftMenu;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutSeekbar;

  @NonNull
  public final LegendViewV2 legendView;

  @NonNull
  public final TextureMapView mapview;

  @NonNull
  public final RadioButton rbHumidity;

  @NonNull
  public final RadioButton rbRain;

  @NonNull
  public final RadioButton rbTemperature;

  @NonNull
  public final RadioButton rbVisible;

  @NonNull
  public final RadioButton rbWind;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final MainScrollView scrollview;

  @NonNull
  public final TextSeekBarV2 seekbar;

  @NonNull
  public final Space spaceCardTop;

  @NonNull
  public final Space spaceSeekbar;

  @NonNull
  public final TextView tvCurse;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View viewBottomGap;

  @NonNull
  public final View viewSlide;

  /**
   * The model that the layout's bound values read from; it is null until a subclass stores one,
   * and getVm returns it as is.
   */
  @Bindable
  protected WeatherViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass will register;
   * every other argument is stored unchanged in the field with the same name.
   */
  protected FragmentHomeMapV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLegend, CheckBox cbPlay, Guideline gl2, Group groupSeekbar, Guideline guideline,
      ImageView ivLocation, ImageView ivRefresh, ImageView ivShare,
      ConstraintLayout layoutBottomMenu, ConstraintLayout layoutCapture,
      RelativeLayout layoutCard, LinearLayout layoutCardRoot, ConstraintLayout layoutCurse,
      LinearLayout layoutLeftMenu, ConstraintLayout layoutRoot, ConstraintLayout layoutSeekbar,
      LegendViewV2 legendView, TextureMapView mapview, RadioButton rbHumidity, RadioButton rbRain,
      RadioButton rbTemperature, RadioButton rbVisible, RadioButton rbWind, RecyclerView rvCard,
      MainScrollView scrollview, TextSeekBarV2 seekbar, Space spaceCardTop, Space spaceSeekbar,
      TextView tvCurse, TextView tvEnd, TextView tvStart, View viewBottomGap, View viewSlide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLegend = cbLegend;
    this.cbPlay = cbPlay;
    this.gl2 = gl2;
    this.groupSeekbar = groupSeekbar;
    this.guideline = guideline;
    this.ivLocation = ivLocation;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.layoutBottomMenu = layoutBottomMenu;
    this.layoutCapture = layoutCapture;
    this.layoutCard = layoutCard;
    this.layoutCardRoot = layoutCardRoot;
    this.layoutCurse = layoutCurse;
    this.layoutLeftMenu = layoutLeftMenu;
    this.layoutRoot = layoutRoot;
    this.layoutSeekbar = layoutSeekbar;
    this.legendView = legendView;
    this.mapview = mapview;
    this.rbHumidity = rbHumidity;
    this.rbRain = rbRain;
    this.rbTemperature = rbTemperature;
    this.rbVisible = rbVisible;
    this.rbWind = rbWind;
    this.rvCard = rvCard;
    this.scrollview = scrollview;
    this.seekbar = seekbar;
    this.spaceCardTop = spaceCardTop;
    this.spaceSeekbar = spaceSeekbar;
    this.tvCurse = tvCurse;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.viewBottomGap = viewBottomGap;
    this.viewSlide = viewSlide;
  }

  /**
   * Implementations supply the model used by the layout's bound values; the parameter may be null.
   */
  public abstract void setVm(@Nullable WeatherViewModel vm);

  @Nullable
  public WeatherViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentHomeMapV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true, the inflated layout is added to root,
    // following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMapV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate variant ends here or at the parentless form below, always with
    // R.layout.fragment_home_map_v2.
    return ViewDataBinding.<FragmentHomeMapV2Binding>inflateInternal(inflater, R.layout.fragment_home_map_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeMapV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMapV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent's layout params are applied to
    // the root view.
    return ViewDataBinding.<FragmentHomeMapV2Binding>inflateInternal(inflater, R.layout.fragment_home_map_v2, null, false, component);
  }

  public static FragmentHomeMapV2Binding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeMapV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_home_map_v2 layout; the base bind is given
    // that layout id, and its result is cast to this type.
    return (FragmentHomeMapV2Binding)bind(component, view, R.layout.fragment_home_map_v2);
  }
}
