/*
 * A task assignee identified only by an optional name.
 */
package com.bridabex.checklistapp.base

class User {
    var name: String? = null

    constructor()
    constructor(name: String) {
        this.name = name
    }

    override fun toString() = "name:$name"
}
