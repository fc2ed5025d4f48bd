package com.meta.media.stream.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ControlStreamRequest extends GeneratedMessageLite<ControlStreamRequest, ControlStreamRequest.Builder> implements ViewerStatEventOrBuilder {
   public static final int ACTION_FIELD_NUMBER = 2;
   private static final ControlStreamRequest DEFAULT_INSTANCE;
   public static final int NONCE_FIELD_NUMBER = 1;
   private static volatile Parser<ControlStreamRequest> PARSER;
   public static final int SESSION_ID_FIELD_NUMBER = 3;
   private int action_;
   private int nonce_;
   private String sessionId_ = "";

   static {
      ControlStreamRequest instance = new ControlStreamRequest();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(ControlStreamRequest.class, instance);
   }

   private ControlStreamRequest() {
   }

   private void clearAction() {
      this.action_ = 0;
   }

   private void clearNonce() {
      this.nonce_ = 0;
   }

   private void clearSessionId() {
      this.sessionId_ = getDefaultInstance().getSessionId();
   }

   public static ControlStreamRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ControlStreamRequest.Builder newBuilder() {
      return (ControlStreamRequest.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ControlStreamRequest.Builder newBuilder(ControlStreamRequest request) {
      return (ControlStreamRequest.Builder)DEFAULT_INSTANCE.createBuilder(request);
   }

   public static ControlStreamRequest parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static ControlStreamRequest parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static ControlStreamRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ControlStreamRequest parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static ControlStreamRequest parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static ControlStreamRequest parseFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static ControlStreamRequest parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static ControlStreamRequest parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static ControlStreamRequest parseFrom(ByteBuffer buffer) {
      try {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static ControlStreamRequest parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static ControlStreamRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ControlStreamRequest parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static Parser<ControlStreamRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setAction(ControlStreamAction action) {
      this.action_ = action.getNumber();
   }

   private void setActionValue(int value) {
      this.action_ = value;
   }

   private void setNonce(int nonce) {
      this.nonce_ = nonce;
   }

   private void setSessionId(String sessionId) {
      sessionId.getClass();
      this.sessionId_ = sessionId;
   }

   private void setSessionIdBytes(ByteString bytes) {
      checkByteStringIsUtf8(bytes);
      this.sessionId_ = bytes.toStringUtf8();
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ControlStreamRequest();
      case NEW_BUILDER:
         return new ControlStreamRequest.Builder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"nonce_", "action_", "sessionId_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u000b\u0002\f\u0003\u0208", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<ControlStreamRequest> parser = PARSER;
         if (parser == null) {
            synchronized(ControlStreamRequest.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public final ControlStreamAction getAction() {
      ControlStreamAction action = ControlStreamAction.forNumber(this.action_);
      ControlStreamAction result = action;
      if (action == null) {
         result = ControlStreamAction.UNRECOGNIZED;
      }

      return result;
   }

   public final int getActionValue() {
      return this.action_;
   }

   public final int getNonce() {
      return this.nonce_;
   }

   public final String getSessionId() {
      return this.sessionId_;
   }

   public final ByteString getSessionIdBytes() {
      return ByteString.copyFromUtf8(this.sessionId_);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ControlStreamRequest, ControlStreamRequest.Builder> implements ViewerStatEventOrBuilder {
      private Builder() {
         super(ControlStreamRequest.DEFAULT_INSTANCE);
      }

      public final ControlStreamRequest.Builder clearAction() {
         this.copyOnWrite();
         ((ControlStreamRequest)this.instance).clearAction();
         return this;
      }

      public final ControlStreamRequest.Builder clearNonce() {
         this.copyOnWrite();
         ((ControlStreamRequest)this.instance).clearNonce();
         return this;
      }

      public final ControlStreamRequest.Builder clearSessionId() {
         this.copyOnWrite();
         ((ControlStreamRequest)this.instance).clearSessionId();
         return this;
      }

      public final ControlStreamAction getAction() {
         return ((ControlStreamRequest)this.instance).getAction();
      }

      public final int getActionValue() {
         return ((ControlStreamRequest)this.instance).getActionValue();
      }

      public final int getNonce() {
         return ((ControlStreamRequest)this.instance).getNonce();
      }

      public final String getSessionId() {
         return ((ControlStreamRequest)this.instance).getSessionId();
      }

      public final ByteString getSessionIdBytes() {
         return ((ControlStreamRequest)this.instance).getSessionIdBytes();
      }

      public final ControlStreamRequest.Builder setAction(ControlStreamAction action) {
         this.copyOnWrite();
         ((ControlStreamRequest)this.instance).setAction(action);
         return this;
      }

      public final ControlStreamRequest.Builder setActionValue(int value) {
         this.copyOnWrite();
         ((ControlStreamRequest)this.instance).setActionValue(value);
         return this;
      }

      public final ControlStreamRequest.Builder setNonce(int nonce) {
         this.copyOnWrite();
         ((ControlStreamRequest)this.instance).setNonce(nonce);
         return this;
      }

      public final ControlStreamRequest.Builder setSessionId(String sessionId) {
         this.copyOnWrite();
         ((ControlStreamRequest)this.instance).setSessionId(sessionId);
         return this;
      }

      public final ControlStreamRequest.Builder setSessionIdBytes(ByteString bytes) {
         this.copyOnWrite();
         ((ControlStreamRequest)this.instance).setSessionIdBytes(bytes);
         return this;
      }
   }
}
