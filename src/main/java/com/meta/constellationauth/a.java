package com.meta.constellationauth;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side view that SessionStop, SessionStopRequest and their builders share; the getters are
 * declared on the classes, not here.
 */
public interface a extends MessageLiteOrBuilder {
}
