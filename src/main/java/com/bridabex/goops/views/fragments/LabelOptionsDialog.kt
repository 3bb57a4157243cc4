package com.bridabex.goops.views.fragments

import androidx.fragment.app.DialogFragment

/**
 * The custom-label designer's label options dialog. The designer only keeps a reference to its
 * listener; nothing in the program opens the dialog or calls the listener.
 */
class LabelOptionsDialog : DialogFragment() {
    interface Listener
}
