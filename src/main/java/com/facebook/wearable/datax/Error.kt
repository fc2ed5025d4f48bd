package com.facebook.wearable.datax

/**
 * A DataX status code. Errors compare by [value], so a code read off the wire equals the constant of
 * the same value.
 */
data class Error(val value: Int) {
    /**
     * Values travel in the frame's code field, so both sides must use the same numbers.
     */
    companion object {
        @JvmField val Ok = Error(0)
        @JvmField val BadType = Error(1)
        @JvmField val UnknownType = Error(2)
        @JvmField val ServiceLost = Error(3)
        @JvmField val InternalError = Error(4)
    }
}
