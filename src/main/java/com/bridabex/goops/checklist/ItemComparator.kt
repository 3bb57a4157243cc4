/*
 * Orders NomeUser values by first name alone, using compareValues, where a null sorts first.
 */
package com.bridabex.goops.checklist

import app.compliance.ui.NomeUser
import java.util.Comparator

class ItemComparator : Comparator<NomeUser> {
    override fun compare(a: NomeUser, b: NomeUser): Int {
        return compareValues(a.firstName, b.firstName)
    }
}
