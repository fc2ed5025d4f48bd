/*
 * Supplies SecurityConfigs backed by one DefaultSecureContextHelperConfig created when the
 * instance is built.
 */
package com.facebook.secure.config

class SecurityConfigsImpl : SecurityConfigs {
  override val secureContextHelperConfig: SecureContextHelperConfig =
      DefaultSecureContextHelperConfig()
}
