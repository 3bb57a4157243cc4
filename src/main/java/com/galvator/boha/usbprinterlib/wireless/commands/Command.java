/*
 * Defines the common base for decoded messages. Each message reports a type, a byte size and a
 * debug text. A factory switch hands the provider to the matching subclass's createWithData. The
 * hasPrefix helpers compare leading bytes one at a time, reading each byte from the provider as
 * they go.
 */
package com.galvator.boha.usbprinterlib.wireless.commands;

import android.util.Log;

/**
 * Command 协议相关的消息.
 */

public abstract class Command
{
  // 命令类型
  public enum Type
  {
    FirmwareVersion,        // 固件版本号
    PrintEnergy1st,
    PrinterSelect,          // 打印机选择结果
    PrinterStatus,          // 目标打印机状态
  }

  public abstract Type     getType();                  // 指令类型
  public abstract int      getDataSize();              // 数据长度
  public abstract String   debugDescription();         // 用于输出调试信息

  // 创建特定指令类型的实例
  static public Command createWithData(IDataProvider data, Type type) throws Exception
  {
    log("createWithData:([" + data + "], type:" + type + ")");
    // Each case passes the same provider straight through, so its read position moves by whatever
    // the chosen parser consumes.
    switch (type)
    {
      case FirmwareVersion:
        return FirmwareVerCmd.createWithData(data);
      case PrintEnergy1st:
        return PrintEnergy1stCmd.createWithData(data);
      case PrinterSelect:
        return PrinterSelectCmd.createWithData(data);
      case PrinterStatus:
        return PrinterStatusCmd.createWithData(data);
    }
    return null;
  }

  // 不支持: 各子类型自行实现
  static public Command createWithData(IDataProvider data) throws Exception
  {
    return null;
  }

  // 数据段的固定前缀
  public static byte[] prefix = null;

  // 实用函数: 检查数据域是否包含指定的前缀字节数组
  public static boolean hasPrefix(IDataProvider data, byte[] _prefix) throws Exception
  {
    // Bytes are read up to and including the first mismatch, so on false the provider is left
    // partway through and callers rewind it themselves. An empty prefix reads nothing and yields
    // true.
    boolean ret = false;
    for (int i=0; i<_prefix.length; i++)
    {
      if (data.get() != _prefix[i])
        return ret;
    }
    ret = true;
    return ret;
  }

  // 使用 Command.prefix 检查数据是否包含该前缀
  static public boolean hasPrefix(IDataProvider data) throws Exception
  {
    return hasPrefix(data, prefix);
  }


  private static void log(String s)
  {
    Log.d("Command", s);
  }
}
