/*
 * Holds one reusable composable lambda that draws DecreaseButtonContent, exposed both as a JVM
 * field and via getLambda-1.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.runtime.Composable

object RecipeGridItemSingletons {
  @JvmField
  val lambda1: @Composable () -> Unit = { DecreaseButtonContent.Content() }

  @JvmName("getLambda-1")
  fun getLambda1(): @Composable (() -> Unit) {
    return RecipeGridItemSingletons.lambda1
  }
}
