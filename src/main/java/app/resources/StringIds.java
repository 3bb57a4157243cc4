/*
 * Keeps a flat table of named int values, one public static field per name, which other code reads
 * as StringIds.ok, StringIds.prefs_etag and so on. The class has no methods or logic, so its only
 * behaviour is storing and reading these fields. Every field is static and not final, so all
 * callers share one copy per class loader, and a write from anywhere changes what every later
 * reader sees. Every value has the high 16 bits 0x7f15 and differs from the others only in its low
 * 16 bits.
 */
package app.resources;

/**
 * Being abstract, the class can't be created with new StringIds(), but a subclass could still be
 * declared. Every member is static, so an instance would add nothing, and all access goes through
 * the class name.
 */
public abstract class StringIds
{

    /**
     * These fields lack final, so the compiler does not inline their values into callers. Each
     * read loads the current value at run time, and none of them can be a switch case label, which
     * needs a constant expression. Printed in decimal, ok reads 2132084574: 0x7f15 is 32533, times
     * 65536 gives 2132082688, and adding 0x075e, which is 1886, gives 2132084574.
     */
    public static int ok = 0x7f15075e;

    /**
     * Declaration order does not follow value order. cancel, at 0x7f15012b, is below ok at
     * 0x7f15075e, so lines next to each other say nothing about how close their values are.
     */
    public static int cancel = 0x7f15012b;

    /**
     * The top byte 0x7f leaves the sign bit clear, so every value in this class is a positive int.
     * Comparing or sorting them behaves as it does for ordinary positive numbers.
     */
    public static int retry = 0x7f1509d6;

    public static int ignore = 0x7f1504eb;

    public static int help_screen_settings_checklist = 0x7f1504d3;

    public static int settings = 0x7f150a9c;

    public static int filter_settings_checklist = 0x7f15047d;

    /**
     * This is the one fully upper-case name, but it is still a plain mutable static int like the
     * rest; the class gives its casing no special treatment.
     */
    public static int PREFS_APP_LANGUAGE_USE_SYSTEM_DEFAULT = 0x7f15000e;

    /**
     * checklist_etag (0x7f150162), prefs_etag (0x7f150833) and prefs_timers_etag (0x7f1508b9) all
     * hold different values, so swapping one of these names for another quietly reads a different
     * entry.
     */
    public static int checklist_etag = 0x7f150162;

    public static int checklist_refresh_date = 0x7f150167;

    /**
     * This name and pref_app_selected_kiosk_menu_id start with pref_, while most fields start with
     * prefs_. Java resolves fields by exact name, so a reference spelled with the other prefix
     * fails to compile.
     */
    public static int pref_sync_error_code = 0x7f1507f6;

    public static int prefs_sync_migration_version = 0x7f1508b7;

    public static int prefs_settings_etag = 0x7f1508aa;

    /**
     * The three prefs_prep_settings_ fields are declared far apart but hold the consecutive values
     * 0x7f150871 (etag), 0x7f150872 (etag_last_check) and 0x7f150873 (not_posted).
     */
    public static int prefs_prep_settings_not_posted = 0x7f150873;

    public static int prefs_brand_etag_dictionary = 0x7f150809;

    public static int prefs_bread_settings_etag_last_check = 0x7f15080c;

    public static int prefs_dev_save_prepping_label_bitmap = 0x7f150824;

    /**
     * The mixed case and spelling here are part of the field's name and must be copied exactly
     * wherever it is referenced.
     */
    public static int prefs_retreive_Configuration = 0x7f1508a6;

    public static int prefs_dev_settings_disable_automatic_sync = 0x7f150826;

    /**
     * prefs_print_origin, prefs_print_origin_x and prefs_print_origin_y are three separate fields
     * holding 0x7f15088e, 0x7f15088f and 0x7f150890. Reading the base name never gives either
     * suffixed value.
     */
    public static int prefs_print_origin = 0x7f15088e;

    public static int prefs_data_present_in_database = 0x7f15081d;

    public static int prefs_dev_save_label_bitmap = 0x7f150823;

    public static int prefs_settings_last_data_sync_timers = 0x7f1508ac;

    public static int prefs_sync_foreign_email_etag_sent = 0x7f1508b6;

