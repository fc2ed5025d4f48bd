/*
 * Maps the integer wire numbers of stream protocol messages to enum constants and back, for use
 * with the protobuf lite runtime. Each constant stores its own number, and forNumber does the
 * reverse lookup through a switch that returns null for any number outside 0 to 40. The shared
 * value map and the verifier both delegate to forNumber, so all three always agree on which
 * numbers are known. UNRECOGNIZED sits outside that lookup, and getNumber refuses it. Adding a
 * message type means adding the constant, its _VALUE field and a forNumber case together.
 */
package com.meta.media.stream.proto;

import com.google.protobuf.Internal;

/**
 * Implementing Internal.EnumLite lets the protobuf lite runtime treat this as an enum field type
 * through getNumber. Each constant's constructor argument is its wire number, and for 0 through 40
 * the declaration order matches those numbers.
 */
public enum MessageType
        implements Internal.EnumLite {
    /**
     * Protobuf enum element: MESSAGE_TYPE_UNKNOWN = 0;
     */
    MESSAGE_TYPE_UNKNOWN(0),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST = 1;
     */
    MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST(1),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_RESPONSE = 2;
     */
    MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_RESPONSE(2),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_REQUEST = 3;
     */
    MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_REQUEST(3),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_RESPONSE = 4;
     */
    MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_RESPONSE(4),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST = 5;
     */
    MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST(5),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_RESPONSE = 6;
     */
    MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_RESPONSE(6),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONTROL_STREAM_REQUEST = 7;
     */
    MESSAGE_TYPE_CONTROL_STREAM_REQUEST(7),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONTROL_STREAM_RESPONSE = 8;
     */
    MESSAGE_TYPE_CONTROL_STREAM_RESPONSE(8),
    /**
     * Protobuf enum element: MESSAGE_TYPE_AUDIO_CAST_BUFFER = 9;
     */
    MESSAGE_TYPE_AUDIO_CAST_BUFFER(9),
    /**
     * Protobuf enum element: MESSAGE_TYPE_VIDEO_CAST_BUFFER = 10;
     */
    MESSAGE_TYPE_VIDEO_CAST_BUFFER(10),
    /**
     * Protobuf enum element: MESSAGE_TYPE_AUDIO_CAST_BUFFER_END = 11;
     */
    MESSAGE_TYPE_AUDIO_CAST_BUFFER_END(11),
    /**
     * Protobuf enum element: MESSAGE_TYPE_VIDEO_CAST_BUFFER_END = 12;
     */
    MESSAGE_TYPE_VIDEO_CAST_BUFFER_END(12),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONTROL_STREAM_STOPPED = 13;
     */
    MESSAGE_TYPE_CONTROL_STREAM_STOPPED(13),
    /**
     * Protobuf enum element: MESSAGE_TYPE_REACTION_EVENT = 14;
     */
    MESSAGE_TYPE_REACTION_EVENT(14),
    /**
     * Protobuf enum element: MESSAGE_TYPE_COMMENT_EVENT = 15;
     */
    MESSAGE_TYPE_COMMENT_EVENT(15),
    /**
     * Protobuf enum element: MESSAGE_TYPE_TIPS_EVENT = 16;
     */
    MESSAGE_TYPE_TIPS_EVENT(16),
    /**
     * Protobuf enum element: MESSAGE_TYPE_USER_ENGAGEMENT_REQUEST = 17;
     */
    MESSAGE_TYPE_USER_ENGAGEMENT_REQUEST(17),
    /**
     * Protobuf enum element: MESSAGE_TYPE_USER_ENGAGEMENT_RESPONSE = 18;
     */
    MESSAGE_TYPE_USER_ENGAGEMENT_RESPONSE(18),
    /**
     * Protobuf enum element: MESSAGE_TYPE_STREAMING_LIFECYCLE_NOTIFICATION = 19;
     */
    MESSAGE_TYPE_STREAMING_LIFECYCLE_NOTIFICATION(19),
    /**
     * Protobuf enum element: MESSAGE_TYPE_FIRST_PERSON_JOINS_EVENT = 20;
     */
    MESSAGE_TYPE_FIRST_PERSON_JOINS_EVENT(20),
    /**
     * Protobuf enum element: MESSAGE_TYPE_SYSTEM_HEALTH_EVENT = 21;
     */
    MESSAGE_TYPE_SYSTEM_HEALTH_EVENT(21),
    /**
     * Protobuf enum element: MESSAGE_TYPE_SUPPORTED_CONFIGURATION_UPDATE_REQUEST = 22;
     */
    MESSAGE_TYPE_SUPPORTED_CONFIGURATION_UPDATE_REQUEST(22),
    /**
     * Protobuf enum element: MESSAGE_TYPE_USER_EVENT_NOTIFICATION = 23;
     */
    MESSAGE_TYPE_USER_EVENT_NOTIFICATION(23),
    /**
     * Protobuf enum element: MESSAGE_TYPE_LAST_PERSON_LEAVES_EVENT = 24;
     */
    MESSAGE_TYPE_LAST_PERSON_LEAVES_EVENT(24),
    /**
     * Protobuf enum element: MESSAGE_TYPE_STREAM_TELEMETRY_EVENT = 25;
     */
    MESSAGE_TYPE_STREAM_TELEMETRY_EVENT(25),

    /**
     * <code>MESSAGE_TYPE_USER_ENGAGEMENT_STATUS_USER_ED_PRE_LIVE = 26;</code>
     */
    MESSAGE_TYPE_USER_ENGAGEMENT_STATUS_USER_ED_PRE_LIVE(26),
    /**
     * <code>MESSAGE_TYPE_SESSION_SETTINGS = 27;</code>
     */
    MESSAGE_TYPE_SESSION_SETTINGS(27),
    /**
     * <code>MESSAGE_TYPE_UPDATE_CLIENT_APP_SETTINGS = 28;</code>
     */
    MESSAGE_TYPE_UPDATE_CLIENT_APP_SETTINGS(28),
    /**
     * Protobuf enum element: MESSAGE_TYPE_MODEL_RESPONSE = 29;
     */
    MESSAGE_TYPE_MODEL_RESPONSE(29),
    /** <code>MESSAGE_TYPE_ENABLE_WIFI_ENCRYPTION = 30;</code> */
    MESSAGE_TYPE_ENABLE_WIFI_ENCRYPTION(30),
    /**
     * Protobuf enum element: MESSAGE_TYPE_MODEL_REQUEST = 31;
     */
    MESSAGE_TYPE_MODEL_REQUEST(31),
    /**
     * <code>MESSAGE_TYPE_USER_ENGAGEMENT_CONFIGURE = 32;</code>
     */
    MESSAGE_TYPE_USER_ENGAGEMENT_CONFIGURE(32),
    /**
     * Protobuf enum element: MESSAGE_TYPE_USER_ENGAGEMENT_STATUS_UPDATE = 33;
     */
    MESSAGE_TYPE_USER_ENGAGEMENT_STATUS_UPDATE(33),
    /**
     * Protobuf enum element: MESSAGE_TYPE_PHOTO_CAST_BUFFER = 34;
     */
    MESSAGE_TYPE_PHOTO_CAST_BUFFER(34),
    /**
     * Protobuf enum element: MESSAGE_TYPE_PHOTO_CAST_BUFFER_END = 35;
     */
    MESSAGE_TYPE_PHOTO_CAST_BUFFER_END(35),
    /**
     * Protobuf enum element: MESSAGE_TYPE_METADATA_CAST_BUFFER = 36;
     */
    MESSAGE_TYPE_METADATA_CAST_BUFFER(36),
    /**
     * Protobuf enum element: MESSAGE_TYPE_METADATA_CAST_BUFFER_END = 37;
     */
    MESSAGE_TYPE_METADATA_CAST_BUFFER_END(37),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONFIGURE_METADATA_STREAM_REQUEST = 38;
     */
    MESSAGE_TYPE_CONFIGURE_METADATA_STREAM_REQUEST(38),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONFIGURE_METADATA_STREAM_RESPONSE = 39;
     */
    MESSAGE_TYPE_CONFIGURE_METADATA_STREAM_RESPONSE(39),
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONFIGURE_MEDIA_STREAM_FEATURES = 40;
     */
    MESSAGE_TYPE_CONFIGURE_MEDIA_STREAM_FEATURES(40),
    /**
     * UNRECOGNIZED holds -1, which the forNumber switch has no case for, so forNumber(-1) returns
     * null rather than this constant, and getNumber on it throws instead of returning -1.
     */
    UNRECOGNIZED(-1),
    /**
     * The lone semicolon ends the constant list so that fields and methods can follow it.
     */
    ;

    /**
     * The _VALUE fields repeat each constant's number as compile-time int constants, so they can
     * serve as switch case labels on raw numbers, where getNumber() calls cannot. Nothing ties
     * them to the constructor arguments, so a changed number must be edited in the constant, here
     * and in forNumber together; for example, MESSAGE_TYPE_AUDIO_CAST_BUFFER_END_VALUE is 11,
     * matching MESSAGE_TYPE_AUDIO_CAST_BUFFER_END(11).
     */
    public static final int MESSAGE_TYPE_AUDIO_CAST_BUFFER_END_VALUE = 11;
    public static final int MESSAGE_TYPE_AUDIO_CAST_BUFFER_VALUE = 9;
    public static final int MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST_VALUE = 1;
    public static final int MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_RESPONSE_VALUE = 2;
    public static final int MESSAGE_TYPE_COMMENT_EVENT_VALUE = 15;
    public static final int MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_REQUEST_VALUE = 3;
    public static final int MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_RESPONSE_VALUE = 4;
    /**
     * <code>MESSAGE_TYPE_CONFIGURE_MEDIA_STREAM_FEATURES = 40;</code>
     */
    public static final int MESSAGE_TYPE_CONFIGURE_MEDIA_STREAM_FEATURES_VALUE = 40;
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONFIGURE_METADATA_STREAM_REQUEST = 38;
     */
    public static final int MESSAGE_TYPE_CONFIGURE_METADATA_STREAM_REQUEST_VALUE = 38;
    /**
     * Protobuf enum element: MESSAGE_TYPE_CONFIGURE_METADATA_STREAM_RESPONSE = 39;
     */
    public static final int MESSAGE_TYPE_CONFIGURE_METADATA_STREAM_RESPONSE_VALUE = 39;
    /**
     * These fields are ordered by name, not by number, so a gap or a duplicate is easier to spot
     * against the forNumber switch, which runs 0 to 40 in order.
     */
    public static final int MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST_VALUE = 5;
    public static final int MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_RESPONSE_VALUE = 6;
    public static final int MESSAGE_TYPE_CONTROL_STREAM_REQUEST_VALUE = 7;
    public static final int MESSAGE_TYPE_CONTROL_STREAM_RESPONSE_VALUE = 8;
    public static final int MESSAGE_TYPE_CONTROL_STREAM_STOPPED_VALUE = 13;
    public static final int MESSAGE_TYPE_ENABLE_WIFI_ENCRYPTION_VALUE = 30;
    public static final int MESSAGE_TYPE_FIRST_PERSON_JOINS_EVENT_VALUE = 20;
    public static final int MESSAGE_TYPE_LAST_PERSON_LEAVES_EVENT_VALUE = 24;
    public static final int MESSAGE_TYPE_METADATA_CAST_BUFFER_END_VALUE = 37;
    public static final int MESSAGE_TYPE_METADATA_CAST_BUFFER_VALUE = 36;
    public static final int MESSAGE_TYPE_MODEL_REQUEST_VALUE = 31;
    public static final int MESSAGE_TYPE_MODEL_RESPONSE_VALUE = 29;
    public static final int MESSAGE_TYPE_PHOTO_CAST_BUFFER_END_VALUE = 35;
    public static final int MESSAGE_TYPE_PHOTO_CAST_BUFFER_VALUE = 34;
    public static final int MESSAGE_TYPE_REACTION_EVENT_VALUE = 14;
    public static final int MESSAGE_TYPE_SESSION_SETTINGS_VALUE = 27;
    /**
     * <code>MESSAGE_TYPE_STREAMING_LIFECYCLE_NOTIFICATION = 19;</code>
     */
    public static final int MESSAGE_TYPE_STREAMING_LIFECYCLE_NOTIFICATION_VALUE = 19;
    public static final int MESSAGE_TYPE_STREAM_TELEMETRY_EVENT_VALUE = 25;
    public static final int MESSAGE_TYPE_SUPPORTED_CONFIGURATION_UPDATE_REQUEST_VALUE = 22;
    public static final int MESSAGE_TYPE_SYSTEM_HEALTH_EVENT_VALUE = 21;
    public static final int MESSAGE_TYPE_TIPS_EVENT_VALUE = 16;
    /**
     * Zero is MESSAGE_TYPE_UNKNOWN, the value proto3 uses as the default for an unset enum field;
     * UNRECOGNIZED's -1 has no _VALUE field.
     */
    public static final int MESSAGE_TYPE_UNKNOWN_VALUE = 0;
    public static final int MESSAGE_TYPE_UPDATE_CLIENT_APP_SETTINGS_VALUE = 28;
    public static final int MESSAGE_TYPE_USER_ENGAGEMENT_CONFIGURE_VALUE = 32;
    public static final int MESSAGE_TYPE_USER_ENGAGEMENT_REQUEST_VALUE = 17;
    public static final int MESSAGE_TYPE_USER_ENGAGEMENT_RESPONSE_VALUE = 18;
    public static final int MESSAGE_TYPE_USER_ENGAGEMENT_STATUS_UPDATE_VALUE = 33;
    public static final int MESSAGE_TYPE_USER_ENGAGEMENT_STATUS_USER_ED_PRE_LIVE_VALUE = 26;
    public static final int MESSAGE_TYPE_USER_EVENT_NOTIFICATION_VALUE = 23;
    public static final int MESSAGE_TYPE_VIDEO_CAST_BUFFER_END_VALUE = 12;
    public static final int MESSAGE_TYPE_VIDEO_CAST_BUFFER_VALUE = 10;
    /**
     * Holds no table of its own: every lookup goes through forNumber, so it yields null for
     * exactly the numbers forNumber rejects, and one instance is shared by all callers.
     */
    private static final Internal.EnumLiteMap<MessageType>
            internalValueMap =
            new Internal.EnumLiteMap<MessageType>() {
                public MessageType findValueByNumber(int number) {
                    // Delegating here means a new case in forNumber is enough for this map to
                    // recognise the new number.
                    return MessageType.forNumber(number);
                }
            };

    /**
     * The wire number passed to the constructor; for UNRECOGNIZED it is -1, which getNumber never
     * hands out.
     */
    private final int value;

    /**
     * Runs once per constant during class initialisation and only records the number; enum
     * constructors are implicitly private.
     */
    MessageType(int value) {
        this.value = value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static MessageType valueOf(int value) {
        // This int overload sits beside the enum's implicit valueOf(String), which looks up by
        // constant name, so valueOf(9) and valueOf("MESSAGE_TYPE_AUDIO_CAST_BUFFER") reach the
        // same constant by different routes.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static MessageType forNumber(int value) {
        // Exact-match lookup from wire number to constant: forNumber(29) returns
        // MESSAGE_TYPE_MODEL_RESPONSE and forNumber(31) returns MESSAGE_TYPE_MODEL_REQUEST.
        // Callers must check for null, since unknown numbers do not throw.
        switch (value) {
            case 0:
                return MESSAGE_TYPE_UNKNOWN;
            case 1:
                return MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST;
            case 2:
                return MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_RESPONSE;
            case 3:
                return MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_REQUEST;
            case 4:
                return MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_RESPONSE;
            case 5:
                return MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST;
            case 6:
                return MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_RESPONSE;
            case 7:
                return MESSAGE_TYPE_CONTROL_STREAM_REQUEST;
            case 8:
                return MESSAGE_TYPE_CONTROL_STREAM_RESPONSE;
            case 9:
                return MESSAGE_TYPE_AUDIO_CAST_BUFFER;
            case 10:
                return MESSAGE_TYPE_VIDEO_CAST_BUFFER;
            case 11:
                return MESSAGE_TYPE_AUDIO_CAST_BUFFER_END;
            case 12:
                return MESSAGE_TYPE_VIDEO_CAST_BUFFER_END;
            case 13:
                return MESSAGE_TYPE_CONTROL_STREAM_STOPPED;
            case 14:
                return MESSAGE_TYPE_REACTION_EVENT;
            case 15:
                return MESSAGE_TYPE_COMMENT_EVENT;
            case 16:
                return MESSAGE_TYPE_TIPS_EVENT;
            case 17:
                return MESSAGE_TYPE_USER_ENGAGEMENT_REQUEST;
            case 18:
                return MESSAGE_TYPE_USER_ENGAGEMENT_RESPONSE;
            case 19:
                return MESSAGE_TYPE_STREAMING_LIFECYCLE_NOTIFICATION;
            case 20:
                return MESSAGE_TYPE_FIRST_PERSON_JOINS_EVENT;
            case 21:
                return MESSAGE_TYPE_SYSTEM_HEALTH_EVENT;
            case 22:
                return MESSAGE_TYPE_SUPPORTED_CONFIGURATION_UPDATE_REQUEST;
            case 23:
                return MESSAGE_TYPE_USER_EVENT_NOTIFICATION;
            case 24:
                return MESSAGE_TYPE_LAST_PERSON_LEAVES_EVENT;
            case 25:
                return MESSAGE_TYPE_STREAM_TELEMETRY_EVENT;
            case 26:
                return MESSAGE_TYPE_USER_ENGAGEMENT_STATUS_USER_ED_PRE_LIVE;
            case 27:
                return MESSAGE_TYPE_SESSION_SETTINGS;
            case 28:
                return MESSAGE_TYPE_UPDATE_CLIENT_APP_SETTINGS;
            case 29:
                return MESSAGE_TYPE_MODEL_RESPONSE;
            case 30:
                return MESSAGE_TYPE_ENABLE_WIFI_ENCRYPTION;
            case 31:
                return MESSAGE_TYPE_MODEL_REQUEST;
            case 32:
                return MESSAGE_TYPE_USER_ENGAGEMENT_CONFIGURE;
            case 33:
                return MESSAGE_TYPE_USER_ENGAGEMENT_STATUS_UPDATE;
            case 34:
                return MESSAGE_TYPE_PHOTO_CAST_BUFFER;
            case 35:
                return MESSAGE_TYPE_PHOTO_CAST_BUFFER_END;
            case 36:
                return MESSAGE_TYPE_METADATA_CAST_BUFFER;
            case 37:
                return MESSAGE_TYPE_METADATA_CAST_BUFFER_END;
            case 38:
                return MESSAGE_TYPE_CONFIGURE_METADATA_STREAM_REQUEST;
            case 39:
                return MESSAGE_TYPE_CONFIGURE_METADATA_STREAM_RESPONSE;
            case 40:
                return MESSAGE_TYPE_CONFIGURE_MEDIA_STREAM_FEATURES;
            default:
                // Reached by every number without a case, such as 41, -1 or any other negative, so
                // the result is null; this switch never returns UNRECOGNIZED.
                return null;
        }
    }

    public static Internal.EnumLiteMap<MessageType>
    internalGetValueMap() {
        // Returns the same shared map object on every call.
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        // The verifier answers true for exactly the numbers forNumber maps, which here are 0
        // through 40.
        return MessageTypeVerifier.INSTANCE;
    }

    public final int getNumber() {
        // The guard keeps UNRECOGNIZED's -1 from being reported as if it were a real wire number;
        // for any other constant the stored number is returned, so
        // MESSAGE_TYPE_PHOTO_CAST_BUFFER.getNumber() gives 34.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Stateless range check over wire numbers; the private constructor means INSTANCE is the only
     * instance.
     */
    static final class MessageTypeVerifier implements
            Internal.EnumVerifier {
        /**
         * Created eagerly when this nested class is initialised, so internalGetVerifier needs no
         * locking.
         */
        static final Internal.EnumVerifier INSTANCE = new MessageTypeVerifier();

        private MessageTypeVerifier() {
        }

        @Override
        public boolean isInRange(int number) {
            // Reuses forNumber as the source of truth: isInRange(40) is true, while isInRange(41)
            // and isInRange(-1) are false because forNumber returns null for them.
            return MessageType.forNumber(number) != null;
        }
    }

}
