/*
 * Builds a line shape for every item and never returns null, using the item's position, unrotated
 * size, rotation and order.
 */
package app.label2

import app.label3.LabelElement
import app.label3.Rotation
import app.label5.ItemRenderer.RenderingParameters
import logging.Logger2
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class LineRenderer(
    logger: Logger2
) : BaseRenderer(logger) {
    override fun createElement(
        context: android.content.Context,
        item: LabelItemModel,
        template: LabelTemplateModel,
        renderingParameters: RenderingParameters
    ): LabelElement? {
        // The stroke width is always 0 and filled is always true, whatever the item holds.
        return LabelElement.ShapeElement(
            shape = LabelElement.Shape.Line,
            strokeWidth = 0.0f,
            filled = true,
            scaledPosition = getScaledSize(item, template, renderingParameters),
            boundsDimensions = getItemSize(item, renderingParameters),
            rotation = Rotation.fromDegrees(item.rotation),
            zIndex = item.order
        )
    }
}