    public static int prefs_prep_last_sync_date = 0x7f150870;

    public static int prefs_print_sandwich_artist = 0x7f150898;

    public static int prefs_sales_data_file_names = 0x7f1508a8;

    public static int prefs_login_time = 0x7f150862;

    public static int prefs_kiosk_menu_header_failure = 0x7f15084b;

    public static int prefs_dev_timer_restart_enabled = 0x7f15082f;

    /**
     * prefs_current_tenant (0x7f15081c) and prefs_current_store (0x7f15081b) are one apart and
     * declared in reverse order. prefs_previous_tenant_id is a separate value, 0x7f150876.
     */
    public static int prefs_current_tenant = 0x7f15081c;

    public static int prefs_current_store = 0x7f15081b;

    public static int prefs_pricing_location_default_currency = 0x7f15087c;

    public static int prefs_license_url = 0x7f15085c;

    public static int prefs_prep_settings_etag = 0x7f150871;

    public static int prefs_new_app_install = 0x7f150865;

    /**
     * This field and prefs_foreign_key_email_labeling_timers_counter differ only in the suffix,
     * and their values are one apart: 0x7f15083c and 0x7f15083d.
     */
    public static int prefs_foreign_key_email_labeling_timers = 0x7f15083c;

    public static int prefs_user_management = 0x7f1508c1;

    public static int prefs_dev_mobile_settings_enable_labeling_module = 0x7f150822;

    public static int prefs_prepping_round_product_quantities = 0x7f150874;

    public static int prefs_timers_etag = 0x7f1508b9;

    public static int prefs_brand_sync_migration_version = 0x7f15080a;

    public static int prefs_subops_last_criteria_sync_date = 0x7f1508b2;

    public static int prefs_operator_last_name = 0x7f150869;

    public static int prefs_current_prediction_date_prep = 0x7f15081a;

    public static int prefs_dev_settings_to_consume_advanced_checklist = 0x7f15082e;

    public static int prefs_foreign_key_email_labeling_timers_counter = 0x7f15083d;

    public static int prefs_prep_settings_etag_last_check = 0x7f150872;

    public static int prefs_pricing_products_sync_error = 0x7f150881;

    public static int prefs_sync_alarm_time = 0x7f1508b4;

    public static int prefs_automatic_recurring_sync = 0x7f150805;

    public static int prefs_current_module_position = 0x7f150819;

    public static int prefs_pricing_print_format = 0x7f15087d;

    public static int prefs_dev_settings_enable_pricing_module = 0x7f150827;

    public static int pref_app_selected_kiosk_menu_id = 0x7f1507f5;

    public static int prefs_pricing_automatic_date_check = 0x7f150877;

    /**
     * prefs_etag, prefs_etag_dictionary and prefs_etag_user_data are declared far apart but hold
     * the consecutive values 0x7f150833, 0x7f150834 and 0x7f150835.
     */
    public static int prefs_etag = 0x7f150833;

    /**
     * dev_options_switch_to_tablet (0x7f150311) and dev_options_switch_to_portrait (0x7f150310)
     * start with dev_options_. dev_option_force_portrait_dialog_message (0x7f15030e) uses the
     * singular dev_option_, so its name has to be spelled that way.
     */
    public static int dev_options_switch_to_tablet = 0x7f150311;

    public static int prefs_zebra_command = 0x7f1508c5;

    public static int prefs_missing_print_service = 0x7f150864;

    public static int prefs_support_login = 0x7f1508b3;

    public static int prefs_pricing_print_scan_mode = 0x7f15087e;

    public static int prefs_authentication_menu_session_time = 0x7f150804;

    public static int prefs_last_sync_version_error = 0x7f150859;

    public static int prefs_location_in_store = 0x7f150861;

    public static int prefs_is_connection_made = 0x7f150843;

    public static int prefs_print_reports_fetch_from_date = 0x7f150894;

    public static int prefs_bluetooth_device_connected_status = 0x7f150806;

    public static int prefs_last_sync_from_alarm_manager = 0x7f150858;

