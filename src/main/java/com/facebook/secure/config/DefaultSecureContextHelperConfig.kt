/*
 * Implements SecureContextHelperConfig by passing both plugin properties through to the plugin
 * holders each time they are read.
 */
package com.facebook.secure.config

import com.facebook.secure.intent.plugins.IntentLaunchObservingPlugin
import com.facebook.secure.intent.plugins.IntentLaunchObservingPluginHolder
import com.facebook.secure.intent.plugins.IntentLaunchingPlugin
import com.facebook.secure.intent.plugins.IntentLaunchingPluginHolder

/** The default secure context helper config, backed by the plugin holders. */
class DefaultSecureContextHelperConfig : SecureContextHelperConfig {
  /**
   * A custom getter rather than a stored value, so each access returns whatever the holder returns
   * at that moment.
   */
  override val intentLaunchingPlugins: Set<IntentLaunchingPlugin>
    get() = IntentLaunchingPluginHolder.getIntentLaunchingPlugins()

  /**
   * The holder's List is returned as is.
   */
  override val intentLaunchObservingPlugins: List<IntentLaunchObservingPlugin>
    get() = IntentLaunchObservingPluginHolder.getPlugins()
}
