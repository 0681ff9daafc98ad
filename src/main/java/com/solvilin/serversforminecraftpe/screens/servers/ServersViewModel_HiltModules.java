/*
 * Registers ServersViewModel with Hilt: KeyModule adds the class name to a multibound string set,
 * and BindsModule binds the instance into a ViewModel map under that same name.
 */
package com.solvilin.serversforminecraftpe.screens.servers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ServersViewModel_HiltModules {
  private ServersViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.solvilin.serversforminecraftpe.screens.servers.ServersViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must equal KeyModule's string, the only link between the two entries.
     */
    @Binds
    @IntoMap
    @StringKey("com.solvilin.serversforminecraftpe.screens.servers.ServersViewModel")
    public abstract ViewModel binds(ServersViewModel vm);
  }
}
