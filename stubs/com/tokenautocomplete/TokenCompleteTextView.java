package com.tokenautocomplete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TokenAutoComplete library's text field (not served on Maven Central): the
 * typed text is split into tokens by the tokenizer, and each completed token (one followed by a
 * split character) becomes an object through defaultObject. Tokens stay plain text; only the
 * members the app calls.
 */
public abstract class TokenCompleteTextView<T> extends AppCompatMultiAutoCompleteTextView {
    private MultiAutoCompleteTextView.Tokenizer tokenizer;

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view that shows one token; the app supplies it. */
    protected abstract View getViewForObject(T object);

    /** The object for the text of one token. */
    protected abstract T defaultObject(String completionText);

    @Override
    public void setTokenizer(MultiAutoCompleteTextView.Tokenizer tokenizer) {
        this.tokenizer = tokenizer;
        super.setTokenizer(tokenizer);
    }

    /** The objects of the completed tokens, in the order typed. */
    public List<T> getObjects() {
        List<T> objects = new ArrayList<>();
        CharSequence text = getText();
        if (text == null || tokenizer == null) {
            return objects;
        }
        int start = 0;
        while (start < text.length()) {
            int end = tokenizer.findTokenEnd(text, start);
            if (end >= text.length()) {
                break; // the last token is still being typed
            }
            String token = text.subSequence(start, end).toString().trim();
            if (!token.isEmpty()) {
                T object = defaultObject(token);
                if (object != null) {
                    objects.add(object);
                }
            }
            start = end + 1;
        }
        return objects;
    }
}
