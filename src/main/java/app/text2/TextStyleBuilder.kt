/*
 * Collects SpanStyle properties in a mutable holder. The constructor sets every value, defaulting
 * colors to Color.Companion.i() and sizes to ItemValidity.unspecified(). Setters replace single
 * values, and build() passes all fourteen to SpanStyle. fontFamily and localeList have no setter,
 * so they stay as given to the constructor.
 */
package app.text2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import locale.InventoryItem
import unit.ItemValidity

/**
 * Each build() call creates a new SpanStyle from the current values. Setters called later do not
 * change styles already built.
 */
internal class TextStyleBuilder(
    color: Long = Color.Companion.i(),
    fontSize: Long = ItemValidity.unspecified(),
    fontWeight: FontWeight? = null,
    fontStyle: FontStyle? = null,
    fontSynthesis: FontSynthesis? = null,
    fontFamily: FontFamily? = null,
    fontFeatureSettings: String? = null,
    letterSpacing: Long = ItemValidity.unspecified(),
    baselineShift: BaselineShift? = null,
    textGeometricTransform: TextGeometricTransform? = null,
    localeList: InventoryItem? = null,
    background: Long = Color.Companion.i(),
    textDecoration: TextDecoration? = null,
    shadow: Shadow? = null
) {
    /**
     * Color, font size, letter spacing and background are held as raw Long values and passed to
     * SpanStyle unchanged.
     */
    private var color: Long
    private var fontSize: Long
    private var fontWeight: FontWeight?
    private var fontStyle: FontStyle?
    private var fontSynthesis: FontSynthesis?
    private var fontFamily: FontFamily?
    private var fontFeatureSettings: String?
    private var letterSpacing: Long
    /**
     * These "= null" initializers run before the init block below, which then overwrites them with
     * the constructor arguments.
     */
    private var baselineShift: BaselineShift? = null
    private var textGeometricTransform: TextGeometricTransform? = null
    private var localeList: InventoryItem? = null
    private var background: Long
    private var textDecoration: TextDecoration? = null
    private var shadow: Shadow? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay after the property declarations.
     */
    init {
        this.color = color
        this.fontSize = fontSize
        this.fontWeight = fontWeight
        this.fontStyle = fontStyle
        this.fontSynthesis = fontSynthesis
        this.fontFamily = fontFamily
        this.fontFeatureSettings = fontFeatureSettings
        this.letterSpacing = letterSpacing
        this.baselineShift = baselineShift
        this.textGeometricTransform = textGeometricTransform
        this.localeList = localeList
        this.background = background
        this.textDecoration = textDecoration
        this.shadow = shadow
    }

    /**
     * Setters return Unit, so calls cannot be chained.
     */
    fun setBackground(background: Long) {
        this.background = background
    }

    fun setBaselineShift(baselineShift: BaselineShift?) {
        this.baselineShift = baselineShift
    }

    fun setColor(color: Long) {
        this.color = color
    }

    fun setFontFeatureSettings(fontFeatureSettings: String?) {
        this.fontFeatureSettings = fontFeatureSettings
    }

    fun setFontSize(fontSize: Long) {
        this.fontSize = fontSize
    }

    fun setFontStyle(fontStyle: FontStyle?) {
        this.fontStyle = fontStyle
    }

    fun setFontSynthesis(fontSynthesis: FontSynthesis?) {
        this.fontSynthesis = fontSynthesis
    }

    fun setFontWeight(fontWeight: FontWeight?) {
        this.fontWeight = fontWeight
    }

    fun setLetterSpacing(letterSpacing: Long) {
        this.letterSpacing = letterSpacing
    }

    fun setShadow(shadow: Shadow?) {
        this.shadow = shadow
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        this.textDecoration = textDecoration
    }

    fun setTextGeometricTransform(textGeometricTransform: TextGeometricTransform?) {
        this.textGeometricTransform = textGeometricTransform
    }

    /**
     * Arguments are positional and must follow SpanStyle's parameter order. Several adjacent
     * parameters share the Long type, so swapping them would still compile.
     */
    fun build(): SpanStyle {
        return SpanStyle(
            color,
            fontSize,
            fontWeight,
            fontStyle,
            fontSynthesis,
            fontFamily,
            fontFeatureSettings,
            letterSpacing,
            baselineShift,
            textGeometricTransform,
            localeList,
            background,
            textDecoration,
            shadow
        )
    }
}
