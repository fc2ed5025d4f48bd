/*
 * Marks parcelable types and defines a field annotation, kept at runtime, that gives each field a
 * parcel index plus optional skip, adapter, nullable and version settings.
 */
package org.selvato;

import android.os.Parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface Item extends Parcelable {

  @Target(ElementType.FIELD)
  @Retention(RetentionPolicy.RUNTIME)
  @interface ParcelField {

    int index();

    boolean skip() default false;

    Class adapter() default Item.class;

    boolean nullable() default false;

    long version() default -1;
  }
}
