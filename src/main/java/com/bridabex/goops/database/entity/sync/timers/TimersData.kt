/*
 * Holds one timer sync payload of templates, assigned-item links and translations, read by Gson
 * from JSON keys that differ from the property names.
 */
package com.bridabex.goops.database.entity.sync.timers

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.portal.PortalData
import com.bridabex.goops.database.kiosk.TimerAssignedItemAssoc
import com.bridabex.goops.nome.models.PortalBrandTimerTemplate

/**
 * Every list is nullable and defaults to null, so a payload missing a key leaves that list null,
 * not empty.
 */
data class TimersData(
    @SerializedName("timerArray")
    var brandTimerTemplateArray: ArrayList<PortalBrandTimerTemplate>? = null,
    @SerializedName("timerAssignedItemArray")
    var timerAssignedItemAssocArray: ArrayList<TimerAssignedItemAssoc>? = null,
    @SerializedName("translationArray")
    var translationArray: ArrayList<TimersTranslation>? = null

) : PortalData()
