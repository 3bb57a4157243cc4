/*
 * DigitBarcodeWriter with symbology id 32 and the alternate left inset. It appends one modulo 10
 * digit whenever checkDigitEnabled is set, whatever the addCheckDigit argument says.
 */
package barcode.writer;

import barcode2.EncodedSymbol;

import com.symbology.barcode.core.writer.Defaults;

import text.CodeStrings;

public class Mod10BarcodeWriter extends DigitBarcodeWriter {

    public Mod10BarcodeWriter() {
        symbologyId = 32;
        this.insetLeft = Defaults.alternateInset;
    }

    @Override
    public final int[] appendCheckDigits(int[] data) {
        // Same computation as the base writer, marked final so that subclasses cannot replace it.
        return this.appendModulo10Check(data);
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
