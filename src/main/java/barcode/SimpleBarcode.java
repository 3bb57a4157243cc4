/*
 * Linear barcode that always sets engine type 26 after the linear settings. The type field holds
 * 13.
 */
package barcode;

import app.layout2.LabelBox;

public class SimpleBarcode extends LinearBarcode {

  private boolean checksumEnabled;

  public SimpleBarcode() {
    type = 13;
    checksumEnabled = false;
  }

  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    engine.setType(26);
    engine.setVisible(checksumEnabled);
  }
}
