/*
 * Bundles a device identifier, an int attribution, a lease id and an SDK version string into one
 * parcelable. Its fields are tagged with ParcelField indices 1 to 4 for ParcelableModel, and its
 * CREATOR is built by ParcelCreator from this class.
 */
package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

public class BtcDisposeLeaseRequest extends ParcelableModel {
    @Item.ParcelField(index = 1)
    public String deviceIdentifier;

    @Item.ParcelField(index = 2)
    public int attribution;

    @Item.ParcelField(index = 3)
    public String leaseId;

    @Item.ParcelField(index = 4)
    public String sdkVersion;

    public BtcDisposeLeaseRequest() {
    }

    /**
     * All four arguments are stored as given, and null strings are accepted.
     */
    public BtcDisposeLeaseRequest(String deviceIdentifier, int attribution, String leaseId, String sdkVersion) {
        this.deviceIdentifier = deviceIdentifier;
        this.attribution = attribution;
        this.leaseId = leaseId;
        this.sdkVersion = sdkVersion;
    }

    public static final Parcelable.Creator<BtcDisposeLeaseRequest> CREATOR =
            new ParcelCreator<>(BtcDisposeLeaseRequest.class);
}
