/*
 * Declares the view handles for the fragment_home_jc layout: two images, two ConstraintLayout
 * sections, four RecyclerViews and three text views. The inflate overloads turn
 * R.layout.fragment_home_jc into a concrete binding through inflateInternal. The bind overloads
 * wrap a view tree that already exists. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it. The concrete
 * binding's constructor fills the final fields once.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.calletia.qxjcfw.digitalmeteorology.R;

public abstract class FragmentHomeJcBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final ConstraintLayout layoutQxxx;

  @NonNull
  public final ConstraintLayout layoutWarn;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final RecyclerView rvTopInfo;

  @NonNull
  public final RecyclerView rvWarn;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvQxxx;

  @NonNull
  public final TextView tvZhyj;

  /**
   * The views arrive in a fixed order that the subclass must follow. The four RecyclerView
   * parameters share one type, so a misordered call still compiles but binds the wrong lists.
   */
  protected FragmentHomeJcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTop, ImageView ivWarn, ConstraintLayout layoutQxxx, ConstraintLayout layoutWarn,
      RecyclerView rvMenu, RecyclerView rvService, RecyclerView rvTopInfo, RecyclerView rvWarn,
      TextView tvMore, TextView tvQxxx, TextView tvZhyj) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.ivWarn = ivWarn;
    this.layoutQxxx = layoutQxxx;
    this.layoutWarn = layoutWarn;
    this.rvMenu = rvMenu;
    this.rvService = rvService;
    this.rvTopInfo = rvTopInfo;
    this.rvWarn = rvWarn;
    this.tvMore = tvMore;
    this.tvQxxx = tvQxxx;
    this.tvZhyj = tvZhyj;
  }

  /**
   * When attachToParent is true the root is added to parent. When it is false, parent only sets
   * layout parameters.
   */
  @NonNull
  public static FragmentHomeJcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeJcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id decides which binding type inflateInternal builds, and that type is what this
    // method returns.
    return ViewDataBinding.<FragmentHomeJcBinding>inflateInternal(inflater, R.layout.fragment_home_jc, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomeJcBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root carries no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeJcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeJcBinding>inflateInternal(inflater, R.layout.fragment_home_jc, null, false, component);
  }

  /**
   * For a view already inflated from fragment_home_jc, for example one found in a fragment's view
   * tree, rather than a new inflation.
   */
  public static FragmentHomeJcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeJcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.fragment_home_jc producing this binding type.
    return (FragmentHomeJcBinding)bind(component, view, R.layout.fragment_home_jc);
  }
}
