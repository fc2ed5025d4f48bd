/*
 * Carries three requests from an app to the companion app's service over Binder: register a
 * linkable app, unregister a linkable app, and unregister by request. A caller turns the service's
 * IBinder into this interface with Stub.asInterface. Across processes that gives a Proxy, which
 * writes the interface token and then each argument in a fixed order, and sends them under a
 * transaction code. On the service side Stub.onTransact checks the token, reads the arguments back
 * in that same order and calls the abstract methods that a service implementation supplies. The
 * callbacks travel as binders, so the answers can come later.
 */
package com.meta.wearable.acdc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * The companion app's ACDC service. Calls are two-way: the caller blocks until the service has
 * taken the request; the outcome comes back later through the callback.
 */
public interface ACDCService extends IInterface {
  String DESCRIPTOR = "com.meta.wearable.acdc.ACDCService";

  /** Local-side IPC implementation stub class. */
  public abstract static class Stub extends Binder implements ACDCService {
    /**
     * Proxy sends these constants and onTransact switches on them, which ties each method to one
     * code. A code with no case falls through to Binder's default handling.
     */
    static final int TRANSACTION_registerLinkableApp = 2;
    static final int TRANSACTION_unregisterLinkableApp = 3;
    static final int TRANSACTION_unregisterApp = 4;

    /** Construct the stub and attach it to the interface. */
    public Stub() {
      // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the stub
      // itself and callers in the same process skip parceling.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an ACDCService interface, generating a proxy if needed.
     */
    public static ACDCService asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // In the service's own process the binder is this Stub, and the call becomes a direct method
      // call. A remote binder returns null here and is wrapped in a Proxy instead.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ACDCService))) {
        return ((ACDCService) iin);
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only user transaction codes carry the token that writeInterfaceToken wrote.
      // enforceInterface throws SecurityException when that token names another interface. System
      // codes such as INTERFACE_TRANSACTION skip the check.
      if (((code >= FIRST_CALL_TRANSACTION) && (code <= LAST_CALL_TRANSACTION))) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code) {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_registerLinkableApp:
        {
          // Reads must follow Proxy's write order: first the presence marker and the request, then
          // the callback binder. A null callback binder becomes a null callback.
          AppRegisterRequest _arg0 = _Parcel.readTypedObject(data, AppRegisterRequest.CREATOR);
          AppRegistrationCallback _arg1 =
              AppRegistrationCallback.Stub.asInterface(data.readStrongBinder());
          this.registerLinkableApp(_arg0, _arg1);
          // The no-exception header is written only after the implementation returns, and Proxy's
          // readException waits for it.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterLinkableApp:
        {
          AppUnregistrationCallback _arg0 =
              AppUnregistrationCallback.Stub.asInterface(data.readStrongBinder());
          this.unregisterLinkableApp(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterApp:
        {
          AppUnregisterRequest _arg0 = _Parcel.readTypedObject(data, AppUnregisterRequest.CREATOR);
          AppUnregistrationCallback _arg1 =
              AppUnregistrationCallback.Stub.asInterface(data.readStrongBinder());
          this.unregisterApp(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
          break;
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements ACDCService {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void registerLinkableApp(AppRegisterRequest request, AppRegistrationCallback callback)
          throws RemoteException {
        // Parcels come from a pool and are given back in finally, so both are released even when
        // transact throws RemoteException.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(data, request, 0);
          data.writeStrongInterface(callback);
          // Flags 0 make this a blocking call: transact returns once onTransact has filled the
          // reply. readException then rethrows any exception the service side recorded, or returns
          // quietly.
          mRemote.transact(Stub.TRANSACTION_registerLinkableApp, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void unregisterLinkableApp(AppUnregistrationCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_unregisterLinkableApp, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void unregisterApp(AppUnregisterRequest request, AppUnregistrationCallback callback)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(data, request, 0);
          data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_unregisterApp, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }

  static class _Parcel {
    /**
     * Mirror of writeTypedObject: an int 0 means null, and any other value means the object
     * follows and the creator rebuilds it. For example, a null request goes out as the single int
     * 0 and comes back as null.
     */
    private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    private static <T extends Parcelable> void writeTypedObject(
        Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
  }

  void registerLinkableApp(AppRegisterRequest request, AppRegistrationCallback callback)
      throws RemoteException;

  void unregisterLinkableApp(AppUnregistrationCallback callback) throws RemoteException;

  void unregisterApp(AppUnregisterRequest request, AppUnregistrationCallback callback)
      throws RemoteException;
}
