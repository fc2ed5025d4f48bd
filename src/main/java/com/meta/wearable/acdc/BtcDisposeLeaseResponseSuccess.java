package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

/**
 * Echoes the leaseId of the disposal so the caller can match it to its request.
 */
public class BtcDisposeLeaseResponseSuccess extends ParcelableModel {
    @Item.ParcelField(index = 1)
    public String leaseId;

    public BtcDisposeLeaseResponseSuccess() {
    }

    public BtcDisposeLeaseResponseSuccess(String leaseId) {
        this.leaseId = leaseId;
    }

    public static final Parcelable.Creator<BtcDisposeLeaseResponseSuccess> CREATOR =
            new ParcelCreator<>(BtcDisposeLeaseResponseSuccess.class);
}
