/*
 * Supplies AddonRepositoryImpl objects to Dagger by combining an AppDatabase and a MineApi, each
 * resolved from its own provider when get() runs.
 */
package com.solvilin.serversforminecraftpe.reposiories;

import com.solvilin.serversforminecraftpe.db.AppDatabase;
import com.solvilin.serversforminecraftpe.network.MineApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddonRepositoryImpl_Factory implements Factory<AddonRepositoryImpl> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<MineApi> mineApiProvider;

  public AddonRepositoryImpl_Factory(Provider<AppDatabase> dbProvider,
      Provider<MineApi> mineApiProvider) {
    this.dbProvider = dbProvider;
    this.mineApiProvider = mineApiProvider;
  }

  @Override
  public AddonRepositoryImpl get() {
    // Providers are resolved in argument order, database first and then API; an exception from the
    // database provider propagates before the API provider is asked, and no repository is built.
    return newInstance(dbProvider.get(), mineApiProvider.get());
  }

  public static AddonRepositoryImpl_Factory create(Provider<AppDatabase> dbProvider,
      Provider<MineApi> mineApiProvider) {
    return new AddonRepositoryImpl_Factory(dbProvider, mineApiProvider);
  }

  /**
   * Does no null checks; the arguments go straight to the constructor.
   */
  public static AddonRepositoryImpl newInstance(AppDatabase db, MineApi mineApi) {
    return new AddonRepositoryImpl(db, mineApi);
  }
}
