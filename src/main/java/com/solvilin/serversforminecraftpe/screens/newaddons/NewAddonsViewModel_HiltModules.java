/*
 * Registers NewAddonsViewModel with Hilt through two Dagger modules: KeyModule contributes the
 * fully qualified class name to a multibound set of strings, and BindsModule contributes the
 * instance to a String-to-ViewModel map.
 */
package com.solvilin.serversforminecraftpe.screens.newaddons;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewAddonsViewModel_HiltModules {
  private NewAddonsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.solvilin.serversforminecraftpe.screens.newaddons.NewAddonsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text must stay identical to KeyModule's string, as only that text ties the two
     * entries together.
     */
    @Binds
    @IntoMap
    @StringKey("com.solvilin.serversforminecraftpe.screens.newaddons.NewAddonsViewModel")
    public abstract ViewModel binds(NewAddonsViewModel vm);
  }
}
