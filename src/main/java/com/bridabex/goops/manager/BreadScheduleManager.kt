/*
 * Builds the current day's bread baking and retarding schedule and saves it as a JSON file. Its
 * inputs are baking settings from the server, the store's bread-cabinet products in Realm and
 * per-activity quantity predictions. fetchBreadSettings drives the flow: it fetches settings over
 * Retrofit, syncs sales reports, clears the store's not-posted marker, then calls
 * buildLocalBreadSchedule and saves the etag, the check time and the file. buildLocalBreadSchedule
 * turns settings into BreadSched entries, links each baking time to a retarding time by id prefix,
 * and emits one map per entry. Baking quantities come from getBreadPredictions, retarding
 * quantities from getRetardingPredictions, and the pan size from getPanValue sets both the
 * rounding step and the fallback quantity per product.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.LocationItem
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure
import com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure
import com.bridabex.goops.subventory.realm.pojos.Product
import com.google.gson.Gson
import com.bridabex.goops.entity.BakingSettings
import com.bridabex.goops.entity.BreadFlavor
import com.bridabex.goops.entity.BreadSched
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.manager.ProductManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatForPreppingPredictions
import com.bridabex.goops.utilities.formatForSync
import com.bridabex.goops.utilities.formatToTimeDefault
import com.bridabex.goops.utilities.formatForLocalPreppingSchedule
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.subventory.itemCalculation.ProductMeasureSection
import com.bridabex.goops.subventory.itemCalculation.ProductMeasureItem
import math.MathUtils
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

/**
 * Holds no fields of its own; every method reads the current store number from AppPreferences and
 * reads data from Realm, shared preferences or the network on each call.
 */
object BreadScheduleManager {

    /**
     * Runs the fetch, sync and save chain and reports completion through callback, which receives
     * three nulls on every path shown, so it only signals that the work ended. With a null context
     * nothing runs and callback is never invoked; otherwise it fires only after the asynchronous
     * Retrofit response arrives.
     */
    fun fetchBreadSettings(
        context: Context?,
        shouldSave: Boolean,
        storeNumner: String?,
        initLoad: Boolean,
        callback: (Any?, String?, ArrayList<BakingSettings>?) -> Unit
    ) {
        AppLogger.logScreenEvent("Getting bread settings...", BreadScheduleManager::class.java.simpleName, "")

        context?.let { ctx ->

            val storeNumber = AppPreferences.getInstance(ctx).storeNumber()

            // The explicit store argument wins over the stored preference. It only decides whether
            // syncing and saving happen, while the saved file name below uses the preference
            // value.
            val store = storeNumner ?: storeNumber

            fetchBakingSettings(ctx) {

                val settings = it.first

                // A null list covers both a failed request and a response without a body, because
                // fetchBakingSettings maps both to a null first element.
                if (settings == null) {
                    callback.invoke(null, null, null)
                }
                else {
                    if (store != null) {

                        // Saving waits for the report sync, so callback fires only once
                        // syncReports calls back.
                        SalesReportManager.syncReports(ctx) {

                            // Mark the bread settings of this store as posted
                            storePostedSettings(ctx, true)

                            if (shouldSave) {
                                AppLogger.logScreenEvent("Saving bread settings...", BreadScheduleManager::class.java.simpleName, "")

                                // Built with an empty predictions array, so getBreadPredictions
                                // never finds a matching activity and every baking row falls back
                                // to panValue for each scheduled product; with a pan of 6, every
                                // product key of a bake gets 6.
                                val localPreps = buildLocalBreadSchedule(settings, JSONArray(), ctx)

                                // Save the bread settings etag
                                val etag = it.second
                                // The etag is kept only when the server sent one; the last-check
                                // time below is updated either way.
                                if (etag != null) {
                                    AppSharedPreferences.get(ctx).setBreadSettingsEtag(etag)
                                }

                                // Set last check milli now
                                AppSharedPreferences.get(ctx).setBreadSettingsEtagLastCheck(
                                    System.currentTimeMillis())

                                val gson = Gson()

                                // An empty schedule writes no file, so an earlier file with this
                                // name is left untouched.
                                if (localPreps.isNotEmpty()) {
                                    val jsonString = gson.toJson(localPreps)
                                    // The file is named after the AppPreferences store number,
                                    // e.g. bread_predictions_123.json for store 123.
                                    JsonFileManager.saveSubOpsFile(
                                        jsonString,
                                        ctx,
                                        "bread_predictions_${storeNumber}.json"
                                    )
                                }
                            }

                            callback.invoke(null, null, null)
                        }
                    }
                    else {
                        // Neither source gave a store number: nothing is synced or saved, but
                        // callback still fires.
                        callback.invoke(null, null, null)
                    }
                }
            }
        }
    }

