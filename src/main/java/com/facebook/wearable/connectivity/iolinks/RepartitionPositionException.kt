package com.facebook.wearable.connectivity.iolinks

/**
 * Thrown by [repartition] when the unread bytes can't be moved to a valid position and limit.
 */
class RepartitionPositionException(cause: Throwable) : IllegalStateException(cause)
