/*
 * Renders test and demo label images as Android bitmaps for printing. createBitmap switches on a
 * Type and does one of three things. It draws on a Canvas, sizing the image from the
 * PrinterProperties given at construction (tphW as the bitmap width for most types, dpiH and dpiV
 * for the unit-sized ones), or it decodes a PNG from the app assets, or it returns null. Static
 * helpers list the types for selection, classify them and give display names. generateBitmapSize
 * reads the public fields stringArg1 and longTxt at call time, so callers set them before asking
 * for L_macadamia_raster or L_Test3x8.
 */
package com.galvator.boha.usbprinterlib.examples;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.util.Size;

import com.galvator.boha.usbprinterlib.common.PrinterProperties;

import java.io.IOException;
import java.io.InputStream;

// @note
//  - no UI logic
//  - no iWear API
public final class LabelBitmap {
    /**
     * Paths inside the app's assets, opened with AssetManager.open in createBitmap for
     * L_nutrition_bmp and L_color_cube.
     */
    public static final String LabNameNutrition = "bmp_labels/nutrition_bitmap.png";
    public static final String LabNameColorCube = "bmp_labels/color_cube.png";
    private static final String RasterPath = "/sdcard/TransAct/Apps/TransAct/UsbPrinterService/raster.bin";

    public static final String kSelectedLabelType = "kSelectedLabelType";
    public static final String kSelectedLabelUri = "kSelectedLabelUri";
    /**
     * Both are drawn only on the L_product label by generateBitmap_custom: the product name in 60
     * px text, and this one in 25 px text below it.
     */
    private final String makeByName = "John Smith";
    private final String productName = "Lettuce";

    public static Type DefaultLabelType = Type.L_1x1;  // Label type offered by default
    /**
     * Used only to reach the asset manager for the two PNG label types.
     */
    private final Context context;

    /**
     * Declaration order matters, because allDebugLabelTypes returns values() and so the debug list
     * follows this order.
     */
    public enum Type {
        L_1x1,
        L_2x1,
        L_2x2,
        L_square_MAX,
        L_product,
        L_2x025,
        L_nutri,
            L_nutri_nocut,
            L_nutrition_facts_prn,
            L_macadamia_raster,
        L_continuous_XXL,
        L_Black2x2,
        L_Test3x8,
        L_savedRaster,
        L_24px1in,
        L_square203px, L_square208px, L_square300px,
        L_square406x609px,
        L_hello_dbg,
        L_nutrition_bmp,
        L_color_cube,
        L_from_file,
    }

    /**
     * Both arguments are stored as given; a null printerProperties makes every createBitmap call
     * throw, since tphW is read before the switch.
     */
    public LabelBitmap(Context context, PrinterProperties printerProperties) {

        this.context = context;
        this.printerProperties = printerProperties;
    }

    /// Types for user selection
    final static Type[] allReleaseLabelTypes() {
        return new Type[] {
            Type.L_1x1, Type.L_2x1, Type.L_2x2,
            Type.L_product,
            Type.L_square_MAX,
            Type.L_nutrition_bmp,
            Type.L_from_file  // Always keep at the end!
        };
    }

    /**
     * Every constant in declaration order, including the types createBitmap returns null for.
     */
    final static Type[] allDebugLabelTypes() {
        return Type.values();
    }

    /**
     * Builds a new array on each call; isIthaca9000Type searches this list, so adding a type here
     * also changes that check.
     */
    final static Type[] allIthaca9000Types() {
        return new Type[] {
            Type.L_nutrition_facts_prn, Type.L_Test3x8,
                Type.L_nutri, Type.L_nutri_nocut,
                Type.L_macadamia_raster
        };
    }

    /**
     * Three of the five Ithaca 9000 types; L_Test3x8 and L_macadamia_raster are not in this set,
     * and none of the three has a case in createBitmap.
     */
    final static boolean isPrnType(Type t) {
        Type[] prnTypes = {
                Type.L_nutrition_facts_prn,
                Type.L_nutri,
                Type.L_nutri_nocut
        };
        for (Type type : prnTypes) {
            if (type == t)
                return true;
        }
        return false;
    }

    final static boolean isIthaca9000Type(Type t) {
        Type[] t9000Types = allIthaca9000Types();
        for (Type type : t9000Types) {
            if (type == t)
                return true;
        }
        return false;
    }


