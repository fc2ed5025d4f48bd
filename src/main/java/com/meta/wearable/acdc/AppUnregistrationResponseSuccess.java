/*
 * A parcelable with no fields, sent through AppUnregistrationCallback.successV2; its CREATOR lets
 * the receiving Stub rebuild it.
 */
package com.meta.wearable.acdc;

import android.os.Parcelable;

import org.selvato.ParcelableModel;

public class AppUnregistrationResponseSuccess extends ParcelableModel {
    public AppUnregistrationResponseSuccess() {
    }

    public static final Parcelable.Creator<AppUnregistrationResponseSuccess> CREATOR =
            new ParcelCreator<>(AppUnregistrationResponseSuccess.class);
}
