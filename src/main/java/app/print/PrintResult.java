package app.print;

import android.graphics.Bitmap;

import corresult.CoRResult;

/**
 * The print chain's result: the label bitmap that BitmapPrintHandler draws.
 */
public class PrintResult extends CoRResult {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
