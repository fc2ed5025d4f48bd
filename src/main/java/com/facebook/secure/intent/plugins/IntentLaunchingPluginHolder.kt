package com.facebook.secure.intent.plugins

import java.util.concurrent.CopyOnWriteArraySet

/** The launching plugins of this process. */
object IntentLaunchingPluginHolder {
  /**
   * Copy-on-write set: no duplicates, and iteration sees a snapshot.
   */
  private val plugins = CopyOnWriteArraySet<IntentLaunchingPlugin>()

  fun getIntentLaunchingPlugins(): Set<IntentLaunchingPlugin> = plugins
}
