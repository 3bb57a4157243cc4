/*
 * Orders pairs by the name of their second element's file, and compareValues puts a null name
 * before any other name.
 */
package com.bridabex.goops.checklist

import com.bridabex.checklist.persistence.database.entity.File

class FileNameComparator : Comparator<Pair<*, File?>>
{
    override fun compare(o1: Pair<*, File?>, o2: Pair<*, File?>): Int {
        return compareValues(o1.second?.name, o2.second?.name)
    }
}
