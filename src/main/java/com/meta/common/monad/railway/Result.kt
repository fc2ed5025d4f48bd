/*
 * Models railway-style outcomes: one class stores either the success value or the failure value in
 * a single untyped field tagged by a boolean, and its accessors and combinators branch on that
 * flag before casting the field to T or E.
 */
package com.meta.common.monad.railway

/**
 * Result<T, E> models an operation which may Succeed (holding a T) or Fail (holding an E).
 *
 * @param T Type of the success variant.
 * @param E Type of the failure variant.
 */
class Result<T, E> private constructor(private val isSuccess: Boolean, internal val value: Any?) {
  fun isSuccess(): Boolean = isSuccess

  val isFailure: Boolean
    get() = !isSuccess

  /**
   * A success holding null also returns null here, so use isSuccess to tell the two cases apart.
   */
  fun getOrNull(): T? = if (isSuccess) value as T else null

  fun errorOrNull(): E? = if (isSuccess) null else value as E

  /**
   * apply returns this same instance, so onSuccess and onFailure can be chained on one result.
   */
  fun onSuccess(action: (T) -> Unit): Result<T, E> = apply { if (isSuccess) action(value as T) }

  fun onFailure(action: (E) -> Unit): Result<T, E> = apply { if (!isSuccess) action(value as E) }

  fun <R> fold(
      success: (T) -> R,
      failure: (E) -> R,
  ): R = if (isSuccess) success(value as T) else failure(value as E)

  suspend fun <R> foldSuspending(
      onSuccess: suspend (T) -> R,
      onFailure: suspend (E) -> R,
  ): R = if (isSuccess) onSuccess(value as T) else onFailure(value as E)

  suspend fun onSuccessSuspending(action: suspend (T) -> Unit): Result<T, E> = apply {
    if (isSuccess) action(value as T)
  }

  suspend fun onFailureSuspending(action: suspend (E) -> Unit): Result<T, E> = apply {
    if (!isSuccess) action(value as E)
  }

  override fun toString(): String = if (isSuccess) "Success($value)" else "Failure($value)"

  /**
   * Mixing in the flag keeps success(1) and failure(1) unequal and usually gives them different
   * hashes.
   */
  override fun hashCode(): Int = isSuccess.hashCode() * 31 + (value?.hashCode() ?: 0)

  override fun equals(other: Any?): Boolean =
      other is Result<*, *> &&
          isSuccess == other.isSuccess &&
          if (isSuccess) value == other.value else value == other.value

  /**
   * A failure skips transform and is rewrapped as a new failure carrying the same error. This
   * method's own E shadows the class's E, so that cast is unchecked.
   */
  fun <R, E> then(transform: (T) -> Result<R, E>): Result<R, E> =
      if (isSuccess) transform(value as T) else failure(value as E)

  suspend fun <R, E> thenSuspending(transform: suspend (T) -> Result<R, E>): Result<R, E> =
      if (isSuccess) transform(value as T) else failure(value as E)

  fun <T, E> recover(transform: (E) -> Result<T, E>): Result<T, E> =
      if (isSuccess) success(value as T) else transform(value as E)

  companion object {
    fun <T, E> success(value: T): Result<T, E> = Result(true, value)

    fun <T, E> failure(error: E): Result<T, E> = Result(false, error)
  }
}
