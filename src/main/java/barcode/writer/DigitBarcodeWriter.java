/*
 * Builds a numeric barcode from ASCII codes, where '0' to '9' are 48 to 57 and only those count as
 * digits. appendModulo10Check and appendModulo11Check append a check digit after a copy of the
 * data. createSymbols turns the codes into the symbol text with its caption. createPattern lays
 * out start elements, eight elements per digit and stop elements. Subclasses change the symbology
 * id, the left inset and which check digits are appended. The static flag is shared by all
 * instances and read by each loop method, and appendModulo10Check raises it when Defaults.counter
 * is nonzero; the notes below assume flag is zero.
 */
package barcode.writer;

import barcode2.EncodedSymbol;
import barcode2.PatternElement;

import com.symbology.barcode.core.writer.Defaults;

import input.BitSource;

import text.CodeStrings;

public class DigitBarcodeWriter extends Defaults {
    private static int startPatternWidth = 1;
    private static int endPatternWidth = 1;
    private static int wideBarWidth = 2;
    private static int narrowBarWidth = 2;
    /**
     * Number of elements written for one digit. Each DIGIT_PATTERNS row has eight widths, and
     * computeModuleCount depends on the two matching.
     */
    private static int moduleWidth = 8;
    public static int flag;

    private static char[] DIGIT_CHARS = {
            '0','1','2','3',
            '4','5','6','7',
            '8','9' };

    private static int[] START_PATTERN = {
            2, 1
    };

    private static int[] STOP_PATTERN = {
            1, 2, 1
    };

    // Element widths for each digit 0-9
    private static int[][] DIGIT_PATTERNS = {
            { 1, 2, 1, 2, 1, 2, 1, 2 },
            { 1, 2, 1, 2, 1, 2, 2, 1 },
            { 1, 2, 1, 2, 2, 1, 1, 2 },
            { 1, 2, 1, 2, 2, 1, 2, 1 },
            { 1, 2, 2, 1, 1, 2, 1, 2 },
            { 1, 2, 2, 1, 1, 2, 2, 1 },
            { 1, 2, 2, 1, 2, 1, 1, 2 },
            { 1, 2, 2, 1, 2, 1, 2, 1 },
            { 2, 1, 1, 2, 1, 2, 1, 2 },
            { 2, 1, 1, 2, 1, 2, 2, 1 }
    };

    /**
     * Symbology id 31 belongs to this plain writer; each subclass constructor runs after this one
     * and overwrites the id and the left inset.
     */
    public DigitBarcodeWriter() {
        symbologyId = 31;
        this.barRatio = 3f;
        this.insetLeft = Defaults.standardInset;
        this.insetTop = Defaults.standardInset;
        this.insetRight = Defaults.standardInset;
        this.insetBottom = Defaults.standardInset;
        this.captionPosition = 2;
        this.captionOffset = 0;
    }

    /**
     * Copies the pattern widths into consecutive elements starting at pos, with even positions
     * given colour 0, odd positions colour 1, and none extended. Every pattern restarts at colour
     * 0. It returns the index after the last element written, so the calls in createPattern can be
     * chained.
     */
    private int writePattern(PatternElement[] els, int pos, int[] pattern, boolean endPattern) {
        int idx = pos;
        int i = 0;

        int f = DigitBarcodeWriter.flag;
        while (i < pattern.length) {
            if (i % 2 == 0) {
                els[idx].setColor(0);
                if (f != 0) {
                    els[idx].setColor(1);
                }
            } else {
                els[idx].setColor(1);
            }

            els[idx].setWidth(pattern[i]);
            els[idx].setExtended(false);

            idx++;
            i++;
            if (f != 0) break;
        }

        return idx;
    }

    /**
     * Weights digits from the right as 2, 1, 2 and so on. A two-digit product is replaced by its
     * digit sum, and product % 10 + 1 gives that for 10 to 18. It then appends (10 - sum % 10) %
     * 10 as an ASCII digit. Example: "123" gives 3*2 + 2*1 + 1*2 = 10, so '0' is appended; "7"
     * gives 14, reduced to 5, so '5' is appended. Non-digit codes add nothing but still take their
     * place in the weighting, and an empty array gets '0'.
     */
    protected int[] appendModulo10Check(int[] data) {
        int f = DigitBarcodeWriter.flag;
        int sum = 0;
        int len = data.length;
        int i = 0;

        int dataElem;
        int multiplier;
        while (i < len) {
            dataElem = data[len - 1 - i];
            multiplier = i % 2 == 0 ? 2 : 1;
            if (dataElem >= 48 && dataElem <= 57) {
                int _dataElem = dataElem - 48;
                int product = _dataElem * multiplier;
                if (product > 9) {
                    product = product % 10 + 1;
                }

                sum += product;
            }

            i++;
            if (f != 0) break;
        }

        dataElem = (10 - sum % 10) % 10;
        multiplier = '0';
        int[] result = new int[data.length + 1];
        result[data.length] = dataElem + multiplier;
        System.arraycopy(data, 0, result, 0, data.length);
        if (Defaults.counter != 0) {
            f++;
            DigitBarcodeWriter.flag = f;
        }
        return result;
    }

