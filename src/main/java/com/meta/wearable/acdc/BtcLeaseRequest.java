/*
 * Holds a device identifier, an int attribution, a lease id and an SDK version string under
 * ParcelField indices 1 to 4. The fields and their order are the same as in
 * BtcDisposeLeaseRequest, and CREATOR is built by ParcelCreator from this class.
 */
package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

public class BtcLeaseRequest extends ParcelableModel {
    @Item.ParcelField(
            index = 1)
    public String deviceIdentifier;

    @Item.ParcelField(
            index = 2)
    public int attribution;

    @Item.ParcelField(
            index = 3)
    public String leaseId;

    @Item.ParcelField(
            index = 4)
    public String sdkVersion;

    public BtcLeaseRequest() {
    }

    /**
     * The arguments are stored unchanged, and the no-argument form leaves the strings null and
     * attribution 0.
     */
    public BtcLeaseRequest(String deviceIdentifier, int attribution, String leaseId, String sdkVersion) {
        this.deviceIdentifier = deviceIdentifier;
        this.attribution = attribution;
        this.leaseId = leaseId;
        this.sdkVersion = sdkVersion;
    }

    public static final Parcelable.Creator<BtcLeaseRequest> CREATOR =
            new ParcelCreator<>(BtcLeaseRequest.class);
}
