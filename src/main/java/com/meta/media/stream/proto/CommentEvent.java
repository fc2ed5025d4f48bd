package com.meta.media.stream.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CommentEvent extends GeneratedMessageLite<CommentEvent, CommentEvent.Builder> implements ViewerStatEventOrBuilder {
    public static final int COMMENT_FIELD_NUMBER = 1;
    private static final CommentEvent DEFAULT_INSTANCE;
    public static final int FIRST_COMMENT_FIELD_NUMBER = 2;
    private static volatile Parser<CommentEvent> PARSER = null;
    public static final int PROFILE_PICTURE_FIELD_NUMBER = 4;
    public static final int USER_NAME_FIELD_NUMBER = 3;
    private boolean firstComment_;
    private String comment_ = "";
    private String userName_ = "";
    private ByteString profilePicture_ = ByteString.EMPTY;

    private CommentEvent() {
    }

    private void clearComment() {
        this.comment_ = getDefaultInstance().getComment();
    }

    private void clearFirstComment() {
        this.firstComment_ = false;
    }

    private void clearProfilePicture() {
        this.profilePicture_ = getDefaultInstance().getProfilePicture();
    }

    private void clearUserName() {
        this.userName_ = getDefaultInstance().getUserName();
    }

    public static CommentEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CommentEvent commentEvent) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(commentEvent);
    }

    public static CommentEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CommentEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<CommentEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setComment(String comment) {
        comment.getClass();
        this.comment_ = comment;
    }

    private void setCommentBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.comment_ = byteString.toStringUtf8();
    }

    private void setFirstComment(boolean firstComment) {
        this.firstComment_ = firstComment;
    }

    private void setProfilePicture(ByteString byteString) {
        byteString.getClass();
        this.profilePicture_ = byteString;
    }

    private void setUserName(String userName) {
        userName.getClass();
        this.userName_ = userName;
    }

    private void setUserNameBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.userName_ = byteString.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0007\u0003\u0208\u0004\n", new Object[]{"comment_", "firstComment_", "userName_", "profilePicture_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CommentEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (CommentEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public final String getComment() {
        return this.comment_;
    }

    public final ByteString getCommentBytes() {
        return ByteString.copyFromUtf8(this.comment_);
    }

    public final boolean getFirstComment() {
        return this.firstComment_;
    }

    public final ByteString getProfilePicture() {
        return this.profilePicture_;
    }

    public final String getUserName() {
        return this.userName_;
    }

    public final ByteString getUserNameBytes() {
        return ByteString.copyFromUtf8(this.userName_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CommentEvent, Builder> implements ViewerStatEventOrBuilder {

        public final Builder clearComment() {
            copyOnWrite();
            ((CommentEvent) this.instance).clearComment();
            return this;
        }

        public final Builder clearFirstComment() {
            copyOnWrite();
            ((CommentEvent) this.instance).clearFirstComment();
            return this;
        }

        public final Builder clearProfilePicture() {
            copyOnWrite();
            ((CommentEvent) this.instance).clearProfilePicture();
            return this;
        }

        public final Builder clearUserName() {
            copyOnWrite();
            ((CommentEvent) this.instance).clearUserName();
            return this;
        }

        public final String getComment() {
            return this.instance.getComment();
        }

        public final ByteString getCommentBytes() {
            return this.instance.getCommentBytes();
        }

        public final boolean getFirstComment() {
            return this.instance.getFirstComment();
        }

        public final ByteString getProfilePicture() {
            return this.instance.getProfilePicture();
        }

        public final String getUserName() {
            return this.instance.getUserName();
        }

        public final ByteString getUserNameBytes() {
            return this.instance.getUserNameBytes();
        }

        public final Builder setComment(String comment) {
            copyOnWrite();
            ((CommentEvent) this.instance).setComment(comment);
            return this;
        }

        public final Builder setCommentBytes(ByteString byteString) {
            copyOnWrite();
            ((CommentEvent) this.instance).setCommentBytes(byteString);
            return this;
        }

        public final Builder setFirstComment(boolean firstComment) {
            copyOnWrite();
            ((CommentEvent) this.instance).setFirstComment(firstComment);
            return this;
        }

        public final Builder setProfilePicture(ByteString byteString) {
            copyOnWrite();
            ((CommentEvent) this.instance).setProfilePicture(byteString);
            return this;
        }

        public final Builder setUserName(String userName) {
            copyOnWrite();
            ((CommentEvent) this.instance).setUserName(userName);
            return this;
        }

        public final Builder setUserNameBytes(ByteString byteString) {
            copyOnWrite();
            ((CommentEvent) this.instance).setUserNameBytes(byteString);
            return this;
        }

        private Builder() {
            super(CommentEvent.DEFAULT_INSTANCE);
        }
    }

    static {
        CommentEvent commentEvent = new CommentEvent();
        DEFAULT_INSTANCE = commentEvent;
        GeneratedMessageLite.registerDefaultInstance(CommentEvent.class, commentEvent);
    }

    public static CommentEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CommentEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CommentEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static CommentEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CommentEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static CommentEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CommentEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CommentEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static CommentEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static CommentEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }
}
