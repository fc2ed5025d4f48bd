package com.meta.media.stream.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ControlStreamResponse extends GeneratedMessageLite<ControlStreamResponse, ControlStreamResponse.Builder> implements ViewerStatEventOrBuilder {
   public static final int ERROR_FIELD_NUMBER = 2;
   private static final ControlStreamResponse DEFAULT_INSTANCE;
   public static final int NONCE_FIELD_NUMBER = 1;
   private static volatile Parser<ControlStreamResponse> PARSER;
   private Error error_;
   private int nonce_;

   static {
      ControlStreamResponse instance = new ControlStreamResponse();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(ControlStreamResponse.class, instance);
   }

   private ControlStreamResponse() {
   }

   private void clearError() {
      this.error_ = null;
   }

   private void clearNonce() {
      this.nonce_ = 0;
   }

   public static ControlStreamResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeError(Error error) {
      error.getClass();
      Error current = this.error_;
      if (current != null && current != Error.getDefaultInstance()) {
         this.error_ = Error.newBuilder(this.error_).mergeFrom(error).buildPartial();
      } else {
         this.error_ = error;
      }
   }

   public static ControlStreamResponse.Builder newBuilder() {
      return (ControlStreamResponse.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ControlStreamResponse.Builder newBuilder(ControlStreamResponse response) {
      return (ControlStreamResponse.Builder)DEFAULT_INSTANCE.createBuilder(response);
   }

   public static ControlStreamResponse parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static ControlStreamResponse parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static ControlStreamResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ControlStreamResponse parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static ControlStreamResponse parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static ControlStreamResponse parseFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static ControlStreamResponse parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static ControlStreamResponse parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static ControlStreamResponse parseFrom(ByteBuffer buffer) {
      try {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static ControlStreamResponse parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static ControlStreamResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ControlStreamResponse parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static Parser<ControlStreamResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setError(Error error) {
      error.getClass();
      this.error_ = error;
   }

   private void setNonce(int nonce) {
      this.nonce_ = nonce;
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ControlStreamResponse();
      case NEW_BUILDER:
         return new ControlStreamResponse.Builder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"nonce_", "error_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u000b\u0002\t", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<ControlStreamResponse> parser = PARSER;
         if (parser == null) {
            synchronized(ControlStreamResponse.class) {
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

   public final Error getError() {
      Error error;
      if (this.error_ == null) {
         error = Error.getDefaultInstance();
      } else {
         error = this.error_;
      }

      return error;
   }

   public final int getNonce() {
      return this.nonce_;
   }

   public final boolean hasError() {
      boolean present;
      if (this.error_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ControlStreamResponse, ControlStreamResponse.Builder> implements ViewerStatEventOrBuilder {
      private Builder() {
         super(ControlStreamResponse.DEFAULT_INSTANCE);
      }

      public final ControlStreamResponse.Builder clearError() {
         this.copyOnWrite();
         ((ControlStreamResponse)this.instance).clearError();
         return this;
      }

      public final ControlStreamResponse.Builder clearNonce() {
         this.copyOnWrite();
         ((ControlStreamResponse)this.instance).clearNonce();
         return this;
      }

      public final Error getError() {
         return ((ControlStreamResponse)this.instance).getError();
      }

      public final int getNonce() {
         return ((ControlStreamResponse)this.instance).getNonce();
      }

      public final boolean hasError() {
         return ((ControlStreamResponse)this.instance).hasError();
      }

      public final ControlStreamResponse.Builder mergeError(Error error) {
         this.copyOnWrite();
         ((ControlStreamResponse)this.instance).mergeError(error);
         return this;
      }

      public final ControlStreamResponse.Builder setError(com.meta.media.stream.proto.Error.Builder builder) {
         this.copyOnWrite();
         ((ControlStreamResponse)this.instance).setError(builder.build());
         return this;
      }

      public final ControlStreamResponse.Builder setError(Error error) {
         this.copyOnWrite();
         ((ControlStreamResponse)this.instance).setError(error);
         return this;
      }

      public final ControlStreamResponse.Builder setNonce(int nonce) {
         this.copyOnWrite();
         ((ControlStreamResponse)this.instance).setNonce(nonce);
         return this;
      }
   }
}
