package com.bridabex.goops.entity

import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.entity.nutritionInfo.NutritionalFacts

class PastaModel(
    var id: String?,
    var entity: Any? = null,
    var name: String? = "",
    var labelTemplate: LabelTemplateModel? = null
){

    var calculatedNutritionalFacts: NutritionalFacts? = null

    // The id of the Nome label template this label prints with.
    var nomeLabelModelId: String? = null

    // The extras that go with this item, each with its own template to fill (the kiosk preview's steps).
    var extras: ArrayList<PastaModel>? = null

    fun hasFillForAll(): Boolean? {
        // Gives true if any element has fillForAll true. Otherwise it gives null, never false.
        return labelTemplate?.elements?.firstOrNull { true == it.fillForAll }?.fillForAll
    }

    fun hasFillOnce(): Boolean? {
        // Gives null when there is no template. An empty element list gives true.
        return labelTemplate?.elements?.none { false == it.fillForAll }
    }
}
