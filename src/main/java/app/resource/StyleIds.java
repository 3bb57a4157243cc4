/*
 * Holds one public static int per named text appearance, theme or widget style, so other code can
 * pass a style by number instead of by name. There are no methods or instance state; callers read
 * the fields directly as StyleIds.Name. The fields are not final, so any code can assign a new
 * value, and every later read sees it. Because they are not compile-time constants, the values are
 * not inlined into calling classes, and they cannot be used as switch case labels, which need
 * constant expressions.
 */
package app.resource;

/**
 * Being abstract, the class cannot be created with new StyleIds(). All its members are static, so
 * an instance would hold no state of its own.
 */
public abstract class StyleIds {
    /**
     * The ten TextAppearance_Compat_Notification fields take consecutive values, from 2132148852
     * here to 2132148861 for Title_Media. The Media variants sit one above their plain forms, as
     * with Info at 2132148853 and Info_Media at 2132148854.
     */
    public static int TextAppearance_Compat_Notification = 2132148852;
    public static int TextAppearance_Compat_Notification_Info = 2132148853;
    public static int TextAppearance_Compat_Notification_Info_Media = 2132148854;
    public static int TextAppearance_Compat_Notification_Line2 = 2132148855;
    public static int TextAppearance_Compat_Notification_Line2_Media = 2132148856;
    public static int TextAppearance_Compat_Notification_Media = 2132148857;
    public static int TextAppearance_Compat_Notification_Time = 2132148858;
    public static int TextAppearance_Compat_Notification_Time_Media = 2132148859;
    public static int TextAppearance_Compat_Notification_Title = 2132148860;
    public static int TextAppearance_Compat_Notification_Title_Media = 2132148861;
    /**
     * Lines follow ASCII order of the names, not numeric order of the values. Because 'B' (66)
     * sorts before '_' (95), LeanbackBase comes next even though its value is larger than that of
     * every TextAppearance_Leanback_ field below it.
     */
    public static int TextAppearance_Leanback = 2132148873;
    /**
     * At 2132148896 this value is one past TextAppearance_Leanback_Title (2132148895), the last
     * field in the consecutive run that starts at 2132148873 with TextAppearance_Leanback.
     */
    public static int TextAppearance_LeanbackBase = 2132148896;
    public static int TextAppearance_Leanback_DetailsActionButton = 2132148874;
    public static int TextAppearance_Leanback_DetailsDescriptionBody = 2132148875;
    public static int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2132148876;
    public static int TextAppearance_Leanback_DetailsDescriptionTitle = 2132148877;
    public static int TextAppearance_Leanback_ErrorMessage = 2132148878;
    public static int TextAppearance_Leanback_Header = 2132148879;
    public static int TextAppearance_Leanback_Header_Section = 2132148880;
    public static int TextAppearance_Leanback_ImageCardView = 2132148881;
    public static int TextAppearance_Leanback_ImageCardView_Content = 2132148882;
    public static int TextAppearance_Leanback_ImageCardView_Title = 2132148883;
    public static int TextAppearance_Leanback_PlaybackControlLabel = 2132148884;
    public static int TextAppearance_Leanback_PlaybackControlsTime = 2132148885;
    public static int TextAppearance_Leanback_PlaybackMediaItemDuration = 2132148886;
    public static int TextAppearance_Leanback_PlaybackMediaItemName = 2132148887;
    public static int TextAppearance_Leanback_PlaybackMediaItemNumber = 2132148888;
    public static int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2132148889;
    public static int TextAppearance_Leanback_Row_Header = 2132148890;
    public static int TextAppearance_Leanback_Row_Header_Description = 2132148891;
    public static int TextAppearance_Leanback_Row_HoverCardDescription = 2132148892;
    public static int TextAppearance_Leanback_Row_HoverCardTitle = 2132148893;
    public static int TextAppearance_Leanback_SearchTextEdit = 2132148894;
    public static int TextAppearance_Leanback_Title = 2132148895;
    /**
     * Theme fields run from 2132148995 here to 2132149005. The Base form at the end of the run has
     * the highest value, as in the other two groups.
     */
    public static int Theme_Leanback = 2132148995;
    public static int Theme_LeanbackBase = 2132149005;
    public static int Theme_Leanback_Browse = 2132148996;
    public static int Theme_Leanback_Details = 2132148997;
    public static int Theme_Leanback_Details_NoSharedElementTransition = 2132148998;
    public static int Theme_Leanback_GuidedStep = 2132148999;
    /**
     * GuidedStepBase (2132149002) is listed before GuidedStep_Half (2132149000) because 'B' sorts
     * before '_'. The values still place both Half fields between GuidedStep and GuidedStepBase.
     */
    public static int Theme_Leanback_GuidedStepBase = 2132149002;
    public static int Theme_Leanback_GuidedStep_Half = 2132149000;
    public static int Theme_Leanback_GuidedStep_HalfBase = 2132149001;
    public static int Theme_Leanback_Onboarding = 2132149003;
    public static int Theme_Leanback_VerticalGrid = 2132149004;
    /**
     * The two Widget_Compat fields take 2132149308 and 2132149309, which leaves a gap below
     * Widget_Leanback at 2132149325.
     */
    public static int Widget_Compat_NotificationActionContainer = 2132149308;
    public static int Widget_Compat_NotificationActionText = 2132149309;
    /**
     * Widget_Leanback starts a consecutive run. Each following Widget_Leanback_ field, taken in
     * value order, is one higher, up to Widget_Leanback_TitleView at 2132149399.
     */
    public static int Widget_Leanback = 2132149325;
    /**
     * 2132149400 is one past Widget_Leanback_TitleView, so this Base field again sits just after
     * the run it sorts before.
     */
    public static int Widget_LeanbackBase = 2132149400;
    public static int Widget_Leanback_BaseCardViewStyle = 2132149326;
    public static int Widget_Leanback_DetailsActionButtonStyle = 2132149327;
    public static int Widget_Leanback_DetailsActionButtonStyleBase = 2132149328;
    public static int Widget_Leanback_DetailsDescriptionBodyStyle = 2132149329;
    public static int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2132149330;
    public static int Widget_Leanback_DetailsDescriptionTitleStyle = 2132149331;
    public static int Widget_Leanback_ErrorMessageStyle = 2132149332;
    public static int Widget_Leanback_GridItems = 2132149333;
    public static int Widget_Leanback_GridItems_VerticalGridView = 2132149334;
    public static int Widget_Leanback_GuidanceBreadcrumbStyle = 2132149335;
    public static int Widget_Leanback_GuidanceContainerStyle = 2132149336;
    public static int Widget_Leanback_GuidanceDescriptionStyle = 2132149337;
    public static int Widget_Leanback_GuidanceIconStyle = 2132149338;
    public static int Widget_Leanback_GuidanceTitleStyle = 2132149339;
    public static int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2132149340;
    public static int Widget_Leanback_GuidedActionItemChevronStyle = 2132149341;
    public static int Widget_Leanback_GuidedActionItemContainerStyle = 2132149342;
    public static int Widget_Leanback_GuidedActionItemContentStyle = 2132149343;
    public static int Widget_Leanback_GuidedActionItemDescriptionStyle = 2132149344;
    public static int Widget_Leanback_GuidedActionItemIconStyle = 2132149345;
    public static int Widget_Leanback_GuidedActionItemTitleStyle = 2132149346;
    public static int Widget_Leanback_GuidedActionsContainerStyle = 2132149347;
    public static int Widget_Leanback_GuidedActionsListStyle = 2132149348;
    public static int Widget_Leanback_GuidedActionsSelectorStyle = 2132149349;
    public static int Widget_Leanback_GuidedButtonActionsListStyle = 2132149350;
    public static int Widget_Leanback_GuidedSubActionsListStyle = 2132149351;
    public static int Widget_Leanback_Header = 2132149352;
    public static int Widget_Leanback_Header_Section = 2132149353;
    public static int Widget_Leanback_Headers = 2132149354;
    public static int Widget_Leanback_Headers_VerticalGridView = 2132149355;
    public static int Widget_Leanback_ImageCardView = 2132149356;
    /**
     * ImageCardViewStyle (2132149362) is listed before the ImageCardView_ fields (2132149357 to
     * 2132149361) because 'S' sorts before '_'. By value it follows all five of them.
     */
    public static int Widget_Leanback_ImageCardViewStyle = 2132149362;
    public static int Widget_Leanback_ImageCardView_BadgeStyle = 2132149357;
    public static int Widget_Leanback_ImageCardView_ContentStyle = 2132149358;
    public static int Widget_Leanback_ImageCardView_ImageStyle = 2132149359;
    public static int Widget_Leanback_ImageCardView_InfoAreaStyle = 2132149360;
    public static int Widget_Leanback_ImageCardView_TitleStyle = 2132149361;
    public static int Widget_Leanback_OnboardingDescriptionStyle = 2132149363;
    public static int Widget_Leanback_OnboardingHeaderStyle = 2132149364;
    public static int Widget_Leanback_OnboardingLogoStyle = 2132149365;
    public static int Widget_Leanback_OnboardingMainIconStyle = 2132149366;
    public static int Widget_Leanback_OnboardingNavigatorContainerStyle = 2132149367;
    public static int Widget_Leanback_OnboardingPageIndicatorStyle = 2132149368;
    public static int Widget_Leanback_OnboardingStartButtonStyle = 2132149369;
    public static int Widget_Leanback_OnboardingStartButtonStyleBase = 2132149370;
    public static int Widget_Leanback_OnboardingTitleStyle = 2132149371;
    public static int Widget_Leanback_PlaybackControlLabelStyle = 2132149372;
    public static int Widget_Leanback_PlaybackControlsActionIconsStyle = 2132149373;
    public static int Widget_Leanback_PlaybackControlsButtonStyle = 2132149374;
    public static int Widget_Leanback_PlaybackControlsTimeStyle = 2132149375;
    public static int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2132149376;
    public static int Widget_Leanback_PlaybackMediaItemDurationStyle = 2132149377;
    public static int Widget_Leanback_PlaybackMediaItemNameStyle = 2132149378;
    public static int Widget_Leanback_PlaybackMediaItemNumberStyle = 2132149379;
    public static int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2132149380;
    public static int Widget_Leanback_PlaybackMediaItemRowStyle = 2132149381;
    public static int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2132149382;
    public static int Widget_Leanback_PlaybackMediaListHeaderStyle = 2132149383;
    public static int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2132149384;
    public static int Widget_Leanback_PlaybackRow = 2132149385;
    public static int Widget_Leanback_Row = 2132149386;
    public static int Widget_Leanback_Row_Header = 2132149387;
    /**
     * HeaderDock (2132149389) is listed ahead of Header_Description (2132149388) by name order,
     * although its value is one higher.
     */
    public static int Widget_Leanback_Row_HeaderDock = 2132149389;
    public static int Widget_Leanback_Row_Header_Description = 2132149388;
    public static int Widget_Leanback_Row_HorizontalGridView = 2132149390;
    public static int Widget_Leanback_Row_HoverCardDescription = 2132149391;
    public static int Widget_Leanback_Row_HoverCardTitle = 2132149392;
    public static int Widget_Leanback_Rows = 2132149393;
    public static int Widget_Leanback_Rows_VerticalGridView = 2132149394;
    public static int Widget_Leanback_SearchOrbViewStyle = 2132149395;
    public static int Widget_Leanback_Title = 2132149396;
    /**
     * TitleView at 2132149399 is the highest value in the Widget_Leanback run, even though it is
     * listed before Title_Icon (2132149397) and Title_Text (2132149398).
     */
    public static int Widget_Leanback_TitleView = 2132149399;
    public static int Widget_Leanback_Title_Icon = 2132149397;
    public static int Widget_Leanback_Title_Text = 2132149398;
    /**
     * At 2132149698 this value lies far above the Widget_Leanback run and is the largest in the
     * class. Code that scans a range of these ids must not assume the ids are contiguous across
     * groups.
     */
    public static int Widget_Support_CoordinatorLayout = 2132149698;
}
