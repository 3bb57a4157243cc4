/*
 * Carries the field values for one prepping or thawing label and turns them into text through
 * PrintableEntity.bake. That method hands this object to a PreppingLabelTextProvider and returns
 * whatever it resolves for the given LabelItemModel. Every field is a var, so the provider sees
 * the values held at the moment bake is called.
 */
package com.bridabex.goops.entity

import app.label.PreppingLabelTextProvider
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Date
import kotlin.Pair

class PreppingThawingPrintItem(
    var itemName: String? = null,
    var subtitle: String? = null,
    var activityType: String,
    var userKey: String? = null,
    var dateTime: Long? = null,
    var shelfLifeHours: Double? = 0.0,
    var barcodeString: String? = null,
    var sourceMeasureCount: Double? = 0.0,
    var targetMeasureCount: Double? = 0.0,
    var preppingThawingTimeData: ArrayList<Pair<String, Double>> = arrayListOf(),
    var printingString: String? = null,
    @LabelType var labelType: String? = null,
    @LabelSourceType var sourceType: String = TYPE_NORMAL_LABEL,
    var preppingThawingData: PreppingThawingManager.PreppingLabelParts? = null,
    var preppingMenuItemName: String? = null,
    var preppingCategoryName: String? = null,
    var endOfDay: Boolean? = null,
    var preppingItemData: PreppingItemData? = null,
    var nomeItem: NomeItem? = null
) : PrintableEntity {

    /**
     * Set to the construction time and not taken as a constructor parameter, so a caller who needs
     * another date must assign it afterwards.
     */
    var userDateInput = Date()

    /**
     * SOURCE retention means the compiler drops this marker, and nothing checks that sourceType
     * holds one of the TYPE_ constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class LabelSourceType

    /**
     * Marker only, as above; labelType is not checked against the LABEL_ values.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class LabelType

    companion object {
        const val TYPE_NORMAL_LABEL = "TYPE_NORMAL_LABEL"
        const val TYPE_SMALL_LABEL = "TYPE_SMALL_LABEL"

        const val LABEL_AM_PM_PORTAL = "LABEL_AM_PM_PORTAL"
        const val LABEL_1x1_PORTAL = "1x1_PORTAL"
        const val LABEL_1x1 = "1x1"
        const val LABEL_2x1_BOLD = "2x1_Bold"
        const val LABEL_2x1 = "2x1"
        const val LABEL_2x2 = "2x2"
    }

    /**
     * Builds a new provider on each call over this item's current field values.
     */
    override fun bake(labelItemModel: LabelItemModel): String {
        val provider = PreppingLabelTextProvider(this)
        return provider.resolveLabel(labelItemModel)
    }
}
