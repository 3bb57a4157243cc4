/*
 * Maps an integer layout code to the sizing values of a card-style screen: paddings, dp sizes, sp
 * font ranges, weights and flags. Every getter branches only on codes 2, 4, 5 and 6, and any other
 * code falls through to one shared fallback value. Codes 2 and 4 form the compact group reported
 * by isCompactLayout. getCardAspectRatio and getMenuItemSize are built on getReferenceHeight and
 * getPinnedIconSize rather than on the code directly. The code is the only state, so each call
 * recomputes its value.
 */
package com.bridabex.goops.helpers;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;

public final class LayoutVariant {
    public static final int $stable = 0;
    /**
     * Set at construction and never checked, so a code outside 2, 4, 5 and 6 silently gets each
     * getter's fallback branch.
     */
    private final int variant;

    public LayoutVariant(int variant) {
        this.variant = variant;
    }

    public final PaddingValues getTitlePadding() {
        int variant = this.variant;
        // Codes 5 and 6 get 18/18/18 dp, code 2 gets 18/10/18, and code 4 shares 14/10/14 with the
        // fallback; the three values go to LayoutPadding.paddingValues in that order.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? LayoutPadding.paddingValues(DpKt.getDp(14), DpKt.getDp(10), DpKt.getDp(14)) : LayoutPadding.paddingValues(DpKt.getDp(18), DpKt.getDp(18), DpKt.getDp(18)) : LayoutPadding.paddingValues(DpKt.getDp(18), DpKt.getDp(18), DpKt.getDp(18)) : LayoutPadding.paddingValues(DpKt.getDp(14), DpKt.getDp(10), DpKt.getDp(14)) : LayoutPadding.paddingValues(DpKt.getDp(18), DpKt.getDp(10), DpKt.getDp(18));
    }

    public final float getPinnedIconSize() {
        int variant = this.variant;
        // Only code 2 shrinks the icon to 30 dp; every other code, the fallback included, gives 45
        // dp.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(45) : DpKt.getDp(45) : DpKt.getDp(45) : DpKt.getDp(45) : DpKt.getDp(30);
    }

    public final float getCardAspectRatio() {
        int variant = this.variant;
        // The numerator is paired with getReferenceHeight, so compact codes give 490/680 ≈ 0.72
        // and all others give 282/406 ≈ 0.69.
        return (variant == 2 || variant == 4 ? 490.0f : 282.0f) / getReferenceHeight();
    }

    public final float getSideButtonHeightFraction() {
        // Only code 2 takes 0.2; code 4 is grouped with the rest here, at 0.25.
        return this.variant != 2 ? 0.25f : 0.2f;
    }

    public final float getDefaultScale() {
        return 0.8f;
    }

    public final float getReferenceHeight() {
        int variant = this.variant;
        return variant != 2 && variant != 4 ? 406.0f : 680.0f;
    }

    // The options menu's items are sized from the pinned badge's size.
    public final float getMenuItemSize() {
        return getPinnedIconSize();
    }

    public final float getMenuIconSize() {
        int variant = this.variant;
        // 20 dp for code 2 and 30 dp otherwise, which is two thirds of getMenuItemSize in both
        // cases (20/30 and 30/45).
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(30) : DpKt.getDp(30) : DpKt.getDp(30) : DpKt.getDp(30) : DpKt.getDp(20);
    }

    public final float getTitleWeight() {
        int variant = this.variant;
        // Code 2 gives 0.25, code 4 gives 0.23, and every other code gives 0.2.
        return variant != 2 ? variant != 4 ? 0.2f : 0.23f : 0.25f;
    }

    public final float getPrintButtonFraction() {
        return this.variant != 2 ? 0.9f : 0.8f;
    }

    public final float getBottomRowWeight() {
        int variant = this.variant;
        // Bottom-row plus circle-area weight stays below 1 for every code, e.g. variant 5 gives 0.14 +
        // 0.72 = 0.86, and the fallback gives 0.17 + 0.47 = 0.64.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? 0.17f : 0.15f : 0.14f : 0.18f : 0.17f;
    }

    public final float getCircleAreaWeight() {
        int variant = this.variant;
        // Code 5 gives the circle its largest share at 0.72, and the fallback its smallest at
        // 0.47.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? 0.47f : 0.62f : 0.72f : 0.59f : 0.63f;
    }

