/*
 * Holds integer ids named for dialog close images, production report status icons and a floating
 * keyboard handle, as public static int fields; the class is abstract, so it serves only as a
 * holder.
 */
package com.bridabex.inventory;

public abstract class DrawableIds {
  public static int ic_dialog_close = 2131231374;

  public static int ic_dialog_close_enabled = 2131231375;

  public static int ic_dialog_close_focused = 2131231376;

  public static int ic_production_report_due = 2131231525;

  public static int ic_production_report_early = 2131231526;

  public static int ic_production_report_empty = 2131231527;

  public static int ic_production_report_locked = 2131231528;

  public static int ic_production_report_modified = 2131231529;

  public static int ic_production_report_overdue = 2131231530;

  public static int ic_production_report_pending_upload = 2131231531;

  public static int ic_production_report_submitted = 2131231532;

  public static int img_floating_keyboard_handle = 2131231626;
}
