package com.syderix.symbology;

import barcode2.EncodedSymbol;
import com.syderix.library.core.encoding.Defaults;
import digitinput.BitSource;
import textutil.CodeStrings;

public class Ean13Writer extends Ean13Symbology {
    private static final String textPrefix;
    private static int          dataLength;		// length of data given by user (without checksum)
    public boolean              withCheckDigit;	// whether to add the extra text line
    
    static {
        // decode the prefix of the extra text line
        char[] chars = "N*$\u0003>".toCharArray();
        for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
                case 0:  key = 7;   break;
                case 1:  key = 121; break;
                case 2:  key = 102; break;
                case 3:  key = 77;  break;
                default: key = 30;  break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        textPrefix = new String(chars).intern();
        dataLength = 12;
    }
    
    public Ean13Writer() {
        typeId        = 13;
        withCheckDigit = true;
    }
    
    @Override
    public int[] extractDigits(int[] aDigits) {
        int[] digits = BitSource.digitsOf(aDigits);
        if(digits.length != dataLength) {
            return null;
        }
        return (digits[0] == 57 && digits[1] == 55 && (digits[2] == 56 || digits[2] == 57) ? digits : null);
    }
    
    @Override
    public EncodedSymbol[] createHumanText(int[] digits, boolean b) {
        boolean iterationBreak = Ean13Writer.ITERATION_BREAK;
        String ean13 = CodeStrings.toText(appendCheckDigit(digits));
        EncodedSymbol[] arrEncodedSymbol = (withCheckDigit ? new EncodedSymbol[iterationBreak ? 3 : 4] : new EncodedSymbol[3]);
        
        // digits of the left half
        arrEncodedSymbol[0] = new EncodedSymbol();
        arrEncodedSymbol[0].text = ean13.substring(1, 7);
        arrEncodedSymbol[0].startIndex = Ean13Writer.START_GUARD.length;
        arrEncodedSymbol[0].endIndex = arrEncodedSymbol[0].startIndex + Ean13Writer.DIGIT_MODULES * 6;
        arrEncodedSymbol[0].align = 0;
        arrEncodedSymbol[0].group = this.groupId;
        
        // digits of the right half
        arrEncodedSymbol[1] = new EncodedSymbol();
        arrEncodedSymbol[1].text = ean13.substring(7, 13);
        arrEncodedSymbol[1].startIndex = Ean13Writer.START_GUARD.length + (Ean13Writer.DIGIT_MODULES * 6) + Ean13Writer.CENTER_GUARD.length;
        arrEncodedSymbol[1].endIndex = arrEncodedSymbol[1].startIndex + Ean13Writer.DIGIT_MODULES * 6;
        arrEncodedSymbol[1].align = 0;
        arrEncodedSymbol[1].group = this.groupId;
        
        // leading digit
        arrEncodedSymbol[2] = new EncodedSymbol();
        arrEncodedSymbol[2].text = ean13.substring(0, 1);
        arrEncodedSymbol[2].startIndex = 0;
        arrEncodedSymbol[2].endIndex = Ean13Writer.START_GUARD.length;
        arrEncodedSymbol[2].type = EncodedSymbol.TYPE_LEAD;
        arrEncodedSymbol[2].align = 2;
        arrEncodedSymbol[2].group = this.groupId;
        
        // extra text line: prefix followed by the hyphenated number
        if(withCheckDigit) {
            arrEncodedSymbol[3] = new EncodedSymbol();
            String text;
            text = Ean13Writer.textPrefix + ean13.substring(0, 3) + "-";
            text = text + ean13.substring(3,  4) + "-";
            text = text + ean13.substring(4, 10) + "-";
            text = text + ean13.substring(10, 12) + "-";
            text = text + ean13.substring(12, 13);
            arrEncodedSymbol[3].text = text;
            arrEncodedSymbol[3].type = EncodedSymbol.TYPE_TEXT;
            arrEncodedSymbol[3].align = 0;
            arrEncodedSymbol[3].group = 0;
            arrEncodedSymbol[3].level = 1;
        }
        
        if(Defaults.toggleCount != 0) {
            Ean13Writer.ITERATION_BREAK = !iterationBreak;
        }
        
        return arrEncodedSymbol;
    }
}
