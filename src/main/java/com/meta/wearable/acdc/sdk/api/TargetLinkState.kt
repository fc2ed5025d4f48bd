package com.meta.wearable.acdc.sdk.api

/**
 * Target link state for {@code LinkedDevice.createLinkLease}. Only HIGH, MEDIUM or LOW can be
 * requested by a link lease; the actual link state may still end up different.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPEALIAS,
    AnnotationTarget.TYPE,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.FUNCTION,
)
public annotation class TargetLinkState {

  public companion object {
    /**
     * Ordered so a larger value asks for a stronger link.
     */
    public const val LOW: Int = 0
    public const val MEDIUM: Int = 1
    public const val HIGH: Int = 2

    /**
     * Values outside 0..2 return UNKNOWN instead of throwing.
     */
    public fun getLinkStateString(targetState: Int): String {
      return when (targetState) {
        LOW -> "LOW"
        MEDIUM -> "MEDIUM"
        HIGH -> "HIGH"
        else -> "UNKNOWN"
      }
    }
  }
}
