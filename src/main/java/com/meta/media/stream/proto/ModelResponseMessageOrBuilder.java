package com.meta.media.stream.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side view of ModelResponseMessage; its getters are declared on the classes, not here.
 */
public interface ModelResponseMessageOrBuilder extends MessageLiteOrBuilder {
}
