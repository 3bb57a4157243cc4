/*
 * Callback whose onImeBack receives an EditTextBackEvent and a text string.
 */
package com.bridabex.goops.utilities

interface EditTextImeBackListener {
    fun onImeBack(ctrl: EditTextBackEvent, text: String)
}
