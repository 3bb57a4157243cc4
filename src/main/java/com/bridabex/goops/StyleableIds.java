/*
 * Pairs int arrays with int index fields that select entries from them. For each array, such as
 * CircleProgress, a group of fields named with its prefix and an underscore covers 0 through the
 * array's length minus one, so CircleProgress[CircleProgress_circle_max] reads the second entry,
 * 2130968867. All members are public, static and non-final, and array elements can be overwritten
 * through the shared reference, so any change is seen by every reader. Indices and arrays must
 * change together: inserting, removing or reordering an array entry shifts which element every
 * later index reaches.
 */
package com.bridabex.goops;

/**
 * Abstract with no abstract members, so it cannot be created with new and its members are read
 * through the class name. No initializer reads another field, so declaring an index group apart
 * from its array, before it as with task_execution or after it as with Themes, does not change any
 * value.
 */
public abstract class StyleableIds {
    /**
     * Index 0 into the one-entry CenteredTitleToolbar array; any other value would throw
     * ArrayIndexOutOfBoundsException on access.
     */
    public static int CenteredTitleToolbar_showIcon = 0;

    /**
     * The eight indices 0 to 7 match the eight CircleProgress entries in order:
     * circle_finished_color at 0 reads 2130968866, and circle_unfinished_color at 7 reads
     * 2130968873.
     */
    public static int CircleProgress_circle_finished_color = 0;
    public static int CircleProgress_circle_max = 1;
    public static int CircleProgress_circle_prefix_text = 2;
    public static int CircleProgress_circle_progress = 3;
    public static int CircleProgress_circle_suffix_text = 4;
    public static int CircleProgress_circle_text_color = 5;
    public static int CircleProgress_circle_text_size = 6;
    public static int CircleProgress_circle_unfinished_color = 7;

    public static int CircularImageView_border = 0;
    public static int CircularImageView_border_color = 1;
    public static int CircularImageView_border_width = 2;
    public static int CircularImageView_image_size = 3;
    public static int CircularImageView_shadow = 4;

    /**
     * Nineteen indices, 0 to 18, match the nineteen CircularProgressView entries;
     * cm_unfinished_stroke_width at 18 reads the last one, 2130968916.
     */
    public static int CircularProgressView_cm_background_color = 0;
    public static int CircularProgressView_cm_circle_starting_degree = 1;
    public static int CircularProgressView_cm_finished_color = 2;
    public static int CircularProgressView_cm_finished_stroke_width = 3;
    public static int CircularProgressView_cm_inner_bottom_text = 4;
    public static int CircularProgressView_cm_inner_bottom_text_color = 5;
    public static int CircularProgressView_cm_inner_bottom_text_size = 6;
    public static int CircularProgressView_cm_inner_drawable = 7;
    public static int CircularProgressView_cm_max = 8;
    public static int CircularProgressView_cm_prefix_text = 9;
    public static int CircularProgressView_cm_progress = 10;
    public static int CircularProgressView_cm_show_text = 11;
    public static int CircularProgressView_cm_suffix_text = 12;
    public static int CircularProgressView_cm_text = 13;
    public static int CircularProgressView_cm_text_bold = 14;
    public static int CircularProgressView_cm_text_color = 15;
    public static int CircularProgressView_cm_text_size = 16;
    public static int CircularProgressView_cm_unfinished_color = 17;
    public static int CircularProgressView_cm_unfinished_stroke_width = 18;

    /**
     * This group is not declared in numeric order: textSize is 0, textStyle 1, textColor 2,
     * gravity 3, background 4, minHeight 5, textAllCaps 6, paddingStart 7, paddingEnd 8 and
     * backgroundTint 9. Match each one against its position in CommonButtonAttributes, not its
     * place in this list; android_background at 4 reads 16842964.
     */
    public static int CommonButtonAttributes_android_background = 4;
    public static int CommonButtonAttributes_android_gravity = 3;
    public static int CommonButtonAttributes_android_minHeight = 5;
    public static int CommonButtonAttributes_android_paddingEnd = 8;
    public static int CommonButtonAttributes_android_paddingStart = 7;
    public static int CommonButtonAttributes_android_textAllCaps = 6;
    public static int CommonButtonAttributes_android_textColor = 2;
    public static int CommonButtonAttributes_android_textSize = 0;

