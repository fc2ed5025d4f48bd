/*
 * Defines a binder callback that answers a log request with either a success payload or a failure
 * payload. A caller hands a Stub subclass across the binder. The other side wraps the received
 * binder with Stub.asInterface and calls success or failure on the resulting Proxy. The Proxy
 * writes the interface token and the payload into a parcel and sends it one-way. Stub.onTransact
 * reads that parcel back with the same null-marker scheme and calls the local implementation.
 */
package com.meta.wearable.acdc.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ACDCLogsCallback extends IInterface {
    public static final String DESCRIPTOR = "com.meta.wearable.acdc.sdk.ACDCLogsCallback";

    void failure(ACDCLogsResponseFailure info) throws RemoteException;

    void success(ACDCLogsResponseSuccess info) throws RemoteException;

    public static class _Parcel {
        /**
         * Reads the int marker written by writeTypedObject. A 0 means the sender passed null; any
         * other value means the creator reads the object that follows.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() == 0) {
                return null;
            }
            return (T) ((Parcelable.Creator<T>) creator).createFromParcel(parcel);
        }

        /**
         * Writes 0 alone for null, otherwise 1 followed by the object's own fields. For example, a
         * null info becomes one int 0 and arrives as null in success or failure.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
            if (value == null) {
                parcel.writeInt(0);
                return;
            }
            parcel.writeInt(1);
            value.writeToParcel(parcel, parcelableFlags);
        }
    }

    public abstract class Stub extends Binder implements ACDCLogsCallback {
        /**
         * Proxy.transact and onTransact must use the same codes. Changing one side alone would
         * route a call to the wrong method or to the default handler.
         */
        static final int TRANSACTION_failure = 3;
        static final int TRANSACTION_success = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * If the binder lives in this process and carries this descriptor, the local object itself
         * is returned and calls skip parceling. Otherwise the binder is wrapped in a Proxy. A null
         * binder gives null.
         */
        public static ACDCLogsCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ACDCLogsCallback)) {
                return new Proxy(iBinder);
            }
            return (ACDCLogsCallback) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Checks the token written by writeInterfaceToken for every call code, so a parcel
            // meant for another interface throws before any field is read.
            if (i > 0 && i <= LAST_CALL_TRANSACTION) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            if (i == INTERFACE_TRANSACTION) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            if (i == 2) {
                success((ACDCLogsResponseSuccess) _Parcel.readTypedObject(parcel, ACDCLogsResponseSuccess.CREATOR));
                return true;
            }
            if (i == 3) {
                failure((ACDCLogsResponseFailure) _Parcel.readTypedObject(parcel, ACDCLogsResponseFailure.CREATOR));
                return true;
            }
            // Unmatched codes fall through to Binder's default handling.
            return super.onTransact(i, parcel, parcel2, i2);
        }

        private static class Proxy implements ACDCLogsCallback {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void failure(ACDCLogsResponseFailure info) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(obtain, info, 0);
                    // Flag 1 is IBinder.FLAG_ONEWAY. No reply parcel is passed, and the call
                    // returns without waiting for the receiver to run failure.
                    this.mRemote.transact(3, obtain, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    obtain.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void success(ACDCLogsResponseSuccess info) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(obtain, info, 0);
                    this.mRemote.transact(2, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    public class Default implements ACDCLogsCallback {
        @Override
        public void failure(ACDCLogsResponseFailure info) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void success(ACDCLogsResponseSuccess info) {
        }
    }
}
