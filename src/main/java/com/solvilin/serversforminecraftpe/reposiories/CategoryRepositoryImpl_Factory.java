/*
 * Supplies CategoryRepositoryImpl objects to Dagger, each built from a single MineApi that the
 * held provider resolves whenever get() is called.
 */
package com.solvilin.serversforminecraftpe.reposiories;

import com.solvilin.serversforminecraftpe.network.MineApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryRepositoryImpl_Factory implements Factory<CategoryRepositoryImpl> {
  private final Provider<MineApi> mineApiProvider;

  public CategoryRepositoryImpl_Factory(Provider<MineApi> mineApiProvider) {
    this.mineApiProvider = mineApiProvider;
  }

  @Override
  public CategoryRepositoryImpl get() {
    return newInstance(mineApiProvider.get());
  }

  /**
   * Wraps the given provider without checking it; a null provider only fails later, when get()
   * dereferences it.
   */
  public static CategoryRepositoryImpl_Factory create(Provider<MineApi> mineApiProvider) {
    return new CategoryRepositoryImpl_Factory(mineApiProvider);
  }

  public static CategoryRepositoryImpl newInstance(MineApi mineApi) {
    return new CategoryRepositoryImpl(mineApi);
  }
}
