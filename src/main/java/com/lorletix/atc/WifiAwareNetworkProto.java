/*
 * Uninstantiable holder whose registerAllExtensions adds nothing to the given registry.
 */
package com.lorletix.atc;

public final class WifiAwareNetworkProto {
  private WifiAwareNetworkProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

}
