package com.facebook.wearable.mediastream.api.errors

/**
 * Details that go with a [MediaStreamErrorEvent].
 */
data class DebugInfo(val message: String)
