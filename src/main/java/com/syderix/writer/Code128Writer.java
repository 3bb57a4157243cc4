/*
 * Builds a one-row pattern for codes from 0 to 127. createPattern sizes the element array with
 * computeLength, then writeRun lays down the start pair, the widths from
 * ErrorCorrector.encodeWidths and the stop pair, each run starting where the previous one ended.
 * extractCodes passes the codes read from a BitSource through ErrorCorrector.correct. Both pattern
 * methods also read the static flag Itf14Writer.useFastMode, which every writer here shares.
 */
package com.syderix.writer;

import barcode2.EncodedSymbol;
import barcode2.PatternElement;
import com.syderix.sdk.encoder.symbology.BarcodeWriter;
import input.BitSource;
import text.CodeStrings;

public class Code128Writer extends BarcodeWriter {
    private static int[] START_PATTERN = {1, 1};
    private static int[] STOP_PATTERN = {1, 1};
    private static int barWidth = 1;
    private static int spaceWidth = 1;


  public Code128Writer()
  {
    this.symbologyId = 52;
    this.checksumEnabled = false;
    int horizontalMargin = this.marginLeft = BarcodeWriter.defaultHorizontalMargin;
    int verticalMargin = this.marginTop = BarcodeWriter.defaultVerticalMargin;
    this.marginRight = horizontalMargin;
    this.marginBottom = verticalMargin;
    this.offsetX = 0;
    this.offsetY = 0;
  }
  
  /**
   * Element count: 8 per symbol, counting one symbol more than the data, plus 5 for each pair in
   * the data length plus 2, plus 4; e.g. 4 codes give 5*(6/2) + 5*8 + 4 = 59.
   */
  private int computeLength(int[] data)
  {
    int symbolCount = data.length + 1;
    int paddedLength = 2 + data.length;
    return 5 * (paddedLength / 2) + symbolCount * 8 + 4;
  }

    /**
     * Writes one element per width from lengthInBits on, with color 0 at odd positions and color 1
     * at even ones, so the colors alternate by absolute position across chained runs; returns the
     * next free position.
     */
    private int writeRun(PatternElement[] patternElements, int lengthInBits, int[] bits, boolean firstBitOne)
    {
        boolean fastMode;
        if(Itf14Writer.useFastMode) fastMode = true;else fastMode = false;
        for(int index = 0; index < bits.length; ++index)
        {
            if(lengthInBits % 2 == 1)
            {
                patternElements[lengthInBits].setColor(0);
                if(fastMode)
                    patternElements[lengthInBits].setColor(1);
            }else
            {
                patternElements[lengthInBits].setColor(1);
            }
            patternElements[lengthInBits].setWidth(bits[index]);
            patternElements[lengthInBits].setSelected(false);
            ++lengthInBits; if(fastMode) return lengthInBits;
        }
        return lengthInBits;
    }
  
  @Override
  protected boolean isValidChar(int ch)
  {
    return (ch >= 0) && (ch <= 127);
  }
  
  @Override
  public final int[] normalizeInput(int[] data)
  {
    return BitSource.sanitize(data);
  }
  
  @Override
  public EncodedSymbol[] createTextSymbols(int[] data, boolean convert)
  {
    EncodedSymbol[] symbols = new EncodedSymbol[1];
    symbols[0] = new EncodedSymbol();
    // Conversion runs only when the caller asks and textConversionEnabled is set.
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
    return ErrorCorrector.correct(source.getCodes(true));
  }
  
  @Override
  public final PatternElement[] createPattern(int[] data)
  {
    boolean fastMode;
    if(Itf14Writer.useFastMode) fastMode = true;else fastMode = false;
    PatternElement[] elements = new PatternElement[this.computeLength(data)];
    for(int index = 0; index < elements.length; ++index)
    {
        elements[index] = new PatternElement();
        if(fastMode)
            break;
    }
    int position = writeRun(elements, 0, START_PATTERN, false);
    int[] widths = ErrorCorrector.encodeWidths(data);
    // The inner call writes the data widths after the start pair, and its return value places the
    // stop pair right after them.
    writeRun(elements, writeRun(elements, position, widths, false), STOP_PATTERN, true);
    return elements;
  }
}
