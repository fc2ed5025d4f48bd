/*
 * Supplies a ContentProviderConfig whose kill switch set is always empty.
 */
package com.facebook.secure.config

class ContentProviderConfigImpl : ContentProviderConfig {
  override val killSwitch: Set<String> = setOf()
}
