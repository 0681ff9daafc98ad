/*
 * Builds NewAddonsViewModel objects for Dagger: the constructor stores one Provider per
 * dependency, and each get() pulls a LocaleRepository and a MineApi from them and hands both to
 * newInstance, which calls the view model constructor in that order.
 */
package com.solvilin.serversforminecraftpe.screens.newaddons;

import com.solvilin.serversforminecraftpe.locale.LocaleRepository;
import com.solvilin.serversforminecraftpe.network.MineApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewAddonsViewModel_Factory implements Factory<NewAddonsViewModel> {
  private final Provider<LocaleRepository> localeRepositoryProvider;

  private final Provider<MineApi> mineApiProvider;

  public NewAddonsViewModel_Factory(Provider<LocaleRepository> localeRepositoryProvider,
      Provider<MineApi> mineApiProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.mineApiProvider = mineApiProvider;
  }

  @Override
  public NewAddonsViewModel get() {
    // Providers are queried on every call rather than cached, so whether two view models share a
    // dependency depends on that provider's scoping.
    return newInstance(localeRepositoryProvider.get(), mineApiProvider.get());
  }

  public static NewAddonsViewModel_Factory create(
      Provider<LocaleRepository> localeRepositoryProvider, Provider<MineApi> mineApiProvider) {
    return new NewAddonsViewModel_Factory(localeRepositoryProvider, mineApiProvider);
  }

  public static NewAddonsViewModel newInstance(LocaleRepository localeRepository,
      MineApi mineApi) {
    return new NewAddonsViewModel(localeRepository, mineApi);
  }
}
