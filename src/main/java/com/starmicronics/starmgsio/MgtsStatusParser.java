/*
 * Scans a byte stream for MGTS setting-response frames, records each recognized one as a flag plus
 * its raw bytes in the inherited settings store, and passes every unrecognized byte to the store's
 * buffer. A frame is five header bytes, an optional payload whose length sits at header index 4,
 * and a two-byte CRC16. A payload length of 0 gives 7-byte frames and 1 gives 8-byte frames.
 */
package com.starmicronics.starmgsio;

class MgtsStatusParser extends SettingsStore {

  /**
   * Returns the number of bytes consumed at offset, or 0 when no complete, recognized frame starts
   * there, so a partial frame is never consumed.
   */
  private int parseSettingFrame(byte[] data, int offset) {
    if (data == null || offset < 0 || data.length < offset) {
      return 0;
    }

    if (data.length - offset < 7) {
      return 0;
    }

    // The length byte is read as a signed value, and any length other than 0 or 1 is rejected
    // here.
    int payloadSize = Byte.valueOf(data[4 + offset]).intValue();
    if (!(payloadSize == 0 || payloadSize == 1)) {
      return 0;
    }

    int frameSize = 0;
    if (payloadSize == 1) {
      frameSize = 8;
    } else {
      frameSize = 7;
    }

    byte[] respFrame;

    if (payloadSize == 0) {
      respFrame = new byte[7];

      System.arraycopy(data, 0 + offset, respFrame, 0, 7);

      byte[] rspZeroPointTrue = {};
      if (ByteArrayUtils.matchesAt(respFrame, 0, rspZeroPointTrue)) {
        // The CRC covers the first five bytes and must equal the two bytes at index 5.
        if (!ByteArrayUtils.matchesAt(respFrame, 5, Crc16Utils.crc16(respFrame, 5))) {
          return 0;
        }

        putFlag(SettingKey.ZeroPointAdjustment, Boolean.TRUE);
        putBytes(SettingKey.ZeroPointAdjustment, respFrame);
        return frameSize;
      }

      byte[] rspOutputConditionTrue = {};
      byte[] rspOutputConditionFalse = {};
      byte[] rspProtocolModeTrue = {};
      byte[] rspProtocolModeFalse = {};
      byte[] rspParserError = {};
      String settingName;
      Boolean flag;
      if (ByteArrayUtils.matchesAt(respFrame, 0, rspOutputConditionTrue)) {
        if (!ByteArrayUtils.matchesAt(respFrame, 5, Crc16Utils.crc16(respFrame, 5))) {
          return 0;
        }
        settingName = "OutputConditionSetting";
        flag = Boolean.TRUE;
      } else if (ByteArrayUtils.matchesAt(respFrame, 0, rspOutputConditionFalse)) {
        if (!ByteArrayUtils.matchesAt(respFrame, 5, Crc16Utils.crc16(respFrame, 5))) {
          return 0;
        }
        settingName = "OutputConditionSetting";
        flag = Boolean.FALSE;
      } else if (ByteArrayUtils.matchesAt(respFrame, 0, rspProtocolModeTrue)) {
        if (!ByteArrayUtils.matchesAt(respFrame, 5, Crc16Utils.crc16(respFrame, 5))) {
          return 0;
        }
        settingName = "SetProtocolMode";
        flag = Boolean.TRUE;
      } else if (ByteArrayUtils.matchesAt(respFrame, 0, rspProtocolModeFalse)) {
        if (!ByteArrayUtils.matchesAt(respFrame, 5, Crc16Utils.crc16(respFrame, 5))) {
          return 0;
        }
        settingName = "SetProtocolMode";
        flag = Boolean.FALSE;
      } else if (ByteArrayUtils.matchesAt(respFrame, 0, rspParserError)) {
        settingName = "ParserError";
        flag = Boolean.FALSE;
      } else {
        return 0;
      }

      // These frames are stored by setting name rather than by SettingKey.
      putFlagByName(settingName, flag);
      putBytesByName(settingName, respFrame);
      return frameSize;
    } else if (payloadSize == 1) {
      // An 8-byte frame needs one byte more than the minimum checked above
      if (data.length - offset < 8) {
        return 0;
      }
      respFrame = new byte[8];
      System.arraycopy(data, 0 + offset, respFrame, 0, 8);

      byte[] rspSuccess = {};
      byte[] rspError = {};
      // In 8-byte frames the CRC covers the first six bytes, which are the header plus the one
      // payload byte, and sits at index 6.
      if ((ByteArrayUtils.matchesAt(respFrame, 0, rspSuccess)
          || ByteArrayUtils.matchesAt(respFrame, 0, rspError))
          && ByteArrayUtils.matchesAt(respFrame, 6, Crc16Utils.crc16(respFrame, 6))) {
        putFlag(SettingKey.ZeroPointAdjustment, Boolean.FALSE);
        putBytes(SettingKey.ZeroPointAdjustment, respFrame);
        return frameSize;
      }
    }

    return 0;
  }

  @Override
  public void feed(byte[] data) {
    int offset = 0;
    // Unmatched bytes are buffered one at a time, so the scan resynchronizes on the next byte. For
    // example, three stray bytes before a valid 7-byte frame append three bytes and then move
    // offset from 3 to 10.
    while (offset < data.length) {
      int clen = parseSettingFrame(data, offset);
      if (clen > 0) {
        offset += clen;
      } else {
        appendByte(data[offset]);
        ++offset;
      }
    }
  }

  MgtsStatusParser() {}
}
