/*
 * Non-instantiable holder; registerAllExtensions adds nothing to the passed registry.
 */
package com.lorletix.atc;

@java.lang.SuppressWarnings("all")
public final class MessageTypesProto {

  private MessageTypesProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
