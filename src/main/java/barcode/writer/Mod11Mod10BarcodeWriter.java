/*
 * DigitBarcodeWriter with symbology id 35 and the alternate left inset. It appends a modulo 11
 * digit and then a modulo 10 digit computed over the data plus that first digit.
 */
package barcode.writer;

import barcode2.EncodedSymbol;

import com.symbology.barcode.core.writer.Defaults;

import text.CodeStrings;

public class Mod11Mod10BarcodeWriter extends DigitBarcodeWriter {

    public Mod11Mod10BarcodeWriter() {
        symbologyId = 35;
        this.insetLeft = Defaults.alternateInset;
    }

    @Override
    public final int[] appendCheckDigits(int[] data) {
        // The order matters because the modulo 10 step includes the modulo 11 digit. Example:
        // "123" becomes "1236"; then 6*2 = 12 reduces to 3, and adding 3, 4 and 1 gives 11, so the
        // result is "12369".
        return this.appendModulo10Check(this.appendModulo11Check(data));
    }

    @Override
    public EncodedSymbol[] createSymbols(int[] data, boolean addCheckDigit) {
        int[] actualData = this.checkDigitEnabled ? this.appendCheckDigits(data) : data;
        EncodedSymbol[] symbols;
        symbols = new EncodedSymbol[]{new EncodedSymbol()};
        symbols[0].text = CodeStrings.fromCodes(actualData);
        symbols[0].caption = this.caption;
        return symbols;
    }
}
