package com.bridabex.goops.checklist

import app.compliance.ui.User2
import java.util.Comparator

class ItemComparator : Comparator<User2> {
    override fun compare(a: User2, b: User2): Int {
        // compareValues puts null first names before any non-null name.
        return compareValues(a.firstName, b.firstName)
    }
}
