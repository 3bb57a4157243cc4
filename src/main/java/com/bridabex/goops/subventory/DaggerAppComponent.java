/*
 * Wires the app's dependency graph for Hilt as a chain of nested components. AppComponentImpl is
 * built from an ApplicationContextModule and hands out builders for ActivityRetainedComponentImpl,
 * which builds ActivityComponentImpl, which in turn builds FragmentComponentImpl and, through
 * Hilt's view-model factory, ViewModelComponentImpl. Each child keeps references to its parents
 * and reaches their bindings through static accessors such as AppComponentImpl.getMainDao. Objects
 * are made by SwitchingProvider classes that pick what to build from an integer id fixed in
 * initialize. App-level and retained providers are wrapped in DoubleCheck so each builds once,
 * while view-model providers build a new object on every get. View models are exposed to Hilt as
 * two maps keyed by the same class-name strings, one of providers and one of Boolean flags.
 */
package com.bridabex.goops.subventory;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.bridabex.goops.ForgotCredentialsFragment;
import com.bridabex.goops.database.AppDatabase;
import com.bridabex.goops.database.DatabaseModule_ProvideDatabaseFactory;
import com.bridabex.goops.database.DatabaseModule_ProvideMainDaoFactory;
import com.bridabex.goops.database.DatabaseModule_ProvideMediaModuleDataProviderFactory;
import com.bridabex.goops.database.DatabaseModule_ProvideNomeMediaCategoryDaoFactory;
import com.bridabex.goops.database.DatabaseModule_ProvideNomeMediaDaoFactory;
import com.bridabex.goops.database.ZyLogDatabase;
import com.bridabex.goops.database.interfaces.MainDao;
import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao;
import com.bridabex.goops.database.media.dao.NomeMediaDao;
import com.bridabex.goops.database.settings.ZYLogDao;
import com.bridabex.goops.manager.MediaCategoryHelper;
import com.bridabex.goops.manager.PortalDataManager;
import com.bridabex.goops.nomeMediaModule.MediaModuleFeatureFlags;
import com.bridabex.goops.nomeMediaModule.MediaModuleMainFragment;
import com.bridabex.goops.nomeMediaModule.MediaViewModel;
import com.bridabex.goops.nomeMediaModule.NeoMediaRepository;
import com.bridabex.goops.nomeMediaModule.usecases.GetCategoryTreeUseCase;
import com.bridabex.goops.nomeMediaModule.usecases.GetMediaItemsUseCase;
import com.bridabex.goops.nomeMediaModule.usecases.GetTenantsListUseCase;
import com.bridabex.goops.pricing.PricingFormatDialogFragment;
import com.bridabex.goops.pricing.PricingFragment;
import com.bridabex.goops.pricing.PricingPrintModeDialogFragment;
import com.bridabex.goops.pricing.PrintersListDialogFragment;
import com.bridabex.goops.pricing.repo.PricingRepository;
import com.bridabex.goops.pricing.viewmodel.LabelPreviewViewModel;
import com.bridabex.goops.pricing.viewmodel.PricingFlag;
import com.bridabex.goops.pricing.viewmodel.PricingLabelTemplatesFlag;
import com.bridabex.goops.pricing.viewmodel.PricingPrintModeFlag;
import com.bridabex.goops.pricing.viewmodel.PricingSelectionViewModel;
import com.bridabex.goops.pricing.viewmodel.PricingViewModel;
import com.bridabex.goops.pricing.viewmodel.PrintersListDialogViewModel;
import com.bridabex.goops.pricing.viewmodel.PrintersListFlag;
import com.bridabex.goops.printflow.activity.PrintActivity;
import com.bridabex.goops.repository.PrinterConnectionStatusRepository;
import com.bridabex.goops.viewmodel.CameraScanViewModel;
import com.bridabex.goops.viewmodel.FlagChecks;
import com.bridabex.goops.viewmodel.FlagChecksFive;
import com.bridabex.goops.viewmodel.FlagChecksFour;
import com.bridabex.goops.viewmodel.FlagChecksThree;
import com.bridabex.goops.viewmodel.FlagChecksTwo;
import com.bridabex.goops.viewmodel.ForgotCredentialsViewModel;
import com.bridabex.goops.viewmodel.LogViewModel;
import com.bridabex.goops.viewmodel.PrinterScanViewModel;
import com.bridabex.goops.viewmodel.SelectionViewModel;
import com.bridabex.goops.views.activities.OpsBaseActivity;
import com.bridabex.goops.views.activities.SettingsNestedActivity;
import com.bridabex.goops.views.fragments.timers.ColorSettingsFragment;
import com.bridabex.goops.views.fragments.timers.TimeFormatSettingsFragment;
import com.bridabex.goops.views.fragments.timers.TimerFragment;
import com.bridabex.media.MediaModuleMainActivity;

import java.util.Map;
import java.util.Set;

