/*
 * Groups named int values into nested holder classes, one per category: color, drawable, Id,
 * layout, plurals, string and style. Every field is public static and non-final, so callers read
 * it through the class name and any code can reassign it at runtime. Six groups set literal
 * values, while Id copies each value from the R.id field of the same name when Id is first
 * initialized. Within each literal group the values rise in the order the names are listed, and no
 * two groups' value bands overlap.
 */
package com.bridabex.checklist;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated, and
 * every member is reached through the nested class names.
 */
public final class ChecklistResources {
  private ChecklistResources() {
  }

  /**
   * Thirteen color entries from 2131099855 to 2131101237. The five per_employee entries take the
   * consecutive values 2131101233 to 2131101237, and the two dialog entries are two apart, at
   * 2131100190 and 2131100192.
   */
  public static final class color {
    public static int button_color_state_list_ios = 2131099855;
    public static int checklist_single_choice_border_color = 2131099919;
    public static int checklist_survey_empty_web_view_background = 2131099922;
    public static int checklist_survey_evidence_background = 2131099923;
    public static int checklist_survey_input_evidence_background_pressed = 2131099925;
    public static int checklist_survey_question_separator = 2131099927;
    public static int dialog_background = 2131100190;
    public static int dialog_displayed_text = 2131100192;
    public static int per_employee_evidence_dialog_text = 2131101233;
    public static int per_employee_name_color = 2131101234;
    public static int per_employee_section_highlight_color = 2131101235;
    public static int per_employee_section_top_color = 2131101236;
    public static int per_employee_top_bar_arrow = 2131101237;

    /**
     * Like every nested group here, color has a private constructor and no instances; it serves
     * only as a namespace for its static fields.
     */
    private color() {
    }
  }

  /**
   * Nineteen drawable entries, where entries with neighbouring names often take neighbouring
   * values. Examples are the two radio_button backgrounds at 2131231861 and 2131231862, and the
   * two webview backgrounds at 2131232083 and 2131232084.
   */
  public static final class drawable {
    public static int arrow_right = 2131230866;
    public static int button_style_ios_green = 2131230981;
    /**
     * The evidence dialog background and its top-row variant sit one apart, at 2131231012 and
     * 2131231013.
     */
    public static int checklist_evidence_dialog_background_rounded = 2131231012;
    public static int checklist_evidence_dialog_top_row_background_rounded = 2131231013;
    public static int checklist_health_border_task = 2131231014;
    public static int checklist_per_employee_dialog_selector = 2131231017;
    public static int checklist_reports_pencil = 2131231019;
    public static int checklist_survey_input_evidence_selector = 2131231021;
    public static int checklist_survey_task_name_header = 2131231022;
    public static int dark_grey_bordered_bg = 2131231108;
    public static int dialog_background_rounded = 2131231128;
    public static int edit_text_containers_and_bottles_background = 2131231151;
    public static int light_transparent_selector = 2131231698;
    public static int radio_button_circle_background = 2131231861;
    public static int radio_button_rectangle_background = 2131231862;
    public static int temperature_edit_text = 2131232000;
    public static int user_check = 2131232040;
    public static int webview_empty_view = 2131232083;
    public static int webview_transparent_background = 2131232084;

    private drawable() {
    }
  }

