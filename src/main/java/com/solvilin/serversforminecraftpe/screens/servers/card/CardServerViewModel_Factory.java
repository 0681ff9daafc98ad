/*
 * Builds CardServerViewModel objects for Dagger from four stored Providers; each get() reads every
 * provider once and passes the values to newInstance, which calls the view model constructor.
 * create() builds the same factory as the constructor, and newInstance serves callers that already
 * hold a LocaleRepository, ServerRepository, MineApi and MoreAppRepository.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;
import com.solvilin.serversforminecraftpe.network.MineApi;
import com.solvilin.serversforminecraftpe.screens.other.moreapp.MoreAppRepository;
import com.solvilin.serversforminecraftpe.screens.servers.ServerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardServerViewModel_Factory implements Factory<CardServerViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  /**
   * Supplies the ServerRepository, the second argument, despite the generic field name.
   */
  private final Provider<ServerRepository> repositoryProvider;

  private final Provider<MineApi> mineApiProvider;

  private final Provider<MoreAppRepository> moreAppRepositoryProvider;

  public CardServerViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<ServerRepository> repositoryProvider, Provider<MineApi> mineApiProvider,
      Provider<MoreAppRepository> moreAppRepositoryProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.mineApiProvider = mineApiProvider;
    this.moreAppRepositoryProvider = moreAppRepositoryProvider;
  }

  @Override
  public CardServerViewModel get() {
    // Argument order must match newInstance: locale, server repository, API, then the
    // MoreAppRepository; providers are queried on every call, so sharing between view models
    // depends on their scoping.
    return newInstance(localeRepositoryProvider.get(), repositoryProvider.get(), mineApiProvider.get(), moreAppRepositoryProvider.get());
  }

  public static CardServerViewModel_Factory create(
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<ServerRepository> repositoryProvider, Provider<MineApi> mineApiProvider,
      Provider<MoreAppRepository> moreAppRepositoryProvider) {
    return new CardServerViewModel_Factory(localeRepositoryProvider, repositoryProvider, mineApiProvider, moreAppRepositoryProvider);
  }

  public static CardServerViewModel newInstance(LocaleRepository localeRepository,
      ServerRepository repository, MineApi mineApi, MoreAppRepository moreAppRepository) {
    return new CardServerViewModel(localeRepository, repository, mineApi, moreAppRepository);
  }
}
