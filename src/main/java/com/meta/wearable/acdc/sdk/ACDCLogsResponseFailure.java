/*
 * Describes a failed log request as an error code and a message, delivered to
 * ACDCLogsCallback.failure.
 */
package com.meta.wearable.acdc.sdk;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

public class ACDCLogsResponseFailure extends ParcelableModel {
    public static final Parcelable.Creator<ACDCLogsResponseFailure> CREATOR = new ParcelableModel.ParcelCreator<>(ACDCLogsResponseFailure.class);

    /**
     * Both fields start already set, so an instance made with the no-argument constructor holds no
     * null message.
     */
    @Item.ParcelField(index = 1)
    public int errorCode = 0;

    @Item.ParcelField(index = 2)
    public String errorMessage = "";

    public ACDCLogsResponseFailure() {
    }

    public ACDCLogsResponseFailure(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
