/*
 * Mutable status of one SyncType module: enabled flag plus an optional note, null by default.
 */
package app.events

import com.bridabex.goops.manager.PortalDataManager

class ModuleStatus(var enabled: Boolean, var module: PortalDataManager.SyncType, var note: String? = null)
