/*
 * Stateless singleton state-flow signals covering stream start and stop, photo request and
 * arrival, and video pause and resume.
 */
package com.meta.wearable.dat.camera.internal.events

sealed class StreamingStateFlowEvent : Event {
  object StartStreaming : StateFlowEvent()

  object StopStreaming : StateFlowEvent()

  object CapturePhoto : StateFlowEvent()

  object PhotoReceived : StateFlowEvent()

  object PauseVideoStreaming : StateFlowEvent()

  object ResumeVideoStreaming : StateFlowEvent()
}
