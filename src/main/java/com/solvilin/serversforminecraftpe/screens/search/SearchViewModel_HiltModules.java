/*
 * Registers SearchViewModel with Hilt: KeyModule adds the class name to a multibound string set,
 * and BindsModule maps the same name to the instance in a ViewModel map.
 */
package com.solvilin.serversforminecraftpe.screens.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.solvilin.serversforminecraftpe.screens.search.SearchViewModel";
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
    @StringKey("com.solvilin.serversforminecraftpe.screens.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }
}
