/*
 * Exposes the HelpViewModel key string as a Dagger Factory. Both get() and the static provide()
 * call KeyModule.provide() and pass the result through checkNotNullFromProvides, which throws if
 * it is null.
 */
package com.solvilin.serversforminecraftpe.screens.help;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HelpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HelpViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM loads this nested class only on the first create(), which makes the shared instance
   * lazy and thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final HelpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
