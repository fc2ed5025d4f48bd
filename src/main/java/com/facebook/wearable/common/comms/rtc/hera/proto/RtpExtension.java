/*
 * Maps the wire numbers 0 and 1 to named constants, and UNRECOGNIZED stands for any other number.
 * forNumber is the single lookup, and both the value map and the verifier delegate to it, so a new
 * constant needs only a new case there.
 */
package com.facebook.wearable.common.comms.rtc.hera.proto;

import com.google.protobuf.Internal;

public enum RtpExtension implements Internal.EnumLite {
    RTP_EXTENSION_ABS_SEND_TIME(0),
    RTP_EXTENSION_IS_KEY_FRAME(1),
    /**
     * The -1 here is only a placeholder, and getNumber refuses it.
     */
    UNRECOGNIZED(-1);
    
    public static final int RTP_EXTENSION_ABS_SEND_TIME_VALUE = 0;
    public static final int RTP_EXTENSION_IS_KEY_FRAME_VALUE = 1;
    private static final Internal.EnumLiteMap<RtpExtension> internalValueMap;
    private final int value;

    private static final class RtpExtensionVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new RtpExtensionVerifier();

        private RtpExtensionVerifier() {
        }

        /**
         * True for 0 and 1; false for -1 and every other number, since forNumber returns null for
         * them.
         */
        public final boolean isInRange(int i) {
            return RtpExtension.forNumber(i) != null;
        }
    }

    static {
        internalValueMap = new Internal.EnumLiteMap<RtpExtension>() {
            public RtpExtension findValueByNumber(int i) {
                return RtpExtension.forNumber(i);
            }
        };
    }

    public static Internal.EnumLiteMap<RtpExtension> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return RtpExtensionVerifier.INSTANCE;
    }

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Returns null rather than UNRECOGNIZED for unknown numbers; callers such as
     * RtpConfig.getExtensions substitute UNRECOGNIZED themselves.
     */
    public static RtpExtension forNumber(int i) {
        switch (i) {
            case 0:
                return RTP_EXTENSION_ABS_SEND_TIME;
            case 1:
                return RTP_EXTENSION_IS_KEY_FRAME;
            default:
                return null;
        }
    }

    @Deprecated
    public static RtpExtension valueOf(int i) {
        return forNumber(i);
    }

    private RtpExtension(int i) {
        this.value = i;
    }
}
