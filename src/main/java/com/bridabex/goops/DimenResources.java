/*
 * Gives Java code access to the app's dimension resource ids by copying each R.dimen value into a
 * public static int field when the class is first initialized. The fields hold ids, not sizes:
 * callers pass one to Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset,
 * which resolve it against the current configuration. Because the fields are not final, javac does
 * not inline them, any code may reassign them, and they cannot serve as switch case labels.
 */
package com.bridabex.goops;

/**
 * Used only through static access; a field here compiles only if R.dimen already has an entry of
 * that name, so renaming a resource breaks this file at build time.
 */
public abstract class DimenResources {
    /**
     * Height and width are separate ids, each resolved on its own, so changing one resource leaves
     * the other as it was.
     */
    public static int action_containers_bottles_edit_height =
            R.dimen.action_containers_bottles_edit_height;
    public static int action_containers_bottles_edit_width =
            R.dimen.action_containers_bottles_edit_width;
    /**
     * getDimension returns pixels, so a text size read here must go to TextView.setTextSize with
     * TypedValue.COMPLEX_UNIT_PX; the one-argument form treats the number as sp and would scale it
     * a second time.
     */
    public static int average_text_size = R.dimen.average_text_size;
    public static int clr_button_font_size = R.dimen.clr_button_font_size;
    /**
     * Two custom_label_preview ids come before five custom_labels ids; mind the singular and
     * plural prefixes when searching for them.
     */
    public static int custom_label_preview_margin =
            R.dimen.custom_label_preview_margin;
    public static int custom_label_preview_number_of_labels_title =
            R.dimen.custom_label_preview_number_of_labels_title;
    public static int custom_labels_all_lists_row_height =
            R.dimen.custom_labels_all_lists_row_height;
    public static int custom_labels_category = R.dimen.custom_labels_category;
    public static int custom_labels_category_expand_icon =
            R.dimen.custom_labels_category_expand_icon;
    public static int custom_labels_inner_category =
            R.dimen.custom_labels_inner_category;
    public static int custom_labels_inner_category_padding =
            R.dimen.custom_labels_inner_category_padding;
    /**
     * divider and divider_height are two distinct resources, so one can be edited without changing
     * views that read the other.
     */
    public static int divider = R.dimen.divider;
    public static int divider_height = R.dimen.divider_height;
    public static int dp_5_230 = R.dimen.dp_5_230;
    public static int extraLayout_width = R.dimen.extraLayout_width;
    /**
     * The *_small home_button ids are resources of their own, not scaled copies of the full-size
     * ones, so changing both variants means editing both.
     */
    public static int home_button_badge = R.dimen.home_button_badge;
    public static int home_button_badge_small = R.dimen.home_button_badge_small;
    public static int home_button_badge_text = R.dimen.home_button_badge_text;
    public static int home_button_badge_text_small =
            R.dimen.home_button_badge_text_small;
    public static int home_button_padding_start_end_small =
            R.dimen.home_button_padding_start_end_small;
    public static int home_button_text = R.dimen.home_button_text;
    public static int home_button_text_small = R.dimen.home_button_text_small;
    public static int home_button_timer_text = R.dimen.home_button_timer_text;
    public static int home_button_timer_text_small =
            R.dimen.home_button_timer_text_small;
    public static int home_configuration_text = R.dimen.home_configuration_text;
    public static int home_item_padding = R.dimen.home_item_padding;
    /**
     * home_items_grid_spacing and its for_few_items variant are two separate ids; nothing in this
     * class picks between them, so that choice rests with the caller.
     */
    public static int home_items_grid_spacing = R.dimen.home_items_grid_spacing;
    public static int home_items_grid_spacing_for_few_items =
            R.dimen.home_items_grid_spacing_for_few_items;
    public static int home_items_margin_start_end =
            R.dimen.home_items_margin_start_end;
    public static int home_items_margin_top_bottom =
            R.dimen.home_items_margin_top_bottom;
    public static int home_items_padding_start_end =
            R.dimen.home_items_padding_start_end;
    /**
     * Logo heights come as a normal id and a small id here, plus mobile_home_logo_small_height
     * further down under the mobile_ prefix.
     */
    public static int home_logo_height = R.dimen.home_logo_height;
    public static int home_logo_small_bottom_margin =
            R.dimen.home_logo_small_bottom_margin;
    public static int home_logo_small_height = R.dimen.home_logo_small_height;
    public static int home_menu_padding = R.dimen.home_menu_padding;
    public static int home_module_size = R.dimen.home_module_size;
    public static int home_slogan = R.dimen.home_slogan;
    public static int home_slogan_text = R.dimen.home_slogan_text;
    public static int home_store_number = R.dimen.home_store_number;
    /**
     * These image ids use the stem containers_and_bottle, unlike the action_containers_bottles ids
     * above, so a search needs both forms.
     */
    public static int image_containers_and_bottle_product_image_height =
            R.dimen.image_containers_and_bottle_product_image_height;
    public static int image_containers_and_bottle_product_image_width =
            R.dimen.image_containers_and_bottle_product_image_width;
    /**
     * In names that begin with inch_, pt_, unit_ or dp_, the numerals are only part of the
     * resource name; the actual size lives in the resource, so the two can differ without any
     * compile error.
     */
    public static int inch_1_10 = R.dimen.inch_1_10;
    public static int inch_1_8 = R.dimen.inch_1_8;
    /**
     * There are eight label_size_dialog ids: the four parent_* fields give one id per side, and
     * the rest cover the item and the two recycler views.
     */
    public static int label_size_dialog_external_recyclerview_right_constraint =
            R.dimen.label_size_dialog_external_recyclerview_right_constraint;
    public static int label_size_dialog_item_padding =
            R.dimen.label_size_dialog_item_padding;
    public static int label_size_dialog_item_width =
            R.dimen.label_size_dialog_item_width;
    public static int label_size_dialog_left_recyclerview_left_constraint =
            R.dimen.label_size_dialog_left_recyclerview_left_constraint;
    public static int label_size_dialog_parent_bottom_constraint =
            R.dimen.label_size_dialog_parent_bottom_constraint;
    public static int label_size_dialog_parent_left_constraint =
            R.dimen.label_size_dialog_parent_left_constraint;
    public static int label_size_dialog_parent_right_constraint =
            R.dimen.label_size_dialog_parent_right_constraint;
    public static int label_size_dialog_parent_top_constraint =
            R.dimen.label_size_dialog_parent_top_constraint;
    /**
     * Both labeling_* ids are text sizes, so the pixel-unit rule noted at average_text_size
     * applies to them.
     */
    public static int labeling_batch_print_button_text_size =
            R.dimen.labeling_batch_print_button_text_size;
    public static int labeling_language_button_text_size =
            R.dimen.labeling_language_button_text_size;
    public static int margin_start_user_icon = R.dimen.margin_start_user_icon;
    /**
     * The menu_item ids size the item, its icon, its ripple and its badge, with a separate id for
     * the badge text.
     */
    public static int menu_item_badge_size = R.dimen.menu_item_badge_size;
    public static int menu_item_badge_text_size =
            R.dimen.menu_item_badge_text_size;
    public static int menu_item_icon_size = R.dimen.menu_item_icon_size;
    public static int menu_item_ripple_size = R.dimen.menu_item_ripple_size;
    public static int menu_item_size = R.dimen.menu_item_size;
    /**
     * This id is separate from home_logo_small_height above; the two resolve independently.
     */
    public static int mobile_home_logo_small_height =
            R.dimen.mobile_home_logo_small_height;
    /**
     * One button width and four column widths; each is resolved on its own, so keeping the columns
     * in step depends on the resource values alone.
     */
    public static int notification_action_button_width =
            R.dimen.notification_action_button_width;
    public static int notification_actions_column_width =
            R.dimen.notification_actions_column_width;
    public static int notification_information_column_width =
            R.dimen.notification_information_column_width;
    public static int notification_source_column_width =
            R.dimen.notification_source_column_width;
    public static int notification_type_column_width =
            R.dimen.notification_type_column_width;
    /**
     * The two popup_fragment_toolbar ids are distinct from the toolbar_* group further down.
     */
    public static int popup_fragment_toolbar_button =
            R.dimen.popup_fragment_toolbar_button;
    public static int popup_fragment_toolbar_title =
            R.dimen.popup_fragment_toolbar_title;
    public static int prepping_counts_screen_padding =
            R.dimen.prepping_counts_screen_padding;
    public static int printer_button_margin_end = R.dimen.printer_button_margin_end;
    /**
     * Resolution example for any id here: a value that works out to 3.75px gives 3.75f from
     * getDimension, 4 from getDimensionPixelSize, which rounds, and 3 from
     * getDimensionPixelOffset, which truncates; 0.4px gives 1 and 0 from the last two.
     */
    public static int pt_1 = R.dimen.pt_1;
    public static int pt_10 = R.dimen.pt_10;
    public static int pt_11 = R.dimen.pt_11;
    public static int pt_12 = R.dimen.pt_12;
    public static int pt_14 = R.dimen.pt_14;
    public static int pt_15 = R.dimen.pt_15;
    public static int pt_16 = R.dimen.pt_16;
    public static int pt_18 = R.dimen.pt_18;
    public static int pt_1_15 = R.dimen.pt_1_15;
    public static int pt_1_19 = R.dimen.pt_1_19;
    public static int pt_1_2 = R.dimen.pt_1_2;
    public static int pt_1_3 = R.dimen.pt_1_3;
    public static int pt_1_4 = R.dimen.pt_1_4;
    /**
     * pt_1dot_2 and pt_1_2 are separate fields that point at separate resources; do not assume
     * they resolve to the same size.
     */
    public static int pt_1dot_2 = R.dimen.pt_1dot_2;
    public static int pt_2 = R.dimen.pt_2;
    public static int pt_20 = R.dimen.pt_20;
    public static int pt_21 = R.dimen.pt_21;
    public static int pt_22 = R.dimen.pt_22;
    public static int pt_2_5 = R.dimen.pt_2_5;
    public static int pt_2_8 = R.dimen.pt_2_8;
    public static int pt_3 = R.dimen.pt_3;
    public static int pt_4 = R.dimen.pt_4;
    public static int pt_5 = R.dimen.pt_5;
    public static int pt_6 = R.dimen.pt_6;
    public static int pt_7 = R.dimen.pt_7;
    public static int pt_8 = R.dimen.pt_8;
    public static int pt_9 = R.dimen.pt_9;
    /**
     * There are six recipe_fragment ids; the print-buttons text size follows the pixel-unit rule
     * given at average_text_size.
     */
    public static int recipe_fragment_plus_minus_button_size =
            R.dimen.recipe_fragment_plus_minus_button_size;
    public static int recipe_fragment_print_button_top_margin =
            R.dimen.recipe_fragment_print_button_top_margin;
    public static int recipe_fragment_print_buttons_height =
            R.dimen.recipe_fragment_print_buttons_height;
    public static int recipe_fragment_print_buttons_text_size =
            R.dimen.recipe_fragment_print_buttons_text_size;
    public static int recipe_fragment_printer_layout_padding =
            R.dimen.recipe_fragment_printer_layout_padding;
    public static int recipe_fragment_right_panel_buttons_top_margin =
            R.dimen.recipe_fragment_right_panel_buttons_top_margin;
    /**
     * Two of these four ids are named as layout weights, but every field holds a dimension
     * resource id, never the weight itself, so the value must be read through a Resources
     * dimension getter.
     */
    public static int row_prepping_schedule_settings_quantity_action_layout_weight =
            R.dimen.row_prepping_schedule_settings_quantity_action_layout_weight;
    public static int row_prepping_schedule_settings_quantity_days_layout_weight =
            R.dimen.row_prepping_schedule_settings_quantity_days_layout_weight;
    public static int row_prepping_schedule_settings_quantity_text_size =
            R.dimen.row_prepping_schedule_settings_quantity_text_size;
    public static int row_prepping_schedule_settings_text_size =
            R.dimen.row_prepping_schedule_settings_text_size;
    public static int scale_item_label = R.dimen.scale_item_label;
    public static int scale_number_size = R.dimen.scale_number_size;
    public static int scale_price_per_uom_size = R.dimen.scale_price_per_uom_size;
    public static int scale_uom_size = R.dimen.scale_uom_size;
    public static int segmented_control_border_width =
            R.dimen.segmented_control_border_width;
    public static int segmented_control_default_height =
            R.dimen.segmented_control_default_height;
    public static int sfsg_margin_top = R.dimen.sfsg_margin_top;
    public static int shadow_width = R.dimen.shadow_width;
    /**
     * usr_dialog_sign_in_btn further down uses a different prefix, so a search for names that
     * start with sign_in_ does not find it.
     */
    public static int sign_in_button_width = R.dimen.sign_in_button_width;
    public static int sign_in_dev_margin = R.dimen.sign_in_dev_margin;
    public static int sign_in_dev_text_size = R.dimen.sign_in_dev_text_size;
    public static int sign_in_layout_padding_start_end =
            R.dimen.sign_in_layout_padding_start_end;
    public static int text_margin = R.dimen.text_margin;
    /**
     * timer_card_action_radius resolves independently of timer_card_action, so changing the size
     * of one does not resize the other.
     */
    public static int timer_card_action = R.dimen.timer_card_action;
    public static int timer_card_action_radius = R.dimen.timer_card_action_radius;
    public static int timer_card_bg = R.dimen.timer_card_bg;
    public static int timer_card_image = R.dimen.timer_card_image;
    public static int timer_card_progress = R.dimen.timer_card_progress;
    public static int timer_card_width = R.dimen.timer_card_width;
    public static int timer_center_text_size = R.dimen.timer_center_text_size;
    public static int timer_template_icon_overlay =
            R.dimen.timer_template_icon_overlay;
    public static int timer_template_icon_placeholder =
            R.dimen.timer_template_icon_placeholder;
    public static int timer_template_icon_placeholder_radius =
            R.dimen.timer_template_icon_placeholder_radius;
    public static int timers_inc_dec_button_spacing =
            R.dimen.timers_inc_dec_button_spacing;
    /**
     * Spelled tool_bar, unlike the toolbar_ ids below, so a search for toolbar_ misses this one.
     */
    public static int tool_bar_store_number_font_size =
            R.dimen.tool_bar_store_number_font_size;
    /**
     * There are eleven toolbar_* ids; their user icon pair is distinct from user_icon_height and
     * user_icon_width near the end.
     */
    public static int toolbar_height = R.dimen.toolbar_height;
    public static int toolbar_home_padding_start = R.dimen.toolbar_home_padding_start;
    public static int toolbar_module_icon_height = R.dimen.toolbar_module_icon_height;
    public static int toolbar_module_icon_width = R.dimen.toolbar_module_icon_width;
    public static int toolbar_prepping_settings_cancel_button_padding =
            R.dimen.toolbar_prepping_settings_cancel_button_padding;
    public static int toolbar_prepping_settings_font_size =
            R.dimen.toolbar_prepping_settings_font_size;
    public static int toolbar_right_button_padding_top_bottom =
            R.dimen.toolbar_right_button_padding_top_bottom;
    public static int toolbar_subtitle_text_size =
            R.dimen.toolbar_subtitle_text_size;
    public static int toolbar_title_text_size = R.dimen.toolbar_title_text_size;
    public static int toolbar_user_icon_height = R.dimen.toolbar_user_icon_height;
    public static int toolbar_user_icon_width = R.dimen.toolbar_user_icon_width;
    /**
     * The unit_ fields are sorted by the characters of their names, which is why unit_100 and
     * unit_102 come before unit_10_text.
     */
    public static int unit_0 = R.dimen.unit_0;
    public static int unit_1 = R.dimen.unit_1;
    public static int unit_10 = R.dimen.unit_10;
    public static int unit_100 = R.dimen.unit_100;
    public static int unit_102 = R.dimen.unit_102;
    /**
     * Each unit_N_text field is its own resource id, separate from unit_N, and as a text size it
     * follows the pixel-unit rule noted at average_text_size.
     */
    public static int unit_10_text = R.dimen.unit_10_text;
    public static int unit_11 = R.dimen.unit_11;
    public static int unit_110 = R.dimen.unit_110;
    public static int unit_115 = R.dimen.unit_115;
    public static int unit_11_text = R.dimen.unit_11_text;
    public static int unit_12 = R.dimen.unit_12;
    public static int unit_120 = R.dimen.unit_120;
    public static int unit_128 = R.dimen.unit_128;
    public static int unit_12_5 = R.dimen.unit_12_5;
    public static int unit_12_text = R.dimen.unit_12_text;
    public static int unit_13 = R.dimen.unit_13;
    public static int unit_130 = R.dimen.unit_130;
    public static int unit_13_text = R.dimen.unit_13_text;
    public static int unit_14 = R.dimen.unit_14;
    public static int unit_140 = R.dimen.unit_140;
    public static int unit_145 = R.dimen.unit_145;
    public static int unit_14_text = R.dimen.unit_14_text;
    public static int unit_15 = R.dimen.unit_15;
    public static int unit_150 = R.dimen.unit_150;
    public static int unit_15_text = R.dimen.unit_15_text;
    public static int unit_16 = R.dimen.unit_16;
    public static int unit_160 = R.dimen.unit_160;
    public static int unit_165 = R.dimen.unit_165;
    public static int unit_16_text = R.dimen.unit_16_text;
    public static int unit_17 = R.dimen.unit_17;
    public static int unit_17_text = R.dimen.unit_17_text;
    public static int unit_18 = R.dimen.unit_18;
    public static int unit_180 = R.dimen.unit_180;
    public static int unit_185 = R.dimen.unit_185;
    public static int unit_18_text = R.dimen.unit_18_text;
    public static int unit_19 = R.dimen.unit_19;
    public static int unit_190 = R.dimen.unit_190;
    public static int unit_195 = R.dimen.unit_195;
    public static int unit_2 = R.dimen.unit_2;
    public static int unit_20 = R.dimen.unit_20;
    public static int unit_200 = R.dimen.unit_200;
    public static int unit_20_text = R.dimen.unit_20_text;
    public static int unit_210 = R.dimen.unit_210;
    public static int unit_22 = R.dimen.unit_22;
    public static int unit_220 = R.dimen.unit_220;
    public static int unit_225 = R.dimen.unit_225;
    public static int unit_22_text = R.dimen.unit_22_text;
    public static int unit_230 = R.dimen.unit_230;
    public static int unit_24 = R.dimen.unit_24;
    public static int unit_24_text = R.dimen.unit_24_text;
    public static int unit_25 = R.dimen.unit_25;
    public static int unit_250 = R.dimen.unit_250;
    public static int unit_25_text = R.dimen.unit_25_text;
    public static int unit_26 = R.dimen.unit_26;
    public static int unit_265 = R.dimen.unit_265;
    public static int unit_26_text = R.dimen.unit_26_text;
    public static int unit_28 = R.dimen.unit_28;
    public static int unit_28_text = R.dimen.unit_28_text;
    public static int unit_2_text = R.dimen.unit_2_text;
    public static int unit_3 = R.dimen.unit_3;
    public static int unit_30 = R.dimen.unit_30;
    public static int unit_300 = R.dimen.unit_300;
    public static int unit_30_text = R.dimen.unit_30_text;
    public static int unit_32 = R.dimen.unit_32;
    public static int unit_320 = R.dimen.unit_320;
    public static int unit_32_text = R.dimen.unit_32_text;
    public static int unit_33 = R.dimen.unit_33;
    public static int unit_34_text = R.dimen.unit_34_text;
    public static int unit_35 = R.dimen.unit_35;
    public static int unit_350 = R.dimen.unit_350;
    public static int unit_36 = R.dimen.unit_36;
    public static int unit_360 = R.dimen.unit_360;
    public static int unit_37_text = R.dimen.unit_37_text;
    public static int unit_380 = R.dimen.unit_380;
    public static int unit_39 = R.dimen.unit_39;
    public static int unit_4 = R.dimen.unit_4;
    public static int unit_40 = R.dimen.unit_40;
    public static int unit_400 = R.dimen.unit_400;
    public static int unit_40_text = R.dimen.unit_40_text;
    public static int unit_415 = R.dimen.unit_415;
    public static int unit_42 = R.dimen.unit_42;
    public static int unit_430 = R.dimen.unit_430;
    public static int unit_44 = R.dimen.unit_44;
    public static int unit_45 = R.dimen.unit_45;
    public static int unit_450 = R.dimen.unit_450;
    public static int unit_46 = R.dimen.unit_46;
    public static int unit_465 = R.dimen.unit_465;
    public static int unit_470 = R.dimen.unit_470;
    public static int unit_48 = R.dimen.unit_48;
    public static int unit_48_text = R.dimen.unit_48_text;
    public static int unit_49 = R.dimen.unit_49;
    public static int unit_5 = R.dimen.unit_5;
    public static int unit_50 = R.dimen.unit_50;
    public static int unit_500 = R.dimen.unit_500;
    public static int unit_51 = R.dimen.unit_51;
    public static int unit_52 = R.dimen.unit_52;
    public static int unit_520 = R.dimen.unit_520;
    public static int unit_55 = R.dimen.unit_55;
    public static int unit_56 = R.dimen.unit_56;
    public static int unit_57 = R.dimen.unit_57;
    public static int unit_570 = R.dimen.unit_570;
    public static int unit_59 = R.dimen.unit_59;
    public static int unit_5_text = R.dimen.unit_5_text;
    public static int unit_6 = R.dimen.unit_6;
    public static int unit_60 = R.dimen.unit_60;
    public static int unit_600 = R.dimen.unit_600;
    public static int unit_62 = R.dimen.unit_62;
    public static int unit_64 = R.dimen.unit_64;
    public static int unit_65 = R.dimen.unit_65;
    public static int unit_68 = R.dimen.unit_68;
    public static int unit_6_text = R.dimen.unit_6_text;
    public static int unit_7 = R.dimen.unit_7;
    public static int unit_700 = R.dimen.unit_700;
    public static int unit_72 = R.dimen.unit_72;
    public static int unit_75 = R.dimen.unit_75;
    public static int unit_76 = R.dimen.unit_76;
    public static int unit_770 = R.dimen.unit_770;
    public static int unit_775 = R.dimen.unit_775;
    public static int unit_7_text = R.dimen.unit_7_text;
    public static int unit_8 = R.dimen.unit_8;
    public static int unit_80 = R.dimen.unit_80;
    public static int unit_800 = R.dimen.unit_800;
    public static int unit_825 = R.dimen.unit_825;
    public static int unit_83 = R.dimen.unit_83;
    public static int unit_840 = R.dimen.unit_840;
    public static int unit_85 = R.dimen.unit_85;
    public static int unit_86 = R.dimen.unit_86;
    public static int unit_875 = R.dimen.unit_875;
    public static int unit_8_text = R.dimen.unit_8_text;
    public static int unit_90 = R.dimen.unit_90;
    public static int unit_925 = R.dimen.unit_925;
    public static int unit_96 = R.dimen.unit_96;
    /**
     * This field sorts after unit_96 because letters follow digits in this ordering; it is still a
     * plain dimension id.
     */
    public static int unit_timer_button_dimen_45 =
            R.dimen.unit_timer_button_dimen_45;
    public static int user_dialog_keypad_padding =
            R.dimen.user_dialog_keypad_padding;
    public static int user_icon_height = R.dimen.user_icon_height;
    public static int user_icon_width = R.dimen.user_icon_width;
    public static int user_info_clear_button = R.dimen.user_info_clear_button;
    /**
     * Two padding-start ids for the user session toolbar, one with a _session suffix; the caller
     * chooses which one applies.
     */
    public static int user_session_toolbar_padding_start =
            R.dimen.user_session_toolbar_padding_start;
    public static int user_session_toolbar_padding_start_session =
            R.dimen.user_session_toolbar_padding_start_session;
    public static int usr_dialog_sign_in_btn = R.dimen.usr_dialog_sign_in_btn;
    /**
     * Four weather ids: a dialog width, a row condition size and two row text sizes, one of them
     * for the degree value; both text sizes follow the pixel-unit rule.
     */
    public static int weather_dialog_width = R.dimen.weather_dialog_width;
    public static int weather_row_condition_size =
            R.dimen.weather_row_condition_size;
    public static int weather_row_text_size = R.dimen.weather_row_text_size;
    public static int weather_row_text_size_degree =
            R.dimen.weather_row_text_size_degree;
}
