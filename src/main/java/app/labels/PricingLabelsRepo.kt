/*
 * Stores and queries pricing label templates, label sizes and fonts in an ObjectBox store, logging
 * most reads and some writes through the logging provider. Every query method builds a query from
 * property conditions, runs it once with find, findFirst or count, then closes it to free its
 * native resources. Templates and sizes carry a soft isRemoved flag that most template reads skip,
 * while clearAll deletes rows outright. Download bookkeeping lives on the entities themselves:
 * fonts hold a URL, downloaded flag and attempt counter per style, templates hold one set, and the
 * NotDownloaded queries read those fields. Paged search and count methods come in pairs that share
 * one condition, so a caller can size pages from the count.
 */
package app.labels

import logging.LoggingProvider
import com.bridabex.pricing.database.entities.labeling.PricingLabelFont
import com.bridabex.pricing.database.entities.labeling.PricingLabelFontInfo
import com.bridabex.pricing.database.entities.labeling.PricingLabelSize
import com.bridabex.pricing.database.entities.labeling.PricingLabelSizeInfo
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplateInfo
import io.objectbox.BoxStore

/**
 * Both dependencies are held for the object's lifetime; boxFor is called again inside every method
 * rather than cached.
 */
class PricingLabelsRepo(private val database: BoxStore, private val loggingProvider: LoggingProvider) {

    /** Opens the boxes this repository reads and writes; PricingGate calls it when pricing starts. */
    fun initialize() {
        database.boxFor(PricingLabelTemplate::class.java)
        database.boxFor(PricingLabelSize::class.java)
        database.boxFor(PricingLabelFont::class.java)
    }

    /** Start Labels **/

    fun clearAll() {
        loggingProvider.log("$tag.clearPricingLabelsDatabase")

        val labelsBox = database.boxFor(PricingLabelTemplate::class.java)
        val labelSizesBox = database.boxFor(PricingLabelSize::class.java)
        val labelFontsBox = database.boxFor(PricingLabelFont::class.java)

        // Each removeAll runs on its own, so an exception partway through leaves the earlier boxes
        // emptied and the later ones intact; soft-removed rows are deleted too.
        labelsBox.removeAll()
        labelSizesBox.removeAll()
        labelFontsBox.removeAll()
    }

    fun getAllFontsNotDownloaded() : List<PricingLabelFont> {
        // Conditions nest in call order, so this reads as (regular pending) OR (bold pending) OR
        // (italic pending) OR (bold-italic pending), where a style is pending when its URL is set
        // and its downloaded flag is not true; a font with no URLs, or with every URL-bearing
        // style downloaded, is left out.
        val query = database.boxFor(PricingLabelFont::class.java)
            .query(
                PricingLabelFontInfo.regularFontURL.notNull()
                    .and(PricingLabelFontInfo.isRegularDownloaded.notEqual(true))
                    .or(
                        PricingLabelFontInfo.boldFontURL.notNull()
                            .and(PricingLabelFontInfo.isBoldDownloaded.notEqual(true))
                    )
                    .or(
                        PricingLabelFontInfo.italicFontURL.notNull()
                            .and(PricingLabelFontInfo.isItalicDownloaded.notEqual(true))
                    )
                    .or(
                        PricingLabelFontInfo.boldItalicFontURL.notNull()
                            .and(PricingLabelFontInfo.isBoldItalicDownloaded.notEqual(true))
                    )
            )
            .build()
        val fonts = query.find()
        query.close()

        // An empty result writes nothing to the log, unlike the template queries below which also
        // log the empty case.
        if (fonts.isNotEmpty()) {
            loggingProvider.log("$tag.getAllFontsNotDownloaded - count: ${fonts.size}")
        }
        return fonts
    }

    fun getAllFontsNotDownloadedFiveTimes() : List<PricingLabelFont> {
        // Uses the same per-style test as getAllFontsNotDownloaded plus an attempt counter below
        // 5, so a style drops out once its counter reaches 5; the font still matches if another
        // style qualifies, e.g. regular at 5 attempts but bold undownloaded at 2.
        val query = database.boxFor(PricingLabelFont::class.java)
            .query(
                PricingLabelFontInfo.regularFontURL.notNull()
                    .and(PricingLabelFontInfo.isRegularDownloaded.notEqual(true))
                    .and(PricingLabelFontInfo.regularNumberOfAttempts.less(5))
                    .or(
                        PricingLabelFontInfo.boldFontURL.notNull()
                            .and(PricingLabelFontInfo.isBoldDownloaded.notEqual(true))
                            .and(PricingLabelFontInfo.boldNumberOfAttempts.less(5))
                    )
                    .or(
                        PricingLabelFontInfo.italicFontURL.notNull()
                            .and(PricingLabelFontInfo.isItalicDownloaded.notEqual(true))
                            .and(PricingLabelFontInfo.italicNumberOfAttempts.less(5))
                    )
                    .or(
                        PricingLabelFontInfo.boldItalicFontURL.notNull()
                            .and(PricingLabelFontInfo.isBoldItalicDownloaded.notEqual(true))
                            .and(PricingLabelFontInfo.boldItalicNumberOfAttempts.less(5))
                    )
            )
            .build()
        val fonts = query.find()
        query.close()

        if (fonts.isNotEmpty()) {
            loggingProvider.log("$tag.getAllFontsNotDownloadedFiveTimes - count: ${fonts.size}")
        }
        return fonts
    }

