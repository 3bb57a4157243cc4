/*
 * Gathers the theme's sizes, paddings, radii and text sizes into one immutable value made of
 * Compose Dp and TextUnit types. fromContext fills every field by resolving a theme attribute
 * through getThemeDimension, and initialize wraps the first such result in the shared current
 * state flow. The composition local in DimenSchemeLocal and any collector of current then read
 * that flow, so initialize has to run before either is used. Being a data class, the scheme
 * compares by all its fields and can be varied with copy, and its text form lists every field.
 */
package theme2

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.MutableStateFlow

import app.resources2.AttrIds
import theme.getThemeDimension

/**
 * Dimensions of the current theme
 */
data class DimenScheme(
    val dialogCornerRadius: Dp,

    val primaryButtonHeight: Dp,
    val primaryButtonBorderRadius: Dp,
    val primaryButtonPadding: Dp,
    val primaryButtonText: TextUnit,

    val secondaryButtonHeight: Dp,
    val secondaryButtonPadding: Dp,
    val secondaryButtonBorderRadius: Dp,
    val secondaryButtonBorderStroke: Dp,
    val secondaryButtonText: TextUnit,

    val editTextSize: TextUnit,
    val editTextBorderWidth: Dp,
    val editTextBorderWidthActive: Dp,
    val editTextBorderRadius: Dp,
    val editTextHorizontalPadding: Dp,
    val editTextVerticalPadding: Dp,

    val filterButtonText: TextUnit,
    val filterItemText: TextUnit,
    val filterButtonPadding: Dp,
    val filterButtonBorderRadius: Dp,
    val filterWindowBorderRadius: Dp,
    val filterWindowMinimumWidth: Dp,
    val filterButtonHeight: Dp,
    val filterItemMarkerPadding: Dp,

    val toolbarTitleText: TextUnit,
    val toolbarActionsText: TextUnit,

    val screenHeaderHeight: Dp,
    val screenHeaderText: TextUnit,

    val sectionHeaderHeight: Dp,
    val sectionHeaderPadding: Dp,

    val navHeaderImgHeight: Dp,
    val navHeaderImgWidth: Dp,

    val switchWidth: Dp,
    val switchHeight: Dp,
    val switchBorderWidth: Dp,
    val switchThumbBorder: Dp,
    val switchThumbBorderActive: Dp,

    val tabIndicatorHeight: Dp,
    val tabSwitchBorderWidth: Dp,
    val tabTextSize: TextUnit,
    val tabSwitchTextSize: TextUnit,
    val tabSwitchCornerRadius: Dp
) {
    // The text form is labelled ZYDimenScheme
    override fun toString(): String =
        "ZYDimenScheme(dialogCornerRadius=$dialogCornerRadius, primaryButtonHeight=$primaryButtonHeight" +
            ", primaryButtonBorderRadius=$primaryButtonBorderRadius, primaryButtonPadding=$primaryButtonPadding" +
            ", primaryButtonText=$primaryButtonText, secondaryButtonHeight=$secondaryButtonHeight" +
            ", secondaryButtonPadding=$secondaryButtonPadding, secondaryButtonBorderRadius=$secondaryButtonBorderRadius" +
            ", secondaryButtonBorderStroke=$secondaryButtonBorderStroke, secondaryButtonText=$secondaryButtonText" +
            ", editTextSize=$editTextSize, editTextBorderWidth=$editTextBorderWidth" +
            ", editTextBorderWidthActive=$editTextBorderWidthActive, editTextBorderRadius=$editTextBorderRadius" +
            ", editTextHorizontalPadding=$editTextHorizontalPadding, editTextVerticalPadding=$editTextVerticalPadding" +
            ", filterButtonText=$filterButtonText, filterItemText=$filterItemText" +
            ", filterButtonPadding=$filterButtonPadding, filterButtonBorderRadius=$filterButtonBorderRadius" +
            ", filterWindowBorderRadius=$filterWindowBorderRadius, filterWindowMinimumWidth=$filterWindowMinimumWidth" +
            ", filterButtonHeight=$filterButtonHeight, filterItemMarkerPadding=$filterItemMarkerPadding" +
            ", toolbarTitleText=$toolbarTitleText, toolbarActionsText=$toolbarActionsText" +
            ", screenHeaderHeight=$screenHeaderHeight, screenHeaderText=$screenHeaderText" +
            ", sectionHeaderHeight=$sectionHeaderHeight, sectionHeaderPadding=$sectionHeaderPadding" +
            ", navHeaderImgHeight=$navHeaderImgHeight, navHeaderImgWidth=$navHeaderImgWidth" +
            ", switchWidth=$switchWidth, switchHeight=$switchHeight, switchBorderWidth=$switchBorderWidth" +
            ", switchThumbBorder=$switchThumbBorder, switchThumbBorderActive=$switchThumbBorderActive" +
            ", tabIndicatorHeight=$tabIndicatorHeight, tabSwitchBorderWidth=$tabSwitchBorderWidth" +
            ", tabTextSize=$tabTextSize, tabSwitchTextSize=$tabSwitchTextSize" +
            ", tabSwitchCornerRadius=$tabSwitchCornerRadius)"

    /**
     * current is shared across the app and is assigned only by initialize, so reading it, or
     * reading DimenSchemeLocal's default, before that throws UninitializedPropertyAccessException.
     * fromContext builds a new scheme on every call and treats each attribute number as dp, so a
     * theme number of 14 becomes 14.dp. Text sizes pass the same number through .dp.value, which
     * gives 14f and then 14.sp, so the number is reused unchanged as sp. MutableStateFlow compares
     * values by equality, so assigning a scheme equal to the present one sends no update to
     * collectors.
     */
    companion object {
        /**
         * Current theme dimension scheme
         */
        lateinit var current: MutableStateFlow<DimenScheme>

        /**
         * Reads the dimensions from the theme of [context]
         */
        fun fromContext(context: Context) = DimenScheme(
            dialogCornerRadius = context.getThemeDimension(AttrIds.commonDialogCornerRadius).dp,
            primaryButtonHeight = context.getThemeDimension(AttrIds.commonPrimaryButtonHeight).dp,
            primaryButtonBorderRadius = context.getThemeDimension(AttrIds.commonPrimaryButtonBorderRadius).dp,
            primaryButtonPadding= context.getThemeDimension(AttrIds.commonPrimaryButtonPadding).dp,
            primaryButtonText = context.getThemeDimension(AttrIds.commonPrimaryButtonText).dp.value.sp,
            secondaryButtonHeight = context.getThemeDimension(AttrIds.commonSecondaryButtonHeight).dp,
            secondaryButtonPadding= context.getThemeDimension(AttrIds.commonSecondaryButtonPadding).dp,
            secondaryButtonBorderRadius = context.getThemeDimension(AttrIds.commonSecondaryButtonBorderRadius).dp,
            secondaryButtonBorderStroke = context.getThemeDimension(AttrIds.commonSecondaryButtonBorderStroke).dp,
            secondaryButtonText = context.getThemeDimension(AttrIds.commonSecondaryButtonText).dp.value.sp,
            editTextSize = context.getThemeDimension(AttrIds.commonEditTextSize).dp.value.sp,
            editTextBorderWidth = context.getThemeDimension(AttrIds.commonEditTextBorderWidth).dp,
            editTextBorderWidthActive = context.getThemeDimension(AttrIds.commonEditTextBorderWidthActive).dp,
            editTextBorderRadius = context.getThemeDimension(AttrIds.commonEditTextBorderRadius).dp,
            editTextHorizontalPadding = context.getThemeDimension(AttrIds.commonEditTextHorizontalPadding).dp,
            editTextVerticalPadding = context.getThemeDimension(AttrIds.commonEditTextVerticalPadding).dp,
            filterButtonText = context.getThemeDimension(AttrIds.commonFilterButtonText).dp.value.sp,
            filterItemText = context.getThemeDimension(AttrIds.commonFilterItemText).dp.value.sp,
            filterButtonPadding = context.getThemeDimension(AttrIds.commonFilterButtonPadding).dp,
            filterButtonBorderRadius = context.getThemeDimension(AttrIds.commonFilterButtonBorderRadius).dp,
            filterWindowBorderRadius = context.getThemeDimension(AttrIds.commonFilterWindowBorderRadius).dp,
            filterWindowMinimumWidth = context.getThemeDimension(AttrIds.commonFilterWindowMinimumWidth).dp,
            filterButtonHeight = context.getThemeDimension(AttrIds.commonFilterButtonHeight).dp,
            filterItemMarkerPadding = context.getThemeDimension(AttrIds.commonFilterItemMarkerPadding).dp,
            toolbarTitleText = context.getThemeDimension(AttrIds.commonToolbarTitleText).dp.value.sp,
            toolbarActionsText = context.getThemeDimension(AttrIds.commonToolbarActionsText).dp.value.sp,
            screenHeaderHeight = context.getThemeDimension(AttrIds.commonScreenHeaderHeight).dp,
            screenHeaderText = context.getThemeDimension(AttrIds.commonScreenHeaderText).dp.value.sp,
            sectionHeaderHeight = context.getThemeDimension(AttrIds.commonSectionHeaderHeight).dp,
            sectionHeaderPadding = context.getThemeDimension(AttrIds.commonSectionHeaderPadding).dp,
            navHeaderImgHeight = context.getThemeDimension(AttrIds.navHeaderImgHeight).dp,
            navHeaderImgWidth = context.getThemeDimension(AttrIds.navHeaderImgWidth).dp,
            switchWidth = context.getThemeDimension(AttrIds.commonSwitchWidth).dp,
            switchHeight = context.getThemeDimension(AttrIds.commonSwitchHeight).dp,
            switchBorderWidth = context.getThemeDimension(AttrIds.commonSwitchBorderWidth).dp,
            switchThumbBorder = context.getThemeDimension(AttrIds.commonSwitchThumbBorder).dp,
            switchThumbBorderActive = context.getThemeDimension(AttrIds.commonSwitchThumbBorderActive).dp,
            tabIndicatorHeight = context.getThemeDimension(AttrIds.commonTabIndicatorHeight).dp,
            tabSwitchBorderWidth = context.getThemeDimension(AttrIds.commonTabSwitchBorderWidth).dp,
            tabTextSize = context.getThemeDimension(AttrIds.commonTabTextSize).dp.value.sp,
            tabSwitchTextSize = context.getThemeDimension(AttrIds.commonTabSwitchTextSize).dp.value.sp,
            tabSwitchCornerRadius = context.getThemeDimension(AttrIds.commonTabSwitchCornerRadius).dp
        )

        /**
         * Sets [current] once from the theme of [context]
         */
        fun initialize(context: Context) {
            // The isInitialized check means only the first call reads the theme. Later calls
            // return without touching current, even when given a context with another theme. After
            // that, changed dimensions reach current only by assigning current.value.
            if (!::current.isInitialized) current = MutableStateFlow(fromContext(context))
        }
    }
}
