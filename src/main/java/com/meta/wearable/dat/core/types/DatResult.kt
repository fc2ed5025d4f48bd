package com.meta.wearable.dat.core.types

/**
 * The outcome of an SDK call: a value of type [T], or an error of type [E] with the exception that
 * caused it, if any.
 */
sealed class DatResult<out T, out E : DatError> {
  /**
   * Private, so callers reach the value and error only through the members below.
   */
  private data class Success<out T>(val value: T) : DatResult<T, Nothing>()

  private data class Failure<out E : DatError>(val error: E, val cause: Throwable?) :
      DatResult<Nothing, E>()

  val isSuccess: Boolean
    get() = this is Success

  val isFailure: Boolean
    get() = this is Failure

  /** The value, or null on failure. */
  fun getOrNull(): T? = (this as? Success)?.value

  /** The error, or null on success. */
  fun errorOrNull(): E? = (this as? Failure)?.error

  /** A [DatException] carrying the error and its cause, or null on success. */
  fun exceptionOrNull(): DatException? = (this as? Failure)?.let { DatException(it.error, it.cause) }

  /**
   * PublishedApi lets the public inline getOrElse call this internal member.
   */
  @PublishedApi internal fun causeOrNull(): Throwable? = (this as? Failure)?.cause

  /** The value, or what [onFailure] returns for the error and its cause. */
  inline fun getOrElse(onFailure: (error: E, cause: Throwable?) -> @UnsafeVariance T): T {
    // A success may carry a null T, so isSuccess decides rather than a null from getOrNull. The
    // cast restores T.
    @Suppress("UNCHECKED_CAST")
    return if (isSuccess) getOrNull() as T else onFailure(errorOrNull()!!, causeOrNull())
  }

  override fun toString(): String =
      if (this is Success) "Success($value)" else "Failure(${errorOrNull()})"

  companion object {
    /**
     * Nothing as E lets a success be used as a result of any error type.
     */
    fun <T> success(value: T): DatResult<T, Nothing> = Success(value)

    fun <E : DatError> failure(error: E, cause: Throwable? = null): DatResult<Nothing, E> =
        Failure(error, cause)
  }
}
