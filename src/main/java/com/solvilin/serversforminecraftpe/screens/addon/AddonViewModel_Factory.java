/*
 * Builds AddonViewModel objects for Dagger from an AddonRepository and a MoreAppRepository. The
 * two providers are stored at construction and queried only inside get(), so each view model
 * receives whatever instances the providers return at that moment. The static create and
 * newInstance helpers let other Dagger code wire this up without calling the constructor directly.
 */
package com.solvilin.serversforminecraftpe.screens.addon;

import com.solvilin.serversforminecraftpe.reposiories.AddonRepository;
import com.solvilin.serversforminecraftpe.screens.other.moreapp.MoreAppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddonViewModel_Factory implements Factory<AddonViewModel> {
  private final Provider<AddonRepository> repositoryProvider;

  private final Provider<MoreAppRepository> moreAppRepositoryProvider;

  public AddonViewModel_Factory(Provider<AddonRepository> repositoryProvider,
      Provider<MoreAppRepository> moreAppRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.moreAppRepositoryProvider = moreAppRepositoryProvider;
  }

  @Override
  public AddonViewModel get() {
    return newInstance(repositoryProvider.get(), moreAppRepositoryProvider.get());
  }

  public static AddonViewModel_Factory create(Provider<AddonRepository> repositoryProvider,
      Provider<MoreAppRepository> moreAppRepositoryProvider) {
    return new AddonViewModel_Factory(repositoryProvider, moreAppRepositoryProvider);
  }

  public static AddonViewModel newInstance(AddonRepository repository,
      MoreAppRepository moreAppRepository) {
    return new AddonViewModel(repository, moreAppRepository);
  }
}
