package com.facebook.wearable.datax.typed

import com.facebook.wearable.datax.ServiceId
import java.nio.ByteBuffer

/**
 * Interface used to describe the communication protocol for message based services.
 */
public interface RpcSpec<Request, Response> {

    /**
     * Typed service identification number.
     */
    @ServiceId
    public val serviceId: Int

    /**
     * Type ID number of message requests.
     */
    public val requestTypeId: Int

    /**
     * Typed ID number of message responses.
     */
    public val responseTypeId: Int

    /**
     * Request message to be sent to the service.
     */
    public val request: Request

    /**
     * Function used to serialize and convert a message request to Bytes().
     */
    public val serialize: (Request) -> ByteBuffer

    /**
     * Function used to deserialize a response from Bytes().
     */
    public val deserialize: (ByteBuffer) -> Response

}