    static final int dpiH = 300;
    static final int dpiV = 300;

    // the width argument is not used; the label width is taken from printerProperties.tphW
    public Bitmap createBitmap(Type type, int width) {
        // Bitmap width for most branches; generateBitmapWithText centres the smaller drawn frame
        // inside it.
        int tphW = printerProperties.tphW;
        switch(type) {
            case L_1x1:
                return generateBitmapWithText(new Size(printerProperties.dpiH, printerProperties.dpiV), tphW, "");
            case L_2x1:
                // For example, with dpiH and dpiV of 300 and a tphW of 800, this gives an 800x300
                // bitmap whose 600 px frame is shifted 100 px right.
                return generateBitmapWithText(new Size(printerProperties.dpiH * 2, printerProperties.dpiV  ), tphW, "");
            case L_2x2:
                return generateBitmapWithText(new Size(printerProperties.dpiH * 2, printerProperties.dpiV * 2 ), tphW, "");
            case L_square_MAX:
                // The frame is as wide as the bitmap, so there is no shift and the square's side
                // equals tphW.
                return generateBitmapWithText(new Size(tphW, tphW), tphW, "");
            case L_square203px:
                return generateBitmapWithText(new Size(203, 203), tphW, "203");
            case L_square208px:
                return generateBitmapWithText(new Size(208, 208), tphW, "208");
            case L_square300px:
                // Bitmap width 300 rather than tphW, so this image is exactly 300 px wide whatever
                // the printer.
                return generateBitmapWithText(new Size(300, 300), 300, "300");
            case L_product:
                return generateBitmap_custom();
            case L_square406x609px:
                return generateBitmapWithText(new Size(406, 609), tphW, "406x609");
            case L_2x025:
                // Integer division: a dpiV of 300 gives a 75 px height, and 301 would also give
                // 75.
                return generateBitmapWithText(new Size(printerProperties.dpiH * 2, printerProperties.dpiV / 4 ), tphW, "");
            case L_macadamia_raster:
                // A fixed 900x300 ruler image from generateBitmapSize; it gets the red position
                // bars because the width exceeds 300.
                return generateBitmapSize(900, 300);
            case L_continuous_XXL:
                // The cast truncates 2.5 times dpiH, so 301 gives 752; the height is 20 times
                // dpiV, and null text means only the frame is drawn.
                return generateBitmapWithText(new Size((int)(printerProperties.dpiH * 2.5), printerProperties.dpiV * 20 ), tphW, null);
            case L_Black2x2:
                return generateBitmap_2x2Black();
            case L_Test3x8:
                return generateBitmap_3x8();
            case L_24px1in:
                // A 2 inch wide, 24 px high strip with null text, so nothing is written inside it.
                return generateBitmapWithText(new Size(printerProperties.dpiH * 2, 24), tphW, null);
            case L_hello_dbg:
                return generateBitmap_hello_dbg();
            case L_nutrition_bmp:
                {
                    AssetManager mngr = context.getAssets();
                    InputStream inputS = null;
                    Bitmap bitmap = null;

                    try {
                        inputS = mngr.open(LabNameNutrition);
                        // decodeStream returns null when the data cannot be decoded, and that null
                        // is returned as is.
                        bitmap = BitmapFactory.decodeStream(inputS);
                        return bitmap;
                    } catch(IOException e){
                        e.printStackTrace();
                    } finally {
                        // Any exception from close is ignored, including the one raised when open
                        // failed and inputS is still null.
                        try { inputS.close(); } catch (Exception e){}
                    }

                }
                // Reached only after an IOException; control then leaves the switch and the method
                // returns null.
                break;
            case L_color_cube:
                {
                    AssetManager mngr = context.getAssets();
                    InputStream inputS = null;
                    Bitmap bitmap = null;

                    try {
                        inputS = mngr.open(LabelBitmap.LabNameColorCube);
                        bitmap = BitmapFactory.decodeStream(inputS);
                        return bitmap;
                    } catch(IOException e){
                        e.printStackTrace();
                    } finally {
                        try { inputS.close(); } catch (Exception e){}
                    }
                }
                break;
            case L_from_file:
                // No image is produced for this type; the caller must load the file itself and
                // gets null here.
                log("Error: please open image file yourself");
                break;
        }
        // Also returned for L_nutri, L_nutri_nocut, L_nutrition_facts_prn and L_savedRaster, which
        // have no case above, so callers must handle null.
        return null;
    }

