package com.meta.constellationauth;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side view that session start messages and their builders share; the getters are declared on
 * the classes, not here.
 */
public interface ProtoMessageOrBuilder extends MessageLiteOrBuilder {
}
