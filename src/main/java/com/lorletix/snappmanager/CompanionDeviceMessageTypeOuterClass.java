/*
 * Gives each companion device message type a fixed integer number and converts between numbers and
 * enum constants in both directions. getNumber reads the number stored in each constant, and
 * forNumber's switch maps a number back to its constant. The value map and the verifier both
 * delegate to forNumber, so the switch alone decides which numbers count as known. The _VALUE
 * integer constants repeat the same numbers as compile-time constants. These four places (the enum
 * entry, the _VALUE constant, the switch case and the stored number) must agree, with no required
 * call order and no mutable state.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

/**
 * Holder class only: it is never instantiated and carries no state beyond the nested enum.
 */
public final class CompanionDeviceMessageTypeOuterClass {
    /**
     * Private so that no instance of the holder can be created; every member used from outside is
     * static or nested.
     */
    private CompanionDeviceMessageTypeOuterClass() {
    }

    /**
     * Empty because the enum declares no extensions; callers can still invoke it against any
     * registry without effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Implements protobuf-lite's EnumLite so the protobuf runtime can ask each constant for its
     * number through getNumber. Numbers fall in blocks such as 1000–1001, 2000–2044, 2050–2052 and
     * 2100–2101, up to 2600–2603, and the blocks are not contiguous.
     */
    public enum CompanionDeviceMessageType implements Internal.EnumLite {
        /**
         * Number 0 is an ordinary known value: forNumber(0) returns UNKNOWN, and getNumber returns
         * 0 without throwing.
         */
        UNKNOWN(0),
        RECV_INIT_CHANNEL(1000),
        RESP_INIT_CHANNEL(1001),
        RECV_START_SNAPP(2000),
        RESP_START_SNAPP(2001),
        RECV_STOP_SNAPP(2002),
        RESP_STOP_SNAPP(2003),
        SEND_START_ACIVITY(2004),
        SEND_STATE_DEVICE_STATE_START(2005),
        SEND_STATE_DEVICE_STATE_UPDATE(2006),
        SEND_STATE_BATTERY(2007),
        SEND_STATE_CASE_BATTERY(2008),
        SEND_STATE_CAMERA(2009),
        SEND_STATE_CAPTURE_BUTTON(2010),
        SEND_STATE_CAPTOUCH(2011),
        SEND_STATE_HINGE(2012),
        SEND_STATE_HARDWARE(2013),
        SEND_STATE_LED(2014),
        SEND_STATE_MOUNT(2015),
        SEND_STATE_POWER(2016),
        SEND_STATE_STORAGE(2017),
        SEND_STATE_TAMPERING(2018),
        SEND_STATE_THERMAL(2019),
        SEND_STATE_VERIFIED_SESSION(2020),
        SEND_STATE_PEAK_POWER(2021),
        SEND_STATE_AUDIO_ACTIVE(2022),
        SEND_STATE_STREAMING_ACTIVE(2023),
        SEND_STATE_HOT_CAR_NOTIFICATION(2024),
        SEND_STATE_BLUETOOTH_CONNECTION(2025),
        SEND_STATE_HIGH_PRIORITY_APP_INTERRUPT(2026),
        SEND_STATE_STORAGE_STATE_DETAILS(2027),
        SEND_STATE_DEVICE_LOCK(2028),
        SEND_STATE_REGISTERED_SNAPPS(2029),
        SEND_STATE_EMG_BATTERY(2030),
        SEND_STATE_EMG_BAND_TIGHTNESS(2031),
        SEND_STATE_VOLUME(2032),
        SEND_STATE_APPS(2033),
        SEND_STATE_CALL(2034),
        SEND_STATE_ACTION_BUTTON(2035),
        SEND_STATE_EMG_BAND_TIGHTNESS_STATE(2036),
        SEND_STATE_ASSISTANT_ATTENTION_STATE(2037),
        SEND_STATE_SPEECH_TRANSLATION_STATE(2038),
        SEND_STATE_PEAK_POWER_USER_EXPERIENCE_THROTTLING_INFO(2039),
        SEND_STATE_EMG_BAND_ORIENTATION_STATE(2040),
        SEND_STATE_WATER_DETECT(2041),
        SEND_STATE_CAMERA_SENSING(2042),
        SEND_STATE_ODC(2043),
        SEND_STATE_VERIFIED_SESSION_INFO(2044),
        /**
         * The block restarts at 2050, leaving 2045 to 2049 unmapped. For example, forNumber(2047)
         * falls to the default case and returns null.
         */
        RECV_STATE_WEARABLE_STATE_START(2050),
        RECV_STATE_WEARABLE_WORN(2051),
        RECV_STATE_WEARABLE_DEVICELOCK(2052),
        RECV_START_FACTORY_RESET(2100),
        RESP_FACTORY_RESET_RESULT(2101),
        RECV_BEGIN_OOBE_IO_TOUR(2200),
        RECV_END_OOBE_IO_TOUR(2201),
        RECV_OOBE_IO_TOUR_CAPTURE_PHOTO(2202),
        RECV_OOBE_IO_TOUR_CAPTURE_VIDEO(2203),
        RECV_OOBE_IO_TOUR_PLAY_MUSIC(2204),
        RECV_OOBE_IO_TOUR_ADJUST_VOLUME(2205),
        RESP_OOBE_IO_TOUR(2206),
        RECV_OOBE_IO_TOUR_VOICE_COMMAND(2207),
        RECV_SNINTENT(2300),
        RESP_SNINTENT(2301),
        RECV_HN_OOBE_SKIP_STEP(2400),
        RECV_HN_OOBE_END_TOUR(2401),
        SEND_HN_OOBE_SETUP_STATE_CHANGED(2402),
        RECV_APP_INSTALL(2500),
        RESP_APP_INSTALL(2501),
        SEND_APP_INSTALL_PROGRESS(2502),
        SEND_APP_INSTALL_ERROR(2503),
        RECV_APP_UNINSTALL(2600),
        RESP_APP_UNINSTALL(2601),
        /**
         * Number 2602 has no constant, so this block runs 2600, 2601, 2603. forNumber(2602)
         * returns null, and the verifier rejects it.
         */
        SEND_APP_UNINSTALL_ERROR(2603),
        /**
         * Sentinel whose number -1 is deliberately absent from forNumber's switch. forNumber(-1)
         * therefore returns null rather than UNRECOGNIZED, and getNumber throws when called on
         * this constant.
         */
        UNRECOGNIZED(-1);
        
