/*
 * Declares the Dagger component tree Hilt builds for the app, with SingletonC as the root. Each
 * nested builder module attaches one subcomponent to whichever component installs it: SingletonC
 * parents ActivityRetainedC and ServiceC, ActivityRetainedC parents ActivityC and ViewModelC,
 * ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each
 * subcomponent sees its ancestors' bindings, and its scope annotation ties scoped objects to one
 * instance of that component. Injector interfaces supply the inject methods, and builder entry
 * points let Hilt's component managers reach each child's builder.
 */
package com.solmevex.ztqzj.ui.activity;

import com.solmevex.ztqcorelib.core.data.di.CoreModule;
import com.solmevex.ztqcorelib.net.data.di.NetEntryPoint;
import com.solmevex.ztqcorelib.net.data.di.NetModule;
import com.solmevex.ztqlibcore.database.data.di.DatabaseEntryPoint;
import com.solmevex.ztqlibcore.database.data.di.DatabaseModule;
import com.solmevex.ztqzj.model.di.CommonEntryPoint;
import com.solmevex.ztqzj.model.di.CommonModule;
import com.solmevex.ztqzj.model.net.di.ZjNetModule;
import com.solmevex.ztqzj.module.city.ui.activity.CityManagerActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.city.ui.activity.CityManagerFJActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v1.data.di.HomeClassicBindingModule;
import com.solmevex.ztqzj.module.home.v1.data.di.HomeEntryPoint;
import com.solmevex.ztqzj.module.home.v1.data.di.HomeModule;
import com.solmevex.ztqzj.module.home.v1.ui.fragment.HomeMapFragment_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel_HiltModules;
import com.solmevex.ztqzj.module.home.v2.ui.activity.AboutActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.activity.FeedbackActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.activity.JcMeteorologicalInfoActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.activity.LoginActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.activity.MainActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.activity.PopularScienceActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.activity.PushSettingActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.activity.UserInfoEditActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.dialog.VersionUpgradeDialog_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeWeatherCityListFragment_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeWeatherFragment_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.fragment.JcFragment_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.fragment.MineFragment_GeneratedInjector;
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.JcViewModel_HiltModules;
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.LoginViewModel_HiltModules;
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.MainViewModel_HiltModules;
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.MineViewModel_HiltModules;
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.PopularScienceViewModel_HiltModules;
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherCityListViewModel_HiltModules;
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel_HiltModules;
import com.solmevex.ztqzj.module.loading.data.di.LoadingModule;
import com.solmevex.ztqzj.module.loading.ui.activity.LoadingActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.loading.ui.activity.LoadingProtocolActivity_GeneratedInjector;
import com.solmevex.ztqzj.module.loading.ui.viewmodel.LoadingProtocolViewModel_HiltModules;
import com.solmevex.ztqzj.module.loading.ui.viewmodel.LoadingViewModel_HiltModules;
import com.solmevex.ztqzj.ui.fragment.WebViewFragment_GeneratedInjector;
import com.solmevex.ztqzj.ui.viewmodel.WebViewViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * Private, so the class cannot be instantiated from outside; it only groups the nested component
   * and module types.
   */
  private App_HiltComponents() {
  }

  /**
   * Its KeyModule entries match the BindsModule entries in ViewModelC for the same eleven
   * ViewModels, so adding or removing a ViewModel means changing both lists. Its builder modules
   * make ActivityC and ViewModelC its children, so both see activity-retained and singleton
   * bindings.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          JcViewModel_HiltModules.KeyModule.class,
          LoadingProtocolViewModel_HiltModules.KeyModule.class,
          LoadingViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MineViewModel_HiltModules.KeyModule.class,
          PopularScienceViewModel_HiltModules.KeyModule.class,
          WeatherCityListViewModel_HiltModules.KeyModule.class,
          WeatherViewModel_HiltModules.KeyModule.class,
          WebViewViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedCBuilderModule binds this builder as ActivityRetainedComponentBuilder, and
    // SingletonC exposes it through its activity-retained builder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of FragmentC. It shares ViewScoped with ViewC, which Dagger allows because neither is an
   * ancestor of the other. With no modules, every binding it offers comes from its ancestors.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound as ViewWithFragmentComponentBuilder and reached through FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC holding the BindsModule half of each ViewModel pairing. Because
   * HomeClassicBindingModule and LoadingModule are installed only here, their bindings reach
   * ViewModels but not the sibling ActivityC or its fragments.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeClassicBindingModule.class,
          JcViewModel_HiltModules.BindsModule.class,
          LoadingModule.class,
          LoadingProtocolViewModel_HiltModules.BindsModule.class,
          LoadingViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MineViewModel_HiltModules.BindsModule.class,
          PopularScienceViewModel_HiltModules.BindsModule.class,
          WeatherCityListViewModel_HiltModules.BindsModule.class,
          WeatherViewModel_HiltModules.BindsModule.class,
          WebViewViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound as ViewModelComponentBuilder by ViewModelCBuilderModule, the type Hilt's ViewModel
    // factory requests.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC implementing thirteen activity injector interfaces; a new
   * injectable activity needs its interface added here. Its builder modules make FragmentC and
   * ViewC its children.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements CityManagerActivity_GeneratedInjector,
      CityManagerFJActivity_GeneratedInjector,
      AboutActivity_GeneratedInjector,
      FeedbackActivity_GeneratedInjector,
      JcMeteorologicalInfoActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      PopularScienceActivity_GeneratedInjector,
      PushSettingActivity_GeneratedInjector,
      UserInfoEditActivity_GeneratedInjector,
      LoadingActivity_GeneratedInjector,
      LoadingProtocolActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound as ActivityComponentBuilder; ActivityRetainedC exposes it through
    // ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with eight fragment and dialog injectors. Two interfaces share the simple
   * name HomeMapFragment_GeneratedInjector, so the v1 one is imported and the v2 one carries its
   * full package; importing both would not compile.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements HomeMapFragment_GeneratedInjector,
      VersionUpgradeDialog_GeneratedInjector,
      com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeMapFragment_GeneratedInjector,
      HomeWeatherCityListFragment_GeneratedInjector,
      HomeWeatherFragment_GeneratedInjector,
      JcFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      WebViewFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound as FragmentComponentBuilder; ActivityC exposes it through
     * FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules or injectors, so everything it supplies comes from
   * ActivityC and above.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound as ViewComponentBuilder; ActivityC exposes it through ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of SingletonC and sibling of ActivityRetainedC, so services see singleton bindings but
   * no activity, fragment or ViewModel ones.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound as ServiceComponentBuilder; SingletonC exposes it through
     * ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CommonModule.class,
          CoreModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HomeModule.class,
          com.solmevex.ztqzj.module.home.v2.data.di.HomeModule.class,
          NetModule.class,
          ZjNetModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements NetEntryPoint,
      DatabaseEntryPoint,
      CommonEntryPoint,
      HomeEntryPoint,
      App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ActivityC its child.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC its child.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, making ViewWithFragmentC its child.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC sits beside FragmentC under the activity.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC and cannot see
   * activity-scoped bindings.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in SingletonC beside ActivityRetainedCBuilderModule, keeping services outside the
   * activity branch.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
