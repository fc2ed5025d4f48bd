/*
 * Describes a successful log request: a file descriptor for the log data, a package name and a
 * timestamp, delivered to ACDCLogsCallback.success.
 */
package com.meta.wearable.acdc.sdk;

import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import javax.annotation.Nullable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

public class ACDCLogsResponseSuccess extends ParcelableModel {
    public static final Parcelable.Creator<ACDCLogsResponseSuccess> CREATOR = new ParcelableModel.ParcelCreator<>(ACDCLogsResponseSuccess.class);

    /**
     * May stay null, so a receiver must check it before use. A ParcelFileDescriptor carries an
     * open descriptor across the binder rather than the bytes themselves.
     */
    @Nullable
    @Item.ParcelField(index = 1)
    public ParcelFileDescriptor logsPfd = null;

    @Item.ParcelField(index = 2)
    public String packageName = "";

    @Item.ParcelField(index = 3)
    public long timestamp = 0;

    public ACDCLogsResponseSuccess() {
    }

    public ACDCLogsResponseSuccess(ParcelFileDescriptor logsPfd, String packageName, long timestamp) {
        this.logsPfd = logsPfd;
        this.packageName = packageName;
        this.timestamp = timestamp;
    }
}
