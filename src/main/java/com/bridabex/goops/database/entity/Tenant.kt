/*
 * Tenant whose equality ignores the case of its id, and which displays as its name.
 */
package com.bridabex.goops.database.entity

import java.util.Locale

class Tenant(var tenantId: String, var name: String, var loginType: Int) {

    /**
     * Both ids are lowered with Locale.US, so "Store1" and "STORE1" are equal; hashCode uses the
     * same rule.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Tenant) {
            tenantId.lowercase(Locale.US) == other.tenantId.lowercase(Locale.US)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return tenantId.lowercase(Locale.US).hashCode()
    }

    override fun toString(): String {
        return name
    }
}
