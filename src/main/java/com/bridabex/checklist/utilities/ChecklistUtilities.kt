/*
 * Collects stateless helpers for the checklist feature: density conversion, build and device
 * descriptors, app version lookup, storage paths, background execution, locale tags, year-free
 * date patterns, cron matching and the rules for which date counts as today. Most helpers read a
 * passed Context or Android's Build fields. The session-dependent ones read
 * ChecklistModule.instance?.sessionProvider on every call and fall back when it is null.
 * isTodaySelected builds on isUsingAdvancedChecklist, so the session's switch-over date also
 * changes which calendar day counts as today. Background work runs on a new thread and reports its
 * outcome on the main thread.
 */
package com.bridabex.checklist.utilities

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.bridabex.checklist.BuildConfig
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.md5

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import org.quartz.CronExpression
import com.bridabex.goops.viewmodel.startOfDay
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

object ChecklistUtilities {

    fun convertDpToPixel(dp: Float, context: Context): Float {
        val densityDpi: Int = context.resources.displayMetrics.densityDpi
        // Scales by densityDpi relative to the 160 dpi baseline, so 10dp at 480 dpi gives 10 * 3 =
        // 30 px.
        val pixelHeight = dp * (densityDpi / 160f)

        return pixelHeight
    }

    fun developerMode(ctx: Context): Boolean {

        // Substring matching is case-sensitive, so a build type named "Debug" would not match.
        return BuildConfig.BUILD_TYPE.contains("developerMode") ||
                BuildConfig.BUILD_TYPE.contains("debug")
    }

    fun deviceHasGPS(context: Context?): Boolean {

        // A null context returns false without asking the package manager.
        val packageManager: PackageManager = context?.packageManager ?: return false
        return packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
    }

    fun deviceLocalizedModel(): String {

        return Build.PRODUCT
    }

    fun deviceModel(): String {

        return "${Build.MANUFACTURER} | ${Build.MODEL}"
    }

    fun deviceSystemName(): String {

        return "Android"
    }

    fun deviceSystemVersion(): String {

        return Build.VERSION.RELEASE
    }

    @SuppressLint("CheckResult")
    fun doInBackground(function: () -> Unit) {

        doInBackgroundWithCallback( function )
    }

    @SuppressLint("CheckResult")
    fun doInBackgroundWithCallback( function: () -> Unit, callback: ((Boolean) -> Unit)? = null) {

        var disposable: Disposable? = null
        // The Observable never emits items; function runs inside create, so anything it throws
        // reaches the error handler as a failure.
        disposable = Observable.create<Void> { emitter ->

            function()
            emitter.onComplete()
        }

            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe({ }, { error ->

                error.printStackTrace()
                // Failure reports false and success reports true; with no callback, errors are
                // only printed.
                callback?.invoke( false )
            }, {

                callback?.invoke( true )
                // The variable is declared before assignment so this completion lambda can reach
                // the subscription and dispose it.
                disposable?.dispose()
            })
    }

    fun getAppLocale(): String {
        val instance = ChecklistModule.instance
        // The session's locale wins; the device default is used when the module or session is
        // absent.
        var appLocale = instance?.sessionProvider?.appLocale ?: Locale.getDefault()

        var currAppLocale = appLocale.toLanguageTag().lowercase(Locale.US.usDefault())

        // Only a tag of exactly "zh" is rebuilt from Locale.toString, with underscores turned into
        // hyphens.
        if (currAppLocale == "zh") {
            currAppLocale = appLocale.toString().replace("_","-").lowercase(Locale.US.usDefault())
        } else {
            currAppLocale = currAppLocale.lowercase(Locale.US.usDefault())
        }

        return currAppLocale
    }

    fun getChecklistDirectory(context: Context): String {

        // The path ends with a separator so callers can append a file name directly.
        return context.filesDir.path + File.separator + "ChecklistDirectory" + File.separator
    }

    fun getDeviceName(inthread: Boolean): String {
        return try {
            if (inthread) {
                // Looper.prepare throws if the thread already has a looper; the catch below then
                // returns Build.MODEL.
                Looper.prepare()
            }
            val myDevice = BluetoothAdapter.getDefaultAdapter()
            myDevice?.let {
                var name = it.name
                // A missing, null or empty Bluetooth name all fall back to Build.MODEL.
                if (name == null || name == "") {
                    name = Build.MODEL
                }
                name
            } ?: Build.MODEL

        } catch (ex: java.lang.Exception) {
            Build.MODEL
        }
    }

    fun getExecutionKeyWithEmployeeID( firstKey: String, secondKey: String, userID: String?, date: LocalDate? ): String {

        // Null userID or date are interpolated as the text "null", so the hash is still
        // deterministic for missing values.
        return ("$firstKey|$secondKey|$userID|$date").md5()
    }

    fun getPrintDirectory(context: Context): String {

        return context.filesDir.path + File.separator + "SubOpsDirectory" + File.separator
    }

