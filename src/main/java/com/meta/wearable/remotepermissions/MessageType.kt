package com.meta.wearable.remotepermissions

/** TypedBuffer types on the remote permissions channel; [value] goes on the wire. */
enum class MessageType(val value: Int) {
  /** Asks the glasses for their permissions; no payload. */
  GET_PERMISSIONS(1),
  /** The glasses' answer, carrying a serialized [PermissionsList]. */
  PERMISSIONS_LIST(2),
}
