/*
 * Orders home menu entries ascending by the module order ModuleRegistry returns for each entry's
 * menuPosition.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.entity.MenuHomeModel
import com.bridabex.goops.manager.ModuleRegistry
import java.util.Comparator

internal class MenuPositionComparator : Comparator<MenuHomeModel> {
    override fun compare(o1: MenuHomeModel, o2: MenuHomeModel): Int = compareValues(ModuleRegistry.getModuleOrder(o1.menuPosition), ModuleRegistry.getModuleOrder(o2.menuPosition))
}
