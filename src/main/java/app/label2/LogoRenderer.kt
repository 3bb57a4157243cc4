/*
 * Builds an image element from the logo that the repository returns for the item's logo path, and
 * returns null when there is none.
 */
package app.label2

import app.label3.LabelElement
import app.label3.Rotation
import app.label5.ItemRenderer.RenderingParameters
import logging.Logger2
import app.repository.LabelingLogoRepository
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class LogoRenderer(
    private val labelingLogoRepository: LabelingLogoRepository,
    logger: Logger2
) : BaseRenderer(logger) {
    override fun createElement(
        context: android.content.Context,
        item: LabelItemModel,
        template: LabelTemplateModel,
        renderingParameters: RenderingParameters
    ): LabelElement? {
        val image = labelingLogoRepository.get(path = item.logoPath)
            ?: return null

        // The layout matches file images: CENTER_INSIDE scaling, with bounds from getRotatedSize.
        // That method swaps width and height only for rotations of exactly 90 or 270, so other
        // angles such as 180 or 45 keep the item's own size.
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
