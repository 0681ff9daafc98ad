/*
 * Registers MoreAppViewModel with Hilt. BindsModule places the injected instance in the ViewModel
 * map keyed by its fully qualified class name, and KeyModule adds that name to a string set.
 */
package com.solvilin.serversforminecraftpe.screens.help;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreAppViewModel_HiltModules {
  private MoreAppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.solvilin.serversforminecraftpe.screens.help.MoreAppViewModel")
    public abstract ViewModel binds(MoreAppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey above character for character, or the set entry and the map
      // key will diverge.
      return "com.solvilin.serversforminecraftpe.screens.help.MoreAppViewModel";
    }
  }
}
