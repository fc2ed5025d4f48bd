/*
 * Declares the configuration that supplies the intent launching plugins and the intent launch
 * observing plugins.
 */
package com.facebook.secure.config

import com.facebook.secure.intent.plugins.IntentLaunchObservingPlugin
import com.facebook.secure.intent.plugins.IntentLaunchingPlugin

interface SecureContextHelperConfig {
  val intentLaunchingPlugins: Set<IntentLaunchingPlugin>

  val intentLaunchObservingPlugins: List<IntentLaunchObservingPlugin>
}
