/*
 * Copies each R.array id into a public static int field the first time the class is used, so Java
 * code can name array resources through this holder. Each field holds an id, not an array: callers
 * read the array with Resources.getStringArray, getIntArray or obtainTypedArray, to match how the
 * resource is declared. The fields are not final, so javac does not inline the ids and they cannot
 * serve as switch case labels.
 */
package com.bridabex.goops;

public abstract class ArrayResources {
    public static int atma_statuses_dropdown = R.array.atma_statuses_dropdown;
    /**
     * Each _value array has its own id, separate from the array with the same stem; code that
     * pairs the two by index needs both to have the same length and order.
     */
    public static int brief_label_sizes = R.array.brief_label_sizes;
    public static int brief_label_sizes_value = R.array.brief_label_sizes_value;
    public static int category_types = R.array.category_types;
    public static int edit_mode_task_filter_array =
            R.array.edit_mode_task_filter_array;
    public static int label_location = R.array.label_location;
    public static int label_location_value = R.array.label_location_value;
    public static int label_sizes_list = R.array.label_sizes_list;
    public static int label_sizes_list_value = R.array.label_sizes_list_value;
    public static int location_configuration_list =
            R.array.location_configuration_list;
    public static int location_details_list = R.array.location_details_list;
    /**
     * There are seven printer_names_filter ids, one per suffix; nothing here chooses among them,
     * so the caller decides which one to read.
     */
    public static int printer_names_filter_ad = R.array.printer_names_filter_ad;
    public static int printer_names_filter_go = R.array.printer_names_filter_go;
    public static int printer_names_filter_pathfinder_ad =
            R.array.printer_names_filter_pathfinder_ad;
    public static int printer_names_filter_zb_411 =
            R.array.printer_names_filter_zb_411;
    public static int printer_names_filter_zd_621 =
            R.array.printer_names_filter_zd_621;
    public static int printer_names_filter_zq_521 =
            R.array.printer_names_filter_zq_521;
    public static int printer_names_filter_zt_231 =
            R.array.printer_names_filter_zt_231;
    public static int static_printer_connection_instruction_array =
            R.array.static_printer_connection_instruction_array;
    public static int static_scale_connection_instruction_array =
            R.array.static_scale_connection_instruction_array;
    public static int status_filter_array = R.array.status_filter_array;
    public static int task_difficulties = R.array.task_difficulties;
    public static int task_locations = R.array.task_locations;
    public static int task_severities = R.array.task_severities;
}
