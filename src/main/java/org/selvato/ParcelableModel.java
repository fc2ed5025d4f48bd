/*
 * Hands Parcelable serialization to ParcelUtil: writeToParcel passes the instance along, and a
 * per-type creator rebuilds instances and allocates typed arrays.
 */
package org.selvato;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

/**
 * Base class whose instances are written to and read from parcels by {@link ParcelUtil}.
 */
public abstract class ParcelableModel implements Item {

  public static final class ParcelCreator<T extends Item> implements Parcelable.Creator {

    private final Class<T> type;

    public ParcelCreator(Class<T> type) {
      this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
      return ParcelUtil.createObject(type, source);
    }

    @Override
    public final Object[] newArray(int size) {
      // Array.newInstance builds an array of the concrete class, so the cast to Item[] holds
      // because T extends Item.
      return (Item[])Array.newInstance(type, size);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    ParcelUtil.writeObject(this, dest, flags);
  }
}
