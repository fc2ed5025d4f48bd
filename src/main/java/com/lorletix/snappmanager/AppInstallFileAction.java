/*
 * Maps the wire numbers 0 and 1 for a per-file send-or-skip choice to enum constants and back;
 * forNumber decodes, and both the value map and the verifier delegate to it.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.Internal;

public enum AppInstallFileAction implements Internal.EnumLite {
    /**
     * Send carries number 0, the default for a proto3 enum field, so an unset field of this type
     * reads as this constant.
     */
    APP_INSTALL_FILE_SEND(0),
    APP_INSTALL_FILE_SKIP(1),
    /**
     * Stands for numbers other than 0 and 1; getNumber throws for it.
     */
    UNRECOGNIZED(-1);

    public static final int APP_INSTALL_FILE_SEND_VALUE = 0;
    public static final int APP_INSTALL_FILE_SKIP_VALUE = 1;
    private final int value;
    /**
     * Forwards to forNumber, so it also returns null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<AppInstallFileAction> internalValueMap = new Internal.EnumLiteMap<AppInstallFileAction>() {
        @Override
        public AppInstallFileAction findValueByNumber(int i) {
            return AppInstallFileAction.forNumber(i);
        }
    };

    @Deprecated
    public static AppInstallFileAction valueOf(int value) {
        return forNumber(value);
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static AppInstallFileAction forNumber(int value) {
        switch (value) {
            case 0:
                return APP_INSTALL_FILE_SEND;
            case 1:
                return APP_INSTALL_FILE_SKIP;
            default:
                // Any other number, e.g. 2, yields null, which makes isInRange report false.
                return null;
        }
    }

    public static Internal.EnumLiteMap<AppInstallFileAction> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return AppInstallFileActionVerifier.INSTANCE;
    }

    AppInstallFileAction(int value) {
        this.value = value;
    }

    private static final class AppInstallFileActionVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new AppInstallFileActionVerifier();

        private AppInstallFileActionVerifier() {
        }

        @Override
        public final boolean isInRange(int number) {
            return AppInstallFileAction.forNumber(number) != null;
        }
    }
}
