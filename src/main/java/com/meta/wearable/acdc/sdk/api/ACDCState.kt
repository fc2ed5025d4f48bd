/*
 * Enumerates the lifecycle values that LinkedAppManager exposes through its state property and its
 * monitorState callback.
 */
package com.meta.wearable.acdc.sdk.api

/** ACDC lifecycle state. */
public enum class ACDCState {
  STOPPED,
  UNREGISTERED,
  RUNNING,
  BLUETOOTH_PERMISSION_NOT_GRANTED,
  CORRUPT_MANIFEST,
  FAILED_TO_STORE_MANIFEST,
  INCOMPATIBLE_SDK_LEVEL,
}
