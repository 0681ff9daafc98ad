/*
 * Supplies ContainerViewModel objects to Dagger; each get() resolves a LocaleRepository from the
 * held provider and constructs a new view model around it through newInstance.
 */
package com.solvilin.serversforminecraftpe.screens.container;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContainerViewModel_Factory implements Factory<ContainerViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  public ContainerViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  @Override
  public ContainerViewModel get() {
    return newInstance(localeRepositoryProvider.get());
  }

  /**
   * Static constructor wrapper; stores the provider unchecked and defers any resolution until
   * get().
   */
  public static ContainerViewModel_Factory create(
      Provider<LocaleRepository> localeRepositoryProvider) {
    return new ContainerViewModel_Factory(localeRepositoryProvider);
  }

  public static ContainerViewModel newInstance(LocaleRepository localeRepository) {
    return new ContainerViewModel(localeRepository);
  }
}
