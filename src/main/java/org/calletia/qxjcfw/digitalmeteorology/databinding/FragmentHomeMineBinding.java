/*
 * Declares the typed view holder for the fragment_home_mine layout: fifteen final view fields
 * filled once by the constructor, plus static factories that either inflate the layout or wrap an
 * already inflated view. Each factory without a component argument fetches DataBindingUtil's
 * default component and forwards to its deprecated overload. That overload calls inflateInternal
 * or bind with the layout id. No bindable variable is declared, so a binding of this type is used
 * only to reach its views.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.calletia.qxjcfw.digitalmeteorology.R;

/**
 * FragmentHomeMineBindingImpl is the concrete subclass; callers obtain instances through the
 * static factories below.
 */
public abstract class FragmentHomeMineBinding extends ViewDataBinding {

    /**
     * Each view reference is final, set once in the constructor, and is the same object for the
     * binding's whole lifetime.
     */
    @NonNull
    public final ImageView btnEditInfo;
    @NonNull
    public final TextView btnLogout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnWebview;
    @NonNull
    public final EditText etUrl;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivJc;
    @NonNull
    public final ImageView ivNoLogin;
    @NonNull
    public final ConstraintLayout layoutLogin;
    @NonNull
    public final ConstraintLayout layoutLoginTips;
    @NonNull
    public final ConstraintLayout layoutUrlTest;
    @NonNull
    public final RecyclerView rvUser;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvUrl;
    @NonNull
    public final TextView tvUsername;
    /**
     * _localFieldCount is the number of observable fields a subclass may register; the Impl passes
     * 0. Views are stored in the order given, so callers must pass them in exactly this parameter
     * order.
     */
    protected FragmentHomeMineBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnEditInfo, TextView btnLogout, androidx.appcompat.widget.AppCompatButton btnWebview, EditText etUrl, CircleImageView ivAvatar, ImageView ivBg, ImageView ivJc, ImageView ivNoLogin, ConstraintLayout layoutLogin, ConstraintLayout layoutLoginTips, ConstraintLayout layoutUrlTest, RecyclerView rvUser, TextView tvPhoneNumber, TextView tvUrl, TextView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEditInfo = btnEditInfo;
        this.btnLogout = btnLogout;
        this.btnWebview = btnWebview;
        this.etUrl = etUrl;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivJc = ivJc;
        this.ivNoLogin = ivNoLogin;
        this.layoutLogin = layoutLogin;
        this.layoutLoginTips = layoutLoginTips;
        this.layoutUrlTest = layoutUrlTest;
        this.rvUser = rvUser;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvUrl = tvUrl;
        this.tvUsername = tvUsername;
    }

    @NonNull
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and may be null when none was
        // configured.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With root null, the layout
        // is inflated unattached.
        return ViewDataBinding.<FragmentHomeMineBinding>inflateInternal(inflater, R.layout.fragment_home_mine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeMineBinding>inflateInternal(inflater, R.layout.fragment_home_mine, null, false, component);
    }

    public static FragmentHomeMineBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_home_mine instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentHomeMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the lookup yields this layout's binding. A view from another layout is
        // not checked at this point.
        return (FragmentHomeMineBinding)bind(component, view, R.layout.fragment_home_mine);
    }
}
