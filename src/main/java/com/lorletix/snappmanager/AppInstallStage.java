/*
 * Lists the stages of an app install, each paired with its protobuf number. forNumber turns a
 * number back into a stage. The value map and the verifier both call forNumber, so 0 through 4 are
 * the only numbers they accept.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.Internal;

public enum AppInstallStage implements Internal.EnumLite {
    APP_INSTALL_STAGE_UNKNOWN(0),
    APP_INSTALL_TRANSFER(1),
    APP_INSTALL_INSTALLING(2),
    APP_INSTALL_COMPLETE(3),
    APP_INSTALL_STOPPED(4),
    /**
     * UNRECOGNIZED covers any number outside 0 to 4; its -1 is never handed out by getNumber.
     */
    UNRECOGNIZED(-1);

    public static final int APP_INSTALL_STAGE_UNKNOWN_VALUE = 0;
    public static final int APP_INSTALL_TRANSFER_VALUE = 1;
    public static final int APP_INSTALL_INSTALLING_VALUE = 2;
    public static final int APP_INSTALL_COMPLETE_VALUE = 3;
    public static final int APP_INSTALL_STOPPED_VALUE = 4;
    private static final Internal.EnumLiteMap<AppInstallStage> internalValueMap =
            new Internal.EnumLiteMap<AppInstallStage>() {
                @Override
                public AppInstallStage findValueByNumber(int number) {
                    return AppInstallStage.forNumber(number);
                }
            };
    private final int value;

    AppInstallStage(int value) {
        this.value = value;
    }

    @Deprecated
    public static AppInstallStage valueOf(int value) {
        return forNumber(value);
    }

    @Override
    public final int getNumber() {
        // Throws instead of returning -1, so callers must rule out UNRECOGNIZED before asking for
        // a stage's number.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static AppInstallStage forNumber(int value) {
        switch (value) {
            case 0:
                return APP_INSTALL_STAGE_UNKNOWN;
            case 1:
                return APP_INSTALL_TRANSFER;
            case 2:
                return APP_INSTALL_INSTALLING;
            case 3:
                return APP_INSTALL_COMPLETE;
            case 4:
                return APP_INSTALL_STOPPED;
            // Any other number, such as 5 or -1, yields null rather than UNRECOGNIZED, leaving the
            // fallback to the caller.
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<AppInstallStage> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return AppInstallStageVerifier.INSTANCE;
    }

    private static final class AppInstallStageVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new AppInstallStageVerifier();

        @Override
        public final boolean isInRange(int number) {
            // Accepts exactly the numbers forNumber maps, so 4 passes and 5 fails.
            return AppInstallStage.forNumber(number) != null;
        }
    }
}
