/*
 * Sets three repository dependencies on a BaseViewModel through its setter methods, taking each
 * value from a Provider. The constructor or create stores the providers, and injectMembers then
 * pulls one value from each provider and passes it to the matching static inject method. Subclass
 * factories and injectors call these static methods directly, so the setter calls are kept in one
 * place. Provider.get runs once per injection, so whether instances are shared depends on how each
 * provider is scoped.
 */
package com.solmevex.ztqzj.ui.viewmodel;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public BaseViewModel_MembersInjector(Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new BaseViewModel_MembersInjector(zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // The setters run in the order city, user, common, and each get call happens just before its
    // setter, so if a provider throws, the earlier setters stay applied and the later ones are
    // skipped.
    injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    injectSetUserRepository(instance, userRepositoryProvider.get());
    injectSetCommonRepository(instance, commonRepositoryProvider.get());
  }

  /**
   * Public and static so that injectors and factories for subclasses can reuse the same setter
   * call for any BaseViewModel subtype.
   */
  public static void injectSetCityRepository(BaseViewModel instance,
      ZjCityRepository setCityRepository) {
    instance.setCityRepository(setCityRepository);
  }

  public static void injectSetUserRepository(BaseViewModel instance,
      UserRepository setUserRepository) {
    instance.setUserRepository(setUserRepository);
  }

  public static void injectSetCommonRepository(BaseViewModel instance,
      CommonRepository setCommonRepository) {
    instance.setCommonRepository(setCommonRepository);
  }
}