    /**
     * Requests the baking settings for the current store and hands onComplete a pair of the result
     * list and the Etag response header. If createSecondaryApi or getBakingSettings yields null,
     * no request is sent and onComplete is never called.
     */
    private fun fetchBakingSettings(
        context: Context, onComplete: (
            (Pair<ArrayList<BakingSettings>?, String?>) -> Unit
        )?
    ) {
        val requestType = RequestType.DEFAULT

        AppLogger.logScreenEvent("Get baking settings...", BreadScheduleManager::class.java.simpleName, "")

        val apiSubVentory = ApiUtils(context, requestType).createSecondaryApi()

        apiSubVentory?.getBakingSettings(
            Utilities.getVersionCode(context),
            AppPreferences.getInstance(context).storeNumber()
        )?.enqueue(object: Callback<RetrofitResponse<ArrayList<BakingSettings>>>{
            override fun onResponse(
                call: Call<RetrofitResponse<ArrayList<BakingSettings>>>,
                response: Response<RetrofitResponse<ArrayList<BakingSettings>>>?
            ) {

                // For a non-successful HTTP response Retrofit's body() is null, so the pair
                // carries a null list while the header may still be present.
                onComplete?.let {
                    it(
                        Pair(response?.body()?.results, response?.headers()?.get("Etag"))
                    )
                }
            }

            // Network or conversion failures are reported as two nulls, the same shape as an empty
            // response.
            override fun onFailure(
                call: Call<RetrofitResponse<ArrayList<BakingSettings>>>,
                t: Throwable
            ) {
                onComplete?.let {
                    it(
                        Pair(null, null)
                    )
                }
            }
        })
    }

    /**
     * Collects the products placed in the breadCabinet location for the current store that have at
     * least one child. These parents act as bread categories and their children as the flavors
     * built by getBreadFlavors. Each qualifying location item adds its product, in Realm's result
     * order.
     */
    private fun getBreadCategories(context: Context): ArrayList<Product> {
        AppLogger.logScreenEvent("Getting bread categories...", BreadScheduleManager::class.java.simpleName, "")

        val breadCategories = ArrayList<Product>()

        val idstore = AppPreferences.getInstance(context).storeNumber()

        val rmService = RealmService.getInstance()

        // Narrows the store's location items to those whose location key is exactly breadCabinet.
        val fetchedAssignments: Iterable<LocationItem> =
            rmService.findAll("product.store.number", idstore, LocationItem::class.java)
                .where()
                .equalTo("location.key", "breadCabinet")
                .findAll()

        fetchedAssignments
            ?.filter { it.product.children.size > 0 }
            ?.forEach { assignment ->
                breadCategories.add(assignment.product)
            }

        if (breadCategories.isNotEmpty()) AppLogger.logScreenEvent("Number of categories is ${breadCategories.size}", BreadScheduleManager::class.java.simpleName, "")

        return breadCategories
    }

    /**
     * Maps ZYKey product keys to predicted quantities for the activity whose activityId equals
     * threshold formatted by formatForPreppingPredictions. Quantities of 0 are raised to 1, then
     * every value is rounded to a multiple of panValue. With no matching activity the map is
     * empty, which callers treat as a cue to use one pan per product.
     */
    private fun getBreadPredictions(
        threshold: Date,
        predictions: JSONArray,
        panValue: Int
    ): HashMap<String, Int> {
        AppLogger.logScreenEvent("Getting bread predictions...", BreadScheduleManager::class.java.simpleName, "")

        val breadPredictions = HashMap<String, Int>()

        for (x in 0 until predictions.length()) {
            val jsonObject = predictions.getJSONObject(x)

            val forActivity = jsonObject.getString("activityId")

            // Every entry with a matching id is read; a key repeated across entries keeps the last
            // prediction seen.
            if (forActivity == threshold.formatForPreppingPredictions()) {
                val products = jsonObject.getJSONArray("productsArray")

                for (y in 0 until products.length()) {
                    val product = products.getJSONObject(y)

                    val productKey = product.getString("ZYKey")
                    val prediction = product.getInt("prediction")

                    breadPredictions[productKey] = prediction
                }
            }
        }

        // Only values are replaced while iterating; no keys are added or removed.
        for (entry in breadPredictions) {
            if (entry.value == 0) {
                breadPredictions[entry.key] = 1
            }
        }

        // Example with panValue 5: 12 gives 12 / 5 = 2.4, rounded to 2, so 10; a raised 1 gives
        // 0.2, rounded to 0, so 0.
        for (entry in breadPredictions.entries) {
            breadPredictions[entry.key] = entry.value.roundToMultiple(panValue)
        }

        return breadPredictions
    }

