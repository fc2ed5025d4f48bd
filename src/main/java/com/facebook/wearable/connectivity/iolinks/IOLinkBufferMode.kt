package com.facebook.wearable.connectivity.iolinks

/**
 * @param INPUT When a buffer from [ioLinkBuffer] is created with this variant,
 *  its limit is set to 0.
 * @param OUTPUT When a buffer from [ioLinkBuffer] is created with this variant,
 *  its limit is set to its capacity.
 */
enum class IOLinkBufferMode {
    /**
     * INPUT buffers start with an empty read window; OUTPUT buffers start with their whole
     * capacity writable.
     */
    INPUT, OUTPUT
}
