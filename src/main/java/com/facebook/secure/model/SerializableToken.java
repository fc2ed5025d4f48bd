/*
 * Marker type for tokens that Java serialization can write and read.
 */
package com.facebook.secure.model;

import java.io.Serializable;

public interface SerializableToken extends Serializable {
}
