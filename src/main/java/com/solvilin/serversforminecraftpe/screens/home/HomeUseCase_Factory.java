/*
 * Builds HomeUseCase objects for Dagger from four providers: categories, addons, servers and the
 * network API. The constructor just stores them. Every get() resolves all four and passes them to
 * newInstance, which calls the HomeUseCase constructor. create() wraps the providers statically.
 * The use case then reaches a ViewModel as a single dependency instead of four separate ones.
 */
package com.solvilin.serversforminecraftpe.screens.home;

import com.solvilin.serversforminecraftpe.network.MineApi;
import com.solvilin.serversforminecraftpe.reposiories.AddonRepository;
import com.solvilin.serversforminecraftpe.reposiories.CategoryRepository;
import com.solvilin.serversforminecraftpe.screens.servers.ServerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeUseCase_Factory implements Factory<HomeUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<AddonRepository> addonRepositoryProvider;

  private final Provider<ServerRepository> serverRepositoryProvider;

  private final Provider<MineApi> mineApiProvider;

  public HomeUseCase_Factory(Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<AddonRepository> addonRepositoryProvider,
      Provider<ServerRepository> serverRepositoryProvider, Provider<MineApi> mineApiProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.addonRepositoryProvider = addonRepositoryProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.mineApiProvider = mineApiProvider;
  }

  @Override
  public HomeUseCase get() {
    // All four providers are queried on each call, in the order category, addon, server, API. That
    // order must match HomeUseCase's constructor, because the two repository parameters differ
    // only by type.
    return newInstance(categoryRepositoryProvider.get(), addonRepositoryProvider.get(), serverRepositoryProvider.get(), mineApiProvider.get());
  }

  public static HomeUseCase_Factory create(Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<AddonRepository> addonRepositoryProvider,
      Provider<ServerRepository> serverRepositoryProvider, Provider<MineApi> mineApiProvider) {
    return new HomeUseCase_Factory(categoryRepositoryProvider, addonRepositoryProvider, serverRepositoryProvider, mineApiProvider);
  }

  public static HomeUseCase newInstance(CategoryRepository categoryRepository,
      AddonRepository addonRepository, ServerRepository serverRepository, MineApi mineApi) {
    // This is the only construction site, so get() and direct callers build the use case the same
    // way.
    return new HomeUseCase(categoryRepository, addonRepository, serverRepository, mineApi);
  }
}
