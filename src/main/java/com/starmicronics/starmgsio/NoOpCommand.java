/*
 * Command builder that adds no bytes; build() returns the accumulator unchanged.
 */
package com.starmicronics.starmgsio;

public class NoOpCommand extends ByteAccumulator {

  public NoOpCommand() {}

  @Override
  public ByteAccumulator build() {
    return this;
  }
}
