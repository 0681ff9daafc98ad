/*
 * Builds ServersViewModel objects for Dagger; the three Providers given to the constructor or to
 * create() are stored, and each get() reads all three and passes the values to newInstance, which
 * calls the view model constructor.
 */
package com.solvilin.serversforminecraftpe.screens.servers;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;
import com.solvilin.serversforminecraftpe.network.MineApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServersViewModel_Factory implements Factory<ServersViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  /**
   * Holds the ServerRepository provider, the second constructor argument, not a generic
   * repository.
   */
  private final Provider<ServerRepository> repositoryProvider;

  private final Provider<MineApi> mineApiProvider;

  public ServersViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<ServerRepository> repositoryProvider, Provider<MineApi> mineApiProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.mineApiProvider = mineApiProvider;
  }

  @Override
  public ServersViewModel get() {
    // Each provider is read per call, so a new view model shares a dependency with earlier ones
    // only if that provider is scoped.
    return newInstance(localeRepositoryProvider.get(), repositoryProvider.get(), mineApiProvider.get());
  }

  public static ServersViewModel_Factory create(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<ServerRepository> repositoryProvider, Provider<MineApi> mineApiProvider) {
    return new ServersViewModel_Factory(localeRepositoryProvider, repositoryProvider, mineApiProvider);
  }

  public static ServersViewModel newInstance(LocaleRepository localeRepository,
      ServerRepository repository, MineApi mineApi) {
    return new ServersViewModel(localeRepository, repository, mineApi);
  }
}