    /**
     * Expanded and the options menu are both exactly the complement of compact, so each is true for every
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

    public final boolean getShowOptionsMenu() {
        int variant = this.variant;
        return (variant == 2 || variant == 4) ? false : true;
    }

    public final float getBottomOffset() {
        int variant = this.variant;
        // Compact codes sit flush at 0 dp, and every other code is lifted by 3 dp.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(3) : DpKt.getDp(3) : DpKt.getDp(3) : DpKt.getDp(0) : DpKt.getDp(0);
    }

    public final long getStartTextMaxFontSize() {
        int variant = this.variant;
        // Together with getStartTextMinFontSize this forms a range per code: 12–16 sp for code 2,
        // 12–20 for codes 4 and 6, 12–22 for code 5 and 11–15 for the fallback.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? TextUnitKt.getSp(15) : TextUnitKt.getSp(20) : TextUnitKt.getSp(22) : TextUnitKt.getSp(20) : TextUnitKt.getSp(16);
    }

    public final float getTopOffset() {
        int variant = this.variant;
        // Compact codes get no top offset; code 5 gets 30 dp, code 6 gets 25 and the fallback gets
        // 20.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(20) : DpKt.getDp(25) : DpKt.getDp(30) : DpKt.getDp(0) : DpKt.getDp(0);
    }

    public final long getTitleMinFontSize() {
        int variant = this.variant;
        // With getTitleMaxFontSize this gives 12–16 sp for code 2, 18–20 for code 4 and 16–20 for
        // all others.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? TextUnitKt.getSp(16) : TextUnitKt.getSp(16) : TextUnitKt.getSp(16) : TextUnitKt.getSp(18) : TextUnitKt.getSp(12);
    }

    public final long getTitleMaxFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? TextUnitKt.getSp(20) : TextUnitKt.getSp(20) : TextUnitKt.getSp(20) : TextUnitKt.getSp(20) : TextUnitKt.getSp(16);
    }

    public final long getTimeTextMinFontSize() {
        int variant = this.variant;
        // Code 2 has min and max both at 60 sp, so its time text has one fixed size; the other
        // codes span 25–30 (code 4), 24–28 (code 5), 20–24 (code 6) and 18–20 (fallback).
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? TextUnitKt.getSp(18) : TextUnitKt.getSp(20) : TextUnitKt.getSp(24) : TextUnitKt.getSp(25) : TextUnitKt.getSp(60);
    }

    public final long getStartTextMinFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? TextUnitKt.getSp(11) : TextUnitKt.getSp(12) : TextUnitKt.getSp(12) : TextUnitKt.getSp(12) : TextUnitKt.getSp(12);
    }

    public final long getTimeTextMaxFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? TextUnitKt.getSp(20) : TextUnitKt.getSp(24) : TextUnitKt.getSp(28) : TextUnitKt.getSp(30) : TextUnitKt.getSp(60);
    }

    public final float getVerticalPadding() {
        int variant = this.variant;
        // Code 4 has the most padding at 12 dp and the fallback the least at 6; codes 2 and 6
        // share 8.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(6) : DpKt.getDp(8) : DpKt.getDp(10) : DpKt.getDp(12) : DpKt.getDp(8);
    }

    public final float getSideButtonSize() {
        int variant = this.variant;
        // Only compact codes show side buttons, at 35 dp for code 2 and 50 for code 4; every other
        // code gives 0 here and in getSideButtonMinSize.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(0) : DpKt.getDp(0) : DpKt.getDp(0) : DpKt.getDp(50) : DpKt.getDp(35);
    }

    public final float getMaxCircleSize() {
        int variant = this.variant;
        // Paired with getMinCircleSize, this gives ranges of 110–300 dp for code 2, 50–300 for
        // code 4, 50–200 for code 5, 50–150 for code 6 and 60–130 for the fallback.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(130) : DpKt.getDp(150) : DpKt.getDp(200) : DpKt.getDp(300) : DpKt.getDp(300);
    }

    public final float getSideButtonMinSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(0) : DpKt.getDp(0) : DpKt.getDp(0) : DpKt.getDp(30) : DpKt.getDp(15);
    }

    public final float getMinCircleSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(60) : DpKt.getDp(50) : DpKt.getDp(50) : DpKt.getDp(50) : DpKt.getDp(110);
    }

    public final float getPrintButtonMinSize() {
        int variant = this.variant;
        // Only code 4 sets a minimum, 30 dp; every other code, code 2 included, returns 0.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(0) : DpKt.getDp(0) : DpKt.getDp(0) : DpKt.getDp(30) : DpKt.getDp(0);
    }

    public final float getCardPadding() {
        int variant = this.variant;
        // Codes 2, 4 and 5 use 8 dp, code 6 uses 6 and the fallback uses 5.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(5) : DpKt.getDp(6) : DpKt.getDp(8) : DpKt.getDp(8) : DpKt.getDp(8);
    }

    /**
     * Variants 5 and 6 and the fallback all return 0 here and in getEndMessageMinFontSize; only codes 2
     * and 4 set nonzero values.
     */
    public final long getEndMessageMaxFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? TextUnitKt.getSp(0) : TextUnitKt.getSp(0) : TextUnitKt.getSp(0) : TextUnitKt.getSp(18) : TextUnitKt.getSp(14);
    }

    public final long getEndMessageMinFontSize() {
        int variant = this.variant;
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? TextUnitKt.getSp(0) : TextUnitKt.getSp(0) : TextUnitKt.getSp(0) : TextUnitKt.getSp(16) : TextUnitKt.getSp(12);
    }

    public final float getCircleSizeOffset() {
        int variant = this.variant;
        // Compact codes 2 and 4 get no circle offset, while the others range from 25 to 30.
        return variant != 2 ? variant != 4 ? variant != 5 ? variant != 6 ? DpKt.getDp(25) : DpKt.getDp(25) : DpKt.getDp(30) : DpKt.getDp(0) : DpKt.getDp(0);
    }
}
