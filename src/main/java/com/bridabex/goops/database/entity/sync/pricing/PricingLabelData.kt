/*
 * Holds the label templates, sizes and fonts that getPricingLabels returns inside its
 * PortalResponse, mapping the JSON keys labels, labelSizes and labelFonts onto these lists.
 */
package com.bridabex.goops.database.entity.sync.pricing

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.PortalDataInterface
import com.bridabex.pricing.database.entities.labeling.PricingLabelFont
import com.bridabex.pricing.database.entities.labeling.PricingLabelSize
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate

import java.util.ArrayList

/**
 * All three lists default to null and stay null when their key is absent, so callers must
 * null-check each one.
 */
data class PricingLabelData(
    @SerializedName(value = "labels")
    var pricingLabelTemplates: ArrayList<PricingLabelTemplate>? = null,
    @SerializedName(value = "labelSizes")
    var pricingLabelSizeArray: ArrayList<PricingLabelSize>? = null,
    @SerializedName(value = "labelFonts")
    var pricingFontsArray: ArrayList<PricingLabelFont>? = null
): PortalDataInterface
