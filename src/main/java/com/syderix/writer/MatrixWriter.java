/*
 * Lays out a stacked multi-row pattern. The widths from ErrorCorrector.encodeWidths are split into
 * rows whose length follows the column count, each row becomes a data line with edge modules that
 * depend on row parity, and three separator lines join each pair of adjacent rows.
 * createPatternRows first builds an integer module grid that holds BAR 1, SPACE 0 and PADDING 2.
 * Data lines are converted into elements as each row is finished, and separator lines in a second
 * pass; createPattern returns null. The columns field is read only in createPatternRows, so
 * setColumns has to be called before it.
 */
package com.syderix.writer;

import barcode2.EncodedSymbol;
import barcode2.PatternElement;
import com.syderix.sdk.encoder.symbology.BarcodeWriter;
import input.BitSource;
import text.CodeStrings;

public class MatrixWriter
  extends BarcodeWriter
{
  private static int SEGMENT_LENGTH = 17;
  private static int SEGMENT_GAP = 15;
  private static int MODULES_PER_COLUMN_PAIR = 49;
  private static int barWidth = 1;
  private static int spaceWidth = 1;
  private static int[] START_PATTERN = { 1, 1 };
  private static int[] STOP_PATTERN = { 1, 1 };
  private static int BAR = 1;
  private static int SPACE = 0;
  private static int PADDING = 2;
  /**
   * Starts at 2 and changes only through setColumns.
   */
  private int columns;
  
  public MatrixWriter()
  {
    this.symbologyId = 53;
    this.checksumEnabled = false;
    int horizontalMargin = this.marginLeft = BarcodeWriter.defaultHorizontalMargin;
    int verticalMargin = this.marginTop = BarcodeWriter.defaultVerticalMargin;
    this.marginRight = horizontalMargin;
    this.marginBottom = verticalMargin;
    this.offsetX = 0;
    this.offsetY = 0;
    this.columns = 2;
  }
  
  /**
   * For 2 columns this gives 2*8 + 1*5 + 4 = 25; createPatternRows subtracts 4 from it, so each
   * row takes 21 width entries.
   */
  private int getRowLength(int columns)
  {
    return columns * 8 + columns / 2 * 5 + 4;
  }
  
    /**
     * One element of width 1 per module; only the value 1 gives color 0, so SPACE and PADDING both
     * give color 1.
     */
    private int writeModules(PatternElement[] elements, int position, int[] modules, boolean withHeight)
    {
        boolean fastMode;
        if(Itf14Writer.useFastMode) fastMode = true;else fastMode = false;
        int index = 0;
        while(index < modules.length)
        {
            if(modules[index] == 1)
            {
                elements[position].setColor(0);
                if(fastMode)
                    elements[position].setColor(1);
            }else
                elements[position].setColor(1);
            elements[position].setWidth(1.0F);
            if(withHeight)
                elements[position].setHeight(1.0F);
            elements[position].setSelected(false);
            ++position;
            ++index;
            if(fastMode)
                break;
        }
        return position;
    }
  
  // accepts only even column counts from 2 to 20
  public void setColumns(int columns)
  {
    // Values that are out of range or odd leave the current count as it was and give the caller no
    // signal.
    if ((columns >= 2) && (columns <= 20)) {
      if (columns % 2 != 0) {
        return;
      }
      this.columns = columns;
    }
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
  public PatternElement[] createPattern(int[] data)
  {
    return null;
  }
  
  @Override
  public PatternElement[][] createPatternRows(int[] data)
  {
    boolean fastMode = Itf14Writer.useFastMode;
    // Null or empty data returns null instead of a grid.
    if (data != null && data.length != 0)
    {
        int symbolCount = data.length + 1;
        int columns = this.columns;
        // Rows are the symbol count divided by the columns, rounded up: 4 codes and 2 columns give
        // 5 symbols, 5/2 = 2 plus one partial row, so 3 rows and 3*4 - 3 = 9 lines.
        int rowCount = symbolCount / columns;
        boolean partialRow = (data.length + 1) % columns != 0;
        if (partialRow)
            rowCount++;
        // every data line is followed by three separator lines, except the last one
        int lineCount = rowCount * 4 - 3;
        // Each pair of columns adds 49 data modules and 4 more hold the edge modules, so 2 columns
        // give 49 data columns in a 53-module line.
        int dataWidth = columns / 2 * MODULES_PER_COLUMN_PAIR;
        int lineWidth = dataWidth + 4;
        int rowLength = getRowLength(columns);
        PatternElement[][] lines = new PatternElement[lineCount][lineWidth];
        int[][] modules = new int[lineCount][lineWidth];
        int line = 0;
        while (line < lines.length)
        {
            lines[line] = new PatternElement[lineWidth];
            int column = 0;
            while (column < lines[line].length)
            {
                lines[line][column] = new PatternElement();
                ++column;
                if (fastMode)
                    break;
            }
            modules[line] = new int[lineWidth];
            ++line;
            if (fastMode)
                break;
        }
        int[] widths = ErrorCorrector.encodeWidths(data);
        int row = 0;
        while (row < rowCount)
        {
            // Odd rows run right to left only when the column count is a multiple of 4; a partial
            // last row always runs left to right and is marked short.
            boolean reversed = this.columns % 4 == 0 && row % 2 != 0;
            int lastRow = rowCount - 1;
            boolean shortRow;
            if (row == lastRow && partialRow)
            {
                reversed = false;
                shortRow = true;
            }
            else
                shortRow = false;
            int dataLine = row * 4;
            int[] lineModules = modules[dataLine];
            int parity = row % 2;
            lineModules[0] = parity == 0 ? SPACE : BAR;
            lineModules[1] = parity == 0 ? BAR : SPACE;
            int position;
            if (shortRow)
            {
                lineModules[1] = lineModules[0] = SPACE;
                lineModules[2] = BAR;
                position = 3;
            }
            else
                position = 2;
            int symbol = 0;
            do
            {
                // Each row takes a block of rowLength - 4 width entries; a widthIndex past the end
                // of widths writes nothing for that symbol.
                int symbolsPerRow = rowLength - 4;
                if (symbol >= symbolsPerRow)
                    break;
                int widthIndex = symbolsPerRow * row + symbol;
                if (widthIndex < widths.length)
                {
                    int module = 0;
                    while (module < widths[widthIndex])
                    {
                        int next;
                        if (!reversed)
                            next = position + 1;
                        else
                        {
                            // next comes from the left-to-right count before mirroring, so
                            // position keeps counting forward while the module goes to dataWidth +
                            // 3 - position; with dataWidth 49, counts 2 and 3 land in columns 50
                            // and 49.
                            next = position + 1;
                            // reversed rows are written from the right
                            position = dataWidth + 3 - position;
                        }
                        int[] dataModules = modules[dataLine];
                        // Every module of one width entry gets the same value, alternating by
                        // symbol index: even symbols write SPACE and odd symbols BAR.
                        int value = dataModules[position] = symbol % 2;
                        // The separator line below (not for the last row) and the one above (not
                        // for the first row) each take the inverse of the module just written.
                        if (row != lastRow)
                        {
                            int[] below = modules[dataLine + 1];
                            int inverse = SPACE;
                            if (value == inverse)
                                inverse = BAR;
                            below[position] = inverse;
                        }
                        if (row != 0)
                        {
                            int[] above = modules[dataLine - 1];
                            int written = dataModules[position];
                            int inverse = SPACE;
                            if (written == inverse)
                                inverse = BAR;
                            above[position] = inverse;
                        }
                        // For width indexes whose remainder modulo 42 is 8, 10 or 32, the
                        // separator module is set instead to the inverse of its neighbour in that
                        // separator line, the column on the side already written in the current
                        // direction; this overwrites the value set just before.
                        int offset = widthIndex % 42;
                        if (offset == 8 || offset == 10 || offset == 32)
                        {
                            int neighbour;
                            if (!reversed)
                                neighbour = position - 1;
                            else
                                neighbour = position + 1;
                            if (row != lastRow)
                            {
                                int[] below = modules[dataLine + 1];
                                int neighbourValue = below[neighbour];
                                int inverse = SPACE;
                                if (neighbourValue == inverse)
                                    inverse = BAR;
                                below[position] = inverse;
                            }
                            if (row != 0)
                            {
                                int[] above = modules[dataLine - 1];
                                int neighbourValue = above[neighbour];
                                int inverse = SPACE;
                                if (neighbourValue == inverse)
                                    inverse = BAR;
                                above[position] = inverse;
                            }
                        }
                        module++;
                        position = next;
                        if (fastMode)
                            break;
                    }
                }
                symbol++;
            } while (!fastMode);
            // The closing edge pair follows the last data module, in the same parity order as the
            // opening pair; position is the forward count here even on reversed rows.
            int[] endModules = modules[dataLine];
            int afterEnd = position + 1;
            endModules[position] = parity == 0 ? SPACE : BAR;
            endModules[afterEnd] = parity == 0 ? BAR : SPACE;
            // Only the last row fills the rest of its line with PADDING, from two past its data to
            // the end; the separator pass later looks for these cells.
            if (row == lastRow)
            {
                position += 2;
                do
                {
                    if (position >= lineWidth)
                        break;
                    modules[dataLine][position] = PADDING;
                    position++;
                } while (!fastMode);
            }
            // A data line is converted as soon as its row is done, but separator lines must wait,
            // because each later row still writes into the line above it.
            writeModules(lines[dataLine], 0, modules[dataLine], false);
            row++;
            if (fastMode)
                break;
        }
        int gap = 0;
        while (gap < rowCount - 1)
        {
            int column = 0;
            while (column < lineWidth)
            {
                // The first four columns and those from dataWidth on are set to SPACE in all three
                // separator lines, replacing the inverted values from the row pass.
                boolean edge = column < 4 || column >= dataWidth;
                if (edge)
                {
                    int base = gap * 4;
                    int[] firstModules = modules[base + 1];
                    int space = SPACE;
                    firstModules[column] = space;
                    modules[base + 2][column] = space;
                    modules[base + 3][column] = space;
                }
                if (!edge || fastMode)
                {
                    int base = gap * 4;
                    // The middle separator line alternates SPACE on even columns and BAR on odd
                    // ones.
                    modules[base + 2][column] = column % 2 == 0 ? SPACE : BAR;
                    // Where the next data line holds PADDING, the four columns of the lower
                    // separator line ending at this column become SPACE; columns outside the edges
                    // are at least 4, so column - 3 stays in range.
                    if (modules[base + 4][column] == PADDING)
                    {
                        int step = 0;
                        do
                        {
                            if (step >= 4)
                                break;
                            modules[base + 3][column - step] = SPACE;
                            step++;
                        } while (!fastMode);
                    }
                }
                column++;
                if (fastMode)
                    break;
            }
            int base = gap * 4;
            int firstLine = base + 1;
            // Separator lines are written with height set, unlike data lines.
            writeModules(lines[firstLine], 0, modules[firstLine], true);
            int middleLine = base + 2;
            writeModules(lines[middleLine], 0, modules[middleLine], true);
            int lastLine = base + 3;
            writeModules(lines[lastLine], 0, modules[lastLine], true);
            gap++;
            if (fastMode)
                return lines;
        }
        return lines;
    }
    return null;
  }
}
