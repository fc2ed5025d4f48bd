package com.meta.wearable.dat.camera.internal.abr

/** Tier of a rung in a bitrate ladder, from the top rung down. */
enum class Quality {
  /**
   * Declared from the top rung down; reordering changes ordinal and compareTo.
   */
  HIGH,
  MEDIUM,
  LOW,
}
