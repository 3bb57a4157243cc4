/*
 * Picks pricing-screen colors and a border stroke depending on whether DeviceIdHelper reports
 * is6059Plus. The two methods taking a Composer resolve colors during composition, so they must be
 * called from a composable with its current composer. The two returning ints hand back resource
 * ids that the caller still has to resolve.
 */
package com.bridabex.goops.pricing.utilities;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.graphics.ColorKt;

import com.bridabex.goops.ColorResourceIds;
import com.bridabex.goops.printer.DeviceIdHelper;

import app.resources.ColorIds;

public abstract class PricingComposeUtils {
    public static final BorderStroke getBorderStroke(Composer composer, int changed) {
        // Each composable helper starts a replaceable group first and ends it before it returns.
        // Keep the two paired on every path.
        composer.startReplaceableGroup(848291447);
        // The stroke is always 1dp wide whichever branch is taken below; only its color varies.
        float width = DpKt.getDp(1);
        boolean is6059Plus = DeviceIdHelper.INSTANCE.is6059Plus();
        // light_gray2 is used when is6059Plus holds, otherwise the resource named transparent, so
        // the stroke keeps its width either way.
        long color = ColorResources_androidKt.colorResource(is6059Plus ? ColorIds.light_gray2 : ColorIds.transparent, composer, 0);
        BorderStroke stroke = PricingStrokes.borderStroke(width, color);
        composer.endReplaceableGroup();
        return stroke;
    }

    /**
     * Returns a resource id, not a color value, so it needs no composer.
     */
    public static final int getSeparatorColorRes() {
        boolean is6059Plus = DeviceIdHelper.INSTANCE.is6059Plus();
        if (is6059Plus) {
            return ColorIds.light_gray2;
        } else {
            return ColorIds.common_line_separator;
        }
    }

    public static final int getLabelColorRes() {
        boolean is6059Plus = DeviceIdHelper.INSTANCE.is6059Plus();
        if (is6059Plus) {
            return ColorIds.black;
        } else {
            return ColorResourceIds.pricing_label_grey;
        }
    }

    public static final long getHintTextColor(Composer composer, int changed) {
        composer.startReplaceableGroup(454901197);
        boolean is6059Plus = DeviceIdHelper.INSTANCE.is6059Plus();
        long color;
        if (is6059Plus) {
            // On is6059Plus devices the hint reuses the same grey resource that getLabelColorRes
            // returns on other devices.
            color = ColorResources_androidKt.colorResource(ColorResourceIds.pricing_label_grey, composer, 0);
        } else {
            // Compose's Color.Gray (0xFF888888), through ColorKt.Color(int) since Java cannot reach the companion's mangled getter.
            color = ColorKt.Color(android.graphics.Color.GRAY);
        }
        composer.endReplaceableGroup();
        return color;
    }
}
