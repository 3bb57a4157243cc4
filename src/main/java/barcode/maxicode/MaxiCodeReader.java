/*
 * Decodes a MaxiCode symbol that fills the image. It finds the box around all black pixels,
 * samples a 30 by 33 module grid from that box, and hands the grid to Decoder. The text and raw
 * bytes are wrapped in a Result with no points. The error correction level is added as metadata
 * only when the decoder supplies one.
 */
package barcode.maxicode;

import common.BitMatrix;
import common.DecoderResult;

import decoder.Decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;

import java.util.Map;

public final class MaxiCodeReader implements Reader {

    /**
     * Empty point array shared by every result, because the reader locates no points in the image.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    private static final int MATRIX_WIDTH = 30;
    private static final int MATRIX_HEIGHT = 33;

    private final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image,
                         Map hints) throws ChecksumException, FormatException, NotFoundException {

        BitMatrix matrix = extractMatrix(image.getBlackMatrix());

        // hints may be null, as they are from the one-argument overload, and are passed straight
        // to Decoder.
        DecoderResult decoderResult = decoder.decode(matrix, hints);
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);

        String ecLevel = decoderResult.getErrorCorrectionLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    private static BitMatrix extractMatrix(BitMatrix image) throws NotFoundException {
        int[] enclosingRectangle = image.getEnclosingRectangle();
        // getEnclosingRectangle gives null when the image has no black pixels, and that case is
        // reported as not found.
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        BitMatrix matrix = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
        for (int y = 0; y < MATRIX_HEIGHT; y++) {
            // Samples the vertical centre of row y. Example: with height 330, row 0 reads top + 5
            // and row 32 reads top + 325.
            int iy = top + (height * y + height / 2) / MATRIX_HEIGHT;
            // Each column samples its module centre, and odd rows sample half a module further
            // right; the min keeps the last odd column inside the box. Example, width 300: column
            // 29 reads left + 295 on even rows, while on odd rows it would reach left + 300 and is
            // clamped to left + 299.
            for (int x = 0; x < MATRIX_WIDTH; x++) {
                // odd rows are shifted by half a module
                int ix = left + Math.min((width * x + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH, width - 1);
                if (image.get(ix, iy)) {
                    matrix.set(x, y);
                }
            }
        }

        return matrix;
    }
}
