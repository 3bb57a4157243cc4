/*
 * Orders label items by ascending id; both arguments are cast to LabelItemModel, so comparing any
 * other type throws ClassCastException.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.entity.customlabel.LabelItemModel

class PrintLabelsIdComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as LabelItemModel).id,(b as LabelItemModel).id)
}
