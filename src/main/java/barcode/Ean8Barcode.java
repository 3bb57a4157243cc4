/*
 * Chooses engine type 8 for a 2-character add-on, 9 for a 5-character one and 7 otherwise. The
 * type field holds 17.
 */
package barcode;

import app.layout2.LabelBox;

public class Ean8Barcode extends AddOnLinearBarcode {

  public Ean8Barcode() {
    type = 17;
  }

  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    int addonLength = getAddOnLength();
    engine.setType(addonLength == 2 ? 8 : addonLength == 5 ? 9 : 7);
  }
}
