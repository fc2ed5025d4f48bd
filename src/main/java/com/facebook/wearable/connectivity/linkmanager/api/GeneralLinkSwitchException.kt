/*
 * Link-switch exception where both the message and the cause are optional.
 */
package com.facebook.wearable.connectivity.linkmanager.api

class GeneralLinkSwitchException(message: String? = null, error: Throwable? = null) :
    LinkSwitchException(message, error) {}
