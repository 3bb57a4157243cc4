/*
 * Reads descent or leading from the paint's integer font metrics, fetching the metrics again on
 * every call.
 */
package barcode;

import android.graphics.Paint;

public abstract class FontMetricsUtil {

  public static int getDescent(Paint paint) {
    return paint.getFontMetricsInt().descent;
  }

  public static int getLeading(Paint paint) {
    return paint.getFontMetricsInt().leading;
  }
}
