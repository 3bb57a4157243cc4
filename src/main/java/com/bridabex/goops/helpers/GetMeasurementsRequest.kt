/*
 * Serializable request body whose Gson names match the property names, holding a date range,
 * paging, app instance, store key and last-modified filter.
 */
package com.bridabex.goops.helpers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GetMeasurementsRequest : Serializable {

    @SerializedName("fromDate")
    var fromDate: String? = null

    @SerializedName("toDate")
    var toDate: String? = null

    /**
     * Both paging fields stay 0 unless a caller sets them.
     */
    @SerializedName("pageIndex")
    var pageIndex: Int = 0

    @SerializedName("pageSize")
    var pageSize: Int = 0

    @SerializedName("appInstanceId")
    var appInstanceId: String? = null

    @SerializedName("storeKey")
    var storeKey: String? = null

    @SerializedName("lastModifiedDate")
    var lastModifiedDate: String? = null
}
