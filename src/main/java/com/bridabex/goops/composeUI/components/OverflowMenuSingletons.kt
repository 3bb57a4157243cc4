/*
 * Gathers the overflow menu's icon and label composables in one object, which callers reach
 * through numbered getters.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.runtime.Composable

/**
 * The fields are private and nothing here reassigns them, so every getter call returns the same
 * lambda instance.
 */
internal object OverflowMenuSingletons {
    private var lambda1: @Composable () -> Unit = OverflowMenuDefaultIconLambda
    private var lambda2: @Composable () -> Unit = OverflowMenuResourceIconLambda
    private var lambda3: @Composable () -> Unit = OverflowMenuAddTextLambda
    private var lambda4: @Composable () -> Unit = OverflowMenuClearTextLambda
    private var lambda5: @Composable () -> Unit = OverflowMenuDeleteTextLambda

    /**
     * This returns the white vertical-dots icon; getters 2 to 5 return the drawable icon, then the
     * add, clear and delete labels.
     */
    fun getLambda1(): @Composable () -> Unit = lambda1
    fun getLambda2(): @Composable () -> Unit = lambda2
    fun getLambda3(): @Composable () -> Unit = lambda3
    fun getLambda4(): @Composable () -> Unit = lambda4
    fun getLambda5(): @Composable () -> Unit = lambda5
}
