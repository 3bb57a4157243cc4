/*
 * Renders barcodes and QR codes into Android bitmaps, and crops or scales those bitmaps. Code 39,
 * Code 128, Interleaved 2 of 5, UPC-A and PDF417 are drawn by OnBarcode classes straight onto a
 * Canvas over a new bitmap. EAN-8, EAN-13 and QR codes are encoded by ZXing into a BitMatrix,
 * which BarcodeEncoder turns into a bitmap. When text is wanted, the EAN and QR generators inflate
 * the barcode_view layout, put the cropped image and the text into it, then measure, lay out and
 * draw that view into a bitmap of its measured size. trim and removeWhite share one edge scan that
 * crops away border rows and columns of one exact colour, and the generators and scaleBitmap call
 * them.
 */
package com.bridabex.goops.utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder
import android.view.LayoutInflater
import com.bridabex.zylabeling.renderingengine.view.AutoResizeTextView
import com.onbarcode.barcode.android.AndroidColor
import com.onbarcode.barcode.android.AndroidFont
import com.onbarcode.barcode.android.Code128
import com.onbarcode.barcode.android.Code39
import com.onbarcode.barcode.android.Interleaved25
import com.onbarcode.barcode.android.PDF417
import com.onbarcode.barcode.android.UPCA
import com.bridabex.goops.R
import com.bridabex.goops.subventory.SubWayApplication

/**
 * Stateless holder: each call builds its own writer, encoder, canvas and bitmaps, so calls share
 * no data.
 */
