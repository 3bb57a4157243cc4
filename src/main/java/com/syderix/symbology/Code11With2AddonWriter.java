/*
 * Validates a nine-digit number followed by a marker and a two-digit addon, and prepares it for
 * the inherited Code11Writer encoding. extractDigits checks the array returned by
 * BitSource.withMarker and prefixes it. encodeAddon turns the addon digits into text for the
 * inherited encodeEan8.
 */
package com.syderix.symbology;

import barcode2.PatternElement;
import digitinput.BitSource;
import textutil.CodeStrings;

/**
 * Code11Writer variant with a two-digit supplemental barcode.
 */
public class Code11With2AddonWriter extends Code11Writer {
    private static int  baseLength = 9;	// base-code-without-addon length
    private static int  addonLength = 2;	// addon-code length
    
    public Code11With2AddonWriter() {
        typeId = 16;
        withAddon = true;
    }
    
    @Override
    public final int[] extractDigits(int[] digits) {
        int[] code11Digits	= null;
        int[] normalizedDigits	= BitSource.withMarker(digits, 2752513);
        // Accepted only with exactly 12 entries (9 base, 1 marker, 2 addon) and the marker at
        // index 9; any other shape yields null.
        if((normalizedDigits.length == baseLength + 1 + addonLength) &&
                (normalizedDigits[baseLength] == 2752513)
                ) {
            code11Digits = new int[baseLength + 1 + addonLength];
            System.arraycopy(normalizedDigits, 0, code11Digits, 0, code11Digits.length);
        }
        if(code11Digits != null) {
            // Prepends the character codes '9','7','7', so 12 entries become 15: prefix at 0..2,
            // base at 3..11, marker at 12, addon at 13..14.
            int[]code11Digits2 = new int[code11Digits.length + 3];
            code11Digits2[0] = 57;
            code11Digits2[1] = 55;
            code11Digits2[2] = 55;
            System.arraycopy(code11Digits, 0, code11Digits2, 3, code11Digits.length);
            code11Digits = code11Digits2;
        }
        return code11Digits;
    }
    
    @Override
    public PatternElement[] encodeAddon(int[] digits, int efficiencyBoost) {
        return encodeEan8(CodeStrings.toText(digits));
    }
}
