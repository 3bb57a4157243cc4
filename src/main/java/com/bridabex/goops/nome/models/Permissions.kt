/*
 * Holds one permission's name and numeric id, on top of BaseDates.
 */
package com.bridabex.goops.nome.models

class Permissions : BaseDates() {
    var name: String? = null
    var permissionId: Int = 0
}
