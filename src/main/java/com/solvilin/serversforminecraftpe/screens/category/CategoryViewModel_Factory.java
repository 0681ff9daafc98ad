/*
 * Builds CategoryViewModel objects for Dagger from a LocaleRepository, a CategoryRepository and a
 * MineApi. Each of the three providers is stored once and queried on every get(), in the order
 * locale repository, category repository, API, and the results are passed positionally to
 * newInstance.
 */
package com.solvilin.serversforminecraftpe.screens.category;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;
import com.solvilin.serversforminecraftpe.network.MineApi;
import com.solvilin.serversforminecraftpe.reposiories.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<MineApi> mineApiProvider;

  public CategoryViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<CategoryRepository> repositoryProvider, Provider<MineApi> mineApiProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.mineApiProvider = mineApiProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Argument order matters: newInstance and the view model constructor both expect locale
    // repository, category repository, then API; because the three types differ, a swapped order
    // would not compile, and all three are resolved before construction starts.
    return newInstance(localeRepositoryProvider.get(), repositoryProvider.get(), mineApiProvider.get());
  }

  public static CategoryViewModel_Factory create(
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<CategoryRepository> repositoryProvider, Provider<MineApi> mineApiProvider) {
    return new CategoryViewModel_Factory(localeRepositoryProvider, repositoryProvider, mineApiProvider);
  }

  public static CategoryViewModel newInstance(LocaleRepository localeRepository,
      CategoryRepository repository, MineApi mineApi) {
    return new CategoryViewModel(localeRepository, repository, mineApi);
  }
}
