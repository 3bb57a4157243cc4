/*
 * Encodes EAN-style symbols from digit codes: width tables for digits and guards, a writer that
 * turns a width array into coloured PatternElements, a height setter, and encoders for two- and
 * five-digit supplements with their text row. Each encoder allocates its element array up front
 * and writes segments left to right with encodeSegment, passing the returned next free index into
 * the following call. It then sets heights on the data range with applyBarHeights. Subclasses
 * reuse the shared static tables and these helpers for their main and supplement symbols.
 */
package com.syderix.symbology;

import barcode2.EncodedSymbol;
import barcode2.PatternElement;
import com.syderix.Defaults;
import input.BitSource;
import text.CodeStrings;

public abstract class AbstractEanSymbology extends Defaults
{
  /**
   * Element widths in modules, 1 to 4. The SPACE_ and BAR_ names only document intent, since
   * encodeSegment picks the colour from an element's position, not from these values.
   */
  protected static int SPACE_1 = 1;


  protected static int SPACE_2 = 2;


  protected static int SPACE_3 = 3;


  protected static int SPACE_4 = 4;


  protected static int BAR_1 = 1;


  protected static int BAR_2 = 2;


  protected static int BAR_3 = 3;


  protected static int BAR_4 = 4;


  /**
   * Each row of the digit code tables holds this many widths. Sizes and text positions are
   * computed by multiplying digit counts by it.
   */
  protected static int DIGIT_MODULES = 4;

  // When set, loops stop after one pass and some branches take their alternate path.
  public static boolean ITERATION_BREAK;

  protected static char[] DIGIT_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

  /**
   * The length of each guard array is also the number of elements it adds, and array sizes and
   * text positions are computed from those lengths.
   */
  protected static int[] START_GUARD = { SPACE_1, BAR_1, SPACE_1 };

  protected static int[] CENTER_GUARD = { SPACE_1, BAR_1, SPACE_1, BAR_1, SPACE_1 };

  protected static int[] ADDON_SEPARATOR = { SPACE_1, BAR_1, SPACE_1, BAR_1, SPACE_1, BAR_1 };

  /**
   * Opening pattern of the supplements. The encoders write it with colours flipped, so it starts
   * with the opposite colour from a data digit.
   */
  protected static int[] START_PATTERN = { SPACE_1, SPACE_1, BAR_2 };

  protected static int[] MIDDLE_GUARD = { SPACE_1, BAR_1 };

  /**
   * Digit code tables, indexed by digit value. A left digit uses this table or LEFT_EVEN_CODES,
   * depending on a parity entry.
   */
  protected static int[][] LEFT_ODD_CODES = { { 3, 2, 1, 1 }, { 2, 2, 2, 1 }, { 2, 1, 2, 2 }, { 1, 4, 1, 1 }, { 1, 1, 3, 2 }, { 1, 2, 3, 1 }, { 1, 1, 1, 4 }, { 1, 3, 1, 2 }, { 1, 2, 1, 3 }, { 3, 1, 1, 2 } };

  protected static int[][] LEFT_EVEN_CODES = { { 1, 1, 2, 3 }, { 1, 2, 2, 2 }, { 2, 2, 1, 2 }, { 1, 1, 4, 1 }, { 2, 3, 1, 1 }, { 1, 3, 2, 1 }, { 4, 1, 1, 1 }, { 2, 1, 3, 1 }, { 3, 1, 2, 1 }, { 2, 1, 1, 3 } };

  /**
   * Same widths as LEFT_ODD_CODES, row for row. encodeRows writes them with colours flipped, and
   * that flip is the only thing that sets right-half digits apart.
   */
  protected static int[][] RIGHT_CODES = { { 3, 2, 1, 1 }, { 2, 2, 2, 1 }, { 2, 1, 2, 2 }, { 1, 4, 1, 1 }, { 1, 1, 3, 2 }, { 1, 2, 3, 1 }, { 1, 1, 1, 4 }, { 1, 3, 1, 2 }, { 1, 2, 1, 3 }, { 3, 1, 1, 2 } };

  /**
   * In both parity tables, an entry equal to PARITY_EVEN makes the encoders use LEFT_ODD_CODES,
   * and any other value makes them use LEFT_EVEN_CODES.
   */
  protected static int PARITY_EVEN = 0;


