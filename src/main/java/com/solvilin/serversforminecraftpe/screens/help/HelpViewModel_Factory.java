/*
 * Builds HelpViewModel instances for Dagger. Three providers are stored once, and every get()
 * resolves each of them anew before handing the values to newInstance. create() wraps the
 * providers statically, and newInstance() accepts dependencies that are already resolved.
 */
package com.solvilin.serversforminecraftpe.screens.help;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;
import com.solvilin.serversforminecraftpe.network.MineApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  private final Provider<HelpRepository> repositoryProvider;

  private final Provider<MineApi> mineApiProvider;

  public HelpViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<HelpRepository> repositoryProvider, Provider<MineApi> mineApiProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.mineApiProvider = mineApiProvider;
  }

  @Override
  public HelpViewModel get() {
    // Resolution is deferred to each get() call rather than done at construction. The order of the
    // values has to follow HelpViewModel's constructor: locale repository, help repository, then
    // the API.
    return newInstance(localeRepositoryProvider.get(), repositoryProvider.get(), mineApiProvider.get());
  }

  public static HelpViewModel_Factory create(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<HelpRepository> repositoryProvider, Provider<MineApi> mineApiProvider) {
    return new HelpViewModel_Factory(localeRepositoryProvider, repositoryProvider, mineApiProvider);
  }

  public static HelpViewModel newInstance(LocaleRepository localeRepository,
      HelpRepository repository, MineApi mineApi) {
    // This is the only constructor call for the ViewModel here, so get() and external callers
    // share one construction path.
    return new HelpViewModel(localeRepository, repository, mineApi);
  }
}
