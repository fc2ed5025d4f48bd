package com.facebook.wearable.airshield.stream

/**
 * Build a new cipher, with optional configuration.
 *
 * @param[build] configuration applied to the new [CipherBuilder]
 */
inline fun buildCipher(
    build: CipherBuilder.() -> Unit = {},
): CipherBuilder = CipherBuilder().apply(build)

/**
 * The receiver [buildCipher] configures. No caller sets anything on it yet, so it holds no
 * settings.
 */
class CipherBuilder
