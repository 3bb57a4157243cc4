/*
 * Coil success callback that sets the given Boolean state to false; the success result itself is
 * unused.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class DismissOnSuccess(
  private val state: MutableState<Boolean>
) : ((AsyncImagePainter.State.Success) -> Unit) {
  override fun invoke(it: AsyncImagePainter.State.Success) {
    state.value = false
  }
}
