/*
 * Stores a font family name, a Typeface style and an integer size, and applies them to a Paint.
 * Each applyToPaint call sets the text size and creates the Typeface again through
 * Typeface.create.
 */
package barcode;

import android.graphics.Paint;
import android.graphics.Typeface;

public class TextFont {

  private String name;
  private int style;
  private int size;

  public TextFont(String name, int style, int size) {
    this.name = name;
    this.style = style;
    this.size = size;
  }

  public void applyToPaint(Paint paint) {
    paint.setTextSize(size);
    paint.setTypeface(Typeface.create(name, style));
  }

  @Override
  public String toString() {
    return "name: " + name + "; size: " + size + "; style: " + style;
  }
}
