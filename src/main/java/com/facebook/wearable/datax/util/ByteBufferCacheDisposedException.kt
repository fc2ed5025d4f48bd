/*
 * Thrown by ByteBufferCache when a buffer is acquired after disposal; it is an IOException with a
 * default message.
 */
package com.facebook.wearable.datax.util

import java.io.IOException

internal class ByteBufferCacheDisposedException(message: String = "ByteBufferCache has been disposed") : IOException(message)
