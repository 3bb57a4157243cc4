package com.bridabex.goops.helpers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nothing shown assigns these private fields, so an instance built in code keeps the null and 0
 * defaults.
 */
class GetMeasurementsRequest : Serializable {

    @SerializedName("fromDate")
    private var fromDate: String? = null

    @SerializedName("toDate")
    private var toDate: String? = null

    @SerializedName("pageIndex")
    private var pageIndex: Int = 0

    @SerializedName("pageSize")
    private var pageSize: Int = 0

    @SerializedName("appInstanceId")
    private var appInstanceId: String? = null

    @SerializedName("storeKey")
    private var storeKey: String? = null

    @SerializedName("lastModifiedDate")
    private var lastModifiedDate: String? = null
}
