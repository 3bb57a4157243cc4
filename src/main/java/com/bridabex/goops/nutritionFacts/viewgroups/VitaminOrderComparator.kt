/*
 * Orders vitamins by ascending order value, with a null order sorting before any non-null one.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import com.bridabex.goops.database.kiosk.NomeNutritionalFact

class VitaminOrderComparator : Comparator<NomeNutritionalFact> {
    override fun compare(o1: NomeNutritionalFact, o2: NomeNutritionalFact): Int {
        return compareValues(o1.order, o2.order)
    }
}
