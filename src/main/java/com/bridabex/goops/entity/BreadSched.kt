/*
 * Mutable schedule record for one activity on a date, holding its products, per-product
 * percentages and enabled flavor keys.
 */
package com.bridabex.goops.entity

import java.util.Date

class BreadSched {
    var id:String? = null
    var scheduleId:String? = null
    var activity:String? = null
    var date: Date? = null
    var day:Int? = 0
    var products = ArrayList<String>()
    var productPercentages = HashMap<String,Double>()
    var enabledFlavorKeys = ArrayList<String>()
}
