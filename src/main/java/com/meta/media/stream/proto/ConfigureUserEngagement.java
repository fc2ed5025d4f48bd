package com.meta.media.stream.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConfigureUserEngagement extends GeneratedMessageLite<ConfigureUserEngagement, ConfigureUserEngagement.Builder> implements ViewerStatEventOrBuilder {
    public static final int COMMENT_INTERVAL_SEC_FIELD_NUMBER = 1;
    private static final ConfigureUserEngagement DEFAULT_INSTANCE;
    public static final int MAX_COMMENTS_PER_UPDATE_FIELD_NUMBER = 4;
    private static volatile Parser<ConfigureUserEngagement> PARSER = null;
    public static final int REACTION_INTERVAL_SEC_FIELD_NUMBER = 2;
    public static final int VIEWER_STAT_INTERVAL_SEC_FIELD_NUMBER = 3;
    private int commentIntervalSec_;
    private int maxCommentsPerUpdate_;
    private int reactionIntervalSec_;
    private int viewerStatIntervalSec_;

    private ConfigureUserEngagement() {
    }

    private void clearCommentIntervalSec() {
        this.commentIntervalSec_ = 0;
    }

    private void clearReactionIntervalSec() {
        this.reactionIntervalSec_ = 0;
    }

    private void clearViewerStatIntervalSec() {
        this.viewerStatIntervalSec_ = 0;
    }

    private void clearMaxCommentsPerUpdate() {
        this.maxCommentsPerUpdate_ = 0;
    }

    public final int getCommentIntervalSec() {
        return this.commentIntervalSec_;
    }

    private void setCommentIntervalSec(int value) {
        this.commentIntervalSec_ = value;
    }

    public final int getReactionIntervalSec() {
        return this.reactionIntervalSec_;
    }

    private void setReactionIntervalSec(int value) {
        this.reactionIntervalSec_ = value;
    }

    public final int getViewerStatIntervalSec() {
        return this.viewerStatIntervalSec_;
    }

    private void setViewerStatIntervalSec(int value) {
        this.viewerStatIntervalSec_ = value;
    }

    public final int getMaxCommentsPerUpdate() {
        return this.maxCommentsPerUpdate_;
    }

    private void setMaxCommentsPerUpdate(int value) {
        this.maxCommentsPerUpdate_ = value;
    }

    public static ConfigureUserEngagement parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigureUserEngagement parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigureUserEngagement parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigureUserEngagement parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigureUserEngagement parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigureUserEngagement parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigureUserEngagement parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigureUserEngagement parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigureUserEngagement parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigureUserEngagement parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigureUserEngagement parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigureUserEngagement parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConfigureUserEngagement prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ConfigureUserEngagement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ConfigureUserEngagement> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigureUserEngagement();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"commentIntervalSec_", "reactionIntervalSec_", "viewerStatIntervalSec_", "maxCommentsPerUpdate_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000f\u0002\u000f\u0003\u000f\u0004\u000b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ConfigureUserEngagement> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigureUserEngagement.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ConfigureUserEngagement defaultInstance = new ConfigureUserEngagement();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConfigureUserEngagement.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigureUserEngagement, ConfigureUserEngagement.Builder> implements ViewerStatEventOrBuilder {
        private Builder() {
            super(ConfigureUserEngagement.DEFAULT_INSTANCE);
        }

        public final int getCommentIntervalSec() {
            return this.instance.getCommentIntervalSec();
        }

        public final Builder setCommentIntervalSec(int value) {
            copyOnWrite();
            ((ConfigureUserEngagement) this.instance).setCommentIntervalSec(value);
            return this;
        }

        public final Builder clearCommentIntervalSec() {
            copyOnWrite();
            ((ConfigureUserEngagement) this.instance).clearCommentIntervalSec();
            return this;
        }

        public final int getReactionIntervalSec() {
            return this.instance.getReactionIntervalSec();
        }

        public final Builder setReactionIntervalSec(int value) {
            copyOnWrite();
            ((ConfigureUserEngagement) this.instance).setReactionIntervalSec(value);
            return this;
        }

        public final Builder clearReactionIntervalSec() {
            copyOnWrite();
            ((ConfigureUserEngagement) this.instance).clearReactionIntervalSec();
            return this;
        }

        public final int getViewerStatIntervalSec() {
            return this.instance.getViewerStatIntervalSec();
        }

        public final Builder setViewerStatIntervalSec(int value) {
            copyOnWrite();
            ((ConfigureUserEngagement) this.instance).setViewerStatIntervalSec(value);
            return this;
        }

        public final Builder clearViewerStatIntervalSec() {
            copyOnWrite();
            ((ConfigureUserEngagement) this.instance).clearViewerStatIntervalSec();
            return this;
        }

        public final int getMaxCommentsPerUpdate() {
            return this.instance.getMaxCommentsPerUpdate();
        }

        public final Builder setMaxCommentsPerUpdate(int value) {
            copyOnWrite();
            ((ConfigureUserEngagement) this.instance).setMaxCommentsPerUpdate(value);
            return this;
        }

        public final Builder clearMaxCommentsPerUpdate() {
            copyOnWrite();
            ((ConfigureUserEngagement) this.instance).clearMaxCommentsPerUpdate();
            return this;
        }
    }
}
