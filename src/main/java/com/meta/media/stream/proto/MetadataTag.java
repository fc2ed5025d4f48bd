/*
 * Maps three metadata tag wire numbers, 0, 4097 and 4098, to enum constants and back for the
 * protobuf lite runtime. The value map and verifier both delegate to forNumber, so they always
 * agree on which numbers are known; UNRECOGNIZED is left out of that lookup.
 */
package com.meta.media.stream.proto;

import com.google.protobuf.Internal;

public enum MetadataTag implements Internal.EnumLite {
    METADATA_TAG_UNKNOWN(0),
    METADATA_TAG_OCR(4097),
    METADATA_TAG_OCR_PATCH(4098),
    UNRECOGNIZED(-1);

    public static final int METADATA_TAG_OCR_PATCH_VALUE = 4098;
    public static final int METADATA_TAG_OCR_VALUE = 4097;
    public static final int METADATA_TAG_UNKNOWN_VALUE = 0;
    /**
     * Delegates to forNumber, so looking up an unknown number yields null.
     */
    private static final Internal.EnumLiteMap<MetadataTag> internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public final Internal.EnumLite findValueByNumber(int number) {
            return MetadataTag.forNumber(number);
        }
    };
    private final int value;

    MetadataTag(int value) {
        this.value = value;
    }

    @Deprecated
    public static MetadataTag valueOf(int number) {
        return forNumber(number);
    }

    public static MetadataTag forNumber(int number) {
        // The nested tests check 0, then 4097, then 4098; any other number, such as 4099 or -1,
        // reaches the innermost return null. For example, 4098 fails the first two inequality
        // tests' exits and returns METADATA_TAG_OCR_PATCH.
        if (number != 0) {
            if (number != 4097) {
                if (number != 4098) {
                    return null;
                }
                return METADATA_TAG_OCR_PATCH;
            }
            return METADATA_TAG_OCR;
        }
        return METADATA_TAG_UNKNOWN;
    }

    public static Internal.EnumLiteMap<MetadataTag> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return MetadataTag.MetadataTagVerifier.verifier;
    }

    public final int getNumber() {
        // Throws for UNRECOGNIZED so that its -1 is never reported as a wire number.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can\'t get the number of an unknown enum value.");
        }
        return this.value;
    }

    static final class MetadataTagVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier verifier;

        static {
            verifier = new MetadataTagVerifier();
        }

        private MetadataTagVerifier() {
            super();
        }

        @Override  // com.google.protobuf.Internal$EnumVerifier
        public boolean isInRange(int number) {
            if (MetadataTag.forNumber(number) != null) {
                return true;
            }
            return false;
        }
    }
}
