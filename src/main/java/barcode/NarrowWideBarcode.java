/*
 * Linear barcode with separate narrow and wide widths, 1 and 2 by default, and a checksum flag
 * that starts true. applyTo sends the narrow width to setScale, the wide width to setLineHeight
 * and the flag to setAutoFit.
 */
package barcode;

import app.layout2.LabelBox;

public class NarrowWideBarcode extends LinearBarcode {

  private boolean reversed;
  private float narrowWidth;
  private float wideWidth;
  private boolean includeChecksum;

  public NarrowWideBarcode() {
    type = 2;
    reversed = false;
    narrowWidth = 1f;
    wideWidth = 2f;
    includeChecksum = true;
  }

  public float getNarrowWidth() {
    return narrowWidth;
  }

  public float getWideWidth() {
    return wideWidth;
  }

  public void setNarrowWidth(float narrowWidth) {
    this.narrowWidth = narrowWidth;
  }

  public void setWideWidth(float wideWidth) {
    this.wideWidth = wideWidth;
  }

  public void setIncludeChecksum(boolean includeChecksum) {
    this.includeChecksum = includeChecksum;
  }

  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    // The reversed flag picks type 4 and otherwise type 3. The constructor sets it to false,
    // giving type 3.
    engine.setType(reversed ? 4 : 3);
    engine.setScale(narrowWidth);
    engine.setLineHeight(wideWidth);
    engine.setAutoFit(includeChecksum);
  }
}