    /**
     * Supplies tphW and the dpiH and dpiV values that size most label types.
     */
    private final PrinterProperties printerProperties;

    /**
     * The bitmap is width pixels wide and as tall as size; the width of size only sets the frame
     * drawn inside it. ARGB_4444 keeps 4 bits per channel.
     */
    public Bitmap generateBitmapWithText(Size size, int width, String text) {
        Bitmap bits = Bitmap.createBitmap(width, size.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bits);
        canvas.drawColor(Color.WHITE);
        // draw border
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);

        // Centres the frame horizontally. A 600 px frame on an 800 px bitmap moves 100 px right,
        // while a frame wider than the bitmap gets a negative shift and is clipped on both sides.
        canvas.translate((width - size.getWidth()) / 2, 0);

        Rect r = new Rect(0, 0, size.getWidth(), size.getHeight());
        // Insetting by half of the 10 px stroke puts the stroke's outer edge on the frame's edge,
        // so none of it falls outside the frame.
        r.inset(5, 5);
        canvas.drawRect(r, paint);

        if (text != null) {
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(25);
            // Wraps at the frame width less 20, so with the 10 px translate below the text keeps
            // 10 px margins on both sides; an empty string draws nothing.
            StaticLayout textLayout = new StaticLayout(text, textPaint, size.getWidth() - 20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            // Adds to the centring translate, so the text starts 10 px inside the frame's top-left
            // corner.
            canvas.translate(10, 10);
            textLayout.draw(canvas);
        }
        return bits;
    }


