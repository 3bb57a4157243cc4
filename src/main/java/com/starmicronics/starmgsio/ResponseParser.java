/*
 * Contract for parsers that are fed raw bytes and yield a weight reading.
 */
package com.starmicronics.starmgsio;

public interface ResponseParser {
  void feed(byte[] data);

  WeightReading getResponse();

  byte[] getBuffer();
}
