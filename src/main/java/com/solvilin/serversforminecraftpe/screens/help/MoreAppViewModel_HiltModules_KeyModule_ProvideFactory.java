/*
 * Exposes the MoreAppViewModel key string as a Dagger Factory. get() and provide() both delegate
 * to KeyModule.provide(), and checkNotNullFromProvides rejects a null result with an exception.
 */
package com.solvilin.serversforminecraftpe.screens.help;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MoreAppViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder is initialized only on the first create(), so the JVM makes the single shared
   * instance lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final MoreAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
