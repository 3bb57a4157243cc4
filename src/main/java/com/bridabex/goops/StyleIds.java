/*
 * Publishes a fixed list of named int values as public static fields, read as StyleIds.Name. The
 * fields are not final, so each holds its literal from class initialization until some code
 * assigns it, and any assignment is seen by every reader in the process. No initializer reads
 * another field, so declaration order does not affect any value. The values are all distinct and
 * rise strictly in declaration order, from 2132148224 on the first field to 2132149750 on the
 * last.
 */
package com.bridabex.goops;

/**
 * Abstract with no abstract members, so it only holds fields: new StyleIds() does not compile, and
 * every field is reached through the class name. Because the fields are not compile-time
 * constants, code that branches on them cannot use them as switch case labels and needs if/else
 * comparisons instead.
 */
public abstract class StyleIds {
    /**
     * Lowest value in the class; since every later field is larger, equality on an int value picks
     * out at most one field here.
     */
    public static int ActivityAlertStyle = 2132148224;
    public static int AppButtonStyle = 2132148238;
    public static int AppDialogTheme = 2132148239;
    public static int AppToolbarStyle = 2132148241;
    /**
     * The values are not contiguous: AppToolbarStyle is 2132148241 and this field is 2132148520, a
     * step of 279, so no field can be computed from a neighbour by adding an offset; each must be
     * read by name.
     */
    public static int Button_PrimaryWLP_SecondaryEverywhereElse = 2132148520;
    public static int ChecklistRadioButtonStyle = 2132148524;
    public static int QuaraRa = 2132148525;
    public static int Colored = 2132148526;
    public static int CommonRadioButtonStyle = 2132148541;
    public static int CompanyLogoLeftMenu = 2132148553;
    public static int CompanyLogoLeftMenuLayout = 2132148554;
    public static int ContainersAndBottlesCustomTag = 2132148555;
    public static int ContainersAndBottlesEditText = 2132148556;
    public static int ContainersAndBottlesTextView = 2132148557;
    public static int CustomBottomSheetDialogTheme = 2132148558;
    public static int CustomBottomSheetStyle = 2132148559;
    public static int CustomDialogTheme = 2132148560;
    public static int BriroBexProgressBar = 2132148561;
    public static int DateTimePicker = 2132148562;
    public static int DateTimePickerTheme = 2132148563;
    public static int DateTimeSpinnerPickerTheme = 2132148564;
    public static int Default = 2132148565;
    public static int DialogAnimation = 2132148566;
    public static int DialogSpinnerDropDownItemStyle = 2132148568;
    public static int DialogSpinnerItemStyle = 2132148569;
    public static int DialogTheme = 2132148570;
    public static int DialogThemeCounts = 2132148571;
    public static int DialogThemeTimers = 2132148572;
    public static int DialogWindowTitle = 2132148574;
    public static int DialogWindowTitleText = 2132148575;
    public static int EPCSearchView = 2132148576;
    public static int EPCSpinner = 2132148577;
    public static int EditTextOnBlackWLP_BorderlessEverywhereElse = 2132148580;
    public static int EditTextOnBlackWLP_WhiteEverywhereElse = 2132148581;
    public static int EditTextUnscheduledPreppingStyle = 2132148582;
    public static int EdittextStyle = 2132148583;
    public static int FadeDialogAnimation = 2132148616;
    public static int FastDialogAnimation = 2132148617;
    public static int FillAtPrintTimeFragment = 2132148618;
    public static int FilterSwitch = 2132148619;
    public static int FullScreenDialog = 2132148622;
    public static int GreenButtonStyle = 2132148624;
    public static int HelpSwitch = 2132148625;
    public static int LightDefault = 2132148626;
    public static int LiveIQImportAlertDialog = 2132148627;
    public static int MaterialAlertDialogStyle = 2132148648;
    public static int MobileAppTheme = 2132148651;
    public static int MyMaterialTheme = 2132148652;
    public static int MyProgressBar = 2132148653;
    public static int MySeekBar = 2132148654;
    public static int MySwitch = 2132148655;
    public static int PopupMenu = 2132148671;
    public static int PreppingSearchStyle = 2132148703;
    public static int ProductConfigurationSearch = 2132148704;
    public static int RetardersDialog = 2132148706;
    public static int ScaleInfoText = 2132148724;
    public static int ScaleInfoTextValue = 2132148725;
    public static int SearchViewLightStyle = 2132148726;
    public static int SearchViewStyle = 2132148727;
    public static int SearchViewStyleChecklist = 2132148728;
    public static int SettingsEdittextStyle = 2132148729;
    public static int SettingsStyle = 2132148730;
    public static int SignInAreaStyle = 2132148795;
    public static int Spinner = 2132148796;
    public static int StationSpinnerStyle = 2132148797;
    public static int SubOpsMainActivityStyle = 2132148798;
    public static int SubOpsMainActivityStyleHome = 2132148799;
    public static int SwitchCompatStyleAccent = 2132148800;
    public static int SwitchCompatStyleAternating = 2132148801;
    public static int SwitchCompatStylePrimary = 2132148802;
    public static int SwitchCompatStyleTimer = 2132148803;
    public static int Theme_AppCompat_Light_App = 2132148975;
    public static int Theme_AppCompat_Light_NoActionBar_Custom = 2132148982;
    public static int Theme_AppCompat_Light_NoActionBar_Parent = 2132148983;
    public static int Theme_AppCompat_Light_Translucent = 2132148984;
    public static int Theme_DimmedTransparent = 2132148994;
    /**
     * Another gap, 92 above Theme_DimmedTransparent at 2132148994; the spacing varies throughout
     * the list and follows no fixed stride.
     */
    public static int Theme_Transparent = 2132149086;
    public static int TimerFinishedDialogStyle = 2132149221;
    public static int TimerLabelPreview = 2132149222;
    public static int ToolbarOverflowMenuStyle = 2132149223;
    public static int TooltipTextAppearance = 2132149225;
    public static int TranslucentBackground = 2132149226;
    public static int TransparentTheme = 2132149227;
    public static int TreeNodeStyleCustom = 2132149229;
    public static int UsersComplianceDialogFragment = 2132149230;
    public static int UsersDialogFragment = 2132149231;
    public static int White = 2132149232;
    public static int Widget_Holo_SegmentedControl = 2132149321;
    public static int Widget_Holo_SegmentedControl_Grey = 2132149322;
    public static int Widget_Holo_SegmentedControl_Inverted = 2132149323;
    public static int Widget_Holo_SegmentedControl_Inverted_Grey = 2132149324;
    public static int Your_ActionButton = 2132149710;
    public static int ZYFlavored = 2132149724;
    /**
     * Names starting with a lowercase letter begin here, and their values continue above every
     * uppercase-named one, so the two groups occupy separate numeric ranges.
     */
    public static int action_containers_bottles_save = 2132149728;
    public static int bottles_containers_measure_name = 2132149733;
    public static int bottles_containers_target_measure_name = 2132149734;
    public static int checkBoxStyle = 2132149735;
    public static int darkCheckBoxStyle = 2132149736;
    public static int datePickerTheme = 2132149737;
    public static int edit_text_containers_and_bottles_source_measure = 2132149738;
    public static int labelStyle = 2132149740;
    public static int menu_labels_style = 2132149741;
    public static int myAppDialogTheme = 2132149742;
    public static int mySwitchStyle = 2132149743;
    public static int mySwitchTextAppearance = 2132149744;
    public static int pop_window = 2132149745;
    public static int prepping_thawing_preview_row_description = 2132149746;
    public static int subLabelStyle = 2132149747;
    public static int tabLayoutTheme = 2132149748;
    public static int timePickerTheme = 2132149749;
    /**
     * Highest value; a field appended after it with a smaller literal would break the ascending,
     * duplicate-free order that every earlier pair keeps.
     */
    public static int timerTemplateLabelWarningTooltipTextAppearance = 2132149750;
}
