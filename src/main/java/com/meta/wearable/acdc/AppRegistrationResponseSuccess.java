/*
 * Parcelable payload of AppRegistrationCallback.successV2, carrying the same pair that success
 * sends as separate arguments.
 */
package com.meta.wearable.acdc;

import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import org.selvato.Item;
import org.selvato.ParcelableModel;

/**
 * The signed manifest, readable through manifestPfd, and the authority key that signed it.
 */
public class AppRegistrationResponseSuccess extends ParcelableModel {
    /**
     * The manifest arrives as an open file descriptor to read from, not as bytes inside the
     * parcel.
     */
    @Item.ParcelField(index = 1)
    public ParcelFileDescriptor manifestPfd;

    @Item.ParcelField(index = 2)
    public byte[] authorityPublicKey;

    public AppRegistrationResponseSuccess() {
    }

    public AppRegistrationResponseSuccess(ParcelFileDescriptor manifestPfd, byte[] authorityPublicKey) {
        this.manifestPfd = manifestPfd;
        this.authorityPublicKey = authorityPublicKey;
    }

    /**
     * AppRegistrationCallback.Stub uses this creator to rebuild the payload when the presence
     * marker is nonzero.
     */
    public static final Parcelable.Creator<AppRegistrationResponseSuccess> CREATOR =
            new ParcelCreator<>(AppRegistrationResponseSuccess.class);
}
