package com.starmicronics.starmgsio;

/**
 * Parses MGS zero-point status frames.
 */
class MgsStatusParser extends SettingsStore {
  /**
   * Parses a zero-point adjustment frame from the buffer.
   *
   * @param data   Byte stream to inspect.
   * @param offset Offset to start parsing.
   * @return Number of bytes consumed, or 0 if no match.
   */
  private int parseZeroPointFrame(byte[] data, int offset) {
    if (data == null || offset < 0 || data.length < offset) {
      return 0;
    }

    if (data.length < 1) {
      return 0;
    }

    Boolean flag;
    int frameLength;

    int frameSize = (data.length - offset < 5) ? 1 : 5;
    byte[] respFrame = new byte[frameSize];
    System.arraycopy(data, offset, respFrame, 0, frameSize);

    byte[] rsp0 = {};
    byte[] buf = {};
    if (ByteArrayUtils.matchesAt(respFrame, 0, buf)) {
      flag = Boolean.TRUE;
      frameLength = 5;
    } else if (ByteArrayUtils.matchesAt(respFrame, 0, rsp0)) {
      flag = Boolean.TRUE;
      frameLength = 1;
    } else if (ByteArrayUtils.matchesAt(data, 0, buf)) {
      flag = Boolean.FALSE;
      frameLength = 5;
    } else if (ByteArrayUtils.matchesAt(data, 0, rsp0)) {
      flag = Boolean.FALSE;
      frameLength = 1;
    } else {
      flag = null;
      frameLength = 0;
    }

    putFlag(SettingKey.ZeroPointAdjustment, flag);
    putBytes(SettingKey.ZeroPointAdjustment, respFrame);
    return frameLength;
  }

  /**
   * Feeds bytes, storing recognized frames and buffering the rest.
   *
   * @param data Byte array to feed.
   */
  @Override
  public void feed(byte[] data) {
    int offset = 0;
    while (offset < data.length) {
      boolean consumed = false;
      for (SettingKey key : SettingKey.values()) {
        Boolean existingFlag = this.getFlag(key);
        if (existingFlag == null) {
          int used = parseZeroPointFrame(data, offset);
          if (used > 0) {
            consumed = true;
            offset += used;
            break;
          }
        }
      }

      if (!consumed) {
        appendByte(data[offset]);
        ++offset;
      }
    }
  }
}
