package com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation

/**
 * Tells the data-class compiler plugin which generated members of a data class to keep or omit.
 * Without the plugin in the build, the Kotlin compiler generates all of them and this annotation
 * only records the intent.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DataClassGenerate(
    val toString: Mode = Mode.KEEP,
    val equalsHashCode: Mode = Mode.KEEP,
    val toString_uniqueJvmName: Mode = Mode.KEEP,
)
