/*
 * Turns one label item into a drawable element: text-only items become a text element, and barcode
 * items get a bitmap from BarcodeGenerator, chosen by barcode type and wrapped in an image
 * element. createElement takes its sizes from the inherited getItemSize, getScaledSize and
 * getRotatedSize helpers, and most branches scale or crop the raw bitmap to the item size. When no
 * bitmap results, because the type is unknown, a generator returns null or a QR code is too small,
 * it returns null instead of an element. The companion holds the two size multipliers and a
 * standalone bitmap rotation helper.
 */
package app.label2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import app.barcode.BarcodeGenerator
import app.email.Logger2
import app.label3.LabelElement
import app.label3.Rotation
import app.label5.ItemRenderer
import app.resources.ColorIds as ColorResources
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.zylabeling.portal.model.buildFullText
import java.util.Locale

class LabelRenderer(logger: Logger2) : BaseRenderer(logger) {
    /**
     * Text-only items always yield an element; barcode items yield null whenever their branch
     * leaves bitmapResult unset.
     */
    override fun createElement(
            context: Context,
            labelItemModel: LabelItemModel,
            labelTemplateModel: LabelTemplateModel,
            renderingParameters: ItemRenderer.RenderingParameters
    ): LabelElement? {
        val itemSize = getItemSize(labelItemModel, renderingParameters)
        val showText = labelItemModel.getShowText()
        // Passed into the image as 0 or 1; only the CODE39 branch and the non-GS1 CODE128 branch
        // set it to 1.
        var isSecondary = 0
        var bitmapResult: Bitmap? = null
        // Stays null except in the branches that print with white text, and a null is handed to
        // the image as is.
        var textColorResult: Int? = null
        // The same full text feeds either the text element or the barcode encoder.
        val content = labelItemModel.buildFullText()

        return when {
            // A null text-only flag counts as false, so the item goes down the barcode path.
            labelItemModel.getTextOnly() ?: false -> {
                LabelElement.LabelItemElement(
                        content,
                        labelTemplateModel.getTextSettings(),
                        getScaledSize(labelItemModel, labelTemplateModel, renderingParameters),
                        itemSize,
                        Rotation.fromDegrees(labelItemModel.rotation),
                        labelItemModel.getCoveredByOthers(),
                        labelItemModel
                )
            }
            else -> {
                // Both the stored type and each case label are lowercased with the default locale,
                // so matching ignores case; a null type matches no case and the method returns
                // null.
                val type = labelItemModel.getBarcodeType()?.lowercase(Locale.getDefault())

                // This when has no else branch, so any unlisted type leaves bitmapResult null and
                // produces no element.
                when (type) {
                    "QRCode".lowercase(Locale.getDefault()) -> {
                        // The QR code is drawn only when the item width times 1.15 exceeds 70: an
                        // xPixels of 60 gives 69 and no element, while 61 gives 70.15 and a
                        // bitmap.
                        val ratio = itemSize.xPixels() * imageMultiplier
                        if (ratio > 70.0f) {
                            // Generated at 1.5 times the item size, then trimmed by cropBitmap; a
                            // null from the generator skips the crop and leaves no bitmap.
                            bitmapResult = BarcodeGenerator.createQrCodeBitmap(
                                    context,
                                    content,
                                    itemSize.xPixels() * barcodeMultiplier,
                                    itemSize.yPixelsVertical() * barcodeMultiplier,
                                    showText
                            )?.let {
                                BarcodeGenerator.cropBitmap(it)
                            }
                        }
                    }
                    "UPC".lowercase(Locale.getDefault()) -> {
                        // At 90 or 270 degrees the width comes from the vertical x measure and the
                        // height from the plain y measure, the reverse of every other angle, 180
                        // included.
                        val width = when (labelItemModel.rotation) {
                            90 -> itemSize.xPixelsVertical()
                            270 -> itemSize.xPixelsVertical()
                            else -> itemSize.xPixels()
                        }
                        val height = when (labelItemModel.rotation) {
                            90 -> itemSize.yPixels()
                            270 -> itemSize.yPixels()
                            else -> itemSize.yPixelsVertical()
                        }

                        // Width is enlarged by 1.5 and height by 1.15; a barcode version of
                        // exactly newBarcode picks the new generator, and any other value, null
                        // included, falls to the legacy one.
                        bitmapResult = when (labelItemModel.getBarcodeVersion()) {
                            "newBarcode" -> BarcodeGenerator.createUpcaBitmap(
                                    context,
                                    content,
                                    itemSize.xPixelsAbsolute().toFloat(),
                                    width * barcodeMultiplier,
                                    height * imageMultiplier,
                                    showText
                            )
                            else -> BarcodeGenerator.createUpcaLegacyBitmap(
                                    context,
                                    content,
                                    itemSize.xPixelsAbsolute().toFloat(),
                                    width * barcodeMultiplier,
                                    height * imageMultiplier,
                                    showText
                            )
                        }
                    }
                    "CODE39".lowercase(Locale.getDefault()) -> {
                        // The text colour is set before generation, so it is set even when the
                        // bitmap comes back null, but then no element is returned.
                        textColorResult = ContextCompat.getColor(context, ColorResources.white)
                        // Rendered at twice the item size, absolute width included, then scaled
                        // back down to xPixels by yPixelsVertical.
                        bitmapResult = BarcodeGenerator.createCode39Bitmap(
                                content,
                                itemSize.xPixelsAbsolute().toFloat() * 2f,
                                itemSize.xPixels() * 2f,
                                itemSize.yPixelsVertical() * 2f,
                                showText
                        )?.let {
                            BarcodeGenerator.scaleBitmap(
                                    it,
                                    itemSize.xPixels(),
                                    itemSize.yPixelsVertical()
                            )
                        }
                        // Marks the image as secondary, together with the white text colour set
                        // above.
                        isSecondary = 1
                    }
                    "CODE128".lowercase(Locale.getDefault()) -> {
                        // Only the pair of version newBarcode and GS1 flag 1 reaches the EAN128
                        // path; any other mix, such as newBarcode with flag 0 or a legacy version
                        // with flag 1, uses plain CODE128 at double size.
                        if (labelItemModel.getBarcodeVersion() != "newBarcode" || labelItemModel.getGs1Flag() != 1) {
                            textColorResult = ContextCompat.getColor(context, ColorResources.white)
                            BarcodeGenerator.createCode128Bitmap(
                                    content,
                                    itemSize.xPixelsAbsolute().toFloat(),
                                    itemSize.xPixels() * 2f,
                                    itemSize.yPixelsVertical() * 2f,
                                    showText
                            )?.apply {
                                bitmapResult = BarcodeGenerator.scaleBitmap(
                                        this,
                                        itemSize.xPixels(),
                                        itemSize.yPixelsVertical()
                                )
                            }
                            isSecondary = 1
                        } else {
                            // The GS1 path renders at the item size, sets no text colour and
                            // leaves isSecondary at 0.
                            BarcodeGenerator.createEan128Bitmap(
                                    content,
                                    itemSize.xPixelsAbsolute().toFloat(),
                                    itemSize.xPixels(),
                                    itemSize.yPixelsVertical(),
                                    showText
                            )?.apply {
                                bitmapResult = BarcodeGenerator.scaleBitmap(
                                        this,
                                        itemSize.xPixels(),
                                        itemSize.yPixelsVertical()
                                )
                            }
                        }
                    }
                    "EAN8".lowercase(Locale.getDefault()) -> {
                        // EAN8, EAN13 and interleaved 2 of 5 follow one pattern: generate at the
                        // item size with the absolute width, then scale to xPixels by
                        // yPixelsVertical.
                        BarcodeGenerator.createEan8Bitmap(
                                content,
                                itemSize.xPixelsAbsolute().toFloat(),
                                itemSize.xPixels(),
                                itemSize.yPixelsVertical(),
                                showText
                        )?.apply {
                            bitmapResult = BarcodeGenerator.scaleBitmap(
                                    this,
                                    itemSize.xPixels(),
                                    itemSize.yPixelsVertical()
                            )
                        }
                    }
                    "EAN13".lowercase(Locale.getDefault()) -> {
                        BarcodeGenerator.createEan13Bitmap(
                                content,
                                itemSize.xPixelsAbsolute().toFloat(),
                                itemSize.xPixels(),
                                itemSize.yPixelsVertical(),
                                showText
                        )?.apply {
                            bitmapResult = BarcodeGenerator.scaleBitmap(
                                    this,
                                    itemSize.xPixels(),
                                    itemSize.yPixelsVertical()
                            )
                        }
                    }
                    "INTERLEAVED2OF5".lowercase(Locale.getDefault()) -> {
                        BarcodeGenerator.createInterleaved2of5Bitmap(
                                content,
                                itemSize.xPixelsAbsolute().toFloat(),
                                itemSize.xPixels(),
                                itemSize.yPixelsVertical(),
                                showText
                        )?.apply {
                            bitmapResult = BarcodeGenerator.scaleBitmap(
                                    this,
                                    itemSize.xPixels(),
                                    itemSize.yPixelsVertical()
                            )
                        }
                    }
                    "GS1BARSTACKED".lowercase(Locale.getDefault()) -> {
                        // The stacked generator gets neither the absolute width nor the showText
                        // flag, only the item size.
                        BarcodeGenerator.createStackedBarcodeBitmap(
                                content,
                                itemSize.xPixels(),
                                itemSize.yPixelsVertical()
                        )?.apply {
                            bitmapResult = BarcodeGenerator.scaleBitmap(
                                    this,
                                    itemSize.xPixels(),
                                    itemSize.yPixelsVertical()
                            )
                        }
                    }
                    "gs1DataMatrix".lowercase(Locale.getDefault()) -> {
                        // Both DataMatrix cases generate at 1.5 times the item size and crop, pass
                        // the stored data-matrix format through, and differ only in the gs1Type
                        // flag.
                        BarcodeGenerator.createDataMatrixBitmap(
                                content,
                                itemSize.xPixels() * barcodeMultiplier,
                                itemSize.yPixelsVertical() * barcodeMultiplier,
                                showText,
                                labelItemModel.getDataMatrixFormat(),
                                gs1Type = true
                        )?.apply {
                            bitmapResult = BarcodeGenerator.cropBitmap(this)
                        }
                    }
                    "dataMatrix".lowercase(Locale.getDefault()) -> {
                        BarcodeGenerator.createDataMatrixBitmap(
                                content,
                                itemSize.xPixels() * barcodeMultiplier,
                                itemSize.yPixelsVertical() * barcodeMultiplier,
                                showText,
                                labelItemModel.getDataMatrixFormat(),
                                gs1Type = false
                        )?.apply {
                            bitmapResult = BarcodeGenerator.cropBitmap(this)
                        }
                    }
                }

                // The bitmap is wrapped with the secondary flag, the text colour and FIT_CENTER
                // scaling; unlike the text element, the image also gets the rotated size as its
                // relative position.
                bitmapResult?.let {
                    LabelElement.ImageElement(
                            image = LabelElement.Image(it,
                                    isSecondary,
                                    textColorResult,
                                    LabelElement.ScaleType.FIT_CENTER),
                            absolutePosition = getScaledSize(labelItemModel, labelTemplateModel,
                                    renderingParameters),
                            relativePosition = getRotatedSize(labelItemModel, renderingParameters),
                            rotation = Rotation.fromDegrees(labelItemModel.rotation),
                            isCoveredByOthers = labelItemModel.getCoveredByOthers())
                }
            }
        }
    }

    companion object {
        /**
         * Enlarges the QR and DataMatrix sizes and the UPC width.
         */
        private const val barcodeMultiplier = 1.5f
        /**
         * Enlarges the UPC height and scales the width in the QR size threshold test.
         */
        private const val imageMultiplier = 1.15f

        /**
         * Returns the same instance for 0 degrees; otherwise it draws onto a new ARGB_8888 bitmap
         * that keeps the dimensions for 180 and swaps width and height for any other angle.
         */
        fun rotate(bitmap: Bitmap, degree: Int): Bitmap {
            return if (degree == 0) {
                bitmap
            } else {
                val rotated = if (degree == 180) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, Bitmap.Config.ARGB_8888)
                }
                val canvas = Canvas(rotated)
                val paint = Paint()
                paint.isAntiAlias = true
                // The rotation has to be set before drawBitmap, because it only affects drawing
                // done after it.
                canvas.rotate(degree.toFloat())
                // The clip bounds are reported in the rotated coordinate space, so the source fills the whole target
                canvas.drawBitmap(bitmap, null, canvas.clipBounds, paint)
                rotated
            }
        }
    }
}