    /**
     * Computes quantities for the retarding time baking by summing the predictions of every baking
     * time linked to it in completeBreadSch. It returns per-category sums and per-flavor totals,
     * both keyed by the text before the first @. Only flavors enabled in at least one linked
     * Baking entry of originalBreadSchedule count.
     */
    private fun getRetardingPredictions(
        context: Context,
        baking: Date,
        predictions: JSONArray,
        completeBreadSch: HashMap<Date, ArrayList<Date>>,
        originalBreadSchedule: ArrayList<BreadSched>,
        panValue: Int
    ): Pair<HashMap<String, Int>, HashMap<String, Int>> {
        AppLogger.logScreenEvent("Getting retarding predictions...", BreadScheduleManager::class.java.simpleName, "")

        val categories = getBreadCategories(context)

        val unusualBreadPredictions = HashMap<String, Int>()

        // Every category starts at 0, so it still produces a text segment even with no enabled
        // flavors.
        categories.forEach { category ->
            val categoryKey = category.key.split("@")[0]
            unusualBreadPredictions[categoryKey] = 0
        }

        // Null when baking is not a registered retarding date; then no bakes count and all sums
        // stay 0.
        val bakings = completeBreadSch[baking]

        val baked = ArrayList<BreadSched>()
        originalBreadSchedule.forEach { breadSch ->
            if (breadSch.activity == "Baking") {

                val hasBaked = bakings?.contains(breadSch.date) ?: false

                if (hasBaked) {
                    baked.add(breadSch)
                }
            }
        }

        // Union of flavor keys across the linked bakes; repeats do no harm because the list is
        // only checked with contains.
        val activeFlavors = ArrayList<String>()
        baked.forEach { breadSch ->
            breadSch.enabledFlavorKeys?.let { keysInSched ->

                activeFlavors.addAll(keysInSched)
            }
        }

        val flavorsForStore = getBreadFlavors(context)
        val enabledFlavors = ArrayList<BreadFlavor>()
        flavorsForStore.forEach { flavor ->
            val isEnabled = activeFlavors.contains(
                flavor.product?.key?.split("@")?.get(0)
            )
            if (isEnabled) {
                enabledFlavors.add(flavor)
            }
        }

        val total = HashMap<String, Int>()

        enabledFlavors.forEach { flavor ->
            val flavorKey = flavor.product?.key
            val newKey = flavorKey?.split("@")?.get(0) ?: ""
            total[newKey] = 0
        }

        // Example: a retarding time linked to two bakes with no predictions and panValue 5 gives
        // each enabled flavor 5 + 5 = 10.
        if (bakings != null) {
            bakings.forEach { baked ->
                val products = getBreadPredictions(baked, predictions, panValue)

                // An empty result means no prediction for that bake, so each enabled flavor gets
                // one pan.
                if (products.size == 0) {
                    enabledFlavors.forEach { flavor ->
                        flavor.product?.key?.split("@")?.get(0)?.let {
                            products[it] = panValue
                        }
                    }
                }

                // Only keys already in total, which are the enabled flavors, are summed; other
                // predicted products are dropped.
                val toBeCompared = ArrayList<String>()
                products.keys.forEach { stockKey ->
                    total[stockKey]?.let {
                        toBeCompared.add(stockKey)
                    }
                }

                toBeCompared.forEach { key ->
                    total[key] = (total[key] ?: 0) + (products[key] ?: 0)
                }
            }
        }

        // Folds each flavor total into its parent category; a flavor whose parent key is null
        // lands under an empty-string key.
        enabledFlavors.forEach { flavor ->
            val flavorKey = flavor.product?.key?.split("@")?.get(0)

            val stockKey = flavor.parent?.key?.split("@")?.get(0)
            unusualBreadPredictions[stockKey ?: ""] = (unusualBreadPredictions[stockKey] ?: 0) + (total[flavorKey] ?: 0)

            total[flavorKey]
        }

        return Pair(unusualBreadPredictions, total)
    }

