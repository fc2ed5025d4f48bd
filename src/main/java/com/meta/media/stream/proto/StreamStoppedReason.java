/*
 * Converts stop-reason numbers 0 to 23 to enum constants and back for protobuf lite. forNumber is
 * the only lookup: the value map used during parsing and the verifier used for range checks both
 * delegate to it, so a number is accepted exactly when forNumber returns a non-null constant. The
 * public _VALUE ints repeat each constant's number so callers can compare or switch on raw
 * integers. UNRECOGNIZED carries -1 for numbers outside the set and cannot report a number through
 * getNumber.
 */
package com.meta.media.stream.proto;

import com.google.protobuf.Internal;

public enum StreamStoppedReason implements Internal.EnumLite {
    STREAM_STOPPED_REASON_UNKNOWN(0),
    STREAM_STOPPED_REASON_USER_INITIATED(1),
    STREAM_STOPPED_REASON_SYSTEM_PREEMPT(2),
    STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN(3),
    STREAM_STOPPED_REASON_BATTERY_LOW(4),
    STREAM_STOPPED_REASON_THERMAL_THRESHOLD(5),
    STREAM_STOPPED_REASON_INACTIVITY(6),
    STREAM_STOPPED_REASON_CAMERA_FAILURE(7),
    STREAM_STOPPED_REASON_DOFF(8),
    STREAM_STOPPED_REASON_CLOSE_ARMS(9),
    STREAM_STOPPED_REASON_AUDIO_FAILURE(10),
    STREAM_STOPPED_REASON_MOBILE_STREAM_ERROR(11),
    STREAM_STOPPED_REASON_PEAK_POWER_INTERRUPT(12),
    STREAM_STOPPED_REASON_USER_PAUSE(13),
    STREAM_STOPPED_REASON_TAMPER_DETECTED(14),
    STREAM_STOPPED_REASON_HARDWARE_TOGGLE(15),
    STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN_BATTERY(16),
    STREAM_STOPPED_REASON_FRAME_INITIATED(17),
    STREAM_STOPPED_REASON_CLIENT_PREEMPT(18),
    STREAM_STOPPED_REASON_VERSION_NOT_SUPPORTED(19),
    STREAM_STOPPED_REASON_CLIENT_INITIATED(20),
    STREAM_STOPPED_REASON_COMPANION_DEVICE_REQUESTED_SERVICE_STOP(21),
    STREAM_STOPPED_REASON_WEAK_SIGNAL(22),
    STREAM_STOPPED_REASON_SERVICE_DESTROYED(23),
    /**
     * forNumber never yields UNRECOGNIZED; it returns null for unknown numbers, including -1.
     */
    UNRECOGNIZED(-1);
    
    /**
     * Each _VALUE int must equal the number passed to the matching constant's constructor, since
     * raw numbers compared against these ints and numbers from getNumber are expected to agree.
     */
    public static final int STREAM_STOPPED_REASON_AUDIO_FAILURE_VALUE = 10;
    public static final int STREAM_STOPPED_REASON_BATTERY_LOW_VALUE = 4;
    public static final int STREAM_STOPPED_REASON_CAMERA_FAILURE_VALUE = 7;
    public static final int STREAM_STOPPED_REASON_CLIENT_INITIATED_VALUE = 20;
    public static final int STREAM_STOPPED_REASON_CLIENT_PREEMPT_VALUE = 18;
    public static final int STREAM_STOPPED_REASON_CLOSE_ARMS_VALUE = 9;
    public static final int STREAM_STOPPED_REASON_COMPANION_DEVICE_REQUESTED_SERVICE_STOP_VALUE = 21;
    public static final int STREAM_STOPPED_REASON_DOFF_VALUE = 8;
    public static final int STREAM_STOPPED_REASON_FRAME_INITIATED_VALUE = 17;
    public static final int STREAM_STOPPED_REASON_HARDWARE_TOGGLE_VALUE = 15;
    public static final int STREAM_STOPPED_REASON_INACTIVITY_VALUE = 6;
    public static final int STREAM_STOPPED_REASON_MOBILE_STREAM_ERROR_VALUE = 11;
    public static final int STREAM_STOPPED_REASON_PEAK_POWER_INTERRUPT_VALUE = 12;
    public static final int STREAM_STOPPED_REASON_SERVICE_DESTROYED_VALUE = 23;
    public static final int STREAM_STOPPED_REASON_SYSTEM_PREEMPT_VALUE = 2;
    public static final int STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN_BATTERY_VALUE = 16;
    public static final int STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN_VALUE = 3;
    public static final int STREAM_STOPPED_REASON_TAMPER_DETECTED_VALUE = 14;
    public static final int STREAM_STOPPED_REASON_THERMAL_THRESHOLD_VALUE = 5;
    public static final int STREAM_STOPPED_REASON_UNKNOWN_VALUE = 0;
    public static final int STREAM_STOPPED_REASON_USER_INITIATED_VALUE = 1;
    public static final int STREAM_STOPPED_REASON_USER_PAUSE_VALUE = 13;
    public static final int STREAM_STOPPED_REASON_VERSION_NOT_SUPPORTED_VALUE = 19;
    public static final int STREAM_STOPPED_REASON_WEAK_SIGNAL_VALUE = 22;
    /**
     * Delegating to forNumber keeps a single table of numbers, so the value map and forNumber
     * cannot disagree.
     */
    private static final Internal.EnumLiteMap<StreamStoppedReason> internalValueMap = new Internal.EnumLiteMap<StreamStoppedReason>() {
        @Override
        public final StreamStoppedReason findValueByNumber(int number) {
            return StreamStoppedReason.forNumber(number);
        }
    };
    private final int value;

