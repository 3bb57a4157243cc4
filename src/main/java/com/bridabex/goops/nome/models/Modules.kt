/*
 * Module with a name and description, plus the BaseDates audit fields.
 */
package com.bridabex.goops.nome.models

class Modules : BaseDates() {

    /**
     * Reading before assignment throws.
     */
    lateinit var moduleId: String

    var name: String? = null

    var description: String? = null

}
