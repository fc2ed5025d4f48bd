package com.meta.wearable.dat.core.session

import java.io.Closeable

/**
 * Factory interface that creates and attaches a capability invocation.
 *
 * @param C The capability configuration type
 * @param S The capability invocation type (must be Closeable for proper resource management)
 */
interface CapabilityFactory<C, S : Closeable> {
  /**
   * Create and attach a capability to the session.
   *
   * @param session The session to attach to
   * @param config The capability configuration
   * @return The created capability invocation
   */
  fun create(session: Session, config: C): S
}
