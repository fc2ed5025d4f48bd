/*
 * Keeps one process-wide ContextProvider; the getter returns null until one is set, and setting
 * null clears it.
 */
package com.facebook.wearable.mediastream.sessionx.services.connection.context

object ContextProviderHolder {
  private var contextProvider: ContextProvider? = null

  fun setContextProvider(provider: ContextProvider?) {
    contextProvider = provider
  }

  fun getContextProvider(): ContextProvider? {
    return contextProvider
  }
}
