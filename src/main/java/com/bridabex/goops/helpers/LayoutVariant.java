package com.bridabex.goops.helpers;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.foundation.layout.W_2;

import p0.i_2;
import p0.z_2;

/**
 * Maps a variant code to sizing values. Only codes 2, 4, 5 and 6 have dedicated values; every
 * other code takes each getter's final fallback branch.
 */
public final class LayoutVariant {
    public static final int $stable = 0;
    private final int variant;

    public LayoutVariant(int variant) {
        this.variant = variant;
    }

    public final W_2 getContentPadding() {
        int variant = this.variant;
        // Variant 6 shares the 18/18/18 padding with variant 5, and variant 4 shares 14/10/14 with
        // the fallback. The fourth value is 0 in every branch.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? U_2.e(i_2.g(14), i_2.g(10), i_2.g(14), 0.0f, 8, null) : U_2.e(i_2.g(18), i_2.g(18), i_2.g(18), 0.0f, 8, null) : U_2.e(i_2.g(18), i_2.g(18), i_2.g(18), 0.0f, 8, null) : U_2.e(i_2.g(14), i_2.g(10), i_2.g(14), 0.0f, 8, null) : U_2.e(i_2.g(18), i_2.g(10), i_2.g(18), 0.0f, 8, null);
    }

    public final float getIconSize() {
        int variant = this.variant;
        // Only variant 2 differs, at 30 against 45 for every other code.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(45) : i_2.g(45) : i_2.g(45) : i_2.g(45) : i_2.g(30);
    }

    public final float getScaleFactor() {
        int variant = this.variant;
        // Variants 2 and 4 give 490 / 680 ≈ 0.72, and all others give 282 / 406 ≈ 0.69. The
        // numerator and getReferenceHeight must branch on the same pair of codes.
        return (variant == 2 || variant == 4 ? 490.0f : 282.0f) / getReferenceHeight();
    }

    public final float getAspectRatio() {
        // Only variant 2 gets 0.2. Unlike the height getters, this does not group variant 4 with
        // it.
        return this.variant != 2 ? 0.25f : 0.2f;
    }

    public final float getDefaultScale() {
        // Constant for every variant; it ignores the stored code.
        return 0.8f;
    }

    public final float getReferenceHeight() {
        int variant = this.variant;
        return variant != 2 && variant != 4 ? 406.0f : 680.0f;
    }

    public final float getSectionSpacing() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(30) : i_2.g(30) : i_2.g(30) : i_2.g(30) : i_2.g(20);
    }

    public final float getWeightFraction() {
        int variant = this.variant;
        // Variant 2 gives 0.25, variant 4 gives 0.23, and all others give 0.2.
        return variant != 2 ? variant != 4 ? 0.2f : 0.23f : 0.25f;
    }

    public final float getWidthFraction() {
        return this.variant != 2 ? 0.9f : 0.8f;
    }

    public final float getLabelFraction() {
        int variant = this.variant;
        // Label plus content fraction stays below 1 for every code, e.g. variant 5 gives 0.14 +
        // 0.72 = 0.86, and the fallback gives 0.17 + 0.47 = 0.64.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? 0.17f : 0.15f : 0.14f : 0.18f : 0.17f;
    }

    public final float getContentFraction() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? 0.47f : 0.62f : 0.72f : 0.59f : 0.63f;
    }

    /**
     * Expanded and regular are both exactly the complement of compact, so each is true for every
     * code except 2 and 4.
     */
    public final boolean isExpandedLayout() {
        int variant = this.variant;
        return (variant == 2 || variant == 4) ? false : true;
    }

    public final boolean isCompactLayout() {
        int variant = this.variant;
        return variant == 2 || variant == 4;
    }

    public final boolean isRegularLayout() {
        int variant = this.variant;
        return (variant == 2 || variant == 4) ? false : true;
    }

    public final float getBottomSpacing() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(3) : i_2.g(3) : i_2.g(3) : i_2.g(0) : i_2.g(0);
    }

    public final long getCaptionFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? z_2.f(15) : z_2.f(20) : z_2.f(22) : z_2.f(20) : z_2.f(16);
    }

    public final float getTopSpacing() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(20) : i_2.g(25) : i_2.g(30) : i_2.g(0) : i_2.g(0);
    }

    public final long getTitleFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? z_2.f(16) : z_2.f(16) : z_2.f(16) : z_2.f(18) : z_2.f(12);
    }

    public final long getSubtitleFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? z_2.f(20) : z_2.f(20) : z_2.f(20) : z_2.f(20) : z_2.f(16);
    }

    public final long getHeadlineFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? z_2.f(18) : z_2.f(20) : z_2.f(24) : z_2.f(25) : z_2.f(60);
    }

    public final long getFootnoteFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? z_2.f(11) : z_2.f(12) : z_2.f(12) : z_2.f(12) : z_2.f(12);
    }

    public final long getValueFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? z_2.f(20) : z_2.f(24) : z_2.f(28) : z_2.f(30) : z_2.f(60);
    }

    public final float getVerticalPadding() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(6) : i_2.g(8) : i_2.g(10) : i_2.g(12) : i_2.g(8);
    }

    public final float getHorizontalInset() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(0) : i_2.g(0) : i_2.g(0) : i_2.g(50) : i_2.g(35);
    }

    public final float getPreviewSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(130) : i_2.g(150) : i_2.g(200) : i_2.g(300) : i_2.g(300);
    }

    public final float getTrailingInset() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(0) : i_2.g(0) : i_2.g(0) : i_2.g(30) : i_2.g(15);
    }

    public final float getRowHeight() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(60) : i_2.g(50) : i_2.g(50) : i_2.g(50) : i_2.g(110);
    }

    public final float getExtraSpacing() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(0) : i_2.g(0) : i_2.g(0) : i_2.g(30) : i_2.g(0);
    }

    public final float getItemSpacing() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(5) : i_2.g(6) : i_2.g(8) : i_2.g(8) : i_2.g(8);
    }

    /**
     * Variants 5 and 6 and the fallback all return 0 here and in getForegroundColor; only codes 2
     * and 4 set nonzero values.
     */
    public final long getBackgroundColor() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? z_2.f(0) : z_2.f(0) : z_2.f(0) : z_2.f(18) : z_2.f(14);
    }

    public final long getForegroundColor() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? z_2.f(0) : z_2.f(0) : z_2.f(0) : z_2.f(16) : z_2.f(12);
    }

    public final float getElevation() {
        int variant = this.variant;
        // Compact codes 2 and 4 get no elevation, while the others range from 25 to 30.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? i_2.g(25) : i_2.g(25) : i_2.g(30) : i_2.g(0) : i_2.g(0);
    }
}