  /**
   * Unlike the other groups, Id sets no literals: each field is read from the R.id field of the
   * same name when Id is first initialized. Because an int is copied, reassigning a field here
   * afterwards leaves R.id unchanged, and the reverse also holds.
   */
  public static final class Id {
    /**
     * Three clear-button ids, one each for the date, date-time and time evidence kinds. Further
     * down, these same three kinds each also have a Title, a TitleLayout and a Text id.
     */
    public static int buttonClearDateEvidence = R.id.buttonClearDateEvidence;
    public static int buttonClearDateTimeEvidence = R.id.buttonClearDateTimeEvidence;
    public static int buttonClearTimeEvidence = R.id.buttonClearTimeEvidence;
    public static int cancelLayout = R.id.cancelLayout;
    public static int checklistListTextItem = R.id.checklistListTextItem;
    public static int checklistListTextLayout = R.id.checklistListTextLayout;
    public static int checklistPerEmployeeDialogCancel = R.id.checklistPerEmployeeDialogCancel;
    public static int checklistPerEmployeeDialogDone = R.id.checklistPerEmployeeDialogDone;
    public static int checklistPerEmployeeDialogSubmit = R.id.checklistPerEmployeeDialogSubmit;
    public static int checklistSurveyDialogChecklistName = R.id.checklistSurveyDialogChecklistName;
    public static int checklistTitlesRecyclerView = R.id.checklistTitlesRecyclerView;
    public static int dateEvidenceTitle = R.id.dateEvidenceTitle;
    public static int dateEvidenceTitleLayout = R.id.dateEvidenceTitleLayout;
    public static int datePicker = R.id.datePicker;
    public static int datePickerDialogCancelButton = R.id.datePickerDialogCancelButton;
    public static int datePickerDialogClearButton = R.id.datePickerDialogClearButton;
    public static int datePickerDialogDoneButton = R.id.datePickerDialogDoneButton;
    public static int dateText = R.id.dateText;
    public static int dateTimeEvidenceTitle = R.id.dateTimeEvidenceTitle;
    public static int dateTimeEvidenceTitleLayout = R.id.dateTimeEvidenceTitleLayout;
    public static int dateTimeText = R.id.dateTimeText;
    public static int dialogPerEmployeeLayout = R.id.dialogPerEmployeeLayout;
    public static int employeeName = R.id.employeeName;
    public static int htmlEmptyView = R.id.htmlEmptyView;
    public static int imageViewCompliance = R.id.imageViewCompliance;
    public static int inputEvidenceHTML = R.id.inputEvidenceHTML;
    public static int inputEvidenceLayout = R.id.inputEvidenceLayout;
    public static int inputEvidenceLayoutScrollView = R.id.inputEvidenceLayoutScrollView;
    public static int layoutArrows = R.id.layoutArrows;
    public static int lineSeparator = R.id.lineSeparator;
    /**
     * Long, number, short and temperature evidence each have an EditText, a Title and a
     * TitleLayout id; only temperature also has a Unit id.
     */
    public static int longEvidenceEditText = R.id.longEvidenceEditText;
    public static int longEvidenceTitle = R.id.longEvidenceTitle;
    public static int longEvidenceTitleLayout = R.id.longEvidenceTitleLayout;
    public static int multipleChoiceEvidenceLayout = R.id.multipleChoiceEvidenceLayout;
    public static int multipleEvidenceTitle = R.id.multipleEvidenceTitle;
    public static int nextArrowChecklistSurvey = R.id.nextArrowChecklistSurvey;
    public static int numberEvidenceEditText = R.id.numberEvidenceEditText;
    public static int numberEvidenceTitle = R.id.numberEvidenceTitle;
    public static int numberEvidenceTitleLayout = R.id.numberEvidenceTitleLayout;
    public static int parentLayout = R.id.parentLayout;
    public static int previousArrowChecklistSurvey = R.id.previousArrowChecklistSurvey;
    public static int rightSideView = R.id.rightSideView;
    public static int shortEvidenceEditText = R.id.shortEvidenceEditText;
    public static int shortEvidenceTitle = R.id.shortEvidenceTitle;
    public static int shortEvidenceTitleLayout = R.id.shortEvidenceTitleLayout;
    public static int singleChoiceEvidenceRadioGroup = R.id.singleChoiceEvidenceRadioGroup;
    public static int singleEvidenceTitle = R.id.singleEvidenceTitle;
    public static int temperatureEvidenceEditText = R.id.temperatureEvidenceEditText;
    public static int temperatureEvidenceTitle = R.id.temperatureEvidenceTitle;
    public static int temperatureEvidenceTitleLayout = R.id.temperatureEvidenceTitleLayout;
    public static int temperatureEvidenceUnit = R.id.temperatureEvidenceUnit;
    public static int timeEvidenceTitle = R.id.timeEvidenceTitle;
    public static int timeEvidenceTitleLayout = R.id.timeEvidenceTitleLayout;
    public static int timePicker = R.id.timePicker;
    public static int timeText = R.id.timeText;

    private Id() {
    }
  }

