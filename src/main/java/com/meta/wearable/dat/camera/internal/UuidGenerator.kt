/*
 * Abstracts producing UUID strings so callers can supply their own generator.
 */
package com.meta.wearable.dat.camera.internal

interface UuidGenerator {
  fun generate(): String
}
