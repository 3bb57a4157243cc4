/*
 * Validates input for an EAN-13 symbol with a five-digit addon: twelve digits, a marker, then five
 * addon digits. The accepted array is passed on unchanged, and encodeAddon hands the addon text to
 * the inherited encodeUpcE.
 */
package com.syderix.symbology;

import barcode2.PatternElement;
import digitinput.BitSource;
import textutil.CodeStrings;

public class Ean13With5AddonWriter
extends Ean13Writer {
    private static int baseLength = 12;
    private static int addonLength = 5;
    
    public Ean13With5AddonWriter() {
        this.typeId = 14;
        this.withAddon = true;
    }
    
    @Override
    public final int[] extractDigits(int[] digits) {
        int numDigits;
        int[] normalizedDigits = BitSource.withMarker(digits, 2752514);
        int[] ean13WithAddonDigits = null;
        // Needs 18 entries with the marker at index 12 and a leading '9','7' followed by '8' or
        // '9'. Any failed check returns null.
        if(normalizedDigits.length == baseLength + 1 + addonLength && normalizedDigits[baseLength] == 2752514 && normalizedDigits[0] == 57 && normalizedDigits[1] == 55 && (normalizedDigits[2] == 56 || normalizedDigits[2] == 57)) {
            numDigits = baseLength + 1 + addonLength;
            ean13WithAddonDigits = new int[numDigits];
            System.arraycopy(normalizedDigits, 0, ean13WithAddonDigits, 0, numDigits);
        }
        return ean13WithAddonDigits;
    }
    
    @Override
    public PatternElement[] encodeAddon(int[] digits, int middleMargin) {
        return this.encodeUpcE(CodeStrings.toText(digits));
    }
}
