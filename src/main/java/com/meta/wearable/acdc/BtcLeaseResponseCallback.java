/*
 * Sends the result of a lease request across a Binder connection as a one-way call carrying either
 * a BtcLeaseResponseSuccess or a BtcLeaseResponseFailure. Stub.asInterface gives same-process
 * callers the Stub itself and others a Proxy. The Proxy parcels the token and a null-marked object
 * under code 2 or 3. Stub.onTransact verifies the token, rebuilds the object with its CREATOR and
 * calls success or failure on the subclass.
 */
package com.meta.wearable.acdc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface BtcLeaseResponseCallback extends IInterface {
  /**
   * Written as the token by the Proxy and checked by onTransact, so both ends must share this
   * value; asInterface also searches for a local implementation under it.
   */
  String DESCRIPTOR = "com.meta.wearable.acdc.BtcLeaseResponseCallback";

  /** Default implementation for BtcLeaseResponseCallback. */
  public static class Default implements BtcLeaseResponseCallback {
    /**
     * Ignores both outcomes and returns a null binder, for callers that must supply a callback but
     * need no result.
     */
    @Override
    public void success(BtcLeaseResponseSuccess response) {}

    @Override
    public void failure(BtcLeaseResponseFailure failure) {}

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  public abstract static class Stub extends Binder implements BtcLeaseResponseCallback {
    /**
     * Proxy and onTransact must agree on these values. Both fall within the call-transaction
     * range, so the token check runs for each call.
     */
    static final int TRANSACTION_success = 2;
    static final int TRANSACTION_failure = 3;
    /** Construct the stub and attach it to the interface. */
    public Stub() {
      // This attachment lets asInterface hand this same object back inside its own process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an BtcLeaseResponseCallback interface, generating a proxy if
     * needed.
     */
    public static BtcLeaseResponseCallback asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // A local match is used directly, without parceling; otherwise a Proxy wraps the remote
      // binder.
      if (((iin != null) && (iin instanceof BtcLeaseResponseCallback))) {
        return ((BtcLeaseResponseCallback) iin);
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // The token is read and compared first, and a mismatch throws before any argument is read.
      if (((code >= FIRST_CALL_TRANSACTION) && (code <= LAST_CALL_TRANSACTION))) {
        data.enforceInterface(DESCRIPTOR);
      }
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
          com.meta.wearable.acdc.BtcLeaseResponseSuccess _arg0;
          // A sender's null arrives as a 0 marker and is passed on as null.
          _arg0 = _Parcel.readTypedObject(data, com.meta.wearable.acdc.BtcLeaseResponseSuccess.CREATOR);
          this.success(_arg0);
          return true;
        }
        case TRANSACTION_failure:
        {
          com.meta.wearable.acdc.BtcLeaseResponseFailure _arg0;
          _arg0 = _Parcel.readTypedObject(data, com.meta.wearable.acdc.BtcLeaseResponseFailure.CREATOR);
          this.failure(_arg0);
          return true;
        }
        default:
          break;
      }
      // Binder handles any other code.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Calls go out with FLAG_ONEWAY and no reply, so the method returns before the remote side
     * runs and nothing comes back.
     */
    private static class Proxy implements BtcLeaseResponseCallback {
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
      public void success(BtcLeaseResponseSuccess response) throws RemoteException {
        // The obtained Parcel is always recycled in finally, including when transact throws.
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(data, response, 0);
          mRemote.transact(Stub.TRANSACTION_success, data, null, FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public void failure(BtcLeaseResponseFailure failure) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(data, failure, 0);
          mRemote.transact(Stub.TRANSACTION_failure, data, null, FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }
  }

  /**
   * A leading int marks presence: 1 precedes the object's data, while 0 alone stands for null, so
   * success(null) reaches the Stub as success(null).
   */
  static class _Parcel {
    private static <T> T readTypedObject(
        Parcel parcel, Parcelable.Creator<T> c) {
      // A non-zero marker makes the creator read the object from the current read position.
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

  void success(BtcLeaseResponseSuccess response) throws RemoteException;

  void failure(BtcLeaseResponseFailure failure) throws RemoteException;
}
