/*
 * Registers AddonViewModel in two Dagger multibindings: BindsModule binds it into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds the same name to a set of
 * strings.
 */
package com.solvilin.serversforminecraftpe.screens.addon;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddonViewModel_HiltModules {
  private AddonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.solvilin.serversforminecraftpe.screens.addon.AddonViewModel")
    public abstract ViewModel binds(AddonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds so the set entry and the map key name the
      // same view model.
      return "com.solvilin.serversforminecraftpe.screens.addon.AddonViewModel";
    }
  }
}
