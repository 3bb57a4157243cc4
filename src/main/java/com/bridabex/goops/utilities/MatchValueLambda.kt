/*
 * Function object returning the whole matched text of a regex MatchResult.
 */
package com.bridabex.goops.utilities

import kotlin.text.MatchResult

private class MatchValueLambda : (MatchResult) -> String {
    override fun invoke(it: MatchResult): String {
        return it.value
    }
}
