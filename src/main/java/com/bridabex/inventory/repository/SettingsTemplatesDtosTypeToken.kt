/*
 * Gson type token for deserializing a List of InventoryTemplateDto.
 */
package com.bridabex.inventory.repository

import com.google.gson.reflect.TypeToken
import com.bridabex.inventory.service.dto.InventoryTemplateDto

internal class SettingsTemplatesDtosTypeToken :
    TypeToken<List<InventoryTemplateDto>>()
