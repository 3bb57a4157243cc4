/*
 * Wraps one big-endian ByteBuffer so parsers can read bytes, shorts and longs through
 * IDataProvider. The decoder also uses it to append data and to save or restore the read position.
 */
package com.galvator.boha.usbprinterlib.wireless.commands;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 可读可写的数据缓冲区.
 * 实现了IDataProvider, 解析数据时可直接传递给各种指令的createWithData().
 */

final class RDataBuffer implements IDataProvider
{
  private final ByteBuffer _buffer;                                 // 该缓冲区既可读也可写

  public RDataBuffer(int size)
  {
    _buffer = ByteBuffer.allocate(size);
    _buffer.order(ByteOrder.BIG_ENDIAN);
  }

  public RDataBuffer(byte[] bytes)
  {
    _buffer = ByteBuffer.wrap(bytes);
    _buffer.order(ByteOrder.BIG_ENDIAN);
  }

  // 增加数据
  public void append(byte[] bytes)
  {
    // ByteBuffer.put throws BufferOverflowException when the bytes exceed the remaining space. It
    // also advances the same position that the reads use.
    _buffer.put(bytes);
  }

  @Override
  public short getShort()
  {
    return _buffer.getShort();
  }

  @Override
  public byte get()
  {
    return _buffer.get();
  }

  @Override
  public long getLong()
  {
    return _buffer.getLong();
  }

  public int position()
  {
    return _buffer.position();
  }

  public int remaining()
  {
    return _buffer.remaining();
  }

  /**
   * Casting to Buffer binds the call to Buffer.position(int) rather than to ByteBuffer's covariant
   * override.
   */
  public void position(int wantLength)
  {
    ((Buffer) _buffer).position(wantLength);
  }
}
