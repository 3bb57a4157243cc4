/*
 * DigitBarcodeWriter with symbology id 33 and the alternate left inset. It appends one modulo 11
 * digit, with weights from 2 to 7 counted from the right.
 */
package barcode.writer;

import barcode2.EncodedSymbol;

import com.symbology.barcode.core.writer.Defaults;

import text.CodeStrings;

public class Mod11BarcodeWriter extends DigitBarcodeWriter {
    public Mod11BarcodeWriter() {
        symbologyId = 33;
        this.insetLeft = Defaults.alternateInset;
    }

    @Override
    public final int[] appendCheckDigits(int[] data) {
        return this.appendModulo11Check(data);
    }

    @Override
    public EncodedSymbol[] createSymbols(int[] data, boolean addCheckDigit) {
        // Check digits depend on checkDigitEnabled, not on the addCheckDigit argument. Example:
        // "123" becomes "1236".
        int[] actualData = this.checkDigitEnabled ? this.appendCheckDigits(data) : data;
        EncodedSymbol[] symbols;
        symbols = new EncodedSymbol[]{new EncodedSymbol()};
        symbols[0].text = CodeStrings.fromCodes(actualData);
        symbols[0].caption = this.caption;
        return symbols;
    }
}
