/*
 * Parcelable request for ACDCService.unregisterApp; the caller's SDK version is its only field.
 */
package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

public class AppUnregisterRequest extends ParcelableModel {
    /**
     * The no-argument constructor leaves this field empty instead of null.
     */
    @Item.ParcelField(index = 1)
    public String sdkVersion = "";

    public AppUnregisterRequest() {
    }

    public AppUnregisterRequest(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public static final Parcelable.Creator<AppUnregisterRequest> CREATOR =
            new ParcelCreator<>(AppUnregisterRequest.class);
}
