/*
 * Holds integer ids named for labels, report picker statuses, deadline choices and sync-date
 * preference entries, as public static int fields on an abstract holder class.
 */
package com.bridabex.inventory;

public abstract class StringIds {
  /**
   * Location, Name and Unknown keep their capitalised names and are separate ids from
   * location_by_name and the picker's unknown status.
   */
  public static int Location = 2132082700;

  public static int Name = 2132082701;

  public static int Unknown = 2132082713;

  public static int all_items = 2132082826;

  public static int category = 2132082997;

  public static int critical = 2132083226;

  public static int current = 2132083227;

  public static int daily = 2132083336;

  public static int daily_production_item_no_name = 2132083340;

  /**
   * Picker status ids run through due, due today, due tomorrow, early, empty, modified, overdue,
   * overdue since, pending upload, submitted and unknown; each is a different value from the
   * like-named ids in DrawableIds and InventoryStatusIds.
   */
  public static int daily_production_report_picker_status_due = 2132083376;

  public static int daily_production_report_picker_status_due_today = 2132083377;

  public static int daily_production_report_picker_status_due_tomorrow = 2132083378;

  public static int daily_production_report_picker_status_early = 2132083379;

  public static int daily_production_report_picker_status_empty = 2132083380;

  public static int daily_production_report_picker_status_modified = 2132083381;

  public static int daily_production_report_picker_status_overdue = 2132083382;

  public static int daily_production_report_picker_status_overdue_since = 2132083383;

  public static int daily_production_report_picker_status_pending_upload = 2132083384;

  public static int daily_production_report_picker_status_submitted = 2132083385;

  public static int daily_production_report_picker_status_unknown = 2132083386;

  public static int daily_production_report_status_due_at_label = 2132083394;

  public static int daily_production_report_status_submitted_at_label = 2132083395;

  public static int flat = 2132083858;

  public static int list = 2132084127;

  public static int location_by_name = 2132084146;

  public static int monthly = 2132084376;

  /**
   * The prefs ids are named for sync dates: from and last dates for inventories, a last date for
   * inventory templates, and from and to dates for print reports.
   */
  public static int prefs_inventories_from_sync_date = 2132084800;

  public static int prefs_inventories_last_sync_date = 2132084801;

  public static int prefs_inventory_templates_last_sync_date = 2132084802;

  public static int prefs_print_reports_from_sync_date = 2132084886;

  public static int prefs_print_reports_to_sync_date = 2132084887;

  /**
   * The select_deadline ids cover daily, weekly, monthly, yearly and unknown, and are apart from
   * the plain daily, weekly, monthly and yearly ids.
   */
  public static int select_deadline_daily = 2132085342;

  public static int select_deadline_monthly = 2132085343;

  public static int select_deadline_unknown = 2132085344;

  public static int select_deadline_weekly = 2132085345;

  public static int select_deadline_yearly = 2132085346;

  public static int tree = 2132085873;

  public static int weekly = 2132086041;

  public static int yearly = 2132086054;
}
