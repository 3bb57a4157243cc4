package app.colorspace;

import android.os.Build;
import com.tom_roush.pdfbox.cos.COSBase;

/**
 * A color space that came with a JPEG2000 image
 */
public final class JpxColorSpace extends BaseColorSpace {
  private final android.graphics.ColorSpace colorSpace;

  @Override
  public int getNumComponents() {
    // Below API level 26 this reports 0 components instead of asking the wrapped color
    // space.
    return Build.VERSION.SDK_INT >= 26 ? colorSpace.getComponentCount() : 0;
  }

  @Override
  public String getName() {
    return "JPX";
  }

  @Override
  public COSBase getCosObject() {
    throw new UnsupportedOperationException("JPX color spaces don't have COS objects");
  }

  public JpxColorSpace(android.graphics.ColorSpace colorSpace) {
    this.colorSpace = colorSpace;
  }
}
