/*
 * Read-only accessors for the repeated permissions field, implemented by both PermissionsList and
 * its Builder so callers can read entries from either one.
 */
package com.meta.wearable.remotepermissions;

import java.util.List;

/**
 * Valid indexes for getPermissions run from zero to getPermissionsCount minus one.
 */
public interface PermissionsListOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.meta.wearable.remotepermissions.PermissionsList)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  List<PermissionEntry> 
      getPermissionsList();
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  PermissionEntry getPermissions(int index);
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  int getPermissionsCount();
}
