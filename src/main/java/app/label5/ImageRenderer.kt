/*
 * Renders an image element as an image view sized to its view bounds. The element's scale type is
 * mapped to the platform one, and the bitmap is built by LabelRenderer.createBitmap from the image
 * data and the rotation value. The view is then placed through ItemRenderer.placeItemInCanvas.
 */
package app.label5

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.label2.LabelRenderer
import app.label3.LabelElement
import com.bridabex.zylabeling.renderingengine.AutoHeightAccumulatedValues

class ImageRenderer : ItemRenderer() {
    fun renderItem(
        printingElement: LabelElement.ImageElement,
        canvas: ViewGroup,
        autoHeightValues: AutoHeightAccumulatedValues,
        renderingParameters: RenderingParameters
    ) {
        val imageView = AppCompatImageView(canvas.context)

        // Width uses the horizontal dpi and height the vertical dpi of the element's inch bounds.
        imageView.layoutParams = RelativeLayout.LayoutParams(
            printingElement.viewBounds.xPixels,
            printingElement.viewBounds.yPixelsVertical
        )

        imageView.id = 0
        imageView.isFocusableInTouchMode = true
        imageView.setPadding(0, 0, 0, 0)

        val scaleType: ImageView.ScaleType
        // FIT_CENTER and CENTER_INSIDE map directly; any other scale type stretches the bitmap
        // with FIT_XY.
        when (printingElement.image.scaleType) {
            LabelElement.ScaleType.FIT_CENTER -> scaleType = ImageView.ScaleType.FIT_CENTER
            LabelElement.ScaleType.CENTER_INSIDE -> scaleType = ImageView.ScaleType.CENTER_INSIDE
            else -> scaleType = ImageView.ScaleType.FIT_XY
        }

        imageView.scaleType = scaleType
        imageView.setImageBitmap(
            LabelRenderer.createBitmap(
                printingElement.image.data,
                printingElement.rotation.value
            )
        )

        // Placed without auto height, so the row translation state only records this item's row
        // and bottom edge.
        placeItemInCanvas(imageView, canvas, autoHeightValues, printingElement, renderingParameters)
    }
}
