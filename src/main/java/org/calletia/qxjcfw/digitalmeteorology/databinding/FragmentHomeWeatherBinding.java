/*
 * Declares the typed view holder for fragment_home_weather: four final view fields and a
 * WeatherViewModel variable. Static factories either inflate the layout or wrap an existing view
 * through DataBindingUtil's default component. Subclasses decide how setVm reacts, while getVm
 * just returns the stored field.
 */
package org.calletia.qxjcfw.digitalmeteorology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel;

import org.calletia.qxjcfw.digitalmeteorology.R;

public abstract class FragmentHomeWeatherBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivWeatherBackground;
    @NonNull
    public final RecyclerView rvCard;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final View viewCardMask;
    @Bindable
    protected WeatherViewModel mVm;
    /**
     * View arguments are stored in parameter order; FragmentHomeWeatherBindingImpl passes them
     * from its slot array.
     */
    protected FragmentHomeWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivWeatherBackground, RecyclerView rvCard, SwipeRefreshLayout swipeRefresh, View viewCardMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWeatherBackground = ivWeatherBackground;
        this.rvCard = rvCard;
        this.swipeRefresh = swipeRefresh;
        this.viewCardMask = viewCardMask;
    }

    /**
     * Abstract, so each subclass decides whether storing a model also raises a flag or requests a
     * rebind.
     */
    public abstract void setVm(@Nullable WeatherViewModel vm);

    @Nullable
    public WeatherViewModel getVm() {
        // Returns whatever was last stored, possibly null.
        return mVm;
    }

    @NonNull
    public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root null the layout is inflated unattached, whatever attachToRoot says.
        return ViewDataBinding.<FragmentHomeWeatherBinding>inflateInternal(inflater, R.layout.fragment_home_weather, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with no parent and without attaching.
        return ViewDataBinding.<FragmentHomeWeatherBinding>inflateInternal(inflater, R.layout.fragment_home_weather, null, false, component);
    }

    public static FragmentHomeWeatherBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentHomeWeatherBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_home_weather.
        return (FragmentHomeWeatherBinding)bind(component, view, R.layout.fragment_home_weather);
    }
}
