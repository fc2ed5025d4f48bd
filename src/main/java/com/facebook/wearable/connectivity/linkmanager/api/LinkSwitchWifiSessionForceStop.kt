/*
 * Link-switch exception that carries a message but no underlying cause.
 */
package com.facebook.wearable.connectivity.linkmanager.api

class LinkSwitchWifiSessionForceStop(message: String) : LinkSwitchException(message) {}
