/*
 * Collects theme attribute ids in one abstract class as public static int fields, each copied from
 * the same-named entry of the imported R.attr. The copies are made once, top to bottom, when the
 * class is initialized, and the first read or write of any field triggers that. From then on every
 * caller reads the shared field, never R itself. Fields are declared in name order, from
 * commonAccessoryTint to usersKeypadNumberTextPressed, and each keeps its R.attr name letter for
 * letter.
 */
package app.resources2;

import com.bridabex.goops.R;

/**
 * Abstract with no declared constructor, so new AttrIds() does not compile, yet the implicit
 * constructor still lets a subclass exist. A subclass gets no copies of the fields: a write
 * through a subclass name changes the one field that every AttrIds reader sees.
 */
public abstract class AttrIds {

  /**
   * Fields are static but not final, so none is a compile-time constant. They cannot be used as
   * switch case labels or annotation values, and any code can reassign one at runtime, which
   * changes every later read. Each value is the id of the attribute it names in the built
   * resources (R.attr: aapt places attributes first and cannot keep the recovered numbers).
   */
  public static int commonAccessoryTint = R.attr.commonAccessoryTint;
  /**
   * A field only holds an id; nothing in this class turns an id into a color, size or drawable, so
   * callers do that resolving themselves.
   */
  public static int commonColoredLabelText = R.attr.commonColoredLabelText;
  /**
   * If any initializer here throws, the JVM marks the class as failed, and every later access to
   * any field throws NoClassDefFoundError, not only the access that ran first.
   */
  public static int commonDialogBackgroundColor = R.attr.commonDialogBackgroundColor;
  public static int commonDialogButton = R.attr.commonDialogButton;
  public static int commonDialogCornerRadius = R.attr.commonDialogCornerRadius;
  /**
   * Initialization runs under the JVM's class lock, so any thread that reads a field afterwards
   * sees the initial values; a later plain assignment, with no volatile or lock, carries no such
   * guarantee for other threads.
   */
  public static int commonDialogDeaderText = R.attr.commonDialogDeaderText;
  public static int commonDialogHeaderBackground = R.attr.commonDialogHeaderBackground;
  /**
   * The fifteen commonEditText fields, from here to commonEditTextVerticalPadding, are assigned
   * back to back with the rest, so reading one of them, say commonEditTextCursor, runs every
   * assignment in the class, not only this group's.
   */
  public static int commonEditText = R.attr.commonEditText;
  public static int commonEditTextBackground = R.attr.commonEditTextBackground;
  public static int commonEditTextBackgroundFilled = R.attr.commonEditTextBackgroundFilled;
  public static int commonEditTextBorder = R.attr.commonEditTextBorder;
  public static int commonEditTextBorderDisabled = R.attr.commonEditTextBorderDisabled;
  public static int commonEditTextBorderRadius = R.attr.commonEditTextBorderRadius;
  public static int commonEditTextBorderSelected = R.attr.commonEditTextBorderSelected;
  public static int commonEditTextBorderWidth = R.attr.commonEditTextBorderWidth;
  public static int commonEditTextBorderWidthActive = R.attr.commonEditTextBorderWidthActive;
  public static int commonEditTextCursor = R.attr.commonEditTextCursor;
  public static int commonEditTextDisabled = R.attr.commonEditTextDisabled;
  public static int commonEditTextHint = R.attr.commonEditTextHint;
  public static int commonEditTextHorizontalPadding = R.attr.commonEditTextHorizontalPadding;
  public static int commonEditTextSize = R.attr.commonEditTextSize;
  public static int commonEditTextVerticalPadding = R.attr.commonEditTextVerticalPadding;
  public static int commonFailure = R.attr.commonFailure;
  /**
   * Another fifteen fields, commonFilterArrowTint through commonFilterWindowMinimumWidth, share
   * the commonFilter prefix; name order keeps them together, so a new filter id belongs inside
   * this run to keep the file sorted.
   */
  public static int commonFilterArrowTint = R.attr.commonFilterArrowTint;
  public static int commonFilterButtonBorderRadius = R.attr.commonFilterButtonBorderRadius;
  public static int commonFilterButtonHeight = R.attr.commonFilterButtonHeight;
  public static int commonFilterButtonPadding = R.attr.commonFilterButtonPadding;
  public static int commonFilterButtonText = R.attr.commonFilterButtonText;
  public static int commonFilterButtonTextColor = R.attr.commonFilterButtonTextColor;
  public static int commonFilterButtonTint = R.attr.commonFilterButtonTint;
  public static int commonFilterButtonTintDisabled = R.attr.commonFilterButtonTintDisabled;
  public static int commonFilterItemMarkerPadding = R.attr.commonFilterItemMarkerPadding;
  public static int commonFilterItemText = R.attr.commonFilterItemText;
  public static int commonFilterItemTextColor = R.attr.commonFilterItemTextColor;
  public static int commonFilterSelectedTint = R.attr.commonFilterSelectedTint;
  public static int commonFilterWindowBackground = R.attr.commonFilterWindowBackground;
  public static int commonFilterWindowBorderRadius = R.attr.commonFilterWindowBorderRadius;
  public static int commonFilterWindowMinimumWidth = R.attr.commonFilterWindowMinimumWidth;
  public static int commonGrayLabelText = R.attr.commonGrayLabelText;
  public static int commonIconTint = R.attr.commonIconTint;
  public static int commonIconTintLight = R.attr.commonIconTintLight;
  public static int commonLinkButtonText = R.attr.commonLinkButtonText;
  /**
   * Ten commonMenu fields follow. Each right-hand side must name an existing R.attr entry for the
   * class to compile, while the field name itself is free, so renaming one side does not force
   * renaming the other.
   */
  public static int commonMenuBackground = R.attr.commonMenuBackground;
  public static int commonMenuIconColor = R.attr.commonMenuIconColor;
  public static int commonMenuIconEndMargin = R.attr.commonMenuIconEndMargin;
  public static int commonMenuIconSize = R.attr.commonMenuIconSize;
  public static int commonMenuIconStartMargin = R.attr.commonMenuIconStartMargin;
  public static int commonMenuIconVerticalMargins = R.attr.commonMenuIconVerticalMargins;
  public static int commonMenuItemSelectedColor = R.attr.commonMenuItemSelectedColor;
  public static int commonMenuItemText = R.attr.commonMenuItemText;
  public static int commonMenuItemUrgentColor = R.attr.commonMenuItemUrgentColor;
  public static int commonMenuUserToolbarColor = R.attr.commonMenuUserToolbarColor;
  /**
   * Seven commonPrimaryButton fields here and eight commonSecondaryButton fields further down do
   * not mirror each other: only the secondary set has commonSecondaryButtonBorder and
   * commonSecondaryButtonBorderStroke, and only the primary set has Color fields.
   */
  public static int commonPrimaryButtonBorderRadius = R.attr.commonPrimaryButtonBorderRadius;
  public static int commonPrimaryButtonColor = R.attr.commonPrimaryButtonColor;
  public static int commonPrimaryButtonColorDisabled = R.attr.commonPrimaryButtonColorDisabled;
  public static int commonPrimaryButtonHeight = R.attr.commonPrimaryButtonHeight;
  public static int commonPrimaryButtonPadding = R.attr.commonPrimaryButtonPadding;
  public static int commonPrimaryButtonText = R.attr.commonPrimaryButtonText;
  public static int commonPrimaryButtonTextColor = R.attr.commonPrimaryButtonTextColor;
  public static int commonRowSeparator = R.attr.commonRowSeparator;
  public static int commonScreenBackground = R.attr.commonScreenBackground;
  public static int commonScreenHeaderBackground = R.attr.commonScreenHeaderBackground;
  public static int commonScreenHeaderHeight = R.attr.commonScreenHeaderHeight;
  public static int commonScreenHeaderText = R.attr.commonScreenHeaderText;
  public static int commonScreenHeaderTextColor = R.attr.commonScreenHeaderTextColor;
  public static int commonSearchBackground = R.attr.commonSearchBackground;
  public static int commonSearchCancel = R.attr.commonSearchCancel;
  public static int commonSearchCornerRadius = R.attr.commonSearchCornerRadius;
  public static int commonSearchText = R.attr.commonSearchText;
  public static int commonSearchTextHint = R.attr.commonSearchTextHint;
  public static int commonSecondaryButtonBorder = R.attr.commonSecondaryButtonBorder;
  public static int commonSecondaryButtonBorderDisabled = R.attr.commonSecondaryButtonBorderDisabled;
  public static int commonSecondaryButtonBorderRadius = R.attr.commonSecondaryButtonBorderRadius;
  public static int commonSecondaryButtonBorderStroke = R.attr.commonSecondaryButtonBorderStroke;
  public static int commonSecondaryButtonHeight = R.attr.commonSecondaryButtonHeight;
  public static int commonSecondaryButtonPadding = R.attr.commonSecondaryButtonPadding;
  public static int commonSecondaryButtonText = R.attr.commonSecondaryButtonText;
  public static int commonSecondaryButtonTextColor = R.attr.commonSecondaryButtonTextColor;
  public static int commonSectionHeaderBackground = R.attr.commonSectionHeaderBackground;
  public static int commonSectionHeaderHeight = R.attr.commonSectionHeaderHeight;
  public static int commonSectionHeaderPadding = R.attr.commonSectionHeaderPadding;
  public static int commonSectionHeaderText = R.attr.commonSectionHeaderText;
  public static int commonSegmentedButtonBorderColor = R.attr.commonSegmentedButtonBorderColor;
  public static int commonSegmentedButtonContentColor = R.attr.commonSegmentedButtonContentColor;
  public static int commonSegmentedButtonSelectedContainerColor = R.attr.commonSegmentedButtonSelectedContainerColor;
  public static int commonSegmentedButtonSelectedContentColor = R.attr.commonSegmentedButtonSelectedContentColor;
  public static int commonSegmentedButtonTrackContainerColor = R.attr.commonSegmentedButtonTrackContainerColor;
  public static int commonSuccess = R.attr.commonSuccess;
  /**
   * Thirteen commonSwitch fields follow, from commonSwitchBorder to commonSwitchWidth; a name with
   * an Active suffix sorts right after its plain form, as with commonSwitchThumb and
   * commonSwitchThumbActive.
   */
  public static int commonSwitchBorder = R.attr.commonSwitchBorder;
  public static int commonSwitchBorderWidth = R.attr.commonSwitchBorderWidth;
  public static int commonSwitchHeight = R.attr.commonSwitchHeight;
  public static int commonSwitchThumb = R.attr.commonSwitchThumb;
  public static int commonSwitchThumbActive = R.attr.commonSwitchThumbActive;
  public static int commonSwitchThumbBorder = R.attr.commonSwitchThumbBorder;
  public static int commonSwitchThumbBorderActive = R.attr.commonSwitchThumbBorderActive;
  public static int commonSwitchThumbHeight = R.attr.commonSwitchThumbHeight;
  public static int commonSwitchThumbHeightActive = R.attr.commonSwitchThumbHeightActive;
  public static int commonSwitchTrackBackground = R.attr.commonSwitchTrackBackground;
  public static int commonSwitchTrackBackgroundActive = R.attr.commonSwitchTrackBackgroundActive;
  public static int commonSwitchTrackBackgroundActiveDisabled = R.attr.commonSwitchTrackBackgroundActiveDisabled;
  public static int commonSwitchWidth = R.attr.commonSwitchWidth;
  /**
   * commonTabSwitch fields sort between commonTabSelectedText and commonTabText because S precedes
   * T; the two prefixes form separate runs even though both start with commonTab.
   */
  public static int commonTabIndicatorHeight = R.attr.commonTabIndicatorHeight;
  public static int commonTabSelectedText = R.attr.commonTabSelectedText;
  public static int commonTabSwitchBorder = R.attr.commonTabSwitchBorder;
  public static int commonTabSwitchBorderWidth = R.attr.commonTabSwitchBorderWidth;
  public static int commonTabSwitchCornerRadius = R.attr.commonTabSwitchCornerRadius;
  public static int commonTabSwitchSelectedText = R.attr.commonTabSwitchSelectedText;
  public static int commonTabSwitchTextSize = R.attr.commonTabSwitchTextSize;
  public static int commonTabSwitchTint = R.attr.commonTabSwitchTint;
  public static int commonTabText = R.attr.commonTabText;
  public static int commonTabTextSize = R.attr.commonTabTextSize;
  public static int commonTabTint = R.attr.commonTabTint;
  /**
   * commonText, commonTextDisabled, commonTextHint and commonTextHintDark are four separate ints;
   * Disabled and Dark are only part of each name and select nothing at run time.
   */
  public static int commonText = R.attr.commonText;
  public static int commonTextDisabled = R.attr.commonTextDisabled;
  public static int commonTextHint = R.attr.commonTextHint;
  public static int commonTextHintDark = R.attr.commonTextHintDark;
  /**
   * Seven commonToolbar fields close the common run; commonToolbarTitleText sorts after
   * commonToolbarTextDark because e precedes i.
   */
  public static int commonToolbarActionsText = R.attr.commonToolbarActionsText;
  public static int commonToolbarBackground = R.attr.commonToolbarBackground;
  public static int commonToolbarLogo = R.attr.commonToolbarLogo;
  public static int commonToolbarText = R.attr.commonToolbarText;
  public static int commonToolbarTextDark = R.attr.commonToolbarTextDark;
  public static int commonToolbarTitleText = R.attr.commonToolbarTitleText;
  public static int commonToolbarTitleTextColor = R.attr.commonToolbarTitleTextColor;
  public static int navHeaderImgHeight = R.attr.navHeaderImgHeight;
  public static int navHeaderImgWidth = R.attr.navHeaderImgWidth;
  /**
   * A plain name such as position, once brought in by a static import, is hidden by any local
   * variable, parameter or field of that name in the importing class, so AttrIds.position is the
   * form that cannot be shadowed.
   */
  public static int position = R.attr.position;
  /**
   * primaryColor and secondaryColor hold attribute ids taken from R.attr, not colors: the int read
   * here is an id to look up, never a color value to draw with.
   */
  public static int primaryColor = R.attr.primaryColor;
  public static int secondaryColor = R.attr.secondaryColor;
  /**
   * The eleven usersKeypad fields are the last assignments, so once usersKeypadNumberTextPressed
   * is set, initialization of the class is complete.
   */
  public static int usersKeypadBackground = R.attr.usersKeypadBackground;
  public static int usersKeypadClearBorder = R.attr.usersKeypadClearBorder;
  public static int usersKeypadClearText = R.attr.usersKeypadClearText;
  public static int usersKeypadClearTextPressed = R.attr.usersKeypadClearTextPressed;
  public static int usersKeypadForeground = R.attr.usersKeypadForeground;
  public static int usersKeypadLetterBorder = R.attr.usersKeypadLetterBorder;
  public static int usersKeypadLetterText = R.attr.usersKeypadLetterText;
  public static int usersKeypadLetterTextPressed = R.attr.usersKeypadLetterTextPressed;
  public static int usersKeypadNumberBorder = R.attr.usersKeypadNumberBorder;
  public static int usersKeypadNumberText = R.attr.usersKeypadNumberText;
  public static int usersKeypadNumberTextPressed = R.attr.usersKeypadNumberTextPressed;
}
