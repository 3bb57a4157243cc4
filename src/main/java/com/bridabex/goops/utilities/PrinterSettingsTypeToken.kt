/*
 * Gson type token that captures the PortalSettingsData type for parsing.
 */
package com.bridabex.goops.utilities

import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.entity.sync.settings.PortalSettingsData

class PrinterSettingsTypeToken : TypeToken<PortalSettingsData>()
