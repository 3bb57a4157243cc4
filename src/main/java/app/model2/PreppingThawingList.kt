/*
 * Pairs a nullable, untyped prepping-thawing list with an optional Throwable error.
 */
package app.model2

data class PreppingThawingList(var preppingThawingList: List<Any>?, val error: Throwable? = null)
