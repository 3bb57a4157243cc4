/*
 * Gson type token used to deserialize JSON into an AppUpdate.
 */
package com.bridabex.goops.data

import com.google.gson.reflect.TypeToken
import com.bridabex.appupdate.model.AppUpdate

internal class AppUpdateMainSettingsTypeToken : TypeToken<AppUpdate>()
