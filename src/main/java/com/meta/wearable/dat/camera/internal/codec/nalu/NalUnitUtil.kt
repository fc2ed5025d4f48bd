package com.meta.wearable.dat.camera.internal.codec.nalu

/** NAL (Network Abstraction Layer) unit utility. */
internal object NalUnitUtil {

  /** H.264 NAL unit type. */
  internal object H264NalUnitType {
    const val NAL_UNIT_TYPE_NON_IDR = 1
    const val NAL_UNIT_TYPE_PARTITION_A = 2
    const val NAL_UNIT_TYPE_IDR = 5
    const val NAL_UNIT_TYPE_SEI = 6
    const val NAL_UNIT_TYPE_SPS = 7
    const val NAL_UNIT_TYPE_PPS = 8
    const val NAL_UNIT_TYPE_AUD = 9
  }

  /** Get H264 NAL unit type. */
  fun getH264NalUnitType(data: ByteArray, offset: Int): Int {
    // See 7.3.1 NAL unit syntax, ITU-T H.264.
    val startCodeOffset = 3
    // Assumes a three-byte start code (00 00 01) at offset, so the header byte follows it; the low
    // five bits are nal_unit_type, e.g. 0x65 and 0x1F gives 5 (IDR).
    return data[offset + startCodeOffset].toInt() and 0x1F
  }

  /** Check if H264 NAL unit type is key frame. */
  fun isH264NalUnitTypeKeyFrame(h264NalUnitType: Int): Boolean =
      h264NalUnitType == H264NalUnitType.NAL_UNIT_TYPE_IDR

  /** Check if H264 NAL unit type is config frame. */
  fun isH264NalUnitTypeConfigFrame(h264NalUnitType: Int): Boolean =
      h264NalUnitType == H264NalUnitType.NAL_UNIT_TYPE_SPS ||
          h264NalUnitType == H264NalUnitType.NAL_UNIT_TYPE_PPS

  /** H.265 NAL unit type. */
  internal object H265NalUnitType {
    const val NAL_UNIT_TYPE_TRAIL_N = 0
    const val NAL_UNIT_TYPE_TRAIL_R = 1
    const val NAL_UNIT_TYPE_TSA_N = 2
    const val NAL_UNIT_TYPE_TSA_R = 3
    const val NAL_UNIT_TYPE_STSA_N = 4
    const val NAL_UNIT_TYPE_STSA_R = 5
    const val NAL_UNIT_TYPE_RADL_N = 6
    const val NAL_UNIT_TYPE_RADL_R = 7
    const val NAL_UNIT_TYPE_RASL_N = 8
    const val NAL_UNIT_TYPE_RASL_R = 9
    const val NAL_UNIT_TYPE_BLA_W_LP = 16
    const val NAL_UNIT_TYPE_BLA_W_RADL = 17
    const val NAL_UNIT_TYPE_BLA_N_LP = 18
    const val NAL_UNIT_TYPE_IDR_W_RADL = 19
    const val NAL_UNIT_TYPE_IDR_N_LP = 20
    const val NAL_UNIT_TYPE_CRA_NUT = 21
    const val NAL_UNIT_TYPE_IRAP_VCL23 = 23
    const val NAL_UNIT_TYPE_VPS = 32
    const val NAL_UNIT_TYPE_SPS = 33
    const val NAL_UNIT_TYPE_PPS = 34
    const val NAL_UNIT_TYPE_AUD = 35
    const val NAL_UNIT_TYPE_EOS_NUT = 36
    const val NAL_UNIT_TYPE_EOB_NUT = 37
    const val NAL_UNIT_TYPE_FD_NUT = 38
    const val NAL_UNIT_TYPE_SEI_PREFIX = 39
    const val NAL_UNIT_TYPE_SEI_SUFFIX = 40
  }

  /** Get H265 NAL unit type. */
  fun getH265NalUnitType(data: ByteArray, offset: Int): Int {
    val startCodeOffset = 3
    val nutMask = 0x7E
    val nutShift = 1
    // Assumes a three-byte start code at offset; the type sits in bits 1-6 of the first header
    // byte, e.g. 0x40 and 0x7E is 0x40, shifted right by one gives 32 (VPS).
    return (data[offset + startCodeOffset].toInt() and nutMask) shr nutShift
  }

