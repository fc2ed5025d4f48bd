/*
 * Common read interface of NanPinReq and its Builder, adding nothing beyond MessageLiteOrBuilder.
 */
package com.lorletix.atc;

@java.lang.SuppressWarnings("all")
public interface NanPinReqOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
