/*
 * Registers CategoryViewModel in two Dagger multibindings: BindsModule binds it into a ViewModel
 * map keyed by its fully qualified class name, and KeyModule adds that name to a string set.
 */
package com.solvilin.serversforminecraftpe.screens.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryViewModel_HiltModules {
  private CategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.solvilin.serversforminecraftpe.screens.category.CategoryViewModel")
    public abstract ViewModel binds(CategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds so both multibindings name the same view model.
      return "com.solvilin.serversforminecraftpe.screens.category.CategoryViewModel";
    }
  }
}
