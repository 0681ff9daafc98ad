/*
 * Exposes ContainerViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String;
 * create() hands out one shared instance from a lazily initialised holder class, and every get()
 * returns the same constant.
 */
package com.solvilin.serversforminecraftpe.screens.container;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ContainerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