    fun getAllFonts() : List<PricingLabelFont> {
        // obId greater than 0 matches every stored font, since ObjectBox assigns ids from 1; no
        // flag is filtered.
        val query = database.boxFor(PricingLabelFont::class.java)
            .query(PricingLabelFontInfo.obId.greater(0))
            .build()
        val fonts = query.find()
        query.close()

        return fonts
    }

    fun getAllLabelSizes() : List<PricingLabelSize> {
        // Returns every size row, removed or not and for every store.
        val query = database.boxFor(PricingLabelSize::class.java)
            .query(PricingLabelSizeInfo.obId.greater(0))
            .build()
        val sizes = query.find()
        query.close()

        // If there are any label sizes found log them
        // otherwise just log that none is found
        if (sizes.isNotEmpty()) {
            loggingProvider.log("$tag.getAllLabelSizes: $sizes")
        } else {
            loggingProvider.log("$tag.getAllLabelSizes: No labels sizes found")
        }
        return sizes
    }

    fun getAllLabels() : List<PricingLabelTemplate> {
        // Skips soft-removed templates; getLabelSizesForAllLabelTemplates builds its result on
        // this list.
        val query = database.boxFor(PricingLabelTemplate::class.java)
            .query(
                PricingLabelTemplateInfo.obId.greater(0)
                    .and(PricingLabelTemplateInfo.isRemoved.notEqual(true))
            )
            .build()
        val templates = query.find()
        query.close()

        // If there are any labels found log them
        // otherwise just log that none is found
        if (templates.isNotEmpty()) {
            loggingProvider.log("$tag.getAllLabels: $templates")
        } else {
            loggingProvider.log("$tag.getAllLabels: No labels found")
        }
        return templates
    }

    fun getAllLabelsNotDownloaded() : List<PricingLabelTemplate> {
        // A template is pending when it has a URL, is not removed and its downloaded flag is not
        // true; getTotalNumberOfLabelsNotDownloaded counts this same set.
        val query =
            database.boxFor(PricingLabelTemplate::class.java)
                .query(
                    PricingLabelTemplateInfo.url.notNull()
                        .and(PricingLabelTemplateInfo.isRemoved.notEqual(true))
                        .and(PricingLabelTemplateInfo.isLabelDownloaded.notEqual(true))
                )
                .build()
        val templates = query.find()
        query.close()

        // If there are any labels not downloaded found log them
        // otherwise just log that none are found
        if (templates.isNotEmpty()) {
            loggingProvider.log("$tag.getAllLabelsNotDownloaded: $templates")
        } else {
            loggingProvider.log("$tag.getAllLabelsNotDownloaded: No labels not downloaded")
        }
        return templates
    }

    fun getAllLabelsNotDownloadedFiveTimes() : List<PricingLabelTemplate> {
        // Adds numberOfAttempts below 5 to the pending test, so a template at 5 or more attempts
        // leaves this list but still appears in getAllLabelsNotDownloaded.
        val query =
            database.boxFor(PricingLabelTemplate::class.java)
                .query(
                    PricingLabelTemplateInfo.url.notNull()
                        .and(PricingLabelTemplateInfo.isRemoved.notEqual(true))
                        .and(PricingLabelTemplateInfo.numberOfAttempts.less(5))
                        .and(PricingLabelTemplateInfo.isLabelDownloaded.notEqual(true))
                ).build()
        val templates = query.find()
        query.close()

        // If there are any labels not downloaded found log them
        // otherwise just log that none are found
        if (templates.isNotEmpty()) {
            loggingProvider.log("$tag.getAllLabelsNotDownloadedFiveTimes: $templates")
        } else {
            loggingProvider.log("$tag.getAllLabelsNotDownloadedFiveTimes: No labels not downloaded")
        }
        return templates
    }

