/*
 * Replaces the fragment's error dialog with a new one built from the stored text and listener.
 */
package com.bridabex.goops.views.fragments

import android.content.DialogInterface

internal class DismissAndRetryAction(
  private val fragment: SISignInFragment,
  private val title: String,
  private val message: String,
  private val cancelable: Boolean,
  private val buttonText: String,
  private val listener: DialogInterface.OnClickListener,
) : () -> Unit {
  override fun invoke() {
    // Closes any open error dialog first; a null errorDialog skips this.
    fragment.errorDialog?.dismiss()
    fragment.showErrorDialog(title, message, cancelable, buttonText, listener)
  }
}
