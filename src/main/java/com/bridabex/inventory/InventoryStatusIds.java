/*
 * Holds six integer ids named for inventory statuses, as public static int fields on an abstract
 * holder class.
 */
package com.bridabex.inventory;

public abstract class InventoryStatusIds {
  public static int inventory_status_due = 2131100349;

  public static int inventory_status_early = 2131100350;

  public static int inventory_status_empty = 2131100351;

  public static int inventory_status_overdue = 2131100352;

  public static int inventory_status_submitted = 2131100353;

  public static int invetory_status_modified = 2131100354;
}
