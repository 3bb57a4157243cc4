/*
 * Immutable pair of a bit count and a digit count, compared by value so equal pairs match as keys
 * in sets and maps.
 */
package app.gs1;

/**
 * Bit and digit size of one part of a GS1 partition.
 */
public final class PartSize {

  private final int bits;
  private final int digits;

  public PartSize(int bits, int digits) {
    this.bits = bits;
    this.digits = digits;
  }

  public final int getBits() {
    return bits;
  }

  public final int getDigits() {
    return digits;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PartSize)) {
      return false;
    }
    PartSize partSize = (PartSize) other;
    if (bits != partSize.bits) {
      return false;
    }
    return digits == partSize.digits;
  }

  @Override
  public int hashCode() {
    // Example: bits 40 and digits 12 hash to 40*31+12 = 1252.
    return bits * 31 + digits;
  }

  @Override
  public String toString() {
    return "PartSize(bits=" + bits + ", digits=" + digits + ")";
  }
}
