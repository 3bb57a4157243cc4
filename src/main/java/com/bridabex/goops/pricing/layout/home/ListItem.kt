package com.bridabex.goops.pricing.layout.home

/**
 * One row of a pricing settings card, as SettingsList draws it.
 */
sealed class ListItem {
    data class ArrowItem(val title: String, val subtitle: String, val onClick: () -> Unit) : ListItem()

    data class SwitchItem(val title: String, val checked: Boolean, val onCheckedChange: (Boolean) -> Unit) : ListItem()

    data class TextItem(val title: String, val enabled: Boolean = true, val onClick: () -> Unit) : ListItem()

    /** onLongPress is told true when a long press on a step button starts and false when it ends. */
    data class QuantityItem(
        val title: String,
        val count: Int,
        val onCountChange: (Int) -> Unit,
        val onLongPress: (Boolean) -> Unit
    ) : ListItem()

    /** icon is a drawable resource id. */
    data class ArrowItemWithIcon(
        val title: String,
        val subtitle: String,
        val icon: Int,
        val contentDescription: String?,
        val enabled: Boolean = true,
        val onClick: () -> Unit,
        val onIconClick: () -> Unit
    ) : ListItem()
}
