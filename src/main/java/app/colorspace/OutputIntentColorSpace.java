package app.colorspace;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.d_2;
import common.CosObjectSource;

/**
 * Wraps an output intent dictionary
 */
public final class OutputIntentColorSpace implements CosObjectSource {
  private final d_2 cosDictionary;

  /**
   * A text string that identifies the intended output condition
   */
  public String getOutputConditionIdentifier() {
    return cosDictionary.s2(COSName.OUTPUT_CONDITION_IDENTIFIER);
  }

  @Override
  public COSBase getCosObject() {
    return cosDictionary;
  }

  /**
   * Keeps the dictionary as given. getCosObject() returns that same instance, and the identifier
   * is read from it on each call.
   */
  public OutputIntentColorSpace(d_2 cosDictionary) {
    this.cosDictionary = cosDictionary;
  }
}
