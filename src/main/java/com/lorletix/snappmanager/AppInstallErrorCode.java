/*
 * Maps the wire integers 0 through 12 for an app-install failure reason to enum constants and
 * back, following protobuf lite's enum contract. Decoding runs only through forNumber: the value
 * map from internalGetValueMap and the verifier from internalGetVerifier both call it, so a new
 * code needs a constant, a matching switch case and a _VALUE field. AppInstallError keeps this
 * field as a raw int and reports unknown numbers as UNRECOGNIZED when read.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.Internal;

public enum AppInstallErrorCode implements Internal.EnumLite {
    APP_INSTALL_ERROR_UNKNOWN(0),
    APP_INSTALL_INSUFFICIENT_STORAGE(1),
    APP_INSTALL_INCOMPATIBLE_ABI(2),
    APP_INSTALL_VERSION_DOWNGRADE(3),
    APP_INSTALL_UPDATE_INCOMPATIBLE(4),
    APP_INSTALL_TRANSFER_FAILED(5),
    APP_INSTALL_TRANSFER_TIMEOUT(6),
    APP_INSTALL_INVALID_APK(7),
    APP_INSTALL_SESSION_IN_PROGRESS(8),
    APP_INSTALL_FEATURE_DISABLED(9),
    APP_INSTALL_PACKAGE_INSTALLER_ERROR(10),
    APP_INSTALL_TRANSFER_STALLED(11),
    APP_INSTALL_CONSTRAINT_FAILED(12),
    /**
     * Placeholder for numbers outside 0–12 read from the wire; its -1 is only a constructor
     * argument and getNumber never returns it.
     */
    UNRECOGNIZED(-1);

    /**
     * Compile-time copies of each constant's number, sorted by name rather than value and usable
     * as switch labels; each must match its constructor argument above.
     */
    public static final int APP_INSTALL_CONSTRAINT_FAILED_VALUE = 12;
    public static final int APP_INSTALL_ERROR_UNKNOWN_VALUE = 0;
    public static final int APP_INSTALL_FEATURE_DISABLED_VALUE = 9;
    public static final int APP_INSTALL_INCOMPATIBLE_ABI_VALUE = 2;
    public static final int APP_INSTALL_INSUFFICIENT_STORAGE_VALUE = 1;
    public static final int APP_INSTALL_INVALID_APK_VALUE = 7;
    public static final int APP_INSTALL_PACKAGE_INSTALLER_ERROR_VALUE = 10;
    public static final int APP_INSTALL_SESSION_IN_PROGRESS_VALUE = 8;
    public static final int APP_INSTALL_TRANSFER_FAILED_VALUE = 5;
    public static final int APP_INSTALL_TRANSFER_STALLED_VALUE = 11;
    public static final int APP_INSTALL_TRANSFER_TIMEOUT_VALUE = 6;
    public static final int APP_INSTALL_UPDATE_INCOMPATIBLE_VALUE = 4;
    public static final int APP_INSTALL_VERSION_DOWNGRADE_VALUE = 3;
    private final int value;
    /**
     * Lookup object protobuf uses to decode this enum; it holds no table and simply forwards to
     * forNumber.
     */
    private static final Internal.EnumLiteMap<AppInstallErrorCode> internalValueMap = new Internal.EnumLiteMap<AppInstallErrorCode>() {
        @Override
        public AppInstallErrorCode findValueByNumber(int i) {
            return AppInstallErrorCode.forNumber(i);
        }
    };

    @Deprecated
    public static AppInstallErrorCode valueOf(int value) {
        return forNumber(value);
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        // UNRECOGNIZED has no wire number, so encoding it is an error; callers must pick a real
        // code first.
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static AppInstallErrorCode forNumber(int value) {
        switch (value) {
            case 0:
                return APP_INSTALL_ERROR_UNKNOWN;
            case 1:
                return APP_INSTALL_INSUFFICIENT_STORAGE;
            case 2:
                return APP_INSTALL_INCOMPATIBLE_ABI;
            case 3:
                return APP_INSTALL_VERSION_DOWNGRADE;
            case 4:
                return APP_INSTALL_UPDATE_INCOMPATIBLE;
            case 5:
                return APP_INSTALL_TRANSFER_FAILED;
            case 6:
                return APP_INSTALL_TRANSFER_TIMEOUT;
            case 7:
                return APP_INSTALL_INVALID_APK;
            case 8:
                return APP_INSTALL_SESSION_IN_PROGRESS;
            case 9:
                return APP_INSTALL_FEATURE_DISABLED;
            case 10:
                return APP_INSTALL_PACKAGE_INSTALLER_ERROR;
            case 11:
                return APP_INSTALL_TRANSFER_STALLED;
            case 12:
                return APP_INSTALL_CONSTRAINT_FAILED;
            default:
                // Numbers without a case, e.g. 13 or -1, yield null; AppInstallError.getErrorCode
                // turns that null into UNRECOGNIZED.
                return null;
        }
    }

    public static Internal.EnumLiteMap<AppInstallErrorCode> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return AppInstallErrorCodeVerifier.INSTANCE;
    }

    AppInstallErrorCode(int i) {
        this.value = i;
    }

    private static final class AppInstallErrorCodeVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new AppInstallErrorCodeVerifier();

        private AppInstallErrorCodeVerifier() {
        }

        @Override
        public final boolean isInRange(int number) {
            // A number counts as in range exactly when forNumber maps it to a constant, so 0–12
            // pass and 13 fails.
            return AppInstallErrorCode.forNumber(number) != null;
        }
    }
}
