/*
 * Supplies NetRepository by pulling a NetDataSource from the injected provider and passing it to
 * NetModule's provideNetRepository, then null-checks the result.
 */
package com.solmevex.ztqcorelib.net.data.di;

import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource;
import com.solmevex.ztqcorelib.net.data.repository.NetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideNetRepositoryFactory implements Factory<NetRepository> {
  private final Provider<NetDataSource> netDataSourceProvider;

  public NetModule_ProvideNetRepositoryFactory(Provider<NetDataSource> netDataSourceProvider) {
    this.netDataSourceProvider = netDataSourceProvider;
  }

  @Override
  public NetRepository get() {
    // Each get fetches a NetDataSource first, so if that provider builds a new one per call, every
    // repository gets its own.
    return provideNetRepository(netDataSourceProvider.get());
  }

  public static NetModule_ProvideNetRepositoryFactory create(
      Provider<NetDataSource> netDataSourceProvider) {
    return new NetModule_ProvideNetRepositoryFactory(netDataSourceProvider);
  }

  public static NetRepository provideNetRepository(NetDataSource netDataSource) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideNetRepository(netDataSource));
  }
}
