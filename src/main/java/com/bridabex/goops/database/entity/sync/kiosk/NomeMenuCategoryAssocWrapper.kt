/*
 * Gson fills data from the JSON "records" array of NomeMenuCategoryAssoc entries; data stays null
 * when the key is missing.
 */
package com.bridabex.goops.database.entity.sync.kiosk

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.kiosk.NomeMenuCategoryAssoc

data class NomeMenuCategoryAssocWrapper(@SerializedName("records")
                                        var data: ArrayList<NomeMenuCategoryAssoc>? = null)
