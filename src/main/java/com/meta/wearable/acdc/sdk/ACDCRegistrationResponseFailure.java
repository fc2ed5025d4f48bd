/*
 * Describes a failed registration as an SDK version string, an error code and a message, delivered
 * to ACDCRegistrationCallback.failureV2.
 */
package com.meta.wearable.acdc.sdk;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

public class ACDCRegistrationResponseFailure extends ParcelableModel {
    public static final Parcelable.Creator<ACDCRegistrationResponseFailure> CREATOR = new ParcelableModel.ParcelCreator<>(ACDCRegistrationResponseFailure.class);

    @Item.ParcelField(index = 1)
    public String sdkVersion = "";

    /**
     * Declared ahead of error yet annotated with index 3, while error has index 2, so the indexes
     * do not follow declaration order.
     */
    @Item.ParcelField(index = 3)
    public String message = "";

    @Item.ParcelField(index = 2)
    public int error;

    public ACDCRegistrationResponseFailure() {
    }

    public ACDCRegistrationResponseFailure(String sdkVersion, int error, String message) {
        this.sdkVersion = sdkVersion;
        this.error = error;
        this.message = message;
    }
}
