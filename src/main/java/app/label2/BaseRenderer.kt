package app.label2

import app.label3.LabelElement
import app.label5.ItemRenderer.InchMeasurement
import app.label5.ItemRenderer.RenderingParameters
import logging.Logger2
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

/**
 * Shared size and position helpers for the label renderers. Each subclass turns one LabelItemModel
 * into a LabelElement.
 */
abstract class BaseRenderer(
    private val logger: Logger2
) {
    /**
     * Returns the width and height of a rotated item.
     * If the rotation angle is 90° or 270°, the width and height are swapped compared to the original size.
     *
     * @param item The LabelItemModel containing the item's properties.
     * @return An [InchMeasurement] representing the rotated width and height of the item.
     */
    protected fun getRotatedSize(
        item: LabelItemModel,
        renderingParameters: RenderingParameters
    ): InchMeasurement {
        // Only exactly 90 and 270 swap the sides. Any other value, such as -90 or 450, keeps the
        // stored orientation. A missing side becomes 0.0. For example, width 2.0, height 1.0 and
        // rotation 90 give 1.0 wide by 2.0 high.
        return InchMeasurement(
            width = when (item.rotation) {
                90 -> item.height
                270 -> item.height
                else -> item.width
            } ?: 0.0,
            height = when (item.rotation) {
                90 -> item.width
                270 -> item.width
                else -> item.height
            } ?: 0.0,
            renderingParameters = renderingParameters
        )
    }

    /**
     * Retrieves the scaled position of the item on the label template.
     *
     * @param item              The item currently being processed.
     * @param template          The template for the current label.
     * @param renderingParameters Rendering parameters for scaling.
     * @return An [InchMeasurement] representing the scaled x and y positions of the item on the label template.
     */
    protected fun getScaledSize(
        item: LabelItemModel,
        template: LabelTemplateModel,
        renderingParameters: RenderingParameters
    ): InchMeasurement {
        // Absolute X and Y win only when both are set. Otherwise the relative fractions are
        // multiplied by the label size, so relativeX 0.25 on a 4.0-inch-wide label gives 1.0. Here
        // width and height carry x and y. A missing label size puts the item at 0.0.
        return if (item.positionX != null && item.positionY != null) {
            InchMeasurement(
                width = item.positionX ?: 0.0,
                height = item.positionY ?: 0.0,
                renderingParameters = renderingParameters
            )
        } else {
            InchMeasurement(
                width = (item.relativeX ?: 0.0) * (template.labelSize?.widthInches ?: 0.0),
                height = (item.relativeY ?: 0.0) * (template.labelSize?.heightInches ?: 0.0),
                renderingParameters = renderingParameters
            )
        }
    }

    /**
     * Unlike getRotatedSize, this never swaps the sides. A missing width or height becomes 0.0.
     */
    protected fun getItemSize(
        item: LabelItemModel,
        renderingParameters: RenderingParameters
    ): InchMeasurement {
        return InchMeasurement(
            width = item.width ?: 0.0,
            height = item.height ?: 0.0,
            renderingParameters = renderingParameters
        )
    }

    /**
     * Provides an abstract method for creating a label element, such as a text or shape,
     * based on the given item, label template, and rendering configuration.
     *
     * This allows for handling different types of elements in a flexible manner by defining the
     * specific logic for each element type through polymorphism in subclasses.
     *
     * @param context The `android.content.Context` used to render or compose the label element.
     * @param item The `LabelItemModel` containing details of the specific item for rendering.
     * @param template The `LabelTemplateModel` containing details of the label template.
     * @param renderingParameters The `RenderingParameters` used to configure scaling,
     *                            positioning, and the rendering canvas.
     * @return A `LabelElement` representing the rendered item, or `null` if rendering is not possible.
     */
    abstract fun createElement(
        context: android.content.Context,
        item: LabelItemModel,
        template: LabelTemplateModel,
        renderingParameters: RenderingParameters
    ): LabelElement?
}
