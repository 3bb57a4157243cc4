/*
 * Builds CSV export rows from daily inventory reports. Each report's morning count creates one row
 * per item at the report's location. Evening, throw-away and carry-over counts then fill in
 * matching rows, and sales and shrink figures are derived last. toCsvRow renders a row with
 * columns in the same order as getCsvHeaders, using the shared US-locale, UTC-based formatters.
 */
package com.bridabex.inventory

import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object ReportExporter {
  /**
   * All three date formatters use UTC, so a report's date, weekday and evening timestamp come from
   * the same UTC instant, as the "(UTC)" headers state.
   */
  private val dayOfWeekFormat: SimpleDateFormat = SimpleDateFormat("EEEE", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
  }
  private val eveningTimeStampFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
  }
  private val reportDateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
  }

  val reportDateFormatPattern: String
    get() = reportDateFormat.toPattern()

  /**
   * Always two decimals with no thousands grouping, so 1234.5 becomes "1234.50" and 0.5 becomes
   * "0.50", and no comma forces quoting.
   */
  val decimalFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.US).apply {
    minimumFractionDigits = 2
    maximumFractionDigits = 2
    minimumIntegerDigits = 1
    isGroupingUsed = false
  }

  /**
   * Wraps a field in quotes only when it holds a comma, quote or line break, doubling inner
   * quotes, so a"b,c becomes "a""b,c".
   */
  private fun csvField(value: Any?): String {
    val text = value.toString()
    return if (text.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) {
      "\"" + text.replace("\"", "\"\"") + "\""
    } else text
  }

  /**
   * Values passed to the constructor come from the morning count. The var fields are filled in
   * later by buildReportRows. itemKey and variantParentKey are not written to the CSV.
   */
  data class ReportExportRow(
    val reportDate: String,
    val dayOfWeek: String,
    val locationNumber: String,
    val locationName: String,
    val itemKey: String,
    val variantParentKey: String?,
    val itemName: String,
    val itemPrice: Double,
    val shelfLifeHours: Int,
    val made: Int,
    val badLabels: Int,
    val carriedOverFromPreviousDay: Int,
    var eveningLeft: Int? = null,
    var morningLeft: Int? = null,
    var packagesSold: Int? = null,
    var salesAmount: String? = null,
    var throwAway: Int? = null,
    var carryOver: Int? = null,
    var categoryName: String? = null,
    var itemCode: String? = null,
    var eveningLeftDate: String? = null,
    var shrinkPercentage: String? = null,
  ) {
    /**
     * Any change to this column order must be matched in getCsvHeaders. Unset counts become empty
     * cells.
     */
    fun toCsvRow(): String {
      val itemPriceString = decimalFormat.format(itemPrice)
      return listOf(
        reportDate,
        dayOfWeek,
        locationNumber,
        locationName,
        itemName,
        itemCode,
        categoryName,
        itemPriceString,
        shelfLifeHours,
        made,
        badLabels,
        carriedOverFromPreviousDay,
        eveningLeft ?: "",
        eveningLeftDate ?: "",
        morningLeft ?: "",
        packagesSold ?: "",
        salesAmount ?: "",
        throwAway ?: "",
        carryOver ?: "",
        shrinkPercentage ?: ""
      ).joinToString(separator = ",") { csvField(it) }
    }

    companion object {
      fun getCsvHeaders(): String = listOf(
        "Date Printed (UTC)",
        "Day of Week Printed",
        "Location Number",
        "Location Name",
        "Recipe",
        "UPC",
        "Category",
        "Price",
        "Shelf Life (Hours)",
        "Quantity printed",
        "Quantity Bad Labels",
        "Previous Day Carry-Over",
        "Evening Left",
        "Evening Left Timestamp (UTC)",
        "Morning Count",
        "DPR quantity sold",
        "DPR sales",
        "Throw-Away",
        "Carry-Over",
        "Shrink %",
      ).joinToString(separator = ",")
    }
  }

  /**
   * Returns one inner list per input report, in input order, or an empty list when no
   * InventoryModule instance exists.
   */
  fun buildReportRows(
    briroBexReports: List<BriroBexReport>
  ): List<List<ReportExportRow>> {
    val module = InventoryModule.getInstance() ?: return emptyList()
    // Used only to look up location names. The first StoreConfig whose locationNumber matches
    // wins, and no match gives an empty name.
    val locations = mutableListOf<StoreConfig>().apply {
      add(module.sessionProvider.state)
      addAll(module.sessionProvider.items)
    }

    return briroBexReports.map { dailyReport ->
      val reportExportRowMap = mutableMapOf<String, ReportExportRow>()
      // Only morning-count items at the report's own location create rows. Rows are keyed by
      // itemSignature, so a repeated signature replaces the earlier row.
      dailyReport.morningCount?.inventoryItems?.filter {
        it.subLocationKey == dailyReport.locationNumber
      }?.forEach {
        reportExportRowMap[it.itemSignature] = ReportExportRow(
          reportDate = reportDateFormat.format(dailyReport.reportDate),
          dayOfWeek = dayOfWeekFormat.format(dailyReport.reportDate),
          locationNumber = dailyReport.locationNumber,
          locationName = locations.firstOrNull { location -> location.locationNumber == dailyReport.locationNumber }?.locationName
            ?: "",
          itemKey = it.itemId,
          variantParentKey = it.variantParentId,
          itemName = it.name ?: "",
          itemPrice = it.price ?: 0.0,
          // Shelf life is converted from minutes to hours
          shelfLifeHours = (it.shelfLife ?: 0) / 60,
          made = it.made ?: 0,
          badLabels = it.userBadLabels ?: it.badLabels ?: 0,
          carriedOverFromPreviousDay = it.carriedOverFromPreviousDay ?: 0,
          morningLeft = it.count,
          categoryName = it.categoryName ?: "",
          itemCode = it.itemCode ?: "",
          eveningLeftDate = it.eveningLeftDate?.let { date -> eveningTimeStampFormat.format(date) } ?: ""
        )
      }

      // Updates only rows already created from the morning count; evening items with no morning
      // row are dropped. The evening timestamp replaces the one set from the morning item.
      dailyReport.eveningCount?.inventoryItems?.filter {
        it.subLocationKey == dailyReport.locationNumber
      }?.forEach {
        reportExportRowMap[it.itemSignature]?.eveningLeft = it.count
        reportExportRowMap[it.itemSignature]?.eveningLeftDate =
          it.eveningLeftDate?.let { date -> eveningTimeStampFormat.format(date) } ?: ""
      }

      // Like the evening pass, this fills only rows that already exist.
      dailyReport.throwAwayCount?.inventoryItems
        ?.filter { it.subLocationKey == dailyReport.locationNumber }?.forEach {
          reportExportRowMap[it.itemSignature]?.throwAway = it.count
        }

      dailyReport.carryOverCount?.inventoryItems
        ?.filter { it.subLocationKey == dailyReport.locationNumber }?.forEach {
          reportExportRowMap[it.itemSignature]?.carryOver = it.count
        }

      // Derive packages sold, sales amount and shrink percentage for each row
      reportExportRowMap.values.forEach {
        // Sold counts rely on the morning count, not the evening one. For example, made 10, bad
        // labels 2, carried over 3 and morning 4 give net 8, total 11 and 7 sold; at price 2.5
        // that makes "17.50".
        val netItemsMade = it.made - it.badLabels
        val netItemsMadeWithCarryOver = it.carriedOverFromPreviousDay + netItemsMade
        it.packagesSold = netItemsMadeWithCarryOver - (it.morningLeft ?: 0)

        it.salesAmount = it.packagesSold?.let { sold ->
          decimalFormat.format(sold * it.itemPrice)
        }

        // Guards against division by zero: a net of zero yields "0.00". With net 8 and throw-away
        // 2, the ratio is 0.25, shown as "25.00".
        val percentage = if (netItemsMade != 0) {
          (it.throwAway ?: 0).toFloat() / netItemsMade
        } else 0f
        it.shrinkPercentage = decimalFormat.format(percentage * 100)
      }

      // mutableMapOf keeps insertion order, so rows follow the order in which item signatures
      // first appeared in the morning count.
      reportExportRowMap.values.toList()
    }
  }
}
