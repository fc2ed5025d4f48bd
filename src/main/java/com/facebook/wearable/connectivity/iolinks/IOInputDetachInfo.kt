package com.facebook.wearable.connectivity.iolinks

/**
 * Detach information for the input side of a link.
 *
 * @property rollover the [IOInputRollover] associated with this detach info
 */
@Suppress("unused")
class IOInputDetachInfo(
    val rollover: IOInputRollover
)
