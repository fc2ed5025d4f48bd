/*
 * Supplies a TrustBoundaryConfig whose updater is one WhatsAppExpectedAppIdentityUpdater created
 * per instance.
 */
package com.facebook.secure.config

import com.facebook.secure.trustboundary.ExpectedAppIdentityUpdater

class TrustBoundaryConfigImpl : TrustBoundaryConfig {
  override val expectedAppIdentityUpdater: ExpectedAppIdentityUpdater =
      WhatsAppExpectedAppIdentityUpdater()
}
