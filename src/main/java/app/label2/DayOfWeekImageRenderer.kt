package app.label2

import app.fontspan.DayOfWeekFont
import app.label3.LabelElement
import app.label3.Rotation
import app.label5.ItemRenderer.RenderingParameters
import logging.Logger2
import app.repository.DayOfWeekImagesRepository
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class DayOfWeekImageRenderer(
    private val dayOfWeekImagesRepository: DayOfWeekImagesRepository,
    logger: Logger2
) : BaseRenderer(logger) {
    /**
     * Creates a `LabelElement` representing a day-of-week image
     * based on the provided item, label template, and rendering parameters.
     *
     * @param context The context used for rendering or resource access.
     * @param item The item representing the day-of-week content.
     * @param template The label template model providing size and layout information.
     * @param renderingParameters The rendering parameters for layout and scaling.
     * @return A `LabelElement` containing the image, or null if the day-of-week content is invalid.
     */
    override fun createElement(
        context: android.content.Context,
        item: LabelItemModel,
        template: LabelTemplateModel,
        renderingParameters: RenderingParameters
    ): LabelElement? {
        // Only these exact, case-sensitive three-letter abbreviations match. Anything else,
        // including null, "sun" or "Sunday", returns null, so nothing is drawn.
        val dayOfWeekFont = when (item.value) {
            "Sun" -> DayOfWeekFont.Sunday
            "Mon" -> DayOfWeekFont.Monday
            "Tue" -> DayOfWeekFont.Tuesday
            "Wed" -> DayOfWeekFont.Wednesday
            "Thu" -> DayOfWeekFont.Thursday
            "Fri" -> DayOfWeekFont.Friday
            "Sat" -> DayOfWeekFont.Saturday
            else -> null
        } ?: return null

        // The image is looked up per template and day. If none is found, the item is also dropped.
        val image = dayOfWeekImagesRepository.get(
            template = template,
            dayOfWeekFont = dayOfWeekFont
        )?: return null

        // Bounds use the unrotated item size, and rotation is carried separately.
        return LabelElement.ImageElement(
            image = LabelElement.Image(image),
            scaledPosition = getScaledSize(item, template, renderingParameters),
            boundsDimensions = getItemSize(item, renderingParameters),
            rotation = Rotation.fromDegrees(item.rotation),
            zIndex = item.order,
        )
    }
}
