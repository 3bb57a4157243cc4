/*
 * Accepts eleven UPC-A digits followed by a marker and a two-digit addon. The array is copied as
 * is, and encodeAddon hands the addon text to the inherited encodeEan8.
 */
package com.syderix.symbology;

import barcode2.PatternElement;
import digitinput.BitSource;
import textutil.CodeStrings;

public class UpcAWith2AddonWriter extends UpcAWriter {
  private static int dataLength4 = 11;
  
  private static int addonLength = 2;
  
  public UpcAWith2AddonWriter() {
    this.typeId = 41;
    this.withAddon = true;
  }
  
  @Override
  public final int[] extractDigits(int[] digits) {
    int[] normalizedDigits = BitSource.withMarker(digits, 2752513);
    int[] upcWithAddonDigits = null;
    // Requires exactly 14 entries (11 + marker + 2) with the marker at index 11; otherwise null is
    // returned.
    if (normalizedDigits.length == dataLength4 + 1 + addonLength && normalizedDigits[dataLength4] == 2752513) {
      int numDigits = dataLength4 + 1 + addonLength;
      upcWithAddonDigits = new int[numDigits];
      System.arraycopy(normalizedDigits, 0, upcWithAddonDigits, 0, numDigits);
    } 
    return upcWithAddonDigits;
  }
  
  @Override
  public PatternElement[] encodeAddon(int[] digits, int middleMargin) {
    return encodeEan8(CodeStrings.toText(digits));
  }
}