  protected static int PARITY_ODD = 1;


  /**
   * One row per weighted-sum value 0 to 9, and one column per digit of the five-digit supplement.
   */
  private static int[][] PARITY_TABLE = { { PARITY_ODD, PARITY_ODD, PARITY_EVEN, PARITY_EVEN, PARITY_EVEN }, { PARITY_ODD, PARITY_EVEN, PARITY_ODD, PARITY_EVEN, PARITY_EVEN }, { PARITY_ODD, PARITY_EVEN, PARITY_EVEN, PARITY_ODD, PARITY_EVEN }, { PARITY_ODD, PARITY_EVEN, PARITY_EVEN, PARITY_EVEN, PARITY_ODD }, { PARITY_EVEN, PARITY_ODD, PARITY_ODD, PARITY_EVEN, PARITY_EVEN }, { PARITY_EVEN, PARITY_EVEN, PARITY_ODD, PARITY_ODD, PARITY_EVEN }, { PARITY_EVEN, PARITY_EVEN, PARITY_EVEN, PARITY_ODD, PARITY_ODD }, { PARITY_EVEN, PARITY_ODD, PARITY_EVEN, PARITY_ODD, PARITY_EVEN }, { PARITY_EVEN, PARITY_ODD, PARITY_EVEN, PARITY_EVEN, PARITY_ODD }, { PARITY_EVEN, PARITY_EVEN, PARITY_ODD, PARITY_EVEN, PARITY_ODD } };

  private static float HEIGHT_FACTOR = 0.95F;


  /**
   * Element count for a supplement of n characters: the start pattern, one separator between each
   * pair of digits, and four widths per digit. For 2 digits this is 3 + 2 + 8 = 13, and for 5
   * digits it is 3 + 8 + 20 = 31.
   */
  private int computeModuleCount(String paramString)
  {
    return START_PATTERN.length + MIDDLE_GUARD.length * (paramString.length() - 1) + paramString.length() * DIGIT_MODULES;
  }

  // Writes one element per width, alternating colours; returns the next free index.
  protected int encodeSegment(PatternElement[] paramArrayOfPatternElement, int paramInt, int[] paramArrayOfInt, boolean paramBoolean1, boolean paramBoolean2)
  {
    // Even positions in the width array get colour 1 and odd positions get colour 0, swapped when
    // the last argument is true. Example: START_PATTERN written from index 0 with true gives
    // colours 0, 1, 0 and returns 3. The slots must already hold elements.
    boolean allowOnAccess = ITERATION_BREAK;
    int i = 0;
    while (i < paramArrayOfInt.length) {
      if (i % 2 == 0) {
        paramArrayOfPatternElement[paramInt].setColor(paramBoolean2 ? 0 : 1);
        if (allowOnAccess)
          paramArrayOfPatternElement[paramInt].setColor(paramBoolean2 ? 1 : 0);
      }
      else {
        paramArrayOfPatternElement[paramInt].setColor(paramBoolean2 ? 1 : 0);
      }

      paramArrayOfPatternElement[paramInt].setWidth(paramArrayOfInt[i]);
      paramArrayOfPatternElement[paramInt].setHighlighted(false);
      
      paramInt++;
      i++;
      if (allowOnAccess) break;
    }
    return paramInt;
  }

  /**
   * Sets a height mode on elements from the first index up to, but not including, the second. Mode
   * 3 aligns to the top, 4 to the bottom and 2 centres, each using the ratio; any other mode sets
   * the height ratio to 1.0.
   */
  protected void applyBarHeights(PatternElement[] paramArrayOfPatternElement, int paramInt1, int paramInt2, int paramInt3, float paramFloat)
  {
    boolean allowOnAccess = ITERATION_BREAK;
    while (paramInt1 < paramInt2) {
      switch (paramInt3) {
      case 3:
        paramArrayOfPatternElement[paramInt1].setTopAlignedRatio(paramFloat);
        if (!allowOnAccess) break;
        // falls through
      case 4:
        paramArrayOfPatternElement[paramInt1].setBottomAlignedRatio(paramFloat);
        if (!allowOnAccess) break;
        // falls through
      case 2:
        paramArrayOfPatternElement[paramInt1].setCenteredRatio(paramFloat);
        if (allowOnAccess)
          paramArrayOfPatternElement[paramInt1].setHeightRatio(1.0F);
        break;
      default:
        paramArrayOfPatternElement[paramInt1].setHeightRatio(1.0F);
      }
      paramInt1++;
      if (allowOnAccess) break;
    }
  }

