/*
 * Registers HomeViewModel with Hilt. BindsModule maps the injected instance into the ViewModel map
 * under its fully qualified class name, and KeyModule adds that name to a string set.
 */
package com.solvilin.serversforminecraftpe.screens.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.solvilin.serversforminecraftpe.screens.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must equal the @StringKey in BindsModule, since both identify the same
      // ViewModel entry.
      return "com.solvilin.serversforminecraftpe.screens.home.HomeViewModel";
    }
  }
}
