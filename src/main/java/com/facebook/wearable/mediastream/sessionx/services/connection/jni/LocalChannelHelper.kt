package com.facebook.wearable.mediastream.sessionx.services.connection.jni

import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.TypedBuffer
import java.nio.ByteBuffer

/**
 * Helper class to expose LocalChannel callback setters to Java/JNI code
 * as static methods taking plain function callbacks.
 */
class LocalChannelHelper private constructor() {
    companion object {
        /**
         * Sets the OnReceived callback for a LocalChannel.
         * This is a static helper method that can be called from Java/JNI code.
         *
         * @param localChannel The LocalChannel instance
         * @param callback Callback to invoke when data is received.
         *                 Parameters: dataType (Int), buffer (ByteBuffer)
         */
        @JvmStatic
        fun setOnReceived(
            localChannel: LocalChannel,
            callback: (dataType: Int, buffer: ByteBuffer) -> Unit
        ) {
            // Adapts the TypedBuffer callback into a plain type and buffer pair that Java and JNI
            // callers can handle.
            localChannel.setOnReceived { buffer: TypedBuffer ->
                // A buffer without bytes is passed on as an empty ByteBuffer
                val bytes = buffer.bytes ?: ByteBuffer.allocate(0)
                // The type is passed as it arrives, with no checks on its value.
                callback(buffer.type, bytes)
            }
        }

        /**
         * Sets the OnClosed callback for a LocalChannel.
         * This is a static helper method that can be called from Java/JNI code.
         *
         * @param localChannel The LocalChannel instance
         * @param callback Callback to invoke when the channel is closed
         */
        @JvmStatic
        fun setOnClosed(
            localChannel: LocalChannel,
            callback: () -> Unit
        ) {
            // Wrapped in a lambda so the caller's plain function matches the setter's expected
            // type.
            localChannel.setOnClosed {
                callback()
            }
        }

        /**
         * Sets the OnError callback for a LocalChannel.
         * This is a static helper method that can be called from Java/JNI code.
         *
         * @param localChannel The LocalChannel instance
         * @param callback Callback to invoke when an error occurs
         *                 Parameter: errorCode (Int)
         */
        @JvmStatic
        fun setOnError(
            localChannel: LocalChannel,
            callback: (errorCode: Int) -> Unit
        ) {
            // Only the numeric value of the error is passed on; the rest of the error object is
            // dropped.
            localChannel.setOnError {
                callback(it.error.value)
            }
        }
    }
}
