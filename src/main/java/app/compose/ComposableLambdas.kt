/*
 * Keeps one empty composable lambda and returns that same instance every call.
 */
package app.compose

import androidx.compose.runtime.Composable

// shared empty composable lambda
object ComposableLambdas{

    private val lambda1: @Composable () -> Unit = { }

    fun getComposableLambda(): @Composable () -> Unit{

        return lambda1
    }

}
