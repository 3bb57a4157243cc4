package com.bridabex.goops.utilities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher base with empty afterTextChanged and beforeTextChanged, so subclasses must implement
 * only onTextChanged.
 */
public abstract class EmptyTextWatcher implements TextWatcher {
    public static final int $stable = 0;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
