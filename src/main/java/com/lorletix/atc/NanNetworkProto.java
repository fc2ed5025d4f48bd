/*
 * Uninstantiable holder whose extension-registration hook is empty, so any registry passed in
 * stays unchanged.
 */
package com.lorletix.atc;

@java.lang.SuppressWarnings("all")
public final class NanNetworkProto {

  private NanNetworkProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
