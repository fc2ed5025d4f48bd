package com.facebook.wearable.mediastream.api.errors

/**
 * An error raised while discovering or connecting to a device.
 */
data class MediaStreamErrorEvent(val code: Int)
