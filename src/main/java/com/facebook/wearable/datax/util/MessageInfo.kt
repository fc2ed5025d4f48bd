package com.facebook.wearable.datax.util

/**
 * Describes one message a connection sent, as reported to a connection observer.
 */
class MessageInfo
