/*
 * Registers HelpViewModel with Hilt. BindsModule maps the injected instance into the ViewModel map
 * under its fully qualified class name, and KeyModule contributes that same name to a string set.
 */
package com.solvilin.serversforminecraftpe.screens.help;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HelpViewModel_HiltModules {
  private HelpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.solvilin.serversforminecraftpe.screens.help.HelpViewModel")
    public abstract ViewModel binds(HelpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the @StringKey in BindsModule, since both name the same map
      // entry.
      return "com.solvilin.serversforminecraftpe.screens.help.HelpViewModel";
    }
  }
}
