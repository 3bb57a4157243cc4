/*
 * Chooses engine type 11 for a 2-character add-on, 12 for a 5-character one and 10 otherwise. The
 * type field holds 18.
 */
package barcode;

import app.layout2.LabelBox;

public class Ean13Barcode extends AddOnLinearBarcode {

  public Ean13Barcode() {
    type = 18;
  }

  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    int addonLength = getAddOnLength();
    engine.setType(addonLength == 2 ? 11 : addonLength == 5 ? 12 : 10);
  }
}
