/*
 * Factory that resolves a cache directory File from AnalyticsKitNetworkModule, using an Android
 * Context taken from the injected Provider.
 */
package zendesk.analyticskit.android.internal.di;

import android.content.Context;

import dagger.internal.Factory;
import app.functional.Preconditions;

import inject.Provider;

import java.io.File;

public final class AnalyticsKitNetworkModule_ProvidesCacheDirFactory implements Factory {

    private final AnalyticsKitNetworkModule module;

    private final Provider contextProvider;

    public AnalyticsKitNetworkModule_ProvidesCacheDirFactory(AnalyticsKitNetworkModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * create names the module parameter differently but forwards both arguments to the constructor
     * in the same order.
     */
    public static AnalyticsKitNetworkModule_ProvidesCacheDirFactory create(AnalyticsKitNetworkModule analyticsKitNetworkModule,
                                                                           Provider contextProvider) {
        return new AnalyticsKitNetworkModule_ProvidesCacheDirFactory(analyticsKitNetworkModule, contextProvider);
    }

    public static File providesCacheDir(AnalyticsKitNetworkModule instance, Context context) {
        // The module's result is passed through Preconditions.d and cast to File.
        return (File) Preconditions.d(instance.providesCacheDir(context));
    }

    @Override
    public File get() {
        // The Context is fetched from contextProvider on each call, and a binding of another type
        // throws ClassCastException at the cast.
        return providesCacheDir(module, (Context) contextProvider.get());
    }
}
