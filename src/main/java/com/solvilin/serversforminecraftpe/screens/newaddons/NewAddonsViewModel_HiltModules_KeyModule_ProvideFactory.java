/*
 * Exposes KeyModule.provide as a Dagger Factory of String; get() delegates to the static
 * provide(), and create() returns one shared instance from a holder class the JVM initializes on
 * first use.
 */
package com.solvilin.serversforminecraftpe.screens.newaddons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewAddonsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewAddonsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(NewAddonsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NewAddonsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewAddonsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