    /**
     * The eight prefs_accu_print_ fields cover every value from 0x7f1507f8 to 0x7f1507ff. For
     * example, brief_label_location is 0x7f1507f8, label_size is 0x7f1507fc and
     * prepping_label_location is 0x7f1507ff.
     */
    public static int prefs_accu_print_label_size = 0x7f1507fc;

    public static int prefs_dev_settings_inventory_management_force_report_picker = 0x7f150829;

    public static int prefs_print_small_font_size = 0x7f15089a;

    public static int prefs_app_KioskWasOpened = 0x7f150802;

    public static int prefs_is_master_location_code = 0x7f150844;

    public static int dev_option_force_portrait_dialog_message = 0x7f15030e;

    public static int prefs_remote_printing_settings_start_with_app = 0x7f1508a4;

    public static int prefs_kiosk_menu_etag = 0x7f15084a;

    public static int prefs_print_distance_between_lines = 0x7f150886;

    public static int prefs_print_store_num_y_position = 0x7f15089f;

    public static int prefs_bread_settings_stores_not_posted = 0x7f15080d;

    public static int prefs_accu_print_brief_label_location = 0x7f1507f8;

    /**
     * The prefs_epc_ fields run in order: etag is 0x7f150830, failed_attempts_per_batch is
     * 0x7f150831 and failed_attempts_per_item is 0x7f150832, even though per_item is declared
     * first.
     */
    public static int prefs_epc_etag = 0x7f150830;

    public static int prefs_epc_failed_attempts_per_item = 0x7f150832;

    public static int prefs_is_quick_start_guide_enabled = 0x7f150845;

    public static int prefs_is_signed_on = 0x7f150847;

    public static int prefs_print_line_title_px_char = 0x7f15088d;

    public static int prefs_accu_print_mto_label_location = 0x7f1507fd;

    public static int prefs_timers_per_row_date = 0x7f1508bc;

    public static int prefs_print_origin_x = 0x7f15088f;

    public static int prefs_date_labels_download_updated = 0x7f15081f;

    public static int prefs_operator_name = 0x7f15086a;

    public static int prefs_prepping_timer_limit = 0x7f150875;

    public static int prefs_print_font = 0x7f150887;

    public static int dev_options_switch_to_portrait = 0x7f150310;

    public static int prefs_operator_session_length = 0x7f15086d;

    public static int prefs_print_reports_fetch_to_date = 0x7f150895;

    public static int prefs_print_density = 0x7f150885;

    public static int prefs_checklist_video_input_size_limit = 0x7f150815;

    public static int prefs_pricing_labels_etag = 0x7f15087b;

    public static int prefs_date_media_updated = 0x7f150820;

    public static int prefs_running_time_in_minutes = 0x7f1508a7;

    public static int prefs_configuration_status = 0x7f150818;

    public static int prefs_pricing_disable_logs = 0x7f150878;

    public static int prefs_print_bar_code_type = 0x7f150882;

    public static int prefs_print_height = 0x7f15088a;

    public static int prefs_purge_date_checklist = 0x7f1508a2;

    public static int prefs_license_version = 0x7f15085d;

    public static int prefs_operator_first_name = 0x7f150868;

    public static int prefs_settings_last_data_sync = 0x7f1508ab;

    public static int prefs_pricing_products_etag = 0x7f15087f;

    public static int prefs_up_time = 0x7f1508bf;

    public static int prefs_last_pricing_forced_sync_date = 0x7f150855;

    public static int prefs_dev_settings_inventory_management = 0x7f150828;

    public static int prefs_fonts_added_locally = 0x7f15083a;

    public static int prefs_print_position_tuning_y = 0x7f150893;

    public static int prefs_timers_header_failure = 0x7f1508ba;

    public static int prefs_is_syncing_disabled = 0x7f150848;

    public static int prefs_lite_version_checked = 0x7f15085f;

    public static int prefs_print_config = 0x7f150884;

    public static int prefs_last_check_list_sync_version_error = 0x7f15084c;

    public static int prefs_print_size = 0x7f150899;

    public static int prefs_pricing_products_next_page = 0x7f150880;

    public static int prefs_dev_settings_show_log_settings = 0x7f15082d;

    public static int prefs_last_prompt_for_alarms_and_reminders = 0x7f150856;