    /**
     * Weights digits from the right as 2, 3 and so on up to 7, then starts again at 2, and appends
     * '0' plus (11 - sum % 11) % 11. Example: "123" gives 3*2 + 2*3 + 1*4 = 16, remainder 5, so
     * '6' is appended. Non-digit codes add nothing but still move the weight on.
     */
    protected int[] appendModulo11Check(int[] data) {
        int f = DigitBarcodeWriter.flag;
        int sum = 0;
        int len = data.length;
        int i = 0;

        int mCount;
        for(mCount = 2; i < len; ++i) {
            int dataElem = data[len - 1 - i];
            if (dataElem >= 48 && dataElem <= 57) {
                dataElem -= 48;
                sum += dataElem * mCount;
            }

            ++mCount;
            if (mCount > 7) {
                mCount = 2;
            }

            if (f != 0) {
                Defaults.counter++;
                break;
            }
        }

        int retVal = (11 - sum % 11) % 11;
        int[] result = new int[data.length + 1];
        result[data.length] = retVal + '0';
        System.arraycopy(data, 0, result, 0, data.length);
        return result;
    }

    @Override
    protected boolean isValidChar(int encodeChar) {
        // Accepts only the ASCII digits '0' to '9'.
        return encodeChar >= 48 && encodeChar <= 57;
    }

    @Override
    public final int[] filterData(int[] data) {
        return BitSource.filter(data);
    }

    @Override
    public EncodedSymbol[] createSymbols(int[] data, boolean addCheckDigit) {
        // Here the addCheckDigit argument decides; the subclasses read the checkDigitEnabled field
        // instead. The whole code array, check digits included, becomes the symbol text.
        int[] actualData = addCheckDigit ? this.appendCheckDigits(data) : data;
        EncodedSymbol[] symbols;
        symbols = new EncodedSymbol[]{new EncodedSymbol()};
        symbols[0].text = CodeStrings.fromCodes(actualData);
        symbols[0].caption = this.caption;
        return symbols;
    }

    @Override
    public int[] appendCheckDigits(int[] data) {
        // The plain writer appends a single modulo 10 digit.
        return this.appendModulo10Check(data);
    }

    @Override
    public int[] readData(BitSource data) {
        return data.toCodes(true);
    }

    @Override
    public final PatternElement[] createPattern(int[] data) {
        int f = DigitBarcodeWriter.flag;
        // Sized as 2 start elements + 3 stop elements + 8 per code, counting every code whether or
        // not it is a digit. Example: "12" gives 2 + 3 + 16 = 21 elements.
        int len = this.computeModuleCount(data);
        PatternElement[] elements = new PatternElement[len];

        int dataElem;
        for(dataElem = 0; dataElem < len; ++dataElem) {
            elements[dataElem] = new PatternElement();
            if (f != 0) {
                break;
            }
        }

        dataElem = 0;
        int pos = this.writePattern(elements, 0, START_PATTERN, false);
        int i = 0;

        while(i < data.length) {
            // Each digit code selects its row in DIGIT_PATTERNS. A code outside '0' to '9' writes
            // nothing, so the stop pattern starts earlier and the elements left over at the end
            // stay as freshly constructed.
            dataElem = data[i] - 48;
            int count1 = dataElem >= 0 ? 1 : 0;
            int count2 = dataElem <= 9 ? 1 : 0;
            boolean valid = (count1 != 0 & count2 != 0);
            if (valid) {
                pos = this.writePattern(elements, pos, DIGIT_PATTERNS[dataElem], false);
            }

            ++i;
            if (f != 0) {
                break;
            }
        }

        // The returned index is not kept because nothing is written after the stop pattern.
        this.writePattern(elements, pos, STOP_PATTERN, true);
        return elements;
    }

    private int computeModuleCount(int[] chars) {
        int startLength = START_PATTERN.length;
        int stopLength = STOP_PATTERN.length;
        int charCount = chars.length;
        int len = startLength + stopLength + charCount * moduleWidth;
        return len;
    }
}
