package app.colorspace;

import common.CosObjectSource;

/**
 * Base class for all color spaces
 */
public abstract class BaseColorSpace implements CosObjectSource {
  /**
   * Get the name of this color space: for example "DeviceRGB"
   */
  public abstract String getName();

  /**
   * Returns the number of components of this color space, e.g. 3 for RGB
   */
  public abstract int getNumComponents();
}
