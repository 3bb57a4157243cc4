/*
 * Application class that runs once per process start and wires up the app's shared state. It
 * records itself and its context in static fields, builds the database-backed, checklist and
 * network repositories that static getters hand out, then configures Realm and runs one-time data
 * migrations, each guarded by a preference flag. onCreate fixes the order: repositories and
 * StyleProvider first, then Realm setup (which signs out every stored store when shouldSignOut is
 * set), then printers, image loading, a periodic cleanup job, download clients, update checks and
 * Koin. Other code reads and writes its static fields, such as the current store numbers,
 * visibility and sign-out flags, so they act as process-wide state. The storage helpers trim logs
 * and media on a background thread and post a FileDeletedEvent when done.
 */
package com.bridabex.goops.subventory;

import app.camera.PermissionManager;

import app.model.Place;
import app.model.Product;
import com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem;
import app.model.Store2;
import com.bridabex.goops.subventory.realm.pojos.StoreConfiguration;

import com.bridabex.goops.weather.repository.WeatherRepository;
import com.bridabex.goops.weather.repository.WeatherServices;
import app.weather.WeatherApiClient;

import app.configcheck.LogFileManager;
import app.database.migration.RealmService;
import app.database.migration.SchemaMigration;
import app.database.migration.StoreCleaner;
import app.device.ConsoleLogger;
import app.device.DeviceInfoProvider;
import app.device.PreferenceStore;
import app.bus.MainBus;
import app.events.FileDeletedEvent;
import app.barcode3.PrinterModule;
import app.label7.PrinterConfig;
import app.db.AppContext;
import app.di.KoinSetup;
import app.logging.CrashlyticsLogger;
import printserver.PrintServerSettings;
import providers.DatabaseModule;
import theme2.ZYTheme;
import service.callbacks.ConnectionCallback;
import service.callbacks.PrinterListeners;
import app.storage.CrashDirectoryProvider;
import logging.LogLevel;
import styles.StyleProvider;
import session.SessionRequirement;
import cardreader.CardReader;
import storage.StorageLocator;
import exceptions.LocationException;
import startup.StartupTasks;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.bridabex.appupdate.AppUpdateManager;
import com.bridabex.appupdate.PlayStoreUpdateManager;
import com.bridabex.checklist.persistence.database.ChecklistDatabase;
import com.bridabex.checklist.persistence.database.repository.ChecklistRequiredEmployeesRepository;
import com.bridabex.checklist.persistence.database.repository.EmployeeHealthRepository;
import com.bridabex.checklist.persistence.database.repository.ManagerReviewsRepository;
import com.bridabex.checklist.persistence.database.repository.ReportRepository;
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences;
import com.bridabex.goops.R;
import com.bridabex.goops.database.AppDatabase;
import com.bridabex.goops.database.entity.sync.LicensingInfo;
import com.bridabex.goops.database.interfaces.MainDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao;
import com.bridabex.goops.database.settings.ZYLogDao;
import com.bridabex.goops.helpers.PermissionType;
import com.bridabex.goops.locale.LocaleManager;
import com.bridabex.goops.manager.AppSettings;
import com.bridabex.goops.manager.LoggingManager;
import com.bridabex.goops.manager.DatabaseFontProvider;
import com.bridabex.goops.manager.FileBitmapDecoder;
import com.bridabex.goops.manager.LabelingLogoProvider;
import com.bridabex.goops.manager.OpsDayOfWeekImagesRepository;
import com.bridabex.goops.manager.PrintLabelsManager;
import com.bridabex.goops.manager.ADPrinterManager;
import com.bridabex.goops.manager.GPrinterManager;
import com.bridabex.goops.manager.ReportImageResolver;
import com.bridabex.goops.manager.ServerEnvironments;
import com.bridabex.goops.pricing.PricingGate;
import com.bridabex.goops.pricing.repo.PricingRepository;
import com.bridabex.goops.printer.DeviceIdHelper;
import com.bridabex.goops.printer.OpsPrinterDevice;
import com.bridabex.goops.printer.ad.PrinterSDKFactory;
import com.bridabex.goops.printer.integration.PrintersLoggingProvider;
import com.bridabex.goops.repository.CustomLabelRepository;
import com.bridabex.goops.repository.DeliveryOrderRepository;
import com.bridabex.goops.repository.EquipmentRepository;
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository;
import com.bridabex.goops.repository.PrinterConnectionStatusRepository;
import com.bridabex.goops.repository.PreppingThawingRepository;
import com.bridabex.goops.repository.RemotePrintingLogRepository;
import com.bridabex.goops.repository.ReportingRepository;
import com.bridabex.goops.repository.SettingsRepository;
import com.bridabex.goops.repository.SupportRepository;
import com.bridabex.goops.repository.TempLogRepository;
import com.bridabex.goops.repository.TenantRepository;
import com.bridabex.goops.repository.ZYLogRepository;
import com.bridabex.goops.server.ApiUtils;
import com.bridabex.goops.server.StoreApi;
import com.bridabex.goops.service.MediaCacheDownloader;
import com.bridabex.goops.service.MediaDownloadService;
import com.bridabex.goops.service.worker.DeletePrintReportWorker;
import com.bridabex.goops.subventory.manager.DistCenterManager2;
import com.bridabex.goops.subventory.manager.ProductStockHelper;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.manager.StoreManager2.StoreKey;
import com.bridabex.goops.subventory.services.LogManager;
import com.bridabex.goops.subventory.services.StoreSignInService;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.Logger2;
import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.utilities.AppFlavor;
import com.bridabex.goops.utilities.AppStorage;
import com.bridabex.goops.utilities.FileManager;
import com.bridabex.goops.utilities.JsonFileManager;
import com.bridabex.goops.utilities.SystemManagerClient;
import com.bridabex.goops.utilities.TerminalPreferences;
import com.bridabex.goops.utilities.Utilities;
import com.bridabex.sharedcomponents.locationtracker.LocationTracker;
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * Shared state lives in static fields, so each getter returns whatever onCreate or a setter last
 * stored; the repository getters return null until onCreate has assigned them.
 */
public class SubWayApplication extends InjectableApplication {
    //<editor-fold defaultstate="collapsed" desc="Fields">

    public static Context appContext;
    /**
     * Set, together with the stripped form, only through setCurrentStoreNumbers;
     * migrateChecklistPreferences skips copying values while this is null.
     */
    public static String currentStoreNumber;
    public static String currentStoreNumberStripped;
    /**
     * Boxed flag that starts true and is flipped only by setAppVisible and setAppNotVisible.
     */
    private static Boolean isAppVisible = true;
    /**
     * Changed through setNomeFlow, which also refreshes the stored server environment when no one
     * is signed on.
     */
    private static Boolean isNomeFlow = false;

    public static String categoryId = "";
    public static String categoryValue = "";
    public static String secCategoryValue = "";
    /**
     * Filled in onCreate from the display metrics; 0 until then.
     */
    public static int densityDPI = 0;
    /**
     * Starts true and is replaced in onCreate by the result of Utilities.isTabletScreen.
     */
    public static boolean isTablet = true;

