/*
 * Configures a matrix barcode sized through ScaledBarcode. After the scaled and base settings are
 * applied, it fixes the engine type at 102 and passes on the symbol size, data mode, GS1 flag,
 * column and row counts, maximum columns and the two paddings. Neither setSymbolSize nor
 * setDataMode checks its argument against the F_ or M_ constants, so any int reaches the engine
 * unchanged.
 */
package barcode;

import app.layout2.LabelBox;

public class DataMatrixBarcode extends ScaledBarcode {

  /**
   * Runs from 0 to 29 with no gaps. Each value is the index stored in symbolSize, and the name
   * gives the dimensions it is labelled with.
   */
  public static final int F_10X10 = 0;
  public static final int F_12X12 = 1;
  public static final int F_14X14 = 2;
  public static final int F_16X16 = 3;
  public static final int F_18X18 = 4;
  public static final int F_20X20 = 5;
  public static final int F_22X22 = 6;
  public static final int F_24X24 = 7;
  public static final int F_26X26 = 8;
  public static final int F_32X32 = 9;
  public static final int F_36X36 = 10;
  public static final int F_40X40 = 11;
  public static final int F_44X44 = 12;
  public static final int F_48X48 = 13;
  public static final int F_52X52 = 14;
  public static final int F_64X64 = 15;
  public static final int F_72X72 = 16;
  public static final int F_80X80 = 17;
  public static final int F_88X88 = 18;
  public static final int F_96X96 = 19;
  public static final int F_104X104 = 20;
  public static final int F_120X120 = 21;
  public static final int F_132X132 = 22;
  public static final int F_144X144 = 23;
  public static final int F_8X18 = 24;
  public static final int F_8X32 = 25;
  public static final int F_12X26 = 26;
  public static final int F_12X36 = 27;
  public static final int F_16X36 = 28;
  public static final int F_16X48 = 29;

  /**
   * Runs from 0 to 7. The default dataMode of 0 equals M_AUTO.
   */
  public static final int M_AUTO = 0;
  public static final int M_ASCII = 1;
  public static final int M_C40 = 2;
  public static final int M_TEXT = 3;
  public static final int M_X12 = 4;
  public static final int M_EDIFACT = 5;
  public static final int M_BASE256 = 6;
  public static final int M_CUSTOMER = 7;

  /**
   * Starts at 0, the same value as F_10X10, and is stored as an index rather than as dimensions.
   */
  private int symbolSize = 0;
  private int dataMode = 0;
  private boolean gs1Format = false;
  private int columns = 0;
  private int rows = 0;
  private int maxColumns = 0;
  private int leftPadding = 0;
  private int rightPadding = 0;

  /**
   * ScaledBarcode.applyTo runs first, so the scale and all base settings are already on the engine
   * before the matrix values are added.
   */
  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    engine.setType(102);
    engine.setMode(symbolSize);
    engine.setTabStop(dataMode);
    engine.setTabbed(gs1Format);
    engine.setShiftX(columns);
    engine.setShiftY(rows);
    engine.setShiftIndex(maxColumns);
    engine.setDrawMode(leftPadding);
    engine.setDrawArg(rightPadding);
  }

  public void setSymbolSize(int symbolSize) {
    this.symbolSize = symbolSize;
  }

  public void setLeftPadding(int leftPadding) {
    this.leftPadding = leftPadding;
  }

  public void setDataMode(int dataMode) {
    this.dataMode = dataMode;
  }
}
