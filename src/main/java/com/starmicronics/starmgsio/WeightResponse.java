/*
 * Represents one weight reading and contains the parser that extracts it from MGTS frames.
 * tryParse checks a frame's length, header and CRC. parseWeightResponse then copies the payload
 * and fills stability, display mode, unit and weight in that order, stopping early on an ERROR
 * status. A frame yields a reading only if its status is ERROR or it passes isValid, and otherwise
 * yields null.
 */
package com.starmicronics.starmgsio;

import java.util.Arrays;

public class WeightResponse extends AbstractWeightResponse {

  /**
   * zeroState is not checked, so a reading can be valid while its range stays INVALID.
   */
  boolean isValid() {
    return rawBytes != null
        && rawBytes.length >= 7
        && unit != WeightUnit.INVALID
        && weighingMode != DisplayMode.INVALID
        && stability != WeightStatus.INVALID
        && getDecimals() >= 0;
  }

  static class MgtsResponseParser extends ResponseParser2 {
    private WeightStatus parseStability(byte[] buffer, int packetSize) {
      WeightStatus stability = WeightStatus.INVALID;

      if (buffer.length < packetSize) {
        return stability;
      }

      byte[] rspUnstableStart = {};
      byte[] rspStableStart = {};
      // Either pattern at payload index 6 marks the reading as ERROR before the prefixes at index
      // 0 are checked; if none of them match, stability stays INVALID and isValid rejects the
      // reading.
      if (ByteArrayUtils.matchesAt(buffer, 6, rspUnstableStart)) {
        stability = WeightStatus.ERROR;
        return stability;
      }

      if (ByteArrayUtils.matchesAt(buffer, 6, rspStableStart)) {
        stability = WeightStatus.ERROR;
        return stability;
      }

      byte[] rspStable = {};
      if (ByteArrayUtils.matchesAt(buffer, 0, rspStable)) {
        stability = WeightStatus.STABLE;
      } else {
        byte[] rspUnstable = {};
        if (ByteArrayUtils.matchesAt(buffer, 0, rspUnstable)) {
          stability = WeightStatus.UNSTABLE;
        }
      }

      return stability;
    }

    private WeightResponse parseWeightResponse(byte[] mgtsResponse, int len) {
      if (mgtsResponse.length < this.frameLength) {
        return null;
      }
      byte[] data = new byte[len];
      System.arraycopy(mgtsResponse, 5, data, 0, len);

      // Requires fixed byte values at payload positions 2 and 5, and drops frames without them.
      if (!(data[2] == (byte) 44 && data[5] == (byte) 58)) {
        return null;
      }

      WeightResponse wrsp = new WeightResponse();
      wrsp.setRawBytes(data);
      wrsp.setStability(parseStability(data, len));
      // ERROR readings are returned without mode, unit or weight, so those stay at their INVALID
      // or default values and isValid is bypassed for them.
      if (wrsp.getStatus() == WeightStatus.ERROR) {
        return wrsp;
      }
      wrsp.setWeighingMode(parseWeighingMode(data, len));
      WeightUnit unit = parseUnit(data, len);
      // Weight is parsed only after a known unit, so an unrecognized unit also leaves decimals at
      // -1.
      if (unit != WeightUnit.INVALID) {
        wrsp.setUnit(unit);
        wrsp.setWeight(parseWeight(data, len));
      }

      return wrsp;
    }

    private DisplayMode parseWeighingMode(byte[] data, int len) {
      DisplayMode mode = DisplayMode.INVALID;
      if (data.length < len) {
        return mode;
      }

      byte[] rspGrossStart = {};
      byte[] rspNetStart = {};
      if (ByteArrayUtils.matchesAt(data, 3, rspGrossStart)) {
        mode = DisplayMode.NET;
      } else if (ByteArrayUtils.matchesAt(data, 3, rspNetStart)) {
        mode = DisplayMode.GROSS;
      }

      return mode;
    }

    private Weight parseWeight(byte[] data, int len) {
      if (data.length < len) {
        return new Weight.WeightBuilder().build();
      }

      // The value text spans from payload index 6 up to the last two bytes, which hold the unit
      // code. A 12-byte payload gives indices 6 to 9. The text is decoded with the platform
      // default charset.
      byte[] valueRaw = Arrays.copyOfRange(data, 6, data.length - 2);
      String valueString = new String(valueRaw);
      return parseValue(valueString);
    }

    private WeightUnit parseUnit(byte[] data, int len) {
      WeightUnit unit = WeightUnit.INVALID;
      if (data.length < len) {
        return unit;
      }

      byte[] rspUnitKgStart = {};
      byte[] rspUnitLbStart = {};
      byte[] rspUnitOzStart = {};
      int unitCodeBegin = data.length - 2;
      if (ByteArrayUtils.matchesAt(data, unitCodeBegin, rspUnitKgStart)) {
        unit = WeightUnit.KG;
      } else if (ByteArrayUtils.matchesAt(data, unitCodeBegin, rspUnitLbStart)) {
        unit = WeightUnit.LB;
      } else if (ByteArrayUtils.matchesAt(data, unitCodeBegin, rspUnitOzStart)) {
        unit = WeightUnit.OZ;
      }

      return unit;
    }

    @Override
    protected WeightReading tryParse(byte[] buffer, int offset) {
      if (buffer == null || offset < 0 || buffer.length < offset) {
        return null;
      }

      if (buffer.length - offset < 7) {
        return null;
      }

      // The length byte is read as a signed value, so the check below also rejects raw values of
      // 128 and above.
      int payloadSize = Byte.valueOf(buffer[offset + 4]).intValue();

      if (payloadSize < 9) {
        return null;
      }

      if (buffer.length - offset < 7 + payloadSize) {
        return null;
      }

      // A frame is the five-byte header, the payload and a two-byte CRC, so a payload of 12 gives
      // 19 bytes.
      this.frameLength = 7 + payloadSize;
      byte[] respFrame = new byte[frameLength];
      System.arraycopy(buffer, 0 + offset, respFrame, 0, frameLength);
      byte[] mgtsResponseMagic = {};
      if (!ByteArrayUtils.matchesAt(respFrame, 0, mgtsResponseMagic)) {
        return null;
      }

      if (!(
          respFrame[2] == 0
              && (respFrame[3] == 2
                  || respFrame[3] == 4))) {
        return null;
      }

      byte[] getDataFrame = new byte[frameLength - 2];
      System.arraycopy(buffer, 0 + offset, getDataFrame, 0, frameLength - 2);

      // The CRC is computed over everything before the last two bytes and must equal them.
      byte[] crc = Crc16Utils.crc16(getDataFrame, getDataFrame.length);

      if (!ByteArrayUtils.matchesAt(respFrame, respFrame.length - 2, crc)) {
        return null;
      }

      WeightResponse wrsp = this.parseWeightResponse(respFrame, payloadSize);
      if (wrsp == null) {
        return null;
      }

      if (wrsp.getStatus() == WeightStatus.ERROR) {
        return wrsp;
      }

      if (!wrsp.isValid()) {
        return null;
      }

      return wrsp;
    }

    /**
     * Holds the length of the most recent frame that passed the length checks, even if later
     * checks rejected it. It starts at the 7-byte minimum.
     */
    private int frameLength = 7;

    @Override
    int getMinLength() {
      return 7;
    }

    @Override
    int getFrameLength() {
      return this.frameLength;
    }
  }
}
