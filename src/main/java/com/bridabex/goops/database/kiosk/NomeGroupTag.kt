/*
 * Holds a group tag record; as a data class, its equality covers only these constructor fields,
 * not BaseEntity's.
 */
package com.bridabex.goops.database.kiosk

data class NomeGroupTag(
    var id: String,
    var name: String? = null,
    var description: String? = null,
    var isPrintable: Boolean? = false,
    var storeNumber: String? = null,
    var tenantId: String? = null,
    var ranking: Int? = null,
): BaseEntity()
