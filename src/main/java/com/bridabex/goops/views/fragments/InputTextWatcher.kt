/*
 * Tracks edits to the sign-in input for SISignInFragment: before each edit the old text goes into
 * the shared previousText ref, during the edit tenants are filtered by the trimmed text, and after
 * the edit old and new text decide which clear button shows or whether the account fields reset.
 */
package com.bridabex.goops.views.fragments

import android.text.Editable
import android.view.View
import kotlin.jvm.internal.Ref
import math.TextWatcherAdapter

class InputTextWatcher(
    private val previousText: Ref.ObjectRef<CharSequence>,
    private val fragment: SISignInFragment
) : TextWatcherAdapter() {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        previousText.element = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val filterText: String = s.toString().trim()
        fragment.filterTenants(filterText)
    }

    override fun afterTextChanged(s: Editable) {
        val currentText: String = s.toString()
        val oldText: CharSequence = previousText.element
        // A real change from non-empty text, e.g. "ab" to "a", shows the account clear button;
        // "ab" to "" changes nothing; unchanged text or a first character typed into empty text
        // resets the account fields.
        if (oldText != currentText && oldText.length != 0) {
            if (currentText.length > 0) {
                fragment.clearAccountButton?.visibility = View.VISIBLE
                fragment.clearAccessCodeButton?.visibility = View.INVISIBLE
            }
        } else {
            fragment.resetAccountFields()
        }
        previousText.element = currentText
    }
}