        /**
         * Compile-time int copies of each constant's number, usable as case labels in switches
         * over raw numbers. Each must equal the constructor argument of the constant with the same
         * name, or code matching on raw ints will disagree with getNumber. There is no constant
         * for UNRECOGNIZED.
         */
        public static final int RECV_APP_INSTALL_VALUE = 2500;
        public static final int RECV_APP_UNINSTALL_VALUE = 2600;
        public static final int RECV_BEGIN_OOBE_IO_TOUR_VALUE = 2200;
        public static final int RECV_END_OOBE_IO_TOUR_VALUE = 2201;
        public static final int RECV_HN_OOBE_END_TOUR_VALUE = 2401;
        public static final int RECV_HN_OOBE_SKIP_STEP_VALUE = 2400;
        public static final int RECV_INIT_CHANNEL_VALUE = 1000;
        public static final int RECV_OOBE_IO_TOUR_ADJUST_VOLUME_VALUE = 2205;
        public static final int RECV_OOBE_IO_TOUR_CAPTURE_PHOTO_VALUE = 2202;
        public static final int RECV_OOBE_IO_TOUR_CAPTURE_VIDEO_VALUE = 2203;
        public static final int RECV_OOBE_IO_TOUR_PLAY_MUSIC_VALUE = 2204;
        public static final int RECV_OOBE_IO_TOUR_VOICE_COMMAND_VALUE = 2207;
        public static final int RECV_SNINTENT_VALUE = 2300;
        public static final int RECV_START_FACTORY_RESET_VALUE = 2100;
        public static final int RECV_START_SNAPP_VALUE = 2000;
        public static final int RECV_STATE_WEARABLE_DEVICELOCK_VALUE = 2052;
        public static final int RECV_STATE_WEARABLE_STATE_START_VALUE = 2050;
        public static final int RECV_STATE_WEARABLE_WORN_VALUE = 2051;
        public static final int RECV_STOP_SNAPP_VALUE = 2002;
        public static final int RESP_APP_INSTALL_VALUE = 2501;
        public static final int RESP_APP_UNINSTALL_VALUE = 2601;
        public static final int RESP_FACTORY_RESET_RESULT_VALUE = 2101;
        public static final int RESP_INIT_CHANNEL_VALUE = 1001;
        public static final int RESP_OOBE_IO_TOUR_VALUE = 2206;
        public static final int RESP_SNINTENT_VALUE = 2301;
        public static final int RESP_START_SNAPP_VALUE = 2001;
        public static final int RESP_STOP_SNAPP_VALUE = 2003;
        public static final int SEND_APP_INSTALL_ERROR_VALUE = 2503;
        public static final int SEND_APP_INSTALL_PROGRESS_VALUE = 2502;
        public static final int SEND_APP_UNINSTALL_ERROR_VALUE = 2603;
        public static final int SEND_HN_OOBE_SETUP_STATE_CHANGED_VALUE = 2402;
        public static final int SEND_START_ACIVITY_VALUE = 2004;
        public static final int SEND_STATE_ACTION_BUTTON_VALUE = 2035;
        public static final int SEND_STATE_APPS_VALUE = 2033;
        public static final int SEND_STATE_ASSISTANT_ATTENTION_STATE_VALUE = 2037;
        public static final int SEND_STATE_AUDIO_ACTIVE_VALUE = 2022;
        public static final int SEND_STATE_BATTERY_VALUE = 2007;
        public static final int SEND_STATE_BLUETOOTH_CONNECTION_VALUE = 2025;
        public static final int SEND_STATE_CALL_VALUE = 2034;
        public static final int SEND_STATE_CAMERA_SENSING_VALUE = 2042;
        public static final int SEND_STATE_CAMERA_VALUE = 2009;
        public static final int SEND_STATE_CAPTOUCH_VALUE = 2011;
        public static final int SEND_STATE_CAPTURE_BUTTON_VALUE = 2010;
        public static final int SEND_STATE_CASE_BATTERY_VALUE = 2008;
        public static final int SEND_STATE_DEVICE_LOCK_VALUE = 2028;
        public static final int SEND_STATE_DEVICE_STATE_START_VALUE = 2005;
        public static final int SEND_STATE_DEVICE_STATE_UPDATE_VALUE = 2006;
        public static final int SEND_STATE_EMG_BAND_ORIENTATION_STATE_VALUE = 2040;
        public static final int SEND_STATE_EMG_BAND_TIGHTNESS_STATE_VALUE = 2036;
        public static final int SEND_STATE_EMG_BAND_TIGHTNESS_VALUE = 2031;
        public static final int SEND_STATE_EMG_BATTERY_VALUE = 2030;
        public static final int SEND_STATE_HARDWARE_VALUE = 2013;
        public static final int SEND_STATE_HIGH_PRIORITY_APP_INTERRUPT_VALUE = 2026;
        public static final int SEND_STATE_HINGE_VALUE = 2012;
        public static final int SEND_STATE_HOT_CAR_NOTIFICATION_VALUE = 2024;
        public static final int SEND_STATE_LED_VALUE = 2014;
        public static final int SEND_STATE_MOUNT_VALUE = 2015;
        public static final int SEND_STATE_ODC_VALUE = 2043;
        public static final int SEND_STATE_PEAK_POWER_USER_EXPERIENCE_THROTTLING_INFO_VALUE = 2039;
        public static final int SEND_STATE_PEAK_POWER_VALUE = 2021;
        public static final int SEND_STATE_POWER_VALUE = 2016;
        public static final int SEND_STATE_REGISTERED_SNAPPS_VALUE = 2029;
        public static final int SEND_STATE_SPEECH_TRANSLATION_STATE_VALUE = 2038;
        public static final int SEND_STATE_STORAGE_STATE_DETAILS_VALUE = 2027;
        public static final int SEND_STATE_STORAGE_VALUE = 2017;
        public static final int SEND_STATE_STREAMING_ACTIVE_VALUE = 2023;
        public static final int SEND_STATE_TAMPERING_VALUE = 2018;
        public static final int SEND_STATE_THERMAL_VALUE = 2019;
        public static final int SEND_STATE_VERIFIED_SESSION_INFO_VALUE = 2044;
        public static final int SEND_STATE_VERIFIED_SESSION_VALUE = 2020;
        public static final int SEND_STATE_VOLUME_VALUE = 2032;
        public static final int SEND_STATE_WATER_DETECT_VALUE = 2041;
        public static final int UNKNOWN_VALUE = 0;
        /**
         * Single shared lookup object handed out by internalGetValueMap. It holds no table of its
         * own; every lookup runs forNumber's switch, so unknown numbers yield null here too.
         */
        private static final Internal.EnumLiteMap<CompanionDeviceMessageType> internalValueMap = new Internal.EnumLiteMap<CompanionDeviceMessageType>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public CompanionDeviceMessageType findValueByNumber(int number) {
                return CompanionDeviceMessageType.forNumber(number);
            }
        };
        /**
         * Number fixed at construction for each constant and returned by getNumber for every
         * constant except UNRECOGNIZED.
         */
        private final int value;

