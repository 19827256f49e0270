/*
 * Creates LoadingProtocolViewModel in two steps: the constructor receives a SavedStateHandle, and
 * then the city, user and common repositories are set through BaseViewModel_MembersInjector. All
 * four values come from providers that are read on every get(). Each call therefore yields a new
 * view model built from freshly requested dependencies.
 */
package com.solmevex.ztqzj.module.loading.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingProtocolViewModel_Factory implements Factory<LoadingProtocolViewModel> {
  /**
   * The SavedStateHandle is the only constructor argument; the other three providers feed setters
   * after construction.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ZjCityRepository> cityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public LoadingProtocolViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ZjCityRepository> cityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public LoadingProtocolViewModel get() {
    // Setter injection can only happen once the object exists, so code running inside the
    // constructor cannot reach the three repositories.
    LoadingProtocolViewModel instance = newInstance(savedStateHandleProvider.get());
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, cityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
    return instance;
  }

  public static LoadingProtocolViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ZjCityRepository> cityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new LoadingProtocolViewModel_Factory(savedStateHandleProvider, cityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Returns a view model whose three repositories are not yet set; a caller using this directly
   * must set them, as get() does.
   */
  public static LoadingProtocolViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new LoadingProtocolViewModel(savedStateHandle);
  }
}
