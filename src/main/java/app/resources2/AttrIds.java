package app.resources2;

/**
 * Attribute id constants. The class is abstract and holds only static fields, so it cannot be
 * instantiated directly and is read through the class name.
 */
public abstract class AttrIds {

  /**
   * Fields are static but not final, so none is a compile-time constant. They cannot be used as
   * switch case labels or annotation values, and any code can reassign one at runtime, which
   * changes every later read. Each value has to match the id of the attribute it names in the
   * built resources; an edited number sends lookups to a different attribute or to none. In the
   * common block, ids rise by one per field in listing order: commonAccessoryTint is 2130968992
   * and commonColoredLabelText is 2130968993.
   */
  public static int commonAccessoryTint = 2130968992;
  public static int commonColoredLabelText = 2130968993;
  public static int commonDialogBackgroundColor = 2130968994;
  public static int commonDialogButton = 2130968995;
  public static int commonDialogCornerRadius = 2130968996;
  public static int commonDialogDeaderText = 2130968997;
  public static int commonDialogHeaderBackground = 2130968998;
  public static int commonEditText = 2130968999;
  public static int commonEditTextBackground = 2130969000;
  public static int commonEditTextBackgroundFilled = 2130969001;
  public static int commonEditTextBorder = 2130969002;
  public static int commonEditTextBorderDisabled = 2130969003;
  public static int commonEditTextBorderRadius = 2130969004;
  public static int commonEditTextBorderSelected = 2130969005;
  public static int commonEditTextBorderWidth = 2130969006;
  public static int commonEditTextBorderWidthActive = 2130969007;
  public static int commonEditTextCursor = 2130969008;
  public static int commonEditTextDisabled = 2130969009;
  public static int commonEditTextHint = 2130969010;
  public static int commonEditTextHorizontalPadding = 2130969011;
  public static int commonEditTextSize = 2130969012;
  public static int commonEditTextVerticalPadding = 2130969013;
  public static int commonFailure = 2130969014;
  public static int commonFilterArrowTint = 2130969015;
  public static int commonFilterButtonBorderRadius = 2130969016;
  public static int commonFilterButtonHeight = 2130969017;
  public static int commonFilterButtonPadding = 2130969018;
  public static int commonFilterButtonText = 2130969019;
  public static int commonFilterButtonTextColor = 2130969020;
  public static int commonFilterButtonTint = 2130969021;
  public static int commonFilterButtonTintDisabled = 2130969022;
  public static int commonFilterItemMarkerPadding = 2130969023;
  public static int commonFilterItemText = 2130969024;
  public static int commonFilterItemTextColor = 2130969025;
  public static int commonFilterSelectedTint = 2130969026;
  public static int commonFilterWindowBackground = 2130969027;
  public static int commonFilterWindowBorderRadius = 2130969028;
  public static int commonFilterWindowMinimumWidth = 2130969029;
  public static int commonGrayLabelText = 2130969030;
  public static int commonIconTint = 2130969031;
  public static int commonIconTintLight = 2130969032;
  public static int commonLinkButtonText = 2130969033;
  public static int commonMenuBackground = 2130969034;
  public static int commonMenuIconColor = 2130969035;
  public static int commonMenuIconEndMargin = 2130969036;
  public static int commonMenuIconSize = 2130969037;
  public static int commonMenuIconStartMargin = 2130969038;
  public static int commonMenuIconVerticalMargins = 2130969039;
  public static int commonMenuItemSelectedColor = 2130969040;
  public static int commonMenuItemText = 2130969041;
  public static int commonMenuItemUrgentColor = 2130969042;
  public static int commonMenuUserToolbarColor = 2130969043;
  public static int commonPrimaryButtonBorderRadius = 2130969044;
  public static int commonPrimaryButtonColor = 2130969045;
  public static int commonPrimaryButtonColorDisabled = 2130969046;
  public static int commonPrimaryButtonHeight = 2130969047;
  public static int commonPrimaryButtonPadding = 2130969048;
  public static int commonPrimaryButtonText = 2130969049;
  public static int commonPrimaryButtonTextColor = 2130969050;
  public static int commonRowSeparator = 2130969051;
  public static int commonScreenBackground = 2130969052;
  public static int commonScreenHeaderBackground = 2130969053;
  public static int commonScreenHeaderHeight = 2130969054;
  public static int commonScreenHeaderText = 2130969055;
  public static int commonScreenHeaderTextColor = 2130969056;
  public static int commonSearchBackground = 2130969057;
  public static int commonSearchCancel = 2130969058;
  public static int commonSearchCornerRadius = 2130969059;
  public static int commonSearchText = 2130969060;
  public static int commonSearchTextHint = 2130969061;
  public static int commonSecondaryButtonBorder = 2130969062;
  public static int commonSecondaryButtonBorderDisabled = 2130969063;
  public static int commonSecondaryButtonBorderRadius = 2130969064;
  public static int commonSecondaryButtonBorderStroke = 2130969065;
  public static int commonSecondaryButtonHeight = 2130969066;
  public static int commonSecondaryButtonPadding = 2130969067;
  public static int commonSecondaryButtonText = 2130969068;
  public static int commonSecondaryButtonTextColor = 2130969069;
  public static int commonSectionHeaderBackground = 2130969070;
  public static int commonSectionHeaderHeight = 2130969071;
  public static int commonSectionHeaderPadding = 2130969072;
  public static int commonSectionHeaderText = 2130969073;
  public static int commonSegmentedButtonBorderColor = 2130969074;
  public static int commonSegmentedButtonContentColor = 2130969075;
  public static int commonSegmentedButtonSelectedContainerColor = 2130969076;
  public static int commonSegmentedButtonSelectedContentColor = 2130969077;
  public static int commonSegmentedButtonTrackContainerColor = 2130969078;
  public static int commonSuccess = 2130969079;
  public static int commonSwitchBorder = 2130969080;
  public static int commonSwitchBorderWidth = 2130969081;
  public static int commonSwitchHeight = 2130969082;
  public static int commonSwitchThumb = 2130969083;
  public static int commonSwitchThumbActive = 2130969084;
  public static int commonSwitchThumbBorder = 2130969085;
  public static int commonSwitchThumbBorderActive = 2130969086;
  public static int commonSwitchThumbHeight = 2130969087;
  public static int commonSwitchThumbHeightActive = 2130969088;
  public static int commonSwitchTrackBackground = 2130969089;
  public static int commonSwitchTrackBackgroundActive = 2130969090;
  public static int commonSwitchTrackBackgroundActiveDisabled = 2130969091;
  public static int commonSwitchWidth = 2130969092;
  public static int commonTabIndicatorHeight = 2130969093;
  public static int commonTabSelectedText = 2130969094;
  public static int commonTabSwitchBorder = 2130969095;
  public static int commonTabSwitchBorderWidth = 2130969096;
  public static int commonTabSwitchCornerRadius = 2130969097;
  public static int commonTabSwitchSelectedText = 2130969098;
  public static int commonTabSwitchTextSize = 2130969099;
  public static int commonTabSwitchTint = 2130969100;
  public static int commonTabText = 2130969101;
  public static int commonTabTextSize = 2130969102;
  public static int commonTabTint = 2130969103;
  public static int commonText = 2130969104;
  public static int commonTextDisabled = 2130969105;
  public static int commonTextHint = 2130969106;
  public static int commonTextHintDark = 2130969107;
  public static int commonToolbarActionsText = 2130969108;
  public static int commonToolbarBackground = 2130969109;
  public static int commonToolbarLogo = 2130969110;
  public static int commonToolbarText = 2130969111;
  public static int commonToolbarTextDark = 2130969112;
  public static int commonToolbarTitleText = 2130969113;
  public static int commonToolbarTitleTextColor = 2130969114;
  /**
   * The run breaks here: commonToolbarTitleTextColor is 2130969114 but navHeaderImgHeight is
   * 2130969936, a jump of 822. Ids are not contiguous, so no id can be computed by adding an
   * offset to another.
   */
  public static int navHeaderImgHeight = 2130969936;
  public static int navHeaderImgWidth = 2130969937;
  /**
   * position, primaryColor and secondaryColor are isolated values (2130970047, 2130970065,
   * 2130970161), not neighbours of each other or of the runs around them.
   */
  public static int position = 2130970047;
  public static int primaryColor = 2130970065;
  public static int secondaryColor = 2130970161;
  /**
   * The keypad attributes form their own run of eleven ids, 2130970558 through 2130970568, one
   * apart in field order.
   */
  public static int usersKeypadBackground = 2130970558;
  public static int usersKeypadClearBorder = 2130970559;
  public static int usersKeypadClearText = 2130970560;
  public static int usersKeypadClearTextPressed = 2130970561;
  public static int usersKeypadForeground = 2130970562;
  public static int usersKeypadLetterBorder = 2130970563;
  public static int usersKeypadLetterText = 2130970564;
  public static int usersKeypadLetterTextPressed = 2130970565;
  public static int usersKeypadNumberBorder = 2130970566;
  public static int usersKeypadNumberText = 2130970567;
  public static int usersKeypadNumberTextPressed = 2130970568;
}
