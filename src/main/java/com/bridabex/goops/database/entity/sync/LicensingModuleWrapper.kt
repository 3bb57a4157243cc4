/*
 * Wraps a licensing configuration that may be absent.
 */
package com.bridabex.goops.database.entity.sync

data class LicensingModuleWrapper (
    var licensingInfo: LicensingModuleConfiguration? = null
)
