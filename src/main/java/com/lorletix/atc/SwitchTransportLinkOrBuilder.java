/*
 * Shared read view of SwitchTransportLink and its Builder, exposing field 1's bytes.
 */
package com.lorletix.atc;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SwitchTransportLinkOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>bytes target = 1;</code>
   */
  com.google.protobuf.ByteString getTarget();
}
