/*
 * DigitBarcodeWriter with symbology id 34 and the alternate left inset. It appends two modulo 10
 * digits, the second computed over the data plus the first.
 */
package barcode.writer;

import barcode2.EncodedSymbol;

import com.symbology.barcode.core.writer.Defaults;

import text.CodeStrings;

public class DoubleMod10BarcodeWriter extends DigitBarcodeWriter {
    public DoubleMod10BarcodeWriter() {
        symbologyId = 34;
        this.insetLeft = Defaults.alternateInset;
    }

    @Override
    public final int[] appendCheckDigits(int[] data) {
        // Example: "7" gets '5'; then for "75", 5*2 = 10 reduces to 1, plus 7 gives 8, so the
        // result is "752".
        return this.appendModulo10Check(this.appendModulo10Check(data));
    }

    @Override
    public EncodedSymbol[] createSymbols(int[] data, boolean addCheckDigit) {
        // Check digits depend on checkDigitEnabled; the addCheckDigit argument is not read.
        int[] actualData = this.checkDigitEnabled ? this.appendCheckDigits(data) : data;
        EncodedSymbol[] symbols;
        symbols = new EncodedSymbol[]{new EncodedSymbol()};
        symbols[0].text = CodeStrings.fromCodes(actualData);
        symbols[0].caption = this.caption;
        return symbols;
    }
}
