/*
 * Carries the single parameter of a log request, the maxLines count, to
 * ACDCRegistrationService.requestLogs, whose Stub rebuilds it through CREATOR.
 */
package com.meta.wearable.acdc.sdk;

import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

public class ACDCLogsRequest extends ParcelableModel {
    public static final Parcelable.Creator<ACDCLogsRequest> CREATOR = new ParcelableModel.ParcelCreator<>(ACDCLogsRequest.class);

    @Item.ParcelField(index = 1)
    public int maxLines;

    public ACDCLogsRequest() {
    }

    public ACDCLogsRequest(int maxLines) {
        this.maxLines = maxLines;
    }
}
