/*
 * Exposes the app's R.menu ids as public static int fields, filled from the generated R when the
 * class initializes. A caller inflates one with MenuInflater.inflate(id, menu); the field holds
 * the resource id, not a menu. The fields are not final, so reassigning one changes what every
 * later caller inflates.
 */
package com.bridabex.goops;

public abstract class MenuResources {
    public static int menu_checklist = R.menu.menu_checklist;
    /**
     * menu_checklist_pdf_viewer and menu_pdf_viewer below are distinct menu resources, so editing
     * one does not change the other.
     */
    public static int menu_checklist_pdf_viewer = R.menu.menu_checklist_pdf_viewer;
    public static int menu_containers_bottles = R.menu.menu_containers_bottles;
    public static int menu_custom_labels = R.menu.menu_custom_labels;
    /**
     * These three daily_production menus share a prefix but are separate resources.
     */
    public static int menu_daily_production_mobile_location = R.menu.menu_daily_production_mobile_location;
    public static int menu_daily_production_report = R.menu.menu_daily_production_report;
    public static int menu_daily_production_reports_export = R.menu.menu_daily_production_reports_export;
    public static int menu_employee_health = R.menu.menu_employee_health;
    public static int menu_epc = R.menu.menu_epc;
    public static int menu_forms = R.menu.menu_forms;
    public static int menu_kiosk = R.menu.menu_kiosk;
    public static int menu_live_iq = R.menu.menu_live_iq;
    public static int menu_manage_timer_template = R.menu.menu_manage_timer_template;
    public static int menu_manual_sales = R.menu.menu_manual_sales;
    public static int menu_media = R.menu.menu_media;
    public static int menu_pdf_viewer = R.menu.menu_pdf_viewer;
    public static int menu_prepping = R.menu.menu_prepping;
    public static int menu_prepping_schedule = R.menu.menu_prepping_schedule;
    public static int menu_pricing = R.menu.menu_pricing;
    public static int menu_printer_scale = R.menu.menu_printer_scale;
    public static int menu_quick_start = R.menu.menu_quick_start;
    public static int menu_sign_in = R.menu.menu_sign_in;
    public static int menu_sub_ops_main = R.menu.menu_sub_ops_main;
    public static int menu_support = R.menu.menu_support;
    public static int menu_timers = R.menu.menu_timers;
    public static int menu_video_player = R.menu.menu_video_player;
    public static int menu_web_report = R.menu.menu_web_report;
}
