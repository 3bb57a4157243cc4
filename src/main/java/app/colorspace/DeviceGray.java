/*
 * Provides one shared one-component color space named from COSName.DEVICEGRAY; the private
 * constructor stops other classes from creating more instances.
 */
package app.colorspace;

import com.tom_roush.pdfbox.cos.COSName;

/**
 * Color space with a single luminance component
 */
public final class DeviceGray extends PdfColorSpace {
  public static final DeviceGray INSTANCE = new DeviceGray();

  @Override
  public int getNumComponents() {
    return 1;
  }

  @Override
  public String getName() {
    return COSName.DEVICEGRAY.getName();
  }

  private final InitialColor initialColor = new InitialColor(new float[] { 0.0f }, this);

  private DeviceGray() {
  }
}
