/*
 * Supplies the StartViewModel key string to Dagger. Both get and the static provide return
 * KeyModule's string after a non-null check, and create hands back one shared factory instance.
 */
package com.solvilin.serversforminecraftpe.screens.start;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws if the module returns null; the module returns a constant, so here it
    // always passes.
    return Preconditions.checkNotNullFromProvides(StartViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates the single instance only when create first touches it, relying on lazy,
   * thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final StartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
