package com.bridabex.goops.subventory.realm.product;

/**
 * The areas a product can be enabled in: ordering and the two inventories, or any of them.
 */
public enum ProductArea {
    ordering,
    deliveryInventory,
    weekEndingInventory,
    anyInventory,
    any
}