    // Generate a bitmap with specified size
    private Bitmap generateBitmapSize(int width, int heightInPixels) {
        Bitmap bits = Bitmap.createBitmap(width, heightInPixels, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bits);
        canvas.drawColor(Color.WHITE);
        // draw heatzone border
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        canvas.drawLine(0, 0, width, 0, paint);
        // Lines on y 0 and y height are centred on the edge, so only half of each 10 px stroke
        // lands inside the bitmap.
        canvas.drawLine(0, heightInPixels, width, heightInPixels, paint);

        paint.setStrokeWidth(4);
        final int top = 10;
        final int bottom = heightInPixels - 10;
        canvas.drawLine(0, top, width, top, paint);
        canvas.drawLine(0, bottom, width, bottom, paint);

        paint.setStrokeWidth(4);
        int len;
        int tick = 0;
        // tick marks every 16px, their end cycles through 27, 31, 35, 39
        for (int x = 0 ; x < width; x += 16) {
            len = 35 + ((tick & 3) - 2) * 4;
            // The end is an absolute y, not a length: tick 0 runs from y 10 to y 27 and tick 3
            // from 10 to 39, and each bottom tick mirrors this upward from the inner bottom line.
            canvas.drawLine(x, top, x, len, paint);
            canvas.drawLine(x, bottom, x, heightInPixels - len, paint);
            tick++;
        }
        int textTop = 35;
        // if Nutrition label print position bars
        if (width > 300) {
            // Centres a 600 px zone. Width 900 gives 150 and red bars at x 148 and 752; width 640
            // gives 20 and bars at 18 and 622.
            final int nutriOffset = (width - 600) / 2;
            paint.setStrokeWidth(16);
            paint.setColor(Color.RED);
            // Widths under 604 give a nutriOffset below 2 (400 gives -100), so the left bar is
            // clamped to x 0 and the right one to the far edge.
            final int redOffset = (nutriOffset >= 2 ? nutriOffset - 2 : 0);
            canvas.drawLine(redOffset, top + 33, redOffset, top + 53, paint);
            canvas.drawLine(redOffset, bottom - 33, redOffset, bottom - 53, paint);

            canvas.drawLine(width - redOffset, top + 33, width - redOffset, top + 53, paint);
            canvas.drawLine(width - redOffset, bottom - 33, width - redOffset, bottom - 53, paint);
            // Moves the caption below the red bars, which reach down to y 63.
            textTop = 63;
        }

        // stringArg1, when set, prefixes the size; with null and a 900x300 image the caption is
        // just [900x300px].
        String str = stringArg1 != null ? stringArg1 : "";
        str += "[" + width + "x" + heightInPixels + "px]";

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(20);

        textPaint.setColor(Color.RED);
        StaticLayout textLayout = new StaticLayout(str, textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        canvas.save();
        // Starts the caption 60 px left of centre and 25 px above textTop; save and restore undo
        // the translate for the next block.
        canvas.translate(width/2 - 60, textTop - 25);
        textLayout.draw(canvas);
        canvas.restore();


        // longTxt is non-null by default, so the filler paragraph is drawn at (10, 60) unless a
        // caller sets it to null; it wraps at the bitmap width less 20.
        if (longTxt != null) {
            textPaint = new TextPaint();
            textPaint.setTextSize(25);
            textPaint.setColor(Color.BLACK);
            StaticLayout longLabel = new StaticLayout(longTxt, textPaint, canvas.getWidth() - 20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            canvas.save();
            canvas.translate(10, 60);
            longLabel.draw(canvas);

            canvas.restore();
        }

        return bits;
    }


    // Generates a 3x8 test label bitmap
    public Bitmap generateBitmap_3x8() {
        // A fixed 640x1574 size that ignores tphW; being wider than 300 it gets the red bars at
        // offset 18.
        int width = 640;
        int heightInPixels = 1574;
        return generateBitmapSize(width, heightInPixels);
    }


    protected Bitmap generateBitmap_2x2Black() {

        // A fixed 600x600 solid black image, independent of printerProperties.
        Bitmap bits = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bits);
        canvas.drawColor(Color.BLACK);

        return bits;
    }

    public Bitmap generateBitmap_custom() {

        int labelH = 440;

        final int width = printerProperties.tphW;
        // Centres a fixed 600 px wide label on the tphW wide bitmap; a tphW of 800 gives dx 100,
        // and a tphW under 600 gives a negative dx that clips the label.
        final int dx = (width - 600 ) / 2;
        Bitmap bits = Bitmap.createBitmap(width, labelH, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bits);
        canvas.drawColor(Color.WHITE);
        canvas.translate(dx, 0);

        Paint paintBorder = new Paint();
        paintBorder.setColor(Color.BLACK);
        paintBorder.setStyle(Paint.Style.STROKE);
        paintBorder.setStrokeWidth(2);
        Rect r = new Rect(0, 0, 600, labelH);
        // Inset by half of the 2 px stroke so that the border stays inside the 600x440 area.
        r.inset(1, 1);
        canvas.drawRect(r, paintBorder);  // label border

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(95);
        paint.setStrokeWidth(7);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        String str = "MONDAY";
        // The y values here and below are text baselines stepping down the 440 px label; the
        // description block starts just under the last one, at y 384.
        canvas.drawText(str, 10, 100, paint);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(60);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        str = productName;
        canvas.drawText(str, 10, 210, paint);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(25);
        paint.setStyle(Paint.Style.FILL);

        str = makeByName;
        canvas.drawText(str, 10, 290, paint);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(25);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawText("01/30/2019 11:23 am", 10, 320, paint);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(25);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawText("Must Use By:", 10, 350, paint);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(25);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawText("02/04/2019 11:23 am", 10, 380, paint);


        // Todo Add flexible size description text
        String descr = "Preheat oven to 425°. Whisk together eggs and 3 Tbsp. water in a small bowl. Dip chicken in egg mixture, and dredge in breadcrumbs, pressing firmly to adhere. Place on an aluminum foil-lined baking sheet. Bake 15 minutes or until chicken is brown and done.";

        TextPaint textDscrPaint = new TextPaint();
        textDscrPaint.setTextSize(12);
        // Wraps at canvas.getWidth(), the full bitmap width, which the earlier translate does not
        // change; the text itself starts at x dx + 10.
        StaticLayout textLayout = new StaticLayout(descr, textDscrPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        canvas.save();
        canvas.translate(10, 384);
        textLayout.draw(canvas);
        canvas.restore();

        return bits;
    }

    public Bitmap generateBitmap_hello_dbg() {
        // A fixed 400x400 debug image with a border, a large bold heading and a sample sentence at
        // the bottom.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        // The 4 px stroke is centred on the bitmap edge, so only 2 px of the border show.
        canvas.drawRect(0, 0, 400, 400, paint);

        paint.setTextSize(48);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("Hello BOHA! printer", 2, 40, paint);

        paint.setTextSize(20);
        paint.setFakeBoldText(false);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("A swift brown fox jumped over the lazy dog", 2, 400 - 4, paint);

        return bitmap;
    }

    /**
     * Public and mutable; generateBitmapSize reads stringArg1 and longTxt each time it draws, so
     * values set here change later raster images.
     */
    public String stringArg1 = null;
    public String stringArg2 = null;
    public String longTxt = "There are many variations of passages of Lorem Ipsum available, but the majority have suffered alteration in some form, by injected humour, or randomised words which don't look even slightly believable. If you are going to use a passage of Lorem Ipsum, you need to be sure there isn't anything embarrassing hidden in the middle of text. All the Lorem Ipsum generators on the Internet tend to repeat predefined chunks as necessary, making this the first true generator on the Internet. It uses a dictionary of over 200 Latin words, combined with a handful of model sentence structures, to generate Lorem Ipsum which looks reasonable. The generated Lorem Ipsum is therefore always free from repetition, injected humour, or non-characteristic words etc.";

    /**
     * Every constant has a case, so the default '?' is returned only for a constant that lacks
     * one; a null type throws from the switch.
     */
    static String typeName(Type t) {
        String ret = "?";
        switch (t) {
            case L_1x1: ret = "1x1 Test Image"; break;
            case L_2x1: ret = "2x1 Test Image"; break;
            case L_2x2: ret = "2x2 Test Image"; break;
            case L_square_MAX: ret = "Max Size Square"; break;
            case L_product: ret = "Demo Product Label"; break;
            case L_2x025: ret = "2x1/4\" Image"; break;
            case L_nutri: ret = "Nutritional"; break;
            case L_nutri_nocut: ret = "Nutritional No cut"; break;
            case L_nutrition_facts_prn: ret = "Nutrition Facts"; break;
            case L_macadamia_raster: ret = "Macadamia 3x8 (raster)"; break;
            case L_continuous_XXL: ret = "Continuous XXL"; break;
            case L_Black2x2: ret = "2x2 Black"; break;
            case L_Test3x8: ret = "3x8 Test Image"; break;
            case L_savedRaster: ret = "from saved raster"; break;
            case L_24px1in: ret = "24px x 2\" Narrow Image"; break;
            case L_square203px: ret = "203 x 203 px Square"; break;
            case L_square208px: ret = "208 x 208 px Square"; break;
            case L_square300px: ret = "300 x 300 px Square"; break;
            case L_square406x609px: ret = "406 x 609 px Square"; break;
            case L_hello_dbg: ret = "hello dbg"; break;
            case L_nutrition_bmp: ret = "Nutrition bitmap"; break;
            case L_color_cube: ret = "Color cube"; break;
            case L_from_file: ret = "From file..."; break;
        }
        return ret;
    }

    // Checks if external storage is available for reading
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // True for both mounted states, read-write or read-only; every other state, such as
        // removed or unmounted, gives false.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    // ======== Util (static) ========  //
    private static void log(String str) {
        // Debug-level logging under the fixed tag LabelBitmap; in this class it carries the
        // L_from_file message.
        Log.d("LabelBitmap", str);
    }




    /**
     * Draws three horizontal bands of 1 px vertical lines spaced 3 px apart, each band shifted 1
     * px right of the one above, so the pattern steps diagonally. The paint's stroke width changes
     * while drawing and is restored at the end.
     */
    private void fillPattern(Canvas canvas, Paint pattPaint, Rect r) {
        float width = pattPaint.getStrokeWidth();
        // Widens the rectangle on the right by the caller's stroke width.
        Rect rr = new Rect(r.left, r.top, (int)(r.right + width), r.bottom);
        final int RowNum = 3;
        // Integer division: a height of 30 gives 10 px bands, and 31 also gives 10, leaving the
        // last pixel row empty.
        final int PixWidth = rr.height() / RowNum;
        float y = rr.top;
        // fill bright line
        pattPaint.setStrokeWidth(0);
        int offsetX = 0;
        // a row of diagonal 1px lines, shifted 1px to create a diagonal bright line
        for (int i=0;i<RowNum;++i) {

            // draw a row of stripes for each dark line
            // This creates one bright diagonal line + 2 dark ones
            for (float x = rr.left + offsetX; x < rr.width(); x += 3) {
                canvas.drawLine(x, y, x, y + PixWidth, pattPaint);
            }
            y += PixWidth;
            ++offsetX;
        }
        // Restores the stroke width saved above, because the paint belongs to the caller.
        pattPaint.setStrokeWidth(width);
    }



}
