/*
 * Link-switch exception that takes a message but no underlying cause.
 */
package com.facebook.wearable.connectivity.linkmanager.api

class LeasesReleasedDuringBringUpException(message: String) : LinkSwitchException(message) {}
