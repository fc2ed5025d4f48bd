/*
 * Common type for AppInfo and its Builder; it declares nothing beyond MessageLiteOrBuilder.
 */
package com.meta.peerbuildinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AppInfoOrBuilder extends MessageLiteOrBuilder {
}
