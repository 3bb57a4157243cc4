/*
 * Builds the current store's bread baking and retarding schedule from server baking settings and
 * stored predictions, and keeps the local copies in step with the server. getSettings fetches
 * settings through getBakingSettings and saves imported report files. It then clears the store's
 * not-posted flag and, when saving, turns the settings into schedule rows with
 * buildLocalBreadSchedule and writes them to a per-store predictions file. Row quantities come
 * from getBreadPredictions and getRetardingPredictions, rounded up to the pan size found by
 * panValue, and categories and flavors come from Realm through getBreadCategories.
 * checkSettingsEtag polls at most every five minutes and requests a full sync when the server etag
 * changes, with etag, check time, not-posted stores and report file names kept in
 * AppSharedPreferences.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.math.ceil
import com.bridabex.goops.entity.BakingSettings
import com.bridabex.goops.entity.BreadFlavor
import com.bridabex.goops.entity.BreadReportDate
import com.bridabex.goops.entity.BreadReportModel
import com.bridabex.goops.entity.BreadReportTimeValue
import com.bridabex.goops.entity.BreadSched
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.itemCalculation.ProductMeasureItem
import com.bridabex.goops.subventory.itemCalculation.ProductMeasureSection
import com.bridabex.goops.subventory.manager.ProductManager
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.LocationItem
import com.bridabex.goops.subventory.realm.pojos.Product
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure
import com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatForLocalPreppingSchedule
import com.bridabex.goops.utilities.formatForPreppingPredictions
import com.bridabex.goops.utilities.formatForSync
import com.bridabex.goops.utilities.formatToTimeDefault
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

object BreadManager {

    /*
        Values
     */

    // pan size of the first bread flavor, read from the "Pan" measure of its inventory item
    private fun panValue(context: Context): Int {
        // Only the first flavor is examined, so its pan measure sets the pan size used for every
        // flavor in the schedule.
        val breadItems: ArrayList<BreadFlavor> = getBreadFlavorsForCurrentStore(context)

        // With no bread flavors at all, the default pan size of 5 is used.
        if (breadItems.isEmpty()) return 5

        val primaryItem = breadItems.first()

        val changeSections: HashMap<LocationItem, ArrayList<ProductMeasureItem>> = hashMapOf()

        var panValue: Int = 5

        // Only the first location item of the flavor is read; if the flavor has none, the result
        // stays at the default of 5.
        primaryItem.product?.locationItems?.firstOrNull()?.let { locationItem ->
            changeSections[locationItem] = arrayListOf()

            // Only measures named "Pan" or "Bread" in the first measure section are collected;
            // "Bread" entries are gathered, but only "Pan" is read below.
            ProductMeasureSection.makeProductMeasureSections(locationItem).firstOrNull()?.productMeasureItems?.forEach {
                if (it.info.productMeasure.name == "Pan" || it.info.productMeasure.name == "Bread") {
                    primaryItem.product?.locationItems?.first()?.let { item ->
                        changeSections[item]?.add(it)
                    }
                }
            }

            val productMeasures = primaryItem.product?.locationItems?.first()?.let { changeSections[it] } ?: arrayListOf()

            // Once a location item exists, the fallback drops to 1, so a flavor without a usable
            // "Pan" measure rounds predictions to single units.
            panValue = 1

            productMeasures.forEach {
                if (it.info.productMeasure.name == "Pan") {
                    compositionTextForInventory(context, it.info.productMeasure)?.apply {
                        if (this.contains(" ")) {
                            // The leading number of the composition text becomes the pan size:
                            // text starting with "12 " followed by a unit name gives 12. Text
                            // without a space leaves the value at 1.
                            panValue = this.split(" ")[0].toInt()
                        }
                    }
                }
            }
        }

        return panValue
    }

    // describes the product measure in units of its component measure
    private fun compositionTextForInventory(context: Context, productMeasure: ProductMeasure): String? {
        val componentMeasure = productMeasure.componentMeasure
        val componentName = ProductManager.productMeasureName(componentMeasure)
        val componentFactor = convFactoryWithInventory(componentMeasure)
        val measureFactor = convFactoryWithInventory(productMeasure)

        // The result describes the component factor divided by this measure's factor; for example,
        // 2.0 / 0.5 describes 4.0 component units. A zero factor yields null, a null factor
        // divides by 1.0, and a null component factor gives 0.0.
        if (measureFactor != 0.0) {
            return ProductManager.measureDescriptionForMeasureName(context, componentName,
                    (componentFactor ?: 0.0) / (measureFactor ?: 1.0))
        }

        return null
    }

    /**
     * A display unit takes precedence over the product measure; the callers in this object pass
     * only the product measure.
     */
    private fun convFactoryWithInventory(productMeasure: ProductMeasure, displayUnitOfMeasure: UnitOfMeasure? = null): Double? {
        if (displayUnitOfMeasure != null) {
            return ProductManager.convFactorFromUnitOfMeasure(displayUnitOfMeasure)
        }
        return ProductManager.convFactorFromProductMeasure(productMeasure)
    }

    /*
    gets the bread flavors (children of the bread categories) for the current store
    */
    fun getBreadFlavorsForCurrentStore(context: Context, onlyEnabled: Boolean = false): ArrayList<BreadFlavor>{
        // Flattens every child of each bread category into a BreadFlavor that keeps both the child
        // product and its parent category, in category order.
        val products: ArrayList<BreadFlavor> = ArrayList()

        val categories: ArrayList<Product> = getBreadCategories(context)

        val enabledProducts = PreppingThawingManager.getEnabledProductsForCurrentStore(context)

        categories.forEach { cat ->
            cat.children.forEach { product ->
                if (onlyEnabled) {
                    // When onlyEnabled is set, a child is skipped unless some enabled product
                    // shares its key; the labelled return ends only this child's iteration.
                    if (enabledProducts.filter { it.key == product.key }.size == 0) {
                        return@forEach
                    }
                }

                val item = BreadFlavor()
                item.product = product
                item.parent = cat
                item.product?.locationItems?.size
                products.add(item)
            }
        }

        return products
    }

    fun checkSettingsEtag(context: Context) {
        // Nothing is checked until both the settings and predictions files exist for the current
        // store and its settings are not waiting to be posted.
        val preferencesExist = JsonFileManager.subOpsFileExists(context, breadSettingsFile(context)) &&
                JsonFileManager.subOpsFileExists(context, breadPredictionsFile(context))

        if (!preferencesExist ||
                breadSettingsNotPosted(context)) return

        val lastCheckMs = AppSharedPreferences.getInstance(context).getBreadSettingsEtagLastCheck()

        // Limits the server round trip to once every five minutes (5 * 60 * 1000 = 300000 ms). The
        // last check time is written only by getSettings after a successful fetch, so a failed
        // fetch is retried on the next call.
        if (System.currentTimeMillis() - lastCheckMs > 5 * 60 * 1000) {
            // The stored etag is read before the request because getSettings, called with save
            // true, overwrites it with the new etag before invoking this callback.
            val storedEtag = AppSharedPreferences.getInstance(context).getBreadSettingsEtag()
            getSettings(context, true, null, true) { settings, etag, resultArray ->

                if (settings != null) return@getSettings

                // A missing etag never triggers a sync; only an etag that differs from the one
                // stored before the request does.
                val shouldSync = etag != null && etag != storedEtag

                if (shouldSync == false) return@getSettings

                OfflineDataManager.requestSyncWithOptions(context) { success, error ->
                    AppLogger.logScreenEvent("Sync callback", BreadManager::class.java.simpleName, "")
                }
            }
        }
    }

    /*
        External interface (Saved Data)
     */

    // whether the bread settings of the current store are still waiting to be posted
    private fun breadSettingsNotPosted(context: Context) : Boolean {
        val storeNumber = UserDefaultsHelper.getInstance(context).storeNumber()

        // Store numbers are kept wrapped in pipes, as in "|12||34|", so a lookup for store 12
        // cannot match inside "|123|".
        return AppSharedPreferences.getInstance(context).getBreadSettingsStoresNotPosted().contains("|$storeNumber|")
    }

    // get bread settings file name
    private fun breadSettingsFile(context: Context): String {
        // One settings file is kept per store number, and checkSettingsEtag tests for its
        // existence.
        return "bread_settings_".plus(UserDefaultsHelper.getInstance(context).storeNumber()).plus(".json")
    }

    // get bread predictions file name
    private fun breadPredictionsFile(context: Context): String {
        return "bread_predictions_".plus(UserDefaultsHelper.getInstance(context).storeNumber()).plus(".json")
    }

    // get the baking settings from the server and store them locally
    fun getSettings(context: Context?, save: Boolean = true, storeNumber: String? = null, eTagCheck: Boolean = false,
                    callback: (bakingSettingsResponse: String?, settingsEtag: String?, resultArray: ArrayList<BakingSettings>?) -> Unit) {

        // With a null context nothing runs, and the callback is never invoked.
        context?.let { it ->

            val staticStoreNumber = UserDefaultsHelper.getInstance(it).storeNumber()
            // The storeNumber argument only decides whether to continue; the request and the
            // predictions file both use the current store number from UserDefaultsHelper.
            val thisStoreNumber = storeNumber ?: staticStoreNumber

            getBakingSettings(it) { response ->
                if (response.first == null) {
                    callback(null, null, null)
                    return@getBakingSettings
                }

                if (thisStoreNumber == null) {
                    callback(null, null, null)
                    return@getBakingSettings
                }

                // Imported reports are fetched only after the settings arrive, and the settings
                // are saved only after the report import finishes.
                BreadUsageReportManager.getImportedBreadReports(it) { response1 ->

                    val liveIqFileNames = response1.first

                    try {

                        val gson = Gson()

                        if (!TextUtils.isEmpty(liveIqFileNames)) {
                            // Each report is a JSON array: element 0 holds "from", element 1 holds
                            // "to", element 2 holds "enabled", and every later element is one day
                            // with "dayOfWeek" and a "timeValues" array.
                            val jsonArray = JSONArray(liveIqFileNames)

                            for (index in 0..(jsonArray.length()-1)) {

                                val reportItem = BreadReportModel()

                                val reportItemObject = jsonArray.getJSONArray(index)

                                reportItem.from = reportItemObject.getJSONObject(0).optString("from")
                                reportItem.to = reportItemObject.getJSONObject(1).optString("to")
                                reportItem.enabled = reportItemObject.getJSONObject(2).optBoolean("enabled")

                                val reportDates: ArrayList<BreadReportDate> = ArrayList()

                                for (dayIndex in 3..(reportItemObject.length()-1)) {
                                    val dayItem = reportItemObject.getJSONObject(dayIndex)
                                    val reportDate = BreadReportDate(dayItem.optString("dayOfWeek"))

                                    val timeValuesArray = dayItem.getJSONArray("timeValues")

                                    val timeVals: ArrayList<BreadReportTimeValue> = ArrayList()
                                    for (tvArrayIndex in 0..(timeValuesArray.length()-1)) {
                                        val tvObj = timeValuesArray.getJSONObject(tvArrayIndex)
                                        val tvItem = BreadReportTimeValue(tvObj.optString("time"), tvObj.optDouble("value"))
                                        timeVals.add(tvItem)
                                    }

                                    reportDates.add(reportDate)
                                }

                                reportItem.daysOfWeek?.addAll(reportDates)

                                // save to file
                                val fileName = BreadUsageReportManager.buildLiveIqFileName(it, reportItem)
                                // Each parsed report is written to its own file, named by
                                // buildLiveIqFileName.
                                JsonFileManager.saveSubOpsFile(gson.toJson(reportItem), it, fileName)

                                // store the file name in the list if not stored earlier
                                var liveIqArrayList = gson.fromJson<ArrayList<String>>(AppSharedPreferences.getInstance(it).getLiveIqFilesNames(), object : TypeToken<ArrayList<String>>() {}.type)
                                // Gson returns null when no names are stored yet, so a fresh list
                                // is started.
                                if (liveIqArrayList == null) {
                                    liveIqArrayList = arrayListOf()
                                }

                                liveIqArrayList.add(fileName)

                                // LinkedHashSet drops a repeated file name while keeping
                                // first-seen order, so [a, b, a] becomes [a, b].
                                val processedList = LinkedHashSet(liveIqArrayList)

                                liveIqArrayList.clear()

                                liveIqArrayList.addAll(processedList)

                                AppSharedPreferences.getInstance(it).saveIqFilesNames(gson.toJson(liveIqArrayList))
                            }

                        }

                    } catch (ex: JSONException) {
                        // A malformed report stops the rest of the import, but the posting and
                        // saving steps below still run.
                        ex.printStackTrace()
                    }

                    // Clears the current store from the not-posted list whether or not the report
                    // import succeeded.
                    setBreadSettingPosted(it, true)

                    if (save) {
                        // An empty predictions array is passed here, so every baking row gets the
                        // default pan quantity for each of its products.
                        val predictions = buildLocalBreadSchedule(response.first, JSONArray(), it)

                        // save the settings etag
                        response.second?.let { settingsEtag ->
                            AppSharedPreferences.getInstance(it).setBreadSettingsEtag(settingsEtag)
                        }

                        // Records the check time that checkSettingsEtag uses for its five-minute
                        // limit.
                        AppSharedPreferences.getInstance(it).setBreadSettingsEtagLastCheck(System.currentTimeMillis())

                        val gson = Gson()

                        // An empty schedule leaves any existing predictions file in place.
                        if (predictions.isNotEmpty()) {
                            JsonFileManager.saveSubOpsFile(gson.toJson(predictions), it, "bread_predictions_".plus(staticStoreNumber).plus(".json"))
                        }
                    }

                    // The first callback argument is null on this path; the etag and the raw
                    // settings list are passed on.
                    callback(null, response.second, response.first)
                }

            }
        }
    }

    // build the store's local bread schedule from the server settings
    fun buildLocalBreadSchedule(serverSettings: ArrayList<BakingSettings>?, breadPredictions: JSONArray, context: Context?): ArrayList<HashMap<String, Any?>> {
        // A null context yields an empty list.
        context?.let {ce ->
            val pan_Value = panValue(ce)

            val breadScheduleList: ArrayList<HashMap<String, Any?>> = ArrayList()
            // Maps each retarding date to the bake dates that draw on it.
            val retardBakeMap: HashMap<Date, ArrayList<Date>> = hashMapOf()
            // Maps the numeric id prefix before "-" to a retarding entry, so baking ids with the
            // same prefix can find it.
            val retardingDateMap: HashMap<Int, BreadSched> = hashMapOf()

            val breadSchedArray: ArrayList<BreadSched> = ArrayList()

            serverSettings?.forEach {
                // retarding entries are only read for settings that have a baking array
                val bakingArray = it.bakingArray ?: return@forEach

                bakingArray.forEach { baking ->
                    val bread = BreadSched()

                    bread.id = baking.bakeId

                    bread.scheduleId = baking.scheduleId

                    // Every entry is dated in the same week: the week start from Utilities in sync
                    // format, joined with the setting's time and ":00" seconds, then parsed into a
                    // Date.
                    val date = Utilities.setCalendarFistDayWeekWednesday().time.formatForSync() + "T" + baking.bakeTime + ":00"

                    bread.day = baking.bakeTime?.toInt()?.plus(1)
                    bread.date = date.formatForLocalPreppingSchedule()
                    bread.activity = "Baking"

                    val products: ArrayList<String> = ArrayList()
                    val productsArray = baking.productsArray
                    val productPercentages: HashMap<String, Double> = hashMapOf()
                    for (index in 0 until (productsArray?.size ?: 0)) {
                        val product = productsArray?.get(index)
                        // The "total" entry is not a flavor. Every other key becomes a product, an
                        // enabled flavor key and a percentage, with a missing percentage stored as
                        // 0.0.
                        if (product?.key != "total") {
                            products.add(product?.key ?: "")
                            product?.key?.let { key ->
                                bread.enabledFlavorKeys?.add(key)
                                productPercentages[key] = product?.percentage ?: 0.0
                            }
                        }
                    }

                    bread.products = products
                    bread.productPercentages = productPercentages

                    // add to the schedule array
                    breadSchedArray.add(bread)
                }

                it.retardingArray?.forEach { retarding ->
                    val bread = BreadSched()

                    bread.id = retarding.retardingId

                    bread.scheduleId = retarding.scheduleId

                    val date = Utilities.setCalendarFistDayWeekWednesday().time.formatForSync() + "T" + retarding.retardingTime + ":00"

                    // Retarding rows take the setting's day, defaulting to 1.
                    bread.day = it.day ?: 1
                    bread.date = date.formatForLocalPreppingSchedule()
                    bread.activity = "Retarding"

                    breadSchedArray.add(bread)
                }
            }

            // by activity, then latest date first
            breadSchedArray.sortWith(compareBy<BreadSched> { it.activity }.thenByDescending { it.date })

            // Because "Baking" sorts before "Retarding" and dates run latest first, the first
            // retarding entry seen for a date is the one registered. Later entries with the same
            // date are ignored.
            breadSchedArray.forEach { retarding ->
                if (retarding.activity == "Retarding") {
                    retarding.date?.let { retardDate ->
                        if (retardBakeMap[retardDate] == null) {
                            retardBakeMap[retardDate] = arrayListOf()
                            // An id such as "3-2" is registered under the key 3.
                            retardingDateMap[retarding.id?.split("-")?.get(0)?.toInt() ?: 0] = retarding
                        }
                    }
                }
            }

            breadSchedArray.forEach { baking ->
                if (baking.activity == "Baking") {
                    // A baking id such as "3-1" looks up prefix 3. If a retarding entry is
                    // registered there, the bake date is added to that retarding date's list.
                    val retarding = retardingDateMap[baking.id?.split("-")?.get(0)?.toInt()]
                    if (retarding != null) {
                        val bakeDates = retardBakeMap[retarding.date]
                        val bakeDate = baking.date
                        if (bakeDate != null && bakeDates != null) {
                            bakeDates.add(bakeDate)
                        }
                        retarding.date?.let { retardDate ->
                            retardBakeMap[retardDate] = bakeDates ?: arrayListOf()
                        }
                    }
                }
            }

            // Categories are read once, and every row lists its quantities in this fixed category
            // order.
            val breadTypes = getBreadCategories(ce)

            breadSchedArray.forEach { breadSched ->
                val breadSchedule = HashMap<String, Any?>()

                // "id" and "date" both carry the day number, "time" carries the formatted time,
                // and "type" carries the setting's id.
                breadSchedule["id"] = breadSched.day
                breadSchedule["date"] = breadSched.day.toString()
                breadSchedule["time"] = breadSched.date?.formatToTimeDefault()
                breadSchedule["activity"] = breadSched.activity
                breadSchedule["type"] = breadSched.id

                if (breadSched.activity == "Baking") {
                    // Predictions for this bake time, already rounded up to the pan size.
                    val bakingPredictions: HashMap<String, Int>? = breadSched.date?.let { getBreadPredictions(it, breadPredictions, pan_Value) }

                    // set all predictions at the default pan value
                    if (bakingPredictions?.isEmpty() == true) {
                        breadSched.products?.forEach { product ->
                            bakingPredictions?.set(product, pan_Value)
                        }
                    }

                    // Only flavors enabled for this bake slot count, matched on the part of the
                    // key before "@".
                    val breadTypes1 = getBreadFlavorsForCurrentStore(ce).filter {
                        breadSched.enabledFlavorKeys?.contains(it.product?.key?.split("@")?.get(0)) == true
                    }
                    val qtyTotal: HashMap<String, Int> = hashMapOf()

                    // Every category starts at 0, so it appears in the description even with
                    // nothing to bake.
                    breadTypes.forEach { type ->
                        qtyTotal[type.key.split("@")[0]] = 0
                    }

                    breadTypes1.forEach { type ->
                        val name = type.product?.key?.split("@")?.get(0)
                        val qty = type.parent?.key?.split("@")?.get(0)

                        if (bakingPredictions?.get(name) != null) {
                            if (qty != null) {
                                // Each flavor's prediction is added to its parent category;
                                // flavors of 10 and 5 under one category give it 15.
                                qtyTotal[qty] = (qtyTotal[qty] ?: 0) + (bakingPredictions?.get(name) ?: 0)
                            }
                        }
                    }

                    var qtyDescription = ""
                    breadTypes.forEach { bread ->
                        val qty = qtyTotal[bread.key.split("@")[0]]
                        if (qty != null) {
                            // Builds text such as "15"White / "0"Wheat / , and the trailing
                            // separator is cut below.
                            qtyDescription = qtyDescription + "\"" + qty + "\"" + bread.name + " / "
                        }
                    }

                    // Drops the three-character " / " left after the last category; an empty
                    // description is left as it is.
                    if (qtyDescription.count() >= 3) {
                        qtyDescription = qtyDescription.dropLast(3)
                    }

                    breadSchedule["quantity"] = qtyDescription
                    breadSchedule["products"] = bakingPredictions
                } else {

                    // The pair's first map supplies the category totals for the description, and
                    // the whole pair is stored as "products".
                    val retardingPredictions: Pair<HashMap<String, Int>, HashMap<String, Int>>? =
                            breadSched.date?.let { getRetardingPredictions(ce, it, breadPredictions, retardBakeMap, breadSchedArray, pan_Value) }

                    var qtyDescription = ""
                    breadTypes.forEach { bread ->
                        val qty = retardingPredictions?.first?.get(bread.key.split("@")[0])
                        if (qty != null) {
                            qtyDescription = qtyDescription + "\"" + qty + "\"" + bread.name + " / "
                        }
                    }

                    if (qtyDescription.count() >= 3) {
                        qtyDescription = qtyDescription.dropLast(3)
                    }

                    breadSchedule["quantity"] = qtyDescription
                    breadSchedule["products"] = retardingPredictions
                }

                breadSchedule["productPercentages"] = breadSched.productPercentages

                // Every row starts with the status "START".
                breadSchedule["status"] = "START"

                breadScheduleList.add(breadSchedule)
            }

            return breadScheduleList
        }

        return ArrayList()
    }

    /*
        Internal Interface
     */
    // select breadPredictions for a given timeSchedule...
    private fun getBreadPredictions(date: Date, breadPredictions: JSONArray, panValue: Int): HashMap<String, Int> {

        val dictionaryPredictions: HashMap<String, Int> = HashMap()

        val allPredictions: JSONArray = breadPredictions
        // Only entries whose activityId equals the date in prediction format contribute, and a
        // later entry overwrites an earlier value for the same key.
        for (i in 0 until allPredictions.length()) {
            val predictions: JSONObject = allPredictions.getJSONObject(i)
            val activityId = predictions.getString("activityId")

            // only use the predictions for the given date
            if (activityId != date.formatForPreppingPredictions()) {
                continue
            }

            val productsArray = predictions.getJSONArray("productsArray")

            for (i in 0 until productsArray.length()) {
                val product: JSONObject = productsArray.getJSONObject(i)

                // Keys come from "ZYKey" and values from the integer "prediction"; a missing field
                // throws JSONException.
                val name = product.getString("ZYKey")
                val prediction = product.getInt("prediction")

                dictionaryPredictions[name] = prediction
            }
        }

        dictionaryPredictions.keys.forEach {
            // Zero predictions become 1, so rounding below still gives one full pan rather than
            // zero.
            if (dictionaryPredictions[it] == 0) {
                dictionaryPredictions[it] = 1
            }
        }

        dictionaryPredictions.entries.forEach {
            // Only values of existing keys are replaced here. With a pan size of 5, a prediction
            // of 7 becomes 10 and a prediction of 1 becomes 5.
            dictionaryPredictions[it.key] = it.value.roundToPan(panValue)
        }

        return dictionaryPredictions
    }

    /**
     * Totals the predictions of every bake time fed by one retarding date, per flavor and per
     * category.
     */
    private fun getRetardingPredictions(context: Context, date: Date, breadPredictions: JSONArray, retardBakeMap: HashMap<Date, ArrayList<Date>>, breadSchedArray: ArrayList<BreadSched>, panValue: Int): Pair<HashMap<String, Int>, HashMap<String, Int>> {
        val breadTypes = getBreadCategories(context)
        val dictionaryRetarding: HashMap<String, Int> = hashMapOf()

        breadTypes.forEach {
            // Every category starts at 0, so each one is present in the first returned map.
            dictionaryRetarding[it.key.split("@")[0]] = 0
        }

        // Bake slots whose date is listed under this retarding date in retardBakeMap.
        val baking: List<BreadSched> = breadSchedArray.filter {
            it.activity == "Baking" && (retardBakeMap[date]?.contains(it.date) == true)
        }

        val products: ArrayList<String> = arrayListOf()
        baking.forEach {
            products.addAll(it.enabledFlavorKeys ?: arrayListOf())
        }

        // use only selected bread flavors
        val productPredictions = getBreadFlavorsForCurrentStore(context).filter {
            // A flavor counts if any of those slots enables its key prefix.
            products.contains(it.product?.key?.split("@")?.get(0))
        }

        val bProductPredictions: HashMap<String, Int> = hashMapOf()
        productPredictions.forEach {
            bProductPredictions[it.product?.key?.split("@")?.get(0) ?: ""] = 0
        }

        // Predictions are summed per selected flavor across the linked bake dates; 10 at one bake
        // time and 5 at another give 15.
        retardBakeMap[date]?.forEach {
            val predictions = getBreadPredictions(it, breadPredictions, panValue)

            if (predictions.size == 0) {
                productPredictions.forEach {

                    // With no predictions for a bake date, each selected flavor is assumed to need
                    // one pan, and flavors with a null key are skipped.
                    predictions[it.product?.key?.split("@")?.get(0) ?: return@forEach] = panValue
                }
            }

            // Predictions for flavors not selected for these slots are dropped.
            val keys = predictions.keys.filter {
                return@filter (bProductPredictions[it] != null)
            }

            keys.forEach {
                bProductPredictions[it] = (bProductPredictions[it] ?: 0) + (predictions[it] ?: 0)
            }
        }

        productPredictions.forEach {
            val key = it.product?.key?.split("@")?.get(0)
            val stockKey = it.parent?.key?.split("@")?.get(0)

            // A flavor key gets its own total unless the map already holds that key. Its total is
            // then added to its parent category, so flavors of 10 and 5 under one category leave
            // that category at 15.
            dictionaryRetarding[key ?: ""] = dictionaryRetarding[key] ?: (bProductPredictions[key] ?: 0)
            dictionaryRetarding[stockKey ?: ""] = (dictionaryRetarding[stockKey] ?: 0) + (bProductPredictions[key] ?: 0)
        }

        // The first map covers every bread category, with its selected flavors' totals, plus the
        // selected flavors. The second covers only the selected flavors.
        return Pair(dictionaryRetarding, bProductPredictions)
    }

    private fun Int.roundToPan(panValue: Int): Int {
        // Rounds up to the next multiple of the pan size: 7 with a pan size of 5 gives ceil(1.4) *
        // 5 = 10, and an exact multiple is unchanged.
        return (ceil((this.toDouble() / panValue.toDouble())) * panValue.toDouble()).toInt()
    }

    /**
     * With posted false, the store is added once to the pipe-delimited list; with posted true,
     * every occurrence of it is removed.
     */
    internal fun setBreadSettingPosted(context: Context, posted: Boolean = false) {
        val storeNumber = UserDefaultsHelper.getInstance(context).storeNumber()

        var breadSettingsNotSavedString = AppSharedPreferences.getInstance(context).getBreadSettingsStoresNotPosted()

        if (!posted && !breadSettingsNotSavedString.contains("|$storeNumber|")) {
            breadSettingsNotSavedString += "|$storeNumber|"
        } else if (posted) {
            breadSettingsNotSavedString = breadSettingsNotSavedString.replace("|$storeNumber|", "")
        }

        AppSharedPreferences.getInstance(context).setBreadSettingsStoresNotPosted(breadSettingsNotSavedString)
    }

    /**
     * Fetch the store's bread baking settings from the server.
     * @param context the context reference to get the store number
     * @param callback the callback function to return a Pair of the baking settings and the settings etag
     */
    private fun getBakingSettings(context: Context, callback: (response: Pair<ArrayList<BakingSettings>?, String?>) -> Unit) {
        val apiUtils = ApiUtils(context, CommonHeaderIdentifier.HeaderType.LOGIN)

        // The request carries the app version code and the current store number. If no service is
        // available, nothing is enqueued and the callback never runs.
        val bakingSettings: Call<RetrofitResponse<ArrayList<BakingSettings>>>? = apiUtils.soService?.getBakingSettings(Utilities.getVersionCode(context), UserDefaultsHelper.getInstance(context).storeNumber())

        bakingSettings?.enqueue(object: Callback<RetrofitResponse<ArrayList<BakingSettings>>> {

            override fun onResponse(call: Call<RetrofitResponse<ArrayList<BakingSettings>>>?, response: Response<RetrofitResponse<ArrayList<BakingSettings>>>?) {
                // An error response has no body, so the settings are null and callers treat it as
                // a failure; the etag is read from the "Etag" response header.
                callback(Pair(response?.body()?.results, response?.headers()?.get("Etag")))
            }

            override fun onFailure(call: Call<RetrofitResponse<ArrayList<BakingSettings>>>?, t: Throwable?) {
                // A network failure reports both values as null.
                callback(Pair(null, null))
            }

        })
    }

    /*
        other
     */
    private fun getBreadCategories(context: Context):  ArrayList<Product> {
        val categories: ArrayList<Product> = ArrayList()

        // Location items of the current store in the "breadCabinet" location that have children;
        // their products are the bread categories, and those children are the flavors.
        val locationItems: List<LocationItem> = RealmService.getInstance().findAll("product.store.number", UserDefaultsHelper.getInstance(context).storeNumber(), LocationItem::class.java).where().equalTo("location.key", "breadCabinet").findAll().filter {
            it.product.children.size > 0
        }

        categories.addAll(locationItems.map { it.product })

        return categories
    }

    /**
     * Always returns true; no setting is consulted.
     */
    fun enablePredictions(): Boolean {
        return true
    }
}
