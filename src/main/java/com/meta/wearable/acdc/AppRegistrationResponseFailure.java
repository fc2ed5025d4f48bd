package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

/**
 * Parcelable payload of AppRegistrationCallback.failureV2. It holds the numeric error and the
 * message, the same pair that failure sends as bare values.
 */
public class AppRegistrationResponseFailure extends ParcelableModel {
    @Item.ParcelField(index = 1)
    public int error;

    @Item.ParcelField(index = 2)
    public String message = "";

    public AppRegistrationResponseFailure() {
    }

    public AppRegistrationResponseFailure(int error, String message) {
        this.error = error;
        this.message = message;
    }

    /**
     * onTransact rebuilds the payload through this creator after it reads a nonzero presence
     * marker.
     */
    public static final Parcelable.Creator<AppRegistrationResponseFailure> CREATOR =
            new ParcelCreator<>(AppRegistrationResponseFailure.class);
}
