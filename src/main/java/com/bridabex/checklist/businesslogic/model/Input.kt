/*
 * One checklist input, comparable by its order so that sorting a list puts lower order values
 * first.
 */
package com.bridabex.checklist.businesslogic.model

class Input : Comparable<Input> {
    var id: String? = null
    var required: Boolean? = null
    var label: String? = null
    var order: Int? = null
    var type: String? = null
    var value: String? = null
    var listOfChoices: String? = null

    constructor() {}
    /**
     * Fills every property except listOfChoices, which stays null.
     */
    constructor(
        id: String?,
        required: Boolean,
        label: String,
        order: Int,
        type: String,
        value: String?
    ) {
        this.id = id
        this.required = required
        this.label = label
        this.order = order
        this.type = type
        this.value = value
    }

    /**
     * Prints only required, label, order and type, and leaves out id, value and listOfChoices.
     */
    override fun toString(): String {
        return "required: $required\nlabel: $label\norder: $order\ntype: $type\n"
    }

    override fun compareTo(other: Input): Int {
        // A null order counts as 0. For example, order 1 against 3 gives -2, so 1 sorts first.
        return (order ?: 0) - (other.order ?: 0)
    }
}