import config.ConfigFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.portal.events.EventChannel;
import app.portal.events.PortalRecovery;
import com.bridabex.media.fragments.ImageViewerFragment;
import app.media.PdfViewerFragment2;
import media.MediaModuleDataProvider;
import app.media2.PdfDownloadViewModel;
import pdfdownload.PdfDownloadViewModelProvider;
import providers.DatabaseModule;
import app.salesreports.ui.DetailedLogFragment;
import app.salesreports.ui.LocalLogsFragment;
import app.timer.TimerSettingViewModel;
import timer.TimerSettingViewModelProvider;
import app.timersettings.TimerSettingsRepository;

/**
 * Abstract and without instance members, so it serves only as a holder for builder() and the
 * nested component and builder classes.
 */
public abstract class DaggerAppComponent {
    
    /**
     * Returns a fresh builder on each call; setAppModule must be called on it before build2, or
     * build2 throws.
     */
    public static DaggerAppComponentBuilder builder() {
        return new DaggerAppComponentBuilder();
    }
    
    public static final class DaggerAppComponentBuilder {
        /**
         * Stays null until setAppModule is called, and build2 checks for exactly that.
         */
        private dagger.hilt.android.internal.modules.ApplicationContextModule appModule;
        
        private DaggerAppComponentBuilder() {
        }
        
        /**
         * Rejects null through checkNotNull, so a null module fails here with NullPointerException
         * rather than later inside a provider. Calling it twice keeps the last module.
         */
        public DaggerAppComponentBuilder setAppModule(dagger.hilt.android.internal.modules.ApplicationContextModule appModule){
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
        
        /**
         * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule if
         * setAppModule was never called. Each call returns a new AppComponentImpl with its own
         * memoized providers, so calling build2 twice gives two separate graphs, for example two
         * EventChannel instances and two AppDatabase instances.
         */
        public ServiceHostBase build2() {
            Preconditions.checkBuilderRequirement(appModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            return new AppComponentImpl(appModule);
        }
    }
    
    /**
     * Builds one ActivityRetainedComponentImpl under the app component that created this builder;
     * the SavedStateHandleHolder must be supplied before build.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponent;
        
        /**
         * Set through savedStateHandleHolder; build refuses to run while it is still null.
         */
        private dagger.hilt.android.internal.managers.SavedStateHandleHolder applicationContextModule;
        
        private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }
        
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder
                applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }
        
