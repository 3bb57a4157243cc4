/*
 * Contract for commands that build into a byte accumulator and expose their bytes.
 */
package com.starmicronics.starmgsio;

public interface Request {
  ByteAccumulator build();

  boolean isReady();

  byte[] getBytes();
}