    /**
     * onCreate sets this to false on every launch.
     */
    public static boolean isDebugMode;

    /**
     * Root reference of the Firebase Realtime Database, taken in onCreate after disk persistence
     * has been enabled.
     */
    private static DatabaseReference mFirebaseDatabase;
    private static LoggingManager loggingManager;
    /**
     * Created only in initTbPrinterConnection when the printer service package is installed and
     * the flavor is BohaOps; otherwise it stays null. connectPrinterHelper is reached only from
     * this helper's own connect callbacks.
     */
    public static PrinterListeners helper;
    public static MediaDownloadService downloadMediaFilesService;
    public static MediaCacheDownloader downloadSingleMediaFilesService;
    /**
     * Download clients built in initFetchInstances: fetchInstance, fetchInstanceSingleDownload,
     * pricingImagesFetchInstance and fetchInstanceSingleFileDownload all come from the
     * "GlobalFetchLib" configuration, while menuFetchInstance uses its own namespace. All are null
     * until that method runs late in onCreate.
     */
    public static Fetch menuFetchInstance;
    public static Fetch pricingImagesFetchInstance;
    public static Fetch fetchInstance;
    public static Fetch fetchInstanceSingleDownload;
    public static Fetch fetchInstanceSingleFileDownload;

    /**
     * Set to this at the very start of onCreate and returned by getInstance.
     */
    public static SubWayApplication subWayApplication;
    public static String selectedLocationId;

    public static boolean isSendingSubOpsEmailRunning = false;
    public static boolean isSendingChecklistEmailRunning = false;
    public static boolean isSendingForeignKeyEmailRunning = false;
    public static long referenceDiscardDate;

    /**
     * Both print managers are created in initPrintManagers during onCreate and take the
     * application as their context.
     */
    public static PrintLabelsManager printManager;
    public static ADPrinterManager adPrinterManager;

    public static LoggingManager getLoggingManager() {
        return loggingManager;
    }

    public static DatabaseReference getFirebaseReference() {
        return mFirebaseDatabase;
    }
    /**
     * Created when the class loads, unlike the other managers, so it exists even before onCreate
     * runs.
     */
    public static final GPrinterManager gPrinterManager = new GPrinterManager();
    public static boolean noUsersAssigned;
    private static DeliveryOrderRepository deliveryRepository;

    /**
     * The getters below return the repositories assigned in onCreate; each returns null if called
     * before onCreate.
     */
    public static ChecklistRequiredEmployeesRepository getChecklistRequiredEmployeesRepository() {
        return checklistRequiredEmployeesRepository;
    }

    public static CustomLabelRepository getCustomLabelRepository() {
        return customLabelRepository;
    }

    public static DeliveryOrderRepository getDeliveryRepository() {
        return deliveryRepository;
    }

    public static EmployeeHealthRepository getEmployeeHealthRepository() {
        return employeeHealthRepository;
    }

    public static ReportImageResolver getOpsImageBase64Repository() {
        return opsImageBase64Repository;
    }

    public static ManagerReviewsRepository getManagerReviewsRepository() {
        return managerReviewsRepository;
    }

    public static NomeItemTimerDetailsRepository getNomeItemTimerDetailsRepository() {
        return nomeItemTimerDetailsRepository;
    }

    public static OpsDayOfWeekImagesRepository getOpsDayOfWeekImagesRepository() {
        return opsDayOfWeekImagesRepository;
    }

    public static FileBitmapDecoder getOpsImageFileRepository() {
        return opsImageFileRepository;
    }

    public static LabelingLogoProvider getOpsLabelingLogoRepository() {
        return opsLabelingLogoRepository;
    }

    public static SupportRepository getPortalSettingsRepository() {
        return portalSettingsRepository;
    }

    /**
     * Returns the field spelled preppingThawingRespoitory, built in onCreate from the prepping
     * item and schedule DAOs.
     */
    public static PreppingThawingRepository getPreppingThawingRepository() {
        return preppingThawingRespoitory;
    }

    public static PrinterConnectionStatusRepository getPrinterConnectionStatusRepository() {
        return printerConnectionStatusRepository;
    }

    public static RemotePrintingLogRepository getRemotePrintingLogRepository() {
        return remotePrintingLogRepository;
    }

    public static ReportRepository getReportRepository() {
        return reportRepository;
    }

    public static ReportingRepository getReportingRepository() {
        return reportingRepository;
    }

    /**
     * This is the repository built from agendaDao in onCreate, not the
     * com.bridabex.goops.manager.SettingsRepository singleton that migrateUserManagementSetting
     * reads.
     */
    public static SettingsRepository getSettingsRepository() {
        return settingsRepository;
    }

    public static TempLogRepository getTempLogRepository() {
        return tempLogRepository;
    }

    /**
     * Assigned in onCreate and assigned again, with freshly built API clients, each time
     * initRepositories runs.
     */
    public static TenantRepository getTenantRepository() {
        return tenantRepository;
    }

    public static WeatherRepository getWeatherRepository() {
        return weatherRepository;
    }

    public static ZYLogRepository getZyLogRepository() {
        return zyLogRepository;
    }

    /** The equipment work-order repository holds no state, so each caller gets its own. */
    public static EquipmentRepository injectEquipmentRepository() {
        return new EquipmentRepository();
    }

    private static ChecklistRequiredEmployeesRepository checklistRequiredEmployeesRepository;
    private static CustomLabelRepository customLabelRepository;
    private static EmployeeHealthRepository employeeHealthRepository;
    private static ReportImageResolver opsImageBase64Repository;
    private static ManagerReviewsRepository managerReviewsRepository;
    private static NomeItemTimerDetailsRepository nomeItemTimerDetailsRepository;
    private static OpsDayOfWeekImagesRepository opsDayOfWeekImagesRepository;
    private static FileBitmapDecoder opsImageFileRepository;
    private static LabelingLogoProvider opsLabelingLogoRepository;
    private static SupportRepository portalSettingsRepository;
    private static PreppingThawingRepository preppingThawingRespoitory;
    private static PrinterConnectionStatusRepository printerConnectionStatusRepository;
    private static RemotePrintingLogRepository remotePrintingLogRepository;
    private static ReportRepository reportRepository;
    private static ReportingRepository reportingRepository;
    private static SettingsRepository settingsRepository;
    private static TempLogRepository tempLogRepository;
    private static TenantRepository tenantRepository;
    private static WeatherRepository weatherRepository;
    private static ZYLogRepository zyLogRepository;
    private static PricingRepository pricingRepository;

    // Determines what a sign-out resets in the stored data
    private static boolean shouldSignOut;
    /**
     * When true, updateStoresInRealm clears the account values of every store it updates.
     */
    private static boolean shouldResetAccountSettings;
    /**
     * When true, updateStoresInRealm clears the timed-record serial of every store it updates.
     */
    private static boolean shouldResetStoreSettings;


