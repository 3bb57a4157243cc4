/*
 * Factory that obtains an AnalyticsService from AnalyticsKitNetworkModule by handing it the
 * Retrofit instance drawn from retrofitProvider.
 */
package zendesk.analyticskit.android.internal.di;

import dagger.internal.Factory;
import app.functional.Preconditions;

import inject.Provider;

import retrofit2.Retrofit;

import zendesk.analyticskit.android.internal.data.AnalyticsService;

public final class AnalyticsKitNetworkModule_ProvidesAnalyticsServiceFactory implements Factory {
    private final AnalyticsKitNetworkModule module;

    private final Provider retrofitProvider;

    public AnalyticsKitNetworkModule_ProvidesAnalyticsServiceFactory(AnalyticsKitNetworkModule module, Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static AnalyticsKitNetworkModule_ProvidesAnalyticsServiceFactory create(AnalyticsKitNetworkModule module, Provider retrofitProvider) {
        return new AnalyticsKitNetworkModule_ProvidesAnalyticsServiceFactory(module, retrofitProvider);
    }

    public static AnalyticsService providesAnalyticsService(AnalyticsKitNetworkModule instance, Retrofit retrofit) {
        // The module's return value passes through Preconditions.d before the cast to
        // AnalyticsService. Callers that already hold a Retrofit can call this method directly.
        return (AnalyticsService) Preconditions.d(instance.providesAnalyticsService(retrofit));
    }

    @Override
    public AnalyticsService get() {
        // retrofitProvider.get runs on every call, so which Retrofit is used depends entirely on
        // how that provider is bound. A non-Retrofit value throws ClassCastException.
        return providesAnalyticsService(module, (Retrofit) retrofitProvider.get());
    }
}
