/*
 * Serializable time and value point that converts to and from a map keyed "time" and "value".
 */
package com.bridabex.goops.entity

import java.io.Serializable

class BreadReportTimeValue(var time:String,var value:Double):Serializable {
    fun mapRepresentation(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["time"] = time
        map["value"] = value
        return map
    }

    fun objectFromJSON(json: HashMap<String, Any>): BreadReportTimeValue {
        // The casts throw when a key is missing or holds another type, such as an Int value.
        return BreadReportTimeValue(json["time"] as String,json["value"] as Double)
    }
}
