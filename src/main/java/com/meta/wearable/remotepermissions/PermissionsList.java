package com.meta.wearable.remotepermissions;

import com.google.protobuf.Internal;

import java.util.List;

/**
 * Protobuf type {@code com.meta.wearable.remotepermissions.PermissionsList}
 */
public final class PermissionsList extends com.google.protobuf.GeneratedMessageLite<
    PermissionsList, PermissionsList.Builder> implements
    // @@protoc_insertion_point(message_implements:com.meta.wearable.remotepermissions.PermissionsList)
    PermissionsListOrBuilder {
  private PermissionsList() {
    permissions_ = emptyProtobufList();
  }
  public static final int PERMISSIONS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<PermissionEntry> permissions_;
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  @java.lang.Override
  public List<PermissionEntry> getPermissionsList() {
    return permissions_;
  }
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  public List<? extends PermissionEntryOrBuilder>
      getPermissionsOrBuilderList() {
    return permissions_;
  }
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  @java.lang.Override
  public int getPermissionsCount() {
    return permissions_.size();
  }
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  @java.lang.Override
  public PermissionEntry getPermissions(int index) {
    return permissions_.get(index);
  }
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  public PermissionEntryOrBuilder getPermissionsOrBuilder(
      int index) {
    return permissions_.get(index);
  }
  private void ensurePermissionsIsMutable() {
    Internal.ProtobufList<PermissionEntry> tmp = permissions_;
    if (!tmp.isModifiable()) {
      permissions_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  private void setPermissions(
      int index, PermissionEntry value) {
    value.getClass();
  ensurePermissionsIsMutable();
    permissions_.set(index, value);
  }
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  private void addPermissions(PermissionEntry value) {
    value.getClass();
  ensurePermissionsIsMutable();
    permissions_.add(value);
  }
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  private void addPermissions(
      int index, PermissionEntry value) {
    value.getClass();
  ensurePermissionsIsMutable();
    permissions_.add(index, value);
  }
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  private void addAllPermissions(
      Iterable<? extends PermissionEntry> values) {
    ensurePermissionsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, permissions_);
  }
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  private void clearPermissions() {
    permissions_ = emptyProtobufList();
  }
  /**
   * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
   */
  private void removePermissions(int index) {
    ensurePermissionsIsMutable();
    permissions_.remove(index);
  }

  public static PermissionsList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PermissionsList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PermissionsList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PermissionsList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PermissionsList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PermissionsList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PermissionsList parseFrom(java.io.InputStream input) {
    try {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  public static PermissionsList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PermissionsList parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PermissionsList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PermissionsList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PermissionsList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  // Rethrows a checked exception without declaring it.
  @java.lang.SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PermissionsList prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.meta.wearable.remotepermissions.PermissionsList}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        PermissionsList, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.meta.wearable.remotepermissions.PermissionsList)
      PermissionsListOrBuilder {
    // Construct using com.meta.wearable.remotepermissions.PermissionsList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    @java.lang.Override
    public List<PermissionEntry> getPermissionsList() {
      return java.util.Collections.unmodifiableList(
          instance.getPermissionsList());
    }
    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    @java.lang.Override
    public int getPermissionsCount() {
      return instance.getPermissionsCount();
    }/**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    @java.lang.Override
    public PermissionEntry getPermissions(int index) {
      return instance.getPermissions(index);
    }
    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    public Builder setPermissions(
        int index, PermissionEntry value) {
      copyOnWrite();
      instance.setPermissions(index, value);
      return this;
    }
    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    public Builder setPermissions(
        int index, PermissionEntry.Builder builderForValue) {
      copyOnWrite();
      instance.setPermissions(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    public Builder addPermissions(PermissionEntry value) {
      copyOnWrite();
      instance.addPermissions(value);
      return this;
    }
    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    public Builder addPermissions(
        int index, PermissionEntry value) {
      copyOnWrite();
      instance.addPermissions(index, value);
      return this;
    }
    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    public Builder addPermissions(
        PermissionEntry.Builder builderForValue) {
      copyOnWrite();
      instance.addPermissions(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    public Builder addPermissions(
        int index, PermissionEntry.Builder builderForValue) {
      copyOnWrite();
      instance.addPermissions(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    public Builder addAllPermissions(
        Iterable<? extends PermissionEntry> values) {
      copyOnWrite();
      instance.addAllPermissions(values);
      return this;
    }
    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    public Builder clearPermissions() {
      copyOnWrite();
      instance.clearPermissions();
      return this;
    }
    /**
     * <code>repeated .com.meta.wearable.remotepermissions.PermissionEntry permissions = 1;</code>
     */
    public Builder removePermissions(int index) {
      copyOnWrite();
      instance.removePermissions(index);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.meta.wearable.remotepermissions.PermissionsList)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PermissionsList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "permissions_",
            PermissionEntry.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PermissionsList> parser = PARSER;
        if (parser == null) {
          synchronized (PermissionsList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PermissionsList>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.meta.wearable.remotepermissions.PermissionsList)
  private static final PermissionsList DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new PermissionsList();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PermissionsList.class, DEFAULT_INSTANCE);
  }

  public static PermissionsList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PermissionsList> PARSER;

  public static com.google.protobuf.Parser<PermissionsList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
