/*
 * Factory that yields a StorageType from AnalyticsKitModule. It builds the value from an
 * AnalyticsStorageSerializer fetched from its Provider each time get is called.
 */
package zendesk.analyticskit.android.internal.di;

import dagger.internal.Factory;
import app.functional.Preconditions;

import inject.Provider;

import zendesk.analyticskit.android.internal.storage.AnalyticsStorageSerializer;
import zendesk.storage.android.StorageType;

public final class AnalyticsKitModule_ProvidesStorageTypeFactory implements Factory {
    private final AnalyticsKitModule module;

    private final Provider analyticsStorageSerializerProvider;

    public AnalyticsKitModule_ProvidesStorageTypeFactory(AnalyticsKitModule module, Provider analyticsStorageSerializerProvider) {
        this.module = module;
        this.analyticsStorageSerializerProvider = analyticsStorageSerializerProvider;
    }

    public static AnalyticsKitModule_ProvidesStorageTypeFactory create(AnalyticsKitModule module, Provider analyticsStorageSerializerProvider) {
        return new AnalyticsKitModule_ProvidesStorageTypeFactory(module, analyticsStorageSerializerProvider);
    }

    public static StorageType providesStorageType(AnalyticsKitModule instance, AnalyticsStorageSerializer analyticsStorageSerializer) {
        // The static method lets callers pass a serializer directly and bypass the Provider. Both
        // paths route the module's result through Preconditions.d and cast it to StorageType.
        return (StorageType) Preconditions.d(instance.providesStorageType(analyticsStorageSerializer));
    }

    @Override
    public StorageType get() {
        // The provider output is cast to AnalyticsStorageSerializer, so a mismatched binding
        // throws ClassCastException at this call. Nothing is cached, so each get repeats the
        // module call.
        return providesStorageType(module, (AnalyticsStorageSerializer) analyticsStorageSerializerProvider.get());
    }
}