        /**
         * Returns a new retained component per call, all sharing the same app component, so
         * retained-scope objects such as the ActivityRetainedLifecycle belong to each built
         * component, not to the whole app.
         */
        @Override
        public ListenerHostBase build(){
            Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(appComponent, applicationContextModule);
        }
    }
    
    /**
     * Collects the SavedStateHandle and ViewModelLifecycle that every ViewModelComponentImpl
     * needs. ActivityComponentImpl creates a new one of these builders each time it hands out a
     * view-model factory.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private final AppComponentImpl appComponent;
        
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        
        /**
         * Set by savedStateHandle(); holds the SavedStateHandle for the view model being built.
         */
        private SavedStateHandle viewModelStoreOwner;
        
        /**
         * Set by viewModelLifecycle(); holds the ViewModelLifecycle for the view model being
         * built.
         */
        private dagger.hilt.android.ViewModelLifecycle savedStateRegistryOwner;
        
        private ViewModelComponentBuilder(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
        
        @Override
        public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle savedStateRegistryOwner) {
            this.savedStateRegistryOwner = Preconditions.checkNotNull(savedStateRegistryOwner);
            return this;
        }
        
        /**
         * The two setters may be called in either order, but both must be called before build; a
         * null argument throws at once instead of at build time.
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle androidxLifecycleViewModelStoreOwner) {
            this.viewModelStoreOwner = Preconditions.checkNotNull(androidxLifecycleViewModelStoreOwner);
            return this;
        }
        
        @Override
        public SyncHostBase build() {
            // Checked in this order, so if neither owner was set the error names SavedStateHandle.
            Preconditions.checkBuilderRequirement(viewModelStoreOwner, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(savedStateRegistryOwner, dagger.hilt.android.ViewModelLifecycle.class);
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent, viewModelStoreOwner, savedStateRegistryOwner);
        }
    }
    
    /**
     * Builds ActivityComponentImpl for one Activity, tied to the app and retained components that
     * created this builder.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private final AppComponentImpl appComponent;
        
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        
        private Activity activity;
        
        private ActivityComponentBuilder(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
        
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }
        
        /**
         * Throws IllegalStateException naming Activity if activity() was not called before build.
         */
        @Override
        public ActivityHostBase build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }
    }
    
    /**
     * Builds FragmentComponentImpl for one Fragment, carrying all three parent components so
     * fragment code can reach app, retained and activity scope.
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private final AppComponentImpl appComponent;
        
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        
        private final ActivityComponentImpl activityComponent;
        
        private Fragment fragment;
        
        private FragmentComponentBuilder(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }
        
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
        
        /**
         * Requires fragment() to have been called first, else checkBuilderRequirement throws
         * naming Fragment.
         */
        @Override
        public FragmentHostBase build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }
    }
    
    /**
     * Component for a single view model, holding one provider per known view-model class, each a
     * SwitchingProvider with a fixed id. None of these providers is wrapped in DoubleCheck, so
     * every get builds a new view model together with new repositories and use cases.
     */
    private static final class ViewModelComponentImpl extends SyncHostBase {
        private final AppComponentImpl appComponent;
        
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        
        /**
         * Self reference handed to each SwitchingProvider so its get can call this component's
         * static helpers and reach the private create methods.
         */
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        
        /**
         * Each provider field is assigned once in initialize; its SwitchingProvider id must match
         * the case in SwitchingProvider.get that builds the class keyed to this field in
         * getHiltViewModelMap.
         */
        private Provider cameraScanViewModelProvider;
        
        private Provider forgotCredentialsViewModelProvider;
        
        private Provider localLogsViewModelProvider;
        
        private Provider mediaViewModelProvider;
        
        private Provider mediaModuleViewModelProvider;
        
        private Provider pricingLabelTemplatesViewModelProvider;
        
        private Provider pricingPrintModeViewModelProvider;
        
        private Provider pricingViewModelProvider;
        
        private Provider printerScanViewModelProvider;
        
        private Provider printersListDialogViewModelProvider;
        
        private Provider timerSettingsViewModelProvider;
        
        private Provider userSessionViewModelProvider;
        
        /**
         * The parent fields are assigned before initialize runs because the SwitchingProvider
         * constructors copy appComponent and activityRetainedComponent; running initialize first
         * would leave every provider holding null parents.
         */
        private ViewModelComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                SavedStateHandle viewModelStoreOwnerParam, dagger.hilt.android.ViewModelLifecycle savedStateRegistryOwnerParam) {
            
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            
            initialize(viewModelStoreOwnerParam, savedStateRegistryOwnerParam);
            
        }
        
        /**
         * These static accessors let the nested SwitchingProvider reach the private create
         * methods. Each call builds a fresh object; nothing is cached in this component.
         */
        static PortalRecovery getLogsRepository(ViewModelComponentImpl instance) {
            return instance.createLogsRepository();
        }
        
        static GetCategoryTreeUseCase getCategoryTreeUseCase(ViewModelComponentImpl instance) {
            return instance.createCategoryTreeUseCase();
        }
        
        static GetMediaItemsUseCase getMediaItemsUseCase(ViewModelComponentImpl instance) {
            return instance.createMediaItemsUseCase();
        }
        
        static GetTenantsListUseCase getTenantsListUseCase(ViewModelComponentImpl instance) {
            return instance.createTenantsListUseCase();
        }
        
        static NeoMediaRepository getNeoMediaRepository(ViewModelComponentImpl instance) {
            return instance.createNeoMediaRepository();
        }
        
        static PricingRepository getPricingRepository(ViewModelComponentImpl instance) {
            return instance.createPricingRepository();
        }
        
        static PrinterConnectionStatusRepository getPrinterConnectionStatusRepository(ViewModelComponentImpl instance) {
            return instance.createPrinterConnectionStatusRepository();
        }
        
        /**
         * Wraps the PortalDataManager obtained from the app component, which calls
         * providePortalDataManager afresh on every request.
         */
        private PortalRecovery createLogsRepository() {
            return new PortalRecovery(AppComponentImpl.getPortalDataManager(appComponent));
        }
        
        /**
         * Builds its own NeoMediaRepository and MediaCategoryHelper rather than sharing the view
         * model's, so case 3 of SwitchingProvider ends up with four separate NeoMediaRepository
         * instances: one direct and one inside each of the three use cases.
         */
        private GetCategoryTreeUseCase createCategoryTreeUseCase() {
            return new GetCategoryTreeUseCase(createNeoMediaRepository(), new MediaCategoryHelper());
        }
        
        /**
         * Also gets a NeoMediaRepository of its own through createNeoMediaRepository.
         */
        private GetMediaItemsUseCase createMediaItemsUseCase() {
            return new GetMediaItemsUseCase(createNeoMediaRepository());
        }
        
        /**
         * Pairs a new NeoMediaRepository with a MainDao taken from the app-wide AppDatabase.
         */
        private GetTenantsListUseCase createTenantsListUseCase() {
            return new GetTenantsListUseCase(createNeoMediaRepository(), AppComponentImpl.getMainDao(appComponent));
        }
        
        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle viewModelStoreOwnerParam,
                final dagger.hilt.android.ViewModelLifecycle savedStateRegistryOwnerParam) {
            // Ids run 0 to 11 here; what each provider builds is decided by this number in
            // SwitchingProvider.get, not by the order of these lines.
            this.cameraScanViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 0);
