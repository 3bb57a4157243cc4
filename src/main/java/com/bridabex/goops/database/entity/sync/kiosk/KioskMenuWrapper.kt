/*
 * Gson reads the JSON "results" key into data and statusCode by its own name; both stay null when
 * missing.
 */
package com.bridabex.goops.database.entity.sync.kiosk

import com.google.gson.annotations.SerializedName

data class KioskMenuWrapper(@SerializedName("results")
                            var data: KioskData? = null,
                            var statusCode: Int? = null)
