/*
 * Chooses engine type 41 for a 2-character add-on, 42 for a 5-character one and 40 otherwise. The
 * type field holds 19.
 */
package barcode;

import app.layout2.LabelBox;

public class UpcEBarcode extends AddOnLinearBarcode {

  public UpcEBarcode() {
    type = 19;
  }

  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    int addonLength = getAddOnLength();
    engine.setType(addonLength == 2 ? 41 : addonLength == 5 ? 42 : 40);
  }
}
