package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeCustomFields

/**
 * Hands the image custom fields (type 4) that are removed or whose value changed to the image data manager,
 * then inserts all custom fields
 */
suspend fun KioskDataManager.insertChangedCustomFields(customFields: ArrayList<NomeCustomFields>) {
    // A null result from findAll counts as no stored fields.
    val currentCustomFields = this.customFieldsDao.findAll() ?: arrayListOf()
    val changedImageCustomFields = arrayListOf<NomeCustomFields>()
    customFields.forEach { nomeCustomFieldsResult ->
        if (nomeCustomFieldsResult.type != 4) return@forEach
        // Removed fields always count; otherwise only a differing stored value counts, so unstored
        // fields with null value are skipped.
        if (!nomeCustomFieldsResult.isRemoved && currentCustomFields.find { it.id == nomeCustomFieldsResult.id }?.value == nomeCustomFieldsResult.value) return@forEach
        changedImageCustomFields.add(currentCustomFields.find { it.id == nomeCustomFieldsResult.id } ?: nomeCustomFieldsResult)
    }

    val imageCustomFieldsDataManager = ImageCustomFieldsDataManager(this.context, this.customFieldsDao)
    imageCustomFieldsDataManager.clearImagePaths(changedImageCustomFields)
    this.customFieldsDao.insertAll(customFields)
}
