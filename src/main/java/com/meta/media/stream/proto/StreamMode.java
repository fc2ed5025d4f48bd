/*
 * Converts the wire integers 0, 1 and 2 to stream-mode constants and back for protobuf lite.
 * forNumber is the single lookup, and both the value map and the verifier call it, so a number
 * counts as valid exactly when forNumber returns a constant for it.
 */
package com.meta.media.stream.proto;

import com.google.protobuf.Internal;

public enum StreamMode implements Internal.EnumLite {
    STREAM_MODE_DEFAULT(0),
    STREAM_MODE_BROADCAST(1),
    STREAM_MODE_CAPTURE(2),
    /**
     * Holds -1 to stand for numbers outside the known set; forNumber never returns it.
     */
    UNRECOGNIZED(-1);
    
    public static final int STREAM_MODE_BROADCAST_VALUE = 1;
    public static final int STREAM_MODE_CAPTURE_VALUE = 2;
    public static final int STREAM_MODE_DEFAULT_VALUE = 0;
    private static final Internal.EnumLiteMap<StreamMode> internalValueMap = new Internal.EnumLiteMap<StreamMode>() {
        @Override
        public final StreamMode findValueByNumber(int number) {
            return StreamMode.forNumber(number);
        }
    };
    private final int value;

    @Override
    public final int getNumber() {
        // Refusing here keeps the -1 of UNRECOGNIZED from being written out as though it were a
        // real mode number.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static StreamMode valueOf(int value2) {
        return forNumber(value2);
    }

    public static StreamMode forNumber(int value2) {
        if (value2 == 0) {
            return STREAM_MODE_DEFAULT;
        }
        if (value2 == 1) {
            return STREAM_MODE_BROADCAST;
        }
        // Every number other than 0, 1 or 2, -1 included, gives null rather than UNRECOGNIZED; for
        // example forNumber(3) returns null.
        if (value2 != 2) {
            return null;
        }
        return STREAM_MODE_CAPTURE;
    }

    public static Internal.EnumLiteMap<StreamMode> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return StreamModeVerifier.instance;
    }

    static final class StreamModeVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier instance = new StreamModeVerifier();

        private StreamModeVerifier() {
        }

        @Override
        public final boolean isInRange(int number) {
            // Range is decided purely by forNumber, so isInRange(2) is true and isInRange(3) is
            // false.
            return StreamMode.forNumber(number) != null;
        }
    }

    private StreamMode(int value2) {
        this.value = value2;
    }
}