    @Override
    public final int getNumber() {
        // The guard stops the placeholder -1 from being returned as if it were a real reason.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static StreamStoppedReason valueOf(int value2) {
        // Same result as forNumber, including null for unknown numbers.
        return forNumber(value2);
    }

    /**
     * Numbers are tested in several groups: first the if chain (20, 21, 23, 13 to 17, 6, 18, 19),
     * then 0 to 5, then 7 to 12, then 22 and 23. Each number yields a single constant wherever it
     * is matched, so the order of the groups does not change the result. Trace for 9: no if
     * matches, the first switch falls to default, and the second switch returns CLOSE_ARMS.
     */
    public static StreamStoppedReason forNumber(int value2) {
        if (value2 == 20) {
            return STREAM_STOPPED_REASON_CLIENT_INITIATED;
        }
        if (value2 == 21) {
            return STREAM_STOPPED_REASON_COMPANION_DEVICE_REQUESTED_SERVICE_STOP;
        }
        if (value2 == 23) {
            return STREAM_STOPPED_REASON_SERVICE_DESTROYED;
        }
        if (value2 == 13) {
            return STREAM_STOPPED_REASON_USER_PAUSE;
        }
        if (value2 == 14) {
            return STREAM_STOPPED_REASON_TAMPER_DETECTED;
        }
        if (value2 == 15) {
            return STREAM_STOPPED_REASON_HARDWARE_TOGGLE;
        }
        if (value2 == 16) {
            return STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN_BATTERY;
        }
        if (value2 == 17) {
            return STREAM_STOPPED_REASON_FRAME_INITIATED;
        }
        if (value2 == 6) {
            return STREAM_STOPPED_REASON_INACTIVITY;
        }
        if (value2 == 18) {
            return STREAM_STOPPED_REASON_CLIENT_PREEMPT;
        }
        if (value2 == 19) {
            return STREAM_STOPPED_REASON_VERSION_NOT_SUPPORTED;
        }
        // Only numbers missed by the if chain reach here; 0 to 5 return at once and the rest fall
        // through to default.
        switch (value2) {
            case 0:
                return STREAM_STOPPED_REASON_UNKNOWN;
            case 1:
                return STREAM_STOPPED_REASON_USER_INITIATED;
            case 2:
                return STREAM_STOPPED_REASON_SYSTEM_PREEMPT;
            case 3:
                return STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN;
            case 4:
                return STREAM_STOPPED_REASON_BATTERY_LOW;
            case 5:
                return STREAM_STOPPED_REASON_THERMAL_THRESHOLD;
            default:
                // Handles 7 to 12.
                switch (value2) {
                    case 7:
                        return STREAM_STOPPED_REASON_CAMERA_FAILURE;
                    case 8:
                        return STREAM_STOPPED_REASON_DOFF;
                    case 9:
                        return STREAM_STOPPED_REASON_CLOSE_ARMS;
                    case 10:
                        return STREAM_STOPPED_REASON_AUDIO_FAILURE;
                    case 11:
                        return STREAM_STOPPED_REASON_MOBILE_STREAM_ERROR;
                    case 12:
                        return STREAM_STOPPED_REASON_PEAK_POWER_INTERRUPT;
                    default:
                        // 22 matches here, and 23 is also caught, although the if chain has
                        // already returned it. Negative numbers and any number above 23 end with
                        // null.
                        switch (value2) {
                            case 22:
                                return STREAM_STOPPED_REASON_WEAK_SIGNAL;
                            case 23:
                                return STREAM_STOPPED_REASON_SERVICE_DESTROYED;
                            default:
                                return null;
                        }
                }
        }
    }

    public static Internal.EnumLiteMap<StreamStoppedReason> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        // The verifier keeps no state, so one shared instance serves all callers.
        return StreamStoppedReasonVerifier.instance;
    }

    static final class StreamStoppedReasonVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier instance = new StreamStoppedReasonVerifier();

        private StreamStoppedReasonVerifier() {
        }

        @Override
        public final boolean isInRange(int number) {
            // For example isInRange(12) is true and isInRange(24) is false, because forNumber(24)
            // returns null.
            return StreamStoppedReason.forNumber(number) != null;
        }
    }

    /**
     * Stores the number that getNumber returns for every constant except UNRECOGNIZED.
     */
    private StreamStoppedReason(int value2) {
        this.value = value2;
    }
}
