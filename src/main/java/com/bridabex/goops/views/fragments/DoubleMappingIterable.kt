/*
 * Groups numbers by Double value for stdlib Grouping operations, so Int 1 and Float 1.0f share one
 * key.
 */
package com.bridabex.goops.views.fragments

class DoubleMappingIterable(
    private val source: Iterable<Number>
) : Grouping<Number, Double> {
    override fun keyOf(element: Number): Double = element.toDouble()

    override fun sourceIterator(): Iterator<Number> = source.iterator()
}
