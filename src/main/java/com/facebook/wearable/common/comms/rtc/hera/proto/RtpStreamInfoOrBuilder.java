/*
 * Read-only view of stream settings, implemented by both RtpStreamInfo and its Builder so callers
 * can inspect either one.
 */
package com.facebook.wearable.common.comms.rtc.hera.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RtpStreamInfoOrBuilder extends MessageLiteOrBuilder {

  String getMime();

  ByteString getMimeBytes();

  int getClockrateHz();

  /**
   * This is the only field here with a presence check; when it is unset, the interval reads as 0.
   */
  boolean hasReceiverReportIntervalMs();

  int getReceiverReportIntervalMs();

  List<RtpExtensionConfig> getExtensionsList();

  RtpExtensionConfig getExtensions(int index);

  int getExtensionsCount();
}