    fun getLabelByKey(key: String) : PricingLabelTemplate? {
        val query =
            database.boxFor(PricingLabelTemplate::class.java)
                .query(
                    PricingLabelTemplateInfo.key.equal(key)
                        .and(PricingLabelTemplateInfo.isRemoved.notEqual(true))
                )
                .build()
        // findFirst gives null when nothing matches; if several non-removed templates share the
        // key, only one of them is returned.
        val template = query.findFirst()
        query.close()

        if (template != null) {
            loggingProvider.log("$tag.getLabelByKey - key: $key, label: $template")
        } else {
            loggingProvider.log("$tag.getLabelByKey - key: $key, label not found")
        }
        return template
    }

    fun searchFontsPaged(page : Long, pageSize : Long, queryString: String) : List<PricingLabelFont> {
        val query = database.boxFor(PricingLabelFont::class.java)
            .query(PricingLabelFontInfo.obId.greater(0)
                .and(
                    PricingLabelFontInfo.displayName.contains(queryString)
                        .or(PricingLabelFontInfo.key.contains(queryString))
                )
            )
            .build()
        // page is zero-based and becomes an offset: page 2 with pageSize 20 skips 40 matches and
        // returns up to 20.
        val fonts = query.find(page * pageSize, pageSize)
        query.close()
        return fonts
    }

    fun countFonts(queryString: String) : Long {
        val query = database.boxFor(PricingLabelFont::class.java)
            .query(PricingLabelFontInfo.obId.greater(0)
                .and(
                    PricingLabelFontInfo.displayName.contains(queryString)
                        .or(PricingLabelFontInfo.key.contains(queryString))
                )
            )
            .build()
        // Uses the same condition as searchFontsPaged, so the two must change together; with 45
        // matches and pageSize 20, pages 0 to 2 exist and page 2 holds 5.
        val count = query.count()
        query.close()
        return count
    }

    fun getLabelSizeByKeyAndStore(key: String?, store: String?) : PricingLabelSize? {
        // A missing key or store returns null before any query is built.
        if (key == null || store == null) return null

        // Key and storeNumber must both match exactly, and removed rows are skipped.
        val query =
            database.boxFor(PricingLabelSize::class.java)
                .query(
                    PricingLabelSizeInfo.key.equal(key)
                        .and(PricingLabelSizeInfo.isRemoved.notEqual(true))
                        .and(PricingLabelSizeInfo.storeNumber.equal(store))
                ).build()
        val size = query.findFirst()
        query.close()

        if (size != null) {
            loggingProvider.log("$tag.getLabelSizeByKeyAndStore - key: $key, store: $store, label size: $size")
        } else {
            loggingProvider.log("$tag.getLabelSizeByKeyAndStore - key: $key, store: $store, label size not found")
        }
        return size
    }

    fun searchLabelSizesPaged(page : Long, pageSize : Long, queryString: String, showAll: Boolean) : List<PricingLabelSize> {
        val labelSizesBox = database.boxFor(PricingLabelSize::class.java)

        val queryCondition = PricingLabelSizeInfo.obId.greater(0)
            .and(
                PricingLabelSizeInfo.name.contains(queryString)
                    .or(PricingLabelSizeInfo.key.contains(queryString))
            )

        val query = labelSizesBox
            .query(if (showAll) queryCondition.and(PricingLabelSizeInfo.isRemoved.equal(false)) else queryCondition)
            .build()

        // Same zero-based offset as searchFontsPaged: skip page times pageSize rows, return up to
        // pageSize.
        val sizes = query.find(page * pageSize, pageSize)
        query.close()
        return sizes
    }

    fun countLabelSizes(queryString: String, showAll: Boolean) : Long {
        val labelSizesBox = database.boxFor(PricingLabelSize::class.java)

        val queryCondition = PricingLabelSizeInfo.obId.greater(0)
            .and(
                PricingLabelSizeInfo.name.contains(queryString)
                    .or(PricingLabelSizeInfo.key.contains(queryString))
            )

        // Mirrors the condition in searchLabelSizesPaged, showAll branch included, so the count
        // lines up with the pages it returns.
        val query = labelSizesBox
            .query(if (showAll) queryCondition.and(PricingLabelSizeInfo.isRemoved.equal(false)) else queryCondition)
            .build()

        val count = query.count()
        query.close()
        return count
    }

