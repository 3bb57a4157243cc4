/*
 * Immutable UI option for a timer setting, with display text, stored value, selection and portal
 * flags.
 */
package com.bridabex.goops.entity

class TimerSettingUIItem (

    val displayValue : String = "",
    val value : String = "",
    val isSelected : Boolean = false,
    val isSetFromPortal : Boolean? = null,
    val lastUpdated : String = "",
    val stringResource : Int = 0

)
