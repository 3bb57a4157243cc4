package com.bridabex.goops.entity

/**
 * A filter choice that carries the value it matches, such as a shelf life in hours.
 */
class FilterOptionWithValue(name: String, val value: Any) : FilterOption(name)
