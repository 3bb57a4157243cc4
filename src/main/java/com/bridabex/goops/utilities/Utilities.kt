package com.bridabex.goops.utilities

import android.content.pm.ActivityInfo
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.InetAddresses
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.database.getFloatOrNull
import androidx.core.database.getIntOrNull
import androidx.core.database.getStringOrNull
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.sqlite.db.SupportSQLiteDatabase
import org.greenrobot.eventbus.EventBus
import app.integration.ChecklistLoggingProvider
import app.integration.ChecklistReportProvider
import app.integration.ChecklistSessionProvider
import app.integration.CrashlyticsErrorReporter
import app.integration.SdCardUtilitiesProvider
import app.integration.UserStubProvider
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.videoFrameMicros
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.ChecklistLog
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.usDefault
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeMenu
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.settings.PortalSettingsData
import com.bridabex.goops.database.kiosk.NomeGroupTag
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.database.kiosk.dao.NomeFontsDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.nome.NomeSessionManager
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.LabelDataCache
import com.bridabex.goops.manager.MediaDataCache
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PreppingProductsManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.StoreSettingsManager
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.repository.EmailRepository
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.Brand
import com.bridabex.goops.subventory.services.StoreSignInService
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.StoreSession
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.subventory.utilities.Utilities as SubUtilities
import com.bridabex.goops.views.activities.OpsBaseActivity
import com.bridabex.inventory.InventoryModule
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.camera.PermissionManager
import app.config.AppConstants
import device.StorageCleaner
import events.DataLossWarningEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.math.BigDecimal
import java.security.MessageDigest
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import app.label4.LabelInfo
import labeltypes.LabelTypeParser
import providers.DatabaseModule
import media.MediaItem
import androidx.core.app.NotificationManagerCompat
import org.json.JSONObject
import presets.PresetLabelSizes
import com.bridabex.goops.pricing.repo.PricingRepository
import app.lanvetia.LanveTiaHub
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse
import app.printer2.PrinterConfig
import app.printer2.PrinterModelChecks
import app.barcode3.BarcodeType
import com.bridabex.goops.R
import com.bridabex.goops.printer.PrinterIdentifier
import app.resources.ColorIds as ColorResources
import app.resources.StringIds as SharedStringResources
import app.account.DeviceIdentity
import snackbar.SnackbarActionListener
import status.DownloadState
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Holds every helper in its companion object, so callers use Utilities.name() without an instance;
 * the abstract class declares no members of its own.
 */
abstract class Utilities {
    companion object {
        // ── Field type constants ───────────────────────────────────────────────────

        const val NESTED = 0
        /**
         * The field type values run from 0 to 14 without gaps, one number per kind of field, so a
         * new kind needs a number none of these use.
         */
        const val INFO = 1
        const val EDIT_TEXT = 2
        const val BUTTON = 3
        const val SWITCH = 4
        const val CHECKBOX = 5
        const val LIST = 6
        const val FILE_PICKER = 7
        const val INTEGER = 8
        const val PERCENTAGE = 9
        const val DIALOG_FRAGMENT = 10
        const val CUSTOM_STEP_PERCENTAGE = 11
        const val HTML_SECTION = 12
        const val INFO_ICON = 13
        const val INFO_LOADER = 14

        private val tmpFileName = "jsonResult"

        // 1x1 fully transparent bitmap used as an empty placeholder
        private val emptyTransparentBitmap: Bitmap =
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(0) }

        /**
         * Each call returns the same bitmap instance, created once with the companion, so a caller
         * that draws into it or recycles it changes it for every later caller.
         */
        fun getEmptyTransparentBitmap(): Bitmap = emptyTransparentBitmap

        fun getTmpFileName(): String = tmpFileName

        // ── Layout helpers ─────────────────────────────────────────────────────────

        private fun getScreenWidthColumns(context: Context): Int {
            // Width in dp is pixels divided by density; dividing by 180 and truncating gives whole
            // columns, e.g. 1200 px at density 2.0 is 600 dp, which gives 3.
            val displayMetrics = context.resources.displayMetrics
            // Labels are laid out in columns of roughly 180 dp
            return (displayMetrics.widthPixels / displayMetrics.density / 180).toInt()
        }

        /**
         * Returns 0 without a context. A positive pixelWidth is returned unchanged, while a null,
         * zero or negative one is replaced by getScreenWidthColumns, which is a count of 180 dp
         * columns rather than a pixel width.
         */
        fun getPixelWidthOrDefault(context: Context?, pixelWidth: Int?): Int {
            var width = 0
            if (context != null) {
                width = if (pixelWidth != null) {
                    if (pixelWidth <= 0) getScreenWidthColumns(context) else pixelWidth
                } else {
                    getScreenWidthColumns(context)
                }
            }
            return width
        }

        /**
         * densityDpi / 160 is the number of pixels per dp, so 10 dp on a 320 dpi screen gives 20
         * px; the result stays an unrounded Float.
         */
        fun dpToPx(dp: Float, context: Context): Float =
            dp * (context.resources.displayMetrics.densityDpi / 160.0f)

        /**
         * Divides by density and truncates toward zero, so 25 px at density 2.0 gives 12 dp, not
         * 12.5 or 13.
         */
        fun pxToDp(px: Int, context: Context): Int =
            (px / context.resources.displayMetrics.density).toInt()

        // The orientation that the shell locks to: landscape on tablets, portrait on phones.
        fun getOrientationValue(): Int =
            if (isTabletScreen()) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        /**
         * Uses the app context's screen layout size class, so the answer is the same for every
         * activity; only the large and xlarge classes count as a tablet, while normal and small do
         * not.
         */
        fun isTabletScreen(): Boolean {
            val context = SubWayApplication.getAppContext()
            val xlarge = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
            val large = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
            return xlarge || large
        }

        // The signed-in operator is a manager when the session was started with the Manager role.
        fun isManager(context: Context?): Boolean =
            context != null && com.bridabex.goops.manager.SessionManager(context).getOperatorRole() == "Manager"

        // A support login is exempt from the store's required user sessions.
        fun isSessionExempt(context: Context?): Boolean =
            context != null && AppSharedPreferences.get(context).getSupportLogin()

