/*
 * Exposes CardServerViewModel's KeyModule.provide as a Dagger Factory of String; get() delegates
 * to the static provide(), and create() returns one shared instance from a holder class
 * initialized on first use.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardServerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CardServerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null.
    return Preconditions.checkNotNullFromProvides(CardServerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CardServerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardServerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
