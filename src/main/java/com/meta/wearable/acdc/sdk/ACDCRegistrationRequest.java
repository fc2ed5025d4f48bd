/*
 * A request with no fields, passed to ACDCRegistrationService.startRegistrationV2 next to the
 * callback binder.
 */
package com.meta.wearable.acdc.sdk;

import android.os.Parcelable;

import org.selvato.ParcelableModel;

public class ACDCRegistrationRequest extends ParcelableModel {
    public static final Parcelable.Creator<ACDCRegistrationRequest> CREATOR = new ParcelableModel.ParcelCreator<>(ACDCRegistrationRequest.class);

    public ACDCRegistrationRequest() {
    }
}
