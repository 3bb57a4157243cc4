// Stand-in for the com.tools.command printer command builders (not on Maven Central): see README
package com.tools.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Builds the bytes of one label in the TSPL label printer language: one command a line, ended
 * by CR LF, in GBK so that the Chinese printer fonts read the text.
 */
public class LabelCommand {
    private static final Charset CHARSET = Charset.forName("GBK");
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();

    public enum DIRECTION {
        FORWARD, BACKWARD
    }

    public enum MIRROR {
        NORMAL
    }

    public enum SPEED {
        SPEED2(2);

        final int value;

        SPEED(int value) {
            this.value = value;
        }
    }

    /** Print darkness 0 to 15, as the ordinal. */
    public enum DENSITY {
        DNESITY0, DNESITY1, DNESITY2, DNESITY3, DNESITY4, DNESITY5, DNESITY6, DNESITY7,
        DNESITY8, DNESITY9, DNESITY10, DNESITY11, DNESITY12, DNESITY13, DNESITY14, DNESITY15
    }

    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2"), TRADITIONAL_CHINESE("TST24.BF2"), KOREAN("K"),
        FONT_1("1"), FONT_2("2"), FONT_3("3"), FONT_4("4"), FONT_5("5"),
        FONT_6("6"), FONT_7("7"), FONT_8("8"), FONT_9("9"), FONT_10("10");

        final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

        final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    /** Character magnification 1 to 10, as the ordinal plus one. */
    public enum FONTMUL {
        MUL_1, MUL_2, MUL_3, MUL_4, MUL_5, MUL_6, MUL_7, MUL_8, MUL_9, MUL_10
    }

    public enum BITMAP_MODE {
        OVERWRITE
    }

    private void add(String line) {
        byte[] bytes = (line + "\r\n").getBytes(CHARSET);
        command.write(bytes, 0, bytes.length);
    }

    /** Label width and height in mm. */
    public void addSize(int width, int height) {
        add("SIZE " + width + " mm," + height + " mm");
    }

    /** Gap between labels in mm. */
    public void addGap(int gap) {
        add("GAP " + gap + " mm,0 mm");
    }

    /** Origin of the label in dots. */
    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y);
    }

    public void addSpeed(SPEED speed) {
        add("SPEED " + speed.value);
    }

    public void addDensity(DENSITY density) {
        add("DENSITY " + density.ordinal());
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        add("DIRECTION " + direction.ordinal() + "," + mirror.ordinal());
    }

    public void addTear(EscCommand.ENABLE enable) {
        add("SET TEAR " + enable.name());
    }

    /** Clears the image buffer. */
    public void addCls() {
        add("CLS");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        add("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + (xScale.ordinal() + 1) + ","
                + (yScale.ordinal() + 1) + ",\"" + text.replace("\"", "\\[\"]") + "\"");
    }

    /**
     * The bitmap scaled to width dots, one bit a dot, 0 for a dark dot and 1 for a light or
     * transparent one.
     */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int width, Bitmap bitmap) {
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int widthBytes = (width + 7) / 8;
        byte[] data = new byte[widthBytes * height];
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < widthBytes * 8; column++) {
                boolean dark = false;
                if (column < width) {
                    int pixel = scaled.getPixel(column, row);
                    int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                    dark = Color.alpha(pixel) >= 128 && gray < 128;
                }
                if (!dark) {
                    data[row * widthBytes + column / 8] |= (byte) (0x80 >> (column % 8));
                }
            }
        }
        byte[] head = ("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode.ordinal() + ",")
                .getBytes(CHARSET);
        command.write(head, 0, head.length);
        command.write(data, 0, data.length);
        command.write('\r');
        command.write('\n');
    }

    /** Prints the label: sets of copies. */
    public void addPrint(int sets, int copies) {
        add("PRINT " + sets + "," + copies);
    }

    public byte[] getCommand() {
        return command.toByteArray();
    }
}
