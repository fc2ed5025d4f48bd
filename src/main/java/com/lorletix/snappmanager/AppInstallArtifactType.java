/*
 * Maps the wire integers 0, 1 and 2 for an app-install artifact type to enum constants and back,
 * following protobuf lite's enum contract. forNumber is the single decoding point: the value map
 * and the range verifier both delegate to it, so adding a constant also means adding a switch
 * case.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.Internal;

public enum AppInstallArtifactType implements Internal.EnumLite {
    APP_INSTALL_ARTIFACT_TYPE_UNKNOWN(0),
    APP_INSTALL_ARTIFACT_TYPE_APK(1),
    APP_INSTALL_ARTIFACT_TYPE_WEB_APP(2),
    /**
     * Stands for any number outside 0–2; the -1 is only a constructor argument and getNumber never
     * returns it.
     */
    UNRECOGNIZED(-1);

    public static final int APP_INSTALL_ARTIFACT_TYPE_APK_VALUE = 1;
    public static final int APP_INSTALL_ARTIFACT_TYPE_UNKNOWN_VALUE = 0;
    public static final int APP_INSTALL_ARTIFACT_TYPE_WEB_APP_VALUE = 2;
    private final int value;
    private static final Internal.EnumLiteMap<AppInstallArtifactType> internalValueMap = new Internal.EnumLiteMap<AppInstallArtifactType>() {
        @Override
        public AppInstallArtifactType findValueByNumber(int i) {
            return AppInstallArtifactType.forNumber(i);
        }
    };

    @Deprecated
    public static AppInstallArtifactType valueOf(int value) {
        return forNumber(value);
    }

    @Override
    public final int getNumber() {
        // Asking UNRECOGNIZED for its number throws instead of yielding -1, so callers must map it
        // to a real constant before encoding.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static AppInstallArtifactType forNumber(int value) {
        switch (value) {
            case 0:
                return APP_INSTALL_ARTIFACT_TYPE_UNKNOWN;
            case 1:
                return APP_INSTALL_ARTIFACT_TYPE_APK;
            case 2:
                return APP_INSTALL_ARTIFACT_TYPE_WEB_APP;
            default:
                // Unknown numbers such as 3 or -1 give null, not UNRECOGNIZED; the verifier's
                // range check depends on this null.
                return null;
        }
    }

    public static Internal.EnumLiteMap<AppInstallArtifactType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return AppInstallArtifactTypeVerifier.INSTANCE;
    }

    AppInstallArtifactType(int value) {
        this.value = value;
    }

    private static final class AppInstallArtifactTypeVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new AppInstallArtifactTypeVerifier();

        private AppInstallArtifactTypeVerifier() {
        }

        @Override
        public final boolean isInRange(int number) {
            return AppInstallArtifactType.forNumber(number) != null;
        }
    }
}
