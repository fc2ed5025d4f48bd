package com.meta.media.stream.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side view of StreamMetadata; its getters are declared on the classes, not here.
 */
public interface StreamMetadataOrBuilder extends MessageLiteOrBuilder {
}