    fun getLabelSizesForAllLabelTemplates(storeNumber: String?) : List<PricingLabelSize>? {
        // A null store returns null, whereas a store with no matching sizes returns an empty list.
        if (storeNumber == null) return null

        val labelSizes : MutableList<PricingLabelSize> = mutableListOf()
        val labels = getAllLabels()
        // Runs one size query per template; a template without labelSizeKey or without a size for
        // this store adds nothing, and templates sharing a key each add that size, so the list can
        // hold the same size several times.
        for (template in labels) {
            val labelSizeObject = if (template.labelSizeKey != null) getLabelSizeByKeyAndStore(template.labelSizeKey, storeNumber) else null
            if (labelSizeObject != null) {
                labelSizes.add(labelSizeObject)
            }
        }

        // If there are label sizes found log them
        // otherwise just log that none are found
        if (labelSizes.isNotEmpty()) {
            loggingProvider.log("$tag.getLabelSizesForAllLabelTemplates: store: $storeNumber, label sizes: $labelSizes")
        } else {
            loggingProvider.log("$tag.getLabelSizesForAllLabelTemplates: store: $storeNumber, no labels sizes found")
        }
        return labelSizes
    }

    fun searchLabelsPaged(page : Long, pageSize : Long, queryString: String, showAll: Boolean) : List<PricingLabelTemplate> {
        val labelBox = database.boxFor(PricingLabelTemplate::class.java)

        val queryCondition = PricingLabelTemplateInfo.obId.greater(0)
            .and(
                PricingLabelTemplateInfo.name.contains(queryString)
                    .or(PricingLabelTemplateInfo.key.contains(queryString))
            )

        val query = labelBox
            .query(if (showAll) queryCondition.and(PricingLabelTemplateInfo.isRemoved.equal(false)) else queryCondition)
            .build()

        val labels = query.find(page * pageSize, pageSize)
        query.close()
        return labels
    }

    fun countLabels(queryString: String, showAll: Boolean) : Long {
        val labelBox = database.boxFor(PricingLabelTemplate::class.java)

        val queryCondition = PricingLabelTemplateInfo.obId.greater(0)
            .and(
                PricingLabelTemplateInfo.name.contains(queryString)
                    .or(PricingLabelTemplateInfo.key.contains(queryString))
            )

        // Mirrors the condition in searchLabelsPaged so counts and pages agree.
        val query = labelBox
            .query(if (showAll) queryCondition.and(PricingLabelTemplateInfo.isRemoved.equal(false)) else queryCondition)
            .build()

        val count = query.count()
        query.close()
        return count
    }

    fun getTotalNumberOfLabelsNotDownloaded() : Int {
        val query =
            database.boxFor(PricingLabelTemplate::class.java)
                .query(
                    PricingLabelTemplateInfo.url.notNull()
                        .and(PricingLabelTemplateInfo.isRemoved.notEqual(true))
                        .and(PricingLabelTemplateInfo.isLabelDownloaded.notEqual(true))
                )
                .build()
        // Counts exactly the set getAllLabelsNotDownloaded returns, with no attempt limit.
        val count = query.count().toInt()
        query.close()
        loggingProvider.log("$tag.getTotalNumberOfLabelsNotDownloaded: $count")
        return count
    }

    fun getTotalNumberOfLabelsToDownload() : Int {
        // Counts every non-removed template with a URL, downloaded or not; subtracting
        // getTotalNumberOfLabelsNotDownloaded gives the downloaded ones, e.g. 12 minus 4 leaves 8.
        val query =
            database.boxFor(PricingLabelTemplate::class.java)
                .query(
                    PricingLabelTemplateInfo
                        .url.notNull()
                        .and(PricingLabelTemplateInfo.isRemoved.notEqual(true))
                )
                .build()
        val count = query.count().toInt()
        query.close()
        loggingProvider.log("$tag.getTotalNumberOfLabelsToDownload: $count")
        return count
    }

    fun insertLabelFont(labelFont: PricingLabelFont) {
        // Wraps the single font so both entry points share one put path.
        insertLabelFonts(listOf(labelFont))
    }

    fun insertLabelFonts(labelFonts: List<PricingLabelFont>) {
        // Box.put inserts objects whose id is 0, assigning them a new id, and overwrites those
        // with an existing id; the whole list is written in one transaction.
        database.boxFor(PricingLabelFont::class.java).put(labelFonts)
    }

    fun insertLabelSizes(labelSizes: List<PricingLabelSize>) {
        loggingProvider.log("$tag.insertLabelSizes: $labelSizes")
        // Logs the full list before writing it with the same put semantics as fonts.
        database.boxFor(PricingLabelSize::class.java).put(labelSizes)
    }

    fun insertLabelTemplate(label: PricingLabelTemplate) {
        // Logs the single template before delegating; insertLabelTemplates itself logs nothing.
        loggingProvider.log("$tag.insertLabelTemplate: $label")
        insertLabelTemplates(listOf(label))
    }

    fun insertLabelTemplates(labels: List<PricingLabelTemplate>) {
        database.boxFor(PricingLabelTemplate::class.java).put(labels)
    }

    /** End Labels **/

    companion object {
        /**
         * Prefix for every log line this class writes.
         */
        val tag = "PricingLabelsRepo"
    }
}
