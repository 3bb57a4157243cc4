/*
 * Downscales bitmaps in halving steps, snapping the final size to a grid multiple, and draws into
 * buffers kept in a pool keyed by size and config. downscale and downscaleToGrid start the
 * recursion at scale 1. Each halving pass uses a 1 by 1 grid, and only the last pass uses the
 * caller's grid.
 */
package io.quarara;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.HashSet;

class BitmapScaler {

    /**
     * Pooled bitmaps are reused by exact size and config, so a later scale to the same size erases
     * and redraws a bitmap a caller may still hold.
     */
    private final HashSet bitmapPool = new HashSet();

    private Bitmap scaleToGrid(Bitmap sourceBitmap, float scale, Point grid) {
        int largeWidth = (int)(sourceBitmap.getWidth() * scale);
        int adjustedWidth = largeWidth - largeWidth % grid.x;
        float widthMultiplier = adjustedWidth / (float)sourceBitmap.getWidth();
        // Height follows the snapped width's multiplier to keep the aspect ratio: 1000 by 500 at
        // 0.3 with a 16 by 16 grid gives width 300, snapped to 288, multiplier 0.288, height 144.
        int largeHeight = (int)(sourceBitmap.getHeight() * widthMultiplier);
        int adjustedHeight = largeHeight - largeHeight % grid.y;
        float heightMultiplier = adjustedHeight / (float)sourceBitmap.getHeight();
        Bitmap buffer = obtainPooledBitmap(adjustedWidth, adjustedHeight, sourceBitmap.getConfig());
        buffer.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(buffer);
        canvas.scale(widthMultiplier, heightMultiplier);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, paint);
        return buffer;
    }

    private Bitmap scaleRecursive(Bitmap source, float scale, float maxScale, Point grid) {
        if (scale > maxScale) {
            scale = maxScale;
        }

        float halfScale = maxScale / 2.0F;
        // For a scale of 0.3 starting from 1.0, the half is 0.5, so the source is halved. With a
        // max of 0.5 the next half, 0.25, is below 0.3, so the last pass scales by 0.3 / 0.5 =
        // 0.6.
        if (halfScale > scale) {
            return this.scaleRecursive(this.scaleToGrid(source, 0.5F, new Point(1, 1)), scale, halfScale, grid);
        } else {
            float finalScale = scale / maxScale;
            return this.scaleToGrid(source, finalScale, grid);
        }
    }

    private Bitmap obtainPooledBitmap(int width, int height, Bitmap.Config config) {
        for (Object o : bitmapPool) {
            Bitmap bitmap = (Bitmap) o;
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                return bitmap;
            }
        }

        Bitmap Result = Bitmap.createBitmap(width, height, config);
        bitmapPool.add(Result);
        return Result;
    }

    public void clearPool() {
        bitmapPool.clear();
    }

    public Bitmap scaleBitmap(Bitmap source, int targetWidth, int targetHeight) {
        return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
    }

    public Bitmap downscale(Bitmap source, float scale) {
        return this.scaleRecursive(source, scale, 1.0F, new Point(1, 1));
    }

    public Bitmap downscaleToGrid(Bitmap source, float scale, Point grid) {
        return this.scaleRecursive(source, scale, 1.0F, grid);
    }

}
