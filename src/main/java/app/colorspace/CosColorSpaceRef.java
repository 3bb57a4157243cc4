/*
 * Wraps an a_2 object given at construction, and getCosArray and getCosObject both return that
 * same reference, so every caller shares it.
 */
package app.colorspace;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.a_2;
import common.CosObjectSource;

/**
 * A color space wrapping a COS object
 */
public final class CosColorSpaceRef implements CosObjectSource {
  private final a_2 cosArray;

  public a_2 getCosArray() {
    return cosArray;
  }

  @Override
  public COSBase getCosObject() {
    return cosArray;
  }

  public CosColorSpaceRef(a_2 cosArray) {
    this.cosArray = cosArray;
  }
}
