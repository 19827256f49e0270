/*
 * Builds LoginViewModel objects. newInstance runs the constructor with the saved-state handle and
 * a UserRepository. get then applies the city, user and common repositories through the
 * BaseViewModel_MembersInjector setters. UserRepository is needed in two places, the constructor
 * and the base-class setter, so two separate providers are held. With an unscoped binding, those
 * two calls can return different objects.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  /**
   * This provider feeds only the base-class setter, while userRepositoryProvider feeds the
   * constructor. Both have the same type, so only their position in the constructor and in create
   * tells them apart.
   */
  private final Provider<UserRepository> userRepositoryProvider2;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public LoginViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider2,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider2 = userRepositoryProvider2;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The constructor takes just the handle and one UserRepository; everything else arrives
    // through the setters below.
    LoginViewModel instance = newInstance(savedStateHandleProvider.get(), userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    // Uses the second provider, not the one passed to the constructor, so the setter value comes
    // from a separate get call.
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider2.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider2,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new LoginViewModel_Factory(savedStateHandleProvider, userRepositoryProvider, zjCityRepositoryProvider, userRepositoryProvider2, commonRepositoryProvider);
  }

  /**
   * Returns an object whose city, user and common repositories are not yet set; callers must run
   * the setters afterwards.
   */
  public static LoginViewModel newInstance(SavedStateHandle savedStateHandle,
      UserRepository userRepository) {
    return new LoginViewModel(savedStateHandle, userRepository);
  }
}