    public static int CommonButtonAttributes_android_textStyle = 1;
    public static int CommonButtonAttributes_backgroundTint = 9;
    public static int DividerView_color = 0;

    public static int DividerView_dashGap = 1;
    public static int DividerView_dashLength = 2;
    public static int DividerView_dashThickness = 3;
    /**
     * Reads entry 4 of DividerView, 2130969972; the same number sits at entry 5 of MySwitch, which
     * MySwitch_orientation reads, so the two arrays hold that entry in common.
     */
    public static int DividerView_orientation = 4;
    public static int DurationPicker_autoJumpToMinMax = 0;

    public static int DurationPicker_enableSeconds = 1;
    public static int DurationPicker_maxValue = 2;
    public static int DurationPicker_minValue = 3;
    public static int DurationPicker_value = 4;
    public static int DurationPicker_variationMode = 5;
    public static int DurationPicker_wrapButtonsToParentHeight = 6;
    public static int ExpandableLinearLayout_expandDuration = 0;

    public static int HeaderRow_headerHeight = 0;

    public static int HeaderRow_headerTitle = 1;
    /**
     * MySwitch has twenty-one entries, and this group runs 0 through 20 without gaps;
     * MySwitch_trackk at 20 reads the last one, 2130970525.
     */
    public static int MySwitch_backgroundMask = 0;

    public static int MySwitch_currentState = 1;

    public static int MySwitch_drawableOff = 2;

    public static int MySwitch_drawableOn = 3;

    public static int MySwitch_leftBackground = 4;

    public static int MySwitch_orientation = 5;

    public static int MySwitch_pushStyle = 6;

    public static int MySwitch_rightBackground = 7;

    public static int MySwitch_switchMinHeight = 8;

    public static int MySwitch_switchMinWidthh = 9;

    public static int MySwitch_switchPaddingg = 10;

    public static int MySwitch_switchStates = 11;
    public static int MySwitch_switchTextAppearanceAttrib = 12;
    public static int MySwitch_textOff = 13;
    public static int MySwitch_textOn = 14;
    public static int MySwitch_textOnThumb = 15;
    public static int MySwitch_thumb = 16;
    public static int MySwitch_thumbExtraMovement = 17;
    public static int MySwitch_thumbTextPaddingg = 18;
    public static int MySwitch_trackTextPadding = 19;
    public static int MySwitch_trackk = 20;
    public static int PagerClickTitleStrip_fixwith = 0;

    /**
     * It has no initializer, so it takes Java's default of 0, the only valid index into the
     * one-entry product_measure_row array declared further down; assigning any other value would
     * make that lookup go out of bounds.
     */
    public static int product_measure_row_state_readonly;
    public static int QNetAttachmentList_listType = 0;

    public static int QNetAttachmentList_showCountLabel = 1;
    public static int QNetAttachmentList_showHeader = 2;

    /**
     * Uses the same positions 0 to 2 as the QNetAttachmentList group but belongs to a separate
     * array with different numbers, so listType applied here would read 2130969762, not
     * 2130969761.
     */
    public static int QNetBasicAttachmentList_listTypeBasic = 0;

    public static int QNetBasicAttachmentList_showCountLabelBasic = 1;
    public static int QNetBasicAttachmentList_showHeaderBasic = 2;

    public static int QNetComplaintListHeader_section = 0;

    public static int QNetComplaintListHeader_title1 = 1;
    public static int QNetComplaintListHeader_title2 = 2;

    public static int QNetProductHeader_attachmentList1 = 0;

    public static int QNetProductHeader_showAttachmentButton = 1;

    public static int Row_rowDescription = 0;

    public static int Row_rowHeight = 1;

    public static int Row_rowHint = 2;

    public static int Row_rowTitle = 3;

    public static int Row_rowType = 4;

    public static int ScalableImageView_scaleType = 0;

    public static int SegmentedControlButton_lineColor = 0;
    public static int SegmentedControlButton_lineHeightSelected = 1;
    public static int SegmentedControlButton_lineHeightUnselected = 2;
    public static int SegmentedControlButton_segmentedControlButtonStyle = 3;

