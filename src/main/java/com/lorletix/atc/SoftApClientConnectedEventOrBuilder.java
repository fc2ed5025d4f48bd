/*
 * Declares no accessors; both the connected event and its builder implement it.
 */
package com.lorletix.atc;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SoftApClientConnectedEventOrBuilder extends MessageLiteOrBuilder {
}
