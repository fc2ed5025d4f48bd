package com.meta.wearable.acdc.sdk;

import android.os.Parcelable;

import org.selvato.ParcelableModel;

/**
 * Has no fields, yet startUnregistrationV2 still sends a presence marker of 1 for a non-null
 * instance.
 */
public class ACDCUnregistrationRequest extends ParcelableModel {
    /**
     * Android finds the creator through this public static CREATOR field when it reads the class
     * back from a parcel.
     */
    public static final Parcelable.Creator<ACDCUnregistrationRequest> CREATOR = new ParcelableModel.ParcelCreator<>(ACDCUnregistrationRequest.class);

    public ACDCUnregistrationRequest() {
    }
}
