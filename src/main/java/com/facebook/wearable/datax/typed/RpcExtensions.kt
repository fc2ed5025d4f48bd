/*
 * Exposes one request to a remote service over a Connection in three forms: a Flow, a callback and
 * suspending calls. Each form opens a channel for the spec's serviceId, attaches its handlers,
 * then sends the serialized request. queryRpc streams every response of the expected type until an
 * error or close. The callback rpc reports one outcome and closes the channel. The suspending
 * overloads wait for that callback through a CompletableDeferred with a timeout.
 */
package com.facebook.wearable.datax.typed

import com.facebook.wearable.common.threading.ThreadUtil
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.ProtocolException
import com.facebook.wearable.datax.TypedBuffer
import java.io.Closeable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/** Remote procedure call. */
fun <Request : Any, Response : Any> Connection.queryRpc(
    spec: RpcSpec<Request, Response>
): Flow<Response> = channelFlow {
  ThreadUtil.assertOnNonUiThread() // Makes sure flow is collected on non-UI thread.

  // Set only by onError, so onClosed can tell a normal end from the service going away.
  var finished = false
  val channel = openChannel(spec.serviceId)
  channel.onReceived = { buffer ->
    if (buffer.type == spec.responseTypeId) {
      // Null bytes or a deserializer exception ends the flow with that exception; trySendBlocking
      // waits for buffer space, so responses keep their order.
      runCatching { spec.deserialize(checkNotNull(buffer.bytes)) }
          .onSuccess { trySendBlocking(it) }
          .onFailure { close(it) }
    } else {
      close(ProtocolException(Error.BadType, "serviceId=${spec.serviceId}"))
    }
  }
  // Error.Ok counts as a normal end; closing the channel lets onClosed finish the flow without an
  // error.
  channel.onError = { e ->
    finished = true
    if (e.error == Error.Ok) channel.close() else close(e)
  }
  channel.onClosed = {
    if (!finished) {
      close(ProtocolException(Error.ServiceLost, "serviceId=${spec.serviceId}"))
    } else {
      close()
    }
  }
  channel.send(TypedBuffer(spec.requestTypeId, spec.serialize(spec.request)))

  // Runs when the flow closes or the collector cancels, so the channel is closed either way.
  awaitClose { channel.close() }
}

/** Remote procedure call. */
fun <Request : Any, Response : Any> Connection.rpc(
    spec: RpcSpec<Request, Response>,
    resultHandler: (result: Result<Response>) -> Unit
): Closeable {
  var finished = false
  val channel =
      openChannel(spec.serviceId).apply {
        // Any buffer type is accepted here; finished is set first so the following close() is not
        // reported as ServiceLost.
        onReceived = { buffer ->
          finished = true
          try {
            resultHandler(runCatching { spec.deserialize(checkNotNull(buffer.bytes)) })
          } catch (e: Exception) {
            resultHandler(
                Result.failure(ProtocolException(Error.BadType, "serviceId=${spec.serviceId}")))
          }
          close()
        }
        onError = { e ->
          finished = true
          resultHandler(Result.failure(e))
          close()
        }
        // Reports ServiceLost only if the channel closes before any response or error.
        onClosed = {
          if (!finished) {
            resultHandler(
                Result.failure(ProtocolException(Error.ServiceLost, "serviceId=${spec.serviceId}")))
          }
        }
      }
  channel.send(TypedBuffer(spec.requestTypeId, spec.serialize(spec.request)))
  // Closing this before a reply arrives cancels the call.
  return channel
}

/** Remote procedure call. You must perform this RPC with a dispatcher suitable for IO. */
@Deprecated(
    message =
        "Use rpc(spec, ioDispatcher, timeoutMs) instead to perform IO in the appropriate disptacher",
    replaceWith = ReplaceWith("rpc(spec, ioDispatcher, timeoutMs)"))
/**
 * The default timeout is 10 seconds, which converts to 10000 ms.
 */
suspend fun <Request : Any, Response : Any> Connection.rpc(
    spec: RpcSpec<Request, Response>,
    timeoutMs: Long = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)
): Response {
  val deferred = CompletableDeferred<Response>()
  val closeable =
      rpc(spec) { result ->
        result.onSuccess { response -> deferred.complete(response) }
        result.onFailure { throwable -> deferred.completeExceptionally(throwable) }
      }
  try {
    // On timeout the channel is closed so it is not left open, and the exception is rethrown to
    // the caller.
    return withTimeout(timeoutMs) { deferred.await() }
  } catch (e: TimeoutCancellationException) {
    closeable.close()
    throw e
  }
}

/** Remote procedure call. */
suspend fun <Request : Any, Response : Any> Connection.rpc(
    spec: RpcSpec<Request, Response>,
    ioDispatcher: CoroutineDispatcher,
    timeoutMs: Long = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)
): Response {
  val deferred = CompletableDeferred<Response>()
  // Opening the channel, sending and waiting all happen on ioDispatcher.
  return withContext(ioDispatcher) {
    val closeable =
        rpc(spec) { result ->
          result.onSuccess { response -> deferred.complete(response) }
          result.onFailure { throwable -> deferred.completeExceptionally(throwable) }
        }
    try {
      withTimeout(timeoutMs) { deferred.await() }
    } catch (e: TimeoutCancellationException) {
      closeable.close()
      throw e
    }
  }
}
