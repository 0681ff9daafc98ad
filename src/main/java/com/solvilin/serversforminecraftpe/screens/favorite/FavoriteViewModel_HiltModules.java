/*
 * Registers FavoriteViewModel with Hilt through two Dagger modules. BindsModule puts the injected
 * instance into a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * adds that same name to a set of strings.
 */
package com.solvilin.serversforminecraftpe.screens.favorite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoriteViewModel_HiltModules {
  private FavoriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.solvilin.serversforminecraftpe.screens.favorite.FavoriteViewModel")
    public abstract ViewModel binds(FavoriteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must equal the @StringKey above, because the set entry and the map key
      // identify the same ViewModel.
      return "com.solvilin.serversforminecraftpe.screens.favorite.FavoriteViewModel";
    }
  }
}