  /**
   * Twenty-three layout entries. Each evidence kind (date, date-time, long, multiple choice,
   * number, short, single choice, temperature, time) has a plain entry and a survey variant whose
   * value is exactly one higher. For example, number_evidence_view is 2131624461 and
   * number_evidence_view_survey_dialog is 2131624462.
   */
  public static final class layout {
    public static int checklist_health_task_name = 2131624008;
    public static int checklist_list_per_employee_item = 2131624010;
    public static int checklist_per_employee_evidence_layout = 2131624011;
    public static int checklists_per_employee_dialog = 2131624013;
    public static int date_evidence_view = 2131624039;
    public static int date_evidence_view_survey_dialog = 2131624040;
    public static int date_time_evidence_view = 2131624044;
    public static int date_time_evidence_view_survey_dialog = 2131624045;
    public static int date_time_picker_layout_checklist_survey = 2131624046;
    public static int long_evidence_view = 2131624372;
    public static int long_evidence_view_survey_dialog = 2131624373;
    public static int multiple_choice_evidence_view = 2131624440;
    public static int multiple_choice_evidence_view_survey_dialog = 2131624441;
    public static int number_evidence_view = 2131624461;
    public static int number_evidence_view_survey_dialog = 2131624462;
    public static int short_evidence_view = 2131624624;
    public static int short_evidence_view_survey_dialog = 2131624625;
    public static int single_choice_evidence_view = 2131624632;
    public static int single_choice_evidence_view_survey_dialog = 2131624633;
    public static int temperature_evidence_view = 2131624655;
    public static int temperature_evidence_view_survey_dialog = 2131624656;
    public static int time_evidence_view = 2131624657;
    public static int time_evidence_view_layout_checklist_survey = 2131624658;

    private layout() {
    }
  }

  /**
   * Two plurals entries, both named for employee completion counts, at 2131951618 and 2131951625.
   */
  public static final class plurals {
    public static int employees_out_of_completed = 2131951618;
    public static int nb_employees_completed = 2131951625;

    private plurals() {
    }
  }

  /**
   * Thirty-seven string entries, running from cancel at 2132082987 up to warning at 2132086025.
   */
  public static final class string {
    /**
     * Same value as AppUpdateStrings.cancel, 2132082987, though the two are separate fields, so
     * reassigning one at runtime does not change the other.
     */
    public static int cancel = 2132082987;
    public static int checklist_etag = 2132083042;
    public static int checklist_refresh_date = 2132083047;
    public static int checklist_time_filter_fixed_start_time = 2132083054;
    public static int checklist_title = 2132083055;
    public static int clear = 2132083064;
    public static int completed = 2132083136;
    public static int done = 2132083529;
    public static int employee = 2132083579;
    public static int employee_heath_report_task_Input = 2132083594;
    public static int employee_heath_report_task_column = 2132083596;
    public static int employee_report_printed_for_restaurant = 2132083599;
    public static int employees = 2132083600;
    public static int empty_input_evidence_survey = 2132083601;
    public static int enable_print_line = 2132083606;
    /**
     * The five enter_..._here entries, for date, date-time, number, temperature and time, lie
     * between 2132083618 and 2132083626.
     */
    public static int enter_date_here = 2132083618;
    public static int enter_date_time_here = 2132083619;
    public static int enter_number_here = 2132083620;
    public static int enter_temperature_here = 2132083623;
    public static int enter_time_here = 2132083626;
    public static int filter_settings_checklist = 2132083837;
    public static int invalid_temperature_input_warning = 2132083996;
    public static int long_paragraph_hint = 2132084185;
    public static int nome_checklist_etag = 2132084530;
    public static int notes_hint = 2132084549;
    public static int ok = 2132084574;
    /**
     * The six prefs_ entries fall in two runs: four between 2132084750 and 2132084755, and two at
     * 2132084812 and 2132084813.
     */
    public static int prefs_checklist_database_version = 2132084750;
    public static int prefs_checklist_foreign_key_email_sent = 2132084751;
    public static int prefs_checklist_has_employee = 2132084753;
    public static int prefs_checklist_sync_foreign_email_etag = 2132084755;
    public static int prefs_last_check_list_sync_version_error = 2132084812;
    public static int prefs_last_criteria_sync_date = 2132084813;
    public static int report_not_reviewed = 2132085158;
    public static int reviewed_by = 2132085209;
    public static int submit = 2132085631;
    public static int temperature_logs = 2132085720;
    public static int warning = 2132086025;

    private string() {
    }
  }

  /**
   * Five style entries between 2132148562 and 2132149724; DateTimePicker and DateTimePickerTheme
   * are the only consecutive pair.
   */
  public static final class style {
    public static int DateTimePicker = 2132148562;
    public static int DateTimePickerTheme = 2132148563;
    public static int EdittextStyle = 2132148583;
    public static int UsersDialogFragment = 2132149231;
    public static int ZYFlavored = 2132149724;

    private style() {
    }
  }
}
