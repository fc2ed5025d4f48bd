/*
 * Holds extension registration for the Wi-Fi settings messages; registerAllExtensions leaves the
 * registry untouched.
 */
package com.lorletix.atc;

import com.google.protobuf.ExtensionRegistryLite;

public final class SetWifiPropertiesProto {
    private SetWifiPropertiesProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
