/*
 * Declares a configuration that supplies the updater for expected app identities.
 */
package com.facebook.secure.config

import com.facebook.secure.trustboundary.ExpectedAppIdentityUpdater

interface TrustBoundaryConfig {
  val expectedAppIdentityUpdater: ExpectedAppIdentityUpdater
}
