package com.facebook.storage.config.typed

// Config scoped to the user.
class UserTypeConfig(configId: Int) : TypedStorageConfig(configId, StorageConfigScope.USER) {
  /**
   * Only the id is printed, because the class name already implies the scope.
   */
  override fun toString() = "UserTypeConfig{configId=$configId}"
}
