package com.bridabex.goops.viewmodel.data

/**
 * Encapsulates a store ID and boolean as to whether it has been selected
 */
class CopySettingsStoreId {


    /**
     * Null until assigned; each entry starts unselected and not disabled.
     */
    var storeId:String? = null
    var isSelected:Boolean = false
    var disabled:Boolean = false

}
