/*
 * Holds one timer template record: its name, end-action and display texts, each with optional FR
 * and ES variants, plus duration, removal and lock flags, image and sound references, printing and
 * locking options, a tenant key, and creation and update times. Any value left out at construction
 * takes its declared default.
 */
package com.bridabex.goops.database.entity

import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication
import java.util.Date
import java.util.UUID

/**
 * Each construction that omits them gets a new random UUID id, two fresh Date timestamps and a
 * tenantId read from TenantProvider.loadTenant using the application context. The copy() method
 * keeps the current values instead, so copies share the same id and createdDate.
 */
data class BrandTimerTemplate(
    val id: String = UUID.randomUUID().toString(),
    val templateName: String,
    val templateNameFR: String? = null,
    val templateNameES: String? = null,

    val endActionMessage: String? = null,
    val endActionMessageFR: String? = null,
    val endActionMessageES: String? = null,

    val displayNameTemplate: String? = null,
    val displayNameTemplateFR: String? = null,
    val displayNameTemplateES: String? = null,

    val endActionMessageTemplate: String? = null,
    val endActionMessageTemplateFR: String? = null,
    val endActionMessageTemplateES: String? = null,

    val duration: Int = 0,
    val isRemoved: Boolean = false,
    val startActionMessage: String? = null,
    val notificationType: Int? = null,
    val locked: Boolean? = null,
    val readOnly: Boolean = false,
    val imageId: String? = null,
    val soundId: String? = null,
    val imageUrl: String? = null,
    val printLabelByDefault: Boolean = false,
    val printingBehavior: PrintingBehavior? = PrintingBehavior.AtStart,
    val lockingActionAllowed: LockingActionAllowed? = LockingActionAllowed.TimeDecrease,
    val isPinned: Boolean? = null,
    val notifyOnAllDevices: Boolean = false,
    val allowEditingNotifyOnAllDevices: Boolean? = null,
    val isTemp: Boolean = false,
    val menuItemName: String? = null,
    val labelTemplateId: String? = null,
    val isPortalTemplate: Boolean = false,
    val tenantId: String = TenantProvider.loadTenant(SubWayApplication.getAppContext())?.key ?: "",
    val createdDate: Date = Date(),
    val updatedDate: Date = Date()
)
