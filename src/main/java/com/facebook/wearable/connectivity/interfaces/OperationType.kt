/*
 * Distinguishes read from write operations and has exactly two values.
 */
package com.facebook.wearable.connectivity.interfaces

enum class OperationType {
  READ,
  WRITE,
}
