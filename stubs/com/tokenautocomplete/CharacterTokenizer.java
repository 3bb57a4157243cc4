package com.tokenautocomplete;

import android.widget.MultiAutoCompleteTextView;

import java.util.List;

/**
 * Stand-in for the TokenAutoComplete library's tokenizer (not served on Maven Central): tokens end
 * at any of the split characters; a completed token is followed by the first split character, or
 * by tokenTerminator when one is given.
 */
public class CharacterTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    private final List<Character> splitChar;
    private final String tokenTerminator;

    public CharacterTokenizer(List<Character> splitChar, String tokenTerminator) {
        this.splitChar = splitChar;
        this.tokenTerminator = tokenTerminator;
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;
        while (i > 0 && !splitChar.contains(text.charAt(i - 1))) {
            i--;
        }
        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        while (i < text.length() && !splitChar.contains(text.charAt(i))) {
            i++;
        }
        return i;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        String terminator = tokenTerminator != null ? tokenTerminator : String.valueOf(splitChar.get(0));
        return text + terminator;
    }
}
