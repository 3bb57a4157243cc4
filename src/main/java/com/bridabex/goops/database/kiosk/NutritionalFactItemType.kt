/*
 * Kinds of entry a nutritional fact item can refer to.
 */
package com.bridabex.goops.database.kiosk

enum class NutritionalFactItemType {
    RECIPE,
    CONDIMENT,
    INGREDIENT,
    EXTRA
}