    /**
     * Pairs every child of every bread category with that category as parent. With
     * addDefaultStatus true, children whose key equals the key of any product from
     * PreppingThawingManager.getRootProducts are left out.
     */
    fun getBreadFlavors(context: Context, addDefaultStatus: Boolean = false): ArrayList<BreadFlavor> {

        val listAssignments = ArrayList<BreadFlavor>()

        val categories = getBreadCategories(context)

        val preps = PreppingThawingManager.getRootProducts(context)

        categories.forEach { category ->
            category.children.forEach { product ->

                if (addDefaultStatus) {

                    var include = true

                    val prep = ArrayList<Product>()

                    preps.forEach { preview ->
                        if (preview.key == product.key) {
                            prep.add(preview)
                        }
                    }

                    if (prep.size > 0) {
                        include = false
                    }

                    if (include) {
                        val breadFlavor = BreadFlavor()
                        breadFlavor.product = product
                        breadFlavor.parent = category

                        product.locationItems?.size

                        listAssignments.add(breadFlavor)
                    }
                }
                else {
                    val breadFlavor = BreadFlavor()
                    breadFlavor.product = product
                    breadFlavor.parent = category

                    product.locationItems?.size

                    listAssignments.add(breadFlavor)
                }
            }
        }

        AppLogger.logScreenEvent(
            "Getting bread flavors for current store...",
            BreadScheduleManager::class.java.simpleName,
            if (listAssignments.size != 0) {
                "There are ${listAssignments.size} bread flavors" } else { "" }
        )

        return listAssignments
    }

    // Returns pan value from formatted measure string
    private fun getPanValue(context: Context): Int {

        // Pan size comes from the first bread flavor only. It stays at 5 when there are no flavors
        // or that flavor has no location item. Otherwise it is 1, unless a Pan measure in the
        // first measure section of the first location item formats to text containing a space; the
        // token before that space is then parsed.
        AppLogger.logScreenEvent("Getting pan value", BreadScheduleManager::class.java.simpleName, "")

        var panValue = 5

        val breadFlavors = getBreadFlavors(context)

        breadFlavors.takeIf { it.any() }?.first()?.let { flavor ->
            val preview = HashMap<LocationItem, ArrayList<ProductMeasureItem>>()

            flavor.product?.locationItems?.firstOrNull()?.let {
                preview[it] = ArrayList()

                ProductMeasureSection.makeProductMeasureSections(it).firstOrNull()?.productMeasureItems?.forEach { measureElement ->

                    val abbr = measureElement.info.productMeasure.name

                    // Pan and Bread measures are both collected, but only Pan is read below.
                    if (abbr == "Pan" || abbr == "Bread") {

                        flavor.product?.locationItems?.first()?.let { assignment ->
                            preview[assignment]?.add(measureElement)
                        }
                    }
                }

                val measureItems = flavor.product?.locationItems?.first()?.let { asg ->
                    preview[asg]
                } ?: ArrayList()

                // Once a location item exists the default drops from 5 to 1, so a flavor without a
                // usable Pan measure yields pans of one.
                panValue = 1

                measureItems.forEach { measureItem ->
                    if (measureItem.info.productMeasure.name == "Pan" ) {
                        val formattedQty =
                            formatMeasureQuantity(context, measureItem.info.productMeasure)
                        // Text such as "6 <name>" yields 6. A leading token that is not an integer
                        // makes toInt throw NumberFormatException, and text without a space leaves
                        // the value at 1. If several Pan items qualify, the last one wins.
                        val containsSpace: Boolean = formattedQty?.contains(" ") == true
                        if (containsSpace) {
                            val value = formattedQty?.split(" ")?.get(0)

                            panValue = value?.toInt() ?: 1
                        }
                    }
                }
            }
        }

        return panValue
    }

