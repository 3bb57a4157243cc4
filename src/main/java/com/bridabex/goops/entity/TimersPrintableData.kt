/*
 * Serializable holder of a nullable NomeItem and a nullable size key.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.database.kiosk.NomeItem

import java.io.Serializable

data class TimersPrintableData(
    var nomeItemAssociated: NomeItem?,
    var sizeKey: String?,
) : Serializable
