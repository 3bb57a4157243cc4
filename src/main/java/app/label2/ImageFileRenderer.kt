/*
 * Builds an image element from the image that the file repository returns for the item's value,
 * used as a path, and returns null when the repository has none.
 */
package app.label2

import app.label3.LabelElement
import app.label3.Rotation
import app.label5.ItemRenderer.RenderingParameters
import logging.Logger2
import app.repository.ImageFileRepository
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class ImageFileRenderer(
    private val imageFileRepository: ImageFileRepository,
    logger: Logger2
) : BaseRenderer(logger = logger) {

    override fun createElement(
        context: android.content.Context,
        item: LabelItemModel,
        template: LabelTemplateModel,
        renderingParameters: RenderingParameters
    ): LabelElement? {
        val image =
            imageFileRepository
                .get(path = item.value) ?: return null

        // Bounds come from getRotatedSize, so at exactly 90 or 270 degrees width and height swap:
        // an item of width 2 and height 1 rotated 90 gets bounds of width 1 and height 2.
        return LabelElement.ImageElement(
            image = LabelElement.Image(
                image = image,
                0,
                null,
                scaleType = LabelElement.ScaleType.CENTER_INSIDE
            ),
            scaledPosition = getScaledSize(item, template, renderingParameters),
            boundsDimensions = getRotatedSize(item, renderingParameters),
            rotation = Rotation.fromDegrees(item.rotation),
            zIndex = item.order
        )
    }
}
