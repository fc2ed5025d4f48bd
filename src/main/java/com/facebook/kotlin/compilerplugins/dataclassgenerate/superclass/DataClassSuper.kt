package com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass

/**
 * Superclass for data classes whose generated members are omitted through DataClassGenerate;
 * subclasses that call super.equals, hashCode or toString get the identity-based versions of Any.
 */
abstract class DataClassSuper