this.forgotCredentialsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 1);
this.localLogsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 2);
this.mediaViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 3);
this.mediaModuleViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 4);
this.pricingLabelTemplatesViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 5);
this.pricingPrintModeViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 6);
this.pricingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 7);
this.printerScanViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 8);
this.printersListDialogViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 9);
this.timerSettingsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 10);
this.userSessionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 11);
        }
        
        /**
         * Both DAOs come from the single AppDatabase held by appDatabaseProvider, so every
         * NeoMediaRepository reads the same database even though the repository object itself is
         * new per call.
         */
        private NeoMediaRepository createNeoMediaRepository() {
            return new NeoMediaRepository(AppComponentImpl.getNomeMediaDao(appComponent), AppComponentImpl.getNomeMediaCategoryDao(appComponent), new MediaCategoryHelper());
        }
        
        /**
         * Passes the application Context from the ApplicationContextModule. Because a new
         * PricingRepository is made per call, LabelPreviewViewModel and PricingViewModel never
         * share one.
         */
        private PricingRepository createPricingRepository() {
            return new PricingRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponent)));
        }
        
        /**
         * Same Context source as createPricingRepository; PricingViewModel and
         * PrintersListDialogViewModel each receive their own instance.
         */
        private PrinterConnectionStatusRepository createPrinterConnectionStatusRepository() {
            return new PrinterConnectionStatusRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponent)));
        }
        
        /**
         * Builds a new 12-entry map on every call, pairing each class-name key with its provider.
         * LazyClassKeyMap lets lookups by Class resolve against these string names. ImmutableMap's
         * builder throws on a repeated key, so every key added here must be distinct.
         */
        @Override
        public Map getHiltViewModelMap() {
            return LazyClassKeyMap
                    .of(ImmutableMap.<String, Provider>builderWithExpectedSize(12).put(ViewModelKeys.com_bridabex_goops_viewmodel_CameraScanViewModel, cameraScanViewModelProvider).put(ViewModelKeys.com_bridabex_goops_viewmodel_ForgotCredentialsViewModel, forgotCredentialsViewModelProvider).put(ViewModelKeys.com_bridabex_goops_viewmodel_LocalLogsViewModel, localLogsViewModelProvider).put(ViewModelKeys.com_bridabex_goops_nomeMediaModule_MediaViewModel, mediaViewModelProvider).put(ViewModelKeys.com_bridabex_media_viewmodel_MediaViewModel, mediaModuleViewModelProvider).put(ViewModelKeys.com_bridabex_goops_pricing_viewmodel_PricingLabelTemplatesViewModel, pricingLabelTemplatesViewModelProvider).put(ViewModelKeys.com_bridabex_goops_pricing_viewmodel_PricingPrintModeViewModel, pricingPrintModeViewModelProvider).put(ViewModelKeys.com_bridabex_goops_pricing_viewmodel_PricingViewModel, pricingViewModelProvider).put(ViewModelKeys.com_bridabex_goops_viewmodel_PrinterScanViewModel, printerScanViewModelProvider).put(ViewModelKeys.com_bridabex_goops_pricing_viewmodel_PrintersListDialogViewModel, printersListDialogViewModelProvider).put(ViewModelKeys.com_bridabex_goops_timers_viewmodel_TimerSettingsViewModel, timerSettingsViewModelProvider).put(ViewModelKeys.com_bridabex_goops_viewmodel_UserSessionViewModel, userSessionViewModelProvider).build());
        }
        
        @Override
        public Map getHiltViewModelAssistedMap() {
            // Empty, so every view model must come from getHiltViewModelMap.
            return ImmutableMap.of();
        }
        
        /**
         * String keys that join this provider map with the flag map in ActivityComponentImpl; each
         * string repeats the matching entry of ActivityComponentImpl.ViewModelKeys, and changing
         * one without the other breaks the lookup between the two maps.
         */
        private static abstract class ViewModelKeys {
            static String com_bridabex_goops_viewmodel_CameraScanViewModel = "com.bridabex.goops.viewmodel.CameraScanViewModel";
            
            static String com_bridabex_goops_viewmodel_ForgotCredentialsViewModel = "com.bridabex.goops.viewmodel.ForgotCredentialsViewModel";
            
            static String com_bridabex_goops_viewmodel_LocalLogsViewModel = "com.bridabex.goops.viewmodel.LogViewModel";
            
            static String com_bridabex_goops_nomeMediaModule_MediaViewModel = "com.bridabex.goops.nomeMediaModule.MediaViewModel";
            
            static String com_bridabex_media_viewmodel_MediaViewModel = "app.media2.PdfDownloadViewModel";
            
            static String com_bridabex_goops_pricing_viewmodel_PricingLabelTemplatesViewModel = "com.bridabex.goops.pricing.viewmodel.LabelPreviewViewModel";
            
            static String com_bridabex_goops_pricing_viewmodel_PricingPrintModeViewModel = "com.bridabex.goops.pricing.viewmodel.PricingSelectionViewModel";
            
            static String com_bridabex_goops_pricing_viewmodel_PricingViewModel = "com.bridabex.goops.pricing.viewmodel.PricingViewModel";
            
            static String com_bridabex_goops_viewmodel_PrinterScanViewModel = "com.bridabex.goops.viewmodel.s";
            
            static String com_bridabex_goops_pricing_viewmodel_PrintersListDialogViewModel = "com.bridabex.goops.pricing.viewmodel.PrintersListDialogViewModel";
            
            static String com_bridabex_goops_timers_viewmodel_TimerSettingsViewModel = "app.timer.TimerSettingViewModel";
            
            static String com_bridabex_goops_viewmodel_UserSessionViewModel = "com.bridabex.goops.viewmodel.SelectionViewModel";
            
        }
        
        /**
         * Dispatches on id to construct one view-model type; the unchecked casts to T hold only
         * while the id matches the field it was assigned to in initialize.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponent;
            
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            
            private final ViewModelComponentImpl viewModelComponentImpl;
            
            /**
             * Valid range here is 0 to 11; any other value is accepted by the constructor and
             * fails only when get reaches the default case.
             */
            private final int id;
            
            SwitchingProvider(AppComponentImpl appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent,
                    ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }
            
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // No caching: each get runs the chosen case again and returns a brand-new object.
                switch (id) {
                    case 0: // com.bridabex.goops.viewmodel.CameraScanViewModel 
                    // Both this and PricingViewModel in case 7 receive the app-wide EventChannel,
                    // since adapterProvider is memoized in AppComponentImpl; the cast relies on
                    // case 0 of that component's SwitchingProvider returning an EventChannel.
                    return (T) (new CameraScanViewModel((EventChannel) AppComponentImpl.getAdapterProvider(appComponent).get()));
                    
                    case 1: // com.bridabex.goops.viewmodel.ForgotCredentialsViewModel 
                    // Receives a fresh PortalRecovery built by getLogsRepository around a newly
                    // requested PortalDataManager.
                    return (T) (new ForgotCredentialsViewModel(ViewModelComponentImpl.getLogsRepository(viewModelComponentImpl)));
                    
                    case 2:
                    // Combines the application Context with a ZYLogDao drawn from the single
                    // ZyLogDatabase instance of the app component.
                    return (T) (new LogViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponent)), AppComponentImpl.getZYLogDao(appComponent)));
                    
                    case 3: // com.bridabex.goops.nomeMediaModule.MediaViewModel 
                    // Arguments are evaluated left to right, each building its own repository;
                    // only the AppDatabase behind the DAOs and the MainDao source are shared with
                    // other view models.
                    return (T) (new MediaViewModel(ViewModelComponentImpl.getNeoMediaRepository(viewModelComponentImpl), ViewModelComponentImpl.getCategoryTreeUseCase(viewModelComponentImpl), ViewModelComponentImpl.getMediaItemsUseCase(viewModelComponentImpl), ViewModelComponentImpl.getTenantsListUseCase(viewModelComponentImpl), AppComponentImpl.getMainDao(appComponent)));
                    
                    case 4:
                    // The media data provider is rebuilt from the application Context on each
                    // call, independent of the databases.
                    return (T) (new PdfDownloadViewModel(AppComponentImpl.getMediaDataProvider(appComponent)));
                    
                    case 5:
                    // Gets a new PricingRepository through getPricingRepository.
                    return (T) (new LabelPreviewViewModel(ViewModelComponentImpl.getPricingRepository(viewModelComponentImpl)));
                    
                    case 6:
                    // Cases 6, 8 and 11 take no arguments, so they need nothing from the component
                    // graph.
                    return (T) (new PricingSelectionViewModel());
                    
                    case 7: // com.bridabex.goops.pricing.viewmodel.PricingViewModel 
                    // Two fresh repositories plus the shared EventChannel described at case 0.
                    return (T) (new PricingViewModel(ViewModelComponentImpl.getPricingRepository(viewModelComponentImpl), ViewModelComponentImpl.getPrinterConnectionStatusRepository(viewModelComponentImpl), (EventChannel) AppComponentImpl.getAdapterProvider(appComponent).get()));
                    
                    case 8:
                    return (T) (new PrinterScanViewModel());
                    
                    case 9: // com.bridabex.goops.pricing.viewmodel.PrintersListDialogViewModel 
                    // The Context and printer-status repository here are separate objects from
                    // those given to a PricingViewModel built in case 7.
                    return (T) (new PrintersListDialogViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponent)), ViewModelComponentImpl.getPrinterConnectionStatusRepository(viewModelComponentImpl)));
                    
                    case 10:
                    // Receives whatever ConfigFactory.provide returned on first use, memoized by
                    // configProvider; the cast requires that object to be a
                    // TimerSettingsRepository, otherwise get throws ClassCastException.
                    return (T) (new TimerSettingViewModel((TimerSettingsRepository) AppComponentImpl.getConfigProvider(appComponent).get()));
                    
                    case 11:
                    return (T) (new SelectionViewModel());
                    
                    // Reached only if initialize passes an id outside 0 to 11.
                    default: throw new AssertionError(id);
                }
            }
        }
    }
    
    /**
     * Activity-level component: gives fragments their builder and gives view models Hilt's
     * factory, made from this component's own key map and a builder for ViewModelComponentImpl.
     */
    private static final class ActivityComponentImpl extends ActivityHostBase {
        private final AppComponentImpl appComponent;
        
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        
        /**
         * Self reference passed to FragmentComponentBuilder so built fragments can call back into
         * this activity component.
         */
        private final ActivityComponentImpl activityComponentImpl = this;
        
        private ActivityComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
            
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            
        }
        
        /**
         * Each call returns a new builder bound to this activity component, so every fragment gets
         * its own FragmentComponentImpl while sharing the same parents.
         */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponentImpl);
        }
        
        /**
         * Empty body: calling it sets nothing on the activity.
         */
        @Override
        public void inject(OpsBaseActivity opsBaseActivity) {
        }
        
        /**
         * Empty body: calling it has no effect on the activity passed in.
         */
        @Override
        public void configure(MediaModuleMainActivity mediaModuleMainActivity) {
        }
        
        @Override
        public void onPrintFlowReady(PrintActivity printActivity) {
        }
        
        @Override
        public void inject(SettingsNestedActivity settingsNestedActivity) {
        }
        
        /**
         * Builds a new factory on every call from the current flag map and a new
         * ViewModelComponentBuilder, which the factory fills with a SavedStateHandle and
         * ViewModelLifecycle for each view model it creates.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    getViewModelKeysMap(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
        }
        
        /**
         * Maps each view-model key to the Boolean returned by its isEnabled() call at the moment
         * the map is built; all twelve calls run on every invocation, in the order written.
         */
        public Map getViewModelKeysMap() {
            return LazyClassKeyMap
                    .of(ImmutableMap.<String, Boolean>builderWithExpectedSize(12).put(ViewModelKeys.com_bridabex_goops_viewmodel_CameraScanViewModel, FlagChecksTwo.isEnabled()).put(ViewModelKeys.com_bridabex_goops_viewmodel_ForgotCredentialsViewModel, FlagChecksThree.isEnabled()).put(ViewModelKeys.com_bridabex_goops_viewmodel_LocalLogsViewModel, FlagChecksFour.isEnabled()).put(ViewModelKeys.com_bridabex_goops_nomeMediaModule_MediaViewModel, MediaModuleFeatureFlags.isEnabled()).put(ViewModelKeys.com_bridabex_media_viewmodel_MediaViewModel, PdfDownloadViewModelProvider.isEnabled()).put(ViewModelKeys.com_bridabex_goops_pricing_viewmodel_PricingLabelTemplatesViewModel, PricingLabelTemplatesFlag.isEnabled()).put(ViewModelKeys.com_bridabex_goops_pricing_viewmodel_PricingPrintModeViewModel, PricingPrintModeFlag.isEnabled()).put(ViewModelKeys.com_bridabex_goops_pricing_viewmodel_PricingViewModel, PricingFlag.isEnabled()).put(ViewModelKeys.com_bridabex_goops_viewmodel_PrinterScanViewModel, FlagChecksFive.isEnabled()).put(ViewModelKeys.com_bridabex_goops_pricing_viewmodel_PrintersListDialogViewModel, PrintersListFlag.isEnabled()).put(ViewModelKeys.com_bridabex_goops_timers_viewmodel_TimerSettingsViewModel, TimerSettingViewModelProvider.isEnabled()).put(ViewModelKeys.com_bridabex_goops_viewmodel_UserSessionViewModel, FlagChecks.isEnabled()).build());
        }
        
        /**
         * Same twelve strings as ViewModelComponentImpl.ViewModelKeys; the two sets must stay
         * equal string for string so a key found here also finds a provider there.
         */
        private static abstract class ViewModelKeys {
            static String com_bridabex_goops_viewmodel_CameraScanViewModel = "com.bridabex.goops.viewmodel.CameraScanViewModel";
            
            static String com_bridabex_goops_viewmodel_ForgotCredentialsViewModel = "com.bridabex.goops.viewmodel.ForgotCredentialsViewModel";
            
            static String com_bridabex_goops_viewmodel_LocalLogsViewModel = "com.bridabex.goops.viewmodel.LogViewModel";
            
            static String com_bridabex_goops_nomeMediaModule_MediaViewModel = "com.bridabex.goops.nomeMediaModule.MediaViewModel";
            
            static String com_bridabex_media_viewmodel_MediaViewModel = "app.media2.PdfDownloadViewModel";
            
            static String com_bridabex_goops_pricing_viewmodel_PricingLabelTemplatesViewModel = "com.bridabex.goops.pricing.viewmodel.LabelPreviewViewModel";
            
            static String com_bridabex_goops_pricing_viewmodel_PricingPrintModeViewModel = "com.bridabex.goops.pricing.viewmodel.PricingSelectionViewModel";
            
            static String com_bridabex_goops_pricing_viewmodel_PricingViewModel = "com.bridabex.goops.pricing.viewmodel.PricingViewModel";
            
            static String com_bridabex_goops_viewmodel_PrinterScanViewModel = "com.bridabex.goops.viewmodel.s";
            
            static String com_bridabex_goops_pricing_viewmodel_PrintersListDialogViewModel = "com.bridabex.goops.pricing.viewmodel.PrintersListDialogViewModel";
            
            static String com_bridabex_goops_timers_viewmodel_TimerSettingsViewModel = "app.timer.TimerSettingViewModel";
            
            static String com_bridabex_goops_viewmodel_UserSessionViewModel = "com.bridabex.goops.viewmodel.SelectionViewModel";
            
        }
    }
    
    /**
     * Fragment-level component; none of its inject methods sets anything, and view-model creation
     * is handed to the parent activity component.
     */
    private static final class FragmentComponentImpl extends FragmentHostBase {
        private final AppComponentImpl appComponent;
        
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        
        private final ActivityComponentImpl activityComponentImpl;
        
        private final FragmentComponentImpl fragmentComponentImpl = this;
        
        private FragmentComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponentImpl,
                Fragment fragmentParam) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponentImpl = activityComponentImpl;
            
        }
        
        @Override
        public void inject(ForgotCredentialsFragment forgotCredentialsFragment) {
        }
        
        /**
         * Delegates so fragment view models use the activity's flag map and a
         * ViewModelComponentBuilder bound to the same app and retained components.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }
        
        /**
         * Empty body: calling it has no effect on the fragment.
         */
        @Override
        public void injectDetailedLogFragment(DetailedLogFragment detailedLogFragment) {
        }
        
        @Override
        public void inject(TimerFragment parameterisedFragment) {
        }
        
        @Override
        public void injectImageViewerFragment(ImageViewerFragment imageViewerFragment) {
        }
        
        @Override
        public void inject(TimeFormatSettingsFragment timeFormatSettingsFragment) {
        }
        
        @Override
        public void injectFormatDialog(PricingFormatDialogFragment pricingFormatDialogFragment) {
        }
        
        @Override
        public void injectPricingSub(PricingPrintModeDialogFragment pricingPrintModeDialogFragment) {
        }
        
        @Override
        public void injectPdfViewerFragment2(PdfViewerFragment2 pdfViewerFragment2) {
        }
        
        @Override
        public void injectMainFragment(MediaModuleMainFragment mediaModuleMainFragment) {
        }
        
        @Override
        public void injectPricingSecondary(PrintersListDialogFragment printersListDialogFragment) {
        }
        
        @Override
        public void injectLocalLogsFragment(LocalLogsFragment localLogsFragment) {
        }
        
        @Override
        public void injectPricingFragment(PricingFragment pricingFragment) {
        }
        
        @Override
        public void inject(ColorSettingsFragment colorSettingsFragment) {
        }
    }
    
    /**
     * Retained-scope component: holds one ActivityRetainedLifecycle for its lifetime and builds
     * ActivityComponentImpl instances beneath it.
     */
    private static final class ActivityRetainedComponentImpl extends ListenerHostBase {
        private final AppComponentImpl appComponent;
        
        /**
         * Self reference passed to child builders and to this component's SwitchingProvider.
         */
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        
        /**
         * Raw provider wrapped in DoubleCheck, read only through getActivityRetainedLifecycle.
         */
        private Provider activityRetainedLifecycleProvider;
        
        private ActivityRetainedComponentImpl(AppComponentImpl appComponent,
                dagger.hilt.android.internal.managers.SavedStateHandleHolder applicationContextModuleParam) {
            this.appComponent = appComponent;
            
            initialize(applicationContextModuleParam);
            
        }
        
        @SuppressWarnings("unchecked")
        private void initialize(dagger.hilt.android.internal.managers.SavedStateHandleHolder applicationContextModuleParam) {
            // DoubleCheck makes dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle() run at most once per retained component, on the first
            // getActivityRetainedLifecycle call.
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(appComponent, activityRetainedComponentImpl, 0));
        }
        
        /**
         * A new builder on each call; all activities built from these builders share this retained
         * component and its single lifecycle.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(appComponent, activityRetainedComponentImpl);
        }
        
        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // This cast holds only while case 0 of SwitchingProvider returns an dagger.hilt.android.ActivityRetainedLifecycle.
            return ((dagger.hilt.android.ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get());
        }
        
        /**
         * Only id 0 is defined; any other id throws AssertionError when get is called.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponent;
            
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            
            private final int id;
            
            SwitchingProvider(AppComponentImpl appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }
            
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                    // Takes no arguments from the component, so the single lifecycle depends only
                    // on the DoubleCheck wrapper for its per-component uniqueness.
                    return (T) (dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle());
                    
                    default: throw new AssertionError(id);
                }
            }
        }
    }
    
    /**
     * Root component: owns the application module and four memoized app-wide providers, and
     * exposes static accessors that child components call for DAOs, the media data provider, the
     * PortalDataManager and the shared singletons.
     */
    private static final class AppComponentImpl extends ServiceHostBase {
        private final dagger.hilt.android.internal.modules.ApplicationContextModule appModule;
        
        /**
         * Self reference handed to each SwitchingProvider and to retained-component builders.
         */
        private final AppComponentImpl appComponentImpl = this;
        
        /**
         * zyLogDatabaseProvider and appDatabaseProvider each yield one database instance for the
         * whole component, so every DAO created below comes from the same database.
         */
        private Provider zyLogDatabaseProvider;
        
        private Provider appDatabaseProvider;
        
        /**
         * Yields the object from ConfigFactory.provide, created at most once for this component.
         */
        private Provider configProvider;
        
        /**
         * Yields the single EventChannel shared by every view model that asks for it.
         */
        private Provider adapterProvider;
        
        /**
         * initialize only creates lazy providers, so no database, config or EventChannel exists
         * until something first calls get on them.
         */
        private AppComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule appModuleParam) {
            
            this.appModule = appModuleParam;
            
            initialize(appModuleParam);
            
            
        }
        
        @SuppressWarnings("unchecked")
        private void initialize(final dagger.hilt.android.internal.modules.ApplicationContextModule appModuleParam) {
            // Ids match the cases of SwitchingProvider below; DoubleCheck makes each build run at
            // most once. For example, the first getMainDao opens AppDatabase through case 2 and
            // every later DAO request reuses it.
            this.adapterProvider = DoubleCheck.provider(new SwitchingProvider<Object>(appComponentImpl, 0));
this.zyLogDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<Object>(appComponentImpl, 1));
this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<Object>(appComponentImpl, 2));
this.configProvider = DoubleCheck.provider(new SwitchingProvider<Object>(appComponentImpl, 3));
        }
        
        /**
         * Returns an empty set on every call, so no entries are listed for that fix.
         */
        @Override
        public Set getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }
        
        /**
         * Empty body: the application receives no fields, though InjectableApplication still calls
         * this once from onCreate.
         */
        @Override
        public void injectApplication(SubWayApplication application) {
        }
        
        /**
         * Asks the module for a MainDao on each call, always from the one AppDatabase; the cast
         * relies on case 2 producing an AppDatabase.
         */
        private MainDao createMainDao() {
            return DatabaseModule_ProvideMainDaoFactory.provideMainDao(((AppDatabase) appDatabaseProvider.get()));
        }
        
        /**
         * Built from the application Context rather than from either database, and rebuilt on each
         * call.
         */
        private MediaModuleDataProvider createMediaDataProvider() {
            return DatabaseModule_ProvideMediaModuleDataProviderFactory.provideMediaModuleDataProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }
        
        /**
         * Same shared AppDatabase as createMainDao; the cast relies on case 2.
         */
        private NomeMediaCategoryDao createNomeMediaCategoryDao() {
            return DatabaseModule_ProvideNomeMediaCategoryDaoFactory.provideNomeMediaCategoryDao(((AppDatabase) appDatabaseProvider.get()));
        }
        
        private NomeMediaDao createNomeMediaDao() {
            return DatabaseModule_ProvideNomeMediaDaoFactory.provideNomeMediaDao(((AppDatabase) appDatabaseProvider.get()));
        }
        
        /**
         * Passes the Application object rather than the Context, unlike the media and pricing
         * providers.
         */
        private PortalDataManager createPortalDataManager() {
            return DatabaseModule.INSTANCE.providePortalDataManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule));
        }
        
        /**
         * The cast relies on case 1 of SwitchingProvider producing a ZyLogDatabase.
         */
        private ZYLogDao createZYLogDao() {
            return DatabaseModule.INSTANCE.provideZYLogDao(((ZyLogDatabase) zyLogDatabaseProvider.get()));
        }
        
        /**
         * New builder per call; every retained component built from it shares this app component.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(appComponentImpl);
        }
        
        /**
         * Static accessors give nested classes access to private state. The DAO, data-provider and
         * PortalDataManager accessors create on each call, while getAdapterProvider and
         * getConfigProvider return the shared memoized providers.
         */
        static dagger.hilt.android.internal.modules.ApplicationContextModule getAppModule(AppComponentImpl instance) {
            return instance.appModule;
        }
        
        static Provider getAdapterProvider(AppComponentImpl instance) {
            return instance.adapterProvider;
        }
        
        static Provider getConfigProvider(AppComponentImpl instance) {
            return instance.configProvider;
        }
        
        static MainDao getMainDao(AppComponentImpl instance) {
            return instance.createMainDao();
        }
        
        static MediaModuleDataProvider getMediaDataProvider(AppComponentImpl instance) {
            return instance.createMediaDataProvider();
        }
        
        static NomeMediaCategoryDao getNomeMediaCategoryDao(AppComponentImpl instance) {
            return instance.createNomeMediaCategoryDao();
        }
        
        static NomeMediaDao getNomeMediaDao(AppComponentImpl instance) {
            return instance.createNomeMediaDao();
        }
        
        static PortalDataManager getPortalDataManager(AppComponentImpl instance) {
            return instance.createPortalDataManager();
        }
        
        static ZYLogDao getZYLogDao(AppComponentImpl instance) {
            return instance.createZYLogDao();
        }
        
        /**
         * Builds the app-wide singletons for ids 0 to 3; each instance is created inside a
         * DoubleCheck in initialize, so each case runs at most once per AppComponentImpl.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponent;
            
            private final int id;
            
            SwitchingProvider(AppComponentImpl appComponent, int id) {
                this.appComponent = appComponent;
                this.id = id;
            }
            
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // app.portal.events.EventChannel 
                    // A plain new EventChannel; its sharing across view models comes from the
                    // DoubleCheck wrapper, not from this case.
                    return (T) (new EventChannel());
                    
                    case 1: // com.bridabex.goops.database.ZyLogDatabase 
                    // The log database is built from the Application object held by the module.
                    return (T) (DatabaseModule.INSTANCE.provideZyLogDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.getAppModule(appComponent))));
                    
                    case 2: // com.bridabex.goops.database.AppDatabase 
                    // The main database is built from the same Application object; every MainDao
                    // and media DAO is later drawn from this one instance.
                    return (T) (DatabaseModule_ProvideDatabaseFactory.provideDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.getAppModule(appComponent))));
                    
                    case 3:
                    // Uses no component input; its type is unchecked until a caller casts it, as
                    // case 10 of the view-model SwitchingProvider does.
                    return (T) (ConfigFactory.provide());
                    
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
