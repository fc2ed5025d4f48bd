/*
 * Uninstantiable holder whose registerAllExtensions leaves the given registry unchanged.
 */
package com.lorletix.atc;

public final class CommonProto {
  private CommonProto() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
