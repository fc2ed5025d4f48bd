/*
 * Defines an annotation that marks Int values as result codes, plus the fixed set of codes it
 * allows, held as compile-time constants in its companion object. The values fall into bands. 1
 * and 2 are link-setup outcomes. 1000–1060 cover transport, socket, GATT and link-quality events.
 * 2000–2031 hold every AUTH_ code. 3000–3003 cover device removal and recreation. 4000–4001
 * explain why a device is not connecting. The annotation carries no members of its own, so callers
 * tag an Int with it and compare that Int against these constants.
 */
package com.meta.wearable.acdc.sdk.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * SOURCE retention means the annotation is dropped at compile time, so it never reaches class
 * files and cannot be read by reflection at runtime. It only documents and constrains source that
 * uses it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPEALIAS,
    AnnotationTarget.TYPE,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.FUNCTION,
)
/**
 * The TYPE and TYPEALIAS targets let it annotate an Int type usage or an alias of Int, not just
 * declarations. An Int marked this way is still any Int to the compiler.
 */
public annotation class ACDCResultCode {
  /**
   * Because these are const vals, each use site inlines the number at compile time. Renumbering a
   * code therefore leaves previously compiled callers comparing against the old value until they
   * are rebuilt. Every value here is distinct, so a code maps back to exactly one name.
   */
  public companion object {
    /**
     * The declarations are not in numeric order, for example 1010 comes before 1001. Finding a
     * free value means searching the whole list, not reading the last line.
     */
    public const val OS_CONNECTION_EVENT: Int = 1010
    public const val OS_POTENTIAL_CONNECTION_EVENT: Int = 1011
    /**
     * BTC and BLE events come in pairs of a confirmed and a potential connection event: 1001/1002
     * for BTC and 1006/1007 for BLE, alongside the generic 1010/1011.
     */
    public const val OS_BTC_CONNECTION_EVENT: Int = 1001
    public const val OS_POTENTIAL_BTC_CONNECTION_EVENT: Int = 1002
    public const val CONNECTED_TO_RFCOMM_SOCKET: Int = 1003
    public const val RFCOMM_SOCKET_FAILURE_DUE_TO_IO_EXCEPTION: Int = 1004
    public const val OS_BLE_CONNECTION_EVENT: Int = 1006
    public const val OS_POTENTIAL_BLE_CONNECTION_EVENT: Int = 1007
    public const val CONNECTED_TO_L2CAP_SOCKET: Int = 1005
    public const val L2CAP_SOCKET_FAILURE_DUE_TO_IO_EXCEPTION: Int = 1008
    /**
     * This AUTH_ code sits among the 1000-band constants in the listing, but its value is in the
     * 2000 band like every other AUTH_ name.
     */
    public const val AUTH_RECEIVED_ENABLE_TRUST_FAILURE_FROM_PEER: Int = 2023
    public const val FAILED_TO_CREATE_L2CAP_SOCKET: Int = 1018
    /**
     * Wi-Fi Direct connect failures get one code per exception type: 1021 for I/O, 1022 for
     * illegal blocking mode and 1023 for illegal argument. 1024 separately reports an I/O failure
     * on the socket.
     */
    public const val WIFI_DIRECT_SOCKET_FAILED_TO_CONNECT_DUE_TO_IO_EXCEPTION: Int = 1021
    public const val WIFI_DIRECT_SOCKET_FAILED_TO_CONNECT_DUE_TO_ILLEGAL_BLOCKING_MODE_EXCEPTION: Int = 1022
    public const val WIFI_DIRECT_SOCKET_FAILED_TO_CONNECT_DUE_TO_ILLEGAL_ARGUMENT_EXCEPTION: Int = 1023
    public const val WIFI_DIRECT_SOCKET_FAILURE_DUE_TO_IO_EXCEPTION: Int = 1024
    public const val CONNECTED_TO_WIFI_DIRECT_SOCKET: Int = 1025
    public const val IO_LINK_FAILED_TO_ATTACH_TO_PREAMBLE_PIPELINE: Int = 1015
    public const val CONNECTED_AND_SECURE_WITH_AIRSHIELD: Int = 1016
    public const val BLUETOOTH_PSM_PARSING_ERROR: Int = 1038
    public const val BLUETOOTH_SYSTEM_ENABLED: Int = 1039
    public const val BLUETOOTH_SYSTEM_DISABLED: Int = 1040
    public const val BLUETOOTH_SOCKET_ALREADY_CLOSED: Int = 1037
    /**
     * GATT timeouts are split by operation: 1036 connect, 1048 service discovery, 1049 MTU and
     * 1050 characteristic read. The generic socket, L2CAP and RFCOMM timeouts are 1042, 1043 and
     * 1044.
     */
    public const val BLUETOOTH_GATT_CONNECT_TIMEOUT: Int = 1036
    public const val L2CAP_SOCKET_FAILED_TO_CONNECT: Int = 1017
    public const val L2CAP_SOCKET_FAILED_TO_CONNECT_DUE_TO_TIMEOUT: Int = 1043
    public const val RFCOMM_SOCKET_FAILED_TO_CONNECT_DUE_TO_TIMEOUT: Int = 1044
    public const val GET_REMOTE_DEVICE_FAILED_FOR_BTC_MAC_ADDRESS: Int = 1045
    public const val GET_REMOTE_DEVICE_FAILED_FOR_BLE_ADDRESS: Int = 1047
    public const val BLUETOOTH_GATT_SERVICE_DISCOVERY_TIMEOUT: Int = 1048
    public const val BLUETOOTH_GATT_UNSUPPORTED_OPERATION: Int = 1035
    public const val BLUETOOTH_GATT_MTU_TIMEOUT: Int = 1049
    public const val FAILED_TO_CREATE_RFCOMM_SOCKET: Int = 1046
    public const val BLUETOOTH_GATT_READ_CHARACTERISTIC_TIMEOUT: Int = 1050
    public const val SECURE_LINK_FAILED_TO_ATTACH_TO_MAIN_PIPELINE: Int = 1041
    public const val BLUETOOTH_GATT_DISCONNECTED: Int = 1031
    public const val BLUETOOTH_GATT_OPERATION_ERROR: Int = 1032
    public const val BLUETOOTH_GATT_NULL_RESPONSE_ERROR: Int = 1033
    public const val BLUETOOTH_GATT_UNABLE_TO_EXECUTE_OPERATION: Int = 1034
    public const val BLUETOOTH_GATT_CHARACTERISTIC_NOT_MATCHING: Int = 1030
    public const val RFCOMM_FAILED_TO_ATTACH_TO_PREAMBLE_CONNECTION_PIPELINE: Int = 1019
    public const val RFCOMM_SOCKET_FAILED_TO_CONNECT: Int = 1020
    public const val L2CAP_FAILED_TO_ATTACH_TO_PREAMBLE_CONNECTION_PIPELINE: Int = 1009
    /**
     * 1051–1056 cover every ordered change between the three levels LOW, MEDIUM and HIGH. 1051 is
     * LOW→MEDIUM, 1052 LOW→HIGH and 1053 MEDIUM→HIGH. 1054 is MEDIUM→LOW, 1055 HIGH→MEDIUM and
     * 1056 HIGH→LOW.
     */
    public const val UPGRADED_FROM_MEDIUM_TO_HIGH: Int = 1053
    public const val BLUETOOTH_GATT_CHARACTERISTIC_NOT_FOUND: Int = 1028
    public const val BLUETOOTH_GATT_SERVICE_NOT_FOUND: Int = 1029
    public const val BLUETOOTH_NOT_BONDED: Int = 1027
    public const val WIFI_DIRECT_SOCKET_INFO_RETRIEVAL_FAIL: Int = 1026
    public const val AUTH_SEND_TRUST_RESULT_FAILED_TO_SEND_MESSAGE: Int = 2025
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MISSING_PRIVATE_APP_KEY_FOR_MANIFEST: Int = 2010
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_DEVICES_FAILURE_MISSING_KEY_AND_REREGISTRATION_FAILURE: Int = 2031
    public const val AUTH_RECEIVED_ENABLE_TRUST_WITH_INVALID_SIGNATURE_AND_FAILED_TO_SEND_FAILURE_IN_RESPONSE: Int = 2030
    /**
     * 1 and 2 are the only single-digit codes, well below the 1000 band, so a range check on ≥1000
     * excludes them.
     */
    public const val LINK_SETUP_FAILED: Int = 1
    public const val AUTH_RECEIVED_ENABLE_TRUST_BUT_BOTH_PEERS_HAVE_NO_MANIFEST: Int = 2018
    public const val AUTH_RECEIVED_ENABLE_TRUST_FAILED_TO_SEND_MANIFEST_OUT_OF_DATE: Int = 2020
    public const val DEVICE_RECREATED_DUE_TO_BLUETOOTH_PERMISSION_GRANTED: Int = 3003
    public const val DOWNGRADED_FROM_MEDIUM_TO_LOW: Int = 1054
    public const val AUTH_RECEIVED_ENABLE_TRUST_FAILED_TO_SEND_NEED_MANIFEST: Int = 2019
    public const val AUTH_RECEIVED_UNKNOWN_ENABLE_TRUST_FAILURE_FROM_PEER: Int = 2026
    public const val DOWNGRADED_FROM_HIGH_TO_MEDIUM: Int = 1055
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_VERIFICATION_INSUFFICIENT_ACCESS: Int = 2008
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_DEVICES_INSUFFICIENT_ACCESS: Int = 2015
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MISSING_PUBLIC_AUTHORITY_KEY_FOR_MANIFEST: Int = 2003
    public const val DEVICE_UNBONDED_FROM_ANDROID_OS_SETTINGS: Int = 3002
    public const val DOWNGRADED_FROM_HIGH_TO_LOW: Int = 1056
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_PROTOCOL_EXCEPTION: Int = 2002
    /**
     * 1000 is the lowest value of the 1000 band.
     */
    public const val INITIAL_LINK_STATE: Int = 1000
    public const val BLUETOOTH_GATT_IS_NULL: Int = 1057
    public const val LINK_SETUP_DETACHED: Int = 2
    public const val UPGRADED_FROM_LOW_TO_MEDIUM: Int = 1051
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_DEVICES_FAILURE_MISSING_KEY: Int = 2013
    public const val BLUETOOTH_SOCKET_FAILED_TO_CONNECT_DUE_TO_TIMEOUT: Int = 1042
    public const val IO_LINK_CLOSED_DUE_TO_IO_EXCEPTION: Int = 1014
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_DEVICES_FAILURE_INVALID_FORMAT: Int = 2011
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_VERIFICATION_FAILURE_INVALID_FORMAT: Int = 2004
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_VERIFICATION_FAILURE_INVALID_SIGNATURE: Int = 2005
    public const val AUTH_RECEIVED_MANIFEST_FILE_TRANSFER_DATA_FAILED_TO_PARSE_MANIFEST: Int = 2021
    public const val AUTH_RECEIVED_INVALID_PEER_ERROR_FROM_PEER: Int = 2028
    public const val AUTH_RECEIVED_MANIFEST_FILE_TRANSFER_COMPLETE_INVALID_MANIFEST: Int = 2029
    public const val UPGRADED_FROM_LOW_TO_HIGH: Int = 1052
    public const val AUTH_RECEIVED_ENABLE_TRUST_WITHOUT_MANIFEST_AND_FAILED_TO_SEND_FAILURE_IN_RESPONSE: Int = 2017
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_VERIFICATION_FAILURE_MISSING_KEY: Int = 2006
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_VERIFICATION_FAILURE_INVALID_KEY: Int = 2007
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_VERIFICATION_UNKNOWN_ERROR: Int = 2009
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MISSING_APP_PRIVATE_KEY: Int = 2001
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_DEVICES_UNKNOWN_ERROR: Int = 2016
    public const val LINK_SWITCH_FAILED_TEARING_DOWN_RFCOMM_MAIN_CONNECTION: Int = 1059
    public const val AUTH_RECEIVED_INVALID_MANIFEST_ERROR_FROM_PEER: Int = 2027
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_DEVICES_FAILURE_INVALID_SIGNATURE: Int = 2012
    /**
     * The 4000 band holds just two codes, 4000 and 4001.
     */
    public const val DEVICE_NOT_CONNECTING_DUE_TO_NO_ACTIVE_LEASE: Int = 4000
    public const val AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_DEVICES_FAILURE_INVALID_KEY: Int = 2014
    public const val AUTH_SEND_MANIFEST_FILE_TRANSFER_COMPLETE_FAILED_TO_SEND_MANIFEST: Int = 2024
    public const val DEVICE_REMOVED_DUE_TO_APP_UNREGISTRATION: Int = 3001
    public const val DEVICE_REMOVED_IN_LATEST_MANIFEST_VERSION: Int = 3000
    public const val BLUETOOTH_SOCKET_FAILED_TO_CONNECT: Int = 1012
    /**
     * Link-switch teardown failures are numbered by transport: 1058 L2CAP, 1059 RFCOMM and 1060
     * Wi-Fi Direct.
     */
    public const val LINK_SWITCH_FAILED_TEARING_DOWN_L2CAP_MAIN_CONNECTION: Int = 1058
    public const val LINK_SWITCH_FAILED_TEARING_DOWN_WIFI_DIRECT_MAIN_CONNECTION: Int = 1060
    public const val AUTH_RECEIVED_UNKNOWN_MESSAGE_AND_FAILED_TO_SEND_UNKNOWN_TYPE_IN_RESPONSE: Int = 2000
    public const val DEVICE_NOT_CONNECTING_DUE_TO_NOT_BEING_ALLOWED: Int = 4001
  }
}
