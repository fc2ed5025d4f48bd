/*
 * Common type for ViewerStatEvent and its Builder; it declares no accessors of its own.
 */
package com.meta.media.stream.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ViewerStatEventOrBuilder extends MessageLiteOrBuilder {
}
