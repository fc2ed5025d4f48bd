/*
 * Lets the companion app report the result of an unregistration to the app that passed this
 * callback as a binder. Proxy sends each of the four methods as a one-way transaction, and
 * Stub.onTransact reads the arguments back in the order Proxy wrote them. The methods declare no
 * RemoteException, so Proxy catches every throwable and passes it on unchanged through rethrow.
 * The V2 methods carry the registration response types as payloads. Default ignores every call.
 */
package com.meta.wearable.acdc.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Unregistration callback with two generations of methods. failure and success carry bare values,
 * while failureV2 and successV2 carry Parcelable payloads. None of them declares RemoteException.
 */
public interface ACDCUnregistrationCallback extends IInterface {
    /**
     * Proxy writes this token first and onTransact checks it. If either end uses a different
     * string, enforceInterface throws.
     */
    public static final String DESCRIPTOR = "com.meta.wearable.acdc.sdk.ACDCUnregistrationCallback";

    void failure(int i, String str);

    void failureV2(ACDCRegistrationResponseFailure info);

    void success();

    void successV2(ACDCRegistrationResponseSuccess info);

    public static class _Parcel {
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            // A 0 marker stands for a null payload; any other value means the creator reads the
            // object that follows. The casts do nothing at runtime.
            if (parcel.readInt() == 0) {
                return null;
            }
            return (T) ((Parcelable.Creator<T>) creator).createFromParcel(parcel);
        }

        /**
         * Writes 1 and then the object, or a lone 0 for null, which is the layout readTypedObject
         * expects.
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

    public abstract class Stub extends Binder implements ACDCUnregistrationCallback {
        static final int TRANSACTION_failure = 3;
        static final int TRANSACTION_failureV2 = 5;
        static final int TRANSACTION_success = 2;
        static final int TRANSACTION_successV2 = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ACDCUnregistrationCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A binder whose local interface is missing or of another type is wrapped in a Proxy.
            // Only this process's own stub is returned directly.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ACDCUnregistrationCallback)) {
                return new Proxy(iBinder);
            }
            return (ACDCUnregistrationCallback) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // FIRST_CALL_TRANSACTION is 1, so this checks the same range of user codes as the
            // other stubs do.
            if (i > 0 && i <= LAST_CALL_TRANSACTION) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            if (i == INTERFACE_TRANSACTION) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // Codes 2 to 5 equal the TRANSACTION_ constants. Each case reads exactly what the
            // matching Proxy method wrote, and no case writes a reply, since the calls are
            // one-way.
            if (i == 2) {
                success();
                return true;
            }
            if (i == 3) {
                // Java evaluates arguments left to right, so the int is read before the string,
                // which matches the write order in failure.
                failure(parcel.readInt(), parcel.readString());
                return true;
            }
            if (i == 4) {
                successV2((ACDCRegistrationResponseSuccess) _Parcel.readTypedObject(parcel, ACDCRegistrationResponseSuccess.CREATOR));
                return true;
            }
            if (i == 5) {
                failureV2((ACDCRegistrationResponseFailure) _Parcel.readTypedObject(parcel, ACDCRegistrationResponseFailure.CREATOR));
                return true;
            }
            return super.onTransact(i, parcel, parcel2, i2);
        }

        private static class Proxy implements ACDCUnregistrationCallback {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void failure(int i, String str) {
                try {
                    Parcel obtain = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        obtain.writeInt(i);
                        obtain.writeString(str);
                        // Flags 1 is FLAG_ONEWAY and the reply is null, so transact returns
                        // without waiting for the receiver. A RemoteException it throws still
                        // reaches the caller, undeclared.
                        this.mRemote.transact(3, obtain, null, 1);
                    } finally {
                        obtain.recycle();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void failureV2(ACDCRegistrationResponseFailure info) {
                try {
                    Parcel obtain = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        _Parcel.writeTypedObject(obtain, info, 0);
                        this.mRemote.transact(5, obtain, null, 1);
                    } finally {
                        obtain.recycle();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void success() {
                try {
                    Parcel obtain = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        this.mRemote.transact(2, obtain, null, 1);
                    } finally {
                        obtain.recycle();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void successV2(ACDCRegistrationResponseSuccess info) {
                try {
                    Parcel obtain = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        _Parcel.writeTypedObject(obtain, info, 0);
                        this.mRemote.transact(4, obtain, null, 1);
                    } finally {
                        obtain.recycle();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Rethrows any throwable, including checked ones, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is erased and checks nothing, so the original throwable leaves
                // this method as it is. Callers write "throw rethrow" only so the compiler sees
                // the method end there.
                throw (T) thrown;
            }
        }
    }

    /**
     * Ignores every result and has no binder: asBinder returns null.
     */
    public class Default implements ACDCUnregistrationCallback {
        @Override
        public void failure(int i, String str) {
        }

        @Override
        public void failureV2(ACDCRegistrationResponseFailure info) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void success() {
        }

        @Override
        public void successV2(ACDCRegistrationResponseSuccess info) {
        }
    }
}
