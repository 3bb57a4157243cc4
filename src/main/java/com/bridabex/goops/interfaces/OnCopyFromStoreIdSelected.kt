/*
 * Callback contract with one method taking the selected CopySettingsStoreId.
 */
package com.bridabex.goops.interfaces

import com.bridabex.goops.viewmodel.data.CopySettingsStoreId

interface OnCopyFromStoreIdSelected {
    fun disableToStoreId (storeId: CopySettingsStoreId)
}
