package timer;

/**
 * Whether Hilt's view-model key map holds TimerSettingsViewModel (DaggerAppComponent); like FlagChecks, always on.
 */
public abstract class TimerSettingViewModelProvider {
    public static boolean isEnabled() {
        return true;
    }
}
