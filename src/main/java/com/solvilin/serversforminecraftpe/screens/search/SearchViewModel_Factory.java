/*
 * Builds SearchViewModel objects for Dagger from four Providers kept as fields; each get() draws
 * one value from every provider and passes them positionally to newInstance, which forwards them
 * to the view model constructor. create() and the public constructor are equivalent ways to
 * assemble the factory, and newInstance lets callers that already hold the dependencies skip the
 * providers.
 */
package com.solvilin.serversforminecraftpe.screens.search;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;
import com.solvilin.serversforminecraftpe.network.MineApi;
import com.solvilin.serversforminecraftpe.reposiories.CategoryRepository;
import com.solvilin.serversforminecraftpe.screens.servers.ServerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  /**
   * Despite its generic name, this provider supplies the CategoryRepository, which is the second
   * constructor argument.
   */
  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<ServerRepository> serverRepositoryProvider;

  private final Provider<MineApi> mineApiProvider;

  public SearchViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ServerRepository> serverRepositoryProvider, Provider<MineApi> mineApiProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.mineApiProvider = mineApiProvider;
  }

  @Override
  public SearchViewModel get() {
    // Argument order here must match newInstance: locale, category, server, then API; each is
    // fetched afresh, so scoping decides whether view models share a dependency.
    return newInstance(localeRepositoryProvider.get(), repositoryProvider.get(), serverRepositoryProvider.get(), mineApiProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ServerRepository> serverRepositoryProvider, Provider<MineApi> mineApiProvider) {
    return new SearchViewModel_Factory(localeRepositoryProvider, repositoryProvider, serverRepositoryProvider, mineApiProvider);
  }

  public static SearchViewModel newInstance(LocaleRepository localeRepository,
      CategoryRepository repository, ServerRepository serverRepository, MineApi mineApi) {
    return new SearchViewModel(localeRepository, repository, serverRepository, mineApi);
  }
}
