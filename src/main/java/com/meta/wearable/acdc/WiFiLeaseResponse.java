/*
 * Parcelable that tells where to reach a Wi-Fi Direct peer. The no-argument constructor leaves the
 * address null and the port 0.
 */
package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

/**
 * The Wi-Fi Direct peer's raw IP address (4 or 16 bytes) and port.
 */
public class WiFiLeaseResponse extends ParcelableModel {
    /**
     * InetAddress.getByAddress accepts exactly these 4- and 16-byte lengths.
     */
    @Item.ParcelField(index = 1)
    public byte[] peerIPAddress;

    @Item.ParcelField(index = 2)
    public int peerPort;

    public WiFiLeaseResponse() {
    }

    public WiFiLeaseResponse(byte[] peerIPAddress, int peerPort) {
        this.peerIPAddress = peerIPAddress;
        this.peerPort = peerPort;
    }

    public static final Parcelable.Creator<WiFiLeaseResponse> CREATOR =
            new ParcelCreator<>(WiFiLeaseResponse.class);
}
