/*
 * Declares a configuration that provides a secure context helper config.
 */
package com.facebook.secure.config

interface SecurityConfigs {
  val secureContextHelperConfig: SecureContextHelperConfig
}