    fun getSessionDayForToday(date: LocalDate): Int {

        // Maps ISO day numbers (Monday 1 to Sunday 7) to Sunday 0 through Saturday 6.
        return if (date.dayOfWeek == DayOfWeek.SUNDAY)
            0
        else
            date.dayOfWeek.value
    }

    fun getVersionCode(context: Context): String {

        return try {
            // An unknown package or any runtime failure yields an empty string instead of
            // throwing.
            context.packageManager
                .getPackageInfo(context.packageName, 0)
                .versionCode
                .toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: RuntimeException) {
            ""
        }
    }

    fun getVersionName(context: Context): String {

        return try {
            context.packageManager
                .getPackageInfo(context.packageName, 0)
                .versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: RuntimeException ) {
            ""
        }
    }

    fun getYearlessDatePattern(removeDay: Boolean? = false, locale: Locale, dateFormat: Int? = DateFormat.FULL ): String? {

        // A formatter that is not a SimpleDateFormat gives a null pattern, and the method then
        // returns null.
        var yearlessPattern = (DateFormat.getDateInstance(dateFormat ?: DateFormat.FULL, locale) as? SimpleDateFormat)?.toPattern()
        // Both regexes strip the year with the non-month text around it; the second also stops at
        // day letters. For "MMMM d, y" it removes ", y", leaving "MMMM d". In a pattern such as "d
        // 'de' MMMM 'de' y", the second regex would stop at the d inside 'de' and leave a
        // fragment, so the first one is used.
        val yearRegex = if (yearlessPattern != null && yearlessPattern.contains("de")) "[^Mm]*[Yy]+[^Mm]*" else "[^DdMm]*[Yy]+[^DdMm]*"
        yearlessPattern = yearlessPattern?.replace(yearRegex.toRegex(), "")

        return if (removeDay == true)
            // Drops the full weekday and every comma, so "EEEE, MMMM d" becomes " MMMM d", with
            // the leading space kept.
            yearlessPattern?.replace("EEEE", "")?.replace(",","")
        else
            yearlessPattern
    }

    fun hideKeyboard(activity: Activity?) {

        activity?.let {

            val imm: InputMethodManager? = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            var view: View? = it.currentFocus

            if (view == null)
                // With nothing focused, a fresh View supplies a token so the call can still be
                // made.
                view = View(it)

            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun isCronValid(date: LocalDate, cronExpressionString: String): Boolean {

        // Uses the device zone only when ThreeTen knows its id; otherwise the day starts at UTC
        // midnight.
        val zoneId = ZoneId.getAvailableZoneIds()
            .firstOrNull { it == TimeZone.getDefault().id }
            ?.let { ZoneId.of(it) }

        val dateSelectedZoned =
            date
                .atStartOfDay(zoneId ?: ZoneOffset.UTC)
                .toInstant()

        val dateSelectedDate = DateTimeUtils.toDate( dateSelectedZoned )
        val cronExpression = CronExpression(cronExpressionString)
        val nextExecuteDate = cronExpression.getNextValidTimeAfter( dateSelectedDate )
        // getNextValidTimeAfter looks strictly after midnight, so the next fire time, reduced by
        // startOfDay, is compared with that midnight. isSatisfiedBy covers a fire time exactly at
        // midnight.
        val isCronDateForSelectedDate = nextExecuteDate.startOfDay() == dateSelectedDate || cronExpression.isSatisfiedBy( dateSelectedDate )

        return isCronDateForSelectedDate
    }

    fun isTodaySelected(selectedDate: LocalDate ): Boolean {

        var isToday = selectedDate.isEqual(LocalDate.now())
        val gracePeriod = ChecklistModule.instance?.sessionProvider?.gracePeriod
        val openTime =  ChecklistModule.instance?.sessionProvider?.locationOpeningTime

        // The rule applies only with advanced checklists and an opening time or grace period set.
        // Today counts only before opening time; tomorrow counts once the grace time has passed.
        // With grace 22:00 and now 23:00, tomorrow is true; with opening 06:00, today is false.
        return if ( isUsingAdvancedChecklist(selectedDate) && (openTime != null || gracePeriod != null )) {
            isToday && openTime != null && LocalTime.now().isBefore(openTime) ||
                    (selectedDate.isEqual(LocalDate.now().plusDays(1)) && gracePeriod != null && LocalTime.now().isAfter( gracePeriod))
        } else
            isToday
    }

    fun isUsingAdvancedChecklist(selectedDate: LocalDate ): Boolean {

        var shouldUse = false
        val sessionProvider = ChecklistModule.instance?.sessionProvider
        if ( sessionProvider
            ?.shouldUseAdvancedChecklist == true
        ) {

            val dateOfUse = sessionProvider.dateOfMovingFromOldToNewChecklists

            // Needs the flag and a switch-over date, with the selected date on or after it; a null
            // date keeps false.
            shouldUse = dateOfUse != null && selectedDate >= dateOfUse
        }
        return shouldUse
    }
}