    public static boolean primaryLanguageSelected = true;

    public static Boolean isAddOnExpandedTwoRows = false;

    /**
     * Built through ApiUtils in onCreate and again in initRepositories; the COMMON client backs
     * TempLogRepository and the COMMON_TOKENLESS client backs TenantRepository.
     */
    private StoreApi commonApiClient;
    private StoreApi tokenlessApiClient;

    //</editor-fold>

    private static void cleanUpStorage(ObservableEmitter emitter) {
        // Runs on a new thread through checkStorageSpaceAsync. The emitter is never signalled, so
        // an exception thrown here is the only thing that reaches the handlers set there.
        int mLogFilesLimit = AppSettings.Companion.getLogFilesLimit();
        float internalThreshold = AppSettings.Companion.getInternalStorageThreshold();

        // Internal storage comes first: logs are trimmed with the configured limit and the false
        // flag. A second pass with the true flag runs only when hasEnoughFreeSpace returns true
        // against the internal threshold.
        AppStorage.Companion.trimLogs(getAppContext(), mLogFilesLimit, false);
        boolean hasEnoughSpace = AppStorage.Companion.hasEnoughFreeSpace(getAppContext(), false, internalThreshold);

        if (hasEnoughSpace) {
            AppStorage.Companion.trimLogs(getAppContext(), mLogFilesLimit, true);
        }

        // Re-checks because the trims may have changed free space. When the check passes, primary
        // media is cleared, and auto-download is turned off only if media is stored in location 0;
        // applyDisplaySettings treats location 1 as the secondary storage.
        hasEnoughSpace = AppStorage.Companion.hasEnoughFreeSpace(getAppContext(), false, internalThreshold);
        if (hasEnoughSpace) {
            if (AppSettings.Companion.getMediaFilesLocation() == 0) {
                AppSettings.Companion.setMediaAutoDownload(false);
            }

            AppStorage.Companion.clearPrimaryMediaFiles(getAppContext());
        }

        // The secondary storage (the true flag of hasEnoughFreeSpace, with the SD card threshold)
        // is handled only when isLicenseAgreementNeeded returns true. It repeats the same trim,
        // re-check and clear steps with trimOldLogs and clearSecondaryMediaFiles, and turns
        // auto-download off only for media location 1.
        if (Utilities.Companion.isLicenseAgreementNeeded(getAppContext())) {
            float sdCardThreshold = AppSettings.Companion.getSdCardThreshold();

            hasEnoughSpace = AppStorage.Companion.hasEnoughFreeSpace(getAppContext(), true, sdCardThreshold);

            if (hasEnoughSpace) {
                AppStorage.Companion.trimOldLogs(getAppContext(), mLogFilesLimit, false);

                hasEnoughSpace = AppStorage.Companion.hasEnoughFreeSpace(getAppContext(), true, sdCardThreshold);

                if (hasEnoughSpace) {
                    AppStorage.Companion.trimOldLogs(getAppContext(), mLogFilesLimit, true);
                }
            }

            hasEnoughSpace = AppStorage.Companion.hasEnoughFreeSpace(getAppContext(), true, sdCardThreshold);
            if (hasEnoughSpace) {
                if (AppSettings.Companion.getMediaFilesLocation() == 1) {
                    AppSettings.Companion.setMediaAutoDownload(false);
                }

                AppStorage.Companion.clearSecondaryMediaFiles(getAppContext());
            }
        }

        // The bus may not exist yet, hence the null check; when it does, the event is posted
        // whether or not anything was actually removed.
        if (MainBus.Companion.getInstance() != null) {
            MainBus.Companion.getInstance().post(new FileDeletedEvent());
        }
    }

    private static void logStorageCheckError(Throwable error) {
        // Logs a fixed message only; the Throwable passed in is not written to the log.
        Log.d("Checking-Free-Space", "Error while checking storage space");
    }

