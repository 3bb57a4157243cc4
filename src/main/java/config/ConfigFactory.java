package config;

import app.timersettings.TimerSettingsRepository;

/**
 * Provider factory of the app-scoped config object that DaggerAppComponent's configProvider
 * hands to TimerSettingViewModel: the timer settings repository.
 */
public final class ConfigFactory {

    public static TimerSettingsRepository provide() {
        return new TimerSettingsRepository();
    }
}
