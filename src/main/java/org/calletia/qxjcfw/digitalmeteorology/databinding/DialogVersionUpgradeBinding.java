/*
 * Declares the view handles for the version-upgrade dialog layout and the static ways to get a
 * binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.dialog_version_upgrade, which inflates the layout and builds the concrete binding whose
 * constructor fills these fields. The bind overloads do the same for a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * fields are final and set once, so each one refers to a view of a single inflated layout.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solmevex.ztqzj.ui.view.StrokeTextView;

import org.calletia.qxjcfw.digitalmeteorology.R;

public abstract class DialogVersionUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvDownloading;

  @NonNull
  public final TextView tvVersionDesc;

  @NonNull
  public final StrokeTextView tvVersionName;

  /**
   * Subclasses must pass the views in exactly this parameter order. Several parameters share a
   * type, such as the three ImageViews, so swapping two of them still compiles but swaps the
   * fields. _localFieldCount is the number of observable fields the binding tracks.
   */
  protected DialogVersionUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, ImageView btnConfirm, ImageView ivHead, ConstraintLayout layoutContent,
      ConstraintLayout layoutProgress, ProgressBar progressbar, Space space,
      TextView tvDownloadProgress, TextView tvDownloading, TextView tvVersionDesc,
      StrokeTextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivHead = ivHead;
    this.layoutContent = layoutContent;
    this.layoutProgress = layoutProgress;
    this.progressbar = progressbar;
    this.space = space;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvDownloading = tvDownloading;
    this.tvVersionDesc = tvVersionDesc;
    this.tvVersionName = tvVersionName;
  }

  /**
   * With attachToParent true the inflated root is added to parent. With false, parent only
   * supplies layout parameters and the root comes back unattached.
   */
  @NonNull
  public static DialogVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id makes inflateInternal build the binding that matches this layout, so the
    // result can be returned as this type.
    return ViewDataBinding.<DialogVersionUpgradeBinding>inflateInternal(inflater, R.layout.dialog_version_upgrade, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVersionUpgradeBinding>inflateInternal(inflater, R.layout.dialog_version_upgrade, null, false, component);
  }

  /**
   * Wraps an existing view inflated from dialog_version_upgrade instead of inflating a new one.
   */
  public static DialogVersionUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVersionUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.dialog_version_upgrade selecting this binding type for the view.
    return (DialogVersionUpgradeBinding)bind(component, view, R.layout.dialog_version_upgrade);
  }
}
