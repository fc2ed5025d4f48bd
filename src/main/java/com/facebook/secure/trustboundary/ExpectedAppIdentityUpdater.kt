package com.facebook.secure.trustboundary

/** Adjusts the set of expected app identities, e.g. to add rotated keys. */
interface ExpectedAppIdentityUpdater {
  /**
   * Takes the current set and returns the set to use in its place.
   */
  fun updateExpectedAppIdentities(appFingerprints: Set<ExpectedAppIdentity>): Set<ExpectedAppIdentity>
}
