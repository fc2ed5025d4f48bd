package com.meta.wearable.acdc.sdk.api.internal

import java.net.Socket

/** Factory for creating platform-specific Socket instances. */
fun interface ISocketFactory {
  /**
   * Creates a new Socket instance.
   *
   * @return A newly created Socket instance
   */
  fun buildSocket(): Socket
}