object OnBarcodeUtils {
    /**
     * Draws a Code 39 barcode onto a new bitmap and returns it, even when drawing fails. A null
     * showText counts as true. The font size scales with width from a base of 40 at a width of
     * 690: a width of 345 gives (40 * 345 / 690) = 20.
     */
    fun generateCode39(text: String, width: Float, height: Float, showText: Boolean?): Bitmap? {
        // create the barcode
        val barcode = Code39()
        //Enable auto resize mode
        barcode.autoResize = true
        barcode.data = text

        barcode.n = 3f

        barcode.i = 3f

        // ~ interpretation
        barcode.isProcessTilde = false

        // barcode width
        barcode.barcodeWidth = width

        // barcode height
        barcode.barcodeHeight = height

        // bar alignment
        barcode.barAlignment = 0

        // unit of measure
        barcode.uom = 0

        // X dimension
        barcode.x = 15f

        // Y dimension
        barcode.y = height

        // left margin
        barcode.leftMargin = 0f
        // right margin
        barcode.rightMargin = 0f
        // top margin
        barcode.topMargin = 0f
        // bottom margin
        barcode.bottomMargin = 0f

        // resolution
        barcode.resolution = 1024

        // show text
        barcode.showText = showText ?: true

        // text font
        barcode.textFont = AndroidFont("Arial", Typeface.NORMAL, (40f * width / 690).toInt())

        // text margin
        barcode.textMargin = 5f

        // text color
        barcode.textColor = AndroidColor.black

        // fore color
        barcode.foreColor = AndroidColor.black

        // back color
        barcode.backColor = AndroidColor.white

        val rect = RectF(0f, 0f, 0f, 0f)
        // The bitmap is 40 pixels taller than the requested height, so a 690 x 200 request yields
        // a 690 x 240 bitmap. A new ARGB_8888 bitmap starts fully transparent, so any area the
        // barcode does not paint stays transparent.
        val bitmap = Bitmap.createBitmap(
            width.toInt(),
            height.toInt() + 40,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // A drawing failure, such as data the symbology rejects, is only printed, and the blank
        // bitmap is still returned.
        try {
            barcode.drawBarcode(canvas, rect)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * Same pipeline and sizes as generateCode39, with the Code128 class and without the two extra
     * ratio settings that Code 39 sets.
     */
    fun generateCode128(text: String, width: Float, height: Float, showText: Boolean?): Bitmap? {
        // create the barcode
        val barcode = Code128()
        //Enable auto resize mode
        barcode.autoResize = true
        barcode.data = text

        // ~ interpretation
        barcode.isProcessTilde = false

        // barcode width
        barcode.barcodeWidth = width

        // barcode height
        barcode.barcodeHeight = height

        // bar alignment
        barcode.barAlignment = 0

        // unit of measure
        barcode.uom = 0

        // X dimension
        barcode.x = 15f

        // Y dimension
        barcode.y = height

        // left margin
        barcode.leftMargin = 0f
        // right margin
        barcode.rightMargin = 0f
        // top margin
        barcode.topMargin = 0f
        // bottom margin
        barcode.bottomMargin = 0f

        // resolution
        barcode.resolution = 1024

        // show text
        barcode.showText = showText ?: true

        // text font
        barcode.textFont = AndroidFont("Arial", Typeface.NORMAL, (40f * width / 690).toInt())

        // text margin
        barcode.textMargin = 5f

        // text color
        barcode.textColor = AndroidColor.black

        // fore color
        barcode.foreColor = AndroidColor.black

        // back color
        barcode.backColor = AndroidColor.white
        val rect = RectF(0f, 0f, 0f, 0f)
        // Same width x (height + 40) canvas as generateCode39, so the two formats yield bitmaps of
        // equal size for equal input.
        val bitmap = Bitmap.createBitmap(
            width.toInt(),
            height.toInt() + 40,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        try {
            barcode.drawBarcode(canvas, rect)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Encodes EAN-8 with ZXing and returns null if encoding fails, for example on a wrong digit
     * count or non-digit input. With showText false, the raw matrix bitmap is returned uncropped.
     * Otherwise the image is cropped and rendered with the digits beneath it through the
     * barcode_view layout.
     */
    fun generateEan8(digits: String, width: Float, height: Float, showText: Boolean?): Bitmap? {
        var bitmap: Bitmap? = null
        val multiFormatWriter = MultiFormatWriter()
        try {
            // ZXing treats width and height as minimum sizes for the matrix. The encoded modules
            // are scaled into them, and white quiet-zone margins are added around the bars.
            val bitMatrix: BitMatrix =
                multiFormatWriter.encode(digits, BarcodeFormat.EAN_8, width.toInt(), height.toInt())
            val barcodeEncoder = BarcodeEncoder()
            bitmap = barcodeEncoder.createBitmap(bitMatrix)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // A null showText falls through and produces the text layout, as true does.
        if (bitmap == null || showText == false) {
            return bitmap
        }
        // Inflates with the application context and no parent, so the view is never attached to a
        // window. It exists only to be drawn into a bitmap here.
        val layout: View = LayoutInflater.from(SubWayApplication.getAppContext()).inflate(R.layout.barcode_view, null, true)
        (layout.findViewById(R.id.barcodeImage) as ImageView).setImageBitmap(
            removeWhite(trim(bitmap))
        )
        val barcodeText = layout.findViewById(R.id.barcodeText) as AutoResizeTextView
        barcodeText.text = digits

        // The layout params are set before measuring; without a parent, the view is measured here
        // by hand.
        layout.layoutParams = LinearLayout.LayoutParams(width.toInt(), height.toInt())
        layout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The output size comes from the measurement, so measure must run before this call and
        // layout before draw. Without layout, the children would have no positions and would draw
        // at zero size.
        val finalbitmap =
            Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(finalbitmap)
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        layout.draw(canvas)
        return finalbitmap
    }

    /**
     * Identical to generateEan8 except for the EAN-13 format, which needs 12 or 13 digits, and the
     * crop order below.
     */
    fun generateEan13(digits: String, width: Float, height: Float, showText: Boolean?): Bitmap? {
        var bitmap: Bitmap? = null
        val multiFormatWriter = MultiFormatWriter()
        try {
            val bitMatrix: BitMatrix =
                multiFormatWriter.encode(
                    digits,
                    BarcodeFormat.EAN_13,
                    width.toInt(),
                    height.toInt()
                )
            val barcodeEncoder = BarcodeEncoder()
            bitmap = barcodeEncoder.createBitmap(bitMatrix)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        if (bitmap == null || showText == false) {
            return bitmap
        }
        val layout: View = LayoutInflater.from(SubWayApplication.getAppContext()).inflate(R.layout.barcode_view, null, true)
        (layout.findViewById(R.id.barcodeImage) as ImageView).setImageBitmap(
                trim(removeWhite(bitmap))
        )
        val barcodeText = layout.findViewById(R.id.barcodeText) as AutoResizeTextView
        barcodeText.text = digits

        layout.layoutParams = LinearLayout.LayoutParams(width.toInt(), height.toInt())
        layout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val finalbitmap =
            Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(finalbitmap)
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        layout.draw(canvas)
        return finalbitmap
    }

    /**
     * Draws Interleaved 2 of 5 with a checksum added. The bitmap height is fixed, and the result
     * is cropped of white borders. A null showText counts as true. Only the bottom margin is set;
     * the other margins keep the library's values.
     */
    fun generateInterleaved2Of5(
        digits: String,
        width: Float,
        height: Float,
        showText: Boolean?
    ): Bitmap? {
        // create the barcode
        val barcode = Interleaved25()
        //Enable auto resize mode
        barcode.autoResize = true
        barcode.data = digits

        // If add check sum
        barcode.isAddCheckSum = true

        barcode.n = 2f

        // barcode width
        barcode.barcodeWidth = width

        // barcode height
        barcode.barcodeHeight = height

        // bar alignment
        barcode.barAlignment = 0

        // unit of measure
        barcode.uom = 0

        // X dimension
        barcode.x = 7f

        // Y dimension
        barcode.y = height

        // bottom margin
        barcode.bottomMargin = 5f

        // resolution
        barcode.resolution = 1024

        // show text
        barcode.showText = showText ?: true

        // text font
        barcode.textFont = AndroidFont("Arial", Typeface.NORMAL, (40f * width / 690).toInt())

        // text margin
        barcode.textMargin = 6f

        // text color
        barcode.textColor = AndroidColor.black

        // fore color
        barcode.foreColor = AndroidColor.black

        // back color
        barcode.backColor = AndroidColor.white
        val rect = RectF(1f, 1f, 1f, 1f)
        // The bitmap height is 285 pixels whatever height is passed, so a height above about 285
        // is clipped at the bottom. The height argument still sets the barcode's own height.
        val tempheight = 285
        val bitmap = Bitmap.createBitmap(
            width.toInt(),
            tempheight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        try {
            barcode.drawBarcode(canvas, rect)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // bitmap is never null here, so removeWhite always runs. Only fully opaque white rows and
        // columns at the edges are cut; transparent or off-white edges are kept.
        return bitmap?.let { removeWhite(it) }
    }

    /**
     * Draws a UPC-A barcode. Each size argument is optional: a null width means 690 and gives a
     * font size of 46, a null height means a 200-high barcode on a 260-high bitmap. A null
     * showText shows the text.
     */
    fun generateUPC(digits: String, width: Float? = null, height: Float? = null, showText: Boolean? = null): Bitmap? {
        // create the barcode
        val barcode = UPCA()
        //Enable auto resize mode
        barcode.autoResize = true
        barcode.data = digits

        // barcode width
        barcode.barcodeWidth = width ?: 690f

        // barcode height
        barcode.barcodeHeight = height ?: 200f

        // unit of measure
        barcode.uom = 0

        // X dimension
        barcode.x = 0.005f

        // Y dimension
        barcode.y = height ?: 1f

        // resolution
        barcode.resolution = 1920

        // show text
        barcode.showText = showText ?: true

        // text font
        barcode.textFont = AndroidFont("Arial", Typeface.NORMAL, (46f * (width ?: 690f) / 690).toInt())

        // text margin
        barcode.textMargin = 4f

        // text color
        barcode.textColor = AndroidColor.black

        // fore color
        barcode.foreColor = AndroidColor.black

        // back color
        barcode.backColor = AndroidColor.white

        // The extra bottom margin applies only when showText is explicitly true. A null showText
        // shows the text but without this margin.
        if (showText == true) {
            barcode.bottomMargin = 10f
        }
        val bitmap = Bitmap.createBitmap(
            width?.toInt() ?: 690,
            height?.toInt() ?: 260,
            Bitmap.Config.ARGB_8888
        )
        // Unlike the other OnBarcode generators, this one fills the canvas with opaque white
        // before drawing. Any area the barcode leaves unpainted is therefore white, not
        // transparent.
        bitmap.eraseColor(android.graphics.Color.WHITE)
        val canvas = Canvas(bitmap)
        val rect = RectF(1f, 1f, 1f, 1f)
        try {
            barcode.drawBarcode(canvas, rect)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Crops the image, then resizes it. With respectAspectRatio, the crop is fitted inside the
     * width x height box, and if either size is null the crop is returned unscaled. Without it,
     * the image is stretched to the exact box, and both sizes must be non-null or the !! throws.
     */
    fun scaleBitmap(
        originalImage: Bitmap,
        width: Float?,
        height: Float?,
        respectAspectRatio: Boolean
    ): Bitmap {

        // Transparent borders are cut first, then white ones. Scaling therefore fits the visible
        // content, not the empty margins.
        val newImage = removeWhite(trim(originalImage))

        var scaledBitmap: Bitmap = if (respectAspectRatio) {
            // calculate the scale -
            if (width != null && height != null) {
                val widthF = width as? Float
                val heightF = height as? Float
                val bitmapRatio = newImage.width.toFloat() / newImage.height.toFloat()
                val boxRatio = widthF!! / heightF!!
                var finalWidth = width.toInt()
                var finalHeight = height.toInt()
                // Whichever side of the box is relatively longer gets shrunk. Example: a 200 x 100
                // crop (ratio 2) in a 400 x 100 box (ratio 4) becomes 200 x 100. The same crop in
                // a 300 x 300 box (ratio 1) becomes 300 x 150.
                if (boxRatio > bitmapRatio) {
                    finalWidth = (heightF * bitmapRatio).toInt()
                } else {
                    finalHeight = (widthF / bitmapRatio).toInt()
                }
                Bitmap.createScaledBitmap(
                    newImage,
                    finalWidth,
                    finalHeight, true
                )
            } else {
                newImage
            }
        } else {
            Bitmap.createScaledBitmap(
                newImage,
                width!!.toInt(),
                height!!.toInt(), true
            )
        }
        return scaledBitmap
    }

    /**
     * Draws a PDF417 symbol of fixed size from digits. No size or text arguments are taken. Unlike
     * the other generators, tilde processing is on here, so tilde sequences in the data are
     * interpreted by the library, not taken literally.
     */
    fun generatePDF417(digits: String): Bitmap? {
        // create the barcode
        val barcode = PDF417()
        //Enable auto resize mode
        barcode.autoResize = true

        // barcode width
        barcode.barcodeWidth = 800f

        // barcode height
        barcode.barcodeHeight = 500f

        // data
        barcode.data = digits

        // error correction level
        barcode.ecl = 2

        // row count
        barcode.rowCount = 30

        // column cout
        barcode.columnCount = 5

        // data mode
        barcode.dataMode = 0

        // truncated
        barcode.isTruncated = false

        // Process Tilde
        barcode.isProcessTilde = true

        // unit of measure
        barcode.uom = 0

        // X dimension
        barcode.x = 1f

        // X Dimension to Y Dimension Ratio
        barcode.xtoYRatio = 0.3f

        // left margin
        barcode.leftMargin = 10f
        // right margin
        barcode.rightMargin = 10f
        // top margin
        barcode.topMargin = 10f
        // bottom margin
        barcode.bottomMargin = 10f

        // resolution
        barcode.resolution = 72

        // fore color
        barcode.foreColor = AndroidColor.black

        // back color
        barcode.backColor = AndroidColor.white
        // The canvas is 800 x 600, taller than the 500 set as the barcode height, and the result
        // is returned uncropped.
        val bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = RectF(30f, 30f, 30f, 30f)
        try {
            barcode.drawBarcode(canvas, rect)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Encodes a QR code with ZXing and places it in the barcode_view layout. The text is shown
     * only when showText is true, so a null showText hides it, unlike the other generators. If
     * encoding fails, the layout is still drawn and returned, without an image.
     */
    fun generateQR(
        data: String, width: Float, height: Float, showText: Boolean?
    ): Bitmap? {
        var bitmap: Bitmap? = null
        var qrCode: Bitmap? = null
        val writer = MultiFormatWriter()
        try {
            // The requested matrix size is 30 pixels larger on each side than the target, for
            // example 230 x 230 for a 200 x 200 request, before the margins are cropped off below.
            val matrix: BitMatrix = writer.encode(
                data,
                BarcodeFormat.QR_CODE,
                width.toInt() + 30,
                height.toInt() + 30
            )
            val encoder = BarcodeEncoder()
            qrCode = encoder.createBitmap(matrix)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Surround qrcode to a blank bitmap
        val layout: View = LayoutInflater.from(SubWayApplication.getAppContext()).inflate(R.layout.barcode_view, null, true)
        // White is removed first, then transparency. If encoding failed, qrCode is null, and the
        // image view is given null.
        bitmap = qrCode?.let { removeWhite(it)?.let { trim(it) } }
        val barcodeImage = layout.findViewById(R.id.barcodeImage) as ImageView
        barcodeImage.setImageBitmap(bitmap)

        if (showText == true) {
            val barcodeText = layout.findViewById(R.id.barcodeText) as AutoResizeTextView
            barcodeText.text = data
        }

        // Same measure, layout and draw sequence as the EAN generators. The final size is whatever
        // the measured view reports, not necessarily width x height.
        layout.layoutParams = LinearLayout.LayoutParams(width.toInt(), height.toInt())
        layout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val finalbitmap =
            Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(finalbitmap)
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        layout.draw(canvas)

        return finalbitmap
    }

    //This method will remove the transparent area around the content
    fun trim(source: Bitmap): Bitmap {
        // Crops the edge rows and columns whose pixels all equal Color.TRANSPARENT exactly (0). A
        // pixel with any other value, even one with zero alpha, counts as content. Example: in a 5
        // x 4 bitmap whose content spans columns 1 to 3 and rows 1 to 2, the result is the 3 x 2
        // region starting at (1, 1).
        var leftTrim: Int
        var topTrim: Int
        // The whole bitmap is copied into one array with stride width, so pixel (column, row) is
        // at index width * row + column. Memory grows with width * height.
        val pixel = IntArray(source.width * source.height)
        val filterColor: Int = android.graphics.Color.TRANSPARENT
        source.getPixels(
            pixel,
            0,
            source.width,
            0,
            0,
            source.width,
            source.height
        ) //read all pixels to single dimentional array

        var foundFilledPixel: Boolean
        var column: Int
        var row: Int
        var rightTrim = source.width
        var bottomTrim = source.height
        foundFilledPixel = false
        leftTrim = 0
        // The left edge is found by scanning columns left to right and each column top to bottom
        // until a pixel differs from the filter colour.
        while (leftTrim < source.width) {
            row = 0
            while (row < source.height) {
                if (pixel[source.width * row + leftTrim] != filterColor) {
                    foundFilledPixel = true
                    break
                }
                row++
            }
            if (foundFilledPixel) break
            leftTrim++
        }
        // When the bitmap is entirely filter colour, all four edges keep their starting values,
        // and the full bitmap is returned uncropped.
        if (!foundFilledPixel) leftTrim = 0

        foundFilledPixel = false
        topTrim = 0
        // The top scan starts at leftTrim, because every column left of it is already known to be
        // filter colour.
        while (topTrim < source.height) {
            column = leftTrim
            while (column < source.width) {
                if (pixel[source.width * topTrim + column] != filterColor) {
                    foundFilledPixel = true
                    break
                }
                column++
            }
            if (foundFilledPixel) break
            topTrim++
        }
        if (!foundFilledPixel) topTrim = 0

        foundFilledPixel = false
        // The right and bottom scans stop at leftTrim and topTrim. They store the exclusive edges
        // column + 1 and row + 1, so the width and height passed to createBitmap are simple
        // differences.
        column = source.width - 1
        while (column >= leftTrim) {
            row = source.height - 1
            while (row >= topTrim) {
                if (pixel[source.width * row + column] != filterColor) {
                    foundFilledPixel = true
                    break
                }
                row--
            }
            if (foundFilledPixel) {
                rightTrim = column + 1
                break
            }
            column--
        }

        foundFilledPixel = false
        row = source.height - 1
        while (row >= topTrim) {
            column = source.width - 1
            while (column >= leftTrim) {
                if (pixel[source.width * row + column] != filterColor) {
                    foundFilledPixel = true
                    break
                }
                column--
            }
            if (foundFilledPixel) {
                bottomTrim = row + 1
                break
            }
            row--
        }
        // The result is a subset of the source through Bitmap.createBitmap; the source bitmap
        // itself is not changed.
        return Bitmap.createBitmap(
            source,
            leftTrim,
            topTrim,
            rightTrim - leftTrim,
            bottomTrim - topTrim
        )
    }

    //This method will remove all empty area
    fun removeWhite(source: Bitmap): Bitmap {
        // Same four-edge scan as trim, but the filter colour is opaque Color.WHITE. Transparent
        // pixels and near-white pixels count as content, so a transparent border is not removed
        // here.
        var leftTrim: Int
        var topTrim: Int
        val pixel = IntArray(source.width * source.height)
        val filterColor: Int = android.graphics.Color.WHITE
        source.getPixels(
            pixel,
            0,
            source.width,
            0,
            0,
            source.width,
            source.height
        ) //read all pixels to single dimentional array

        var foundFilledPixel: Boolean
        var column: Int
        var row: Int
        var rightTrim = source.width
        var bottomTrim = source.height
        foundFilledPixel = false
        leftTrim = 0
        while (leftTrim < source.width) {
            row = 0
            while (row < source.height) {
                if (pixel[source.width * row + leftTrim] != filterColor) {
                    foundFilledPixel = true
                    break
                }
                row++
            }
            if (foundFilledPixel) break
            leftTrim++
        }
        // As in trim, an all-white bitmap comes back with its original bounds, not an empty one.
        if (!foundFilledPixel) leftTrim = 0

        foundFilledPixel = false
        topTrim = 0
        while (topTrim < source.height) {
            column = leftTrim
            while (column < source.width) {
                if (pixel[source.width * topTrim + column] != filterColor) {
                    foundFilledPixel = true
                    break
                }
                column++
            }
            if (foundFilledPixel) break
            topTrim++
        }
        if (!foundFilledPixel) topTrim = 0

        foundFilledPixel = false
        column = source.width - 1
        while (column >= leftTrim) {
            row = source.height - 1
            while (row >= topTrim) {
                if (pixel[source.width * row + column] != filterColor) {
                    foundFilledPixel = true
                    break
                }
                row--
            }
            if (foundFilledPixel) {
                rightTrim = column + 1
                break
            }
            column--
        }

        foundFilledPixel = false
        row = source.height - 1
        while (row >= topTrim) {
            column = source.width - 1
            while (column >= leftTrim) {
                if (pixel[source.width * row + column] != filterColor) {
                    foundFilledPixel = true
                    break
                }
                column--
            }
            if (foundFilledPixel) {
                bottomTrim = row + 1
                break
            }
            row--
        }

        // Cropping to the exclusive right and bottom edges keeps every non-white pixel. Example: a
        // 100 x 50 bitmap with non-white columns 10 to 89 and rows 5 to 44 yields an 80 x 40
        // result.
        return Bitmap.createBitmap(
            source,
            leftTrim,
            topTrim,
            rightTrim - leftTrim,
            bottomTrim - topTrim
        )
    }

    /**
     * Encodes a QR code at the requested size and crops its white margins. It returns null only on
     * a WriterException; any other exception propagates to the caller. No text is drawn.
     */
    fun generateQrCode(text: String, width: Int, height: Int): Bitmap? {
        val multiFormatWriter = MultiFormatWriter()
        try {
            val bitMatrix =
                multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, width, height)
            val barcodeEncoder = BarcodeEncoder()
            return removeWhite(barcodeEncoder.createBitmap(bitMatrix))
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        // Reached only after a WriterException, since the success path returns inside the try.
        return null
    }
}
