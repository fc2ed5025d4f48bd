/*
 * Source-only class annotation listing Path values, so it never reaches bytecode or runtime
 * reflection.
 */
package com.facebook.storage.attribution

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
public annotation class UsesStorage(vararg val value: Path)
