/*
 * Produces a three-row pattern. createPattern returns null, and the layout comes from
 * createPatternRows instead. That method allocates three rows of 50 elements and a matching module
 * grid, has EntryProvider.fillThreeRows fill the grid from the widths given by
 * AppSharedPreferencesCompanion.toWidths, and then turns each grid row into elements with
 * writeModules. Input checks, text and code extraction come from Itf14Writer.
 */
package com.syderix.writer;

import barcode2.PatternElement;
import com.syderix.sdk.encoder.symbology.BarcodeWriter;

public class CodeOneWriter
  extends Itf14Writer
{
  private static int ROW_COUNT = 3;
  
  public CodeOneWriter()
  {
    this.symbologyId = 49;
    this.checksumEnabled = false;
    int horizontalMargin = BarcodeWriter.defaultHorizontalMargin;
    this.marginLeft = horizontalMargin;
    this.marginTop = BarcodeWriter.defaultVerticalMargin;
    this.marginRight = horizontalMargin;
    this.marginBottom = horizontalMargin;
    this.offsetX = 0;
    this.offsetY = 0;
  }
  
    /**
     * Each module becomes one element of width 1: a value of 1 gives color 0 and any other value
     * gives color 1, and withHeight also sets height 1; returns the position after the last
     * element.
     */
    private int writeModules(PatternElement[] elements, int position, int[] modules, boolean withHeight)
    {
        boolean fastMode;
        if(useFastMode) fastMode = true;else fastMode = false;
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
  
  @Override
  public PatternElement[] createPattern(int[] data)
  {
    return null;
  }
  
  @Override
  public PatternElement[][] createPatternRows(int[] data)
  {
    boolean fastMode;
    if(useFastMode) fastMode = true;else fastMode = false;
    PatternElement[][] rows = new PatternElement[ROW_COUNT][50];
    int[][] modules = new int[ROW_COUNT][50];
    int row = 0;
    while(row < ROW_COUNT)
    {
        rows[row] = new PatternElement[50];
        int column = 0;
        while(column < rows[row].length)
        {
            rows[row][column] = new PatternElement();
            ++column;
            if(fastMode)
                break;
        }
        modules[row] = new int[50];
        ++row;
        if(fastMode)
            break;
    }
    // The grid has to be filled before any row is written, because writeModules only copies module
    // values into elements.
    EntryProvider.fillThreeRows(modules, AppSharedPreferencesCompanion.toWidths(data));
    this.writeModules(rows[0], 0, modules[0], false);
    // Only the middle row gets an explicit height.
    this.writeModules(rows[1], 0, modules[1], true);
    this.writeModules(rows[2], 0, modules[2], false);
    return rows;
  }
}
