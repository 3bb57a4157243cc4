/*
 * Maps layout names to fixed int ids through 506 public static int fields on one abstract class,
 * so callers write a name such as LayoutIds.action_bar instead of the raw number. Nothing here
 * reads, combines or checks the values; the class only holds them, and each use is a plain static
 * field read. The names run in alphabetical order and the values rise strictly from 2131623964 at
 * the top to 2131624709 at the bottom, so no two names share a value and one number leads back to
 * at most one name. Because the fields are not final, any code that can see them may assign a new
 * number, and every later read returns that new number.
 */
package com.bridabex.goops;

/**
 * Declared abstract with no constructor of its own, so new LayoutIds() does not compile, although
 * the implicit constructor still lets a subclass be declared; all useful access is static. None of
 * the fields is a compile-time constant, so the first read of any one of them initializes the
 * class and assigns all 506 values together, and callers always fetch the current value at run
 * time rather than a copy fixed when they were compiled.
 */
public abstract class LayoutIds {

    /**
     * Smallest value in the table. From 2131623964 here to 2131624709 on the last field the
     * difference is 745, which covers 746 possible ints; these fields take 506 of them, so 240
     * values inside that range belong to no name in this class.
     */
    public static int action_bar = 2131623964;
    /**
     * Starts a run of 21 names sharing the activity_ prefix, ending at activity_zy_quarara, with
     * values 2131623965 through 2131623986. That span holds 22 values; the one left out is
     * 2131623968, which falls between activity_bluetooth_list and activity_connection.
     */
    public static int activity_ad_launch_view = 2131623965;
    public static int activity_bluetooth_devices = 2131623966;
    public static int activity_bluetooth_list = 2131623967;
    public static int activity_connection = 2131623969;
    public static int activity_hourly_bread_usage_report = 2131623970;
    /**
     * As plain static int fields rather than static final constants, none of these can serve as a
     * case label in a switch or as an annotation value, because both require constant expressions;
     * code that branches on a layout id must compare with == in if-else chains, and each
     * comparison reads the field's current value.
     */
    public static int activity_launch_view = 2131623971;
    public static int activity_live_iqreport_parsing = 2131623972;
    public static int activity_nested_settings = 2131623973;
    public static int activity_prepping_how_tos = 2131623974;
    public static int activity_print = 2131623975;
    public static int activity_register = 2131623976;
    public static int activity_registration = 2131623977;
    public static int activity_scale = 2131623978;
    /**
     * Uniqueness of values holds only as declared: reassigning any field at run time to a number
     * another field already holds would make two names map to the same id, and a lookup by that
     * number could no longer tell them apart.
     */
    public static int activity_settings = 2131623979;
    public static int activity_sub_ops_main = 2131623980;
    public static int activity_support = 2131623981;
    public static int activity_timer_dialog = 2131623982;
    public static int activity_transparent = 2131623983;
    public static int activity_update_configuration = 2131623984;
    public static int activity_web_report = 2131623985;
    public static int activity_zy_quarara = 2131623986;
    /**
     * Shows the ordering rule at a boundary: the underscore sorts before the letter d, so
     * ad_print_image_view and ad_print_veritcal_text_view come ahead of add_image_item, and the
     * values follow the same order as 2131623987, 2131623988 and 2131623989.
     */
    public static int ad_print_image_view = 2131623987;
    public static int ad_print_veritcal_text_view = 2131623988;
    public static int add_image_item = 2131623989;
    public static int adprinter_medium_view = 2131623990;
    public static int adprinter_small_view = 2131623991;
    public static int adprinter_x_small_view = 2131623992;
    public static int alert_label_template_size = 2131623993;
    public static int alert_settings_exit_kiosk_mode = 2131623994;
    public static int alert_settings_label_template_size = 2131623995;
    public static int application_info = 2131623996;
    /**
     * Value steps from 2131623996 on application_info to 2131623998 here, so 2131623997 is held by
     * no field; a search of this class for that number finds nothing.
     */
    public static int batch_printing_dialog = 2131623998;
    public static int batch_row_item = 2131623999;
    public static int ble_printer_spinner_item = 2131624000;
    public static int ble_printer_spinner_item_result = 2131624001;
    public static int bluetooth_configuration_dialog = 2131624002;
    public static int bluetooth_device_name_item = 2131624003;
    public static int brand_header_layout = 2131624004;
    public static int card_batch_item = 2131624005;
    public static int checklist_adapter_item = 2131624006;
    public static int checklist_filter_switch_dialog = 2131624007;
    /**
     * Values jump from 2131624007 to 2131624009 here and then to 2131624012 on the next field, so
     * 2131624008, 2131624010 and 2131624011 have no name; name order and value order still agree
     * across both gaps.
     */
    public static int checklist_input_evidence_list_item = 2131624009;
    public static int checklist_portal_dialog = 2131624012;
    public static int checklists_per_employee_dialog = 2131624013;
    public static int chips_adapter = 2131624014;
    public static int chips_edittext = 2131624015;
    /**
     * Jumps from 2131624015 on chips_edittext to 2131624021, leaving five values, 2131624016
     * through 2131624020, unassigned.
     */
    public static int configuration_settings_layout = 2131624021;
    public static int context_help_dialog = 2131624022;
    public static int contrast_slider_view = 2131624023;
    public static int copy_prepping_schedule_fragment = 2131624024;
    public static int copy_prepping_store_item = 2131624025;
    public static int copy_to_dialog_layout = 2131624026;
    /**
     * Follows 2131624026 with 2131624028, skipping one value.
     */
    public static int custom_dialog_add_edit_users = 2131624028;
    public static int custom_dialog_assign_location_terminal = 2131624029;
    public static int custom_dialog_change_user_pin = 2131624030;
    public static int custom_dialog_switch_users = 2131624031;
    /**
     * Follows 2131624031 with 2131624035, so the three values 2131624032 to 2131624034 are
     * unassigned.
     */
    public static int custom_menu_row = 2131624035;
    public static int custom_snack_bar = 2131624036;
    public static int custom_view_badge_button = 2131624038;
    /**
     * Two single gaps sit close together: 2131624037 is skipped before custom_view_badge_button
     * and 2131624039 and 2131624040 are skipped before this field.
     */
    public static int date_select_day_row_item = 2131624041;
    public static int date_selector_item = 2131624042;
    public static int date_selector_layout = 2131624043;
    /**
     * Follows 2131624043 with 2131624063, leaving 19 values, 2131624044 through 2131624062,
     * without a name in this class.
     */
    public static int dev_inventory_list_section = 2131624063;
    /**
     * Starts a run of 56 names with the dialog_ prefix, ending at dialog_zy_server_url; its values
     * cover 2131624064 to 2131624121, a span of 58, with 2131624065 and 2131624074 the two values
     * not used.
     */
    public static int dialog_add_edit_prepping_setting = 2131624064;
    public static int dialog_batch_printing_fragment = 2131624066;
    public static int dialog_bluetooth_list = 2131624067;
    public static int dialog_bulk_change_quantity = 2131624068;
    public static int dialog_change_checklist_video_recording_quality = 2131624069;
    public static int dialog_change_label_font = 2131624070;
    /**
     * A name that is a prefix of another sorts first, so dialog_change_label_size at 2131624071
     * precedes dialog_change_label_sizes at 2131624072; the two are separate fields and one cannot
     * stand in for the other.
     */
    public static int dialog_change_label_size = 2131624071;
    public static int dialog_change_label_sizes = 2131624072;
    public static int dialog_change_percentage_settings = 2131624073;
    /**
     * Comes after 2131624073 with 2131624075, skipping 2131624074; from here to
     * dialog_zy_server_url the 47 fields take 47 consecutive values.
     */
    public static int dialog_change_quantity = 2131624075;
    public static int dialog_change_quantity_new = 2131624076;
    public static int dialog_compliance_users_list_layout = 2131624077;
    public static int dialog_consume_new_checklist_dev_settings = 2131624078;
    public static int dialog_custom_labels_preview = 2131624079;
    public static int dialog_custom_progress = 2131624080;
    public static int dialog_daily_production_item_details = 2131624081;
    public static int dialog_daily_production_quantity = 2131624082;
    public static int dialog_date_custom_label = 2131624083;
    public static int dialog_date_preview_custom_label = 2131624084;
    public static int dialog_days = 2131624085;
    public static int dialog_dropdown_list = 2131624086;
    public static int dialog_edit_ble_device = 2131624087;
    public static int dialog_edit_left_right_printers = 2131624088;
    public static int dialog_edit_shelf_life = 2131624089;
    /**
     * The underscore again sorts before a letter, which places dialog_edittext after the three
     * dialog_edit_ names rather than before them.
     */
    public static int dialog_edittext = 2131624090;
    public static int dialog_entity_custom_label = 2131624091;
    public static int dialog_fragment_barcode_scan = 2131624092;
    public static int dialog_fragment_change_store = 2131624093;
    public static int dialog_fragment_daily_production_picker = 2131624094;
    public static int dialog_fragment_prepping_barcode_scan = 2131624095;
    public static int dialog_input_account_code = 2131624096;
    public static int dialog_input_location_name_code = 2131624097;
    public static int dialog_input_save_shortcut = 2131624098;
    public static int dialog_inventory_management_fill_manually = 2131624099;
    public static int dialog_inventory_management_navigation_direction = 2131624100;
    public static int dialog_kiosk_date = 2131624101;
    public static int dialog_list_custom_label = 2131624102;
    public static int dialog_list_labels = 2131624103;
    public static int dialog_options = 2131624104;
    public static int dialog_options_checklist = 2131624105;
    public static int dialog_prepping_filter_items = 2131624106;
    public static int dialog_prepping_thawing_count = 2131624107;
    public static int dialog_printer_discovery = 2131624108;
    public static int dialog_prompt_session_employee = 2131624109;
    public static int dialog_reprint = 2131624110;
    public static int dialog_sales_report_name_prompt = 2131624111;
    public static int dialog_select_printer = 2131624112;
    public static int dialog_serial_number = 2131624113;
    public static int dialog_shelf_life_custom_label = 2131624114;
    public static int dialog_storage_location = 2131624115;
    public static int dialog_text_custom_label = 2131624116;
    public static int dialog_unit_measure = 2131624117;
    public static int dialog_unit_of_measure_label_size = 2131624118;
    public static int dialog_users_list_layout = 2131624119;
    public static int dialog_view_remote_printing_logs = 2131624120;
    public static int dialog_zy_server_url = 2131624121;
    /**
     * Comes after dialog_zy_server_url at 2131624121 with 2131624123, skipping 2131624122; the
     * same one-value gap recurs before epc_spinner_dropdown_item, which skips 2131624125.
     */
    public static int email_token = 2131624123;
    public static int employee_row_item = 2131624124;
    public static int epc_spinner_dropdown_item = 2131624126;
    public static int evidence_alert_dialog = 2131624127;
    /**
     * Follows 2131624127 with 2131624143, leaving 15 values, 2131624128 to 2131624142, unassigned.
     */
    public static int export_logs_bottom_sheet_layout = 2131624143;
    public static int file_list_item = 2131624144;
    public static int filter_recycler_view_item = 2131624145;
    public static int filter_row_item = 2131624146;
    public static int filter_toolbar = 2131624147;
    public static int filter_toolbar_checklist = 2131624148;
    /**
     * Starts a run of 86 names with the fragment_ prefix, ending at fragment_video_player; its
     * values cover 2131624150 to 2131624239, a span of 90, and the 4 unused values, 2131624153 to
     * 2131624156, all sit just before fragment_connection_result.
     */
    public static int fragment_add_printer_using_ip = 2131624150;
    public static int fragment_ble_list = 2131624151;
    public static int fragment_checklist_pdf_viewer = 2131624152;
    /**
     * After the four-value gap, the 83 fields from here through fragment_video_player take
     * consecutive values from 2131624157 to 2131624239.
     */
    public static int fragment_connection_result = 2131624157;
    public static int fragment_connection_settings = 2131624158;
    public static int fragment_containers_and_bottles = 2131624159;
    public static int fragment_containers_and_bottles_toolbar = 2131624160;
    public static int fragment_custom_labels = 2131624161;
    public static int fragment_daily_production_report = 2131624162;
    public static int fragment_daily_production_reports = 2131624163;
    public static int fragment_data_insertion_progress = 2131624164;
    public static int fragment_data_inspector = 2131624165;
    public static int fragment_date_dialog_picker = 2131624166;
    public static int fragment_detailed_local_logs = 2131624167;
    public static int fragment_dialog_label_export = 2131624168;
    public static int fragment_dialog_label_preview = 2131624169;
    public static int fragment_dialog_prepping_calculation_info = 2131624170;
    public static int fragment_dialog_select_timer_template = 2131624171;
    public static int fragment_dialog_send_email = 2131624172;
    public static int fragment_dialog_signout = 2131624173;
    public static int fragment_dialog_timer = 2131624174;
    public static int fragment_dialog_unregister = 2131624175;
    public static int fragment_employee_health_report = 2131624176;
    public static int fragment_eula = 2131624177;
    public static int fragment_fill_at_print_time = 2131624178;
    public static int fragment_forgot_credentials = 2131624179;
    public static int fragment_forms_procedures_detail = 2131624180;
    public static int fragment_home_constraint = 2131624181;
    public static int fragment_home_items = 2131624182;
    public static int fragment_image_preview_layout = 2131624183;
    public static int fragment_imported_live_iq = 2131624184;
    public static int fragment_ingredient_dialog = 2131624185;
    public static int fragment_item_price_dialog = 2131624186;
    public static int fragment_license_agreement = 2131624187;
    public static int fragment_live_iq = 2131624188;
    public static int fragment_local_logs = 2131624189;
    public static int fragment_logs = 2131624190;
    /**
     * fragment_main at 2131624191 precedes fragment_main_sublayout at 2131624192 under the same
     * shorter-name-first rule; each is its own id.
     */
    public static int fragment_main = 2131624191;
    public static int fragment_main_sublayout = 2131624192;
    public static int fragment_media_item_dialog = 2131624193;
    public static int fragment_media_module_parent = 2131624194;
    public static int fragment_media_viewer = 2131624195;
    public static int fragment_media_viewer_dialog = 2131624196;
    public static int fragment_multiple_day_select_dialog = 2131624197;
    public static int fragment_new_checklist = 2131624198;
    public static int fragment_notifications = 2131624199;
    public static int fragment_order_details = 2131624200;
    public static int fragment_parent_checklist = 2131624201;
    public static int fragment_parent_timers = 2131624202;
    public static int fragment_pdf_viewer = 2131624203;
    public static int fragment_prepping_counts = 2131624204;
    public static int fragment_prepping_schedules_for_counts = 2131624205;
    public static int fragment_prepping_settings = 2131624206;
    public static int fragment_prepping_thawing_daily_schedule = 2131624207;
    public static int fragment_prepping_thawing_settings_preview = 2131624208;
    public static int fragment_prepping_thawing_weekly_schedule = 2131624209;
    public static int fragment_preview_custom_label = 2131624210;
    public static int fragment_print_error_change_settings = 2131624211;
    public static int fragment_print_reports_viewer = 2131624212;
    public static int fragment_printer_dialog_parent = 2131624213;
    public static int fragment_products_configuration_settings = 2131624214;
    public static int fragment_quick_start = 2131624215;
    public static int fragment_reprint_dialog = 2131624216;
    public static int fragment_scale_ble_list = 2131624217;
    public static int fragment_scale_connection_result = 2131624218;
    public static int fragment_scale_connection_settings = 2131624219;
    public static int fragment_scale_dialog_parent = 2131624220;
    public static int fragment_scheduler = 2131624221;
    public static int fragment_select_timer_sound = 2131624222;
    public static int fragment_settings = 2131624223;
    public static int fragment_settings_details_list = 2131624224;
    public static int fragment_settings_main_list = 2131624225;
    public static int fragment_storage_management = 2131624226;
    public static int fragment_support = 2131624227;
    public static int fragment_task_detail = 2131624228;
    public static int fragment_task_list = 2131624229;
    public static int fragment_temperature_logs = 2131624230;
    public static int fragment_time_picker_dialog = 2131624231;
    public static int fragment_timer_settings = 2131624232;
    public static int fragment_timers_dashboard = 2131624233;
    public static int fragment_timers_history = 2131624234;
    public static int fragment_timers_history_filters = 2131624235;
    public static int fragment_timers_per_row = 2131624236;
    public static int fragment_users_dialog = 2131624237;
    public static int fragment_video_dialog = 2131624238;
    public static int fragment_video_player = 2131624239;
    /**
     * The eight golabel_ names take consecutive values 2131624240 to 2131624247 and continue the
     * run from the fragment_ block with no gap; names whose suffix starts with a digit, such as
     * _2x1 and _55x22, sort before _aw because digits come before letters.
     */
    public static int golabel_print_view = 2131624240;
    public static int golabel_print_view_2x0_8 = 2131624241;
    public static int golabel_print_view_2x1 = 2131624242;
    public static int golabel_print_view_55x22 = 2131624243;
    public static int golabel_print_view_aw = 2131624244;
    public static int golabel_print_view_aw_small_label = 2131624245;
    public static int golabel_print_view_orders = 2131624246;
    public static int golabel_timer_print_view_aw = 2131624247;
    public static int header_row = 2131624248;
    public static int header_row_timer_template = 2131624249;
    public static int header_row_timer_template_phone_landscape = 2131624250;
    public static int image_evidence_item = 2131624251;
    /**
     * image_evidence_item at 2131624251 is followed here by 2131624255, so 2131624252 to
     * 2131624254 are unassigned; the 21 item_ names from here then take consecutive values through
     * 2131624275.
     */
    public static int item_batch_dialog = 2131624255;
    public static int item_batch_dialog_details = 2131624256;
    public static int item_batch_dialog_details_sizes = 2131624257;
    public static int item_evidence = 2131624258;
    public static int item_label_size = 2131624259;
    public static int item_log_report_list = 2131624260;
    public static int item_missing_font = 2131624261;
    public static int item_missing_label_template = 2131624262;
    public static int item_mostly_used_image = 2131624263;
    public static int item_mostly_used_pdf = 2131624264;
    public static int item_mostly_used_video = 2131624265;
    public static int item_printer_station_list = 2131624266;
    public static int item_store_detail_list_footer = 2131624267;
    public static int item_store_detail_list_header = 2131624268;
    public static int item_store_details_list = 2131624269;
    public static int item_timer = 2131624270;
    public static int item_timer_history = 2131624271;
    public static int item_timer_history_header = 2131624272;
    public static int item_timer_history_status_header_phone = 2131624273;
    public static int item_timer_template = 2131624274;
    public static int item_timer_variable_size = 2131624275;
    /**
     * From keypad_layout at 2131624276 to layout_task_detail_content at 2131624288 the 13 fields
     * take 13 consecutive values with no gap.
     */
    public static int keypad_layout = 2131624276;
    public static int keypad_list_item = 2131624277;
    public static int label_preview_dialog_layout = 2131624278;
    public static int label_preview_image_item = 2131624279;
    public static int label_size_dialog_fragment = 2131624280;
    public static int layout_checklist_to_do = 2131624281;
    public static int layout_employee_name_input = 2131624282;
    public static int layout_equipment_document = 2131624283;
    public static int layout_loading = 2131624284;
    public static int layout_loading_dialog = 2131624285;
    public static int layout_missing_fonts_dialog = 2131624286;
    public static int layout_missing_label_template_dialog = 2131624287;
    public static int layout_task_detail_content = 2131624288;
    /**
     * Largest jump in the table: from 2131624288 to 2131624348, leaving 59 values, 2131624289
     * through 2131624347, without a name here.
     */
    public static int left_menu_frame = 2131624348;
    public static int left_right_printer = 2131624349;
    public static int lisence_agreement_activity = 2131624350;
    public static int list_discovered_row = 2131624351;
    /**
     * The 12 list_item_ names take consecutive values 2131624352 to 2131624363.
     */
    public static int list_item_containers_and_bottles_footer = 2131624352;
    public static int list_item_containers_and_bottles_item = 2131624353;
    public static int list_item_containers_and_bottles_section = 2131624354;
    public static int list_item_daily_production_report = 2131624355;
    public static int list_item_daily_production_report_footer = 2131624356;
    public static int list_item_daily_production_report_no_products = 2131624357;
    public static int list_item_daily_production_report_picker_report = 2131624358;
    public static int list_item_daily_production_report_picker_store = 2131624359;
    public static int list_item_daily_production_reports = 2131624360;
    public static int list_item_daily_production_reports_footer = 2131624361;
    public static int list_item_dropdown_item = 2131624362;
    public static int list_item_multi_select_dropdown = 2131624363;
    public static int list_view_item_task = 2131624364;
    /**
     * Follows list_view_item_task at 2131624364 with 2131624367, skipping two values.
     */
    public static int loading_portal_layout = 2131624367;
    public static int loading_switcher_layout = 2131624368;
    public static int log_file_row = 2131624369;
    public static int log_footer = 2131624370;
    public static int log_list_view = 2131624371;
    /**
     * Follows log_list_view at 2131624371 with 2131624402, leaving 30 values unassigned.
     */
    public static int menu_subops_row = 2131624402;
    public static int menu_top = 2131624403;
    public static int menu_user_session = 2131624404;
    public static int menu_user_view = 2131624405;
    /**
     * Follows menu_user_view at 2131624405 with 2131624438, leaving 32 values unassigned.
     */
    public static int multi_edittext_pref = 2131624438;
    public static int multi_select_dropdown = 2131624439;
    /**
     * Skips 2131624440 and 2131624441 after multi_select_dropdown.
     */
    public static int nested_list_category_item_with_header = 2131624442;
    public static int nested_list_item_with_edit_text = 2131624443;
    public static int no_tasks_view = 2131624444;
    public static int nome_media_list_item = 2131624445;
    /**
     * Follows nome_media_list_item at 2131624445 with 2131624463, leaving 17 values unassigned;
     * popup then skips one more, 2131624465.
     */
    public static int options_menu_item = 2131624463;
    public static int options_menu_item_support = 2131624464;
    public static int popup = 2131624466;
    public static int popup_arrow_window_haccp = 2131624467;
    public static int popup_info_edit_mode_buttons = 2131624468;
    public static int popup_language_list = 2131624469;
    public static int popup_window_checklist = 2131624470;
    public static int popup_window_haccp = 2131624471;
    public static int popup_window_images = 2131624472;
    public static int popup_window_user_confirmation = 2131624473;
    /**
     * Follows popup_window_user_confirmation at 2131624473 with 2131624490, leaving 16 values
     * unassigned.
     */
    public static int prep_product_config_row = 2131624490;
    public static int prepping_print_options_layout = 2131624491;
    public static int prepping_thawing_unit_spinner_item = 2131624492;
    public static int prepping_unit_drop_down = 2131624493;
    public static int print_label_timer_one_inch = 2131624494;
    public static int print_label_timer_two_inch = 2131624495;
    public static int printer_connection_drop_down = 2131624496;
    public static int printer_connection_spinner_selected_item = 2131624497;
    public static int printer_mech_item = 2131624498;
    public static int printer_mode_row = 2131624499;
    public static int printer_restarting_dialog = 2131624500;
    public static int products_configuration_recycler_view_category_item = 2131624501;
    public static int products_configuration_recycler_view_item = 2131624502;
    public static int progress_bar_only = 2131624503;
    public static int recycler_view_evidence_adapter_item = 2131624504;
    public static int register_layout = 2131624505;
    public static int report_view = 2131624506;
    public static int reports_share_options = 2131624507;
    public static int role_spinner_dropdown_item = 2131624508;
    public static int role_spinner_item = 2131624509;
    public static int roll_tab_view = 2131624510;
    /**
     * Starts the longest gap-free run: the 101 row_ names from here to row_weather_item_view take
     * every value from 2131624511 to 2131624611, and the run is also unbroken with roll_tab_view
     * before it and the scale_ names after it.
     */
    public static int row_bluetooth_device = 2131624511;
    public static int row_bluetooth_device_list = 2131624512;
    public static int row_bluetooth_device_row = 2131624513;
    public static int row_brand_stores = 2131624514;
    public static int row_category_scheduler = 2131624515;
    public static int row_category_scheduler_header = 2131624516;
    public static int row_checklist_category = 2131624517;
    public static int row_checklist_data = 2131624518;
    public static int row_checklist_five_sections = 2131624519;
    public static int row_checklist_food_data = 2131624520;
    public static int row_checklist_section = 2131624521;
    public static int row_custom_label_built_in_list = 2131624522;
    public static int row_custom_label_built_in_pick_list = 2131624523;
    public static int row_custom_label_canvas_styling = 2131624524;
    public static int row_custom_label_category = 2131624525;
    public static int row_custom_label_inner = 2131624526;
    public static int row_custom_label_inner_widget = 2131624527;
    public static int row_custom_label_new_size = 2131624528;
    public static int row_custom_label_preview_date = 2131624529;
    public static int row_custom_label_preview_list = 2131624530;
    public static int row_custom_label_preview_source_list = 2131624531;
    public static int row_custom_label_preview_text = 2131624532;
    public static int row_custom_label_size = 2131624533;
    public static int row_custom_label_styling_separator = 2131624534;
    public static int row_custom_label_text_styling = 2131624535;
    public static int row_custom_label_widget = 2131624536;
    public static int row_days_adapter = 2131624537;
    public static int row_delivery_order = 2131624538;
    public static int row_delivery_order_header = 2131624539;
    public static int row_employee_report = 2131624540;
    public static int row_epc_details_item_header = 2131624541;
    public static int row_epc_sublist_details_item = 2131624542;
    public static int row_fill_at_print_time_date = 2131624543;
    public static int row_fill_at_print_time_list = 2131624544;
    public static int row_fill_at_print_time_text = 2131624545;
    public static int row_filter_items_adapter = 2131624546;
    public static int row_font_list = 2131624547;
    public static int row_home_items_menu = 2131624548;
    public static int row_home_menu = 2131624549;
    public static int row_home_menu_small = 2131624550;
    public static int row_hourly_bread_usage_report = 2131624551;
    public static int row_hourly_bread_usage_report_header = 2131624552;
    public static int row_imported_live_iq = 2131624553;
    public static int row_inner_prepping_counts_collapse_item = 2131624554;
    public static int row_item_prepping_counts_collapsed = 2131624555;
    public static int row_item_prepping_thawing_schedules = 2131624556;
    public static int row_label_list = 2131624557;
    public static int row_label_sizes = 2131624558;
    public static int row_main_settings = 2131624559;
    public static int row_photo_gallery = 2131624560;
    public static int row_prep_calc_info_item = 2131624561;
    public static int row_prepping_schedule_setting = 2131624562;
    public static int row_prepping_schedule_setting_header = 2131624563;
    public static int row_prepping_thawing_category_count = 2131624564;
    public static int row_prepping_thawing_count = 2131624565;
    public static int row_prepping_thawing_daily = 2131624566;
    public static int row_prepping_thawing_item = 2131624567;
    public static int row_prepping_thawing_setting_preview = 2131624568;
    public static int row_prepping_thawing_weekly = 2131624569;
    public static int row_price = 2131624570;
    public static int row_print = 2131624571;
    /**
     * row_print_2_x_08 at 2131624572 and row_print_prepping_2_x_08_in at 2131624576 share a
     * size-like suffix but are separate ids four values apart.
     */
    public static int row_print_2_x_08 = 2131624572;
    public static int row_print_aw = 2131624573;
    public static int row_print_aw_small_label = 2131624574;
    public static int row_print_prepping = 2131624575;
    public static int row_print_prepping_2_x_08_in = 2131624576;
    public static int row_print_reports_viewer = 2131624577;
    public static int row_printer_connection_instruction = 2131624578;
    public static int row_printer_device = 2131624579;
    public static int row_quick_start_item = 2131624580;
    public static int row_remote_printing_logs = 2131624581;
    public static int row_reprint = 2131624582;
    public static int row_scale_connection_instruction = 2131624583;
    public static int row_scale_device = 2131624584;
    public static int row_scale_device_list = 2131624585;
    public static int row_scale_device_row = 2131624586;
    public static int row_scheduler = 2131624587;
    public static int row_scheduler_header = 2131624588;
    public static int row_scheduler_printer_item = 2131624589;
    public static int row_settings_details = 2131624590;
    public static int row_settings_details_header = 2131624591;
    public static int row_settings_details_html = 2131624592;
    public static int row_settings_details_remote_printing = 2131624593;
    public static int row_settings_details_with_edit_text = 2131624594;
    public static int row_settings_storage_summary = 2131624595;
    public static int row_storage_management = 2131624596;
    public static int row_storage_management_header = 2131624597;
    public static int row_tasks_item = 2131624598;
    public static int row_temp_log = 2131624599;
    public static int row_temp_logs_header = 2131624600;
    public static int row_temp_logs_week_header = 2131624601;
    public static int row_temperature_log = 2131624602;
    public static int row_timer_per_row = 2131624603;
    public static int row_timer_sound = 2131624604;
    public static int row_timer_template = 2131624605;
    public static int row_timer_template_landscape_on_phone = 2131624606;
    public static int row_video_category_header = 2131624607;
    public static int row_video_category_item = 2131624608;
    public static int row_video_section = 2131624609;
    public static int row_weather_header_view = 2131624610;
    public static int row_weather_item_view = 2131624611;
    public static int scale_connection_drop_down = 2131624612;
    public static int scale_connection_spinner_selected_item = 2131624613;
    public static int scale_dialog_bottom_layout = 2131624614;
    public static int scale_info_dialog_layout = 2131624615;
    public static int scale_mode_row = 2131624616;
    /**
     * Follows scale_mode_row at 2131624616 with 2131624620, so 2131624617 to 2131624619 are
     * unassigned.
     */
    public static int select_printer_dialog_fragment = 2131624620;
    public static int select_scale_dialog_fragment = 2131624621;
    public static int settings_list_item_with_edit_text = 2131624622;
    public static int share_options_list_view_item = 2131624623;
    /**
     * Skips 2131624624 and 2131624625 after share_options_list_view_item.
     */
    public static int signin_demo_mode_layout = 2131624626;
    public static int signin_main_layout = 2131624627;
    public static int signin_register_layout = 2131624628;
    public static int signin_type_layout = 2131624629;
    public static int simple_list_item = 2131624630;
    public static int simple_prep_calc_info_row_footer = 2131624631;
    /**
     * Follows simple_prep_calc_info_row_footer at 2131624631 with 2131624635, skipping three
     * values.
     */
    public static int spinner_dropdown_item = 2131624635;
    public static int spinner_dropdown_item_custom_labels = 2131624636;
    public static int spinner_dropdown_item_location_selection = 2131624637;
    public static int spinner_item_custom_labels = 2131624638;
    public static int spinner_item_location_selection = 2131624639;
    public static int station_report_spinner_item = 2131624640;
    public static int station_spinner_dropdown_item = 2131624641;
    public static int station_spinner_item = 2131624642;
    public static int store_details_activity = 2131624643;
    public static int store_footer_layout = 2131624644;
    public static int store_layout = 2131624645;
    public static int store_list_item = 2131624646;
    public static int submenu_subops_row = 2131624647;
    public static int support_notification_fragment = 2131624648;
    /**
     * Skips 2131624649 after support_notification_fragment.
     */
    public static int task_filter_dialog_options = 2131624650;
    public static int task_filter_row_item = 2131624651;
    public static int task_list_edit_mode_row = 2131624652;
    public static int task_list_row = 2131624653;
    public static int task_steps_adapter_item = 2131624654;
    /**
     * Follows task_steps_adapter_item at 2131624654 with 2131624659, leaving four values
     * unassigned.
     */
    public static int timer_template_add_edit = 2131624659;
    public static int timers_labes_printer_item_result = 2131624660;
    public static int todo_list_item_checkable = 2131624661;
    public static int todo_list_item_uncheckable = 2131624662;
    /**
     * Begins a gap-free stretch of 19 toolbar_ names at 2131624663 to 2131624681 that carries on
     * through the five tooltip_ names, tsalert_view and usb_device_name_item up to 2131624688.
     */
    public static int toolbar_center_layout = 2131624663;
    public static int toolbar_common = 2131624664;
    public static int toolbar_copy_settings = 2131624665;
    public static int toolbar_detailed_local_logs = 2131624666;
    public static int toolbar_landscape_phone = 2131624667;
    public static int toolbar_liveiq_portrait = 2131624668;
    public static int toolbar_liveiq_report = 2131624669;
    public static int toolbar_local_logs = 2131624670;
    public static int toolbar_main_neo = 2131624671;
    public static int toolbar_nested_settings = 2131624672;
    public static int toolbar_prepping_settings = 2131624673;
    public static int toolbar_registration = 2131624674;
    public static int toolbar_settings = 2131624675;
    public static int toolbar_storage_management = 2131624676;
    public static int toolbar_store_layout = 2131624677;
    public static int toolbar_timer_select_sound_settings = 2131624678;
    public static int toolbar_timer_settings = 2131624679;
    public static int toolbar_timer_settings_phone_landscape = 2131624680;
    public static int toolbar_timers_history_filters = 2131624681;
    public static int tooltip_assignees = 2131624682;
    public static int tooltip_employee_names = 2131624683;
    public static int tooltip_employees = 2131624684;
    public static int tooltip_printer_models = 2131624685;
    public static int tooltip_scale_models = 2131624686;
    public static int tsalert_view = 2131624687;
    public static int usb_device_name_item = 2131624688;
    /**
     * From here to view_custom_label_canvas the values step by two, 2131624690, 2131624691,
     * 2131624693, 2131624695, 2131624697 and 2131624699, so 2131624689, 2131624692, 2131624694,
     * 2131624696 and 2131624698 are unassigned.
     */
    public static int user_session_duration_dialog = 2131624690;
    public static int user_session_popover = 2131624691;
    public static int users_compliance_list_item = 2131624693;
    public static int users_list_item = 2131624695;
    public static int video_loading_progress = 2131624697;
    /**
     * The last eleven fields take consecutive values from 2131624699 to 2131624709 with no gap.
     */
    public static int view_custom_label_canvas = 2131624699;
    public static int view_custom_label_canvas_not_rounded = 2131624700;
    public static int view_duration_picker = 2131624701;
    public static int view_duration_picker_wrapped = 2131624702;
    public static int view_photo_gallery = 2131624703;
    public static int view_tooltip = 2131624704;
    public static int view_warning_storage = 2131624705;
    public static int view_warning_token = 2131624706;
    public static int weather_dialog_fragment = 2131624707;
    public static int weather_view = 2131624708;
    /**
     * Largest value in the table and the last name alphabetically; adding a name that sorts after
     * it would keep both orders only if its value were above 2131624709.
     */
    public static int web_layout = 2131624709;
}
