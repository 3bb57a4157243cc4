/*
 * Builds a one-row pattern for a 14-digit code whose first digit is 0 or 1, and is the base class
 * of CodeOneWriter and CodeTwoWriter. normalizeInput checks the digits. createPattern fills a
 * fixed 46-element array with the start pair, the widths from
 * AppSharedPreferencesCompanion.toWidths and the stop pair, and writeRun chains these runs through
 * the position it returns. The public static useFastMode flag declared here is read by the pattern
 * methods of every writer class in these files.
 */
package com.syderix.writer;

import barcode2.EncodedSymbol;
import barcode2.PatternElement;
import com.syderix.sdk.encoder.symbology.BarcodeWriter;
import input.BitSource;
import text.CodeStrings;

public class Itf14Writer extends BarcodeWriter {
    private static int[] START_PATTERN = {1, 1};
    private static int[] STOP_PATTERN = {1, 1};
    private static final int DIGIT_COUNT = 14;
    private static int barWidth = 1;
    private static int spaceWidth = 1;
    /**
     * Static, so one setting applies at once to every writer instance that reads it.
     */
    public static boolean useFastMode;
    
  public Itf14Writer()
  {
    this.symbologyId = 48;
    this.checksumEnabled = false;
    int horizontalMargin = this.marginLeft = BarcodeWriter.defaultHorizontalMargin;
    int verticalMargin = this.marginTop = BarcodeWriter.defaultVerticalMargin;
    this.marginRight = horizontalMargin;
    this.marginBottom = verticalMargin;
    this.offsetX = 0;
    this.offsetY = 0;
  }
  
    /**
     * Writes one element per width from position on and returns the next free index, so calls can
     * be nested to place runs back to back.
     */
    private int writeRun(PatternElement[] elements, int position, int[] widths, boolean stopRun)
    {
        boolean fastMode;
        if(useFastMode) fastMode = true;else fastMode = false;
        int index = 0;
        while(index < widths.length)
        {
            // the color alternates with the position
            if(position % 2 == 1)
            {
                elements[position].setColor(0);
                if(fastMode)
                    elements[position].setColor(1);
            }else
                elements[position].setColor(1);
            elements[position].setWidth(widths[index]);
            elements[position].setSelected(false);
            ++position;
            ++index;
            if(fastMode)
                break;
        }
        return position;
    }
  
  @Override
  protected boolean isValidChar(int ch)
  {
    // Only the ASCII digits '0' to '9' pass.
    return (ch >= 48) && (ch <= 57);
  }
  
  @Override
  public final int[] normalizeInput(int[] data)
  {
    int[] sanitized = BitSource.sanitize(data);
    // Exactly 14 sanitized codes starting with '0' or '1' yield a new 14-element copy; anything
    // else, such as 13 digits or a leading '5', returns null.
    if((sanitized.length == DIGIT_COUNT) && ((sanitized[0] == 48) || (sanitized[0] == 49)))
    {
      int[] digits = new int[DIGIT_COUNT];
      System.arraycopy(sanitized, 0, digits, 0, DIGIT_COUNT);
      return digits;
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
  public PatternElement[] createPattern(int[] data)
  {
    boolean fastMode;
    if(useFastMode) fastMode = true;else fastMode = false;
    // The size is fixed at 46 regardless of input, so the start, data and stop runs must fit
    // within it.
    int count = getModuleCount();
    PatternElement[] elements = new PatternElement[count];
    int index = 0;
    while(index < count)
    {
        elements[index] = new PatternElement();
        ++index;
        if(fastMode)
            break;
    }
    int position = this.writeRun(elements, 0, START_PATTERN, false);
    int[] widths = AppSharedPreferencesCompanion.toWidths(data);
    // The data run starts at the position after the start pair, and its return value places the
    // stop pair directly after it.
    this.writeRun(elements, this.writeRun(elements, position, widths, false), STOP_PATTERN, true);
    return elements;
  }
  
  private int getModuleCount()
  {
    return 46;
  }
}
