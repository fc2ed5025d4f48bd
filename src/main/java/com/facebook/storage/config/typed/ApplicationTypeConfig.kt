package com.facebook.storage.config.typed

// Config scoped to the application.
class ApplicationTypeConfig(configId: Int) :
    TypedStorageConfig(configId, StorageConfigScope.APPLICATION) {
  /**
   * Only the id is printed, because the class name already implies the scope.
   */
  override fun toString() = "ApplicationTypeConfig{configId=$configId}"
}
