/*
 * Wraps a bitmap with an opaque flag and a scale factor. The only non-private constructor makes
 * the frame opaque with scale 1.0, and both values can be changed later.
 */
package io.quarara;

import android.graphics.Bitmap;

class BitmapFrame {

  private final Bitmap bitmap;
  private boolean opaque;
  private float scale;

  BitmapFrame(Bitmap bitmap) {
    this(bitmap, true);
  }

  private BitmapFrame(Bitmap bitmap, boolean opaque) {
    this(bitmap, opaque, 1.0f);
  }

  private BitmapFrame(Bitmap bitmap, boolean opaque, float scale) {
    this.bitmap = bitmap;
    this.opaque = opaque;
    this.scale = scale;
  }

  Bitmap getBitmap() {
    return bitmap;
  }

  float getScale() {
    return scale;
  }

  void setScale(float scale) {
    this.scale = scale;
  }

  boolean isOpaque() {
    return opaque;
  }

  void setOpaque(boolean opaque) {
    this.opaque = opaque;
  }

  /**
   * Frames match when bitmap width, height and scale agree; pixel contents and opacity are
   * ignored, and a null other gives false.
   */
  boolean isSameAs(BitmapFrame other) {
    if (other == null) {
      return false;
    }
    return other.bitmap.getWidth() == bitmap.getWidth()
        && other.bitmap.getHeight() == bitmap.getHeight()
        && other.scale == scale;
  }
}
