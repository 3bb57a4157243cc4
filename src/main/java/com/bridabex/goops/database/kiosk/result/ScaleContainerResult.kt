/*
 * Selectable recipe entry wrapping a scale container, whose name and secName feed getDisplayName.
 */
package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.ScaleContainer

class ScaleContainerResult(
    var scaleContainer: ScaleContainer
): RecipeItem()
