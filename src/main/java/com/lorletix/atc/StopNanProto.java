/*
 * Holder with no instances; registering its extensions adds nothing to the registry.
 */
package com.lorletix.atc;

public final class StopNanProto {
  private StopNanProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

}
