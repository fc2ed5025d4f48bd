package com.facebook.wearable.datax

/**
 * Raised by a failed send and handed to a channel's onError; [error] tells the cause, [Error.Ok]
 * meaning the service ended the stream.
 */
class ProtocolException(val error: Error, message: String) : Exception(message)
