package app.colorspace;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;

/**
 * Base class for color spaces identified by a COS name
 */
public abstract class PdfColorSpace extends BaseColorSpace {
  @Override
  public COSBase getCosObject() {
    // The COS form is only the name, so getName() must return a valid PDF name.
    return COSName.getPDFName(getName());
  }

  /**
   * @return {@link #getName()}
   */
  @Override
  public String toString() {
    return getName();
  }
}
