/*
 * Read accessors shared by AppInstallProgress and its Builder, so key, artifact id, stage and
 * percentage read the same from either.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppInstallProgressOrBuilder extends MessageLiteOrBuilder {
    String getArtifactId();

    ByteString getArtifactIdBytes();

    AppInstallSessionKey getKey();

    double getProgressPercentage();

    /**
     * The message returns UNRECOGNIZED for unknown stage numbers, while getStageValue keeps the
     * raw number.
     */
    AppInstallStage getStage();

    int getStageValue();

    boolean hasKey();
}
