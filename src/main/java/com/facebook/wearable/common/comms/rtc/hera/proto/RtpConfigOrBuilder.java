/*
 * Read-only accessors, shared by a message and its builder, for a repeated RtpExtension field.
 */
package com.facebook.wearable.common.comms.rtc.hera.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RtpConfigOrBuilder extends MessageLiteOrBuilder {
    RtpExtension getExtensions(int i);

    int getExtensionsCount();

    List<RtpExtension> getExtensionsList();

    /**
     * Returns the stored number itself, even when no constant matches it.
     */
    int getExtensionsValue(int i);

    List<Integer> getExtensionsValueList();
}
