/*
 * Outer frame insets around the padding; left and top are horizontal and right and bottom
 * vertical, so scale multiplies them by xfactor and yfactor.
 */
package barcode2;

import barcode.RgbColor;

class Border extends Element
  {
  public int left;
  public int top;
  public int right;
  public int bottom;

  public Border()
    {
    super(RgbColor.black);
    left = 0;
    top = 0;
    right = 0;
    bottom = 0;
    }

  public void scale(int xfactor, int yfactor)
    {
    left = left * xfactor;
    top = top * xfactor;
    right = right * yfactor;
    bottom = bottom * yfactor;
    }
  }
