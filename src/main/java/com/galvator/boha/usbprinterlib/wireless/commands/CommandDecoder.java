/*
 * Buffers incoming bytes and turns them into commands. parseBytes appends each chunk into one
 * RDataBuffer of MaxSize bytes that is kept across calls, then calls parseBuffer until it yields
 * null. parseBuffer tries the four message parsers in turn from one saved read position. Each
 * match is reported to the CommandCallback, when one is set, before it is returned.
 */
package com.galvator.boha.usbprinterlib.wireless.commands;

import android.util.Log;

import java.util.ArrayList;

/**
 * 接收到的数据解析.
 */

public final class CommandDecoder
{
  static final int MaxSize = 1024;                    // 缓冲区最大值

  final private RDataBuffer _dataBuffer;
  private final CommandCallback commandCallback;      // 通知解码结果

  public CommandDecoder(CommandCallback callback)
  {
    super();
    this.commandCallback = callback;
    // The buffer's capacity stays fixed at MaxSize, and parseBytes rejects any chunk larger than
    // the space that remains.
    _dataBuffer = new RDataBuffer(CommandDecoder.MaxSize);
  }

  // 解析缓冲区
  private Command parseBuffer()
  {
    Command ret;
    // Every attempt below rewinds to this same start when it throws or finds no match, so each
    // message type is tried from the same first byte.
    int position = _dataBuffer.position();

    // A parser that runs past the end of the data throws, for instance BufferUnderflowException
    // from ByteBuffer. Catching it and rewinding lets the next parser start over from the same
    // byte.
    try                                               // 固件版本号
    {
      ret = FirmwareVerCmd.createWithData(_dataBuffer);
      if (ret != null)
      {
        if (commandCallback != null)
          commandCallback.onFirmwareID(((FirmwareVerCmd)ret).getStringValue());
        return ret;
      }
      _dataBuffer.position(position);
    } catch (Exception e)
    {
      // not handled: next buffer check
      _dataBuffer.position(position);
    }

    try                                               // print energy 1st
    {
      ret = PrintEnergy1stCmd.createWithData(_dataBuffer);
      if (ret != null)
      {
        if (commandCallback != null)
          commandCallback.onEnergyRegion1st(((PrintEnergy1stCmd) ret).getValue());
        return ret;
      }
      _dataBuffer.position(position);
    } catch (Exception e)
    {
      _dataBuffer.position(position);
    }

    try                                               // printer select
    {
      ret = PrinterSelectCmd.createWithData(_dataBuffer);
      if (ret != null)
      {
        if (commandCallback != null)
          commandCallback.onPrinterSelect(((PrinterSelectCmd) ret).getPrinterId());
        return ret;
      }
      _dataBuffer.position(position);
    } catch (Exception e)
    {
      _dataBuffer.position(position);
    }

    try                                               // printer status
    {
      ret = PrinterStatusCmd.createWithData(_dataBuffer);
      if (ret != null)
      {
        if (commandCallback != null)
          commandCallback.onPrinterStatus((PrinterStatusCmd) ret);
        return ret;
      }
      _dataBuffer.position(position);
    } catch (Exception e)
    {
      _dataBuffer.position(position);
    }
    return null;
  }


  /**
   * 追加收到的字节并解析出其中的指令.
   *
   * @return 解析出的指令列表, 无指令时返回null
   */
  public ArrayList<Command> parseBytes(byte[] data) throws Exception
  {
    ArrayList<Command> ret = null;
    if (data == null)
      return ret;

    if (data.length == 0)
      return ret;

    // Checking before appending rejects a chunk whole instead of writing part of it. For example,
    // a 120-byte chunk is refused with nothing written when only 100 bytes remain.
    if (_dataBuffer.remaining() < data.length)
    {
      throw new Exception("CommandDecoder: buffer overflow");
    }

    _dataBuffer.append(data);
    ArrayList<Command> commands = new ArrayList<Command>(4);
    // parseBuffer catches parser failures itself, so an exception reaching here comes from outside
    // those catches, such as a throwing callback. Commands collected before it are still returned.
    try
    {
      Command cmd;
      // The loop stops at the first null, meaning none of the four parsers matched at the current
      // position.
      while ((cmd = parseBuffer()) != null)
      {
        commands.add(cmd);
      }
    } catch (Exception e)
    {
      // 忽略解析异常, 返回已解析的指令
    }

    // Returning null rather than an empty list signals that no commands were found, the same
    // result as null or empty input.
    if (commands.size() > 0)
      ret = commands;

    return ret;
  }

  public void setExpectedResponseTypes(Command.Type[] types)
  {
    log("setExpectedResponseTypes:(" + types + ") not implemented yet");
  }

  private static void log(String s)
  {
    Log.d("CommandDecoder", s);
  }
}
