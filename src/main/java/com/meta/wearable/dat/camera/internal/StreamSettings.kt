package com.meta.wearable.dat.camera.internal

internal object StreamSettings {

  /**
   * If true, WiFi is forced as the streaming transport. Defaults to false.
   */
  @Volatile var forceWifi: Boolean = false

  /**
   * If true, app launch is skipped. Defaults to false.
   */
  @Volatile var skipAppLaunch: Boolean = false
}