    // Formats the parent product quantity expressed in the given measure
    private fun formatMeasureQuantity(context: Context, measure: ProductMeasure): String? {
        // Divides the component measure's conversion factor by this measure's factor, e.g. 12 / 2
        // = 6, and formats the result with the component measure's name through ProductManager.
        val product = measure.componentMeasure

        val productName = ProductManager.productMeasureName(product)

        val quantityForProduct = getMeasureQuantity(product)

        val quantityForMeasure = getMeasureQuantity(measure)

        // A factor of exactly 0.0 gives null instead of dividing. A null measure factor passes
        // this check and counts as 1.0 in the division, while a null component factor counts as
        // 0.0.
        if (quantityForMeasure != 0.0) {
            return ProductManager.measureDescriptionForMeasureName(
                context,
                productName,
                (quantityForProduct ?: 0.0) / (quantityForMeasure ?: 1.0)
            )
        }

        return null
    }

    /**
     * Prefers the unit-of-measure factor when a conversion is given; the calls here pass none, so
     * the product measure factor is used.
     */
    private fun getMeasureQuantity(measure: ProductMeasure, conversion: UnitOfMeasure? = null): Double? {
        if (conversion != null) {
            return ProductManager.convFactorFromUnitOfMeasure(conversion)
        }
        return ProductManager.convFactorFromProductMeasure(measure)
    }

    // Rounds to the nearest multiple
    private fun Int.roundToMultiple(multiple: Int): Int {
        // Works in doubles so the division keeps its fraction before MathUtils.round; e.g. 7 with
        // multiple 5 gives 1.4, rounded to 1, so 5.
        val v = this.toDouble()
        val m = multiple.toDouble()

        return (MathUtils.round(v / m)*m).toInt()
    }

    /**
     * Keeps a string of |store| markers for stores whose bread settings are not posted. With reset
     * false the current store's marker is appended unless already present. With reset true every
     * occurrence is removed, e.g. "|12||34|" for store 12 becomes "|34|". The string is written
     * back in both cases.
     */
    private fun storePostedSettings(context: Context, reset: Boolean) {
        AppLogger.logScreenEvent("Setting bread settings posted...", BreadScheduleManager::class.java.simpleName, "")

        val idstore = AppPreferences.getInstance(context).storeNumber()

        val stored = AppSharedPreferences.get(context)

        var settings = stored.getBreadSettingsStoresNotPosted()

        val primaryCase = false == reset && settings.contains("|$idstore|") == false
        val secondaryCase = reset

        if (primaryCase) {
            settings += "|$idstore|"
        }
        else if (secondaryCase) {
            settings = settings.replace("|$idstore|", "")
        }

        AppSharedPreferences.get(context).setBreadSettingsStoresNotPosted(settings)
    }

