/*
 * Adds bar settings to Barcode: module width, bar height, checksum and text-display flags, a value
 * font, a text margin and a text colour. applyTo forwards each of these to the engine after the
 * base settings. The defaults are a module width of 1, a bar height of 30, visible centred text in
 * Arial at size 11 and a text margin of 6.
 */
package barcode;

import android.graphics.Typeface;

import app.layout2.LabelBox;

public abstract class LinearBarcode extends Barcode {

  protected float moduleWidth = 1f;
  protected float barHeight = 30f;
  protected boolean showChecksum = false;
  protected boolean showText = true;
  protected boolean centerText = true;
  protected TextFont font = new TextFont("Arial", Typeface.NORMAL, 11);
  protected float textMargin = 6f;
  protected RgbColor textColor = RgbColor.black;

  public void setModuleWidth(float moduleWidth) {
    this.moduleWidth = moduleWidth;
  }

  public void setBarHeight(float barHeight) {
    this.barHeight = barHeight;
  }

  /**
   * Each concrete subclass shown calls this through super, directly or through AddOnLinearBarcode,
   * before setting its engine type.
   */
  @Override
  protected void applyTo(LabelBox engine) {
    super.applyTo(engine);
    engine.setOffsetX(moduleWidth);
    engine.setOffsetY(barHeight);
    engine.setLayoutFlag(showChecksum);
    engine.setWrapLines(showText);
    engine.setCenterText(centerText);
    engine.setValueFont(font);
    engine.setMaxWidth(textMargin);
    engine.setBorderColor(textColor);
  }

  public void setShowChecksum(boolean showChecksum) {
    this.showChecksum = showChecksum;
  }

  public void setShowText(boolean showText) {
    this.showText = showText;
  }

  public void setTextColor(RgbColor textColor) {
    this.textColor = textColor;
  }

  public void setFont(TextFont font) {
    this.font = font;
  }

  public void setTextMargin(float textMargin) {
    this.textMargin = textMargin;
  }
}
