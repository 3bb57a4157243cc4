/*
 * Extends the EAN-13 symbology with a five-digit supplement. Input must be twelve digits, the
 * marker code and five digits: 18 entries, with the marker at index 12. encodeAddOn draws the
 * supplement text with encodeUpcE, which reads its first five characters.
 */
package com.syderix.symbology;

import barcode2.PatternElement;
import input.BitSource;
import text.CodeStrings;

public class Ean13Plus5Symbology extends Ean13Symbology
{
  private static int MAIN_DIGITS = 12;


  private static int ADDON_DIGITS = 5;


  @Override
  public final int[] extractDigits(int[] paramArrayOfInt)
  {
    // the marker code sits between the main digits and the add-on digits
    paramArrayOfInt = BitSource.filterDigitsWithMarker(paramArrayOfInt, 2752514);
    if ((paramArrayOfInt.length == MAIN_DIGITS + 1 + ADDON_DIGITS) && 
      (paramArrayOfInt[MAIN_DIGITS] == 2752514)) {
      int[] arrayOfInt = new int[MAIN_DIGITS + 1 + ADDON_DIGITS];
      System.arraycopy(paramArrayOfInt, 0, arrayOfInt, 0, MAIN_DIGITS + 1 + ADDON_DIGITS);
      return arrayOfInt;
    }

    // A wrong length, or a wrong code at index 12, gives null.
    return null;
  }

  @Override
  public PatternElement[] encodeAddOn(int[] paramArrayOfInt, int paramInt)
  {
    String str = CodeStrings.toText(paramArrayOfInt);
    return encodeUpcE(str);
  }

  public Ean13Plus5Symbology() {
    this.symbologyId = 12;
    this.hasAddOn = true;
  }
}
