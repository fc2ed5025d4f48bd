package com.facebook.storage.attribution

/**
 * One storage location named by UsesStorage. Source retention only, like UsesStorage.
 */
@Retention(AnnotationRetention.SOURCE)
@Target()
public annotation class Path
