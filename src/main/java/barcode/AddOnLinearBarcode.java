/*
 * Adds an optional add-on text to the linear barcode settings. The add-on counts only when its
 * trimmed length is 2 or 5; any other text is treated as absent. Subclasses call applyTo through
 * super and then read getAddOnLength to pick their engine type.
 */
package barcode;

import android.graphics.Typeface;

import app.layout2.LabelBox;

public abstract class AddOnLinearBarcode extends LinearBarcode {

  protected float addOnRatio = 0.8f;
  protected float addOnGap = 15f;
  protected String addOnText = "";
  protected TextFont font2 = new TextFont("Arial", Typeface.NORMAL, 11);
  protected RgbColor fontColor = RgbColor.black;

  protected int getAddOnLength() {
    if (addOnText != null && (addOnText.trim().length() == 2 || addOnText.trim().length() == 5)) {
      return addOnText.trim().length();
    }
    return 0;
  }

  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    // Clears the field itself rather than only the value sent to the engine, so later
    // getAddOnLength calls return 0. Valid text is kept untrimmed, so " 12 " is stored and sent as
    // it is.
    if (addOnText == null || (addOnText.trim().length() != 2 && addOnText.trim().length() != 5)) {
      addOnText = "";
    }
    engine.setSubText(addOnText);
    engine.setRatio(addOnRatio);
    engine.setMaxHeight(addOnGap);
    engine.setFont(font2);
    engine.setFillColor(fontColor);
  }
}
