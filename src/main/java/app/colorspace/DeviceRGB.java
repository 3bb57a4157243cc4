/*
 * Provides one shared three-component color space named from COSName.DEVICERGB; the private
 * constructor stops other classes from creating more instances.
 */
package app.colorspace;

import com.tom_roush.pdfbox.cos.COSName;

/**
 * A color space with RGB components
 */
public final class DeviceRGB extends PdfColorSpace {
  public static final DeviceRGB INSTANCE = new DeviceRGB();

  @Override
  public int getNumComponents() {
    return 3;
  }

  @Override
  public String getName() {
    return COSName.DEVICERGB.getName();
  }

  /**
   * A black color
   */
  private final InitialColor initialColor = new InitialColor(new float[] { 0.0f, 0.0f, 0.0f }, this);

  private DeviceRGB() {
  }

  /**
   * Returns floats itself when its length is 3; any other length, such as 1 or 4, yields
   * initialColor's components instead.
   */
  public float[] normalize(float[] floats) {
    return floats.length == 3 ? floats : initialColor.getComponents();
  }
}
