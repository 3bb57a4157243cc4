/*
 * Factory that produces the analytics base URL string on each get call. It asks
 * AnalyticsKitModule.providesBaseUrl, passing settings taken from settingsProvider.
 */
package zendesk.analyticskit.android.internal.di;

import dagger.internal.Factory;
import app.functional.Preconditions;

import inject.Provider;

import zendesk.analyticskit.android.model.AnalyticsSettings;

public final class AnalyticsKitModule_ProvidesBaseUrlFactory implements Factory {
    private final AnalyticsKitModule module;

    private final Provider settingsProvider;

    public AnalyticsKitModule_ProvidesBaseUrlFactory(AnalyticsKitModule module,
                                                     Provider settingsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
    }

    public static AnalyticsKitModule_ProvidesBaseUrlFactory create(AnalyticsKitModule module, Provider settingsProvider) {
        return new AnalyticsKitModule_ProvidesBaseUrlFactory(module, settingsProvider);
    }

    public static String providesBaseUrl(AnalyticsKitModule instance, AnalyticsSettings settings) {
        // The module's return value passes through Preconditions.d and is then cast to String. The
        // constructor and create only store references, so no URL is computed until get runs.
        return (String) Preconditions.d(instance.providesBaseUrl(settings));
    }

    @Override
    public String get() {
        // The settings are fetched again on every call and cast to AnalyticsSettings, and a
        // mismatched binding throws ClassCastException.
        return providesBaseUrl(module, (AnalyticsSettings) settingsProvider.get());
    }
}
