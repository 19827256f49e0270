/*
 * Builds WebViewViewModel instances. get creates a fresh object with the no-argument constructor,
 * then sets the three repositories through the static setters shared with
 * BaseViewModel_MembersInjector. The providers are stored once, either by the constructor or
 * through create. Each get call asks every provider again and returns a new view model.
 */
package com.solmevex.ztqzj.ui.viewmodel;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public WebViewViewModel_Factory(Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public WebViewViewModel get() {
    // Construction comes before injection, so the repositories are not yet set while the
    // WebViewViewModel constructor runs. All three are set by the time get returns.
    WebViewViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
    return instance;
  }

  public static WebViewViewModel_Factory create(
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new WebViewViewModel_Factory(zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Plain construction with no injection; an object made this way has no repositories until
   * something calls the setters, as get does.
   */
  public static WebViewViewModel newInstance() {
    return new WebViewViewModel();
  }
}
