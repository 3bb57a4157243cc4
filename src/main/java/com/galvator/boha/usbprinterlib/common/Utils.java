package com.galvator.boha.usbprinterlib.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Helpers shared by the USB and wireless printer code: job ids, byte buffers as hex for the logs,
 * and black-and-white pixels for the print head.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * A job id carries its printer in bits 28..30 (see QueueTaskExecutor.generateId).
     */
    public static int JobIdToPRID(int jobId) {
        return (jobId >> 28) & 0x7;
    }

    public static String JobIdString(int jobId) {
        return String.format("Job[%d:%07X]", JobIdToPRID(jobId), jobId & 0xFFFFFFF);
    }

    /**
     * The firmware version a version job put in the response, or null when the job failed.
     */
    public static String firmwareVersionFromPrinterResponse(PrinterResponse response) {
        return (response == null || !response.success) ? null : response.stringValue;
    }

    /**
     * The first newSize bytes of buffer, padded with zeros when buffer is shorter; a negative
     * size (a failed read) gives an empty buffer.
     */
    public static byte[] resizeBuffer(byte[] buffer, int newSize) {
        return Arrays.copyOf(buffer == null ? new byte[0] : buffer, Math.max(0, newSize));
    }

    /**
     * Eight bytes, most significant first.
     */
    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    public static String hexBufferToString(byte[] buffer, int length) {
        return hexBufferToString(buffer, 0, length, true);
    }

    /**
     * Bytes as two-digit hex, separated by spaces when spaced is true.
     */
    public static String hexBufferToString(byte[] buffer, int offset, int length, boolean spaced) {
        if (buffer == null) return "null";
        int end = Math.min(buffer.length, offset + Math.max(0, length));
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < end; i++) {
            if (spaced && i > offset) sb.append(' ');
            sb.append(String.format("%02X", buffer[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String hexBufferToStringShort(byte[] buffer) {
        return hexBufferToStringShort(buffer, 0, buffer == null ? 0 : buffer.length);
    }

    /**
     * The compact form for log lines: hex digits with no separators.
     */
    public static String hexBufferToStringShort(byte[] buffer, int offset, int length) {
        return hexBufferToString(buffer, offset, length, false);
    }

    /**
     * A pixel prints black when it is mostly opaque and darker than middle grey.
     */
    public static boolean isPixelBlack(int pixel) {
        if (Color.alpha(pixel) < 128) return false;
        return luminance(pixel) < 128;
    }

    private static int luminance(int pixel) {
        return (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
    }

    /**
     * Floyd-Steinberg dithering to pure black and white, so grey areas keep their tone on the
     * print head. Transparent pixels count as white.
     */
    public static Bitmap ditherBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            grey[i] = Color.alpha(pixels[i]) < 128 ? 255 : luminance(pixels[i]);
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int value = grey[i] < 128 ? 0 : 255;
                int error = grey[i] - value;
                pixels[i] = value == 0 ? Color.BLACK : Color.WHITE;
                if (x + 1 < width) grey[i + 1] += error * 7 / 16;
                if (y + 1 < height) {
                    if (x > 0) grey[i + width - 1] += error * 3 / 16;
                    grey[i + width] += error * 5 / 16;
                    if (x + 1 < width) grey[i + width + 1] += error / 16;
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One bit per pixel, most significant bit first, set where the pixel prints black.
     */
    public static Raster rasterFromBitmap(Bitmap bitmap) {
        Raster raster = new Raster(bitmap.getWidth(), bitmap.getHeight());
        for (int y = 0; y < raster.height; y++) {
            for (int x = 0; x < raster.width; x++) {
                if (isPixelBlack(bitmap.getPixel(x, y))) {
                    raster.data[y * raster.stride + x / Byte.SIZE] |= (byte) (0x80 >> (x % Byte.SIZE));
                }
            }
        }
        return raster;
    }
}