  /**
   * Draws the first two characters as a two-digit supplement; null gives null. If the two-digit
   * value mod 4 is below 2, the first digit uses LEFT_ODD_CODES; if the value is even, the second
   * digit uses LEFT_ODD_CODES. Example: "34" gives 34 % 4 = 2, so the first digit uses
   * LEFT_EVEN_CODES, and 34 is even, so the second uses LEFT_ODD_CODES.
   */
  protected PatternElement[] encodeEan8(String paramString)
  {
    boolean allowOnAccess = ITERATION_BREAK;
    if (paramString == null) {
      return null;
    }

    int i = computeModuleCount(paramString);
    PatternElement[] arrayOfPatternElement = new PatternElement[i];
    int j = 0;
    while (j < i) {
      arrayOfPatternElement[j] = new PatternElement();
      
      j++;
      if (allowOnAccess) break;
    }
    int k = 0;

    k = encodeSegment(arrayOfPatternElement, k, START_PATTERN, false, true);
    int dataStart = k;

    // Subtracting '0' gives indexes into the ten-row tables, so the characters are expected to be
    // '0' to '9'.
    int m = paramString.charAt(0) - '0';
    int n = paramString.charAt(1) - '0';
    int i1 = m * 10 + n;

    if ((m >= 0) | (m <= 9)) {
      if (i1 % 4 < 2) {
        k = encodeSegment(arrayOfPatternElement, k, LEFT_ODD_CODES[m], false, false);
        if (allowOnAccess)
          k = encodeSegment(arrayOfPatternElement, k, LEFT_EVEN_CODES[m], false, false);
      }
      else
      {
        k = encodeSegment(arrayOfPatternElement, k, LEFT_EVEN_CODES[m], false, false);
      }
    }

    k = encodeSegment(arrayOfPatternElement, k, MIDDLE_GUARD, false, false);

    if ((n >= 0) | (n <= 9)) {
      if (i1 % 2 == 0) {
        k = encodeSegment(arrayOfPatternElement, k, LEFT_ODD_CODES[n], true, false);
        if (allowOnAccess)
          k = encodeSegment(arrayOfPatternElement, k, LEFT_EVEN_CODES[n], true, false);
      }
      else
      {
        k = encodeSegment(arrayOfPatternElement, k, LEFT_EVEN_CODES[n], true, false);
      }

    }

    // Index trace: 3 after the start pattern, 7 after the first digit, 9 after the separator, 13
    // after the second digit. Heights are then set from 3 up to, but not including, 12.
    applyBarHeights(arrayOfPatternElement, dataStart, k - 1, 4, HEIGHT_FACTOR);

    return arrayOfPatternElement;
  }