    private static void updatePrinterStorageLocation() {
        // Started on an AsyncTask from onCreate on the terminals that need it. When StorageLocator
        // reports no available location, the default location is stored; otherwise the located
        // value is stored. commit runs after either branch, and a LocationException from any of
        // these steps is printed and otherwise ignored.
        try {
            Context context = getAppContext();
            if (!StorageLocator.isAvailable(context)) {
                AppPreferences.getInstance(context).setPrinterStorageLocation(context, StorageLocator.getDefaultLocation(context));
            }
            else {
                AppPreferences.getInstance(context).setPrinterStorageLocation(context, StorageLocator.getLocation(context).value);
            }

            StorageLocator.commit(context);
        }
        catch (LocationException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * This builds one ProductDistCenterItem per distinct place of each product. IDs are consecutive, starting at
     * the next free primary key. For example, if the next key is 10 and a product has two
     * variants, one sharing its station's index, the result is 10 for the other variant and 11 for
     * the station. A variant equal to the station is skipped in the loop because the station
     * record is always added after it. Products with no variants produce nothing. Everything is
     * written in a single insertOrUpdateCollection call.
     */
    private void createMissingCriteriaRecords() {
        List<ProductDistCenterItem> backupCriteria = new ArrayList<>();
        // The first id is read once and then advanced locally, so no other code should insert
        // ProductDistCenterItem rows between this read and the write at the end.
        int criteriaNewId = RealmService.getInstance().nextPrimaryKey(ProductDistCenterItem.class);
        List<Product> menuItems = RealmService.getInstance().findAll(Product.class);

        for (Product product : menuItems) {
            if (!product.newVariant().isEmpty()) {
                for (Place dist : product.newVariant()) {
                    if (dist.fetchIndex() != product.queryStation().fetchIndex()) {
                        ProductDistCenterItem backupCriteriaHolder = new ProductDistCenterItem();
                        backupCriteriaHolder.setId(criteriaNewId);
                        backupCriteriaHolder.setProductId(product.getIdentifier());
                        backupCriteriaHolder.setDistCenterItemId(dist.fetchIndex());
                        backupCriteria.add(backupCriteriaHolder);
                        criteriaNewId++;
                    }
                }

                ProductDistCenterItem backupCriteriaHolder = new ProductDistCenterItem();
                backupCriteriaHolder.setId(criteriaNewId);
                backupCriteriaHolder.setProductId(product.getIdentifier());
                backupCriteriaHolder.setDistCenterItemId(product.queryStation().fetchIndex());
                backupCriteria.add(backupCriteriaHolder);
                criteriaNewId++;
            }
        }

        // One write for all products; the list is empty, and nothing is added, when no product has
        // variants.
        RealmService.getInstance().insertOrUpdateCollection(backupCriteria);
    }

    @SuppressWarnings("deprecation")
    private void migrateUserManagementSetting() {
        // Runs on each launch but writes only when no user management value is stored yet, so an
        // existing choice is kept. A missing value is derived from the manager SettingsRepository
        // singleton: nologin false gives Required, nologin true with requireUserOnPrint equal to
        // "Yes" in any letter case gives Partial, and anything else, including a missing setting,
        // gives Off.
        AppSharedPreferences appShared = AppSharedPreferences.Companion.get(this);
        SessionRequirement userManagement = appShared.getUserManagementOrNull();

        if (userManagement == null) {
            AppLogger.logMessage("user management migration: user management is null");
            // require user management if nologin (setting) is false
            if (!com.bridabex.goops.manager.SettingsRepository.INSTANCE.isNoLoginRequired()) {
                AppLogger.logMessage("user management migration: Setting user management required as nologin value is false");
                appShared.setUserManagement(SessionRequirement.Required.getValue());
            }
            else {
                String requireUserOnPrint = com.bridabex.goops.manager.SettingsRepository.INSTANCE.getSetting("requireUserOnPrint");
                AppLogger.logMessage("user management migration: settings require user on print "
                        + requireUserOnPrint);

                // if not, only require user if requireUserOnPrint (setting) is "Yes"
                if (requireUserOnPrint != null && requireUserOnPrint.equalsIgnoreCase("Yes")) {
                    AppLogger.logMessage("user management migration: Setting user management partial");
                    appShared.setUserManagement(SessionRequirement.Partial.getValue());
                }
                // else require no user management
                else {
                    AppLogger.logMessage("user management migration: Setting user management OFF");
                    appShared.setUserManagement(SessionRequirement.Off.getValue());
                }
            }
        }
        else {
            AppLogger.logMessage("user management migration: user management value:"
                    + userManagement.name());
        }
    }

    private void saveLastLaunchTime() {
        // Stores the current wall-clock time, in milliseconds since the epoch, as the app start
        // time.
        long launchTime = new Date().getTime();
        AppSharedPreferences appShared = AppSharedPreferences.Companion.get(this);
        appShared.setAppStartTime(launchTime);
    }

    //<editor-fold defaultstate="collapsed" desc="SettingGettingStoreMethods">

    public static void setStoreAndSave(Context context, StoreKey storeKey) {
        // keep the previous key as the last store before saving the new one
        AppPreferences prefs = AppPreferences.getInstance(context);
        // Order matters here: reading getStoreKey after setStoreKey would copy the new key into
        // the last-store slot instead of the previous one.
        prefs.setLastStoreKey(prefs.getStoreKey());
        prefs.setStoreKey(storeKey);
    }

    public static void setCurrentStoreNumbers(String storeNumber, String stripped) {
        currentStoreNumber = storeNumber;
        currentStoreNumberStripped = stripped;
    }

    public static void syncDeviceTimezone() {
        // Acts only when is9418 reports true and a current store exists. The store's Q1 value is
        // applied through SystemManagerClient only when it is non-empty and differs, ignoring
        // case, from the device's default time zone ID, so repeated calls leave an already
        // matching zone alone.
        if (!DeviceIdHelper.INSTANCE.is9418()) return;

        Store2 storeToSync = StoreManager2.getCurrentStore(getAppContext());
        if (storeToSync == null) return;

        String timezoneToSync = storeToSync.Q1();
        String targetTimezone = TimeZone.getDefault().getID();
        if (!timezoneToSync.isEmpty() && !targetTimezone.equalsIgnoreCase(timezoneToSync)) {
            final String vendorTimezone = timezoneToSync;
            AppLogger.logMessage("Set timezone: " + vendorTimezone);
            new SystemManagerClient(getAppContext()).setTimezone(vendorTimezone);
        }
    }

    public static void setNomeFlow(Boolean nomeFlow) {
        isNomeFlow = nomeFlow;
        if (!AppSharedPreferences.Companion.get(getAppContext()).isSignedOn()) {
            // set environment to refresh with nome flow
            ServerEnvironments.refreshStoredEnvironment();
        }
    }

    public static void setStoreForContext(Context context, StoreKey storeKey) {
        // Writes only the last-store key; the current store key stays as it was.
        AppPreferences.getInstance(context).setLastStoreKey(storeKey);
    }

    public static void setAppNotVisible() {
        isAppVisible = false;
    }

    public static void signOutOrReset(boolean signOut) {
        // Sets shouldSignOut and clears both reset flags, so a call with false turns all three
        // off; initRealmConfiguration does this after its sign-out so the sign-out does not
        // repeat.
        setSignOutFlags(signOut, false, false);
    }

    //</editor-fold>

    public static void setAppVisible() {
        isAppVisible = true;
    }

    public static void setSignOutFlags(boolean signOut, boolean resetAccount, boolean resetStore) {
        // The flags are read later rather than acted on here: shouldSignOut in
        // initRealmConfiguration, and the two reset flags inside the transaction in
        // updateStoresInRealm.
        shouldSignOut = signOut;
        shouldResetAccountSettings = resetAccount;
        shouldResetStoreSettings = resetStore;
    }

    private void checkForAppUpdates() {
        // There are two update paths. Devices where is9418 is false use PlayStoreUpdateManager,
        // which is skipped entirely for the BohaOps flavor. is9418 devices use AppUpdateManager
        // and also have it check already downloaded files on every launch. Each manager is
        // initialized at most once per process through its isInitialized guard.
        if (!DeviceIdHelper.INSTANCE.is9418()) {
            if (!PlayStoreUpdateManager.isInitialized() && !AppFlavor.isBohaOps()) {
                PlayStoreUpdateManager.initialize(SubWayApplication.this, new ConsoleLogger(), new PreferenceStore(), true);
            }
        }

        else {
            // if not initialized yet, then initialize (done only once)
            if (!AppUpdateManager.isInitialized()) {
                AppUpdateManager.initialize(
                        SubWayApplication.this,
                        new ConsoleLogger(),
                        new PreferenceStore(),
                        true,
                        new DeviceInfoProvider(getAppContext())
                );
            }

            AppUpdateManager manager = AppUpdateManager.getInstance();
            if (manager != null) {
                manager.checkDownloadedFiles();
            }
        }
    }

    public static void checkStorageSpaceAsync() {
        // Fire-and-forget: the work runs on a new thread and the subscription is not kept, so
        // callers can neither cancel it nor wait for it. doOnError logs first, and the error
        // consumer passed to subscribe keeps RxJava from sending the error to its global handler.
        Observable.create(emitter -> cleanUpStorage(emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> logStorageCheckError(error))
                .subscribe(item -> { }, error -> { });
    }

    public static List getStoresForRealm(Context context, Realm fallbackRealm) {
        // Prefers the current store's own Realm: when a store number is set and that Realm holds
        // data, its store keys are returned. Otherwise, including a null number or an empty store
        // Realm, the keys come from fallbackRealm. The store Realm is closed in finally even on
        // the early return, while fallbackRealm stays open for the caller to close.
        StoreKey currentKey = getCurrentStore(context);
        if (currentKey.number != null) {
            Realm oldRealm = Realm.getInstance(RealmService.buildConfiguration(context, currentKey));
            try {
                if (!StoreCleaner.isStoreEmpty(oldRealm)) {
                    return StoreCleaner.collectStoreKeys(oldRealm);
                }
            }
            finally {
                oldRealm.close();
            }
        }

        return StoreCleaner.collectStoreKeys(fallbackRealm);
    }

    public static void checkPrintCountLimit() {
        // Picks the storage where logs live: location 1 uses the SD card threshold with the true
        // flag, any other value uses the internal threshold. When hasEnoughFreeSpace returns true
        // for that storage, one oldest log file is deleted through LogFileManager, so each call
        // deletes at most one.
        if (AppSettings.Companion.getLogFilesLocation() == 1) {
            float sdCardThreshold = AppSettings.Companion.getSdCardThreshold();
            boolean hasEnoughSpace = AppStorage.Companion.hasEnoughFreeSpace(getAppContext(), true, sdCardThreshold);
            if (hasEnoughSpace) {
                new LogFileManager().deleteOldest();
            }
        }

        else {
            float internalStorageThreshold = AppSettings.Companion.getInternalStorageThreshold();
            boolean hasEnoughSpace = AppStorage.Companion.hasEnoughFreeSpace(getAppContext(), false, internalStorageThreshold);
            if (hasEnoughSpace) {
                new LogFileManager().deleteOldest();
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="ConnectAndSetupMethods">

    public static void updateAllStoresForSignOut(final Context context) {
        // Clears sign-in state in every store Realm that getStoresForRealm lists, skipping empty
        // ones, and then signs out through StoreSignInService. The default Realm is opened only as
        // the fallback source of keys and is closed after the loop, and each store Realm is closed
        // right after its update.
        Realm fallbackRealm = Realm.getDefaultInstance();
        List oldStores = getStoresForRealm(context, fallbackRealm);

        for (Iterator iterator = oldStores.iterator(); iterator.hasNext(); ) {
            Realm currentRealm;
            StoreKey currentKey = (StoreKey)iterator.next();

            currentRealm = Realm.getInstance(RealmService.buildConfiguration(context, currentKey));
            if (!StoreCleaner.isStoreEmpty(currentRealm)) {
                updateStoresInRealm(currentRealm);
            }

            currentRealm.close();
        }


        fallbackRealm.close();
        AppLogger.logScreenEvent("Update all stores for sign out", SubWayApplication.class.getSimpleName(), "in updateAllStoresForSignOut");
        Logger2.info("Signing out...");
        AppLogger.logScreenEvent("Update all stores for sign out", SubWayApplication.class.getSimpleName(), "in updateAllStoresForSignOut");
        StoreSignInService signInService = new StoreSignInService();
        signInService.signOut(context, false);
    }

    public static void updateStoresInRealm(Realm currentRealm) {
        // Everything runs in one executeTransaction, so the changes commit together, or Realm
        // cancels them all if the block throws. Each store loses its sign-in and session info;
        // account values and the timed-record serial are cleared only when setSignOutFlags set the
        // matching reset flag. Every StoreConfiguration gets applyLabel(null).
        Logger2.info("Updating stores...");
        currentRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                List stores = StoreManager2.queryAllStores(realm);

                for (Iterator iterator = stores.iterator(); iterator.hasNext(); ) {
                    Store2 currentStore = (Store2)iterator.next();
                    currentStore.setSignInInfo(null);
                    currentStore.setSessionInfo(null);
                    if (shouldResetAccountSettings) {
                        currentStore.fetchMeta().setAccountValues(null);
                    }
                    if (shouldResetStoreSettings) {
                        currentStore.fetchTimedRecord().setSerial(null);
                    }
                }

                Logger2.info("Updating Configurations...");
                List<StoreConfiguration> configurations = realm.where(StoreConfiguration.class).findAll();
                for (StoreConfiguration currentConfiguration: configurations) {
                    currentConfiguration.applyLabel(null);
                }
            }
        });
    }

    private void initTbPrinterConnection() {
        // Wall-clock time minus uptime gives the approximate boot time in epoch milliseconds. It
        // is saved when it is later than the stored value or when none is stored (0). Example: now
        // 1,000,000 and uptime 300,000 give 700,000; a stored 650,000 is replaced, while a stored
        // 700,500 is kept.
        long tempTimeSpanUpTime = (new Date().getTime() - SystemClock.uptimeMillis());
        if (tempTimeSpanUpTime > AppSharedPreferences.Companion.get(this).getUpTime() || AppSharedPreferences.Companion.get(this).getUpTime() == 0) {
            AppSharedPreferences.Companion.get(this).setUpTime(tempTimeSpanUpTime);
        }
        if (AppSharedPreferences.Companion.get(this).getUpTime() == 0) {
            AppSharedPreferences.Companion.get(this).setUpTime(tempTimeSpanUpTime);
        }

        // The SDK helper is created and connected only when the printer service package is
        // installed and the flavor is BohaOps; the callbacks below run once the service answers.
        if (Utilities.Companion.getPrinterServicePackageInfo(this) != null && AppFlavor.isBohaOps()) {
            helper = new PrinterSDKFactory().getTBPrinterSDK();
            helper.initAndConnect(this, new ConnectionCallback() {
                @Override
                public void onServiceConnect(String serialNumber, String esnNumber) {

                    // Each number is saved only when it is non-empty and no value is stored yet,
                    // so the first reported serial and the first reported ESN are the ones kept.
                    if(serialNumber!=null && !serialNumber.isEmpty()) {
                        if (TerminalPreferences.Companion.getValue(SubWayApplication.getAppContext()).getString("T2_USB_WORKSTATION_SERIAL_NUMBER","").isEmpty()) {
                            TerminalPreferences.Companion.getValue(SubWayApplication.this).putString("T2_USB_WORKSTATION_SERIAL_NUMBER", serialNumber);
                        }
                    }

                    if(esnNumber!=null && !esnNumber.isEmpty()) {
                        if (TerminalPreferences.Companion.getValue(SubWayApplication.getAppContext()).getString("T2_USB_WORKSTATION_ESN_NUMBER","").isEmpty()) {
                            TerminalPreferences.Companion.getValue(SubWayApplication.this).putString("T2_USB_WORKSTATION_ESN_NUMBER", esnNumber);
                        }
                    }

                    // Both success paths, by serial and by IP, request printer status through
                    // connectPrinterHelper; the two failure callbacks do nothing.
                    connectPrinterHelper();
                }

                @Override
                public void onServiceFailure() {

                }

                @Override
                public void onServiceConnectWithIP(PrinterConfig printer) {
                    connectPrinterHelper();
                }

                @Override
                public void onServiceFailedToConnectWithIP() {

                }

            },AppSettings.Companion.getTransactPrintingContrast());
        }
    }

    public static Context getAppContext() {
        // Returns the application that onCreate stores; the static helpers in this class read the
        // context through it, so they need onCreate to have run.
        return appContext;
    }

    // The running application, set in onCreate.
    public static SubWayApplication getInstance() {
        return subWayApplication;
    }

    public static StoreKey getCurrentStore(Context context) {
        // Reads the current key from AppPreferences. At launch initRealmConfiguration normalizes
        // it to a key with a null number and tenant when it was empty or invalid, which is why
        // getStoresForRealm checks the number for null.
        return AppPreferences.getInstance(context).getStoreKey();
    }

    public static String getCurrentStoreNumber() {
        return currentStoreNumber;
    }

    public static String getCurrentStoreNumberStripped() {
        return currentStoreNumberStripped;
    }

    public static Boolean getIsAppVisible() {
        return isAppVisible;
    }

    public static Boolean getIsNomeFlow() {
        return isNomeFlow;
    }

    public static StoreKey getStoreFromPreferences(Context context) {
        // Returns the last-store key, which setStoreAndSave fills with the previous current key
        // and setStoreForContext sets directly.
        return AppPreferences.getInstance(context).getLastStoreKey();
    }

    private void connectPrinterHelper() {
        // Requests printer status with null targets and false flags, passing the saved print
        // contrast; both result callbacks are empty, so nothing here reacts to the answer.
        helper.requestPrinterStatus(null, null, null, getBaseContext(), false, false, AppSettings.Companion.getTransactPrintingContrast(), new PrinterListeners.StatusListener() {

            @Override
            public void onSuccess(List list) {

            }

            @Override
            public void onFailure() {

            }

        });
    }

    public static void applyDisplaySettings() {
        // Location 1 selects secondary storage: directories are created there and media and cache
        // logs are moved to it, then cached media and how-to folders are cleared before the
        // thresholds are checked.
        boolean createInSecondary = (AppSettings.Companion.getMediaFilesLocation() == 1);

        AppStorage.Companion.createDirectories(getAppContext(), createInSecondary);
        AppStorage.Companion.migrateMediaFiles(getAppContext(), createInSecondary);
        AppStorage.Companion.migrateCacheLogs(getAppContext(), createInSecondary);
        AppStorage.Companion.clearCachedMedia(getAppContext());
        AppStorage.Companion.clearHowTosDirectories(getAppContext());

        if (Utilities.Companion.isLicenseAgreementNeeded(getAppContext())) {
            float sdCardThreshold = AppSettings.Companion.getSdCardThreshold();
            // The used percentage is divided by 100 so it compares with the fractional thresholds.
            // A threshold below 0.1, or above the used fraction, is replaced by getValidThreshold
            // with a 0.20 default. Example: 45% used gives 0.45, so a saved 0.50 is replaced while
            // a saved 0.30 is kept.
            float sdCardUsedAllowedPercent = AppStorage.Companion.getUsedPercentage(getAppContext(), true) / 100.0f;

            if (sdCardThreshold < 0.1f || sdCardThreshold > sdCardUsedAllowedPercent) {
                AppSettings.Companion.setSdCardThreshold(AppStorage.Companion.getValidThreshold(getAppContext(), 0.20f, true));
            }
        }

        // The same rule for internal storage, applied on every call rather than only when
        // isLicenseAgreementNeeded is true.
        float internalThreshold = AppSettings.Companion.getInternalStorageThreshold();
        float internalAllowedPercent = AppStorage.Companion.getUsedPercentage(getAppContext(), false) / 100.0f;

        if (internalThreshold < 0.1f || internalThreshold > internalAllowedPercent) {
            AppSettings.Companion.setInternalStorageThreshold(AppStorage.Companion.getValidThreshold(getAppContext(), 0.20f, false));
        }

        // Cleanup starts only after both thresholds have been made valid, and it runs on its own
        // thread.
        checkStorageSpaceAsync();
    }

    @SuppressWarnings("deprecation")
    private void initRealmConfiguration() {
        // Realm.init must run before any RealmConfiguration is built or any Realm is opened.
        Realm.init(this);

        // Schema version 57 with SchemaMigration: opening a Realm with this configuration migrates
        // an older file, and compactOnLaunch compacts it on open. Reads and writes on the UI
        // thread are allowed, and onCreate calls this method on the main thread.
        RealmConfiguration config = new RealmConfiguration.Builder().name("SubVentory.realm").allowWritesOnUiThread(true).allowQueriesOnUiThread(true).schemaVersion(57L).compactOnLaunch().migration(new SchemaMigration()).build();
        // Opening and closing one instance makes the migration run now, before the configuration
        // becomes the default for other code.
        Realm realmOne = Realm.getInstance(config);
        Realm.setDefaultConfiguration(config);
        realmOne.close();
        AppPreferences appPrefs = AppPreferences.getInstance(this);
        StoreKey newKey = appPrefs.getStoreKey();
        boolean keyValid = appPrefs.isStoreKeyValid();

        // A stored key survives only when its number is non-empty and isStoreKeyValid is true, and
        // it is rewritten keeping only number and tenantKey. Otherwise it becomes a key with both
        // values null, which getStoresForRealm treats as no current store.
        if (!TextUtils.isEmpty(newKey.number) && keyValid) {
            appPrefs.setStoreKey(new StoreKey(newKey.number, newKey.tenantKey));
        }
        else {
            appPrefs.setStoreKey(new StoreKey(null, null));
        }

        // Ensures all excluded areas to be validated
        if (!appPrefs.isExcludeAreasValidated()) {

            ProductStockHelper.validateAllExcludeAreas(this);
            appPrefs.setExcludeAreasValidated();
        }

        // As with the exclude-area check, each one-time step is guarded by its own preference
        // flag, which is set only after the step returns; a crash midway therefore makes the step
        // run again on the next launch.
        if (!appPrefs.isMigrateAllStoreDistCenterSettings()) {
            DistCenterManager2.applyDistCenterSettings();
            appPrefs.setMigrateAllStoreDistCenterSettings();
        }

        if (!appPrefs.isMigrateProductDistCenterItem()) {
            createMissingCriteriaRecords();
            appPrefs.setMigrateProductDistCenterItem();
        }

        // When shouldSignOut was set, the sign-out happens here, after the migrations;
        // signOutOrReset(false) then clears all three flags.
        if (shouldSignOut) {
            AppLogger.logScreenEvent("Logging out due to realm migration", SubWayApplication.class.getSimpleName(), "in initRealmConfigurationAndDoMigrationIfNeeded");
            updateAllStoresForSignOut(this);
            signOutOrReset(false);
        }
    }

    private void initFetchInstances() {
        // Built from appContext, so onCreate must set it first, as it does. Logging and
        // file-existence checks are off, and each configuration allows one download at a time.
        FetchConfiguration configuration = new FetchConfiguration.Builder(appContext)
                .setDownloadConcurrentLimit(1)
                .setNamespace("GlobalFetchLib")
                .enableLogging(false)
                .enableFileExistChecks(false)
                .build();
        FetchConfiguration currentConfig = configuration;

        // Four fields get clients from the same "GlobalFetchLib" configuration, with
        // Fetch.Impl.getInstance called once per field.
        fetchInstance = Fetch.Impl.getInstance(currentConfig);
        fetchInstanceSingleDownload = Fetch.Impl.getInstance(currentConfig);
        pricingImagesFetchInstance = Fetch.Impl.getInstance(currentConfig);
        FetchConfiguration menuFetchConfig = new FetchConfiguration.Builder(appContext)
                .setDownloadConcurrentLimit(1)
                .setNamespace("fetchMenuImagesDownloadNameSpace")
                .enableLogging(false)
                .enableFileExistChecks(false)
                .build();

        // The menu client uses its own namespace, so its downloads are tracked apart from the
        // shared one.
        menuFetchInstance = Fetch.Impl.getInstance(menuFetchConfig);

        downloadMediaFilesService = new MediaDownloadService(appContext, false);
        downloadMediaFilesService.cancelResume();

        fetchInstanceSingleFileDownload = Fetch.Impl.getInstance(currentConfig);
    }

    //</editor-fold>

    //<editor-fold desc="Sync">

    /**
     * Migrate values from AppSharedPreferences to ChecklistSharedPreferences
     */
    public void migrateChecklistPreferences() {
        AppSharedPreferences appSharedPrefsInteractor =
                AppSharedPreferences.Companion.get(this);

        // Check if we already migrated to ChecklistSharedPreferences
        if (!appSharedPrefsInteractor.getChecklistPreferencesMigratedToModule()) {

            // Values are copied only when a current store number is known, but the migrated flag
            // is set in both cases, so a launch with no store number skips the copy for good.
            if (getCurrentStoreNumber() != null) {
                ChecklistSharedPreferences checklistSharedPrefsInteractor =
                        ChecklistSharedPreferences.Companion.getInstance(this);

                // Migrate values
                checklistSharedPrefsInteractor.setChecklistEtag(
                        appSharedPrefsInteractor.getChecklistEtagTimestamp()
                );
                checklistSharedPrefsInteractor.setChecklistFilterSetting(
                        appSharedPrefsInteractor.getFilterSettingsChecklist()
                );
                checklistSharedPrefsInteractor.setChecklistRefreshDate(
                        appSharedPrefsInteractor.getChecklistRefreshDate(null)
                );
                checklistSharedPrefsInteractor.setChecklistSyncForeignKeyEtag(
                        appSharedPrefsInteractor.getChecklistSyncForeignEmailEtag()
                );
                // The criteria sync date is stored per store, so it is read and written under the
                // current store number.
                checklistSharedPrefsInteractor.setLastChecklistCriteriaSyncDate(
                        appSharedPrefsInteractor.getLastCriteriaSyncDate(getCurrentStoreNumber()),
                        getCurrentStoreNumber()
                );
                checklistSharedPrefsInteractor.setLastCheckListSyncVersion(
                        appSharedPrefsInteractor.getLastChecklistSyncVersionError()
                );
                checklistSharedPrefsInteractor.setLastDbVersion(
                        appSharedPrefsInteractor.getChecklistDatabaseVersion()
                );
            }

            appSharedPrefsInteractor.setChecklistPreferencesMigratedToModule(true);
        }
    }

    //</editor-fold>

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so only base is usable here. A saved locale of zh-TW, in any
        // letter case, is saved again as zh-HANT before the localized context is built, so that
        // context already uses the new value.
        LocaleManager localeManager = new LocaleManager(base);
        if (LocaleManager.Companion.getSavedLocale(base).toLowerCase().equals("zh-TW".toLowerCase()))
            localeManager.saveLanguagePreference("zh-HANT");

        super.attachBaseContext(localeManager.getLocalizedContext());
    }

    public void initRepositories() {
        // Rebuilds both API clients and the tenant and temp-log repositories, replacing the
        // instances onCreate created; the other repositories stay untouched.
        MainDao offlineDB = AppDatabase.Companion.getAppDatabase(this).agendaDao();
        tokenlessApiClient = new ApiUtils(this, RequestType.COMMON_TOKENLESS, null).createSecondaryApi();
        tenantRepository = new TenantRepository(tokenlessApiClient, offlineDB);
        commonApiClient = new ApiUtils(this, RequestType.COMMON, null).createSecondaryApi();
        tempLogRepository = new TempLogRepository(commonApiClient, offlineDB);
    }

    public void initPrintManagers() {
        // Creates both print managers and then the printer SDK connection; onCreate calls this
        // after Realm setup and after saving the launch time.
        printManager = new PrintLabelsManager(this);
        adPrinterManager = new ADPrinterManager(this);
        initTbPrinterConnection();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The instance and context are set first because the helpers called below reach them
        // through getInstance and getAppContext.
        subWayApplication = this;
        appContext = this;

        isTablet = Utilities.Companion.isTabletScreen();
        densityDPI = getResources().getDisplayMetrics().densityDpi;

        /* Set the Theme */
        setTheme(R.style.Default);

        ZYTheme.INSTANCE.initSchemes(this);
        ZYTheme.INSTANCE.setSupportsDarkTheme(true);

        // Crash files go to the logs directory on the same storage as the other logs; location 1
        // selects external storage.
        boolean useExternalStorage =
                AppSettings.Companion.getLogFilesLocation() == 1;

        CrashDirectoryProvider.INSTANCE.initialize(this, AppStorage.Companion.getLogsDirectory(this, useExternalStorage));

        // Firebase accepts setPersistenceEnabled only before any other use of the database
        // instance, so it has to come before getReference.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        mFirebaseDatabase = FirebaseDatabase.getInstance().getReference();

        loggingManager = new LoggingManager(this);

        AppDatabase appDatabase = AppDatabase.getAppDatabase(this);
        ZYLogDao zyLogDao = DatabaseModule.INSTANCE.provideZyLogDatabase(this).ZYLogDao();
        zyLogRepository = new ZYLogRepository(zyLogDao);

        ServerEnvironments.migrateEnvironment();

        //DI
        AppContext.context = this;
        MainDao agendaDao = appDatabase.agendaDao();

        PreppingThawingItemDao itemDao = appDatabase.preppingThawingItemDao();
        PreppingThawingScheduleDao dao = appDatabase.preppingThawingScheduleDao();

        // These clients are built here and built again whenever initRepositories is called.
        commonApiClient = new ApiUtils(this, RequestType.COMMON, null).createSecondaryApi();
        tokenlessApiClient = new ApiUtils(this, RequestType.COMMON_TOKENLESS, null).createSecondaryApi();

        preppingThawingRespoitory = new PreppingThawingRepository(itemDao, dao);

        tenantRepository = new TenantRepository(tokenlessApiClient, agendaDao);
        tempLogRepository = new TempLogRepository(commonApiClient, agendaDao);
        customLabelRepository = new CustomLabelRepository(agendaDao);
        settingsRepository = new SettingsRepository(agendaDao);
        deliveryRepository = new DeliveryOrderRepository(agendaDao);

        WeatherServices api = WeatherApiClient.Companion.getOrCreateRetrofit()
                .create(WeatherServices.class);
        weatherRepository = new WeatherRepository(api);

        // Checklist module repositories
        reportRepository = new ReportRepository(ChecklistDatabase.Companion.getAppDatabase(this));
        employeeHealthRepository = new EmployeeHealthRepository(ChecklistDatabase.Companion.getAppDatabase(this));
        managerReviewsRepository = new ManagerReviewsRepository(ChecklistDatabase.Companion.getAppDatabase(this));
        checklistRequiredEmployeesRepository = new ChecklistRequiredEmployeesRepository(ChecklistDatabase.Companion.getAppDatabase(this));
        nomeItemTimerDetailsRepository = new NomeItemTimerDetailsRepository(appDatabase);
        reportingRepository = new ReportingRepository(appDatabase);
        portalSettingsRepository = new SupportRepository(appDatabase.nomeStoreSettingsDao());
        remotePrintingLogRepository = new RemotePrintingLogRepository(appDatabase.remotePrintingLogDao());
        printerConnectionStatusRepository = new PrinterConnectionStatusRepository(this);
        pricingRepository = new PricingRepository(this);

        opsDayOfWeekImagesRepository = new OpsDayOfWeekImagesRepository(this, appDatabase.nomeLabelSizesAssoc(), appDatabase.nomeLabelSizeDowsDao());
        opsLabelingLogoRepository = new LabelingLogoProvider(this);
        opsImageBase64Repository = new ReportImageResolver(appDatabase);
        opsImageFileRepository = new FileBitmapDecoder();
        // StyleProvider receives the four image sources assigned just above, so this call must
        // stay after them; the getters would otherwise pass null.
        StyleProvider.initialize(
                getAppContext(),
                new DatabaseFontProvider(getAppContext()),
                getOpsDayOfWeekImagesRepository(),
                getOpsLabelingLogoRepository(),
                getOpsImageFileRepository(),
                getOpsImageBase64Repository(),
                new CrashlyticsLogger(LogLevel.Verbose)
        );

        Context context = getApplicationContext();
        FileManager manager = new FileManager(context);
        // Makes sure a SubOpsDirectory folder exists under the app's files directory.
        String path = manager.getFilesDirPath() + File.separator + "SubOpsDirectory";
        manager.createDirectory(path);

        // Realm setup and its one-time migrations, including any pending sign-out, finish before
        // the launch time is saved and the printers are started.
        initRealmConfiguration();

        saveLastLaunchTime();

        initPrintManagers();

        CardReader.setup(getAppContext());

        isDebugMode = false;

        //Picasso setup
        Picasso.Builder builder = new Picasso.Builder(this);
        // The disk cache for images is capped at 250 * 1000 * 1000 bytes, about 250 MB. Picasso
        // rejects setSingletonInstance once its singleton exists, so this must run before any
        // Picasso.get call.
        builder.downloader(new OkHttp3Downloader(getCacheDir(), 250 * 1000 * 1000));
        Picasso.setSingletonInstance(builder.build());

        // External JSON files are migrated only when the camera-login permission has been granted.
        if (PermissionManager.Companion.hasPermission(this, PermissionType.CAMERA_LOGIN.getPermission())) {
            JsonFileManager.INSTANCE.migrateExternalFiles(this);
        }

        // updatePrinterStorageLocation runs off the main thread on AsyncTask's serial executor,
        // and onCreate does not wait for it.
        if (DeviceIdHelper.INSTANCE.isBohaTerminal(this) || DeviceIdHelper.INSTANCE.is9418()) {
            AsyncTask.execute(() -> updatePrinterStorageLocation());
        }

        if (AppFlavor.isBohaOps() && DeviceIdHelper.INSTANCE.isBohaTerminal(this)) {
            // The terminal printer record with id 994994 is created when it is missing, or when
            // shouldSetTrayTypes says its tray types need setting.
            OpsPrinterDevice terminalPrinter = AppDatabase.getAppDatabase(this)
                    .opsPrinterDeviceDao()
                    .getDeviceById(994994);
            boolean shouldSetTerminalPrinterTypes = terminalPrinter == null ||
                    OpsPrinterDevice.Companion.shouldSetTrayTypes(terminalPrinter);

            if (shouldSetTerminalPrinterTypes) {
                OpsPrinterDevice.Companion.createTerminalDevice(this);
            }
        }

        WorkManager instance = WorkManager.getInstance(this);
        // The request below is enqueued as unique work, so one already scheduled is kept and its
        // period is not restarted on each launch.

        Class<DeletePrintReportWorker> printJobClass = DeletePrintReportWorker.class;
        // Repeats every 24 hours with a 1-hour flex window, so WorkManager may start it anywhere
        // in the last hour of each period.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(printJobClass, 24, TimeUnit.HOURS, 1, TimeUnit.HOURS)
                .addTag("printReportJob")
                .build();

        instance.enqueueUniquePeriodicWork("printReportJob", ExistingPeriodicWorkPolicy.KEEP, request);

        // The level name comes from getEnglishString rather than the localized text of
        // R.string.info.
        LogManager.setLogLevelByName(this, Utilities.Companion.getEnglishString(this, R.string.info));
        LocationTracker.getOrCreate(this);
        StartupTasks.run(this);

        // The Fetch fields stay null until this point in startup.
        initFetchInstances();

        // Depends on currentStoreNumber; if it is still null here, the checklist values are not
        // copied, but the migration is still marked as done.
        migrateChecklistPreferences();

        checkForAppUpdates();

        // Only devices where is9418 reports true check that the licensing data can be read.
        if (DeviceIdHelper.INSTANCE.is9418()) {
              checkDatabaseIntegrity();
        }

        PrintServerSettings.startIfEnabled(this);
        migrateUserManagementSetting();
        PrinterModule.initialize(new PrintersLoggingProvider(), null, null, null);

        // Koin starts near the end of onCreate, after every static repository above has been
        // assigned.
        KoinSetup.initKoin(this, subWayApplication);
        PricingGate.INSTANCE.initialize();

    }

    private void checkDatabaseIntegrity() {
        /*
            Clears the app data when the licensing data cannot be read.
        */
        try {
            // getLicenses is called only for the exception it may throw, and its result is
            // ignored. Any RuntimeException leads to clearApplicationUserData, which wipes the
            // app's data and ends its process.
            LicensingInfo.Companion.getLicenses(this);
        }
        catch (RuntimeException e) {
            AppLogger.logMessage("database integrity check: " + e.toString());
            // clear app data
            ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
        }
    }

    /**
     * Whether a sign-in takes the credentials it is handed as the server's answer instead of
     * asking the server: the "useExistingCredentials" preference, off by default.
     */
    public static boolean useExistingCredentials() {
        // Reads the default SharedPreferences through appContext, so it needs onCreate to have run
        // first.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("useExistingCredentials", false);
    }

    /**
     * The context help that ContextHelpDialogSupport.callDialog last showed (a copy out of Realm),
     * and its id; the dialog falls back to them when the key is no longer stored.
     */
    public static com.bridabex.goops.subventory.realm.pojos.ContextHelp contextHelp;
    public static int contextHelpId;
}
