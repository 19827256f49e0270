/*
 * Declares typed view references and the inflate and bind entry points for the fragment_home_map
 * layout, with the MapViewModel variable held in mVm. Callers get an instance either through
 * inflate, which inflates R.layout.fragment_home_map through inflateInternal, or through bind on a
 * view tree that is already inflated. Both return the concrete subclass, which supplies every view
 * to the protected constructor. setVm is abstract, so the subclass decides how a new model is
 * stored and how a rebind is requested; getVm only reads the field.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel;
import com.solmevex.ztqzj.ui.view.LegendView;
import com.solmevex.ztqzj.ui.view.MainScrollView;
import com.solmevex.ztqzj.ui.view.MySpinner;
import com.solmevex.ztqzj.ui.view.TextSeekBarV2;

import org.calletia.qxjcfw.digitalmeteorology.R;

/**
 * Abstract because setVm and the binding pass live in the concrete subclass; this class only holds
 * the views and the factory methods.
 */
public abstract class FragmentHomeMapBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCount;

  @NonNull
  public final CheckBox cbLegend;

  @NonNull
  public final CheckBox cbPlay;

  @NonNull
  public final CheckBox cbStation;

  @NonNull
  public final Guideline gl2;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once, so hiding
   * this group hides the whole set rather than a single view.
   */
  @NonNull
  public final Group groupWarnCount;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final ImageView ivWarnArrowDown;

  @NonNull
  public final ConstraintLayout layoutBottomMenu;

  @NonNull
  public final RelativeLayout layoutCard;

  @NonNull
  public final LinearLayout layoutCardRoot;

  @NonNull
  public final ConstraintLayout layoutCurse;

  @NonNull
  public final CardView layoutElement;

  @NonNull
  public final LinearLayout layoutLeftMenu;

  @NonNull
  public final ConstraintLayout layoutSeekbar;

  @NonNull
  public final CardView layoutWarnMenu;

  @NonNull
  public final LegendView legendView;

  @NonNull
  public final View lineWarn;

  /**
   * A map view from the AMap SDK rendered on a TextureView. As a map view it needs the hosting
   * fragment to forward its lifecycle calls.
   */
  @NonNull
  public final TextureMapView mapview;

  @NonNull
  public final RadioButton rbHumidity;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioButton rbRadar;

  @NonNull
  public final RadioButton rbRain;

  @NonNull
  public final RadioButton rbSatellite;

  @NonNull
  public final RadioButton rbTemperature;

  @NonNull
  public final RadioButton rbVisible;

  @NonNull
  public final RadioButton rbWeather;

  @NonNull
  public final RadioButton rbWind;

  @NonNull
  public final RadioGroup rgElement;

  @NonNull
  public final RadioGroup rgWarnCount;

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
  public final MySpinner spinnerTime;

  @NonNull
  public final AppCompatSpinner spinnerType;

  @NonNull
  public final TextView tvCurse;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvWarnCount;

  @NonNull
  public final View viewBottomGap;

  @NonNull
  public final View viewSlide;

  @Bindable
  protected MapViewModel mVm;

  /**
   * Receives the views that the subclass pulled out of the mapped bindings array, in this fixed
   * order. A mismatch in order would fail at the subclass's casts, not here.
   */
  protected FragmentHomeMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCount, CheckBox cbLegend, CheckBox cbPlay, CheckBox cbStation, Guideline gl2,
      Group groupWarnCount, Guideline guideline, ImageView ivLocation, ImageView ivRanking,
      ImageView ivRefresh, ImageView ivShare, ImageView ivShow, ImageView ivWarnArrowDown,
      ConstraintLayout layoutBottomMenu, RelativeLayout layoutCard, LinearLayout layoutCardRoot,
      ConstraintLayout layoutCurse, CardView layoutElement, LinearLayout layoutLeftMenu,
      ConstraintLayout layoutSeekbar, CardView layoutWarnMenu, LegendView legendView, View lineWarn,
      TextureMapView mapview, RadioButton rbHumidity, RadioButton rbLight, RadioButton rbRadar,
      RadioButton rbRain, RadioButton rbSatellite, RadioButton rbTemperature, RadioButton rbVisible,
      RadioButton rbWeather, RadioButton rbWind, RadioGroup rgElement, RadioGroup rgWarnCount,
      RecyclerView rvCard, MainScrollView scrollview, TextSeekBarV2 seekbar, Space spaceCardTop,
      Space spaceSeekbar, MySpinner spinnerTime, AppCompatSpinner spinnerType, TextView tvCurse,
      TextView tvEnd, TextView tvMessage, TextView tvStart, TextView tvWarnCount,
      View viewBottomGap, View viewSlide) {
    // The superclass call must come first by Java rules. The view fields are then assigned once
    // and, being final, cannot be swapped for other views later.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCount = cbCount;
    this.cbLegend = cbLegend;
    this.cbPlay = cbPlay;
    this.cbStation = cbStation;
    this.gl2 = gl2;
    this.groupWarnCount = groupWarnCount;
    this.guideline = guideline;
    this.ivLocation = ivLocation;
    this.ivRanking = ivRanking;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.ivShow = ivShow;
    this.ivWarnArrowDown = ivWarnArrowDown;
    this.layoutBottomMenu = layoutBottomMenu;
    this.layoutCard = layoutCard;
    this.layoutCardRoot = layoutCardRoot;
    this.layoutCurse = layoutCurse;
    this.layoutElement = layoutElement;
    this.layoutLeftMenu = layoutLeftMenu;
    this.layoutSeekbar = layoutSeekbar;
    this.layoutWarnMenu = layoutWarnMenu;
    this.legendView = legendView;
    this.lineWarn = lineWarn;
    this.mapview = mapview;
    this.rbHumidity = rbHumidity;
    this.rbLight = rbLight;
    this.rbRadar = rbRadar;
    this.rbRain = rbRain;
    this.rbSatellite = rbSatellite;
    this.rbTemperature = rbTemperature;
    this.rbVisible = rbVisible;
    this.rbWeather = rbWeather;
    this.rbWind = rbWind;
    this.rgElement = rgElement;
    this.rgWarnCount = rgWarnCount;
    this.rvCard = rvCard;
    this.scrollview = scrollview;
    this.seekbar = seekbar;
    this.spaceCardTop = spaceCardTop;
    this.spaceSeekbar = spaceSeekbar;
    this.spinnerTime = spinnerTime;
    this.spinnerType = spinnerType;
    this.tvCurse = tvCurse;
    this.tvEnd = tvEnd;
    this.tvMessage = tvMessage;
    this.tvStart = tvStart;
    this.tvWarnCount = tvWarnCount;
    this.viewBottomGap = viewBottomGap;
    this.viewSlide = viewSlide;
  }

  /**
   * Implemented by the concrete subclass, which stores the model in mVm and triggers a rebind.
   * Passing null is allowed by the annotation.
   */
  public abstract void setVm(@Nullable MapViewModel vm);

  /**
   * Returns whatever setVm last stored, or null before any model is set.
   */
  @Nullable
  public MapViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root. Passing a parent with false
   * still lets the inflater use that parent's layout params.
   */
  @NonNull
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set globally through DataBindingUtil, which may be null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout ID and returns its binding under this type, so the
    // result always corresponds to fragment_home_map.
    return ViewDataBinding.<FragmentHomeMapBinding>inflateInternal(inflater, R.layout.fragment_home_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, using the global default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root view gets no parent layout params and is not attached, so the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentHomeMapBinding>inflateInternal(inflater, R.layout.fragment_home_map, null, false, component);
  }

  public static FragmentHomeMapBinding bind(@NonNull View view) {
    // Expects a view that was inflated from fragment_home_map; it attaches a binding to an
    // existing tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind resolves the binding for this layout ID and returns it as
    // a ViewDataBinding, so the cast narrows it to this type.
    return (FragmentHomeMapBinding)bind(component, view, R.layout.fragment_home_map);
  }
}
