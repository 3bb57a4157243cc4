package com.bridabex.goops.customviews

import android.text.Editable
import android.text.TextWatcher

class ChipsTextWatcher(private val view: ChipsMultiTextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A typed comma finishes an entry, which then becomes a chip.
        if (before == 0 && count == 1 && s[start] == ',') {
            view.convertToChips()
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
