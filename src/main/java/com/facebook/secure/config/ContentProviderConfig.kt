/*
 * Declares a configuration exposing a kill switch as a set of strings.
 */
package com.facebook.secure.config

interface ContentProviderConfig {
  val killSwitch: Set<String>
}
