/*
 * Delivers one of two outcomes across a Binder connection as a one-way call, each carrying a
 * single parcelable: a BtcDisposeLeaseResponseSuccess or a BtcDisposeLeaseResponseFailure.
 * Stub.asInterface yields the local Stub or a Proxy. The Proxy writes the token and a null-marked
 * object under code 2 or 3. Stub.onTransact checks the token, rebuilds the object through its
 * CREATOR and calls success or failure on the Stub subclass.
 */
package com.meta.wearable.acdc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface BtcDisposeLeaseResponseCallback extends IInterface {
  /**
   * Both the token each Proxy call writes and the key asInterface uses to find a local Stub, so
   * sender and receiver must agree on it.
   */
  String DESCRIPTOR = "com.meta.wearable.acdc.BtcDisposeLeaseResponseCallback";

  /** Default implementation for BtcDisposeLeaseResponseCallback. */
  public static class Default implements BtcDisposeLeaseResponseCallback {
    /**
     * The no-op methods and null binder let this class fill a required callback slot when the
     * result is ignored.
     */
    @Override
    public void success(BtcDisposeLeaseResponseSuccess response) {}

    @Override
    public void failure(BtcDisposeLeaseResponseFailure failure) {}

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  public abstract static class Stub extends Binder implements BtcDisposeLeaseResponseCallback {
    /**
     * These codes must match between Proxy and onTransact. Both lie inside the call-transaction
     * range, so each incoming call has its token checked first.
     */
    static final int TRANSACTION_success = 2;
    static final int TRANSACTION_failure = 3;
    /** Construct the stub and attach it to the interface. */
    public Stub() {
      // Attaching here is what lets queryLocalInterface return this object to same-process
      // callers.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an BtcDisposeLeaseResponseCallback interface, generating a proxy
     * if needed.
     */
    public static BtcDisposeLeaseResponseCallback asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // A binder that belongs to this process yields the Stub itself, so no parceling happens; any
      // other binder is wrapped in a Proxy.
      if (((iin != null) && (iin instanceof BtcDisposeLeaseResponseCallback))) {
        return ((BtcDisposeLeaseResponseCallback) iin);
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // enforceInterface consumes the token the Proxy wrote and throws when it differs from
      // DESCRIPTOR.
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
          com.meta.wearable.acdc.BtcDisposeLeaseResponseSuccess _arg0;
          // A 0 marker from the sender yields null here, so success and failure implementations
          // must handle a null argument.
          _arg0 = _Parcel.readTypedObject(data, com.meta.wearable.acdc.BtcDisposeLeaseResponseSuccess.CREATOR);
          this.success(_arg0);
          return true;
        }
        case TRANSACTION_failure:
        {
          com.meta.wearable.acdc.BtcDisposeLeaseResponseFailure _arg0;
          _arg0 = _Parcel.readTypedObject(data, com.meta.wearable.acdc.BtcDisposeLeaseResponseFailure.CREATOR);
          this.failure(_arg0);
          return true;
        }
        default:
          break;
      }
      // Codes not handled here, such as an unknown code, fall through to Binder.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Each call is one-way with no reply Parcel, so it returns once the transaction is sent and
     * RemoteException is its only failure signal.
     */
    private static class Proxy implements BtcDisposeLeaseResponseCallback {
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
      public void success(BtcDisposeLeaseResponseSuccess response) throws RemoteException {
        // The pooled Parcel is recycled in finally whether or not transact throws.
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
      public void failure(BtcDisposeLeaseResponseFailure failure) throws RemoteException {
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
   * Optional parcelables are framed with an int marker: 1 and the object's data, or 0 alone for
   * null. For example, failure(null) arrives at the Stub as failure(null).
   */
  static class _Parcel {
    private static <T> T readTypedObject(
        Parcel parcel, Parcelable.Creator<T> c) {
      // Any non-zero marker means an object follows, and the creator reads it from the current
      // position.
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

  void success(BtcDisposeLeaseResponseSuccess response) throws RemoteException;

  void failure(BtcDisposeLeaseResponseFailure failure) throws RemoteException;
}
