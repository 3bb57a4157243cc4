/*
 * Builds a custom-label group's widget list from its type at construction. A "product" group gets
 * three label widgets for name, prepping time and thawing time, each tied to the group id.
 * "menuItem" and any other type get an empty list. The context is used only here, to resolve
 * localized friendly names.
 */
package com.bridabex.goops.entity.customlabel

import android.content.Context

import com.bridabex.goops.StringResources2

import java.io.Serializable

class CustomLabelEntityWidgetModel(id : Int, name: String, type:String, context: Context): CustomLabelWidgetGroupModel(id, name, type),  Serializable {

    init {

        var tempWidgetsList = ArrayList<CustomLabelWidgetModel>()

        when (type){
           "product" -> {
               // Each widget's name is entityType and entityField joined by a dot, and entityId is
               // this group's id.
               tempWidgetsList.add(CustomLabelWidgetModel(name ="product.name",type = "label",
                   friendlyName = context.getString(StringResources2.name),
                   subtitle = null, showWidgetName = true, entityType = "product", entityField = "name",  entityId = id))

               tempWidgetsList.add(CustomLabelWidgetModel(name ="product.preppingTime",type = "label",
                   friendlyName = context.getString(StringResources2.printing_product_prepping_time),
                   subtitle = null, showWidgetName = true, entityType = "product", entityField = "preppingTime",  entityId = id))

               tempWidgetsList.add(CustomLabelWidgetModel(name ="product.thawingTime",type = "label",
                   friendlyName = context.getString(StringResources2.printing_product_thawing_time),
                   subtitle = null, showWidgetName = true, entityType = "product", entityField = "thawingTime", entityId = id))
           }
            "menuItem" -> {
            }
        }

        // Every type, including unknown ones, ends with this list assigned, even when no branch
        // added widgets.
        widgetModels = tempWidgetsList
    }
}
