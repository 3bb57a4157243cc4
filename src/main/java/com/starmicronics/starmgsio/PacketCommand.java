/*
 * Command builder whose build() appends six command bytes followed by their CRC16 to the
 * accumulator.
 */
package com.starmicronics.starmgsio;

public class PacketCommand extends ByteAccumulator {

  private void sendPacket() {
    byte[] buffer = {};
    byte[] crc = Crc16Utils.crc16(buffer, 6);
    byte[] packet = new byte[crc.length + 6];
    System.arraycopy(buffer, 0, packet, 0, 6);
    System.arraycopy(crc, 0, packet, 6, crc.length);
    append(packet);
  }

  @Override
  public ByteAccumulator build() {
    sendPacket();
    return this;
  }
}
