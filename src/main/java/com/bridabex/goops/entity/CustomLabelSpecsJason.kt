/*
 * Plain holder, not a Room entity, grouping a name and key with their LabelModel elements.
 */
package com.bridabex.goops.entity

class CustomLabelSpecsJason (
        var name:String?,
        var key:String?,
        var elements:ArrayList<LabelModel>
)
