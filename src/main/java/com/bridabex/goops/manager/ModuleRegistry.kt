/*
 * Maps numeric module ids to their ModuleData and answers name, icon, borderless icon and order
 * lookups by id. The map is filled once in the object's initializer. Each lookup resolves
 * resources against SubWayApplication's application context at call time, so callers pass only the
 * id. Unknown ids never throw: names fall back to an empty string, icons to null and order to 20.
 */
package com.bridabex.goops.manager

import android.graphics.drawable.Drawable
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.data.ModuleData
import com.bridabex.goops.subventory.SubWayApplication

object ModuleRegistry {

    /**
     * The map is keyed by module id. It is private and only the init block writes to it, so the
     * set of known ids is fixed for the life of the process.
     */
    private val modules: HashMap<Int, ModuleData> = HashMap()

    /**
     * Several ids share artwork: 1 and 2 reuse the prepping buttons, 6 and 18 reuse the forms
     * buttons, and 3 and 8 share the labels borderless selector.
     */
    init {
        modules[11] = ModuleData(StringResources2.bread_baking, DrawableResources.btn_module_bread, DrawableResources.ic_menu_ic_bread_borderless_selector, 1)
        modules[1] = ModuleData(StringResources2.prepping_scheduler, DrawableResources.btn_module_prepping, DrawableResources.btn_module_prep_borderless, 2)
        modules[2] = ModuleData(StringResources2.on_hand_count, DrawableResources.btn_module_prepping, DrawableResources.btn_module_prep_borderless, 3)
        modules[8] = ModuleData(StringResources2.menu, DrawableResources.btn_module_labeling, DrawableResources.ic_menu_ic_labels_borderless_selector, 4)
        modules[30] = ModuleData(StringResources2.pricing, DrawableResources.btn_module_pricing, DrawableResources.ic_menu_ic_pricing_borderless_selector, 5)
        modules[21] = ModuleData(StringResources2.inventory_management_module_name, DrawableResources.btn_module_daily_production, DrawableResources.btn_module_daily_production, 6)
        modules[18] = ModuleData(StringResources2.media_module, DrawableResources.btn_module_forms, DrawableResources.ic_menu_ic_forms_borderless_selector, 7)
        modules[6] = ModuleData(StringResources2.forms_and_procedures, DrawableResources.btn_module_forms, DrawableResources.ic_menu_ic_forms_borderless_selector, 8)
        // Ids 7 and 20 pass null as their third argument, unlike every other entry.
        modules[7] = ModuleData(StringResources2.forms_and_videos, DrawableResources.btn_module_media, null, 9)
        modules[4] = ModuleData(StringResources2.temp_logs_module_name, DrawableResources.btn_module_templogs, DrawableResources.ic_temp_logs_borderless_selector, 10)
        modules[3] = ModuleData(StringResources2.custom_labels, DrawableResources.btn_module_labels, DrawableResources.ic_menu_ic_labels_borderless_selector, 11)
        modules[12] = ModuleData(StringResources2.timers, DrawableResources.btn_module_timers, DrawableResources.ic_timersmainmenu_borderless_selector, 12)
        modules[5] = ModuleData(StringResources2.checklists, DrawableResources.btn_module_checklist, DrawableResources.ic_menu_ic_checklist_borderless_selector, 13)

        modules[20] = ModuleData(StringResources2.notifications, DrawableResources.btn_module_notifications, null, 14)
    }

    //homeIcon, phoneHomeIcon
    // return displayname of the module
    fun getModuleName(moduleId: Int): String {
        // An id missing from the map, such as 9, yields an empty string rather than null, so the
        // result can be shown directly.
        return modules[moduleId]?.getDisplayName(SubWayApplication.getAppContext()) ?: ""
    }

    // return homeIcon of the module
    fun getModuleIcon(moduleId: Int): Drawable? {
        return modules[moduleId]?.getHomeIcon(SubWayApplication.getAppContext())
    }

    // return module order in the homeScreen
    fun getModuleOrder(moduleId: Int): Int {
        // An unregistered id gets the fixed order value 20 instead of null.
        return modules[moduleId]?.order ?: 20
    }

    //return module icon used on the phoneHome screen
    fun getModuleBorderlessIcon(moduleId: Int): Drawable? {
        return modules[moduleId]?.getPhoneHomeIcon(SubWayApplication.getAppContext())
    }
}
