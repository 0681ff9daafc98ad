/*
 * Registers StartViewModel through two Dagger modules. KeyModule adds the class name as a string
 * to a set, and BindsModule puts the StartViewModel, typed as ViewModel, into a map under that
 * same string key.
 */
package com.solvilin.serversforminecraftpe.screens.start;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StartViewModel_HiltModules {
  private StartViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.solvilin.serversforminecraftpe.screens.start.StartViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule provides, so the set entry and the map entry
     * name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.solvilin.serversforminecraftpe.screens.start.StartViewModel")
    public abstract ViewModel binds(StartViewModel viewModel);
  }
}