    public static int prefs_operator_role = 0x7f15086c;

    public static int prefs_bluetooth_device_mac_address = 0x7f150807;

    public static int prefs_checklist_database_version = 0x7f15080e;

    public static int prefs_checklist_use_old_checklist_version = 0x7f150814;

    public static int prefs_print_gap = 0x7f150889;

    public static int prefs_epc_failed_attempts_per_batch = 0x7f150831;

    public static int prefs_last_purge_from_alarm_manager = 0x7f150857;

    public static int prefs_show_label_sizes_after_login = 0x7f1508af;

    public static int prefs_bread_settings_etag = 0x7f15080b;

    public static int prefs_print_large_font_size = 0x7f15088b;

    public static int prefs_bluetooth_device_name = 0x7f150808;

    public static int prefs_system_alert_window = 0x7f1508b8;

    public static int prefs_manager_name = 0x7f150863;

    public static int prefs_etag_user_data = 0x7f150835;

    public static int prefs_show_quick_guide_dialog = 0x7f1508b0;

    public static int prefs_date_fonts_download_updated = 0x7f15081e;

    /**
     * This field and please_contact_your_administrator_to_enable_this_permission follow neither
     * the prefs_ nor the pref_ naming, yet their values share the same 0x7f15 high half as every
     * other field.
     */
    public static int rate_app_counter = 0x7f150977;

    public static int prefs_update_configuration = 0x7f1508c0;

    public static int prefs_print_origin_y = 0x7f150890;

    public static int prefs_checklist_go_to_next_task = 0x7f150810;

    public static int prefs_date_products_complete_download_updated = 0x7f150821;

    public static int prefs_timers_per_row = 0x7f1508bb;

    public static int prefs_pricing_force_print_on_scanner_last_updated = 0x7f15087a;

    public static int prefs_operator_ID = 0x7f150867;

    public static int prefs_store_geofence_radius = 0x7f1508b1;

    public static int prefs_print_line = 0x7f15088c;

    public static int prefs_dev_settings_inventory_management_use_real_print_data = 0x7f15082b;

    public static int prefs_workflows_etag = 0x7f1508c4;

    public static int prefs_configuration_date = 0x7f150817;

    public static int prefs_json_configuration_etag = 0x7f150849;

    public static int prefs_sync_db_error_message = 0x7f1508b5;

    public static int prefs_purge_date_ops = 0x7f1508a3;

    public static int prefs_print_store_num_x_position = 0x7f15089e;

    public static int prefs_has_multiple_locations = 0x7f15083e;

    public static int prefs_print_pixel_per_mm = 0x7f150891;

    public static int prefs_allow_update_configuration = 0x7f150800;

    public static int prefs_live_iq_file_name = 0x7f150860;

    public static int prefs_settings_last_shown_sync_error_popup = 0x7f1508ad;

    public static int prefs_dev_settings_log_zy_logs_in_logcat = 0x7f15082c;

    public static int prefs_print_capitalize_title = 0x7f150883;

    public static int prefs_checklist_sync_foreign_email_etag = 0x7f150813;

    public static int prefs_weather_response = 0x7f1508c2;

    public static int prefs_operator_publicID = 0x7f15086b;

    public static int prefs_pricing_force_print_on_scanner = 0x7f150879;

    public static int please_contact_your_administrator_to_enable_this_permission = 0x7f1507ce;

    public static int prefs_accu_print_brief_label_size = 0x7f1507f9;

    public static int prefs_accu_print_full_label_location = 0x7f1507fa;

    public static int prefs_accu_print_label_location = 0x7f1507fb;

    public static int prefs_accu_print_nutritional_label_location = 0x7f1507fe;

    public static int prefs_accu_print_prepping_label_location = 0x7f1507ff;

    public static int prefs_app_start_time = 0x7f150803;

    public static int prefs_checklist_preferences_migrated_to_module = 0x7f150812;

    public static int prefs_checklist_video_recording_quality = 0x7f150816;

    public static int prefs_dev_save_timer_label_bitmap = 0x7f150825;

    public static int prefs_dev_settings_inventory_management_print_blocking = 0x7f15082a;

    public static int prefs_etag_dictionary = 0x7f150834;

