/*
 * Parses the 4-byte message made of the prefix 06 4D 29 and one value byte, and holds that value
 * as an int from 0 to 255.
 */
package com.galvator.boha.usbprinterlib.wireless.commands;

/**
 * PrintEnergy1st 指令: 数据长度=4, [06][4D][29]
 */

public class PrintEnergy1stCmd extends Command
{
  int value;

  public PrintEnergy1stCmd(int value)
  {
    this.value = value;
  }

  static public final byte[] prefix = {(byte)0x06, (byte)0x4D, (byte) 0x29};

  static public PrintEnergy1stCmd createWithData(IDataProvider data) throws Exception
  {
    boolean hasPrefix = Command.hasPrefix(data, PrintEnergy1stCmd.prefix);
    if (!hasPrefix)
      return null;

    // The value byte is masked, so 0x80 to 0xFF arrive as 128 to 255.
    return new PrintEnergy1stCmd(data.get() & 0xFF);
  }

  @Override
  public Type getType()
  {
    return Type.PrintEnergy1st;
  }

  @Override
  public String debugDescription()
  {
    return "PrintEnergy1stCmd{" + value + "}";
  }

  public int getValue()
  {
    return value;
  }

  @Override
  public int getDataSize()
  {
    // Three prefix bytes plus the single value byte.
    return 4;
  }
}
