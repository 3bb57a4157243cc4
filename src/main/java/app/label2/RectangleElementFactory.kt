/*
 * Builds an unfilled rectangle shape element from a label item. Stroke width is the item's line
 * width times the horizontal DPI from the rendering parameters, and size, item size and layer come
 * from the item and template through the base renderer's helpers.
 */
package app.label2

import android.content.Context
import app.label3.LabelElement
import app.label3.Rotation
import app.label5.ItemRenderer
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import logging.Logger2

class RectangleElementFactory(logger: Logger2) : BaseRenderer(logger) {
    override fun createElement(
        context: Context,
        labelItemModel: LabelItemModel,
        labelTemplateModel: LabelTemplateModel,
        renderingParameters: ItemRenderer.RenderingParameters
    ): LabelElement {
        // A missing line width gives a zero stroke; for example, 0.5 at 300 horizontal DPI yields
        // 150.0.
        val strokeWidth = ((labelItemModel.lineWidth ?: 0.0) * renderingParameters.horizontalDpi).toFloat()
        // Rotation is fixed at zero here instead of being read from the item. Only getRotatedSize
        // receives the item.
        return LabelElement.ShapeElement(
            shape = LabelElement.Shape.Rectangle,
            strokeWidth = strokeWidth,
            fillShape = false,
            size = getScaledSize(
                labelItemModel,
                labelTemplateModel,
                renderingParameters
            ),
            itemSize = getRotatedSize(labelItemModel, renderingParameters),
            rotation = Rotation.fromDegrees(0),
            layer = labelItemModel.layer
        )
    }
}
