/*
 * Renders a shape element as a RotatedLabelView sized to its view bounds, turned by the element's
 * rotation around its top-left corner, and placed through ItemRenderer.placeItemInCanvas without
 * auto height.
 */
package app.label5

import android.view.ViewGroup
import android.widget.RelativeLayout
import app.label3.LabelElement
import com.bridabex.zylabeling.renderingengine.AutoHeightAccumulatedValues
import shapeview.RotatedLabelView

class RotatedItemRenderer : ItemRenderer() {
    fun renderItem(
        printingElement: LabelElement.ShapeElement,
        canvas: ViewGroup,
        autoHeightValues: AutoHeightAccumulatedValues,
        renderingParameters: RenderingParameters
    ) {
        val rotatedLabelView = RotatedLabelView(
            canvas.context,
            printingElement.viewBounds,
            printingElement.isFilled,
            printingElement.strokeWidth
        )

        rotatedLabelView.layoutParams = RelativeLayout.LayoutParams(
            printingElement.viewBounds.xPixels,
            printingElement.viewBounds.yPixelsVertical
        )

        rotatedLabelView.id = 0
        rotatedLabelView.isFocusableInTouchMode = true
        rotatedLabelView.setPadding(0, 0, 0, 0)

        rotatedLabelView.run {
            // A pivot at (0, 0) turns the shape around the corner at its margins, while text views
            // keep the default centre pivot. placeItemInCanvas shifts rotated margins only for
            // text views, so these margins stay as given.
            pivotX = 0f
            pivotY = 0f
            rotation = printingElement.rotation.value
        }

        placeItemInCanvas(rotatedLabelView, canvas, autoHeightValues, printingElement, renderingParameters)
    }
}
