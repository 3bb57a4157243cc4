/*
 * Wraps one packed ARGB int and applies it to an Android Paint. A colour is built from a ready
 * ARGB value or from red, green and blue parts, and a set of shared static instances is provided.
 * Colours are applied directly, or through applyIfNotNull, which skips null.
 */
package barcode;

import android.graphics.Color;
import android.graphics.Paint;

public class RgbColor {

  /**
   * These lower-case instances are not final, so reassigning one changes the default colour of
   * objects created afterwards, such as Barcode's backgroundColor and foregroundColor.
   */
  public static RgbColor black = new RgbColor(Color.BLACK);
  public static RgbColor gray = new RgbColor(Color.GRAY);
  public static RgbColor ltgray = new RgbColor(Color.LTGRAY);
  public static RgbColor darkGray = new RgbColor(Color.DKGRAY);
  public static RgbColor white = new RgbColor(Color.WHITE);
  public static RgbColor blue = new RgbColor(Color.BLUE);
  public static RgbColor yellow = new RgbColor(Color.YELLOW);
  public static RgbColor green = new RgbColor(Color.GREEN);
  /**
   * Built from parts: orange, for example, packs red 255, green 200 and blue 0 with full alpha.
   */
  public static RgbColor pink = new RgbColor(255, 175, 175);
  public static RgbColor red = new RgbColor(Color.RED);
  public static RgbColor orange = new RgbColor(255, 200, 0);
  /**
   * Each shade is built from red, green and blue levels. For example, LIGHT_RED is red 0xFF with
   * green and blue at 0x40, and DARK_RED is red 0xC0 alone.
   */
  public static final RgbColor VERY_DARK_RED = new RgbColor(0x80, 0, 0);
  public static final RgbColor DARK_RED = new RgbColor(0xC0, 0, 0);
  public static final RgbColor LIGHT_RED = new RgbColor(0xFF, 0x40, 0x40);
  public static final RgbColor VERY_LIGHT_RED = new RgbColor(0xFF, 0x80, 0x80);
  public static final RgbColor VERY_DARK_YELLOW = new RgbColor(0x80, 0x80, 0);
  public static final RgbColor DARK_YELLOW = new RgbColor(0xC0, 0xC0, 0);
  public static final RgbColor LIGHT_YELLOW = new RgbColor(0xFF, 0xFF, 0x40);
  public static final RgbColor VERY_LIGHT_YELLOW = new RgbColor(0xFF, 0xFF, 0x80);
  public static final RgbColor VERY_DARK_GREEN = new RgbColor(0, 0x80, 0);
  public static final RgbColor DARK_GREEN = new RgbColor(0, 0xC0, 0);
  public static final RgbColor LIGHT_GREEN = new RgbColor(0x40, 0xFF, 0x40);
  public static final RgbColor VERY_LIGHT_GREEN = new RgbColor(0x80, 0xFF, 0x80);
  public static final RgbColor VERY_DARK_CYAN = new RgbColor(0, 0x80, 0x80);
  public static final RgbColor DARK_CYAN = new RgbColor(0, 0xC0, 0xC0);
  public static final RgbColor LIGHT_CYAN = new RgbColor(0x40, 0xFF, 0xFF);
  public static final RgbColor VERY_LIGHT_CYAN = new RgbColor(0x80, 0xFF, 0xFF);
  public static final RgbColor VERY_DARK_BLUE = new RgbColor(0, 0, 0x80);
  public static final RgbColor DARK_BLUE = new RgbColor(0, 0, 0xC0);
  public static final RgbColor LIGHT_BLUE = new RgbColor(0x40, 0x40, 0xFF);
  public static final RgbColor VERY_LIGHT_BLUE = new RgbColor(0x80, 0x80, 0xFF);
  public static final RgbColor VERY_DARK_MAGENTA = new RgbColor(0x80, 0, 0x80);
  public static final RgbColor DARK_MAGENTA = new RgbColor(0xC0, 0, 0xC0);
  public static final RgbColor LIGHT_MAGENTA = new RgbColor(0xFF, 0x40, 0xFF);
  public static final RgbColor VERY_LIGHT_MAGENTA = new RgbColor(0xFF, 0x80, 0xFF);

  private int argb;

  public RgbColor(int argb) {
    this.argb = argb;
  }

  /**
   * Color.rgb fills in full alpha, so every colour made this way is opaque and getAlpha returns
   * 255.
   */
  public RgbColor(int r, int g, int b) {
    this.argb = Color.rgb(r, g, b);
  }

  /**
   * With a null colour the paint is left untouched and keeps its previous colour and shader.
   */
  public static void applyIfNotNull(RgbColor color, Paint paint) {
    if (color == null) {
      return;
    }
    color.applyToPaint(paint);
  }

  public int getAlpha() {
    return Color.alpha(argb);
  }

  /**
   * Clearing the shader first matters because a shader left on the paint would take precedence
   * over the solid colour set next.
   */
  public void applyToPaint(Paint paint) {
    paint.setShader(null);
    paint.setColor(argb);
  }

  /**
   * Unpacks each channel as a decimal number, so white prints r 255, g 255, b 255 and alpha 255.
   */
  @Override
  public String toString() {
    return "AndroidColor color: r: " + Color.red(argb) + ", g: " + Color.green(argb) + ", b:"
        + Color.blue(argb) + ", alpha:" + getAlpha();
  }
}
