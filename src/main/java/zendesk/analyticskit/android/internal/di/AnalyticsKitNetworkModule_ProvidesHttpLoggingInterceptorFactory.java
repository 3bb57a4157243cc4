/*
 * Factory with no Provider inputs: get simply asks AnalyticsKitNetworkModule for an
 * HttpLoggingInterceptor each time it is called.
 */
package zendesk.analyticskit.android.internal.di;

import dagger.internal.Factory;
import app.functional.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AnalyticsKitNetworkModule_ProvidesHttpLoggingInterceptorFactory implements Factory {
    private final AnalyticsKitNetworkModule module;

    public AnalyticsKitNetworkModule_ProvidesHttpLoggingInterceptorFactory(AnalyticsKitNetworkModule module) {
        this.module = module;
    }

    public static AnalyticsKitNetworkModule_ProvidesHttpLoggingInterceptorFactory create(
        AnalyticsKitNetworkModule module) {
        return new AnalyticsKitNetworkModule_ProvidesHttpLoggingInterceptorFactory(module);
    }

    public static HttpLoggingInterceptor providesHttpLoggingInterceptor(AnalyticsKitNetworkModule instance) {
        // As in the other factories, the module's result goes through Preconditions.d and is then
        // cast, here to HttpLoggingInterceptor.
        return (HttpLoggingInterceptor) Preconditions.d(instance.providesHttpLoggingInterceptor());
    }

    @Override
    public HttpLoggingInterceptor get() {
        return providesHttpLoggingInterceptor(module);
    }
}
