/*
 * Coil error callback that sets the given Boolean state to false, ignoring the error details.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class DismissOnError(
  private val state: MutableState<Boolean>
) : ((AsyncImagePainter.State.Error) -> Unit) {
  override fun invoke(it: AsyncImagePainter.State.Error) {
    state.value = false
  }
}
