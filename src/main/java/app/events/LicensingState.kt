/*
 * Mutable holder for a LicensingModuleWrapper whose reference can be swapped later.
 */
package app.events

import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper

class LicensingState(
    var licensingModuleWrapper: LicensingModuleWrapper
)
