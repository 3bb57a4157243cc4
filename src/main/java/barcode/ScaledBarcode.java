/*
 * Barcode base for symbols sized by a single scale factor, 2 by default. applyTo sends the same
 * value to setOffsetX and setOffsetY, so both always receive the same number.
 */
package barcode;

import app.layout2.LabelBox;

public abstract class ScaledBarcode extends Barcode {

  protected float scale = 2f;

  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    engine.setOffsetX(scale);
    engine.setOffsetY(scale);
    engine.setVisible(filled);
  }

  @Override
  public void setFilled(boolean filled) {
    this.filled = filled;
  }

  public void setScale(float scale) {
    this.scale = scale;
  }
}