    /**
     * Turns settings into display rows, one map per baking or retarding entry, with keys id, date,
     * time, activity, type, quantity, products, productPercentages and status. breadPredictions is
     * read as objects holding activityId and a productsArray of ZYKey and prediction pairs. A null
     * context gives an empty list.
     */
    fun buildLocalBreadSchedule(
        settings: ArrayList<BakingSettings>?,
        breadPredictions: JSONArray,
        context: Context?
    ): ArrayList<HashMap<String, Any?>> {
        AppLogger.logScreenEvent("Building local bread schedule...", BreadScheduleManager::class.java.simpleName, "")

        context?.let { ctx ->

            val panValue = getPanValue(ctx)

            val breadSch = ArrayList<BreadSched>()

            val completeBreadSch = HashMap<Date, ArrayList<Date>>()

            val localBreadSchedule = ArrayList<HashMap<String, Any?>>()

            val mapedSched = HashMap<Int, BreadSched>()

            // A null settings list skips straight to an empty schedule.
            if (settings != null) {
                settings.forEach { setting ->
                    // Retarding schedules are only read when the baking array is present
                    setting.bakingArray?.let { bakingArray ->
                        // Baking
                        bakingArray.forEach { bSetting ->

                            // Assign properties
                            val bakingSched = BreadSched()

                            bakingSched.id = bSetting.bakeId

                            bakingSched.scheduleId = bSetting.scheduleId

                            // Each time is placed on today's date from Utilities.getCalendar, so
                            // every entry falls on the current day.
                            val dateX = Utilities.getCalendar().time.formatForSync()

                            val bTime = "${dateX}T${bSetting.bakeTime}:00"

                            // day is the bake time converted to Int plus one; it later becomes the
                            // row's id and date.
                            bakingSched.day = bSetting.bakeTime?.toInt()?.plus(1)

                            bakingSched.date = bTime.formatForLocalPreppingSchedule()

                            bakingSched.activity = "Baking"

                            val productKeys = ArrayList<String>()

                            val productPercentages = HashMap<String, Double>()

                            val productsArray = bSetting.productsArray

                            val loops = productsArray?.size ?: 0

                            for (x in 0 until loops) {

                                val prod = productsArray?.get(x)

                                // Entries keyed total stay out of products, flavor keys and
                                // percentages. A product with a null key adds an empty string to
                                // products but nothing to flavor keys or percentages.
                                if (prod?.key != "total") {
                                    productKeys.add(prod?.key ?: "")

                                    if (prod != null) {
                                        prod.key?.let { productKey ->
                                            bakingSched.enabledFlavorKeys
                                                ?.add(productKey)

                                            productPercentages[productKey] = prod.percentage ?: 0.0
                                        }
                                    }
                                }
                            }

                            bakingSched.products = productKeys

                            bakingSched.productPercentages = productPercentages

                            breadSch.add(bakingSched)
                        }

                        // Retarding
                        setting.retardingArray?.forEach { rSetting ->
                            // Assign properties
                            val retardingSched = BreadSched()

                            retardingSched.id = rSetting.retardingId

                            retardingSched.scheduleId = rSetting.scheduleId

                            val dateX = Utilities.getCalendar().time.formatForSync()

                            val bTime = "${dateX}T${rSetting.retardingTime}:00"

                            // Retarding rows take the setting's day, defaulting to 1, instead of a
                            // value derived from the time.
                            retardingSched.day = setting.day ?: 1

                            retardingSched.date = bTime.formatForLocalPreppingSchedule()

                            retardingSched.activity = "Retarding"

                            breadSch.add(retardingSched)
                        }
                    }
                }
            }

            // Sort by activity, then by date with the latest first
            val compareBreadSchedXtemp = object : java.util.Comparator<BreadSched> {

                override fun compare(o1: BreadSched, o2: BreadSched): Int {
                    return compareValues(o1.activity, o2.activity)
                }
            }

            // Activity names compare as strings, so every Baking entry precedes every Retarding
            // entry.
            breadSch.sortWith(object : java.util.Comparator<BreadSched> {

                override fun compare(o1: BreadSched, o2: BreadSched): Int {

                    val compare = compareBreadSchedXtemp.compare(o1, o2)

                    return if (compare == 0) {
                        // Arguments are swapped so later dates come first; a null date sorts last
                        // within its activity.
                        compareValues(o2.date, o1.date)
                    }
                    else compare
                }
            })

            // Register each retarding schedule by its id prefix
            breadSch.forEach { sched ->

                if (sched.activity == "Retarding") {

                    val retardingDate = sched.date

                    if (retardingDate != null) {

                        // Only the first entry seen for a date is registered. Because dates
                        // descend, a repeated id prefix keeps the last registration in mapedSched,
                        // which is the earliest date.
                        if (completeBreadSch[retardingDate] == null) {

                            completeBreadSch[retardingDate] = ArrayList()

                            // The id prefix before the first dash links retarding to baking, e.g.
                            // retarding 3-1 and bake 3-2 share key 3. A null id maps to 0, and a
                            // non-numeric prefix makes toInt throw.
                            val breadKey = sched.id?.split("-")?.get(0)?.toInt() ?: 0

                            mapedSched[breadKey] = sched
                        }
                    }
                }
            }

            // Attach each baking date to its retarding schedule
            breadSch.forEach { sched ->

                if (sched.activity == "Baking") {

                    // A bake whose prefix has no registered retarding entry stays unlinked and
                    // adds to no retarding total.
                    val bakeId = sched.id?.split("-")?.get(0)

                    val retarding = bakeId?.let {
                        mapedSched[it.toInt()]
                    }

                    if (retarding != null) {

                        // The list already exists here, because registration created one for every
                        // mapped retarding date; putting it back keeps the map in step.
                        var bBakes = completeBreadSch[retarding.date]

                        val bakingDate = sched.date

                        if (bakingDate != null) {
                            if (bBakes != null) {
                                bBakes.add(bakingDate)
                            }
                        }

                        val retardKey = retarding.date

                        if (retardKey != null) {

                            if (bBakes == null) {
                                bBakes = ArrayList()
                            }

                            completeBreadSch[retardKey] = bBakes
                        }
                    }
                }
            }

            // Categories are read once and shared by every row below.
            val categories = getBreadCategories(ctx)

            // Create product needs
            breadSch.forEach { sched ->

                val itemLocal = HashMap<String, Any?>()

                // For a row with a null day, toString yields the text null.
                itemLocal["id"] = sched.day

                itemLocal["date"] = sched.day.toString()

                itemLocal["time"] = sched.date?.formatToTimeDefault()

                itemLocal["activity"] = sched.activity

                // type carries the raw schedule id.
                itemLocal["type"] = sched.id

                // For Baking & Retarding
                if (sched.activity == "Baking") {

                    // A bake with a null date stores null products, and its category totals stay
                    // 0.
                    var products = sched.date?.let {
                        getBreadPredictions(
                            it,
                            breadPredictions, panValue
                        )
                    }
                    // No prediction for this bake: each scheduled product key gets one pan.
                    if (products?.isEmpty() == true) {
                        val sProds = sched.products

                        sProds?.forEach { product ->
                            products?.put(product, panValue)
                        }
                    }

                    // Flavors are looked up again in Realm for each Baking row.
                    val breads = getBreadFlavors(ctx)

                    val enabledFlavors = ArrayList<BreadFlavor>()
                    breads.forEach { flavor ->

                        val keys = sched.enabledFlavorKeys

                        // Only flavors whose key before the @ is in this bake's enabled keys count
                        // toward the totals.
                        if (keys != null) {
                            val flavorKey = flavor.product?.key?.split("@")?.get(0)
                            if (keys.contains(flavorKey)) {
                                enabledFlavors.add(flavor)
                            }
                        }
                    }

                    // Category totals
                    val categoriesTotal = HashMap<String, Int>()

                    // Initialize the map with zero values for each category
                    categories.forEach { category ->
                        val categoryKey = category.key
                        val newKey = categoryKey.split("@")[0]
                        categoriesTotal[newKey] = 0
                    }

                    enabledFlavors.forEach { flavor ->
                        val flavorKey = flavor.product?.key?.split("@")?.get(0)

                        val stockKey = flavor.parent?.key?.split("@")?.get(0)

                        // Flavors with no quantity in products add nothing; a category with no
                        // such flavor stays at 0.
                        if (products?.get(flavorKey) != null) {
                            categoriesTotal[stockKey ?: ""] = (categoriesTotal[stockKey] ?: 0) + (products?.get(flavorKey) ?: 0)
                        }
                    }

                    // Form the text
                    val text: String = categories.mapNotNull { category ->

                        val categoryKey = category.key

                        val newKey = categoryKey.split("@")[0]

                        // Every category key was set to 0 above, so each category yields a
                        // segment. Totals 10 and 5 for categories A and B build "10"A / "5"B / ,
                        // and dropping the last three characters leaves "10"A / "5"B.
                        categoriesTotal[newKey]?.let { total ->

                            val categoryName = category.name

                            "\"${total}\"${categoryName} / "
                        }
                    }.joinToString("")

                    // Remove the last 3 characters of the text
                    val tmp = if (text.length >= 3) text.dropLast(3) else text

                    itemLocal["quantity"] = tmp

                    itemLocal["products"] = products
                }
                else {
                    // Retarding rows sum their linked bakes through getRetardingPredictions. A
                    // null date leaves predictions null, so no segments are built and quantity is
                    // empty.
                    val predictions = sched.date?.let { sDate ->
                        getRetardingPredictions(
                            ctx,
                            sDate,
                            breadPredictions, completeBreadSch, breadSch, panValue
                        )
                    }

                    val text: String = categories.mapNotNull { category ->
                        predictions?.first?.get(category.key.split("@")[0])?.let { total ->
                            val categoryName = category.name
                            "\"${total}\"${categoryName} / "
                        }
                    }.joinToString("")

                    // Remove the last 3 characters of the text
                    val tmp = if (text.length >= 3) text.dropLast(3) else text

                    itemLocal["quantity"] = tmp

                    // products holds the whole pair, category sums first and flavor totals second,
                    // unlike the flat map of Baking rows.
                    itemLocal["products"] = predictions
                }

                // For all
                itemLocal["productPercentages"] = sched.productPercentages

                // Every row starts with status START.
                itemLocal["status"] = "START"

                localBreadSchedule.add(itemLocal)
            }

            // The empty case returns a fresh ArrayList rather than the one built above.
            return if (localBreadSchedule.any()) {
                AppLogger.logScreenEvent("Bread schedule list contains ${localBreadSchedule.size} element(s)", BreadScheduleManager::class.java.simpleName, "")

                localBreadSchedule
            } else ArrayList()


        } ?: return ArrayList()
    }
}
