/*
 * Defines the binder service a client calls to register, unregister and request logs, each call
 * carrying a callback binder for the result. A client wraps the service binder with
 * Stub.asInterface and calls the Proxy. The Proxy writes the token, an optional request object and
 * the callback's strong binder, then blocks for the reply. On the service side, Stub.onTransact
 * reads the same fields, turns the callback binder into a callback object and calls the
 * implementation. These calls are two-way, while results travel back through the one-way callback
 * interfaces.
 */
package com.meta.wearable.acdc.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ACDCRegistrationService extends IInterface {
    public static final String DESCRIPTOR = "com.meta.wearable.acdc.sdk.ACDCRegistrationService";

    /**
     * Sends the request object and the callback; the logs result is delivered through the
     * callback's success or failure, not through a return value.
     */
    void requestLogs(ACDCLogsRequest info, ACDCLogsCallback callback) throws RemoteException;

    void startRegistration(ACDCRegistrationCallback callback) throws RemoteException;

    void startRegistrationV2(ACDCRegistrationRequest info, ACDCRegistrationCallback callback) throws RemoteException;

    void startUnregistration(ACDCUnregistrationCallback callback) throws RemoteException;

    void startUnregistrationV2(ACDCUnregistrationRequest info, ACDCUnregistrationCallback callback) throws RemoteException;

    public static class _Parcel {
        /**
         * An int 0 marks a null request; any other value means the creator reads the object that
         * follows.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() == 0) {
                return null;
            }
            return (T) ((Parcelable.Creator<T>) creator).createFromParcel(parcel);
        }

        /**
         * Writes 0 for a null request, otherwise 1 followed by the object's fields.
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

    public abstract class Stub extends Binder implements ACDCRegistrationService {
        /**
         * Each method owns one code from 2 to 6, and the Proxy must send the same code that
         * onTransact tests for.
         */
        static final int TRANSACTION_requestLogs = 6;
        static final int TRANSACTION_startRegistration = 2;
        static final int TRANSACTION_startRegistrationV2 = 4;
        static final int TRANSACTION_startUnregistration = 3;
        static final int TRANSACTION_startUnregistrationV2 = 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process carrying this descriptor is used directly, so calls skip
         * parceling. Any other binder is wrapped in a Proxy, and null gives null.
         */
        public static ACDCRegistrationService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ACDCRegistrationService)) {
                return new Proxy(iBinder);
            }
            return (ACDCRegistrationService) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Rejects a parcel whose interface token is not this descriptor before any argument is
            // read.
            if (i > 0 && i <= LAST_CALL_TRANSACTION) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            if (i == INTERFACE_TRANSACTION) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            if (i == 2) {
                // The callback arrives as a raw binder and is wrapped by
                // ACDCRegistrationCallback.Stub.asInterface. A callback from another process
                // becomes a Proxy, one from this process is used as is, and a null binder yields a
                // null callback.
                startRegistration(ACDCRegistrationCallback.Stub.asInterface(parcel.readStrongBinder()));
                // Writes the no-exception header after the implementation returns.
                // Proxy.readException checks this header; an exception written into the reply in
                // its place would be rethrown on the caller's side.
                parcel2.writeNoException();
                return true;
            }
            if (i == 3) {
                startUnregistration(ACDCUnregistrationCallback.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            }
            if (i == 4) {
                // The request object, or its null marker, is read before the callback binder,
                // matching the Proxy, which writes info and then callback.
                startRegistrationV2((ACDCRegistrationRequest) _Parcel.readTypedObject(parcel, ACDCRegistrationRequest.CREATOR), ACDCRegistrationCallback.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            }
            if (i == 5) {
                startUnregistrationV2((ACDCUnregistrationRequest) _Parcel.readTypedObject(parcel, ACDCUnregistrationRequest.CREATOR), ACDCUnregistrationCallback.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            }
            if (i == 6) {
                requestLogs((ACDCLogsRequest) _Parcel.readTypedObject(parcel, ACDCLogsRequest.CREATOR), ACDCLogsCallback.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            }
            // Unmatched codes go to Binder's default handling.
            return super.onTransact(i, parcel, parcel2, i2);
        }

        private static class Proxy implements ACDCRegistrationService {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void requestLogs(ACDCLogsRequest info, ACDCLogsCallback callback) throws RemoteException {
                // obtain carries the arguments and obtain2 receives the reply.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(obtain, info, 0);
                    // Sends the callback's binder; the service reads it with readStrongBinder and
                    // wraps it into an ACDCLogsCallback.
                    obtain.writeStrongInterface(callback);
                    // Flag 0 makes this a blocking two-way call: the thread waits until onTransact
                    // on the service side returns.
                    this.mRemote.transact(6, obtain, obtain2, 0);
                    // Rethrows an exception carried in the reply, so a failure written by the
                    // service side surfaces here instead of being dropped.
                    obtain2.readException();
                } finally {
                    // Both parcels are recycled in finally, so a throwing transact or
                    // readException does not leak them.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void startRegistration(ACDCRegistrationCallback callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeStrongInterface(callback);
                    // Same blocking pattern as requestLogs, but with only the callback binder
                    // after the token.
                    this.mRemote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void startRegistrationV2(ACDCRegistrationRequest info, ACDCRegistrationCallback callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(obtain, info, 0);
                    obtain.writeStrongInterface(callback);
                    // The request object goes before the callback, the order onTransact reads them
                    // for code 4.
                    this.mRemote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void startUnregistration(ACDCUnregistrationCallback callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeStrongInterface(callback);
                    this.mRemote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void startUnregistrationV2(ACDCUnregistrationRequest info, ACDCUnregistrationCallback callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(obtain, info, 0);
                    obtain.writeStrongInterface(callback);
                    this.mRemote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation of all five calls; asBinder returns null.
     */
    public class Default implements ACDCRegistrationService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void requestLogs(ACDCLogsRequest info, ACDCLogsCallback callback) {
        }

        @Override
        public void startRegistration(ACDCRegistrationCallback callback) {
        }

        @Override
        public void startRegistrationV2(ACDCRegistrationRequest info, ACDCRegistrationCallback callback) {
        }

        @Override
        public void startUnregistration(ACDCUnregistrationCallback callback) {
        }

        @Override
        public void startUnregistrationV2(ACDCUnregistrationRequest info, ACDCUnregistrationCallback callback) {
        }
    }
}
