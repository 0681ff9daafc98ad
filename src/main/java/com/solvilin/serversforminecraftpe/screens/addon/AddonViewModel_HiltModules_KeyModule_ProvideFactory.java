/*
 * Exposes KeyModule.provide() as a Dagger Factory of String; create() returns one shared instance
 * held in a lazily initialised nested class, and every get() returns the same constant name.
 */
package com.solvilin.serversforminecraftpe.screens.addon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(AddonViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
