/*
 * Holds a link's input and output detach info; either may be null.
 */
package com.facebook.wearable.connectivity.iolinks

class IODetachInfo(
    val input: IOInputDetachInfo?,
    @Suppress("unused")
    val output: IOOutputDetachInfo?
)
