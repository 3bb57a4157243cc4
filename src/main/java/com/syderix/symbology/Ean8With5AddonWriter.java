/*
 * Accepts seven EAN-8 digits followed by a marker and a five-digit addon. The array is copied as
 * is, and encodeAddon renders the addon text through the inherited encodeUpcE.
 */
package com.syderix.symbology;

import barcode2.PatternElement;
import digitinput.BitSource;
import textutil.CodeStrings;

public class Ean8With5AddonWriter
extends Ean8Writer {
    private static int dataLength3 = 7;
    private static int addonLength = 5;
    
    public Ean8With5AddonWriter() {
        this.typeId = 9;
        this.withAddon = true;
    }
    
    @Override
    public final int[] extractDigits(int[] digits) {
        int[] normalizedDigits = BitSource.withMarker(digits, 2752514);
        int[] ean8WithAddonDigits = null;
        // Requires exactly 15 entries (7 + marker + 5) with the marker at index 7; otherwise null
        // is returned.
        if(normalizedDigits.length == dataLength3 + 1 + addonLength && normalizedDigits[dataLength3] == 2752514) {
            int numDigits = dataLength3 + 1 + addonLength;
            ean8WithAddonDigits = new int[numDigits];
            System.arraycopy(normalizedDigits, 0, ean8WithAddonDigits, 0, numDigits);
        }
        return ean8WithAddonDigits;
    }
    
    @Override
    public PatternElement[] encodeAddon(int[] digits, int efficiencyBoost) {
        return this.encodeUpcE(CodeStrings.toText(digits));
    }
}
