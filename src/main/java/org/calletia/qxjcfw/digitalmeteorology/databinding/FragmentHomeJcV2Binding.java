/*
 * Declares the view handles for the fragment_home_jc_v2 layout and the static ways to get a
 * binding for it. The layout includes a SwipeRefreshLayout, a constraint Barrier, five
 * RecyclerViews and several text and image views, each held in a final field. The inflate
 * overloads pass R.layout.fragment_home_jc_v2 to inflateInternal, which inflates the layout and
 * builds the concrete binding whose constructor assigns these fields. The bind overloads wrap a
 * view tree that is already inflated. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Callers reach
 * the views only through these fields, so any change to the layout's IDs must also change the
 * concrete binding that maps them.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.calletia.qxjcfw.digitalmeteorology.R;

public abstract class FragmentHomeJcV2Binding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView bgForceTitle;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView ivForceContent;

  @NonNull
  public final ImageView ivForceTitle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final ConstraintLayout layoutQxxx;

  @NonNull
  public final LinearLayout layoutSun;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutWarn;

  @NonNull
  public final ConstraintLayout layoutZdjj;

  @NonNull
  public final ImageView line;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final RecyclerView rvTopInfo;

  @NonNull
  public final RecyclerView rvWarn;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvQxxx;

  @NonNull
  public final TextView tvSunriseValue;

  @NonNull
  public final TextView tvSunsetValue;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureUnit;

  @NonNull
  public final TextView tvWeatherDesc;

  @NonNull
  public final TextView tvZhyj;

  /**
   * The parameters come in alphabetical order of the field names, and the concrete binding must
   * pass its views in this same order. Many of them share a type, such as seven ImageViews, five
   * RecyclerViews and eight TextViews, so a call with two of them swapped still compiles and
   * assigns the wrong views. _localFieldCount is the number of observable fields the binding
   * tracks.
   */
  protected FragmentHomeJcV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView bgForceTitle, Button btn, ImageView ivForceContent,
      ImageView ivForceTitle, ImageView ivLogo, ImageView ivWarn, ConstraintLayout layoutQxxx,
      LinearLayout layoutSun, ConstraintLayout layoutTop, ConstraintLayout layoutWarn,
      ConstraintLayout layoutZdjj, ImageView line, RecyclerView rvCard, RecyclerView rvMenu,
      RecyclerView rvService, RecyclerView rvTopInfo, RecyclerView rvWarn, Space space,
      SwipeRefreshLayout swipeRefresh, TextView tvMore, TextView tvQxxx, TextView tvSunriseValue,
      TextView tvSunsetValue, TextView tvTemperature, TextView tvTemperatureUnit,
      TextView tvWeatherDesc, TextView tvZhyj) {
    // The parent is initialised before any field is assigned, so the view handles are not yet set
    // while the parent constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bgForceTitle = bgForceTitle;
    this.btn = btn;
    this.ivForceContent = ivForceContent;
    this.ivForceTitle = ivForceTitle;
    this.ivLogo = ivLogo;
    this.ivWarn = ivWarn;
    this.layoutQxxx = layoutQxxx;
    this.layoutSun = layoutSun;
    this.layoutTop = layoutTop;
    this.layoutWarn = layoutWarn;
    this.layoutZdjj = layoutZdjj;
    this.line = line;
    this.rvCard = rvCard;
    this.rvMenu = rvMenu;
    this.rvService = rvService;
    this.rvTopInfo = rvTopInfo;
    this.rvWarn = rvWarn;
    this.space = space;
    this.swipeRefresh = swipeRefresh;
    this.tvMore = tvMore;
    this.tvQxxx = tvQxxx;
    this.tvSunriseValue = tvSunriseValue;
    this.tvSunsetValue = tvSunsetValue;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvZhyj = tvZhyj;
  }

  /**
   * With attachToParent true the root is added to parent and parent is still the container used
   * for layout parameters. With false, the root is returned unattached.
   */
  @NonNull
  public static FragmentHomeJcV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeJcV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal builds the binding matching this layout id, which is why the result can be
    // returned as this type.
    return ViewDataBinding.<FragmentHomeJcV2Binding>inflateInternal(inflater, R.layout.fragment_home_jc_v2, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomeJcV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached, so it has no container layout
    // parameters until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeJcV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so this matches the three-argument form with no parent.
    return ViewDataBinding.<FragmentHomeJcV2Binding>inflateInternal(inflater, R.layout.fragment_home_jc_v2, null, false, component);
  }

  /**
   * Used when the fragment_home_jc_v2 view tree already exists, so no second copy of the layout is
   * inflated.
   */
  public static FragmentHomeJcV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeJcV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.fragment_home_jc_v2 producing this binding type for the view.
    return (FragmentHomeJcV2Binding)bind(component, view, R.layout.fragment_home_jc_v2);
  }
}
