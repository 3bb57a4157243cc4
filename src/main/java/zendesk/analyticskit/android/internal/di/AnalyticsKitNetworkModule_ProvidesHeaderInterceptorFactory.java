/*
 * Factory that builds a HeaderInterceptor through AnalyticsKitNetworkModule, passing the
 * LocaleProvider obtained from its injected Provider.
 */
package zendesk.analyticskit.android.internal.di;

import dagger.internal.Factory;
import app.functional.Preconditions;

import inject.Provider;

import zendesk.core.ui.android.internal.local.LocaleProvider;
import zendesk.okhttp.HeaderInterceptor;

public final class AnalyticsKitNetworkModule_ProvidesHeaderInterceptorFactory implements Factory {
    private final AnalyticsKitNetworkModule module;

    /**
     * Despite its name, this field is the injection Provider that supplies a LocaleProvider, not
     * the LocaleProvider itself. get casts what it returns.
     */
    private final Provider localeProvider;

    public AnalyticsKitNetworkModule_ProvidesHeaderInterceptorFactory(AnalyticsKitNetworkModule module, Provider localeProvider) {
        this.module = module;
        this.localeProvider = localeProvider;
    }

    public static AnalyticsKitNetworkModule_ProvidesHeaderInterceptorFactory create(AnalyticsKitNetworkModule module, Provider localeProvider) {
        return new AnalyticsKitNetworkModule_ProvidesHeaderInterceptorFactory(module, localeProvider);
    }

    public static HeaderInterceptor providesHeaderInterceptor(AnalyticsKitNetworkModule instance, LocaleProvider localeProvider) {
        // The module's result goes through Preconditions.d and is cast to HeaderInterceptor. No
        // instance is kept, so each get call builds through the module again.
        return (HeaderInterceptor) Preconditions.d(instance.providesHeaderInterceptor(localeProvider));
    }

    @Override
    public HeaderInterceptor get() {
        return providesHeaderInterceptor(module, (LocaleProvider) localeProvider.get());
    }
}
