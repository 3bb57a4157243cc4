package com.bridabex.goops.customviews

import android.text.Editable
import android.text.TextWatcher

class ChipsTextWatcher(private val view: ChipsMultiTextView) : TextWatcher {
    private var commaTyped = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A typed comma finishes an entry; the text itself may only change after this callback.
        commaTyped = before == 0 && count == 1 && s[start] == ','
    }

    override fun afterTextChanged(s: Editable) {
        if (commaTyped) {
            commaTyped = false
            view.convertToChips()
        }
    }
}
