/*
 * Builds LocaleRepositoryImpl objects for Dagger: get() asks the stored provider for a LocaleDao
 * and passes it to newInstance, which constructs a new repository on every call.
 */
package com.solvilin.serversforminecraftpe.locale;

import com.solvilin.serversforminecraftpe.db.LocaleDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleRepositoryImpl_Factory implements Factory<LocaleRepositoryImpl> {
  private final Provider<LocaleDao> localeDaoProvider;

  public LocaleRepositoryImpl_Factory(Provider<LocaleDao> localeDaoProvider) {
    this.localeDaoProvider = localeDaoProvider;
  }

  @Override
  public LocaleRepositoryImpl get() {
    // The DAO is resolved per call, not at construction, so the provider picks which instance each
    // repository gets.
    return newInstance(localeDaoProvider.get());
  }

  public static LocaleRepositoryImpl_Factory create(Provider<LocaleDao> localeDaoProvider) {
    return new LocaleRepositoryImpl_Factory(localeDaoProvider);
  }

  public static LocaleRepositoryImpl newInstance(LocaleDao localeDao) {
    return new LocaleRepositoryImpl(localeDao);
  }
}
