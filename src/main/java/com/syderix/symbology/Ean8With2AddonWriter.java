/*
 * Accepts seven EAN-8 digits followed by a marker and a two-digit addon. The array is copied as
 * is, and encodeAddon renders the addon text through the inherited encodeEan8.
 */
package com.syderix.symbology;

import barcode2.PatternElement;
import digitinput.BitSource;
import textutil.CodeStrings;

public class Ean8With2AddonWriter
extends Ean8Writer {
    private static int dataLength2 = 7;
    private static int addonLength = 2;
    
    
    public Ean8With2AddonWriter() {
        this.typeId = 8;
        this.withAddon = true;
    }
    
    @Override
    public final int[] extractDigits(int[] digits) {
        int[] normalizedDigits = BitSource.withMarker(digits, 2752513);
        int[] ean8WithAddonDigits = null;
        // Requires exactly 10 entries (7 + marker + 2) with the marker at index 7; otherwise null
        // is returned.
        if(normalizedDigits.length == dataLength2 + 1 + addonLength && normalizedDigits[dataLength2] == 2752513) {
            int numDigits = dataLength2 + 1 + addonLength;
            ean8WithAddonDigits = new int[numDigits];
            System.arraycopy(normalizedDigits, 0, ean8WithAddonDigits, 0, numDigits);
        }
        return ean8WithAddonDigits;
    }
    
    @Override
    public PatternElement[] encodeAddon(int[] digits, int efficiencyBoost) {
        return this.encodeEan8(CodeStrings.toText(digits));
    }
}
