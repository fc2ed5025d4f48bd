/*
 * Shared by NanStop and its Builder; the message has no fields.
 */
package com.lorletix.atc;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NanStopOrBuilder extends MessageLiteOrBuilder {
}
