/*
 * Prepping or thawing setting whose days value comes from the constructor.
 */
package com.bridabex.goops.entity

class PreppingThawingSetting
    (var id: Int, var name : String?, var time: String?, var activity: String?, days: Array<String>?, var quantity: String?){
    // The seven-empty-string default never survives, because init runs next and replaces it with
    // the constructor's days, which may be null.
    var days: Array<String>? = Array<String>(7, {""})
        init {
            this.days = days
        }
}
