/*
 * Callback singleton that does nothing; usable where an action is required.
 */
package com.bridabex.goops.composeUI.components.recipe.components

object NoOpAction : () -> Unit {
  override fun invoke() {
    // NOP
  }
}
