/*
 * Orders nutrition facts by ascending order value; compareValues places a null order before any
 * non-null one.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import com.bridabex.goops.database.kiosk.NomeNutritionalFact

class NutritionFactOrderComparator : Comparator<NomeNutritionalFact> {
    override fun compare(o1: NomeNutritionalFact, o2: NomeNutritionalFact): Int {
        return compareValues(o1.order, o2.order)
    }
}
