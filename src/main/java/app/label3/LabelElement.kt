/*
 * Models the elements a label can contain as a closed hierarchy. Each LabelElement subclass pairs
 * a payload (text, text list, shape, image, plain string or label item) with shared placement
 * data: optional bounds, required view bounds, rotation and an optional layer. The nested data
 * classes and enums describe those payloads. TextAttributes carries font and alignment settings,
 * and its parse functions turn stored gravity strings into alignment enums.
 */
package app.label3

import android.graphics.Bitmap
import app.label5.ItemRenderer.InchMeasurement
import com.bridabex.goops.entity.customlabel.LabelItemModel

/**
 * Because the class is sealed, a when over a LabelElement can be exhaustive across its six
 * subclasses. Bounds and layer may be null, while viewBounds and rotation are always supplied.
 */
sealed class LabelElement(
    open val bounds: InchMeasurement?,
    open val viewBounds: InchMeasurement,
    open val rotation: Rotation,
    open val layer: Int?
) {
    /**
     * Groups several Text-bearing items under one shared attribute set. The list-level shrinkToFit
     * and autoHeightAdjustment flags sit alongside per-item Text flags of the same names.
     */
    data class TextList(
        val list : List<TextListItem>,
        val attributes: TextAttributes,
        val shrinkToFit: Boolean,
        val autoHeightAdjustment: Boolean,
        val prioritizeLastItem: Boolean
    )

    data class TextListItem(
        val text: Text,
        var breakLine: Boolean,
        val shouldNotBeTruncated:Boolean,
    )

    /**
     * value, preText and postText are var, so a Text can be edited in place. Because this is a
     * data class, such edits also change its equals and hashCode results.
     */
    data class Text(
        var value: String,
        var preText: String,
        var postText: String,
        val attributes: TextAttributes,
        val shrinkToFit: Boolean,
        val autoHeightAdjustment: Boolean
    )

    data class TextAttributes(
        val fontName: String?,
        val newFontName: String?,
        val isCustomFont: Boolean?,
        val fontSize: Float,
        val minimumFontSize: Int,
        val bold: Boolean,
        val italic: Boolean,
        val underline: Boolean,
        val strikethrough: Boolean,
        val fontScale: Float = 1.0f,
        val textAlignment: TextAlignment,
        val verticalAlignment: VerticalAlignment = VerticalAlignment.Top,
        val multiplier: Boolean = false,
        val composite: Boolean = false
    ) {

        companion object {
            fun create() : TextAttributes {
                // Builds the default attributes: 14.0f size, minimum size 5, no bold, italic,
                // underline or strikethrough, scale 1.0f and Start alignment. Vertical alignment
                // stays Top, and multiplier and composite stay false, through their defaults.
                return TextAttributes(null,null, null, 14.0f, defaultMinimumTextSize, false, false, false, false, 1.0f, TextAlignment.Start)
            }

            const val defaultMinimumTextSize: Int = 5
        }

        enum class TextAlignment {
            Start,
            Center,
            End;

            companion object {
                const val LEFT_GRAVITY: String = "Left"
                const val CENTER_GRAVITY: String = "Center"
                const val RIGHT_GRAVITY: String = "Right"

                /**
                 * Matching is exact and case-sensitive. "Center" gives Center, but "center", null
                 * or any unknown string falls back to Start.
                 */
                fun parse(value : String?) : TextAlignment {
                    return when(value ) {
                        CENTER_GRAVITY -> Center
                        LEFT_GRAVITY -> Start
                        RIGHT_GRAVITY -> End
                        else -> Start
                    }
                }
            }
        }

        enum class VerticalAlignment {
            Top,
            Middle,
            Bottom;

            companion object {
                const val TOP_GRAVITY: String = "Top"
                const val MIDDLE_GRAVITY: String = "Middle"
                const val BOTTOM_GRAVITY: String = "Bottom"

                /**
                 * Uses the same exact matching as TextAlignment.parse. Anything other than the
                 * three gravity strings, null included, yields Top.
                 */
                fun parse(value : String?) : VerticalAlignment {
                    return when(value ) {
                        MIDDLE_GRAVITY -> Middle
                        TOP_GRAVITY -> Top
                        BOTTOM_GRAVITY -> Bottom
                        else -> Top
                    }
                }
            }
        }
    }

    enum class Shape {
        Rectangle,
        RoundedRectangle,
        Line,
        Ellipse
    }

    /**
     * By default an image has no padding, no background color and FIT_XY scaling.
     */
    data class Image(
        val data: Bitmap,
        val padding: Int = 0,
        val backgroundColor: Int? = null,
        val scaleTye: ScaleType = ScaleType.FIT_XY
    )

    enum class ScaleType {
        CENTER_INSIDE,
        FIT_CENTER,
        FIT_XY
    }

    class TextListElement(
        val value: TextList,
        val enabled: Boolean,
        bounds: InchMeasurement?,
        viewBounds: InchMeasurement,
        rotation: Rotation,
        layer: Int?
    ) : LabelElement(bounds, viewBounds, rotation, layer)

    class TextElement(
        val value: Text,
        val enabled: Boolean,
        bounds: InchMeasurement?,
        viewBounds: InchMeasurement,
        rotation: Rotation,
        layer: Int?
    ) : LabelElement(bounds, viewBounds, rotation, layer)

    class ShapeElement(
        val value: Shape,
        val strokeWidth: Float,
        val filled: Boolean,
        bounds: InchMeasurement?,
        viewBounds: InchMeasurement,
        rotation: Rotation,
        layer: Int?
    ) : LabelElement(bounds, viewBounds, rotation, layer)

    class ImageElement(
        val value: Image,
        bounds: InchMeasurement?,
        viewBounds: InchMeasurement,
        rotation: Rotation,
        layer: Int?
    ) : LabelElement(bounds, viewBounds, rotation, layer)

    class StringElement(
        val content: String?,
        bounds: InchMeasurement?,
        viewBounds: InchMeasurement,
        rotation: Rotation,
        layer: Int?
    ) : LabelElement(bounds, viewBounds, rotation, layer)

    /**
     * items holds elements of unchecked type. labelItemModel comes after layer, so positional
     * calls order their arguments differently from the other subclasses.
     */
    class LabelItemElement(
        val name: String?,
        val items: List<*>?,
        bounds: InchMeasurement?,
        viewBounds: InchMeasurement,
        rotation: Rotation,
        layer: Int?,
        val labelItemModel: LabelItemModel,
    ) : LabelElement(bounds, viewBounds, rotation, layer)

}
