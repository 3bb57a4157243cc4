/*
 * Chooses a renderer for each item by its itemType and returns whatever that renderer builds.
 */
package app.label2

import android.content.Context
import app.label3.LabelElement
import app.label5.ItemRenderer.RenderingParameters
import logging.Logger2
import app.repository.ImageFileRepository
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class ImageOrTextRenderer(
    private val imageFileRepository: ImageFileRepository,
    private val logger2: Logger2
) : BaseRenderer(logger2) {

    override fun createElement(
        context: Context,
        item: LabelItemModel,
        template: LabelTemplateModel,
        renderingParameters: RenderingParameters
    ): LabelElement? {

        // Types 4 and 8 are drawn as images from a file path, and every other value, null
        // included, goes to rich text. Each call creates a new delegate and passes it the same
        // logger.
        return when (item.itemType) {
            4, 8 -> {
                ImageFileRenderer(imageFileRepository, logger2).createElement(context, item, template, renderingParameters)
            }
            else -> {
                RichTextElementFactory(logger = logger2).createElement(context, item, template, renderingParameters)
            }
        }
    }
}
