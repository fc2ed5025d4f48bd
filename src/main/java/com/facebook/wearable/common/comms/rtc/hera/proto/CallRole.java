/*
 * Maps protobuf wire numbers for a participant's call role to enum constants and back. forNumber
 * resolves 0 to 2 and returns null for anything else. The value map and the verifier both delegate
 * to forNumber, so they accept the same range. UNRECOGNIZED covers numbers outside that range.
 */
package com.facebook.wearable.common.comms.rtc.hera.proto;

import com.google.protobuf.Internal;

public enum CallRole implements Internal.EnumLite {
    UNKNOWN_ROLE(0),
    PARTICIPANT(1),
    CREATOR(2),
    UNRECOGNIZED(-1);

    public static final int CREATOR_VALUE = 2;
    public static final int PARTICIPANT_VALUE = 1;
    public static final int UNKNOWN_ROLE_VALUE = 0;
    private static final Internal.EnumLiteMap<CallRole> internalValueMap = new Internal.EnumLiteMap<CallRole>() {
        @Override // com.google.protobuf.Internal.EnumLiteMap
        public CallRole findValueByNumber(int i) {
            return CallRole.forNumber(i);
        }
    };
    private final int value;

    CallRole(int i) {
        this.value = i;
    }

    public static CallRole forNumber(int i) {
        if (i == 0) {
            return UNKNOWN_ROLE;
        }
        if (i == 1) {
            return PARTICIPANT;
        }
        // Any other number, such as -1 or 3, yields null rather than UNRECOGNIZED.
        if (i != 2) {
            return null;
        }
        return CREATOR;
    }

    public static Internal.EnumLiteMap<CallRole> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return CallRoleVerifier.INSTANCE;
    }

    @Deprecated
    public static CallRole valueOf(int i) {
        return forNumber(i);
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // UNRECOGNIZED's stored -1 is never returned; asking for it throws instead.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    private static final class CallRoleVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new CallRoleVerifier();

        private CallRoleVerifier() {
        }

        @Override // com.google.protobuf.Internal.EnumVerifier
        public final boolean isInRange(int i) {
            // True only for 0, 1 and 2, so -1 counts as out of range even though UNRECOGNIZED
            // holds it.
            return CallRole.forNumber(i) != null;
        }
    }
}
