/*
 * The payload of BtcLeaseResponseCallback.failure: a lease id, an int error and a message under
 * ParcelField indices 1, 2 and 3. BtcLeaseResponseCallback.Stub rebuilds it through CREATOR.
 */
package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

public class BtcLeaseResponseFailure extends ParcelableModel {
    @Item.ParcelField(index = 1)
    public String leaseId;

    @Item.ParcelField(index = 2)
    public int error;

    @Item.ParcelField(index = 3)
    public String message;

    public BtcLeaseResponseFailure() {
    }

    public BtcLeaseResponseFailure(String leaseId, int error, String message) {
        this.leaseId = leaseId;
        this.error = error;
        this.message = message;
    }

    public static final Parcelable.Creator<BtcLeaseResponseFailure> CREATOR =
            new ParcelCreator<>(BtcLeaseResponseFailure.class);
}
