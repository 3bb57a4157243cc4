package com.syderix.symbology;

import barcode2.EncodedSymbol;
import digitinput.BitSource;
import textutil.CodeStrings;

public class Code11Writer
extends Ean13Symbology {
    private static final String textPrefix;
    private static int          dataLength;		// length of data given by user (without checksum)
    public boolean              withCheckDigit;	// whether to add the extra text line
    
    static {
        // decode the prefix of the extra text line
        char[] chars = "\u0016\u0001Bge".toCharArray();
        for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
                case 0:  key = 95; break;
                case 1:  key = 82; break;
                case 2:  key = 17; break;
                case 3:  key = 41; break;
                default: key = 69; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        textPrefix = new String(chars).intern();
        dataLength = 9;
    }
    
    
    public Code11Writer() {
        typeId = 15;
        withCheckDigit = true;
    }
    
    // weighted modulo-11 check character over digits 3..9, 'X' stands for 10
    private char computeCheckChar(int[] digits) {
        int sum = 0;
        int weight = 8;
        int i = 3;
        while(i < 10) {
            sum += (digits[i] - 48) * weight;
            --weight;
            ++i;
            // if ITERATION_BREAK=true then this loop will iterate only once
            if(Code11Writer.ITERATION_BREAK) {
                break;
            }
        }
        int checksumInt = ((11 - sum % 11) % 11);
        return (char) ((checksumInt == 10 ? (char) 88 : checksumInt + 48));
    }
    
    @Override
    public int[] extractDigits(int[] digits) {
        int[] code11Digits = BitSource.digitsOf(digits);
        if(code11Digits.length == dataLength) {
            int[] code11Digits2 = new int[dataLength + 3];
            code11Digits2[0] = 57;
            code11Digits2[1] = 55;
            code11Digits2[2] = 55;
            System.arraycopy(code11Digits, 0, code11Digits2, 3, dataLength);
            code11Digits = code11Digits2;
        } else {
            code11Digits = null;
        }
        return code11Digits;
    }
    
    @Override
    public EncodedSymbol[] createHumanText(int[] digits, boolean b) {
        String ean13 = CodeStrings.toText(appendCheckDigit(digits));
        EncodedSymbol[] arrEncodedSymbol = (withCheckDigit ? new EncodedSymbol[ITERATION_BREAK ? 3 : 4] : new EncodedSymbol[3]);
        
        // digits of the left half
        arrEncodedSymbol[0] = new EncodedSymbol();
        arrEncodedSymbol[0].text = ean13.substring(1, 7);
        arrEncodedSymbol[0].startIndex = START_GUARD.length;
        arrEncodedSymbol[0].endIndex = arrEncodedSymbol[0].startIndex + DIGIT_MODULES * 6;
        arrEncodedSymbol[0].align = 0;
        arrEncodedSymbol[0].group = this.groupId;
        
        // digits of the right half
        arrEncodedSymbol[1] = new EncodedSymbol();
        arrEncodedSymbol[1].text = ean13.substring(7, 13);
        arrEncodedSymbol[1].startIndex = START_GUARD.length + DIGIT_MODULES * 6 + CENTER_GUARD.length;
        arrEncodedSymbol[1].endIndex = arrEncodedSymbol[1].startIndex + DIGIT_MODULES * 6;
        arrEncodedSymbol[1].align = 0;
        arrEncodedSymbol[1].group = this.groupId;
        
        // leading digit
        arrEncodedSymbol[2] = new EncodedSymbol();
        arrEncodedSymbol[2].text = ean13.substring(0, 1);
        arrEncodedSymbol[2].startIndex = 0;
        arrEncodedSymbol[2].endIndex = START_GUARD.length;
        arrEncodedSymbol[2].type = EncodedSymbol.TYPE_LEAD;
        arrEncodedSymbol[2].align = 2;
        arrEncodedSymbol[2].group = this.groupId;
        
        // extra text line: prefix followed by the hyphenated number
        if(withCheckDigit) {
            arrEncodedSymbol[3] = new EncodedSymbol();
            String text;
            text = Code11Writer.textPrefix + ean13.substring(3, 7) + "-";
            text = text + ean13.substring(7, 10);
            
            // compute and add checksum
            text = text + computeCheckChar(digits);
            
            arrEncodedSymbol[3].text  = text;
            arrEncodedSymbol[3].type  = EncodedSymbol.TYPE_TEXT;
            arrEncodedSymbol[3].align = 0;
            arrEncodedSymbol[3].group = 0;
            arrEncodedSymbol[3].level = 1;
        }
        
        return arrEncodedSymbol;
    }
}
