package com.bridabex.goops.utilities

/**
 * Function object wrapping capitalizeFirstLetter, usable wherever a (String) -> CharSequence transform
 * is expected.
 */
private class CapitalizeFirstLambda : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it.capitalizeFirstLetter()
    }
}
