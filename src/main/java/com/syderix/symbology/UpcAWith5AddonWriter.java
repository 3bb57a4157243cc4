/*
 * Accepts eleven UPC-A digits followed by a marker and a five-digit addon. The array is copied as
 * is, and encodeAddon hands the addon text to the inherited encodeUpcE.
 */
package com.syderix.symbology;

import barcode2.PatternElement;
import digitinput.BitSource;
import textutil.CodeStrings;

public class UpcAWith5AddonWriter extends UpcAWriter {
  private static int dataLength5 = 11;
  
  private static int addonLength = 5;
  
  public UpcAWith5AddonWriter() {
    this.typeId = 42;
    this.withAddon = true;
  }
  
  @Override
  public final int[] extractDigits(int[] digits) {
    int[] normalizedDigits = BitSource.withMarker(digits, 2752514);
    int[] upcWithAddonDigits = null;
    // Requires exactly 17 entries (11 + marker + 5) with the marker at index 11; otherwise null is
    // returned.
    if (normalizedDigits.length == dataLength5 + 1 + addonLength && normalizedDigits[dataLength5] == 2752514) {
      int numDigits = dataLength5 + 1 + addonLength;
      upcWithAddonDigits = new int[numDigits];
      System.arraycopy(normalizedDigits, 0, upcWithAddonDigits, 0, numDigits);
    } 
    return upcWithAddonDigits;
  }
  
  @Override
  public PatternElement[] encodeAddon(int[] digits, int middleMargin) {
    return encodeUpcE(CodeStrings.toText(digits));
  }
}
