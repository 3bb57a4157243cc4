/*
 * Turns an image stored as a base64 string into a label image element. createElement fetches the
 * string by the item's image URL, strips a data-URI prefix, decodes the text to bytes and then the
 * bytes to a bitmap. It returns null as soon as any step yields nothing, so a missing or
 * undecodable image drops only this element.
 */
package app.label2

import android.graphics.BitmapFactory
import android.util.Base64
import app.label3.LabelElement
import app.label3.Rotation
import app.label5.ItemRenderer.RenderingParameters
import logging.Logger2
import app.repository.Base64Repository
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class Base64ImageRenderer(
    logger: Logger2,
    private val imageBase64Repository: Base64Repository,
    private var fitToBounds: Boolean = false
) : BaseRenderer(logger)
{
    override fun createElement(
        context: android.content.Context,
        item: LabelItemModel,
        template: LabelTemplateModel,
        renderingParameters: RenderingParameters
    ): LabelElement? {
        val base64String = imageBase64Repository.get(
            url = item.imageUrl
        ) ?: return null

        // Only the jpeg, png and jpg data-URI prefixes are removed, each wherever it occurs, and a
        // bare base64 string passes through unchanged.
        val data = base64String
            .replace("data:image/jpeg;base64,", "")
            .replace("data:image/png;base64,", "")
            .replace("data:image/jpg;base64,", "")

        // A malformed string makes decode throw, and the method then prints the stack trace and
        // returns null.
        val decodedBytes = try {
            Base64.decode(
                data,
                Base64.DEFAULT
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return null

        val image = decodedBytes.let {
            BitmapFactory.decodeByteArray(
                decodedBytes,
                0,
                decodedBytes.size
            )
        } ?: return null

        // CENTER_INSIDE is used when fitToBounds is set or keepAspectRatio is true; if
        // keepAspectRatio is null or false and fitToBounds is off, the scale type is FIT_XY.
        return LabelElement.ImageElement(
            image = LabelElement.Image(
                image = image,
                scaleType =
                    if (fitToBounds || item.keepAspectRatio == true) LabelElement.ScaleType.CENTER_INSIDE
                    else LabelElement.ScaleType.FIT_XY
            ),
            scaledPosition = getScaledSize(item, template, renderingParameters),
            boundsDimensions = getItemSize(item, renderingParameters),
            rotation = Rotation.fromDegrees(item.rotation),
            zIndex = item.order
        )
    }
}