        /**
         * Counts as large when the shorter screen side exceeds 720 dp, e.g. 1920×1200 px at
         * density 1.5 is 1280×800 dp, and 800 > 720 gives true. On Android 11 and newer the
         * metrics come from a context made for display 0, and a null activity or missing display
         * gives null metrics and so false.
         */
        fun isLargeScreen(activity: Activity?): Boolean {
            val displayMetrics: DisplayMetrics? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (activity != null) {
                    val display = DisplayManagerCompat.getInstance(activity).getDisplay(0)
                    val displayContext = if (display != null) activity.createDisplayContext(display) else null
                    displayContext?.resources?.displayMetrics
                } else {
                    null
                }
            } else {
                // Before Android 11 the metrics are filled from the activity's default display;
                // with a null activity the new DisplayMetrics keeps zero width and height, so the
                // check below gives false.
                DisplayMetrics().also { activity?.windowManager?.defaultDisplay?.getMetrics(it) }
            }
            val screenWidth = displayMetrics?.widthPixels
            val screenHeight = displayMetrics?.heightPixels
            val density = displayMetrics?.density
            // A missing density falls back to 1, so the pixel values are then used as dp.
            val screenWidthDp = screenWidth?.let { it / (density ?: 1f) }
            val screenHeightDp = screenHeight?.let { it / (density ?: 1f) }
            return screenWidthDp != null && screenHeightDp != null &&
                Math.min(screenWidthDp, screenHeightDp) > 720f
        }

        // ── Email reports ──────────────────────────────────────────────────────────

        private fun sendForeignKeyEmail(
            context: Context,
            tag: String?,
            eTag: String?,
            onStateChanged: ((LoadState) -> Unit)?
        ) {
            // The email goes through the secondary API built by ApiUtils; sending is asynchronous,
            // and the result arrives only in the callback below.
            val api = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
            val emailRepository = EmailRepository(context, api)
            val recipients = ArrayList<String>()
            recipients.add("failure-report@mail.example")
            // eTag is passed only as the labeling ETag; buildDataIssueEmail writes an ETag line
            // only when a timers ETag is also given, and otherwise falls back to an epoch date
            // line or to nothing.
            val body = buildDataIssueEmail(context, eTag)
            emailRepository.sendEmail(recipients, "Foreign Key failures in $tag", body, emptyList(), ArrayList()) { isSuccess, _ ->
                AppLogger.logMessage("$tag Sending foreign key email: sent = $isSuccess")
                // Reports Loaded with the send result, success or not; in this code it is the only
                // place where the Loading state set by sendForeignKeyFailureEmail is followed by a
                // new state.
                onStateChanged?.invoke(LoadState.Loaded(isSuccess))
            }
        }

        /**
         * Builds an HTML body with <br/> line breaks. The caller's details go after the build and
         * store lines and before the account lines, so details must already end in <br/> to keep
         * the lines apart.
         */
        private fun buildDataIssueEmailBody(context: Context, details: String): String {
            val builder = StringBuilder()
                .append("Hello,<br/><br/>Looks like this location is facing some data issues.<br/><br/>")
                .append("Build Number: " + getBuildNumber(context) + "<br/>")
                .append("Build Version: " + SubUtilities.getInstance().getVersionName(context) + " <br/>")
                .append("Store Number: " + AppSettings.storeNumber + "<br/>")
                .append(details)
            // Each of these settings may be missing from SettingsRepository; a null becomes an
            // empty value, so its label line still appears.
            val accountName = SettingsRepository.getSetting("accountName")
            builder.append("Account Name: " + (accountName ?: "") + "<br/>")
            val storeName = SettingsRepository.getSetting("storeName")
            builder.append("Location Name: " + (storeName ?: "") + "<br/>")
            val storeNumber = SettingsRepository.getSetting("storeNumber")
            return builder.append("Location Number: " + (storeNumber ?: "") + "<br/>")
                .append("Device Id: " + DeviceIdentity.resolveSerialNumber(context) + "<br/>")
                .append("Platform: Android<br/>")
                .append("Build Environment: Production<br/>")
                .append("Server: " + ServerEnvironments.currentEnvironment + "<br/><br/>")
                .append("Good luck!!")
                .toString()
        }

        /**
         * Chooses one details part. Both ETags give the ETag pair, otherwise an epoch date gives
         * its own line, otherwise the details are empty. A single ETag with no epoch date
         * therefore adds nothing.
         */
        fun buildDataIssueEmail(
            context: Context,
            labelingETag: String? = null,
            timersETag: String? = null,
            epochDate: String? = null
        ): String {
            return buildDataIssueEmailBody(
                context,
                if (labelingETag != null && timersETag != null) "Labeling ETag: $labelingETag<br/>Timers ETag: $timersETag<br/>"
                else if (epochDate != null) "Epoch date: $epochDate<br/>"
                else ""
            )
        }

        /**
         * Sends to the fixed failure-report recipient with no attachments; onResult gets
         * EmailRepository's success flag and error text once the send finishes.
         */
        fun sendFailureReportEmail(
            context: Context,
            subject: String,
            message: String,
            onResult: ((Boolean, String?) -> Unit)?
        ) {
            val api = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
            val emailRepository = EmailRepository(context, api)
            val recipients = ArrayList<String>()
            recipients.add("failure-report@mail.example")
            emailRepository.sendEmail(recipients, subject, message, emptyList(), ArrayList()) { isSuccess, error ->
                AppLogger.logMessage("$subject email sent: $isSuccess")
                onResult?.invoke(isSuccess, error)
            }
        }

        /**
         * Sets Loading before the send starts, so a listener sees Loading and then the Loaded
         * state that sendForeignKeyEmail reports; the logs carry the caller's tag for tracing.
         */
        fun sendForeignKeyFailureEmail(
            context: Context,
            tag: String?,
            eTag: String?,
            onStateChanged: ((LoadState) -> Unit)?
        ) {
            AppLogger.logMessage("$tag Sending foreign key email:eTag = $eTag")
            onStateChanged?.invoke(LoadState.Loading())
            AppLogger.logMessage("$tag Sending foreign key email: creating response file")
            sendForeignKeyEmail(context, tag, eTag, onStateChanged)
        }

        /**
         * Opens a mailto chooser. The recipient is one fixed address for the isBohaOps flavor, a
         * second fixed address for non-labeling apps or when the portal gave none, and the
         * portal's address otherwise.
         */
        fun contactSupport(context: Context, supportEmailFromPortal: String) {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            val supportEmail = if (AppFlavor.isBohaOps()) {
                "support@vendor-one.example"
            } else if (!AppFlavor.isLabelingApp() || supportEmailFromPortal.isEmpty()) {
                "apps@vendor-two.example"
            } else {
                supportEmailFromPortal
            }
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(StringResources2.support_subject))
            // createChooser makes the user pick the mail app each time instead of using a saved
            // default.
            context.startActivity(Intent.createChooser(intent, context.getString(StringResources2.send_email)))
        }

        // ── Preferences / session ──────────────────────────────────────────────────

        private fun migrateNewAppInstallFlag(preferences: AppSharedPreferences, context: Context) {
            // Writes the flag only while it is null, copying isFreshInstall once; after that the
            // stored value is kept even if isFreshInstall later answers differently.
            if (preferences.getNewAppInstall() == null) {
                preferences.setNewAppInstall(preferences.isFreshInstall())
                AppLogger.logMessage("StorageMigration setNewAppInstall: " + preferences.isFreshInstall())
            }
        }

        /**
         * Onboarding needs the Nome flow and either a terminal device or a new-install flag that
         * is not true. migrateNewAppInstallFlag runs first, so the flag has been set from
         * isFreshInstall before it is read here.
         */
        fun shouldShowOnboarding(context: Context): Boolean {
            val preferences = AppSharedPreferences.getInstance(context)
            migrateNewAppInstallFlag(preferences, context)
            return NomeFlowHelper.isOnboardingEnabled(context) &&
                (isTerminalDevice(context) || preferences.getNewAppInstall() != true)
        }

        /**
         * Works on the app context, so it can be called without an activity; every checklist ETag
         * kept in ChecklistSharedPreferences is reset at once.
         */
        fun resetChecklistETags() {
            ChecklistSharedPreferences.getInstance(SubWayApplication.getAppContext()).resetAllETags()
        }

        // Needed while no licence agreement version has been approved on this device.
        fun isLicenseAgreementNeeded(ctx: Context): Boolean =
            !SubUtilities.getInstance().isNotEmpty(TerminalPreferences.getInstance(ctx).getString("APPROVED_LICENSE_AGREEMENT", ""))

        /**
         * Approved only when some version has been stored and it equals the given version exactly;
         * with nothing stored, isNotEmpty is false and the result is false whatever version is
         * passed.
         */
        fun isLicenseAgreementApproved(ctx: Context, licenseAgreementVersion: String): Boolean {
            val approvedVersion = TerminalPreferences.getInstance(ctx).getString("APPROVED_LICENSE_AGREEMENT", "")
            return if (SubUtilities.getInstance().isNotEmpty(approvedVersion)) approvedVersion == licenseAgreementVersion else false
        }

        /**
         * The portal setting is in minutes and is turned into seconds, e.g. "15" gives 900. A
         * missing or non-numeric setting falls back to the stored operator session length, taken
         * as it is.
         */
        fun getSessionTimeoutSeconds(): Int {
            val timeoutMinutes = SettingsRepository.getSetting("userSessionTimeoutMinutes")?.toIntOrNull()
            return if (timeoutMinutes != null) {
                timeoutMinutes * 60
            } else {
                AppSharedPreferences.getInstance(SubWayApplication.getAppContext()).getOperatorSessionLength().toInt()
            }
        }

        /**
         * The user row found by the stored operator id decides. roleType 2 means manager and any
         * other non-null roleType means not; only when roleType is null is the role name compared
         * with "Manager". No context or no matching user gives false.
         */
        fun isCurrentUserManager(context: Context?): Boolean {
            var isManager = false
            if (context != null) {
                val userId = AppSharedPreferences.getInstance(context).getOperatorId()
                val user = AppDatabase.getAppDatabase(context).nomeUsersDao().findById(userId)
                val roleType = user?.roleType
                if (roleType != null) {
                    if (roleType == 2) {
                        isManager = true
                    }
                } else {
                    isManager = user?.role == "Manager"
                }
            }
            return isManager
        }

        /**
         * Counts the users stored for AppSettings.storeNumber; a null context gives false without
         * touching the database.
         */
        fun hasUsersForStore(context: Context?): Boolean =
            context != null && AppDatabase.getAppDatabase(context).nomeUsersDao()
                .findByStore(AppSettings.storeNumber).size > 0

        fun setDefaultPins(context: Context) {
            val usersDao = AppDatabase.getAppDatabase(context).nomeUsersDao()
            // Only users with a null or empty pin are touched. Role type 1 stores the pin as
            // given, while role type 2 stores it through DeviceIdentity.sha256.
            val roleOneUsers = usersDao.findByType(1)
            // The logged count covers all role type 1 users, not only those whose pin gets set; a
            // null list logs "null".
            AppLogger.logMessage("Setting default pin for " + (roleOneUsers?.size ?: "null") + " users")
            roleOneUsers?.forEach { user ->
                if (user.pin.isNullOrEmpty()) {
                    user.pin = "<DEFAULT_PIN>"
                    usersDao.update(user)
                }
            }
            val roleTwoUsersWithoutPin = usersDao.findByType(2)?.filter { it.pin.isNullOrEmpty() }
            roleTwoUsersWithoutPin?.forEach { user ->
                user.pin = DeviceIdentity.sha256("<DEFAULT_PIN>")
                usersDao.update(user)
            }
        }

        /**
         * Initializes ChecklistModule once per process with the providers built here, and a call
         * while it is initialized does nothing. logout and clearDataKeepingDevices call
         * ChecklistModule.deinitialize, so a later call sets it up again.
         */
        fun initializeChecklistModule(context: Context) {
            if (!ChecklistModule.isInitialized) {
                val appContext = SubWayApplication.getAppContext()
                val environment = ServerEnvironments.currentEnvironment.toChecklistEnvironment()
                val sessionProvider = ChecklistSessionProvider(SubWayApplication.getAppContext())
                val loggingProvider = ChecklistLoggingProvider()
                val errorReportingProvider = CrashlyticsErrorReporter()
                val usersProvider = UserStubProvider()
                val reportProvider = ChecklistReportProvider()
                val utilitiesProvider = SdCardUtilitiesProvider()
                // A missing or non-numeric account id setting falls back to 0.
                val accountId = SettingsRepository.getSetting("accountId")?.toIntOrNull() ?: 0
                ChecklistModule.initialize(
                    appContext, environment, sessionProvider, loggingProvider, errorReportingProvider,
                    usersProvider, reportProvider, utilitiesProvider, accountId
                )
            }
        }

        /**
         * A log flagged as single-line is written as a plain message. Any other, false or null, is
         * logged as a screen event with its screen name and extra info, and missing info is passed
         * as an empty string.
         */
        fun logChecklistMessage(checklistLog: ChecklistLog) {
            if (checklistLog.logSingleLine == true) {
                AppLogger.logMessage(checklistLog.message)
            } else {
                AppLogger.logScreenEvent(checklistLog.message, checklistLog.screenName, checklistLog.additionalInfo ?: "")
            }
        }

        // ── Clearing data / logout ─────────────────────────────────────────────────

        fun clearAppData(context: Context, clearAll: Boolean = false) {
            // Both stored tokens are set to null before any sign-out or wipe runs.
            AppLogger.logScreenEvent("clearing app data", Utilities::class.java.simpleName, "")
            TokenStore.loadToken(context).saveToken(context, null)
            TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
            // Only a signed-in store session is signed out through StoreSignInService; otherwise
            // the method goes straight to wiping files.
            if (StoreSession.getInstance(context).isStoreSignedIn()) {
                AppLogger.logScreenEvent("Clear app data", Utilities::class.java.simpleName, "TRIGGERED BY USER or PORTAL")
                val signInService = StoreSignInService()
                AppLogger.logScreenEvent("Clear app data", Utilities::class.java.simpleName, "TRIGGERED BY USER or PORTAL")
                signInService.signOut(context, false)
            }
            // Deletes every entry in the parent of the cache directory except "lib", which takes
            // the app's databases and files with it. Only the restart below reopens them; with
            // clearAll the process goes on, so their tables are cleared in place instead.
            val parent = context.cacheDir.parent
            if (parent != null && !clearAll) {
                val appDir = File(parent)
                if (appDir.exists()) {
                    appDir.list()?.forEach { name ->
                        if (name != "lib") {
                            File(parent + File.separator + name).deleteRecursively()
                        }
                    }
                }
            }
            // These four values are read before the three preference stores are cleared and
            // written back after, so the device keeps its install id, name, approved licence
            // version and server environment across the wipe.
            val deviceName = AppSharedPreferences.getInstance(context).getDeviceName()
            val installId = AppSharedPreferences.getInstance(context).getInstallId()
            val approvedLicense = TerminalPreferences.getInstance(context).getString("APPROVED_LICENSE_AGREEMENT", "")
            val environment = ServerEnvironments.currentEnvironment
            AppSharedPreferences.getInstance(context).clear()
            ChecklistSharedPreferences.getInstance(context).clearAll()
            TerminalPreferences.getInstance(context).reset()
            AppSharedPreferences.getInstance(context).setInstallId(installId)
            AppSharedPreferences.getInstance(context).setDeviceName(deviceName)
            TerminalPreferences.getInstance(context).putString("APPROVED_LICENSE_AGREEMENT", approvedLicense)
            // The automatic-login flag is written as true after the reset rather than left at the
            // reset's default.
            TerminalPreferences.getInstance(context).putBoolean("SETTINGS_SHOULD_LOGIN_AUTOMATICALLY", true)
            ServerEnvironments.saveEnvironment(environment)
            // With clearAll (a new sign-in, which goes on in this process) the open database is
            // emptied here. Otherwise restartApp ends the process when a launch intent exists, so
            // nothing placed after this call runs.
            if (clearAll) clearDatabase(context, clearTenants = true, keepTerminalPrinters = false) else restartApp(context)
        }

        /**
         * Wipes every Room table, then puts back what must survive: the tenants unless
         * clearTenants is set, and the printers with the two fixed terminal ids when
         * keepTerminalPrinters is set. Both lists are read before clearAllTables, because after it
         * the rows are gone.
         */
        fun clearDatabase(context: Context, clearTenants: Boolean = false, keepTerminalPrinters: Boolean) {
            AppSharedPreferences.getInstance(context).setSelectedKioskMenuId("")
            val tenants = if (clearTenants) emptyList()
            else AppDatabase.getAppDatabase(context).agendaDao().getTenantsList() ?: emptyList()
            var terminalPrinters: List<OpsPrinterDevice> = emptyList()
            if (keepTerminalPrinters) {
                // The ids come from parsing fixed digit strings; any that fail toIntOrNull are
                // dropped by listOfNotNull, and with none left the lookup is skipped.
                val terminalIds = listOfNotNull("9418".toIntOrNull(), "6059".toIntOrNull())
                if (terminalIds.isNotEmpty()) {
                    terminalPrinters = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getDevicesByIds(terminalIds)
                }
            }
            // Room's clearAllTables empties every table of AppDatabase at once; the inventory
            // module keeps its own store, which is cleared separately below when the module is
            // initialized.
            AppDatabase.getAppDatabase(context).clearAllTables()
            AppDatabase.getAppDatabase(context).agendaDao().insertTenants(tenants)
            if (terminalPrinters.isNotEmpty()) {
                AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insertAll(terminalPrinters)
                AppLogger.logMessage("Re-inserted " + terminalPrinters.size + " AD Terminal printers.")
            }
            if (InventoryModule.isInitialized()) {
                InventoryModule.getInstance()?.clearDatabase()
            }
            AppDatabase.getAppDatabase(context).printReportDao().clearAll()
            AppDatabase.getAppDatabase(context).pricingReportDao().clearAll()
            if (InventoryModule.isInitialized()) {
                InventoryModule.getInstance()?.clearSyncState()
            }
            AppLogger.logMessage("Nuking user table for logout")
            AppDatabase.getAppDatabase(context).nomeUsersDao().deleteAllUsers()
            AppDatabase.getAppDatabase(context).rolePermissionDao().clearRoles()
            AppDatabase.getAppDatabase(context).userRolesDao().deleteAllRows()
            AppDatabase.getAppDatabase(context).nomeItemMediaCategoryAssocDao().nukeTable()
            AppDatabase.getAppDatabase(context).nomeMediaItemAssocDao().nukeTable()
            AppDatabase.getAppDatabase(context).nomeMediaDao().nukeTable()
            AppDatabase.getAppDatabase(context).nomeMediaCategoryDao().nukeTable()
            // The checklist preferences are cleared on a background thread, so they may still hold
            // data when this method returns; clearTenants is passed on to that clear.
            ChecklistUtilities.doInBackground {
                ChecklistSharedPreferences.getInstance(context).clearAll(clearTenants)
            }
            // Marks the store session logged out and unselected and drops both tokens, then
            // empties the settings cache and the current store numbers, so later reads do not
            // return the previous store's values.
            StoreSession.getInstance(context).setLoggedOut(context, true)
            TokenStore.loadToken(context).saveToken(context, null)
            TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
            StoreSession.getInstance(context).setStoreSelected(context, false)
            SettingsRepository.clearSettingsCache()
            SubWayApplication.setCurrentStoreNumbers("", "")
        }

        // The sync is marked done, as a finished sync leaves it: its time is the last data sync
        // and no sync error is kept.
        fun markSynced(context: Context) {
            AppSharedPreferences.get(context).setSettingsLastDataSync(System.currentTimeMillis())
            AppSharedPreferences.get(context).setSyncDbErrorMessage(0)
        }

        /**
         * Wipes the database but keeps the hardware setup: printer devices from
         * OpsPrinterDevice.getAll, scales and tenants are read first and reinserted after
         * clearAllTables. It then zeroes every sync time, marks the initial sync as not completed,
         * and shuts down the checklist and inventory modules and LanveTiaHub before StorageCleaner
         * runs.
         */
        fun clearDataKeepingDevices(context: Context) {
            val appDatabase = AppDatabase.getAppDatabase(context)
            val devices = OpsPrinterDevice.getAll()
            val scales = appDatabase.scaleDao().getAllScales()
            val tenants = AppDatabase.getAppDatabase(context).agendaDao().getTenantsList()
            val tenantsToKeep = tenants ?: emptyList()
            appDatabase.clearAllTables()
            appDatabase.agendaDao().insertTenants(tenantsToKeep)
            if (devices != null) {
                appDatabase.opsPrinterDeviceDao().insertAll(devices)
            }
            // A null scale list is replaced by an empty one, so insertAll always receives a list.
            appDatabase.scaleDao().insertAll(scales ?: emptyList<Any?>())
            AppSharedPreferences.getInstance(context).clearSession()
            if (InventoryModule.isInitialized()) {
                InventoryModule.getInstance()?.clearDatabase()
            }
            PricingGate.reset()
            StoreSession.getInstance(context).setStoreSelected(context, false)
            AppSharedPreferences.getInstance(context).setInitialSyncCompleted(false)
            AppSharedPreferences.getInstance(context).setLastFullSyncTime(0L)
            AppSharedPreferences.getInstance(context).setLastDeltaSyncTime(0L)
            AppSharedPreferences.getInstance(context).setLastMenuSyncTime(0L)
            AppSharedPreferences.getInstance(context).setLastUserSyncTime(0L)
            AppSharedPreferences.getInstance(context).setDownloadInProgress(false)
            AppLogger.logScreenEvent("Logging out", Utilities::class.java.simpleName, "")
            if (isNomeFlow()) {
                NomeFlowHelper.clearNomeData(context)
            }
            ChecklistUtilities.doInBackground {
                ChecklistSharedPreferences.getInstance(context).clearAll()
            }
            ChecklistModule.deinitialize()
            InventoryModule.deinitialize()
            LanveTiaHub.reset()
            StorageCleaner(context).clean()
        }

        /**
         * Logs the operator out; isFullReset also wipes the database and the default preferences.
         * Printers, scales and custom field counts are read before any wipe and reinserted after.
         * When the app is visible, navigation goes to LaunchViewActivity at once; in the
         * background the logout is recorded in TerminalPreferences, the activity is finished and
         * onLoggedOut runs. onLoggedOut is not called on the visible path or when skipNavigation
         * is set.
         */
        fun logout(
            context: Context,
            clearSession: Boolean,
            showLicenseMessage: Boolean? = false,
            isFullReset: Boolean,
            skipNavigation: Boolean = false,
            errorCode: Int? = null,
            loginAutomatically: Boolean = true,
            onLoggedOut: ((Boolean) -> Unit)? = null
        ) {
            // Read here because clearDatabase, on a full reset, empties these tables before they
            // are reinserted further down.
            val devices = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getAll()
            val scales = AppDatabase.getAppDatabase(context).scaleDao().getAllScales()
            val customFieldCounts = AppDatabase.getAppDatabase(context).dynamicCustomFieldCountDao().findAll()
            NotificationManagerCompat.from(context).cancelAll()
            LabelDataCache.clear()
            MediaDataCache.clear()
            if (clearSession) {
                AppSharedPreferences.getInstance(context).clearSession()
            }
            if (isFullReset) {
                clearDatabase(context, true, false)
                PricingGate.reset()
                val installId = AppSharedPreferences.getInstance(context).getInstallId()
                val deviceName = AppSharedPreferences.getInstance(context).getDeviceName()
                val isNewAppInstall = AppSharedPreferences.getInstance(context).getNewAppInstall()
                // The install id, device name and new-install flag are read before the default
                // shared preferences are cleared and written back after; a null new-install flag
                // is not written.
                PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
                AppSharedPreferences.getInstance(context).setInstallId(installId)
                AppSharedPreferences.getInstance(context).setDeviceName(deviceName)
                if (isNewAppInstall != null) {
                    AppSharedPreferences.getInstance(context).setNewAppInstall(isNewAppInstall)
                }
                // All sync times go to 0 and the initial sync is marked not completed, so no
                // earlier sync counts as done after the reset.
                AppSharedPreferences.getInstance(context).setInitialSyncCompleted(false)
                AppSharedPreferences.getInstance(context).setLastFullSyncTime(0L)
                AppSharedPreferences.getInstance(context).setLastDeltaSyncTime(0L)
                AppSharedPreferences.getInstance(context).setLastMenuSyncTime(0L)
                AppSharedPreferences.getInstance(context).setLastUserSyncTime(0L)
                AppSharedPreferences.getInstance(context).setDownloadInProgress(false)
            }
            TerminalPreferences.getInstance(context).putBoolean("SETTINGS_SHOULD_LOGIN_AUTOMATICALLY", loginAutomatically)
            if (devices != null) {
                AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insertAll(devices)
            }
            AppDatabase.getAppDatabase(context).scaleDao().insertAll(scales ?: emptyList<Any?>())
            AppDatabase.getAppDatabase(context).dynamicCustomFieldCountDao().insertAll(customFieldCounts ?: emptyList())
            AppSharedPreferences.getInstance(context).setSignedIn(false)
            // A full reset signs out even when no store session is marked signed in; the second
            // argument is true only for a partial logout.
            if (StoreSession.getInstance(context).isStoreSignedIn() || isFullReset) {
                AppLogger.logScreenEvent("Calling signOut", Utilities::class.java.simpleName, "in logout function")
                StoreSignInService().signOut(context, !isFullReset)
            }
            AppLogger.logScreenEvent("Logging out", Utilities::class.java.simpleName, "")
            if (!skipNavigation) {
                // CLEAR_TASK with NEW_TASK starts LaunchViewActivity in a fresh task and removes
                // the existing activities, so Back cannot return to the signed-in screens.
                if (SubWayApplication.getIsAppVisible()) {
                    val intent = Intent(context, LaunchViewActivity::class.java)
                    intent.putExtra("SHOW_LICENSE_MESSAGE", showLicenseMessage)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    // The app is in the background: remember to show the login screen on resume
                    TerminalPreferences.getInstance(context).putBoolean(TerminalPreferences.PREFS_TO_LOGOUT_APP, true)
                    TerminalPreferences.getInstance(context).putBoolean(
                        TerminalPreferences.PREFS_TO_SHOW_LICENSE_MESSAGE_ON_LOGOUT_APP, showLicenseMessage ?: false
                    )
                    (context as? OpsBaseActivity)?.finish()
                    onLoggedOut?.invoke(showLicenseMessage ?: false)
                }
            }
            if (isFullReset && isNomeFlow()) {
                NomeFlowHelper.clearNomeData(context)
            }
            // Unless errorCode is 1208, a full reset wipes TerminalPreferences but the server
            // setting and writes back the approved license version, so the automatic-login flag
            // written earlier in this method does not survive that reset.
            if (isFullReset && errorCode != 1208) {
                val approvedLicense = TerminalPreferences.getInstance(context).getString("APPROVED_LICENSE_AGREEMENT", "")
                TerminalPreferences.getInstance(context).reset()
                TerminalPreferences.getInstance(context).putString("APPROVED_LICENSE_AGREEMENT", approvedLicense)
            }
            // The checklist and inventory modules and LanveTiaHub are shut down, and the selected
            // location is cleared, on every logout whatever the flags.
            ChecklistModule.deinitialize()
            InventoryModule.deinitialize()
            LanveTiaHub.reset()
            SubWayApplication.selectedLocationId = null
        }

        /**
         * Asks OfflineDataManager to check for unsynced data while showing progress; only when it
         * reports unsynced data does this code show the data-loss warning, and the logout then
         * waits for the user's choice.
         */
        fun checkOfflineDataBeforeLogout(
            activity: Activity,
            onWarningShown: (() -> Unit)? = null,
            onLogout: ((Boolean) -> Unit)? = null
        ) {
            OfflineDataManager.checkUnsyncedData(
                activity,
                showProgress = true,
                isLogout = true,
                onUnsyncedData = { showDataLossWarning(onWarningShown, onLogout, activity) }
            )
        }

        /**
         * Posts DataLossWarningEvent and calls onWarningShown before the dialog appears. OK logs
         * out without clearing the session, without a full reset and with automatic login off,
         * passing onLogout on; Cancel only closes the dialog.
         */
        private fun showDataLossWarning(onWarningShown: (() -> Unit)?, onLogout: ((Boolean) -> Unit)?, context: Context) {
            EventBus.getDefault().post(DataLossWarningEvent())
            onWarningShown?.invoke()
            val builder = AlertDialog.Builder(context)
            builder.setMessage(context.getString(StringResources2.warning_data_may_be_lost))
            builder.setCancelable(true)
            builder.setPositiveButton(StringResources2.ok) { dialog, _ ->
                logout(context, false, false, false, loginAutomatically = false, onLoggedOut = onLogout)
                dialog.dismiss()
            }
            builder.setNegativeButton(context.getString(StringResources2.cancel), null)
            builder.show()
        }

        // Logs the user out first when asked (a session-only logout), then wipes the app data,
        // then relaunches the app.
        fun clearAndRestart(context: Context, restart: Boolean, clearAppData: Boolean, shouldLogoutUser: Boolean) {
            if (shouldLogoutUser) logout(context, true, isFullReset = false, skipNavigation = true)
            // clearAppData without clearAll ends in restartApp, which exits the process when a
            // launch intent exists, so the restart line below runs only when no launch intent was
            // found.
            if (clearAppData) clearAppData(context)
            if (restart) restartApp(context)
        }

        /**
         * Starts the launcher activity in a fresh task and then exits the process with status 0,
         * so no code after a call to this runs. With no launch intent or component nothing
         * happens, and the caller continues.
         */
        fun restartApp(context: Context) {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val componentName = intent?.component
            if (componentName != null) {
                context.startActivity(Intent.makeRestartActivityTask(componentName))
                Runtime.getRuntime().exit(0)
            }
        }

        /**
         * Yes flips the stored force-portrait flag and then restarts the app; No only closes the
         * dialog. A null context shows nothing.
         */
        fun showForcePortraitDialog(context: Context?) {
            if (context != null) {
                val terminalPreferences = TerminalPreferences.getInstance(context)
                val builder = androidx.appcompat.app.AlertDialog.Builder(context)
                builder.setMessage(context.getString(SharedStringResources.dev_option_force_portrait_dialog_message))
                builder.setPositiveButton(android.R.string.yes) { _, _ ->
                    terminalPreferences.setForcePortrait(!terminalPreferences.isForcePortrait)
                    restartApp(context)
                }
                builder.setNegativeButton(android.R.string.no, null)
                builder.show()
            }
        }

        /**
         * The stored time anchors the interval. On the first call the time is set to now with the
         * 30-day interval, which cannot already have passed, so nothing is refreshed; every later
         * call finds a stored time and uses 120 days. Example: with stored time T, a call at T+121
         * days refreshes and stores its own time.
         */
        fun checkLicenseRenewal(context: Context) {
            val now = Date().time
            val interval: Long
            if (AppSharedPreferences.getInstance(context).getLastLicenseCheckTime() == 0L) {
                AppSharedPreferences.getInstance(context).setLastLicenseCheckTime(now)
                interval = 2592000000L // 30 days
            } else {
                interval = 10368000000L // 120 days
            }
            if (now >= AppSharedPreferences.getInstance(context).getLastLicenseCheckTime() + interval) {
                AppSharedPreferences.getInstance(context).setLastLicenseCheckTime(now)
                SubUtilities.getInstance().refreshLicense(context)
                // The toast is posted to the main looper, so the method can be called from a
                // worker thread; its text comes from the refresh token's expiry through
                // getRefreshTokenStatusMessage.
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    Toast.makeText(context, getRefreshTokenStatusMessage(context), Toast.LENGTH_LONG).show()
                }
            }
        }

        /** Schedules the background data sync again when no sync job is pending (after a cancel or a reboot). */
        fun checkAndRefreshSchedule(context: Context) {
            // Only the sync job's id is checked; other pending jobs do not count, and
            // startSyncDataJob runs only when no pending job has that id.
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as android.app.job.JobScheduler
            if (jobScheduler.allPendingJobs.none { it.id == com.bridabex.goops.manager.ScheduleJobManager.SYNC_DATA_JOB_ID }) {
                com.bridabex.goops.manager.ScheduleJobManager.startSyncDataJob(context, false)
            }
        }

        // ── Background work ────────────────────────────────────────────────────────

        fun runInBackground(function: () -> Unit) {
            // Same as the two-argument form with no completion callback, so success and errors are
            // both dropped silently.
            runInBackground(function, null)
        }

        /** The current time in milliseconds, as the printer rows store their update dates. */
        fun currentTimestamp(): Long = System.currentTimeMillis()

        /** The page title of a printer's result page: "Configure" with its model's display name. */
        fun getPrinterTypeTitle(context: Context, type: String?): String =
            context.getString(R.string.configure, PrinterModelChecks.toDisplayName(type))

        /** The barcode types a Pathfinder's scanner can be set to read, All first; null for a printer without a scanner. */
        fun getScannerBarcodeTypes(type: String?): List<BarcodeType>? =
            if (PrinterModelChecks.isPathfinder(type)) listOf(
                BarcodeType.All, BarcodeType.RSS_14, BarcodeType.Code128, BarcodeType.ISBT_128, BarcodeType.CompositeCC_A_EAN_128,
                BarcodeType.Code39, BarcodeType.CodeITF, BarcodeType.UPCA, BarcodeType.EAN_8, BarcodeType.EAN_13, BarcodeType.QR
            ) else null

        /**
         * Runs function on a new thread and reports on the main thread: onComplete(true) after it
         * returns, onComplete(false) if it throws. The subscription is disposed in the completion
         * handler; after an error the stream has already ended on its own.
         */
        fun runInBackground(function: () -> Unit, onComplete: ((Boolean) -> Unit)? = null) {
            var disposable: Disposable? = null
            disposable = Observable.create<Any> { emitter ->
                function()
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { onComplete?.invoke(false) }, {
                    onComplete?.invoke(true)
                    disposable?.dispose()
                })
        }

        /**
         * Runs function on the io scheduler and hands its value, or a null value with the thrown
         * error, to onResult on the main thread. T is bounded to non-null types because RxJava 2
         * rejects null in onNext.
         */
        fun <T : Any> runInBackgroundForResult(function: () -> T, onResult: ((T?, Throwable?) -> Unit)?) {
            var disposable: Disposable? = null
            disposable = Observable.create<T> { emitter ->
                emitter.onNext(function())
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> onResult?.invoke(result, null) }, { error -> onResult?.invoke(null, error) }, {
                    disposable?.dispose()
                })
        }

        /**
         * Returns a cold Observable: function runs only when it is subscribed, once per
         * subscriber, on the io scheduler, and completion or error is delivered on the main
         * thread; errors are printed and still passed on to the subscriber.
         */
        fun backgroundObservable(function: () -> Unit): Observable<Any> =
            Observable.create<Any> { emitter ->
                function()
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { it.printStackTrace() }

        /**
         * Reads stored log rows page by page from the offset, sends each page as one
         * newline-joined batch through AppLogger.logRemote, and stops at an empty or null page.
         * Example: pages of 50, 50 and 0 rows give three sends, the last one empty, at offsets 0,
         * 50 and 100. Afterwards the whole log table is deleted.
         */
        private fun uploadStoredLogs(emitter: ObservableEmitter<Any>) {
            val logDao = DatabaseModule.provideZyLogDatabase(SubWayApplication.subWayApplication).ZYLogDao()
            var offset = 0
            var items: List<*>?
            // Pages through the stored logs until an empty page is returned
            do {
                items = logDao.getItems(offset)
                val batch = "" + items?.joinToString("\n")
                offset += items?.size ?: 0
                AppLogger.logRemote(batch)
            } while (items != null && items.isNotEmpty())
            logDao.nukeTable()
            emitter.onComplete()
        }

        /**
         * Runs uploadStoredLogs on a new thread; onComplete(true) comes on completion, while on
         * error doOnError calls onComplete(false) and the error is then printed.
         */
        fun uploadLogs(context: Context, onComplete: ((Boolean) -> Unit)? = null) {
            var disposable: Disposable? = null
            disposable = Observable.create<Any> { emitter -> uploadStoredLogs(emitter) }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { onComplete?.invoke(false) }
                .subscribe({ }, { it.printStackTrace() }, {
                    onComplete?.invoke(true)
                    disposable?.dispose()
                })
        }

        // ── Tokens ─────────────────────────────────────────────────────────────────

        private fun parseStoreNumber(jsonString: String?): String? {
            // Reads store.number from the token payload JSON. With no store object the result is
            // null, and with a store lacking a number, org.json's optString gives an empty string.
            // An empty or null payload gives null, while a malformed one makes JSONObject throw
            // JSONException.
            var storeNumber: String? = null
            if (!jsonString.isNullOrEmpty()) {
                val storeObject = JSONObject(jsonString).optJSONObject("store")
                if (storeObject != null) {
                    storeNumber = storeObject.optString("number")
                }
            }
            return storeNumber
        }

        /**
         * Returns the code of the first entry in store.brands; no payload, no store or an empty
         * brands array gives an empty string.
         */
        private fun parseStoreBrandCode(jsonString: String?): String {
            if (!jsonString.isNullOrEmpty()) {
                val brandsArray = JSONObject(jsonString).optJSONObject("store")?.optJSONArray("brands")
                if (brandsArray != null && brandsArray.length() > 0) {
                    return brandsArray.getJSONObject(0).optString("code")
                }
            }
            return ""
        }

        /**
         * optLong gives 0 when exp is absent, so null comes only from a null or empty payload; exp
         * counts seconds since the epoch, as JWT defines it.
         */
        private fun getExpiryClaim(jsonString: String?): Long? {
            if (!jsonString.isNullOrEmpty()) {
                return JSONObject(jsonString).optLong("exp")
            }
            return null
        }

        /**
         * Reads the nbf claim in the same way as getExpiryClaim; an absent claim also reads as 0.
         */
        private fun getNotBeforeClaim(jsonString: String?): Long? {
            if (!jsonString.isNullOrEmpty()) {
                return JSONObject(jsonString).optLong("nbf")
            }
            return null
        }

        /**
         * Converts the refresh token's exp to milliseconds and compares it with now, and a past or
         * missing expiry gives null. Each TimeLeft field holds the whole remainder in its own
         * unit, truncated by TimeUnit: 2 days 3 hours left gives days 2, hours 51 and minutes
         * 3060.
         */
        private fun getRefreshTokenTimeLeft(context: Context): TimeLeft? {
            val refreshToken = TokenStore.loadRefreshToken(context).tokenValue
            val expiryMillis = (getExpiryClaim(JwtDecoder.decodeJwtPayload(refreshToken)) ?: 0L) * 1000
            val now = Date().time
            AppLogger.logMessage("Refresh Token expiry date: $expiryMillis")
            AppLogger.logMessage("Refresh Token expiry date: $now")
            if (expiryMillis > now) {
                val remaining = expiryMillis - now
                val unit = TimeUnit.MILLISECONDS
                val days = unit.toDays(remaining).toDouble().roundToInt()
                val hours = unit.toHours(remaining).toDouble().roundToInt()
                val minutes = unit.toMinutes(remaining).toDouble().roundToInt()
                val seconds = unit.toSeconds(remaining).toDouble().roundToInt()
                return TimeLeft(days, hours, minutes, seconds)
            }
            return null
        }

        /**
         * Picks the message by whole days left. More than 7 gives an empty string, 1 to 7 gives
         * the day count (3.5 days left shows 3), under one day gives the zero-days text, and an
         * expired or unreadable token gives the renew-licence error.
         */
        fun getRefreshTokenStatusMessage(context: Context): String {
            val timeLeft = getRefreshTokenTimeLeft(context)
            return if (timeLeft != null) {
                if (timeLeft.days > 7) {
                    ""
                } else if (timeLeft.days > 0) {
                    context.getString(StringResources2.refresh_token_days, timeLeft.days.toString())
                } else {
                    context.getString(StringResources2.refresh_token_0_days)
                }
            } else {
                context.getString(StringResources2.error_renew_license)
            }
        }

        /**
         * Valid while exp, in seconds, is later than now in seconds, so an expiry of exactly now
         * counts as expired. An absent exp reads as 0 and is expired; only an empty payload takes
         * the null branch.
         */
        fun isRefreshTokenValid(context: Context): Boolean {
            val refreshToken = TokenStore.loadRefreshToken(context).tokenValue
            val expiry = getExpiryClaim(JwtDecoder.decodeJwtPayload(refreshToken))
            AppLogger.logMessage("NomeRefreshTokenExpiry $expiry")
            val now = Date().time / 1000
            AppLogger.logMessage("currentDate $now")
            if (expiry == null) {
                AppLogger.logMessage("NomeRefreshTokenExpiry shouldLogout: YES, expiry date is null")
                return false
            }
            AppLogger.logMessage("expiryDate$expiry")
            if (expiry > now) {
                AppLogger.logMessage("NomeRefreshTokenExpiry shouldLogout: NO, expirydate > CurrentDate")
                return true
            }
            AppLogger.logMessage("NomeRefreshTokenExpiry shouldLogout YES")
            return false
        }

        /**
         * Uses the access token, not the refresh token; null when its payload has no store object.
         */
        fun getStoreNumberFromToken(context: Context): String? {
            val accessToken = TokenStore.loadToken(context).tokenValue
            return parseStoreNumber(JwtDecoder.decodeJwtPayload(accessToken))
        }

        fun getBrandCode(context: Context): String {
            val accessToken = TokenStore.loadToken(context).tokenValue
            return parseStoreBrandCode(JwtDecoder.decodeJwtPayload(accessToken))
        }

        /**
         * exp minus nbf of the access token, in seconds, e.g. nbf 1000 and exp 4600 give 3600; a
         * missing claim reads as 0, so a token without nbf returns its raw exp.
         */
        fun getTokenLifetime(context: Context): Long {
            val accessToken = TokenStore.loadToken(context).tokenValue
            val payload = JwtDecoder.decodeJwtPayload(accessToken)
            val exp = getExpiryClaim(payload) ?: 0L
            val nbf = getNotBeforeClaim(payload) ?: 0L
            return exp - nbf
        }

        // ── App flavor ─────────────────────────────────────────────────────────────

        fun getAppName(): String =
            if ("accuops".contains("subops", ignoreCase = true)) "SubOps" else "GoOps"

        fun isAccuopsFlavor(): Boolean = "accuops".contains("subops", ignoreCase = true)

        fun getLogoUrl(): String =
            if (AppFlavor.isBohaOps()) "https://assets.example/images/logo-one.png"
            else "https://assets.example/images/logo-two.png"

        /**
         * The isBohaOps flavor is checked first; the isGoOps and isSubOps flavors share one base
         * address, and a flavor matching none of the checks gets an empty string.
         */
        fun getBaseUrl(): String =
            if (AppFlavor.isBohaOps()) "http://www.vendor-one.example"
            else if (AppFlavor.isGoOps() || AppFlavor.isSubOps()) "https://apps.vendor-two.example"
            else ""

        /**
         * Checked in order, so when isSubOps holds the isGoOps check is never reached; anything
         * matched by neither gets the last brand string.
         */
        fun getAppBrand(): String = when {
            AppFlavor.isSubOps() -> "SubOps"
            AppFlavor.isGoOps() -> "GoOps"
            else -> "bohaops"
        }

        // The branded (Sub) flavor's toolbar colour and icon, and the timer limit, for the screens'
        // session hooks (SessionManager.SessionListener).
        fun getToolbarColorRes(): Int = com.bridabex.goops.ColorResourceIds.toolbar_main_color

        /**
         * Resolves the colour resource from getToolbarColorRes against the app context rather than
         * an activity's context.
         */
        fun getBrandToolbarColor(): Int = ContextCompat.getColor(SubWayApplication.getAppContext(), getToolbarColorRes())

        fun getBrandedIconRes(): Int = com.bridabex.goops.DrawableResources.app_logo

        fun timerLimit(): Int = AppSettings.timerLimit()

        // Media categories are flattened to one level when the store turns this setting on.
        fun shouldNormalizeSearch(): Boolean = SettingsStore.getBoolean("SETTINGS_NORMALIZE_MEDIA_SEARCH") ?: false

        /**
         * True in every build where AppFlavor.isBohaOps() holds; other flavors follow the
         * Nome-flow flag kept by SubWayApplication.
         */
        fun isNomeFlow(): Boolean {
            if (!AppFlavor.isBohaOps()) {
                if (!SubWayApplication.getIsNomeFlow()) {
                    return false
                }
            }
            return true
        }

        /**
         * The id is lowercased before it is compared with the tenant ids held as string resources,
         * so those resources must be lowercase to match. v2.0 is returned only for an id in the
         * second group that is not also in the first; unknown or null ids get v1.0.
         */
        fun getTenantVersion(tenantId: String?): String {
            val appContext = SubWayApplication.getAppContext()
            val id = tenantId?.lowercase(Locale.ROOT)
            val isV1Tenant = id == appContext.getString(StringResources2.z_burger_tenant_id) ||
                id == appContext.getString(StringResources2.so_fresh_so_green_tenant_id) ||
                id == appContext.getString(StringResources2.aramark_tenant_id) ||
                id == appContext.getString(StringResources2.a_w_tenant_id) ||
                id == appContext.getString(StringResources2.seven_eleven_tenant_id) ||
                id == appContext.getString(StringResources2.circle_k_tenant_id) ||
                id == appContext.getString(StringResources2.texas_tenant_id) ||
                id == appContext.getString(StringResources2.mc_do_tenant_id)
            val isV2Tenant = id == appContext.getString(StringResources2.subway_tenant_id) ||
                id == appContext.getString(StringResources2.taco_mac_tenant_id) ||
                id == appContext.getString(StringResources2.zippyfresh_tenant_id)
            return if (!isV1Tenant && isV2Tenant) "v2.0" else "v1.0"
        }

        /**
         * The primary language is used unless the preference says otherwise, and it defaults to
         * true. A missing menu, or a menu with no region for the chosen language, gives "en-US"; a
         * null menuId is looked up as an empty id.
         */
        fun getMenuLanguage(menuId: String?, context: Context): String {
            val isPrimarySelected = TerminalPreferences.getInstance(context).getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
            val menu = AppDatabase.getAppDatabase(context).nomeMenuDao().getMenuById(menuId ?: "")
            return if (isPrimarySelected)
                menu?.primaryLangRegion ?: "en-US"
            else
                menu?.secondaryLangRegion ?: "en-US"
        }

        /**
         * When AppFlavor.isLabelingApp() holds, the value is returned as given. Otherwise the
         * result starts at 1: 0 stays 0 unless the orientation is reversed, in which case it gives
         * 1; 1 stays 1; 2 stays 2 unless reversed, then 1; any other value gives -1.
         */
        fun getAdjustedOrientation(context: Context, orientation: Int): Int {
            if (AppFlavor.isLabelingApp()) return orientation
            var newOrientation = 1
            if (orientation != 0) {
                if (orientation != 1) {
                    if (orientation != 2) {
                        newOrientation = -1
                    } else if (!AppSharedPreferences.getInstance(context).isOrientationReversed()) {
                        newOrientation = 2
                    }
                }
            } else if (!AppSharedPreferences.getInstance(context).isOrientationReversed()) {
                newOrientation = 0
            }
            return newOrientation
        }

        // ── Label size checks ──────────────────────────────────────────────────────

        fun isVersion11To12(): Boolean =
            AppSettings.getLabelSize().getHeight() == BigDecimal("1.1") &&
                AppSettings.getLabelSize().getWidth() == BigDecimal("1.2")

        /**
         * Each isVersion check compares the stored label size with fixed BigDecimal values through
         * equals, which for BigDecimal also compares scale, so a stored "2.0" does not match "2".
         */
        fun isVersion08To2(): Boolean =
            AppSettings.getLabelSize().getHeight() == BigDecimal("0.8") &&
                AppSettings.getLabelSize().getWidth() == BigDecimal("2")

        fun isVersion12(): Boolean =
            AppSettings.getLabelSize().getHeight() == BigDecimal("1") &&
                AppSettings.getLabelSize().getWidth() == BigDecimal("2")

        fun isVersion22To55(): Boolean =
            AppSettings.getLabelSize().getHeight() == BigDecimal("22") &&
                AppSettings.getLabelSize().getWidth() == BigDecimal("55")

        /**
         * Covers the height and width pairs (0.8, 2), (22, 55) and (1, 2); the (1.1, 1.2) pair of
         * isVersion11To12 is not included.
         */
        fun isAnyLicenseVersion(): Boolean =
            isVersion08To2() || isVersion22To55() || isVersion12()

        fun getDefaultLabelSize(): LabelSizeModel = LabelSizeModel(LabelSizeModel.LABEL_SIZE_ID_1_2X1_1, "1.2", "1.1", "in")

        /**
         * Returns true if two LabelInfo items represent the same physical label size/type.
         * Compares display dimensions (mm or inch) and label type only.
         */
        fun isSameLabelSize(item1: LabelInfo, item2: LabelInfo): Boolean {
            // The unit decides which sizes are compared. The labeling app reads the stored unit
            // preference, and other flavors treat the pair as metric when item1's id contains
            // "mm". Metric sizes are compared after SizeMath.roundSize, inch sizes exactly, and
            // the label type must match in both cases.
            val isMm = if (AppFlavor.isLabelingApp()) AppSharedPreferences.getInstance(SubWayApplication.getAppContext()).getUnitOfMeasureLabelSize() == "mm"
            else item1._getId().contains("mm")
            return if (isMm) {
                SizeMath.roundSize(item1._getDisplayWidthMm()) == SizeMath.roundSize(item2._getDisplayWidthMm()) &&
                    SizeMath.roundSize(item1._getDisplayHeightMm()) == SizeMath.roundSize(item2._getDisplayHeightMm()) &&
                    item1._getLabelType() == item2._getLabelType()
            } else {
                item1._getDisplayWidth() == item2._getDisplayWidth() &&
                    item1._getDisplayHeight() == item2._getDisplayHeight() &&
                    item1._getLabelType() == item2._getLabelType()
            }
        }

        /**
         * Asks for a selection unless the given size is among the available ones and no other
         * available size has the same physical size and type. matching includes the selected size
         * itself, so a count of 1 means it is unique; a null result or an unknown id also needs
         * selection.
         */
        fun needsLabelSizeSelection(context: Context?, result: LabelSizeResult?): Boolean {
            val labelSizes = getAvailableLabelSizes(context)
            val selected = labelSizes.firstOrNull { it._getId() == result?.id }
            var needsSelection = true
            if (selected != null) {
                val matching = labelSizes.filter { isSameLabelSize(selected, it) }
                if (matching.size == 1) {
                    needsSelection = false
                }
            }
            return needsSelection
        }

        /**
         * Metric order is width then height in mm; inch order is width, height and then id, so
         * equal inch sizes keep a stable order. Null dimensions sort first, and a null list gives
         * null.
         */
        fun sortLabelSizes(labelSizes: List<LabelInfo>?, useMm: Boolean): List<LabelInfo>? =
            if (useMm)
                labelSizes?.sortedWith(compareBy<LabelInfo>({ it._getDisplayWidthMm() }, { it._getDisplayHeightMm() }))
            else
                labelSizes?.sortedWith(compareBy<LabelInfo>({ it._getDisplayWidth() }, { it._getDisplayHeight() }, { it._getId() }))

        /**
         * Builds the list from the store's sizes in AppDatabase. The dual-size list replaces the
         * item list when it has any entry, and add-on sizes are always added. Timer sizes are
         * added only with a licensed prepping module not marked coming soon and timers switched
         * on, pricing template sizes only when PricingGate allows pricing. distinct drops repeats
         * by equals, and a null context gives an empty list.
         */
        fun getAvailableLabelSizes(context: Context?): List<LabelInfo> {
            if (context != null) {
                val labelSizes = ArrayList<LabelInfo>()
                val itemsSizes = ArrayList(
                    AppDatabase.getAppDatabase(context).nomeLabelSizesDao()
                        .getLabelSizesForItems(AppSettings.storeNumber)
                )
                val itemsSizesWithDual = ArrayList(
                    AppDatabase.getAppDatabase(context).nomeLabelSizesDao()
                        .getLabelSizesForItemsWithDual(AppSettings.storeNumber)
                )
                if (itemsSizesWithDual.isNotEmpty()) {
                    labelSizes.addAll(itemsSizesWithDual)
                } else {
                    labelSizes.addAll(itemsSizes)
                }
                labelSizes.addAll(
                    ArrayList(
                        AppDatabase.getAppDatabase(context).nomeLabelSizesDao()
                            .getLabelSizesForAddons(AppSettings.storeNumber)
                    )
                )
                val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
                var hasPreppingTimers = false
                if (licenses?.prepping?.enabled == true) {
                    if (licenses.prepping?.comingSoon != true) {
                        hasPreppingTimers = true
                    }
                }
                if (hasPreppingTimers && StoreSettingsManager.isTimersEnabled()) {
                    labelSizes.addAll(
                        ArrayList(
                            AppDatabase.getAppDatabase(context).nomeLabelSizesDao()
                                .getLabelSizesForTimers(AppSettings.storeNumber)
                        )
                    )
                }
                if (PricingGate.isPricingEnabled(licenses)) {
                    // Pricing sizes come from the pricing session's print job repository for
                    // DemoModeManager's store number rather than AppSettings.storeNumber; with no
                    // session none are added.
                    val pricingLabelSizes = PricingGate.getPricingSession()?.printJobRepository
                        ?.getLabelSizesForAllLabelTemplates(DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()))
                        ?: emptyList()
                    labelSizes.addAll(pricingLabelSizes)
                }
                return labelSizes.distinct()
            }
            return ArrayList()
        }

        /**
         * Only a type that PrinterIdentifier.isGoLabel accepts has preset sizes; every other type,
         * and null, gets null rather than an empty list.
         */
        fun getPresetLabelSizes(printerType: String?): List<LabelInfo>? {
            if (PrinterIdentifier.isGoLabel(printerType)) {
                return PresetLabelSizes.getAll()
            }
            return null
        }

        /**
         * Works on a raw SupportSQLiteDatabase instead of Room DAOs. Any failure, such as a
         * missing table, is logged and reported as not empty, so a caller then treats the table as
         * filled.
         */
        fun isItemLabelTemplateTableEmpty(database: SupportSQLiteDatabase): Boolean {
            var isEmpty = false
            try {
                AppLogger.logMessage("NomeItemLabelTemplate checking count, to reset the etag if needed")
                val cursor = database.query("SELECT COUNT(*) FROM NomeItemLabelTemplate", emptyArray<Any>())
                cursor.moveToFirst()
                val count = cursor.getInt(0)
                AppLogger.logMessage("NomeItemLabelTemplate count: $count")
                cursor.close()
                if (count == 0) {
                    isEmpty = true
                }
            } catch (e: Exception) {
                AppLogger.logMessage("error while trying to get NomeItemLabelTemplate count: " + e.printStackTrace())
            }
            return isEmpty
        }

        /**
         * Reads the next row, so on a fresh cursor it reads the first one, and it returns null
         * when there is no row. Integer flags count as true when above 0, a null id becomes an
         * empty string, and other columns stay null when their value is null.
         */
        fun cursorToLabelSize(cursor: Cursor): LabelInfo? {
            if (cursor.moveToNext()) {
                val id = cursor.getStringOrNull(cursor.getColumnIndex("id")) ?: ""
                val width = cursor.getFloatOrNull(cursor.getColumnIndex("width"))
                val height = cursor.getFloatOrNull(cursor.getColumnIndex("height"))
                val displayWidth = cursor.getFloatOrNull(cursor.getColumnIndex("displayWidth"))
                val displayHeight = cursor.getFloatOrNull(cursor.getColumnIndex("displayHeight"))
                val displayWidthMm = cursor.getFloatOrNull(cursor.getColumnIndex("displayWidthMm"))
                val displayHeightMm = cursor.getFloatOrNull(cursor.getColumnIndex("displayHeightMm"))
                val isRemoved = (cursor.getIntOrNull(cursor.getColumnIndex("isRemoved")) ?: 0) > 0
                val isRfid = (cursor.getIntOrNull(cursor.getColumnIndex("isRfid")) ?: 0) > 0
                val storeNumber = cursor.getStringOrNull(cursor.getColumnIndex("storeNumber"))
                val tenantId = cursor.getStringOrNull(cursor.getColumnIndex("tenantId"))
                val labelType = cursor.getIntOrNull(cursor.getColumnIndex("labelType"))
                val labelName = cursor.getStringOrNull(cursor.getColumnIndex("labelName"))
                val labelNameMm = cursor.getStringOrNull(cursor.getColumnIndex("labelNameMm"))
                return NomeLabelSizes(
                    id, width, height, displayWidth, displayHeight, displayWidthMm, displayHeightMm,
                    isRemoved, isRfid, storeNumber, tenantId, labelType, labelName, labelNameMm
                )
            }
            return null
        }

        /**
         * Rebuilds printer devices from raw OpsPrinterDevice rows. The left and right label sizes
         * named in TerminalPreferences are looked up once in NomeLabelSizes and shared by all
         * devices; an empty id or a missing row leaves that side without a size.
         */
        fun queryPrinterDevices(database: SupportSQLiteDatabase): ArrayList<OpsPrinterDevice> {
            val terminalPreferences = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            val leftLabelId = terminalPreferences.getString("SETTING_TRANSACT_LABEL_SIZE_LEFT")
            val rightLabelId = terminalPreferences.getString("SETTING_TRANSACT_LABEL_SIZE_RIGHT")
            val leftLabelSize = if (leftLabelId.isNotEmpty())
                // use closes the lookup cursor after cursorToLabelSize has read its first row.
                database.query("SELECT * from NomeLabelSizes WHERE id=?", arrayOf<Any?>(leftLabelId)).use { cursorToLabelSize(it) }
            else null
            val rightLabelSize = if (rightLabelId.isNotEmpty())
                database.query("SELECT * from NomeLabelSizes WHERE id=?", arrayOf<Any?>(rightLabelId)).use { cursorToLabelSize(it) }
            else null

            // Rows come in the order SQLite returns them, and that order decides which device is
            // first (idx 0) in the single-tray branch below.
            val cursor = database.query("SELECT * FROM 'OpsPrinterDevice'")
            val devices = ArrayList<OpsPrinterDevice>()
            var idx = 0
            while (cursor.moveToNext()) {
                val deviceName = cursor.getStringOrNull(cursor.getColumnIndex("deviceName"))
                val deviceAddress = cursor.getStringOrNull(cursor.getColumnIndex("deviceAddress")) ?: ""
                val friendlyName = cursor.getStringOrNull(cursor.getColumnIndex("friendlyName"))
                val leftType = cursor.getStringOrNull(cursor.getColumnIndex("labelTypeLeft"))
                val rightType = cursor.getStringOrNull(cursor.getColumnIndex("labelTypeRight"))
                val connectionStatus = cursor.getStringOrNull(cursor.getColumnIndex("connectionStatus"))
                val type = cursor.getStringOrNull(cursor.getColumnIndex("type"))
                val printerTypeId = cursor.getStringOrNull(cursor.getColumnIndex("printerTypeId"))
                val location = cursor.getStringOrNull(cursor.getColumnIndex("location"))
                val prid = cursor.getIntOrNull(cursor.getColumnIndex("PRID"))
                val pridLeft = cursor.getIntOrNull(cursor.getColumnIndex("pridLeft"))
                val pridRight = cursor.getIntOrNull(cursor.getColumnIndex("pridRight"))
                val device = OpsPrinterDevice(
                    deviceName = deviceName,
                    deviceAddress = deviceAddress,
                    friendlyName = friendlyName,
                    connectionStatus = connectionStatus,
                    type = type,
                    printerTypeId = printerTypeId,
                    location = location,
                    PRID = prid,
                    trays = ArrayList(),
                    errorMessage = null,
                    isDefault = false
                )

                // Under the isBohaOps flavor a device gets up to two trays, one for each non-null
                // tray id, each with its own side's label type and size; a missing or unparsed
                // type becomes DIECUT.
                if (AppFlavor.isBohaOps()) {
                    if (pridLeft != null) {
                        val labelType = LabelTypeParser.parse(leftType ?: "") ?: PrinterConfig.LabelType.DIECUT
                        device.trays.add(
                            OpsPrinterDevice.Tray(
                                id = pridLeft, assigned = true, labelType = labelType,
                                assignedLabelSize = leftLabelSize as? NomeLabelSizes, status = null,
                                isRfid = false, isDefault = false, isSelected = false, deviceType = type
                            )
                        )
                    }
                    if (pridRight != null) {
                        val labelType = LabelTypeParser.parse(rightType ?: "") ?: PrinterConfig.LabelType.DIECUT
                        device.trays.add(
                            OpsPrinterDevice.Tray(
                                id = pridRight, assigned = true, labelType = labelType,
                                assignedLabelSize = rightLabelSize as? NomeLabelSizes, status = null,
                                isRfid = false, isDefault = false, isSelected = false, deviceType = type
                            )
                        )
                    }
                } else {
                    // Single tray per device: the first device takes the left label size, the rest the right one
                    val labelType = LabelTypeParser.parse(leftType ?: "") ?: PrinterConfig.LabelType.DIECUT
                    device.trays.add(
                        OpsPrinterDevice.Tray(
                            id = deviceAddress, assigned = true, labelType = labelType,
                            assignedLabelSize = (if (idx == 0) leftLabelSize else rightLabelSize) as? NomeLabelSizes,
                            status = null, isRfid = false, isDefault = false, isSelected = false, deviceType = type
                        )
                    )
                }

                devices.add(device)
                idx++
            }
            // The device cursor is closed by hand here, unlike the label size lookups above, which
            // use use.
            cursor.close()
            return devices
        }

        // ── Download progress ──────────────────────────────────────────────────────

        fun getFontsDownloadStatusMessage(context: Context?): String {
            // Only whether the list is empty matters; the font names mapped from it are not put in
            // the message. A null context gives an empty string.
            if (context != null) {
                val notDownloaded = AppDatabase.getAppDatabase(context).nomeFontsDao()
                    .getAllFontsNotDownloaded()?.map { it.viewName }
                return if (!notDownloaded.isNullOrEmpty()) {
                    context.getString(StringResources2.some_fonts_could_not)
                } else {
                    context.getString(StringResources2.all_fonts_downloaded)
                }
            }
            return ""
        }

        /**
         * Follows the same rule as the font message, applied to label templates not yet
         * downloaded.
         */
        fun getLabelsDownloadStatusMessage(context: Context?): String {
            if (context != null) {
                val notDownloaded = AppDatabase.getAppDatabase(context).nomeLabelTemplateDao()
                    .getAllLabelsNotDownloaded()?.map { it.name }
                return if (!notDownloaded.isNullOrEmpty()) {
                    context.getString(StringResources2.some_labels_could_not)
                } else {
                    context.getString(StringResources2.all_labels_downloaded)
                }
            }
            return ""
        }

        /**
         * Counts each of a font's four styles only when it has both a name and a URL, and a style
         * counts as downloaded only when its flag is true. Example: a font with bold and regular
         * set, only regular downloaded, adds 2 to total and 1 to downloaded. Returns (downloaded,
         * total); a null DAO gives (0, 0).
         */
        fun getFontsDownloadProgress(dao: NomeFontsDao?): Pair<Int, Int> {
            val allNomeFonts = dao?.getAllNomeFonts() ?: emptyList()
            var downloaded = 0
            var total = 0
            for (fonts in allNomeFonts) {
                if (!fonts.boldFontName.isNullOrEmpty() && !fonts.boldFontURL.isNullOrEmpty()) {
                    total++
                    if (fonts.isBoldDownloaded == true) downloaded++
                }
                if (!fonts.italicFontName.isNullOrEmpty() && !fonts.italicFontURL.isNullOrEmpty()) {
                    total++
                    if (fonts.isItalicDownloaded == true) downloaded++
                }
                if (!fonts.regularFontName.isNullOrEmpty() && !fonts.regularFontURL.isNullOrEmpty()) {
                    total++
                    if (fonts.isRegularDownloaded == true) downloaded++
                }
                if (!fonts.boldItalicFontName.isNullOrEmpty() && !fonts.boldItalicFontURL.isNullOrEmpty()) {
                    total++
                    if (fonts.isBoldItalicDownloaded == true) downloaded++
                }
            }
            return Pair(downloaded, total)
        }

        /**
         * Returns (downloaded, total), where downloaded is total minus the labels not yet
         * downloaded, e.g. 40 total and 15 pending give (25, 40).
         */
        fun getLabelsDownloadProgress(nomeLabelTemplateDao: NomeLabelTemplateDao): Pair<Int, Int> {
            val total = nomeLabelTemplateDao.getTotalNumberOfLabelsToDownload()
            val downloaded = total - nomeLabelTemplateDao.getNumberOfLabelsNotDownloaded()
            return Pair(downloaded, total)
        }

        /** The pricing labels' download progress, derived as for the kiosk labels. */
        fun getLabelProgress(repo: app.labels.PricingLabelsRepo): Pair<Int, Int> {
            val total = repo.getTotalNumberOfLabelsToDownload()
            return Pair(total - repo.getTotalNumberOfLabelsNotDownloaded(), total)
        }

        /**
         * Derived the same way from the pricing repository's total and pending counts.
         */
        fun getPricingDownloadProgress(repo: PricingRepository): Pair<Int, Int> {
            val total = repo.getTotalCount()
            val downloaded = total - repo.getPendingCount()
            return Pair(downloaded, total)
        }

        fun getPricingProductsCount(): Long? =
            PricingGate.getPricingSession()?.scanJobRepository?.countProducts("", true)

        /**
         * Checks in order. A running products sync gives LOADING; no sync error, no failed
         * products and an ETag other than "0" give all downloaded; otherwise an existing product
         * store with zero products gives ERROR, and anything else gives partial failure. A null
         * context gives DEFAULT with an empty text.
         */
        fun getProductsDownloadStatus(context: Context?): Pair<DownloadState, String> {
            if (context != null) {
                val preferences = AppSharedPreferences.getInstance(context)
                if (OfflineDataManager.isPricingProductsSyncing()) {
                    return Pair(DownloadState.LOADING, context.getString(StringResources2.products_still_downloading))
                }
                return if (!preferences.isPricingProductsSyncError() && preferences.getProductsFailedCount() == 0 &&
                    preferences.getPricingProductsEtag() != "0"
                ) {
                    Pair(DownloadState.DEFAULT, context.getString(StringResources2.all_products_downloaded))
                } else {
                    val productStore = PricingGate.getPricingSession()?.scanJobRepository
                    if (productStore != null && productStore.countProducts("", true) == 0L) {
                        return Pair(DownloadState.ERROR, context.getString(StringResources2.products_download_failed))
                    }
                    Pair(DownloadState.DEFAULT, context.getString(StringResources2.some_products_could_not))
                }
            }
            return Pair(DownloadState.DEFAULT, "")
        }

        // ── Printers ───────────────────────────────────────────────────────────────

        private fun isTerminalDevice(context: Context): Boolean =
            DeviceIdHelper.isBohaTerminal(context) || DeviceIdHelper.isBohaUsbTerminal(context) ||
                DeviceIdHelper.isAdTerminal(context)

        /**
         * True only when no tray has a label size assigned and there are sizes to choose from, so
         * a store with no sizes is never asked.
         */
        private fun hasNoAssignedTrays(context: Context, device: OpsPrinterDevice): Boolean {
            val assignedTrays = device.trays.filter { it.assignedLabelSize != null }
            val labelSizes = getAvailableLabelSizes(context)
            return assignedTrays.isEmpty() && labelSizes.isNotEmpty()
        }

        /**
         * Only labeling apps on a terminal device can need the prompt, and only while it has not
         * been dismissed. The isBohaOps flavor takes the terminal device by its static id,
         * recreating it when it is missing or when OpsPrinterDevice.shouldSetTrayTypes says so, or
         * else the USB workstation device. Other flavors take the device stored under one of two
         * fixed ids chosen through DeviceIdHelper, and the terminal device is checked before the
         * USB one.
         */
        suspend fun needsTrayLabelSizeSetup(context: Context): Boolean {
            if (AppFlavor.isLabelingApp()) {
                if (DeviceIdHelper.isBohaTerminal(context) || DeviceIdHelper.isBohaUsbTerminal(context) ||
                    DeviceIdHelper.isAdTerminal(context)
                ) {
                    var device: OpsPrinterDevice? = null
                    var usbDevice: OpsPrinterDevice? = null
                    if (AppFlavor.isBohaOps()) {
                        if (DeviceIdHelper.isBohaTerminal(context)) {
                            device = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getDeviceById(AppConstants.TERMINAL_STATIC_ID)
                            if (device == null || OpsPrinterDevice.shouldSetTrayTypes(device) == true) {
                                device = OpsPrinterDevice.createTerminalDevice(context)
                            }
                        } else if (DeviceIdHelper.isBohaUsbTerminal(context)) {
                            usbDevice = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getDeviceById(AppConstants.USB_WORKSTATION_STATIC_ID)
                        }
                    } else {
                        device = if (DeviceIdHelper.is9418()) {
                            AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getDeviceById("9418".toIntOrNull())
                        } else if (DeviceIdHelper.is6059()) {
                            AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getDeviceById("6059".toIntOrNull())
                        } else {
                            null
                        }
                    }
                    if (!AppSharedPreferences.getInstance(context).isLabelSizePromptDismissed()) {
                        if (device != null) {
                            return hasNoAssignedTrays(context, device)
                        }
                        if (usbDevice != null) {
                            return hasNoAssignedTrays(context, usbDevice)
                        }
                    }
                }
            }
            return false
        }

        /**
         * Under AppFlavor.isGoOps, support fails only when DeviceIdHelper.is9418 is true. Other
         * flavors that isBohaOps does not match always support it, while under isBohaOps the
         * printer SDK must report neither kind of terminal.
         */
        fun isPrinterSupported(context: Context): Boolean =
            if (AppFlavor.isGoOps()) !DeviceIdHelper.is9418()
            else !AppFlavor.isBohaOps() ||
                (!PrinterSDKFactory().getTBPrinterSDK().isBohaTerminal(context) &&
                    !PrinterSDKFactory().getTBPrinterSDK().isBohaUsbTerminal(context))

        /** The first printer device stored on this device, or null when none is configured. */
        fun getPrinterDevice(context: Context): OpsPrinterDevice? =
            AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getAll().firstOrNull()

        /**
         * Null when the printer service package is not installed; flags 0 request no extra package
         * details.
         */
        fun getPrinterServicePackageInfo(context: Context): PackageInfo? {
            return try {
                context.packageManager.getPackageInfo("transact.boha.printer.service", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

        /**
         * Outdated when the service is missing or isVersionInRange rejects its versionName against
         * the minimum, with null passed as the last bound; a missing versionName is checked as an
         * empty string.
         */
        fun isPrinterServiceOutdated(context: Context): Boolean {
            val minimumVersion = "3.4.9"
            val packageInfo = getPrinterServicePackageInfo(context)
            return packageInfo == null || !isVersionInRange(packageInfo.versionName ?: "", minimumVersion, null)
        }

        fun getInitialPrinterStatus(response: PrinterStatusResponse?): PrinterConfig.PrinterStatus2 =
            PrinterConfig.PrinterStatus2.NOT_READY

        /**
         * Picks the title by printer type, in order: BLE printer, then any terminal device
         * whatever the type, then the isZebraPrinter, isGoLabel and isFilePrinter types. An
         * unmatched type gives an empty string, and the == true checks treat a null answer as no
         * match.
         */
        fun getPrinterConfigureLabel(context: Context, printerType: String?): String {
            return if (PrinterIdentifier.isADBlePrinter(printerType) == true) {
                String.format(
                    context.getString(StringResources2.configure),
                    context.getString(StringResources2.avery_dennison_bluetooth)
                )
            } else if (DeviceIdHelper.isAdTerminal(context)) {
                context.getString(StringResources2.manager_printers)
            } else if (PrinterIdentifier.isZebraPrinter(printerType) == true) {
                context.getString(StringResources2.manager_printers)
            } else if (PrinterIdentifier.isGoLabel(printerType) == true) {
                String.format(
                    context.getString(StringResources2.configure),
                    context.getString(StringResources2.go_label_bluetooth)
                )
            } else if (PrinterIdentifier.isFilePrinter(printerType) == true) {
                String.format(
                    context.getString(StringResources2.configure),
                    context.getString(StringResources2.file_printer)
                )
            } else {
                ""
            }
        }

        /**
         * Only READY is green; every other status, null included, shows the printer error text in
         * red.
         */
        fun getTerminalStatusText(context: Context, status: PrinterConfig.PrinterStatus2?): Pair<String, Int> =
            if (status == PrinterConfig.PrinterStatus2.READY)
                Pair(context.getString(StringResources2.ready), ContextCompat.getColor(context, ColorResources.bright_green))
            else
                Pair(context.getString(StringResources2.str_printer_error), ContextCompat.getColor(context, ColorResources.bright_red))

        /**
         * Maps raw numeric status codes to a text and a colour; unlisted codes and null give
         * not-ready in red. The paper-out entry uses the platform's Color.RED rather than the
         * bright_red resource.
         */
        fun getBohaPrinterStatus(context: Context, status: Int?): Pair<String, Int> = when (status) {
            24 -> Pair(context.getString(StringResources2.printer_status_ready), ContextCompat.getColor(context, ColorResources.bright_green))
            32 -> Pair(context.getString(StringResources2.printer_paper_out), Color.RED)
            0, 65 -> Pair(context.getString(StringResources2.printer_tray_open), ContextCompat.getColor(context, ColorResources.bright_red))
            160, -44 -> Pair(context.getString(StringResources2.printer_status_not_installed), ContextCompat.getColor(context, ColorResources.bright_red))
            else -> Pair(context.getString(StringResources2.not_ready), ContextCompat.getColor(context, ColorResources.bright_red))
        }

        /**
         * A null status gives not-ready only when treatNullAsNotReady is true; otherwise null,
         * READY and any unlisted status fall to the else branch and show as ready in green.
         */
        fun getPrinterStatusText(
            context: Context,
            status: PrinterConfig.PrinterStatus2?,
            treatNullAsNotReady: Boolean?
        ): Pair<String, Int> {
            if (status == null && treatNullAsNotReady == true) {
                return Pair(context.getString(StringResources2.printer_is_not_ready), ContextCompat.getColor(context, ColorResources.bright_red))
            }
            val red = ContextCompat.getColor(context, ColorResources.bright_red)
            return when (status) {
                PrinterConfig.PrinterStatus2.TRAY_IS_OPEN -> Pair(context.getString(StringResources2.printer_lid_open), red)
                PrinterConfig.PrinterStatus2.HEAD_TOO_HOT -> Pair(context.getString(StringResources2.printer_head_too_hot), red)
                PrinterConfig.PrinterStatus2.PRINTER_MOTOR_JAM_OR_ENCODER_ERROR -> Pair(context.getString(StringResources2.printer_motor_jam_or_encoder_error), red)
                PrinterConfig.PrinterStatus2.OUT_OF_PAPER -> Pair(context.getString(StringResources2.printer_is_out_of_label), red)
                PrinterConfig.PrinterStatus2.NOT_READY -> Pair(context.getString(StringResources2.printer_needs_attention), red)
                PrinterConfig.PrinterStatus2.PAUSED -> Pair(context.getString(StringResources2.printer_is_in_pause_state), red)
                PrinterConfig.PrinterStatus2.PRINTER_STATUS_OFFLINE -> Pair(context.getString(StringResources2.disconnected), red)
                PrinterConfig.PrinterStatus2.MISSING_SENSE_MARK -> Pair(context.getString(StringResources2.printer_missing_sense_mark), red)
                PrinterConfig.PrinterStatus2.UNEXPECTED_SENSE_MARK -> Pair(context.getString(StringResources2.printer_unexpected_sense_mark), red)
                PrinterConfig.PrinterStatus2.SENSE_MARK_IS_TOO_LONG -> Pair(context.getString(StringResources2.printer_sense_mark_too_long), red)
                PrinterConfig.PrinterStatus2.PRINTER_MISSED_BLACK_MARK -> Pair(context.getString(StringResources2.printer_missed_sense_mark), red)
                PrinterConfig.PrinterStatus2.AV_BATTERY_TOO_LOW -> Pair(context.getString(StringResources2.batter_is_too_low), red)
                PrinterConfig.PrinterStatus2.BUFFER_FULL -> Pair(context.getString(StringResources2.printer_buffer_full), red)
                PrinterConfig.PrinterStatus2.NOT_INSTALLED -> Pair(context.getString(StringResources2.printer_status_not_installed), red)
                PrinterConfig.PrinterStatus2.BAD_DOTS_ON_PRINTHEAD -> Pair(context.getString(StringResources2.bad_dots_printer), red)
                PrinterConfig.PrinterStatus2.PRINTHEAD_NOT_PRESENT -> Pair(context.getString(StringResources2.printer_head_not_detected), red)
                PrinterConfig.PrinterStatus2.JOB_QUEUE_FULL -> Pair(context.getString(StringResources2.unable_to_print_job_queue_full), red)
                PrinterConfig.PrinterStatus2.BUSY -> Pair(context.getString(StringResources2.printer_is_busy), red)
                PrinterConfig.PrinterStatus2.TIMEOUT -> Pair(context.getString(StringResources2.timeout), red)
                PrinterConfig.PrinterStatus2.RFID_ENCODING_ERROR -> Pair(context.getString(StringResources2.rfid_encoding_failed), red)
                else -> Pair(context.getString(StringResources2.printer_status_ready), ContextCompat.getColor(context, ColorResources.bright_green))
            }
        }

        /**
         * Terminal wording of the same mapping: six statuses from offline to timeout share the
         * disconnected text, and the four sense-mark faults share a generic warning. Null, unless
         * treatNullAsNotReady is true, and unlisted statuses read as ready.
         */
        fun getTerminalPrinterStatusText(
            context: Context,
            status: PrinterConfig.PrinterStatus2?,
            treatNullAsNotReady: Boolean? = false
        ): Pair<String, Int> {
            if (status == null && treatNullAsNotReady == true) {
                return Pair(context.getString(StringResources2.printer_is_not_ready), ContextCompat.getColor(context, ColorResources.bright_red))
            }
            val red = ContextCompat.getColor(context, ColorResources.bright_red)
            return when (status) {
                PrinterConfig.PrinterStatus2.TRAY_IS_OPEN -> Pair(context.getString(StringResources2.printer_tray_open), red)
                PrinterConfig.PrinterStatus2.HEAD_TOO_HOT -> Pair(context.getString(StringResources2.printer_head_is_too_hot), red)
                PrinterConfig.PrinterStatus2.OUT_OF_PAPER -> Pair(context.getString(StringResources2.printer_paper_out), red)
                PrinterConfig.PrinterStatus2.NOT_READY -> Pair(context.getString(StringResources2.printer_is_not_ready), red)
                PrinterConfig.PrinterStatus2.PAUSED -> Pair(context.getString(StringResources2.printer_is_paused), red)
                PrinterConfig.PrinterStatus2.PRINTER_STATUS_OFFLINE,
                PrinterConfig.PrinterStatus2.BAD_DOTS_ON_PRINTHEAD,
                PrinterConfig.PrinterStatus2.PRINTHEAD_NOT_PRESENT,
                PrinterConfig.PrinterStatus2.JOB_QUEUE_FULL,
                PrinterConfig.PrinterStatus2.BUSY,
                PrinterConfig.PrinterStatus2.TIMEOUT -> Pair(context.getString(StringResources2.disconnected), red)
                PrinterConfig.PrinterStatus2.MISSING_SENSE_MARK,
                PrinterConfig.PrinterStatus2.UNEXPECTED_SENSE_MARK,
                PrinterConfig.PrinterStatus2.SENSE_MARK_IS_TOO_LONG,
                PrinterConfig.PrinterStatus2.PRINTER_MISSED_BLACK_MARK -> Pair(context.getString(StringResources2.warning), red)
                PrinterConfig.PrinterStatus2.BUFFER_FULL -> Pair(context.getString(StringResources2.printer_buffer_is_full), red)
                PrinterConfig.PrinterStatus2.NOT_INSTALLED -> Pair(context.getString(StringResources2.printer_status_not_installed), red)
                else -> Pair(context.getString(StringResources2.printer_status_ready), ContextCompat.getColor(context, ColorResources.bright_green))
            }
        }

        // ── Date formatters ────────────────────────────────────────────────────────

        private fun getDateFormat(style: Int): SimpleDateFormat? =
            DateFormat.getDateInstance(style, LocaleManager.getCurrentLocale()) as? SimpleDateFormat

        /**
         * These date helpers follow LocaleManager's current locale and give null when DateFormat
         * returns something other than a SimpleDateFormat.
         */
        private fun getFullDateFormat(): SimpleDateFormat? = getDateFormat(DateFormat.FULL)

        fun getLongDateFormat(): SimpleDateFormat? = getDateFormat(DateFormat.LONG)

        /** A copy of the object as the given class, made through its JSON form. */
        fun <T> convertTo(source: Any?, type: Class<T>): T = Gson().fromJson(Gson().toJson(source), type)

        fun getShortDateFormat(): SimpleDateFormat? = getDateFormat(DateFormat.SHORT)

        /** Short date and time in the current locale, as a printed report's date line shows. */
        fun getDateTimeFormat(): SimpleDateFormat? =
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, LocaleManager.getCurrentLocale()) as? SimpleDateFormat

        /** The current locale's full date pattern without the year, e.g. "EEEE, MMMM d". */
        val yearlessSimpleDateFormat: SimpleDateFormat
            get() = SimpleDateFormat(ChecklistUtilities.getYearlessDatePattern(locale = LocaleManager.getCurrentLocale()) ?: "", LocaleManager.getCurrentLocale())

        /** Pattern containing only the year part of the full date pattern. */
        fun getSimpleDatetimeInputPattern(): SimpleDateFormat {
            // Removes the year and its surrounding separators from the full date pattern, leaving
            // day and month: with the second regex "EEEE, MMMM d, y" becomes "EEEE, MMMM d".
            // Patterns containing "de" use the first regex, which lets day letters into the
            // removed part, so "EEEE, d 'de' MMMM 'de' y" becomes "EEEE, d 'de' MMMM".
            val currentLocale = LocaleManager.getCurrentLocale()
            val pattern = getFullDateFormat()?.toPattern()
            val regex = if (pattern != null && pattern.contains("de"))
                "[^Mm]*[Yy]+[^Mm]*" else "[^DdMm]*[Yy]+[^DdMm]*"
            val patternYear = if (pattern != null) Regex(regex).replace(pattern, "") else null
            return SimpleDateFormat(patternYear, currentLocale)
        }

        /**
         * Does the same year removal as getSimpleDatetimeInputPattern, but a pattern that
         * SimpleDateFormat rejects gives null instead of an exception.
         */
        private fun getDatetimeInputPattern(dateFormat: SimpleDateFormat): SimpleDateFormat? {
            val currentLocale = LocaleManager.getCurrentLocale()
            val pattern = dateFormat.toPattern()
            val regex = if (pattern != null && pattern.contains("de"))
                "[^Mm]*[Yy]+[^Mm]*" else "[^DdMm]*[Yy]+[^DdMm]*"
            val patternYear = Regex(regex).replace(pattern, "")
            return try {
                SimpleDateFormat(patternYear, currentLocale)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Null when the full date format is not a SimpleDateFormat or its yearless pattern is
         * rejected.
         */
        fun getDateInputFormat(): SimpleDateFormat? {
            val dateFormat = getFullDateFormat()
            return if (dateFormat != null) getDatetimeInputPattern(dateFormat) else null
        }

        /**
         * Case-sensitive, so only the 24-hour HH counts: "HH:mm" gives true, "hh:mm a" gives
         * false.
         */
        fun containsHourPattern(dateFormatPattern: String?): Boolean =
            dateFormatPattern != null && dateFormatPattern.contains("HH")

        /**
         * && binds before ||, so this is true for hh in any case or for lowercase mm: "HH:mm" and
         * "h:mm" give true, and "MM/dd" gives false because MM is the month.
         */
        fun containsTimePattern(dateFormatPattern: String?): Boolean =
            dateFormatPattern != null && dateFormatPattern.contains("hh", ignoreCase = true) ||
                dateFormatPattern != null && dateFormatPattern.contains("mm", ignoreCase = false)

        /**
         * MM must be uppercase so that minutes (mm) are not taken as a date, while dd, yy and EE
         * match in any case: "HH:mm" gives false, "M/d/yy" gives true through yy.
         */
        fun containsDatePart(dateFormatPattern: String?): Boolean =
            dateFormatPattern != null && dateFormatPattern.contains("MM", ignoreCase = false) ||
                dateFormatPattern != null && dateFormatPattern.contains("dd", ignoreCase = true) ||
                dateFormatPattern != null && dateFormatPattern.contains("yy", ignoreCase = true) ||
                dateFormatPattern != null && dateFormatPattern.contains("EE", ignoreCase = true)

        /**
         * Pattern "E" gives the short day name in the given locale, e.g. "Mon" for a Monday in the
         * US default.
         */
        fun getDayOfWeekName(date: Date, locale: Locale = Locale.US): String =
            SimpleDateFormat("E", locale).format(date)

        /** A temp log week's header: its first and last days (MM/dd/yyyy) in the category header text. */
        fun getDateForTempLogs(startDate: Date?, endDate: Date?): String =
            SubWayApplication.getAppContext().getString(StringResources2.temperature_logs_category_header,
                startDate?.formatToMMDDYYYY(), endDate?.formatToMMDDYYYY())

        /** A calendar whose weeks start on Wednesday, set to this week's Wednesday at midnight. */
        fun setCalendarFistDayWeekWednesday(): Calendar = Calendar.getInstance().apply {
            // firstDayOfWeek changes only how week fields are computed; the date itself comes from
            // DateRangeHelper's previous Wednesday.
            firstDayOfWeek = Calendar.WEDNESDAY
            time = DateRangeHelper.getPreviousDayOfWeek(Calendar.WEDNESDAY)
        }

        /** The default theme colour: the toolbar's main colour. */
        fun getThemeColorDefault(): Int = ContextCompat.getColor(SubWayApplication.getAppContext(), com.bridabex.goops.ColorResourceIds.toolbar_main_color)

        /** The display size in millimetres, from the display value or else the raw inch value. */
        fun convertToMm(displayValue: Float?, value: Float?): Float? = (displayValue ?: value)?.let { it * 25.4f }

        /**
         * Sets 23:59:59.999 on the same calendar day in the default time zone, e.g. 10:15 becomes
         * 23:59:59.999 that day; the Date passed in is not modified.
         */
        fun getEndOfDay(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date.clone() as Date
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            return calendar.time
        }

        /**
         * The locale comes from usDefault applied to the system default, and the week start from
         * WeekStartCalculator instead of the locale.
         */
        fun getFirstDayOfWeekCalendar(): Calendar {
            val locale = Locale.getDefault()
            val calendar = Calendar.getInstance(locale.usDefault())
            calendar.firstDayOfWeek = WeekStartCalculator.getWeekStartDay()
            return calendar
        }

        fun getCurrentTimeMillis(): Long = Calendar.getInstance().timeInMillis

        // A calendar at the current time, in the app's default locale.
        fun getCalendar(): Calendar = Calendar.getInstance(Locale.getDefault().usDefault())

        fun getUtcTimeMillis(): Long =
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

        /** Opens the address in the app that views it (the browser for a web link). */
        fun openUrl(context: Context, url: String) {
            // startActivity throws ActivityNotFoundException when no installed app can view the
            // URI.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        /**
         * True when the store does not require automatic time, or when the system AUTO_TIME
         * setting is 1; a missing setting reads as 0 and so counts as off.
         */
        fun isAutoTimeEnabled(context: Context): Boolean =
            !StoreSettingsManager.isAutoTimeRequired() ||
                Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 0) == 1

        // ── Timers ─────────────────────────────────────────────────────────────────

        /** Color of a running timer: fades from [normalColor] to [warningColor] after one minute and to [expiredColor] after five. */
        fun getTimerColor(
            elapsedMillis: Long,
            normalColor: ComposeColor,
            warningColor: ComposeColor,
            expiredColor: ComposeColor,
            animate: Boolean
        ): ComposeColor {
            // Starts at warning, the colour from 60 s up to 300 s, and under 60 s it is normal.
            // With animate, 60 to 62 s blends normal into warning (61 s is halfway) and 300 to 302
            // s blends warning into expired. From 302 s, or from 300 s without animate, it is
            // expired; without animate, 60 s jumps straight to warning.
            var color = warningColor
            if (elapsedMillis < 60000L) {
                color = normalColor
            } else if (animate && elapsedMillis < 62000L) {
                color = lerp(normalColor, warningColor, (elapsedMillis - 60000L).toFloat() / 2000L)
            } else if (elapsedMillis >= 300000L) {
                color = if (animate && elapsedMillis < 302000L)
                    lerp(warningColor, expiredColor, (elapsedMillis - 300000L).toFloat() / 2000L)
                else expiredColor
            }
            return color
        }

        /**
         * Shelf life in hours of a prepping or thawing item: for the given activity ("Prepping" or
         * "Thawing") its time steps summed up to and including "Discard", as PreppingItemData sums
         * them; with no activity or no steps, the item's own shelfLifeInHours.
         */
        fun getShelfLife(item: PreppingItemData, activityType: String?): Double? {
            // contains, not equality, picks the steps, so any activity text holding "Thawing" uses
            // the thawing times; Thawing is checked before Prepping.
            val steps = when {
                activityType?.contains("Thawing") == true -> item.thawingTimeData
                activityType?.contains("Prepping") == true -> item.preppingTimeData
                else -> null
            }
            if (steps.isNullOrEmpty()) return item.shelfLifeInHours
            // Adds each step's hours in order up to and including the Discard step, e.g. steps A
            // 2, B 4, Discard 1, C 3 sum to 7. With no Discard step all steps are added.
            var total = 0.0
            for (step in steps) {
                total += step.second
                if (step.first == "Discard") break
            }
            return total
        }

        /**
         * With a configuration, every duration in PreppingProductsManager's print-label time map
         * is summed, e.g. 2, 4 and 6 give 12, and the stage is ignored. Without one, the Discard
         * entry's own value is returned from the item's times for the stage, or from its defaults
         * when those are empty. Any stage but "Prepping" uses thawing times, and no Discard entry
         * gives 0.0.
         */
        fun getDiscardTime(
            preppingThawingItem: PreppingItemData,
            stage: String?,
            configuration: PreppingProductsConfiguration?
        ): Double {
            val stageDurations = if (configuration != null)
                PreppingProductsManager.getPrintLabelTimeMap(preppingThawingItem, configuration)
            else null
            var total = 0.0
            if (stageDurations != null) {
                for (entry in stageDurations.entries) {
                    total += entry.value.toDouble()
                }
                return total
            }
            if (stage == "Prepping") {
                if (!preppingThawingItem.preppingTimeData.isNullOrEmpty()) {
                    preppingThawingItem.preppingTimeData?.forEach {
                        if (it.first == "Discard") return it.second.toDouble()
                    }
                } else {
                    preppingThawingItem.defaultPreppingTimeData?.forEach {
                        if (it.first == "Discard") return it.second.toDouble()
                    }
                }
            } else {
                if (!preppingThawingItem.thawingTimeData.isNullOrEmpty()) {
                    preppingThawingItem.thawingTimeData?.forEach {
                        if (it.first == "Discard") return it.second.toDouble()
                    }
                } else {
                    preppingThawingItem.defaultThawingTimeData?.forEach {
                        if (it.first == "Discard") return it.second.toDouble()
                    }
                }
            }
            return 0.0
        }

        // ── Formatting / parsing ───────────────────────────────────────────────────

        fun zeroPadding(n: Int): String {
            // Builds n zeros, e.g. 3 gives "000"; an n of 0 or less gives an empty string.
            var padding = ""
            for (i in 0 until n) {
                padding += "0"
            }
            return padding
        }

        /** Runs [block] when subscribed and then emits Unit, so the subscriber learns that it finished. */
        fun createObservable(block: () -> Any?): Observable<Unit> = Observable.fromCallable { block(); Unit }

        /**
         * Computes in Double and truncates: 3 gives 1000, a negative exponent gives 0 because 0.1
         * truncates, and from 10 upward the value exceeds Int and toInt clamps it to
         * Int.MAX_VALUE.
         */
        fun powerOfTen(exponent: Int): Int =
            Math.pow(10.0, exponent.toDouble()).toInt()

        /**
         * Keeps at most two decimals, drops trailing zeros and uses a dot whatever the device
         * locale: 3.456 gives "3.46", 2.0 gives "2". DecimalFormat rounds half-even by default.
         */
        fun formatDecimal(number: Double): String =
            DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(number)

        /** A count as formatDecimal shows it, whatever its number type. */
        fun formatNumber(number: Number): String = formatDecimal(number.toDouble())

        /**
         * Scales by the user's font size setting as well as by density, unlike dpToPx.
         */
        fun convertSpToPixels(sp: Float, context: Context): Float =
            android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

        /** Colours a kiosk button's background and text; each colour is a "#hex" string or a colour resource name. */
        fun setButtonStyle(view: TextView, context: Context, bgColor: String, txtColor: String) {
            view.setBackgroundColor(getColorFromString(context, bgColor).toArgb())
            view.setTextColor(getColorFromString(context, txtColor).toArgb())
        }

        /**
         * Falls back to defaultValue when inches is null, then multiplies by 25.4, so 2 in gives
         * 50.8 mm; both null gives null.
         */
        fun inchesToMm(inches: Float?, defaultValue: Float?): Float? {
            val value = inches ?: defaultValue
            return if (value != null) (value * 25.4).toFloat() else null
        }

        /**
         * Android 10 and newer accept numeric IPv4 or IPv6 literals through InetAddresses; older
         * versions match Patterns.IP_ADDRESS.
         */
        fun isValidIpAddress(ip: String): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) InetAddresses.isNumericAddress(ip)
            else Patterns.IP_ADDRESS.matcher(ip).matches()

        /**
         * The whole string must be the 8-4-4-4-12 hex layout with dashes; the version digits are
         * not checked, and braces or spaces fail.
         */
        fun isUuid(str: String): Boolean =
            Pattern.matches("[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}", str)

        /**
         * Exactly 32 hex digits, either case; null gives false.
         */
        fun isMd5Hash(value: String?): Boolean =
            if (value != null) Regex("^[a-fA-F0-9]{32}$").matches(value) else false

        /** Inserts dashes into a 32 character hex string to give the UUID layout. */
        fun formatAsUuid(value: String?): String {
            // Cuts at 8, 12, 16 and 20, giving groups of 8, 4, 4, 4 and 12 for a 32-character
            // input, so 0123456789abcdef0123456789abcdef becomes
            // 01234567-89ab-cdef-0123-456789abcdef. A non-null value shorter than 20 characters
            // makes substring throw.
            val part1 = value?.substring(0, 8)
            val part2 = value?.substring(8, 12)
            val part3 = value?.substring(12, 16)
            val part4 = value?.substring(16, 20)
            val part5 = value?.substring(20, value.length)
            return "$part1-$part2-$part3-$part4-$part5"
        }

        /**
         * Hashes the UTF-8 bytes and writes each digest byte as two lowercase hex digits; the
         * while loop pads single digits, so byte 0x0a gives "0a". Any failure is printed and gives
         * an empty string.
         */
        fun md5(s: String): String {
            return try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(s.toByteArray(Charsets.UTF_8))
                val bytes = digest.digest()
                val hexString = StringBuilder()
                for (byte in bytes) {
                    var hex = Integer.toHexString(byte.toInt() and 0xff)
                    while (hex.length < 2) {
                        hex = "0$hex"
                    }
                    hexString.append(hex)
                }
                hexString.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Flag 0 is FROM_HTML_MODE_LEGACY; before Android 7 the deprecated call without flags is
         * used.
         */
        fun fromHtml(html: String): Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, 0)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }

        /**
         * Returns the last path segment, e.g. a path ending /docs/report.pdf gives "report.pdf"; a
         * URL with no path gives an empty string.
         */
        fun getUrlLastSegment(url: String): String =
            Uri.parse(url).lastPathSegment ?: ""

        /**
         * Keeps only the first two characters as the language, so "fr-CA" gives Locale("fr"); null
         * or a one-character code gives the system default through usDefault.
         */
        fun getLocaleFromLanguageCode(languageCode: String?): Locale {
            if (languageCode != null) {
                return if (languageCode.length >= 2) {
                    Locale(languageCode.substring(0, 2))
                } else {
                    Locale.getDefault().usDefault()
                }
            }
            return Locale.getDefault().usDefault()
        }

        /**
         * Works on a copy of the configuration, so the context's own resources keep their locale;
         * the string is read from a temporary configuration context.
         */
        fun getLocalizedString(context: Context, resId: Int, locale: Locale = Locale.US): String {
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration).resources.getString(resId)
        }

        /**
         * When the context is null, falls back to the app context's string in the app's current
         * locale.
         */
        fun getEnglishString(context: Context?, resId: Int): String {
            val configuration = context?.resources?.configuration?.let { Configuration(it) } ?: Configuration()
            configuration.setLocale(Locale("en-US"))
            var text: String? = context?.createConfigurationContext(configuration)?.resources?.getString(resId)
            if (text == null) {
                text = SubWayApplication.getAppContext().getString(resId)
            }
            return text
        }

        /**
         * Replaces each {{key}} placeholder with the brand's colour string, e.g.
         * "border:{{reportBorder}}" gets the report border colour; placeholders with other names
         * are left as they are.
         */
        fun applyReportColors(styleCode: String): String {
            val colors = HashMap<String, String>()
            colors["reportBorder"] = Brand.colorString(Brand.shared().color.reportBorder)
            colors["reportHeaderBackground"] = Brand.colorString(Brand.shared().color.reportHeaderBackground)
            colors["reportAltRowBackground"] = Brand.colorString(Brand.shared().color.reportAltRowBackground)
            var result = styleCode
            for (key in colors.keys) {
                result = result.replace("{{$key}}", colors.getValue(key))
            }
            return result
        }

        // ── JSON ───────────────────────────────────────────────────────────────────

        fun getLabelTemplateModel(json: String?): LabelTemplateModel? {
            // Gives each element its list index as order, so order follows the element order in
            // the JSON; null JSON and any parse failure give null.
            if (json != null) {
                return try {
                    val labelTemplateModel: LabelTemplateModel? = Gson().fromJson(
                        json,
                        object : TypeToken<LabelTemplateModel>() {}.type
                    )
                    labelTemplateModel?.elements?.forEachIndexed { index, labelItemModel ->
                        labelItemModel.order = index
                    }
                    labelTemplateModel
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            return null
        }

        /** Deep-copies [obj] using Gson round-trip. Returns null on failure. */
        fun deepCopy(obj: Any?, type: Class<*>): Any? =
            try {
                // Serializes with the given type and parses back into it, so only the fields Gson
                // handles are copied; a failure is printed and gives null.
                val gson = Gson()
                gson.fromJson(gson.toJson(obj, type), type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        /**
         * Parses without a catch, so invalid JSON throws Gson's JsonSyntaxException to the caller.
         */
        fun getPrinterSettings(printerSettingsJson: String): PortalSettingsData =
            Gson().fromJson(printerSettingsJson, object : TypeToken<PortalSettingsData>() {}.type)

        /**
         * An empty string or invalid JSON gives a new empty list; parse errors are swallowed.
         */
        fun parseSalesDataFileNames(serializedStore: String): MutableList<String> {
            if (serializedStore.isNotEmpty()) {
                try {
                    return Gson().fromJson(serializedStore, object : TypeToken<List<String>>() {}.type)
                } catch (e: Exception) {
                }
            }
            return ArrayList()
        }

        fun toJsonFileNames(fileNames: List<String>): String = Gson().toJson(fileNames)

        fun serializeStore(ops: StoreGoOps?): String {
            if (ops == null) {
                return ""
            }
            SubWayApplication.setCurrentStoreNumbers(ops.number, ops.numberStripped)
            return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(ops)
        }

        fun serializeTenant(tenant: TenantGoOps): String =
            GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(tenant)

        fun deserializeStore(serializedStore: String): StoreGoOps? {
            var ops: StoreGoOps? = null
            try {
                ops = Gson().fromJson(serializedStore, StoreGoOps::class.java)
            } catch (e: JsonSyntaxException) {
            }
            return ops
        }

        /**
         * A syntax error is recorded in Crashlytics and gives null.
         */
        fun deserializeTenant(serializedTenant: String): TenantGoOps? {
            return try {
                Gson().fromJson(serializedTenant, TenantGoOps::class.java)
            } catch (e: JsonSyntaxException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }

        /** Keeps the group tags without a ranking plus those with the lowest ranking. */
        fun filterTopRankedGroupTags(listOfGroupTags: List<NomeGroupTag>): ArrayList<NomeGroupTag> {
            // Duplicates by id keep their first occurrence. Unranked tags are all kept, followed
            // by every ranked tag sharing the lowest ranking, so rankings null, 3, 1, 1 keep the
            // null one and both 1s; with no ranked tags only the unranked ones remain.
            val uniqueTags = listOfGroupTags.distinctBy { it.id }
            val unrankedTags = uniqueTags.filter { it.ranking == null }
            val rankedTags = uniqueTags.filter { it.ranking != null }
            val lowestRanking = rankedTags.map { it.ranking }.minByOrNull { it!! }
            val topRankedTags = rankedTags.filter { it.ranking == lowestRanking }
            val result = ArrayList<NomeGroupTag>()
            result.addAll(unrankedTags)
            result.addAll(topRankedTags)
            return result
        }

        // ── Media / bitmaps / files ────────────────────────────────────────────────

        fun getImageLoader(context: Context, mediaItem: MediaItem): ImageLoader {
            // Video items get a loader with Coil's VideoFrameDecoder so a frame can be decoded,
            // and other items get a crossfading loader; a new ImageLoader is built on every call.
            return if (mediaItem.type == "VIDEO") {
                val components = ComponentRegistry.Builder()
                components.add(VideoFrameDecoder.Factory())
                ImageLoader.Builder(context).components(components.build()).build()
            } else {
                ImageLoader.Builder(context).crossfade(true).build()
            }
        }

        /**
         * PDF and unsupported items get no request. Others load from filePath, and for video the
         * frame at 2,500,000 µs (2.5 s) is taken.
         */
        fun buildImageRequest(context: Context, mediaItem: MediaItem): ImageRequest? {
            val type = mediaItem.type
            return if (type == "PDF" || type == "NOT_SUPPORTED") null
            else ImageRequest.Builder(context)
                .data(mediaItem.filePath)
                .videoFrameMicros(2500000L)
                .build()
        }

        /**
         * Draws the view's background into the canvas; with no background a transparent colour is
         * drawn.
         */
        fun drawBackground(canvas: Canvas, drawable: Drawable?) {
            if (drawable != null) {
                drawable.draw(canvas)
            } else {
                canvas.drawColor(0)
            }
        }

        /** The bitmap turned by [degrees] clockwise, as a new bitmap; null stays null. */
        fun rotateBitmap(bitmap: Bitmap?, degrees: Float): Bitmap? {
            if (bitmap == null) return null
            val matrix = android.graphics.Matrix()
            matrix.postRotate(degrees)
            // The filter flag smooths the rotated pixels; for an angle that is not a multiple of
            // 90 the new bitmap grows to bound the turned image.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        /**
         * The view must have a size: with no width or height given and a view not yet laid out at
         * 0 px, Bitmap.createBitmap throws IllegalArgumentException.
         */
        fun generateBitmapFromView(view: ViewGroup, width: Int? = null, height: Int? = null): Bitmap? {
            var bitmap: Bitmap? = null
            runBlocking {
                val bitmapWidth = width ?: view.width
                val bitmapHeight = height ?: view.height
                val result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(result)
                drawBackground(canvas, view.background)
                view.draw(canvas)
                bitmap = result
            }
            return bitmap
        }

        /**
         * mutate gives the drawable its own state, so tinting it does not tint other drawables
         * loaded from the same resource.
         */
        fun tintWithColor(context: Context, drwable: Drawable, colorRes: Int): Drawable {
            val drawable = DrawableCompat.wrap(drwable)
            DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, colorRes))
            return drawable
        }

        /**
         * SRC_ATOP paints the colour only over the drawable's opaque pixels; Android 10 and newer
         * use BlendModeColorFilter, older versions the PorterDuff form, and a null drawable is
         * ignored.
         */
        fun tintDrawable(drawable: Drawable?, color: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
            } else {
                @Suppress("DEPRECATION")
                drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }

        /**
         * Appends .txt and writes privately to the app's files directory, replacing any existing
         * file; the returned File points at that same file, and IO errors are printed and give
         * null.
         */
        fun writeTextFile(context: Context, fileName: String, data: String): File? {
            return try {
                val fileNameWithSuffix = "$fileName.txt"
                val file = File(context.filesDir, fileNameWithSuffix)
                val outputStreamWriter = OutputStreamWriter(context.openFileOutput(fileNameWithSuffix, Context.MODE_PRIVATE))
                outputStreamWriter.write(data)
                outputStreamWriter.close()
                file
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Creates the directory if needed and writes a PNG, for which the quality value of 100 has
         * no effect; errors are only printed, so the caller is not told of a failure.
         */
        fun saveBitmapToFile(bitmap: Bitmap, dir: File, fileName: String) {
            try {
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, fileName)
                val stream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /** Saves a bitmap to the shared Pictures folder. Returns true on success. */
        fun saveBitmapToGallery(context: Context?, bitmap: Bitmap, fileName: String? = null): Boolean {
            return try {
                // The name defaults to the current time in milliseconds, and .png is always
                // appended.
                val displayFileName = (fileName ?: System.currentTimeMillis().toString()) + ".png"
                var outputStream: OutputStream? = null
                // Android 10 and newer insert a MediaStore row under Pictures and write through
                // its URI, while older versions write straight to the public Pictures directory.
                // The result is true whenever no exception was thrown, even if no stream was
                // opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = context?.contentResolver
                    if (resolver != null) {
                        val values = ContentValues()
                        values.put("_display_name", displayFileName)
                        values.put("mime_type", "image/png")
                        values.put("relative_path", android.os.Environment.DIRECTORY_PICTURES)
                        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        outputStream = if (uri != null) resolver.openOutputStream(uri) else null
                    }
                } else {
                    @Suppress("DEPRECATION")
                    val dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)
                    outputStream = FileOutputStream(File(dir, displayFileName))
                }
                outputStream?.let { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                outputStream?.flush()
                outputStream?.close()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /** Resolves a file name from a content or file [Uri]; null for other schemes. */
        fun getFileNameFromUri(context: Context?, uri: Uri?): String? {
            var result: String? = null
            // content URIs are looked up in the provider's display name column, file URIs give
            // their last segment, and any other scheme or null gives null.
            when (uri?.scheme) {
                "content" -> {
                    val cursor = context?.contentResolver?.query(uri, null, null, null, null)
                    cursor?.use {
                        result = if (it.moveToFirst()) it.getString(it.getColumnIndex("_display_name")) else null
                    }
                }
                "file" -> result = uri.lastPathSegment
            }
            return result
        }

        /**
         * The authority packageName + ".provider" must match a FileProvider declared for the app,
         * or getUriForFile throws and nothing is shared. The share starts only when some app can
         * handle ACTION_SEND with a PDF, and the chooser gets NEW_TASK so that a non-activity
         * context can start it.
         */
        fun shareFilePdf(file: File, context: Context) {
            var uriForFile: Uri?
            try {
                uriForFile = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            } catch (e: Exception) {
                e.message?.contains("ProviderInfo.loadXmlMetaData")
                uriForFile = null
            }
            if (uriForFile != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "application/pdf"
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                intent.putExtra(Intent.EXTRA_SUBJECT, file.name)
                intent.putExtra(Intent.EXTRA_TEXT, file.name)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (intent.resolveActivity(context.packageManager) != null) {
                    val chooser = Intent.createChooser(intent, context.getString(StringResources2.sharing_pdf))
                    chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(chooser)
                }
            }
        }

        // ── Device / system ────────────────────────────────────────────────────────

        fun getVersionCode(context: Context): Int {
            // Reads the int versionCode of the app's own package; a NameNotFoundException is
            // printed and gives 0.
            var versionCode = 0
            try {
                versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionCode
        }

        /**
         * Returns the same code as text; any failure gives an empty string.
         */
        fun getBuildNumber(context: Context): String {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
            } catch (e: Exception) {
                ""
            }
        }

        /** The screen title shown while a store session is signed in. */
        fun getHomeTitleRes(): Int = StringResources2.home

        /**
         * Tries sys.serialnumber, then ril.serialnumber, through reflection on SystemProperties,
         * and a value containing "error" counts as missing. After that, Android 10 and newer use
         * ANDROID_ID, 8 and 9 use Build.getSerial only with the phone-state permission, and older
         * versions use Build.SERIAL.
         */
        fun getDeviceSerialNumber(context: Context?): String? {
            var serialNumber: String? = null
            try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                val method = systemProperties.getMethod("get", String::class.java, String::class.java)
                serialNumber = method.invoke(systemProperties, "sys.serialnumber", "error") as String
                if (serialNumber == "error") {
                    serialNumber = method.invoke(systemProperties, "ril.serialnumber", "error") as String
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (serialNumber != null && !serialNumber.contains("error")) {
                return serialNumber
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return if (context != null) Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) else null
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (context != null &&
                    PermissionManager.areAllGranted(context, PermissionType.READ_PHONE_STATE_GENERIC.permission)
                ) {
                    return Build.getSerial()
                }
                return null
            }
            @Suppress("DEPRECATION")
            return Build.SERIAL
        }

        /**
         * Android 10 and newer always report true here; older ones need the read and write storage
         * permissions, and a null context gives false.
         */
        fun hasStoragePermission(context: Context?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return true
            }
            return context != null &&
                PermissionManager.areAllGranted(context, PermissionType.READ_WRITE_EXTERNAL_STORAGE_GENERIC.permission)
        }

        /**
         * Returns true only when Bluetooth is already on. With no adapter a toast is shown. When
         * Bluetooth is off the system enable request is started, its answer reaches the activity's
         * onActivityResult with requestCode, and this returns false for now.
         */
        fun requestBluetoothEnable(activity: Activity, requestCode: Int): Boolean {
            val bluetoothAdapter = (activity.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            if (bluetoothAdapter == null) {
                Toast.makeText(activity, activity.getString(StringResources2.bluetooth_not_supported), Toast.LENGTH_LONG).show()
                return false
            }
            if (!bluetoothAdapter.isEnabled) {
                ActivityCompat.startActivityForResult(
                    activity, Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode, null
                )
                return false
            }
            return true
        }

        /**
         * Android 10 and newer count the active network when it has cellular, Wi-Fi or Ethernet
         * transport, and no active network gives false. Older versions use the deprecated
         * NetworkInfo check, where an exception is logged and read as offline.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            if (context == null) return false
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return try {
                    isNetworkConnectedLegacy()
                } catch (e: Exception) {
                    Log.i("update_statut", "" + e.message)
                    false
                }
            }
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }

        // Fallback for API < 29, where NetworkCapabilities of the active network are not used
        @Suppress("DEPRECATION")
        private fun isNetworkConnectedLegacy(): Boolean {
            val connectivityManager = SubWayApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val activeNetworkInfo = connectivityManager?.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

        // Runs the send only once a network is confirmed (support messages go to the server).
        fun confirm(context: Context, action: () -> Unit) {
            // Without a network the action is dropped and the user is not told.
            if (isNetworkAvailable(context)) action()
        }

        // The first count that no longer fits in the given number of digits (3 digits give 1000).
        fun maxValueForDigits(digits: Int): Long = Math.pow(10.0, digits.toDouble()).toLong()

        // A printer status's error code; 0 without a status.
        fun getPrinterErrorCode(status: com.bridabex.goops.entity.printer.PrinterStatus?): Int = status?.printerErrorCode ?: 0

        // Title and message of a printer error: the generic "not ready" text, or the error with its code.
        fun getPrinterErrorDetails(context: Context, errorCode: Int, generic: Boolean): Pair<String, String> {
            val title = context.getString(R.string.printer_error)
            // A generic request or a code of 0 uses the printer-not-ready text; otherwise the
            // message is the title with the code in brackets, e.g. code 7 appends "(7)".
            val message = if (generic || errorCode == 0) context.getString(R.string.printer_not_ready) else "$title ($errorCode)"
            return Pair(title, message)
        }

        // ── Keyboard / snackbar ────────────────────────────────────────────────────

        fun hideKeyboard(activity: Activity?) {
            // A null activity does nothing. Without a focused view, a new View stands in so that a
            // window token can be asked for.
            activity?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                var view = it.currentFocus
                if (view == null) view = View(it)
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        fun hideKeyboard(activity: Activity?, view: View?) {
            activity?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view?.windowToken, 0)
            }
        }

        fun hideSoftInput(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * SHOW_IMPLICIT is a soft request, and the system may decline it, for example when a
         * hardware keyboard is attached.
         */
        fun showSoftKeyboard(view: View, context: Context) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * A null view or message shows nothing, and the bar text is set to white. With a listener,
         * the action button is added only when actionText is not empty, and onDismissed fires
         * however the bar goes away, including after its action.
         */
        fun showSnackbar(view: View?, message: String?, actionText: String?, duration: Int, listener: SnackbarActionListener?) {
            if (view != null && message != null) {
                val snackbar = Snackbar.make(view, message, duration)
                val snackbarView = snackbar.view
                val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                textView.setTextColor(Color.WHITE)
                if (listener != null) {
                    if (!TextUtils.isEmpty(actionText)) {
                        snackbar.setAction(actionText) { listener.onActionClicked() }
                    }
                    snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            listener.onDismissed()
                        }
                    })
                }
                snackbar.show()
            }
        }

        /** A label size is shown with its name when it has one (LabelSizeResult.toStringOnlyName in the shown unit). */
        fun shouldShowLabelSizeName(context: Context?, labelSizeResult: com.bridabex.goops.database.kiosk.result.LabelSizeResult?): Boolean =
            !labelSizeResult?.toStringOnlyName().isNullOrEmpty()

        /** The display name of a menu (NomeMenu's name in the current language); empty when there is none. */
        fun getDisplayName(menuId: String?, context: Context): String =
            menuId?.let { (AppDatabase.getAppDatabase(context).nomeMenuDao().getMenuById(it) as NomeMenu?)?.toString() } ?: ""

        /** The labeling app's limit on the copies of one label. */
        fun getMaxLabelCopies(): Int = app.config.AppConstants.LABELING_MAX_COPIES

        /** Whether the media categories show their subcategories flattened to one level (preference FLATTEN_ENABLED, off by default). */
        fun isFlattenEnabled(): Boolean =
            TerminalPreferences.getInstance(SubWayApplication.getAppContext()).getBoolean("FLATTEN_ENABLED", false)

        /** Applies the app's current locale to the context's resources. */
        fun applyContextSettings(context: Context) {
            LocaleManager(context).getLocalizedContext()
        }

        /** Whether an operator session is running on this device. */
        fun isAnyUserLoggedIn(context: Context): Boolean = com.bridabex.goops.manager.SessionManager(context).isSessionActive()

        /** Runs work on a worker thread; callback gets (true, result) or (false, null) on the main thread. */
        fun <T> loadAsync(work: () -> T, callback: (Boolean, T?) -> Unit) {
            // runCatching turns any exception from work into failure, so the callback gets (false,
            // null); a successful null result also gives (true, null). The raw thread has no pool
            // and cannot be cancelled.
            Thread {
                val result = runCatching(work)
                android.os.Handler(android.os.Looper.getMainLooper()).post { callback(result.isSuccess, result.getOrNull()) }
            }.start()
        }

        /** Whether bread baking shows on the home menu without a licence entry (preference BREAD_BAKING_DEFAULT_ENABLED, off by default). */
        fun isBreadBakingDefaultEnabled(): Boolean =
            TerminalPreferences.getInstance(SubWayApplication.getAppContext()).getBoolean("BREAD_BAKING_DEFAULT_ENABLED", false)

        /** Whether a home menu with a single module opens it directly (preference AUTO_OPEN_ENABLED, on by default). */
        fun isAutoOpenEnabled(context: Context): Boolean =
            TerminalPreferences.getInstance(context).getBoolean("AUTO_OPEN_ENABLED", true)

        /** The app's own logo, the toolbar image of a screen with no store image. */
        fun getDefaultToolbarImage(): Int = com.bridabex.goops.DrawableResources.app_logo
    }
}

/**
 * The Nome flow's onboarding switch and the Nome data cleared on logout.
 */
object NomeFlowHelper {

    // Onboarding belongs to the Nome flow.
    fun isOnboardingEnabled(context: Context): Boolean = Utilities.isNomeFlow()

    // Ends the Nome user session that NomeSessionManager keeps.
    fun clearNomeData(context: Context) {
        // A new NomeSessionManager is made on each call, and the session is ended through it.
        NomeSessionManager(context).endSession()
    }
}
