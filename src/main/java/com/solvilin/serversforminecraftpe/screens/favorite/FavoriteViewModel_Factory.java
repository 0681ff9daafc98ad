/*
 * Builds FavoriteViewModel instances for Dagger. The constructor only stores three providers. Each
 * get() call then asks every provider for a value and passes the three results to newInstance.
 * create() is the static way to wrap the providers, and newInstance() serves callers that already
 * hold resolved dependencies.
 */
package com.solvilin.serversforminecraftpe.screens.favorite;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;
import com.solvilin.serversforminecraftpe.network.MineApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  private final Provider<FavoriteRepository> repositoryProvider;

  private final Provider<MineApi> mineApiProvider;

  public FavoriteViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<FavoriteRepository> repositoryProvider, Provider<MineApi> mineApiProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.mineApiProvider = mineApiProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // The providers are queried here and not in the constructor, so each ViewModel receives
    // whatever they yield at call time. The argument order must match FavoriteViewModel's
    // constructor: locale repository, favorite repository, then the API.
    return newInstance(localeRepositoryProvider.get(), repositoryProvider.get(), mineApiProvider.get());
  }

  public static FavoriteViewModel_Factory create(
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<FavoriteRepository> repositoryProvider, Provider<MineApi> mineApiProvider) {
    return new FavoriteViewModel_Factory(localeRepositoryProvider, repositoryProvider, mineApiProvider);
  }

  public static FavoriteViewModel newInstance(LocaleRepository localeRepository,
      FavoriteRepository repository, MineApi mineApi) {
    // This is the single place that calls the ViewModel constructor, so a signature change there
    // only needs updating here and in get().
    return new FavoriteViewModel(localeRepository, repository, mineApi);
  }
}
