/*
 * Single-method contract: a handler processes one typed buffer against a context.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import com.facebook.wearable.datax.TypedBuffer

internal fun interface MediaMessageHandler {
  fun handle(buffer: TypedBuffer, context: MediaMessageContext): Boolean
}