        CompanionDeviceMessageType(int value2) {
            this.value = value2;
        }

        /**
         * Kept only as a deprecated alias of forNumber with identical results, including null for
         * unmapped numbers. It is distinct from the enum's built-in valueOf(String), which looks a
         * constant up by name.
         */
        @Deprecated
        public static CompanionDeviceMessageType valueOf(int value2) {
            return forNumber(value2);
        }

        /**
         * Returns the constant whose number matches, or null when none does. Callers must handle
         * null for gaps, for negative numbers including -1, and for anything past 2603. Trace:
         * forNumber(2039) returns SEND_STATE_PEAK_POWER_USER_EXPERIENCE_THROTTLING_INFO, whose
         * getNumber is 2039 again, so the conversion round-trips for every mapped constant.
         */
        public static CompanionDeviceMessageType forNumber(int value2) {
            // An explicit case list rather than a scan of values(), so adding an enum constant
            // without a matching case here makes it unreachable from numbers and rejected by the
            // verifier, even though getNumber still reports it.
            switch (value2) {
                case 0:
                    return UNKNOWN;
                case 1000:
                    return RECV_INIT_CHANNEL;
                case 1001:
                    return RESP_INIT_CHANNEL;
                case 2000:
                    return RECV_START_SNAPP;
                case 2001:
                    return RESP_START_SNAPP;
                case 2002:
                    return RECV_STOP_SNAPP;
                case 2003:
                    return RESP_STOP_SNAPP;
                case 2004:
                    return SEND_START_ACIVITY;
                case 2005:
                    return SEND_STATE_DEVICE_STATE_START;
                case 2006:
                    return SEND_STATE_DEVICE_STATE_UPDATE;
                case 2007:
                    return SEND_STATE_BATTERY;
                case 2008:
                    return SEND_STATE_CASE_BATTERY;
                case 2009:
                    return SEND_STATE_CAMERA;
                case 2010:
                    return SEND_STATE_CAPTURE_BUTTON;
                case 2011:
                    return SEND_STATE_CAPTOUCH;
                case 2012:
                    return SEND_STATE_HINGE;
                case 2013:
                    return SEND_STATE_HARDWARE;
                case 2014:
                    return SEND_STATE_LED;
                case 2015:
                    return SEND_STATE_MOUNT;
                case 2016:
                    return SEND_STATE_POWER;
                case 2017:
                    return SEND_STATE_STORAGE;
                case 2018:
                    return SEND_STATE_TAMPERING;
                case 2019:
                    return SEND_STATE_THERMAL;
                case 2020:
                    return SEND_STATE_VERIFIED_SESSION;
                case 2021:
                    return SEND_STATE_PEAK_POWER;
                case 2022:
                    return SEND_STATE_AUDIO_ACTIVE;
                case 2023:
                    return SEND_STATE_STREAMING_ACTIVE;
                case 2024:
                    return SEND_STATE_HOT_CAR_NOTIFICATION;
                case 2025:
                    return SEND_STATE_BLUETOOTH_CONNECTION;
                case 2026:
                    return SEND_STATE_HIGH_PRIORITY_APP_INTERRUPT;
                case 2027:
                    return SEND_STATE_STORAGE_STATE_DETAILS;
                case 2028:
                    return SEND_STATE_DEVICE_LOCK;
                case 2029:
                    return SEND_STATE_REGISTERED_SNAPPS;
                case 2030:
                    return SEND_STATE_EMG_BATTERY;
                case 2031:
                    return SEND_STATE_EMG_BAND_TIGHTNESS;
                case 2032:
                    return SEND_STATE_VOLUME;
                case 2033:
                    return SEND_STATE_APPS;
                case 2034:
                    return SEND_STATE_CALL;
                case 2035:
                    return SEND_STATE_ACTION_BUTTON;
                case 2036:
                    return SEND_STATE_EMG_BAND_TIGHTNESS_STATE;
                case 2037:
                    return SEND_STATE_ASSISTANT_ATTENTION_STATE;
                case 2038:
                    return SEND_STATE_SPEECH_TRANSLATION_STATE;
                case 2039:
                    return SEND_STATE_PEAK_POWER_USER_EXPERIENCE_THROTTLING_INFO;
                case 2040:
                    return SEND_STATE_EMG_BAND_ORIENTATION_STATE;
                case 2041:
                    return SEND_STATE_WATER_DETECT;
                case 2042:
                    return SEND_STATE_CAMERA_SENSING;
                case 2043:
                    return SEND_STATE_ODC;
                case 2044:
                    return SEND_STATE_VERIFIED_SESSION_INFO;
                // Three consecutive numbers, 2050 to 2052. The gap before them is why 2045 to 2049
                // fall through to null.
                case 2050:
                    return RECV_STATE_WEARABLE_STATE_START;
                case 2051:
                    return RECV_STATE_WEARABLE_WORN;
                case 2052:
                    return RECV_STATE_WEARABLE_DEVICELOCK;
                case 2100:
                    return RECV_START_FACTORY_RESET;
                case 2101:
                    return RESP_FACTORY_RESET_RESULT;
                case 2200:
                    return RECV_BEGIN_OOBE_IO_TOUR;
                case 2201:
                    return RECV_END_OOBE_IO_TOUR;
                case 2202:
                    return RECV_OOBE_IO_TOUR_CAPTURE_PHOTO;
                case 2203:
                    return RECV_OOBE_IO_TOUR_CAPTURE_VIDEO;
                case 2204:
                    return RECV_OOBE_IO_TOUR_PLAY_MUSIC;
                case 2205:
                    return RECV_OOBE_IO_TOUR_ADJUST_VOLUME;
                case 2206:
                    return RESP_OOBE_IO_TOUR;
                case 2207:
                    return RECV_OOBE_IO_TOUR_VOICE_COMMAND;
                case 2300:
                    return RECV_SNINTENT;
                case 2301:
                    return RESP_SNINTENT;
                case 2400:
                    return RECV_HN_OOBE_SKIP_STEP;
                case 2401:
                    return RECV_HN_OOBE_END_TOUR;
                case 2402:
                    return SEND_HN_OOBE_SETUP_STATE_CHANGED;
                case 2500:
                    return RECV_APP_INSTALL;
                case 2501:
                    return RESP_APP_INSTALL;
                case 2502:
                    return SEND_APP_INSTALL_PROGRESS;
                case 2503:
                    return SEND_APP_INSTALL_ERROR;
                case 2600:
                    return RECV_APP_UNINSTALL;
                case 2601:
                    return RESP_APP_UNINSTALL;
                // The only entry past 2601, so numbers from 2602 upward, apart from 2603 itself,
                // all return null.
                case 2603:
                    return SEND_APP_UNINSTALL_ERROR;
                // Covers every number without a case, including UNRECOGNIZED's -1. Returning null
                // instead of throwing lets isInRange test membership with a simple null check.
                default:
                    return null;
            }
        }

