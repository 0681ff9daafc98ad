/*
 * Supplies ErrorInterceptor objects to Dagger: get() resolves an ErrorCallback from the held
 * provider and passes it to newInstance, which builds a fresh interceptor on each call.
 */
package com.solvilin.serversforminecraftpe.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorInterceptor_Factory implements Factory<ErrorInterceptor> {
  private final Provider<ErrorCallback> errorCallbackProvider;

  public ErrorInterceptor_Factory(Provider<ErrorCallback> errorCallbackProvider) {
    this.errorCallbackProvider = errorCallbackProvider;
  }

  @Override
  public ErrorInterceptor get() {
    return newInstance(errorCallbackProvider.get());
  }

  public static ErrorInterceptor_Factory create(Provider<ErrorCallback> errorCallbackProvider) {
    return new ErrorInterceptor_Factory(errorCallbackProvider);
  }

  /**
   * Static entry point usable without a factory instance, for callers that already hold an
   * ErrorCallback.
   */
  public static ErrorInterceptor newInstance(ErrorCallback errorCallback) {
    return new ErrorInterceptor(errorCallback);
  }
}
