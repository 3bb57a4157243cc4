/*
 * Base for every barcode type. It holds drawing settings in mutable fields, and on each draw it
 * builds a new LabelBox, copies the settings into it through applyTo, renders onto the canvas and
 * then records measurements in bounds. Subclasses override applyTo and call super first, so their
 * own settings reach the engine after the base ones. Until a draw has completed, bounds holds only
 * its empty defaults.
 */
package barcode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.layout2.LabelBox;
import app.layout2.LayoutException;

import java.io.Serializable;

public abstract class Barcode implements Serializable {

  protected int type = 1;

  protected String text = "";

  protected boolean filled = false;
  protected boolean outline = false;

  protected int barWidth = 1;

  protected int direction = 0;

  protected float bottomMargin = 0f;
  protected float topMargin = 0f;
  protected float rightMargin = 0f;
  protected float leftMargin = 0f;

  protected int dpi = 72;

  protected int offset = 0;

  protected float hSpacing = 0f;
  protected float vSpacing = 0f;

  protected RgbColor backgroundColor = RgbColor.white;
  protected RgbColor foregroundColor = RgbColor.black;

  protected Bounds bounds = new Bounds();

  protected LabelBox engine;

  /**
   * Swaps 1 and 2 and keeps 0, so setDirection(1) reaches the engine as 2. Any other value, such
   * as 5 or -1, becomes 0.
   */
  private int mapDirection(int direction) {
    switch (direction) {
      case 0:
        return 0;
      case 1:
        return 2;
      case 2:
        return 1;
      default:
        // fall back to zero
        return 0;
    }
  }

  /**
   * A new engine is built for every draw, so settings changed between draws take effect on the
   * next draw, and no engine state carries over.
   */
  private void createEngine() {
    engine = new LabelBox();
    applyTo(engine);
  }

  /**
   * Replaces bounds with a new object instead of updating the old one, so any reference to the
   * previous Bounds keeps the earlier values.
   */
  private void storeBounds(LabelBox engine) {
    bounds = new Bounds();
    bounds.setText(engine.getText());
    bounds.setWidth(engine.measureHeight());
    bounds.setHeight(engine.measureWidth());
    bounds.setDescent(engine.getHeight());
    bounds.setAscent(engine.getWidth());
  }

  protected void applyTo(LabelBox engine) {
    engine.setText(text);
    engine.setVisible(filled);
    engine.setCompact(outline);
    engine.setAlignment(barWidth);
    engine.setLayoutMode(mapDirection(direction));
    engine.setMarginLeft(leftMargin);
    engine.setMarginRight(rightMargin);
    engine.setPaddingLeft(topMargin);
    engine.setPaddingBottom(bottomMargin);
    engine.setDpi(dpi);
    engine.setOrientation(offset);
    engine.setAvailableWidth(hSpacing);
    engine.setAvailableHeight(vSpacing);
    engine.setBackgroundColor(foregroundColor);
    engine.setTextColor(backgroundColor);
  }

  /**
   * Creates an antialiased Paint on each call. If render throws LayoutException, storeBounds never
   * runs and bounds keeps the values from the last successful draw.
   */
  public void draw(Canvas canvas, RectF canvasPlacement) throws LayoutException {
    createEngine();
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    engine.render(canvas, paint, canvasPlacement);
    storeBounds(engine);
  }

  public String getText() {
    return text;
  }

  public void setOutline(boolean outline) {
    this.outline = outline;
  }

  public void setBackgroundColor(RgbColor backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setBarWidth(int barWidth) {
    this.barWidth = barWidth;
  }

  public void setVSpacing(float vSpacing) {
    this.vSpacing = vSpacing;
  }

  public void setHSpacing(float hSpacing) {
    this.hSpacing = hSpacing;
  }

  public void setBottomMargin(float bottomMargin) {
    this.bottomMargin = bottomMargin;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setForegroundColor(RgbColor foregroundColor) {
    this.foregroundColor = foregroundColor;
  }

  public void setFilled(boolean filled) {
    this.filled = filled;
  }

  public void setDpi(int dpi) {
    this.dpi = dpi;
  }

  public void setDirection(int direction) {
    this.direction = direction;
  }
}
