package com.bridabex.goops.pricing.utilities;

import androidx.compose.foundation.n_2;
import androidx.compose.foundation.o_2;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.t0_2;

import com.bridabex.goops.ColorResourceIds;
import com.bridabex.goops.printer.DeviceIdHelper;

import p0.i_2;
import app.resources.ColorIds;

/**
 * Colors depend on DeviceIdHelper.is6059Plus(), which is read on every call rather than cached.
 */
public abstract class PricingComposeUtils {
    public static final n_2 getBorderStroke(m_2 composer, int changed) {
        // Each composable helper calls composer.T first and composer.N before it returns. Keep the
        // two paired on every path.
        composer.T(848291447);
        float width = i_2.g(1);
        boolean is6059Plus = DeviceIdHelper.INSTANCE.is6059Plus();
        // Without 6059Plus the stroke keeps its width but uses the transparent color.
        long color = f0.a_2.a(is6059Plus ? ColorIds.light_gray2 : ColorIds.transparent, composer, 0);
        n_2 stroke = o_2.a(width, color);
        composer.N();
        return stroke;
    }

    /**
     * Returns a color resource id, not a resolved color value.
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

    public static final long getHintTextColor(m_2 composer, int changed) {
        composer.T(454901197);
        boolean is6059Plus = DeviceIdHelper.INSTANCE.is6059Plus();
        long color;
        if (is6059Plus) {
            int pricing_label_grey = ColorResourceIds.pricing_label_grey;
            color = f0.a_2.a(pricing_label_grey, composer, 0);
        } else {
            color = t0_2.Companion.f();
        }
        composer.N();
        return color;
    }
}
