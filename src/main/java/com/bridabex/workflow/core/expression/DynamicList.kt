package com.bridabex.workflow.core.expression

import korlibs.template.dynamic.Dynamic2
import korlibs.template.dynamic.Dynamic2Gettable

/**
 * This is an abstract [List] wrapper for supporting operations on the list through liquid
 * expressions.
 * @param list The list to which the wrapper has to be applied
 * @param T The type of elements in the list.
 */
abstract class DynamicList<out T> constructor(
    private val list: List<T>
) : Iterable<T>, Dynamic2Gettable {
    /**
     * first, last and indexing read listItems, but iteration reads the constructor list.
     */
    abstract val listItems: List<T>
    val first: T?
        get() = listItems.firstOrNull()
    val last: T?
        get() = listItems.lastOrNull()

    override fun iterator(): Iterator<T> = list.iterator()

    /**
     * An empty list gives null for any index; otherwise an out-of-range index throws.
     */
    override suspend fun dynamic2Get(index: Any?): Any? {
        return when (index) {
            "last" -> last
            "first" -> first
            else -> if (listItems.isEmpty()) null else listItems[Dynamic2.toInt(index)]
        }
    }
}
