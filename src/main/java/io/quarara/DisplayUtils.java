/*
 * Reads the display's real size, including system bars, and maps normalized coordinates onto it,
 * e.g. (0.5, 0.25) on 1080 by 2400 becomes (540, 600).
 */
package io.quarara;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.Display;

abstract class DisplayUtils {

    static DisplayMetrics getRealMetrics(Display display) {
        DisplayMetrics realMetrics;
        realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        return realMetrics;
    }

    static PointF toPixelPoint(Display display, double x, double y) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        // Fractions are not clamped, so values outside 0 to 1 map outside the screen.
        return new PointF((float)(metrics.widthPixels * x), (float)(metrics.heightPixels * y));
    }

    static PointF toPixelPointF(Display display, PointF pointf) {
        return toPixelPoint(display, pointf.x, pointf.y);
    }
}
