/*
 * Linear barcode whose variant picks the engine type: SET_AUTO gives 22, SET_A gives 23, SET_B
 * gives 24 and SET_C gives 25. paddingX and paddingY, both 0 from the constructor, go to
 * setDrawMode and setDrawArg.
 */
package barcode;

import app.layout2.LabelBox;

public class VariantBarcode extends LinearBarcode {

  public static final int SET_AUTO = 0;
  public static final int SET_A = 1;
  public static final int SET_B = 2;
  public static final int SET_C = 3;

  private int variant;
  private int paddingX;
  private int paddingY;


  public VariantBarcode() {
    type = 12;
    variant = SET_AUTO;
    paddingX = 0;
    paddingY = 0;
  }

  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    switch (variant) {
      case SET_AUTO:
        engine.setType(22);
        break;
      case SET_A:
        engine.setType(23);
        break;
      case SET_B:
        engine.setType(24);
        break;
      case SET_C:
        engine.setType(25);
        break;
      // A variant outside 0 to 3, such as 7, also yields type 22, the same as SET_AUTO.
      default:
        // use default
        engine.setType(22);
    }
    engine.setDrawMode(paddingX);
    engine.setDrawArg(paddingY);
  }
}
