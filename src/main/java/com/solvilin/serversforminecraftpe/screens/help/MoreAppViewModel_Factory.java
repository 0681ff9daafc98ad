/*
 * Builds MoreAppViewModel instances for Dagger from two stored providers. Each get() resolves both
 * providers and forwards the results to newInstance. The repository type comes from the
 * other.moreapp package even though this ViewModel lives in the help package.
 */
package com.solvilin.serversforminecraftpe.screens.help;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;
import com.solvilin.serversforminecraftpe.screens.other.moreapp.MoreAppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreAppViewModel_Factory implements Factory<MoreAppViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  private final Provider<MoreAppRepository> moreAppRepositoryProvider;

  public MoreAppViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<MoreAppRepository> moreAppRepositoryProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.moreAppRepositoryProvider = moreAppRepositoryProvider;
  }

  @Override
  public MoreAppViewModel get() {
    // Each call fetches fresh values from both providers. The order is the locale repository
    // first, then the more-app repository, as MoreAppViewModel's constructor expects.
    return newInstance(localeRepositoryProvider.get(), moreAppRepositoryProvider.get());
  }

  public static MoreAppViewModel_Factory create(
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<MoreAppRepository> moreAppRepositoryProvider) {
    return new MoreAppViewModel_Factory(localeRepositoryProvider, moreAppRepositoryProvider);
  }

  public static MoreAppViewModel newInstance(LocaleRepository localeRepository,
      MoreAppRepository moreAppRepository) {
    // This is the single construction path, used by get() and by callers holding resolved
    // dependencies.
    return new MoreAppViewModel(localeRepository, moreAppRepository);
  }
}