  /** Check if H265 NAL unit type is key frame. */
  fun isH265NalUnitTypeKeyFrame(h265NalUnitType: Int): Boolean =
      h265NalUnitType == H265NalUnitType.NAL_UNIT_TYPE_IDR_N_LP ||
          h265NalUnitType == H265NalUnitType.NAL_UNIT_TYPE_IDR_W_RADL

  /** Check if H265 NAL unit type is config frame. */
  fun isH265NalUnitTypeConfigFrame(h265NalUnitType: Int): Boolean =
      h265NalUnitType == H265NalUnitType.NAL_UNIT_TYPE_VPS ||
          h265NalUnitType == H265NalUnitType.NAL_UNIT_TYPE_SPS ||
          h265NalUnitType == H265NalUnitType.NAL_UNIT_TYPE_PPS

  /**
   * Searches for the next NAL unit start code (NALU) in the provided byte array data.
   *
   * @param data The byte array data to search.
   * @param startOffset The start offset for the search.
   * @param endOffset The end offset for the search (exclusive).
   * @param prefixFlags A boolean array used to keep track of partial NALU prefixes across calls,
   *   especially useful when calling this function repeatedly on consecutive buffers. The state of
   *   `prefixFlags` will be updated based on the last few bytes in `data`.
   * @return The index of the NALU start code or `endOffset` if no start code is found.
   */
  fun findNalUnit(
      data: ByteArray,
      startOffset: Int,
      endOffset: Int,
      prefixFlags: BooleanArray,
  ): Int {
    val length = endOffset - startOffset
    if (length == 0) {
      return endOffset
    }

    val byteValue0 = 0
    val byteValue1 = 1
    // A full 00 00 01 ended the previous buffer, so the start code began three bytes before this
    // one; the returned index is then negative relative to data.
    if (prefixFlags[0]) {
      clearPrefixFlags(prefixFlags)
      return startOffset - 3
    } else if (length > 1 && prefixFlags[1] && data[startOffset] == byteValue1.toByte()) {
      clearPrefixFlags(prefixFlags)
      return startOffset - 2
    } else if (length > 2 &&
        prefixFlags[2] &&
        data[startOffset] == byteValue0.toByte() &&
        data[startOffset + 1] == byteValue1.toByte()) {
      clearPrefixFlags(prefixFlags)
      return startOffset - 1
    }

    // Check for the NALU start code.
    val endIndex = endOffset - 1
    // Checks the byte at i as the last byte of a candidate 00 00 01 against the two bytes before
    // it; the loop stops one byte short of endOffset.
    var i = startOffset + 2
    while (i < endIndex) {
      // Optimises against most values in one check.
      if ((data[i].toInt() and 0xFE) == 0) {
        if (data[i - 2] == byteValue0.toByte() &&
            data[i - 1] == byteValue0.toByte() &&
            data[i] == byteValue1.toByte()) {
          clearPrefixFlags(prefixFlags)
          return i - 2
        }
        // Step back so the next iteration advances by a single byte.
        i -= 2
      }
      // Net step is one byte after a 0x00 or 0x01 hit, three otherwise.
      i += 3
    }

    // NALU start code not found, cache trailing bytes as prefixFlags for subsequent calls.
    prefixFlags[0] =
        if (length > 2) {
          // These flags describe only the last three bytes; with fewer than three, they fold in
          // the flags from the previous call so a start code split across several short buffers is
          // still found.
          data[endOffset - 3] == byteValue0.toByte() &&
              data[endOffset - 2] == byteValue0.toByte() &&
              data[endOffset - 1] == byteValue1.toByte()
        } else if (length == 2) {
          prefixFlags[2] &&
              data[endOffset - 2] == byteValue0.toByte() &&
              data[endOffset - 1] == byteValue1.toByte()
        } else {
          prefixFlags[1] && data[endOffset - 1] == byteValue1.toByte()
        }
    prefixFlags[1] =
        if (length > 1) {
          data[endOffset - 2] == byteValue0.toByte() &&
              data[endOffset - 1] == byteValue0.toByte()
        } else {
          prefixFlags[2] && data[endOffset - 1] == byteValue0.toByte()
        }
    // Needs at least one byte, which the early return for zero length guarantees.
    prefixFlags[2] = data[endOffset - 1] == byteValue0.toByte()
    return endOffset
  }

  /** Resets the NALU prefix flags in the given `BooleanArray`. */
  fun clearPrefixFlags(prefixFlags: BooleanArray) {
    prefixFlags[0] = false
    prefixFlags[1] = false
    prefixFlags[2] = false
  }
}