    /**
     * Indexes the single-entry Theme array; Themes is a separate three-entry array whose indices
     * are declared at the end of the class.
     */
    public static int Theme_circularImageViewStyle = 0;

    /**
     * The entries of every array are in ascending order, but the index fields depend only on
     * position, so sorting or editing an array must be mirrored in its index group.
     */
    public static int[] CenteredTitleToolbar = new int[]{2130970208};
    public static int[] CircleProgress = new int[]{2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873};
    public static int[] CircularImageView = new int[]{2130968742, 2130968746, 2130968747, 2130969566, 2130970179};
    public static int[] CircularProgressView = new int[]{2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916};
    public static int[] CommonButtonAttributes = new int[]{16842901, 16842903, 16842904, 16842927, 16842964, 16843072, 16843660, 16843699, 16843700, 2130968692};
    public static int[] DividerView = new int[]{2130968928, 2130969192, 2130969193, 2130969194, 2130969972};
    public static int[] DurationPicker = new int[]{2130968672, 2130969289, 2130969848, 2130969878, 2130970569, 2130970571, 2130970612};
    public static int[] ExpandableLinearLayout = new int[]{2130969318};
    public static int[] HeaderRow = new int[]{2130969508, 2130969511};
    public static int[] MySwitch = new int[]{2130968688, 2130969178, 2130969259, 2130969260, 2130969723, 2130969972, 2130970069, 2130970111, 2130970312, 2130970314, 2130970316, 2130970319, 2130970322, 2130970422, 2130970423, 2130970424, 2130970437, 2130970440, 2130970450, 2130970521, 2130970525};
    public static int[] PagerClickTitleStrip = new int[]{2130969377};
    public static int[] QNetAttachmentList = new int[]{2130969761, 2130970199, 2130970206};
    public static int[] QNetBasicAttachmentList = new int[]{2130969762, 2130970200, 2130970207};
    public static int[] QNetComplaintListHeader = new int[]{2130970162, 2130970474, 2130970475};
    public static int[] QNetProductHeader = new int[]{2130968667, 2130970198};
    public static int[] Row = new int[]{2130970118, 2130970122, 2130970123, 2130970127, 2130970128};
    public static int[] ScalableImageView = new int[]{2130970140};
    public static int[] SegmentedControlButton = new int[]{2130969729, 2130969731, 2130969732, 2130970167};
    public static int[] Theme = new int[]{2130968874};
    public static int[] Themes = new int[]{2130968576, 2130968652, 2130968864};
    public static int[] mySwitchTextAppearanceAttrib = new int[]{2130970362, 2130970405, 2130970407, 2130970408, 2130970409, 2130970429, 2130970536};
    public static int mySwitchTextAppearanceAttrib_textAllCapsSwitch = 0;

    public static int mySwitchTextAppearanceAttrib_textColor = 1;
    public static int mySwitchTextAppearanceAttrib_textColorHighlight = 2;
    public static int mySwitchTextAppearanceAttrib_textColorHint = 3;
    public static int mySwitchTextAppearanceAttrib_textColorLink = 4;
    public static int mySwitchTextAppearanceAttrib_textSize = 5;
    public static int mySwitchTextAppearanceAttrib_typeface = 6;
    public static int[] product_measure_row = new int[]{2130970280};
    /**
     * Six indices, 0 to 5, cover the six entries of task_execution declared below; status_skipped
     * at 5 reads 2130970289.
     */
    public static int task_execution_state_opened = 0;
    public static int task_execution_status_complete = 1;
    public static int task_execution_status_incomplete = 2;
    public static int task_execution_status_paused = 3;
    public static int task_execution_status_progress = 4;
    public static int task_execution_status_skipped = 5;
    public static int[] task_execution = new int[]{2130970279, 2130970285, 2130970286, 2130970287, 2130970288, 2130970289};
    /**
     * Indices for the three-entry Themes array declared earlier; circleProgressStyle at 2 reads
     * 2130968864.
     */
    public static int Themes_CircleViewProgressStyle = 0;
    public static int Themes_arcProgressStyle = 1;
    public static int Themes_circleProgressStyle = 2;

}
