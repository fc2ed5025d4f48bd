/*
 * Carries the SDK version reported on a successful registration, delivered to
 * ACDCRegistrationCallback.successV2.
 */
package com.meta.wearable.acdc.sdk;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

public class ACDCRegistrationResponseSuccess extends ParcelableModel {
    public static final Parcelable.Creator<ACDCRegistrationResponseSuccess> CREATOR = new ParcelableModel.ParcelCreator<>(ACDCRegistrationResponseSuccess.class);

    /**
     * Starts as an empty string, so a no-argument instance never holds a null version unless a
     * caller sets one.
     */
    @Item.ParcelField(index = 1)
    public String sdkVersion = "";

    public ACDCRegistrationResponseSuccess() {
    }

    public ACDCRegistrationResponseSuccess(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
