/*
 * Moves an Item's annotated fields to and from a Parcel using reflection. parcelFields gathers the
 * non-static, non-skipped fields of the class and all its superclasses and sorts them by index.
 * Both writeObject and createObject walk that same list, so the values are read back in the order
 * they were written. Only int, long, String, byte[] and ParcelFileDescriptor fields are supported,
 * and any other type throws IllegalArgumentException.
 */
package org.selvato;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Writes and reads the {@link Item.ParcelField} fields of an {@link Item}, in index order. Fields
 * marked skip are left out; the reader builds the object through its public no-arg constructor.
 */
public final class ParcelUtil {

  private ParcelUtil() {
  }

  public static <T extends Item> T createObject(Class<T> type, Parcel source) {
    try {
      // Without a public no-arg constructor, this throws NoSuchMethodException, which is rethrown
      // as IllegalStateException.
      T item = type.getConstructor().newInstance();
      for (Field field : parcelFields(type)) {
        // read returns int and long values boxed, and set unboxes them into primitive fields.
        field.set(item, read(field.getType(), source));
      }
      return item;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot read " + type.getName() + " from a parcel", e);
    }
  }

  public static void writeObject(Item item, Parcel dest, int flags) {
    try {
      for (Field field : parcelFields(item.getClass())) {
        write(field.getType(), field.get(item), dest, flags);
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException("Cannot write " + item.getClass().getName() + " to a parcel", e);
    }
  }

  private static List<Field> parcelFields(Class<?> type) {
    List<Field> fields = new ArrayList<>();
    // The walk starts at the class itself and moves up through each superclass, stopping before
    // Object.
    for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        Item.ParcelField annotation = field.getAnnotation(Item.ParcelField.class);
        if (annotation == null || annotation.skip() || Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        // setAccessible lets private fields be read and set.
        field.setAccessible(true);
        fields.add(field);
      }
    }
    // List.sort is stable, so fields that share an index keep the order of the walk, with subclass
    // fields before superclass fields.
    fields.sort(Comparator.comparingInt(f -> f.getAnnotation(Item.ParcelField.class).index()));
    return fields;
  }

  private static void write(Class<?> type, Object value, Parcel dest, int flags) {
    if (type == int.class) {
      dest.writeInt((Integer) value);
    } else if (type == long.class) {
      dest.writeLong((Long) value);
    } else if (type == String.class) {
      dest.writeString((String) value);
    } else if (type == byte[].class) {
      dest.writeByteArray((byte[]) value);
    } else if (type == ParcelFileDescriptor.class) {
      // A null marker precedes the value, so a null file descriptor crosses as well.
      dest.writeTypedObject((ParcelFileDescriptor) value, flags);
    } else {
      throw new IllegalArgumentException("Unsupported parcel field type " + type.getName());
    }
  }

  private static Object read(Class<?> type, Parcel source) {
    if (type == int.class) {
      return source.readInt();
    } else if (type == long.class) {
      return source.readLong();
    } else if (type == String.class) {
      return source.readString();
    } else if (type == byte[].class) {
      return source.createByteArray();
    } else if (type == ParcelFileDescriptor.class) {
      // This reads the null marker written by writeTypedObject and returns null when the marker
      // says no value was written.
      return source.readTypedObject(ParcelFileDescriptor.CREATOR);
    }
    throw new IllegalArgumentException("Unsupported parcel field type " + type.getName());
  }
}