  /**
   * Draws a five-digit supplement and needs at least five characters; null gives null. The
   * weighted sum, taken mod 10, picks the PARITY_TABLE row, and column n picks the table for digit
   * n. Example: "12345" gives 3 + 18 + 9 + 36 + 15 = 81, so row 1 is used.
   */
  protected PatternElement[] encodeUpcE(String paramString)
  {
    boolean allowOnAccess = ITERATION_BREAK;
    if (paramString == null) {
      return null;
    }

    int i = computeModuleCount(paramString);
    PatternElement[] arrayOfPatternElement = new PatternElement[i];
    int j = 0;
    while (j < i) {
      arrayOfPatternElement[j] = new PatternElement();
      
      j++;
      if (allowOnAccess) break;
    }
    int k = 0;

    k = encodeSegment(arrayOfPatternElement, k, START_PATTERN, false, true);
    int dataStart = k;

    // weighted digit sum selects the parity row
    int m = 0;int n = 0;
    do { 
      int i1 = paramString.charAt(n) - '0';
      m += (n % 2 == 0 ? i1 * 3 : i1 * 9);
      n++; if (allowOnAccess) break;
    }while (n < 5);

    m %= 10;
    n = 0;
    do { int i1 = paramString.charAt(n) - '0';
      if ((i1 >= 0 ? true : false) | (i1 <= 9 ? true : false)) {
        if (PARITY_TABLE[m][n] == PARITY_EVEN) {
          k = encodeSegment(arrayOfPatternElement, k, LEFT_ODD_CODES[i1], false, false);
          
          if (allowOnAccess)
            k = encodeSegment(arrayOfPatternElement, k, LEFT_EVEN_CODES[i1], false, false);
        }
        else
        {
          k = encodeSegment(arrayOfPatternElement, k, LEFT_EVEN_CODES[i1], false, false);
        }
      }

      k = encodeSegment(arrayOfPatternElement, k, MIDDLE_GUARD, false, false);
      
      n++; if (allowOnAccess) break;
    }
    while (n < 4);

    // The range ends after the fourth separator, at 3 + 4 × (4 + 2) = 27. The fifth digit then
    // fills slots 27 to 30.
    applyBarHeights(arrayOfPatternElement, dataStart, k, 4, HEIGHT_FACTOR);

    int i1 = paramString.charAt(4) - '0';

    if ((i1 >= 0 ? true : false) | (i1 <= 9 ? true : false)) {
      if (PARITY_TABLE[m][4] == PARITY_EVEN) {
        k = encodeSegment(arrayOfPatternElement, k, LEFT_ODD_CODES[i1], true, false);
        if (allowOnAccess)
          k = encodeSegment(arrayOfPatternElement, k, LEFT_EVEN_CODES[i1], true, false);
      }
      else
      {
        k = encodeSegment(arrayOfPatternElement, k, LEFT_EVEN_CODES[i1], true, false);
      }
    }

    return arrayOfPatternElement;
  }

  @Override
  protected boolean isDigit(int paramInt) {
    if ((paramInt < 48 ? true : false) | (paramInt > 57 ? true : false)) {
      return false;
    }
    return true;
  }

  /**
   * Builds one text row placed above a supplement. Null or empty codes, or empty text, give null.
   * endModule is set here only for two or five characters: 3 + 2 + 8 - 1 = 12 for two, and 3 + 8 +
   * 20 - 3 = 28 for five.
   */
  @Override
  public EncodedSymbol[] createRows(int[] paramArrayOfInt, boolean paramBoolean, int paramInt) {
    if ((paramArrayOfInt == null) || (paramArrayOfInt.length == 0)) {
      return null;
    }
    String str = CodeStrings.toText(paramArrayOfInt);
    
    if ((str == null) || (str.length() == 0)) {
      return null;
    }
    EncodedSymbol[] arrayOfEncodedSymbol = { new EncodedSymbol() };
    arrayOfEncodedSymbol[0].text = str;
    arrayOfEncodedSymbol[0].placement = EncodedSymbol.PLACEMENT_ABOVE;
    arrayOfEncodedSymbol[0].startModule = START_PATTERN.length;
    if (str.length() == 2) {
      arrayOfEncodedSymbol[0].endModule = (START_PATTERN.length + MIDDLE_GUARD.length * (str.length() - 1) + str.length() * DIGIT_MODULES - 1);
    }

    if (str.length() == 5) {
      arrayOfEncodedSymbol[0].endModule = (START_PATTERN.length + MIDDLE_GUARD.length * (str.length() - 1) + str.length() * DIGIT_MODULES - 3);
    }

    arrayOfEncodedSymbol[0].alignment = 0;
    arrayOfEncodedSymbol[0].line = -2;
    return arrayOfEncodedSymbol;
  }

  /**
   * Fixed-length, digits-only and case-insensitive settings, inherited by every subclass.
   */
  public AbstractEanSymbology()
  {
    this.moduleRatio = 0.892057F;
    this.variableLength = false;
    this.numericOnly = true;
    this.extendedCharset = false;
    this.caseSensitive = false;
  }

  @Override
  public int[] getBitsFromRaw(BitSource paramBitSource)
  {
    return paramBitSource.readCodes(true);
  }
}
