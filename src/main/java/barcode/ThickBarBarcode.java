/*
 * Linear barcode that sets engine type 19 and passes its thickness, 2 by default, to
 * setLineHeight. The type field holds 5.
 */
package barcode;

import app.layout2.LabelBox;

public class ThickBarBarcode extends LinearBarcode {

  private float thickness;

  public ThickBarBarcode() {
    type = 5;
    thickness = 2f;
  }

  public void setThickness(float thickness) {
    this.thickness = thickness;
  }

  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    engine.setType(19);
    engine.setLineHeight(thickness);
  }
}
