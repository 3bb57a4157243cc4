/*
 * Parses and holds the firmware version message: the prefix 06 22, one length byte, then the
 * version characters, which getStringValue turns into a String.
 */
package com.galvator.boha.usbprinterlib.wireless.commands;

import android.util.Log;

/**
 * 固件版本号指令
 */

public class FirmwareVerCmd extends Command
{
  static public final byte[] prefix = {(byte)0x06, (byte)0x22};

  private byte[] data;          // 字符型固件版本号

  FirmwareVerCmd(byte[] data)
  {
    this.data = data;
  }

  static public FirmwareVerCmd createWithData(IDataProvider data) throws Exception
  {
    boolean hasPrefix = Command.hasPrefix(data, FirmwareVerCmd.prefix);
    if (!hasPrefix)
      return null;

    FirmwareVerCmd ret = null;
    // The length byte is read unsigned and 40 is subtracted to get the count of characters that
    // follow. For example, 0x30 (48) gives 8 bytes, while any value of 40 or less gives no
    // command.
    int length = (data.get() & 0xFF) - 40;
    if (length > 0)
    {
      byte[] bytes = new byte[length];
      for (int i=0; i<length; i++)
        bytes[i] = data.get();

      ret = new FirmwareVerCmd(bytes);
    } else
    {
      Log.e("FirmwareVerCmd", "wrong data size: " + length);
    }
    return ret;
  }

  @Override
  public Type getType()
  {
    return Type.FirmwareVersion;
  }

  @Override
  public String debugDescription()
  {
    return "FirmwareVerCmd{" + new String(data) + "}";
  }

  public byte[] getData()
  {
    return data;
  }

  @Override
  public int getDataSize()
  {
    int ret = (data == null) ? 0 : data.length;
    // Adds the two prefix bytes and the length byte, so an 8-character version gives 11.
    ret += 3;
    return ret;
  }

  public String getStringValue()
  {
    if (data == null)
      return null;

    return new String(data);
  }
}
