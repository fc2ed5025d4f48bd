/*
 * Generates identifiers as random version 4 UUIDs in their 36-character string form.
 */
package com.meta.wearable.dat.camera.internal

import java.util.UUID

/** Default [UuidGenerator] using [UUID.randomUUID]. */
internal class RandomUuidGenerator : UuidGenerator {
  override fun generate(): String = UUID.randomUUID().toString()
}
