/*
 * Wraps an item's raw value in a string element with fixed font sizes, sized by the item's
 * unrotated bounds, rotation and order, and never returns null.
 */
package app.label2

import android.content.Context
import app.label3.LabelElement
import app.label3.Rotation
import app.label5.DayOfWeekRenderer
import app.label5.ItemRenderer.InchMeasurement
import app.label5.ItemRenderer.RenderingParameters
import logging.Logger2
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class PlainTextRenderer(
    logger: Logger2
) : BaseRenderer(logger) {

    /**
     * Both sizes are getters, so scaleFontSize runs again on every read. The primary value (from
     * 16) and the secondary value (from 13) travel together as the width and height of a single
     * InchMeasurement font size.
     */
    private val primarySize: Double get() = DayOfWeekRenderer.scaleFontSize(16)
    private val secondarySize: Double get() = DayOfWeekRenderer.scaleFontSize(13)
    override fun createElement(
        context: Context,
        item: LabelItemModel,
        template: LabelTemplateModel,
        renderingParameters: RenderingParameters
    ): LabelElement? {
        return LabelElement.StringElement(
            text = item.value,
            fontSize = InchMeasurement(
                width = primarySize,
                height = secondarySize,
                renderingParameters = renderingParameters
            ),
            boundsDimensions = getItemSize(item, renderingParameters),
            rotation = Rotation.fromDegrees(item.rotation),
            zIndex = item.order
        )
    }
}
