/*
 * Marker interface with no members, implemented by the audio, error, gesture, lifecycle, photo and
 * state-flow events.
 */
package com.meta.wearable.dat.camera.internal.events

interface Event
