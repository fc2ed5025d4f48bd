/*
 * Base for typed storage configs keyed by id and scope. Equality also requires the same runtime
 * class, so an ApplicationTypeConfig and a UserTypeConfig never compare equal.
 */
package com.facebook.storage.config.typed

import java.util.Objects

abstract class TypedStorageConfig protected constructor(
    val configId: Int,
    val scope: StorageConfigScope
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    val config: TypedStorageConfig = other as TypedStorageConfig
    return configId == config.configId && scope == config.scope
  }

  override fun hashCode(): Int = Objects.hash(configId, scope)
}
