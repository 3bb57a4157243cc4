/*
 * Sorts users by their lowercased "first last" name, so "ann Lee" and "Ann lee" compare as equal.
 */
package com.bridabex.goops.switchingUsers

import com.bridabex.goops.nome.models.NomeUser
import java.util.Comparator
import java.util.Locale

class UserNameComparator : Comparator<NomeUser> {
    override fun compare(first: NomeUser, second: NomeUser): Int {
        // A null name part becomes the text "null" in the template, and it sorts as that word.
        val name1 =
            ("${first.firstName?.lowercase(Locale.US) } ${first.lastName?.lowercase(Locale.US)}")
        val name2 =
            ("${second.firstName?.lowercase(Locale.US)} ${second.lastName?.lowercase(Locale.US)}")
        return compareValues(name1, name2)
    }
}