    public static int prefs_export_last_saved_email = 0x7f150836;

    public static int prefs_export_last_saved_label_category = 0x7f150837;

    public static int prefs_export_last_saved_label_name = 0x7f150838;

    public static int prefs_finger_print_setting_prefs_key = 0x7f150839;

    public static int prefs_force_get_brand_timer_templates = 0x7f15083b;

    public static int prefs_imported_bread_report_fix = 0x7f15083f;

    public static int prefs_is_quick_start_guide_prepping_schedule_complete = 0x7f150846;

    public static int prefs_last_criteria_sync_date = 0x7f15084d;

    /**
     * prefs_last_known_latitude_location (0x7f15084e) and prefs_last_known_location_latitude
     * (0x7f15084f) are separate fields. The longitude pair (0x7f150852 and 0x7f150850) and the
     * time pair (0x7f150853 and 0x7f150851) are separate in the same way, so using the wrong word
     * order reads a different value without any compile error.
     */
    public static int prefs_last_known_latitude_location = 0x7f15084e;

    public static int prefs_last_known_location_latitude = 0x7f15084f;

    public static int prefs_last_known_location_longitude = 0x7f150850;

    public static int prefs_last_known_location_time = 0x7f150851;

    public static int prefs_last_known_longitude_location = 0x7f150852;

    public static int prefs_last_known_time_location = 0x7f150853;

    public static int prefs_last_known_unread_chat_message_count = 0x7f150854;

    /**
     * These two names differ only in the middle word and hold the adjacent values 0x7f15085a and
     * 0x7f15085b.
     */
    public static int prefs_last_used_IV_shared_prefs_key = 0x7f15085a;

    public static int prefs_last_used_encrypted_data_shared_prefs_key = 0x7f15085b;

    public static int prefs_lite_version = 0x7f15085e;

    public static int prefs_operator_start_time = 0x7f15086e;

    public static int prefs_prediction_percentage_enabled = 0x7f15086f;

    public static int prefs_previous_tenant_id = 0x7f150876;

    public static int prefs_print_font_size = 0x7f150888;

    public static int prefs_print_position_tuning_x = 0x7f150892;

    public static int prefs_print_speed = 0x7f15089b;

    public static int prefs_print_store_name = 0x7f15089c;

    public static int prefs_print_store_num = 0x7f15089d;

    public static int prefs_print_title_chars = 0x7f1508a0;

    public static int prefs_print_width = 0x7f1508a1;

    public static int prefs_remote_printing_settings_tcp_ip_port = 0x7f1508a5;

    public static int prefs_send_email_from_device_client = 0x7f1508a9;

    public static int prefs_should_show_dev_options = 0x7f1508ae;

    public static int prefs_timers_sorting = 0x7f1508bd;

    public static int prefs_unit_of_measure_label_size = 0x7f1508be;

    public static int prefs_weather_service_name = 0x7f1508c3;
    /**
     * From here on the declarations have no blank lines between them, and their values rise from
     * 0x7f150e80. All of these are above the largest earlier value, settings at 0x7f150a9c.
     */
    public static int prefs_prepping_timer = 0x7f150e80;
    public static int prefs_dual_display_enabled = 0x7f150e81;
    public static int prefs_device_name = 0x7f150e82;
    public static int prefs_install_id = 0x7f150e83;
    public static int prefs_initial_sync_completed = 0x7f150e84;
    public static int prefs_last_full_sync_time = 0x7f150e85;
    public static int prefs_last_delta_sync_time = 0x7f150e86;
    public static int prefs_last_menu_sync_time = 0x7f150e87;
    public static int prefs_last_user_sync_time = 0x7f150e88;
    public static int prefs_download_in_progress = 0x7f150e89;
    public static int prefs_last_license_check_time = 0x7f150e8b;
    public static int prefs_orientation_reversed = 0x7f150e8c;
    public static int prefs_label_size_prompt_dismissed = 0x7f150e8d;
    /**
     * This is the largest value in the class, 0x7f150e8e. Nothing here rejects two fields holding
     * the same int, so a new entry's value has to be checked by hand against the existing ones.
     */
    public static int prefs_products_failed_count = 0x7f150e8e;

}
