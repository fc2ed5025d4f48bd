/*
 * Lets the companion app answer a registration made through ACDCService.registerLinkableApp, which
 * passes an implementation of this interface as a binder. The answers come in two pairs: success
 * and failure carry bare values, while successV2 and failureV2 carry one Parcelable payload each.
 * Proxy sends each answer as a one-way transaction, so the sender does not wait and gets no reply.
 * Stub.onTransact reads the arguments back in write order and calls the app's implementation.
 * Default does nothing in any method and returns a null binder.
 */
package com.meta.wearable.acdc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

public interface AppRegistrationCallback extends IInterface {
  /**
   * Proxy writes this string as the interface token and onTransact checks it, so both ends must
   * use the same string.
   */
  String DESCRIPTOR = "com.meta.wearable.acdc.AppRegistrationCallback";

  /** Default implementation for AppRegistrationCallback. */
  public static class Default implements AppRegistrationCallback {
    @Override
    public void success(ParcelFileDescriptor manifestPfd, byte[] authorityPublicKey) {}

    @Override
    public void failure(int error, String message) {}

    @Override
    public void successV2(AppRegistrationResponseSuccess response) {}

    @Override
    public void failureV2(AppRegistrationResponseFailure failure) {}

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  public abstract static class Stub extends Binder implements AppRegistrationCallback {
    /**
     * Proxy sends these constants and onTransact switches on them, with one code per method.
     */
    static final int TRANSACTION_success = 2;
    static final int TRANSACTION_failure = 3;
    static final int TRANSACTION_successV2 = 4;
    static final int TRANSACTION_failureV2 = 5;
    /** Construct the stub and attach it to the interface. */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an AppRegistrationCallback interface, generating a proxy if
     * needed.
     */
    public static AppRegistrationCallback asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // Callers in the same process get the stub itself, and all others get a Proxy over the
      // binder.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof AppRegistrationCallback))) {
        return ((AppRegistrationCallback) iin);
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // enforceInterface rejects a user transaction whose token names another interface; system
      // codes are not checked.
      if (((code >= FIRST_CALL_TRANSACTION) && (code <= LAST_CALL_TRANSACTION))) {
        data.enforceInterface(DESCRIPTOR);
      }
      // The first switch answers only the descriptor query. Every other code falls through to the
      // second switch.
      switch (code) {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        default:
          break;
      }
      switch (code) {
        case TRANSACTION_success:
        {
          // Must match Proxy.success: the presence marker and the descriptor come first, then the
          // key as a byte array. createByteArray returns null when a null array was written.
          ParcelFileDescriptor _arg0;
          _arg0 = _Parcel.readTypedObject(data, ParcelFileDescriptor.CREATOR);
          byte[] _arg1;
          _arg1 = data.createByteArray();
          this.success(_arg0, _arg1);
          // No reply is written, because one-way calls carry none.
          return true;
        }
        case TRANSACTION_failure:
        {
          int _arg0;
          _arg0 = data.readInt();
          String _arg1;
          _arg1 = data.readString();
          this.failure(_arg0, _arg1);
          return true;
        }
        case TRANSACTION_successV2:
        {
          com.meta.wearable.acdc.AppRegistrationResponseSuccess _arg0;
          _arg0 = _Parcel.readTypedObject(data, com.meta.wearable.acdc.AppRegistrationResponseSuccess.CREATOR);
          this.successV2(_arg0);
          return true;
        }
        case TRANSACTION_failureV2:
        {
          com.meta.wearable.acdc.AppRegistrationResponseFailure _arg0;
          _arg0 = _Parcel.readTypedObject(data, com.meta.wearable.acdc.AppRegistrationResponseFailure.CREATOR);
          this.failureV2(_arg0);
          return true;
        }
        default:
          break;
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements AppRegistrationCallback {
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
      public void success(ParcelFileDescriptor manifestPfd, byte[] authorityPublicKey)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        // No reply parcel is obtained, so only data needs recycling.
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(data, manifestPfd, 0);
          data.writeByteArray(authorityPublicKey);
          // A null reply with FLAG_ONEWAY queues the call and returns at once. The app's code runs
          // later on a binder thread, and any exception it throws never reaches this caller.
          mRemote.transact(Stub.TRANSACTION_success, data, null, FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void failure(int error, String message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(error);
          data.writeString(message);
          mRemote.transact(Stub.TRANSACTION_failure, data, null, FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void successV2(AppRegistrationResponseSuccess response) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(data, response, 0);
          mRemote.transact(Stub.TRANSACTION_successV2, data, null, FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void failureV2(AppRegistrationResponseFailure failure) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(data, failure, 0);
          mRemote.transact(Stub.TRANSACTION_failureV2, data, null, FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }
  }

  static class _Parcel {
    private static <T> T readTypedObject(
        Parcel parcel, Parcelable.Creator<T> c) {
      // A nonzero marker means a payload follows. A 0, which writeTypedObject writes for a null
      // argument, yields null.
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

  void success(ParcelFileDescriptor manifestPfd, byte[] authorityPublicKey)
      throws RemoteException;

  void failure(int error, String message) throws RemoteException;

  void successV2(AppRegistrationResponseSuccess response) throws RemoteException;

  void failureV2(AppRegistrationResponseFailure failure) throws RemoteException;
}
