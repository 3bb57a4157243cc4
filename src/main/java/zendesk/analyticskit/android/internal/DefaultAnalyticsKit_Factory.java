/*
 * Dependency-injection factory that builds a new DefaultAnalyticsKit on each get call. It pulls
 * the kit's AnalyticsRepository from the stored Provider at that moment.
 */
package zendesk.analyticskit.android.internal;

import dagger.internal.Factory;

import inject.Provider;

import zendesk.analyticskit.android.internal.data.AnalyticsRepository;

public final class DefaultAnalyticsKit_Factory implements Factory {

    private final Provider analyticsRepositoryProvider;

    public DefaultAnalyticsKit_Factory(Provider analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    public static DefaultAnalyticsKit_Factory create(Provider analyticsRepositoryProvider) {
        return new DefaultAnalyticsKit_Factory(analyticsRepositoryProvider);
    }

    /**
     * newInstance lets callers pass a repository directly and skip the Provider.
     */
    public static DefaultAnalyticsKit newInstance(AnalyticsRepository analyticsRepository) {
        return new DefaultAnalyticsKit(analyticsRepository);
    }

    @Override
    public DefaultAnalyticsKit get() {
        // The provider's result is cast to AnalyticsRepository, so a binding that yields another
        // type throws ClassCastException here.
        return newInstance((AnalyticsRepository) analyticsRepositoryProvider.get());
    }
}
