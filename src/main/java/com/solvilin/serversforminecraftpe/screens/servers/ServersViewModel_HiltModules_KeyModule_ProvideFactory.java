/*
 * Exposes ServersViewModel's KeyModule.provide as a Dagger Factory of String; get() delegates to
 * the static provide(), and create() returns one shared instance from a holder class initialized
 * on first use.
 */
package com.solvilin.serversforminecraftpe.screens.servers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ServersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null.
    return Preconditions.checkNotNullFromProvides(ServersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ServersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
