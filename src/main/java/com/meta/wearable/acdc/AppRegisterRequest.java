/*
 * Parcelable request that an app sends through ACDCService.registerLinkableApp.
 */
package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

/**
 * Registration request: the app's public key, serialized, and the SDK version asking.
 */
public class AppRegisterRequest extends ParcelableModel {
    @Item.ParcelField(index = 1)
    public byte[] publicKey;

    @Item.ParcelField(index = 2)
    public String sdkVersion = "";

    public AppRegisterRequest() {
    }

    public AppRegisterRequest(byte[] publicKey, String sdkVersion) {
        this.publicKey = publicKey;
        this.sdkVersion = sdkVersion;
    }

    /**
     * ACDCService's _Parcel.readTypedObject calls this creator to rebuild the request once it has
     * read a nonzero presence marker.
     */
    public static final Parcelable.Creator<AppRegisterRequest> CREATOR =
            new ParcelCreator<>(AppRegisterRequest.class);
}
