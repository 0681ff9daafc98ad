/*
 * Builds StartViewModel instances for dependency injection. The factory keeps a LocaleRepository
 * provider, and each get call pulls a repository from it and passes it to newInstance, which runs
 * the constructor.
 */
package com.solvilin.serversforminecraftpe.screens.start;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartViewModel_Factory implements Factory<StartViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  public StartViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  @Override
  public StartViewModel get() {
    // The repository is fetched at call time rather than at construction, so the provider decides
    // whether separate calls share one repository.
    return newInstance(localeRepositoryProvider.get());
  }

  public static StartViewModel_Factory create(
      Provider<LocaleRepository> localeRepositoryProvider) {
    return new StartViewModel_Factory(localeRepositoryProvider);
  }

  public static StartViewModel newInstance(LocaleRepository localeRepository) {
    return new StartViewModel(localeRepository);
  }
}