        /**
         * Exposes the shared map instance, so each call returns the same object and every lookup
         * goes through forNumber.
         */
        public static Internal.EnumLiteMap<CompanionDeviceMessageType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Returns the singleton verifier. Its answer for any number is exactly whether forNumber
         * finds a constant, so the switch and the verifier cannot drift apart.
         */
        public static Internal.EnumVerifier internalGetVerifier() {
            return CompanionDeviceMessageTypeVerifier.INSTANCE;
        }

        /**
         * Stateless, which is why one shared instance suffices; the private constructor prevents
         * further copies.
         */
        private static final class CompanionDeviceMessageTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new CompanionDeviceMessageTypeVerifier();

            private CompanionDeviceMessageTypeVerifier() {
            }

            @Override // com.google.protobuf.Internal.EnumVerifier
            public final boolean isInRange(int number) {
                // True for exactly the numbers listed in the switch: for example, 2044 gives true
                // and 2045 gives false. -1 gives false, so UNRECOGNIZED never counts as in range.
                return CompanionDeviceMessageType.forNumber(number) != null;
            }
        }

        /**
         * Returns the stored number for real constants, such as 1001 for RESP_INIT_CHANNEL and 0
         * for UNKNOWN.
         */
        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            // UNRECOGNIZED is compared by identity; its stored -1 is never returned, so a caller
            // cannot mistake it for a real number.
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            // Thrown only for UNRECOGNIZED. Code that may hold that constant has to check for it
            // before asking for a number, or catch IllegalArgumentException.
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }
}
