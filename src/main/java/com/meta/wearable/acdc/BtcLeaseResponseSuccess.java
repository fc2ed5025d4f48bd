/*
 * The payload of BtcLeaseResponseCallback.success, pairing a byte array with a lease id under
 * ParcelField indices 1 and 2, with CREATOR used by the receiving Stub.
 */
package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

public class BtcLeaseResponseSuccess extends ParcelableModel {
    @Item.ParcelField(index = 1)
    public byte[] btcMacAddress;

    @Item.ParcelField(index = 2)
    public String leaseId;

    public BtcLeaseResponseSuccess() {
    }

    /**
     * The array is kept by reference, so later changes the caller makes to it show through this
     * object.
     */
    public BtcLeaseResponseSuccess(byte[] btcMacAddress, String leaseId) {
        this.btcMacAddress = btcMacAddress;
        this.leaseId = leaseId;
    }

    public static final Parcelable.Creator<BtcLeaseResponseSuccess> CREATOR =
            new ParcelCreator<>(BtcLeaseResponseSuccess.class);
}
