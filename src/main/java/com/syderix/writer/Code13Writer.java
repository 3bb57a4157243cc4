/*
 * Builds a one-row pattern for a 13-digit code whose first digit is 0 or 1. normalizeInput
 * enforces that shape. createPattern fills a fixed 46-element array with the start pair, the
 * widths from PrinterActions.encode and the stop pair, and writeRun chains these runs by returning
 * the next free position. The flag set through setMirrored is read only inside createPattern, so
 * it has to be set before the pattern is built to take effect.
 */
package com.syderix.writer;

import barcode2.EncodedSymbol;
import barcode2.PatternElement;
import com.syderix.sdk.encoder.symbology.BarcodeWriter;
import input.BitSource;
import text.CodeStrings;

public class Code13Writer
  extends BarcodeWriter
{
  private static final int DIGIT_COUNT = 13;
  private static int[] START_PATTERN = { 1, 1 };
  private static int[] STOP_PATTERN = { 1, 1 };
  private static int barWidth = 1;
  private static int spaceWidth = 1;
  private boolean mirrored = false;
  
  public Code13Writer()
  {
    this.symbologyId = 51;
    this.checksumEnabled = false;
    int horizontalMargin = this.marginLeft = BarcodeWriter.defaultHorizontalMargin;
    int verticalMargin = this.marginTop = BarcodeWriter.defaultVerticalMargin;
    this.marginRight = horizontalMargin;
    this.marginBottom = verticalMargin;
    this.offsetX = 0;
    this.offsetY = 0;
    this.mirrored = false;
  }
  
  /**
   * Each width becomes one element; odd positions get color 0 and even ones color 1, and the
   * position after the last element is returned so the next run continues there.
   */
  private int writeRun(PatternElement[] elements, int position, int[] widths, boolean stopRun)
  {
    boolean fastMode = Itf14Writer.useFastMode;
    for (int index = 0;; index++)
    {
      if (index >= widths.length) {
        return position;
      }
      if (position % 2 == 1)
      {
        elements[position].setColor(0);
        if (fastMode) {
          elements[position].setColor(1);
        }
      }
      else
      {
        elements[position].setColor(1);
      }
      elements[position].setWidth(widths[index]);
      elements[position].setSelected(false);
      position++;
      if (fastMode) {
        return position;
      }
    }
  }
  
  /**
   * Fixed at 46 whatever the input, so the start pair, the encoded widths and the stop pair must
   * fit together in 46 elements or writeRun indexes past the array.
   */
  private int getModuleCount()
  {
    return 46;
  }
  
  /**
   * Defaults to false and is passed to PrinterActions.encode on every createPattern call.
   */
  public void setMirrored(boolean mirrored)
  {
    this.mirrored = mirrored;
  }
  
  @Override
  protected boolean isValidChar(int ch)
  {
    // Accepts only the ASCII digits '0' to '9'.
    return (ch >= 48) && (ch <= 57);
  }
  
  @Override
  public final int[] normalizeInput(int[] data)
  {
    // Yields a new 13-element copy only when exactly 13 sanitized codes remain and the first is
    // '0' or '1'; a 12-digit input, or one starting with '2', returns null.
    int[] sanitized = BitSource.sanitize(data);
    if (sanitized.length == DIGIT_COUNT)
    {
      int first = sanitized[0];
      if ((first == 48) || (first == 49))
      {
        int[] digits = new int[DIGIT_COUNT];
        System.arraycopy(sanitized, 0, digits, 0, DIGIT_COUNT);
        return digits;
      }
    }
    return null;
  }
  
  @Override
  public EncodedSymbol[] createTextSymbols(int[] data, boolean convert)
  {
    EncodedSymbol[] symbols = new EncodedSymbol[1];
    symbols[0] = new EncodedSymbol();
    if(convert && textConversionEnabled) data = convertText(data);
    symbols[0].text = CodeStrings.fromCodes(data);
    symbols[0].style = textStyle;
    return symbols;
  }
  
  @Override
  public int[] convertText(int[] data)
  {
    return data;
  }
  
  @Override
  public int[] extractCodes(BitSource source)
  {
    return source.getCodes(true);
  }
  
  @Override
  public final PatternElement[] createPattern(int[] data)
  {
    boolean fastMode = Itf14Writer.useFastMode;
    int count = getModuleCount();
    PatternElement[] elements = new PatternElement[count];
    int index = 0;
    while (index < count)
    {
      elements[index] = new PatternElement();
      index++;
      if (fastMode) {
        break;
      }
    }
    int position = writeRun(elements, 0, START_PATTERN, false);
    // The start run returned position 2, so the data widths begin at element 2.
    int[] widths = PrinterActions.encode(data, this.mirrored);
    writeRun(elements, writeRun(elements, position, widths, false), STOP_PATTERN, true);
    return elements;
  }
}
