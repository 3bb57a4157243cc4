/*
 * Builds an EAN-8 symbol from seven digits held as character codes. extractDigits accepts exactly
 * seven digits, and appendCheckDigit adds the eighth. encodeRows lays the eight digits out as
 * modules: start guard, four left codes, center guard, four right codes, end guard.
 * createHumanText places the two four-character labels under the two digit regions. Both
 * encodeRows and createHumanText expect the array with the check digit already appended.
 */
package com.syderix.symbology;

import barcode2.EncodedSymbol;
import barcode2.PatternElement;
import com.syderix.library.core.encoding.Defaults;
import digitinput.BitSource;
import textutil.CodeStrings;

public class Ean8Writer extends AbstractEanSymbology {
    /**
     * Count of digits the user supplies; the check digit makes it eight.
     */
    private static int dataLength = 7;
    
    public Ean8Writer() {
        typeId = 7;
        barHeightRatio = 0.932653F;
        leftMargin = topMargin = Defaults.DEFAULT_SIDE_MARGIN;
        bottomMargin = rightMargin = Defaults.DEFAULT_END_MARGIN;
        moduleWidth = 2;
        extraHeight = 0;
    }
    
    /**
     * Returns total number of 'modules' this barcode requires.
     *
     * @param digits
     * @return number of modules required to build this barcode
     */
    private int countModules(int[] digits) {
        // The digits argument plays no part; the size is fixed. START_GUARD is counted twice
        // because it is reused as the end guard, and (7 + 1) covers the check digit. For example,
        // 3-module guards, a 5-module center and 7-module digits give 3 + 5 + 3 + 56 = 67.
        return START_GUARD.length + CENTER_GUARD.length + START_GUARD.length + (dataLength + 1) * DIGIT_MODULES;
    }
    
    @Override
    public int[] extractDigits(int[] digits) {
        int[] normalizedDigits = BitSource.digitsOf(digits);
        // Any other length, including empty input, makes the writer reject the data with null.
        if(normalizedDigits.length == dataLength) {
            int[] ean8Digits = new int[dataLength];
            System.arraycopy(normalizedDigits, 0, ean8Digits, 0, ean8Digits.length);
            normalizedDigits = ean8Digits;
        } else {
            normalizedDigits = null;
        }
        return normalizedDigits;
    }
    
    @Override
    public EncodedSymbol[] createHumanText(int[] digits, boolean b) {
        // The text holds eight characters, so substrings 0..4 and 4..8 split it evenly between the
        // halves.
        String textEan8 = CodeStrings.toText(appendCheckDigit(digits));
        EncodedSymbol[] output = new EncodedSymbol[2];
        
        int letfRegionStartOffset = START_GUARD.length;
        // Each label spans exactly the four digit codes of its half and excludes the guards.
        int letfRegionWidth = DIGIT_MODULES * 4;
        
        // digits of the left half
        output[0] = new EncodedSymbol();
        output[0].text = textEan8.substring(0, 4);
        output[0].startIndex = letfRegionStartOffset;
        output[0].endIndex = output[0].startIndex + letfRegionWidth;
        output[0].align = 0;
        output[0].group = this.groupId;
        
        
        // digits of the right half
        output[1] = new EncodedSymbol();
        output[1].text = textEan8.substring(4, 8);
        // The right label starts after the left digits and the center guard, matching the order in
        // which encodeRows writes modules.
        output[1].startIndex = letfRegionStartOffset + letfRegionWidth + CENTER_GUARD.length;
        output[1].endIndex = output[1].startIndex + letfRegionWidth;
        output[1].align = 0;
        output[1].group = this.groupId;
        return output;
    }
    
    @Override
    public final int[] appendCheckDigit(int[] digits) {
        // Weights run from the rightmost digit: 3, 1, 3, and so on. Entries outside '0'..'9' add
        // nothing but still use up a weight position. For example, "1234567" gives
        // 7·3+6+5·3+4+3·3+2+1·3 = 60, so the check digit is 0.
        int sum = 0;
        int len = digits.length;
        int i = 0;
        while(i < len) {
            int digit = digits[len - 1 - i];
            int multiplier = ((i % 2) == 0) ? 3:1;
            if(digit >= 48 && digit <= 57) {
                digit -= 48;
                sum += digit * multiplier;
            }
            ++i;
            if(Ean8Writer.ITERATION_BREAK) {
                break;
            }
        }
        // The outer % 10 turns a remainder of 0 into check digit 0 instead of 10.
        int checkDigit = (10 - sum % 10) % 10;
        int[] digitsWithChecksum = new int[digits.length + 1];
        // Stored as a character code (digit + 48) so the result can be rendered by
        // CodeStrings.toText like the other entries.
        digitsWithChecksum[digits.length] = checkDigit + 48;
        System.arraycopy(digits, 0, digitsWithChecksum, 0, digits.length);
        return digitsWithChecksum;
    }
    
    @Override
    public final PatternElement[] encodeRows(int[] input) {
        // The array must be exactly as long as the modules encodeSegment writes; each call returns
        // the index just past its segment.
        int numModules = countModules(input);
        PatternElement[] output = new PatternElement[numModules];
        int i = 0;
        while((i ^ output.length) != 0) {
            output[i] = new PatternElement();
            ++i;
            if(Ean8Writer.ITERATION_BREAK) {
                break;
            }
        } // initialize all PatternElements
        
        // encode start guard in module[0]
        int index = encodeSegment(output, 0, START_GUARD, false, true);
        int leftRegionStartIndex = index;
        
        // leftSide has only ODD codes
        for(i = 0; i < 4; ++i) {
            // Converts the character code to a table index; input must hold all eight characters,
            // check digit included.
            int digit = input[i] - 48;
            if(((digit >= 0 ? 1:0) | (digit <= 9 ? 1:0)) == 0) {
                continue;
            }
            index = encodeSegment(output, index, LEFT_ODD_CODES[digit], false, false);
            if(!Ean8Writer.ITERATION_BREAK) {
                continue;
            }
            break;
        }
        // apply the bar height ratio to the left region
        applyBarHeights(output, leftRegionStartIndex, index, 3, barHeightRatio);
        
        // encode center guard
        index = encodeSegment(output, index, CENTER_GUARD, false, false);
        int rightRegionStartIndex = index;
        
        // rightSide has only RIGHT codes
        for(i = 4; i < 8; ++i) {
            int digit = input[i] - 48;
            if(((digit >= 0 ? 1:0) | (digit <= 9 ? 1:0)) == 0) {
                continue;
            }
            index = encodeSegment(output, index, RIGHT_CODES[digit], false, true);
            if(!Ean8Writer.ITERATION_BREAK) {
                continue;
            }
            break;
        }
        // Covers only the right digit modules, between the center guard and the end guard.
        applyBarHeights(output, rightRegionStartIndex, index, 3, barHeightRatio);
        
        // encode end guard
        index = encodeSegment(output, index, START_GUARD, true, true);
        return output;
    }
}
