/*
 * Factory that asks AnalyticsKitNetworkModule for a Retrofit Converter.Factory, built from a
 * kotlinx.serialization Json instance supplied by jsonProvider.
 */
package zendesk.analyticskit.android.internal.di;

import dagger.internal.Factory;
import app.functional.Preconditions;

import inject.Provider;

import kotlinx.serialization.json.Json;

import retrofit2.Converter;

public final class AnalyticsKitNetworkModule_ProvideKotlinSerializationFactory implements Factory {
    private final AnalyticsKitNetworkModule module;

    private final Provider jsonProvider;

    public AnalyticsKitNetworkModule_ProvideKotlinSerializationFactory(AnalyticsKitNetworkModule module, Provider jsonProvider) {
        this.module = module;
        this.jsonProvider = jsonProvider;
    }

    public static AnalyticsKitNetworkModule_ProvideKotlinSerializationFactory create(AnalyticsKitNetworkModule module, Provider jsonProvider) {
        return new AnalyticsKitNetworkModule_ProvideKotlinSerializationFactory(module, jsonProvider);
    }

    public static Converter.Factory provideKotlinSerialization(AnalyticsKitNetworkModule instance, Json json) {
        // The result goes through Preconditions.d and is cast to Converter.Factory. This class
        // caches nothing, so every get call repeats the module call.
        return (Converter.Factory) Preconditions.d(instance.provideKotlinSerialization(json));
    }

    @Override
    public Converter.Factory get() {
        // The Json is fetched from jsonProvider on every call and cast, so a binding of another
        // type fails here with ClassCastException.
        return provideKotlinSerialization(module, (Json) jsonProvider.get());
    }
}
