/*
 * Callback that runs the wrapped action and then hides the keyboard, but only when constructed
 * with isVisible true.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.ui.platform.SoftwareKeyboardController

class ConditionalHideAction(
  private val isVisible: Boolean,
  private val action: () -> Unit,
  private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
  override fun invoke() {
    if (isVisible) {
      action()
      keyboardController?.hide()
    }
  }
}
