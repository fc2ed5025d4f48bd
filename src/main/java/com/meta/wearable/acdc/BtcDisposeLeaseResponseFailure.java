package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

/**
 * Unlike AppUnregistrationResponseFailure, message has no default and may be null.
 */
public class BtcDisposeLeaseResponseFailure extends ParcelableModel {
    @Item.ParcelField(index = 1)
    public int error;

    @Item.ParcelField(index = 2)
    public String message;

    public BtcDisposeLeaseResponseFailure() {
    }

    public BtcDisposeLeaseResponseFailure(int error, String message) {
        this.error = error;
        this.message = message;
    }

    public static final Parcelable.Creator<BtcDisposeLeaseResponseFailure> CREATOR =
            new ParcelCreator<>(BtcDisposeLeaseResponseFailure.class);
}
