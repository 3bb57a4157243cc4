/*
 * Parses the two-byte printer selection reply: a 0x06 identifier followed by a code that maps to
 * printer 0 or 1.
 */
package com.galvator.boha.usbprinterlib.wireless.commands;

/**
 * 打印机选择命令: 1B Identifier + 1B Code,
 * Code = 100(0x64) -> printerId 0, 101(0x65) -> printerId 1
 */

public class PrinterSelectCmd extends Command
{
  private int printerId;

  PrinterSelectCmd(int prnId)
  {
    this.printerId = prnId;
  }

  static public PrinterSelectCmd createWithCode(int code)
  {
    // Any code other than 100 or 101 leaves ret null, so the decoder treats the bytes as some
    // other message and rewinds.
    PrinterSelectCmd ret = null;

    if (code == 100)                    // 0x64
    {
      ret = new PrinterSelectCmd(0);
    }

    if (code == 101)                    // 0x65
    {
      ret = new PrinterSelectCmd(1);
    }
    return ret;
  }

  static public final byte[] prefix = {(byte)0x06};

  static public PrinterSelectCmd createWithData(IDataProvider data) throws Exception
  {
    boolean hasPrefix = Command.hasPrefix(data, PrinterSelectCmd.prefix);
    if (!hasPrefix)
      return null;

    // The byte is not masked, but both accepted codes are below 128, so sign extension cannot
    // create a false match. For example, 0xE4 becomes -28 and is rejected.
    int code = data.get();
    return PrinterSelectCmd.createWithCode(code);
  }

  @Override
  public Type getType()
  {
    return Type.PrinterSelect;
  }

  @Override
  public String debugDescription()
  {
    return "PrinterSelectCmd{" + printerId + "}";
  }

  public int getPrinterId()
  {
    return printerId;
  }

  @Override
  public int getDataSize()
  {
    // One identifier byte plus the code byte, giving 2.
    return 1 + PrinterSelectCmd.prefix.length;
  }
}
