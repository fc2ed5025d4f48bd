/*
 * Read-only accessor contract for a lite protobuf message exposing raw target bytes.
 */
package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SwitchLinkOrBuilder extends MessageLiteOrBuilder {
  ByteString getTarget();
}
