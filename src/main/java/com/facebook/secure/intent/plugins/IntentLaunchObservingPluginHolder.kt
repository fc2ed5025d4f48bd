package com.facebook.secure.intent.plugins

import java.util.concurrent.CopyOnWriteArrayList

/** The observing plugins of this process, in order. */
object IntentLaunchObservingPluginHolder {
  /**
   * Copy-on-write, so iteration sees a snapshot while plugins change.
   */
  private val plugins = CopyOnWriteArrayList<IntentLaunchObservingPlugin>()

  fun getPlugins(): List<IntentLaunchObservingPlugin> = plugins
}
