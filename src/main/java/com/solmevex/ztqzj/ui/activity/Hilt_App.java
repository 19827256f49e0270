/*
 * Owns the application-wide Dagger component and uses it to inject App once.
 * ApplicationComponentManager calls the supplier only when the component is first requested, so
 * the component is created lazily. Any later generatedComponent call returns that same instance.
 */
package com.solmevex.ztqzj.ui.activity;

import androidx.annotation.CallSuper;

import com.solmevex.ztqcorelib.core.ui.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base class for {@link App}, written as hilt-compiler writes it (the build runs no
 * hilt-compiler). It holds the singleton component, which DaggerApp_HiltComponents_SingletonC
 * (generated from App_HiltComponents at build time) builds on first use, and injects App in
 * onCreate before BaseApplication's own start-up runs.
 */
public abstract class Hilt_App extends BaseApplication implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // This application is passed in as the context module, so bindings that ask
                    // for the application Context receive this object.
                    return DaggerApp_HiltComponents_SingletonC.builder()
                            .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
                            .build();
                }
            });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // The order matters: with these two lines swapped, BaseApplication's start-up would run
        // while App's injected fields are still unset.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // Guards against injecting twice if hiltInternalInject is called again, including by a
        // subclass.
        if (!injected) {
            injected = true;
            ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
        }
    }
}
