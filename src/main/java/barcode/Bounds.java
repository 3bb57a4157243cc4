/*
 * Serializable holder for the text and measurements that Barcode.storeBounds records after a draw.
 * It has only setters, and its fields start as empty text and zeros.
 */
package barcode;

import java.io.Serializable;

public class Bounds implements Serializable {

  private String text = "";
  private float height = 0f;
  private float width = 0f;
  private int ascent = 0;
  private int descent = 0;


  public void setText(String text) {
    this.text = text;
  }

  public void setWidth(float width) {
    this.width = width;
  }

  public void setDescent(int descent) {
    this.descent = descent;
  }

  public void setHeight(float height) {
    this.height = height;
  }

  public void setAscent(int ascent) {
    this.ascent = ascent;
  }
}
