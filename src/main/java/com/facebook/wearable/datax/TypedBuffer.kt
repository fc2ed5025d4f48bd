package com.facebook.wearable.datax

import java.nio.ByteBuffer

/**
 * A message payload tagged with its message [type]. [bytes] runs from its position to its limit;
 * [size] is the payload length when the buffer was made.
 */
class TypedBuffer(val type: Int, bytes: ByteBuffer) {

    /**
     * Builds the payload from single bytes, as in `TypedBuffer(type, *array)`.
     */
    constructor(type: Int, vararg bytes: Byte) : this(type, ByteBuffer.wrap(bytes))

    /**
     * Typed nullable, but the constructor always sets it from a non-null buffer.
     */
    val bytes: ByteBuffer? = bytes

    /**
     * Read once at construction; later reads of bytes do not change it.
     */
    val size: Int = bytes.remaining()
}

/**
 * Wraps [bytes] without copying them. A function rather than a constructor, since a ByteArray
 * constructor would have the same JVM signature as the vararg one.
 */
fun TypedBuffer(type: Int, bytes: ByteArray): TypedBuffer = TypedBuffer(type, ByteBuffer.wrap(bytes))
