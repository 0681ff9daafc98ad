/*
 * Builds HomeViewModel instances for Dagger from a locale repository provider and a HomeUseCase
 * provider. Each get() resolves both and forwards them to newInstance. create() wraps the
 * providers statically, and newInstance() accepts dependencies that are already resolved.
 */
package com.solvilin.serversforminecraftpe.screens.home;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  private final Provider<HomeUseCase> useCaseProvider;

  public HomeViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<HomeUseCase> useCaseProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // The use case is requested as one resolved object, so any dependencies HomeUseCase needs are
    // satisfied wherever that provider obtains it, not here.
    return newInstance(localeRepositoryProvider.get(), useCaseProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<HomeUseCase> useCaseProvider) {
    return new HomeViewModel_Factory(localeRepositoryProvider, useCaseProvider);
  }

  public static HomeViewModel newInstance(LocaleRepository localeRepository, HomeUseCase useCase) {
    return new HomeViewModel(localeRepository, useCase);
  }
}
