/*
 * Registers CardServerViewModel with Hilt: KeyModule adds the class name to a multibound string
 * set, and BindsModule binds the instance into a ViewModel map under that same name.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardServerViewModel_HiltModules {
  private CardServerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.solvilin.serversforminecraftpe.screens.servers.card.CardServerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must stay identical to KeyModule's string, since that text is the only link
     * between the two entries.
     */
    @Binds
    @IntoMap
    @StringKey("com.solvilin.serversforminecraftpe.screens.servers.card.CardServerViewModel")
    public abstract ViewModel binds(CardServerViewModel vm);
  }
}
