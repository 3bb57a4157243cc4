/*
 * When isVisible was true at construction, invoking runs action and then hides the keyboard; a
 * null controller skips hiding.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.ui.platform.SoftwareKeyboardController

class ConditionalHideAlternateAction(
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
