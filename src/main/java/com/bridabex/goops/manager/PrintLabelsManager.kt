/*
 * Builds label bitmaps from inflated Android layouts and, for prep items, timers and delivery
 * orders, sends them to label printers. Most methods inflate a fresh layout, often into one of the
 * cached view fields that is then read back through its lazy getter. They fill text, barcode and
 * date rows from the item, then measure and lay out the view off screen to capture it as a bitmap.
 * The bitmap is either returned to the caller or handed to a printer manager with a copy count.
 * The printing flows through adPrinterManager first ask for printer status and read a stored side
 * setting, and print only when that side reports 0. The GoLabel flows print straight through
 * gPrinterManager at a fixed 400x400 size. Template labels go through drawLabel, which sizes a
 * canvas from the database or the template and draws each element in zIndex order.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IntDef
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.customlabel.LabelEntityModel
import com.bridabex.goops.entity.PreppingThawingPrintItem
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.LabelTemplateModelTypeToken
import com.google.gson.Gson
import app.config.AppConstants
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.entity.customlabel.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.entity.nutritionInfo.NutritionPanel
import com.bridabex.goops.entity.printer.PrinterStatus
import com.bridabex.goops.interfaces.ShouldPrintInterface
import com.bridabex.goops.nutritionFacts.viewgroups.CircleKLabelView
import com.bridabex.goops.nutritionFacts.viewgroups.NutritionFactsStandardLinear
import com.bridabex.goops.nutritionFacts.viewgroups.NutritionFactsStandardVertical
import com.bridabex.goops.nutritionFacts.viewgroups.NutritionalFactStandardTabular
import com.bridabex.goops.nutritionFacts.viewgroups.QrLabelView
import com.bridabex.goops.nutritionFacts.viewgroups.SevenElevenAddOnsLabel
import com.bridabex.goops.nutritionFacts.viewgroups.SevenElevenEBTLabelView
import com.bridabex.goops.nutritionFacts.viewgroups.SevenElevenLabelView
import com.bridabex.goops.nutritionFacts.viewgroups.SfsgLabelView
import com.bridabex.goops.nutritionFacts.viewgroups.SfsgPrePrintedLabelView
import com.bridabex.goops.nutritionFacts.viewgroups.SimplifiedMGMLabelView
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.TransactPrinterHelper
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.FontedTextView
import com.bridabex.goops.utilities.OnBarcodeUtils
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.VerticalTextView
import com.bridabex.goops.utilities.addHours
import com.bridabex.goops.utilities.addMinutes
import com.bridabex.goops.utilities.convertTo24HourString
import com.bridabex.goops.utilities.formatDayOfWeekDefaults
import com.bridabex.goops.utilities.formatToLabelDefaults
import com.bridabex.goops.utilities.formatToMMDDYY
import com.bridabex.goops.utilities.formatToMMDDYYHHMM
import com.bridabex.goops.utilities.formatToSmallLabelDefaults
import com.bridabex.goops.utilities.fullDate
import com.bridabex.goops.utilities.toPx
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The context is used for inflating layouts, reading string resources and reaching preferences and
 * the database. The view fields below are plain mutable state shared by the methods, with no
 * locking.
 */
class PrintLabelsManager(val context: Context) {
    /**
     * Width then height, in pixels, that print2x1 scales the widened QR bitmap to before the text
     * is drawn over it.
     */
    private val labelOneInchDimension = intArrayOf(380, 190)
    /**
     * Each nullable view field caches one inflated layout. Most print methods assign a fresh
     * inflation to the field right before reading it through the matching Obj getter, so the
     * getter's inflate branch only runs when the field is null.
     */
    private var mMediumLabelView: ViewGroup? = null
    private var mMtoLabelView: ViewGroup? = null
    private var mNutritionalLabelView: SevenElevenLabelView? = null
    private var mNutritionalCircleKLabelView: CircleKLabelView? = null
    private var mNutritionalEBTLabelView: SevenElevenEBTLabelView? = null
    private var mSfsgNutritionalLabelView: SfsgLabelView? = null
    private var mSfsgPrePrintedLabelView: SfsgPrePrintedLabelView? = null
    private var mSevenElevenAddsOnLabelView: SevenElevenAddOnsLabel? = null
    private var mNameOnlyLabelView: ViewGroup? = null
    private var mSmallLabelView: ViewGroup? = null
    private var goLabelView: ViewGroup? = null
    private var aWSmallLabelView: ViewGroup? = null
    private var aWLabelView: ViewGroup? = null
    private var m2x1ImageViewGroup: ViewGroup? = null
    private var m2x1TextViewGroup: ViewGroup? = null
    private val uiScope = CoroutineScope(Dispatchers.Main)
    private val bgDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Prints the stack trace of any exception thrown inside a coroutine this handler is installed
     * in; nothing else is done with the error.
     */
    val handler = CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }
    /**
     * Layouts are inflated with a null root and attachToRoot false, so the root's XML layout
     * params are not applied. Sizing comes from the measure and layout calls made before each
     * bitmap is taken.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * These are 2.2-inch bounds. In drawLabel, a database label size narrower than this width is
     * centred on a wider transparent frame. A label 1.1 high and exactly this value wide also gets
     * top padding on its canvas.
     */
    private val defaultLabelWidthSupported = 2.2f
    private val defaultLabelHeightSupported = 2.2f

    /**
     * Lazily inflates the medium layout. On first creation it also passes the view through
     * Utilities.generateBitmapFromView, whose returned bitmap is not kept.
     */
    private val mMediumLabelViewObj: ViewGroup?
        get() {
            if (mMediumLabelView == null) {
                mMediumLabelView = inflater.inflate(R.layout.adprinter_medium_view, null, false) as? ViewGroup
                // Runs only in the same branch that inflated the view, so later reads of the
                // getter return the view untouched.
                mMediumLabelView?.let { Utilities.generateBitmapFromView(it) }
            }
            return mMediumLabelView
        }

    private val goLabelViewObj: ViewGroup?
        get() {
            if (goLabelView == null) {
                goLabelView = inflater.inflate(R.layout.golabel_print_view, null, false) as? ViewGroup
                goLabelView?.let { Utilities.generateBitmapFromView(it) }
            }
            return goLabelView
        }

    /**
     * Unlike the medium and go getters, the two aW getters only inflate and run no bitmap pass on
     * creation.
     */
    private val aWLabelViewObj: ViewGroup?
        get() {
            if (aWLabelView == null) {
                aWLabelView =
                    inflater.inflate(R.layout.golabel_print_view_aw, null, false) as? ViewGroup
            }
            return aWLabelView
        }
    private val aWSmallLabelViewObj: ViewGroup?
        get() {
            if (aWSmallLabelView == null) {
                aWSmallLabelView =
                    inflater.inflate(R.layout.golabel_print_view_aw_small_label, null, false) as? ViewGroup
            }
            return aWSmallLabelView
        }

    /**
     * The preference value "1" selects the extra-small layout and any other value selects the
     * small layout. The choice is made once, when the field is null.
     */
    private val mSmallLabelViewObj: ViewGroup?
        get() {
            if (mSmallLabelView == null) {
                mSmallLabelView =
                    if (AppSharedPreferences.getInstance(context).getAccuPrintBriefLabelSize() == "1"
                    )
                        inflater.inflate(R.layout.adprinter_x_small_view, null, false) as? ViewGroup
                    else
                        inflater.inflate(R.layout.adprinter_small_view, null, false) as? ViewGroup
            }
            return mSmallLabelView
        }

    private val mMtoLabelViewObj: ViewGroup?
        get() {
            if (mMtoLabelView == null) mMtoLabelView =
                inflater.inflate(R.layout.adprinter_mto_view, null, false) as? ViewGroup
            return mMtoLabelView
        }
    private val mNameOnlyLabelViewObj: ViewGroup?
        get() {
            if (mNameOnlyLabelView == null) mNameOnlyLabelView =
                inflater.inflate(R.layout.adprinter_name_only_view, null, false) as? ViewGroup
            return mNameOnlyLabelView
        }
    private val m2x1ImageViewGroupObj: ViewGroup?
        get() {
            if (m2x1ImageViewGroup == null) m2x1ImageViewGroup =
                inflater.inflate(R.layout.ad_print_image_view, null, false) as? ViewGroup
            return m2x1ImageViewGroup
        }
    private val m2x1TextViewGroupObj: ViewGroup?
        get() {
            if (m2x1TextViewGroup == null) m2x1TextViewGroup =
                inflater.inflate(R.layout.ad_print_veritcal_text_view, null, false) as? ViewGroup
            return m2x1TextViewGroup
        }

    /**
     * Asks adPrinterManager for printer status and prints only from inside its onSuccess callback.
     * When adPrinterManager is null the safe call skips everything and the callback is never
     * invoked. Otherwise the callback always receives Pair(shouldPrint, status), whether or not
     * anything was printed.
     */
    fun print(
        item: PreppingItemData,
        preppedByName: String,
        @LabelType labelType: Int,
        printCount: Int? = null,
        activityType: String? = null,
        callback: ShouldPrintInterface,
    ) {

        SubWayApplication.adPrinterManager?.getPrinterStatus(object : TransactPrinterHelper.PrinterStatusInterface {
            override fun onSuccess(status: PrinterStatus?) {
                val printPrepping =
                    UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS")
                // The prepping side setting picks which status field must be 0. Any value other
                // than "Left" or "Right" checks the external printer.
                val shouldPrint = checkIfCanPrint(printPrepping.toString(), status)
                if (shouldPrint) {
                    // For the a_w tenant, labelType and preppedByName are ignored: the aW small
                    // label is printed with the stored operator name instead.
                    val ops = TenantManagerGoOps.currentTenant(context)
                    if (ops?.key == context.getString(R.string.a_w_tenant_id)) {
                        printAwSmallLabel(
                            item,
                            AppSharedPreferences.getInstance(context).getOperatorName(),
                            printCount,
                            if (printPrepping == "Left") 1 else 0,
                            activityType
                        )
                    } else {
                        // Only SMALL gets its own layout. MEDIUM, BIG and every other value,
                        // including unknown ones, go to printMedium.
                        when (labelType) {
                            // The side argument is 1 when the setting is "Left" and 0 otherwise,
                            // the same mapping used by every printing branch in this class.
                            SMALL -> printSmall(
                                item,
                                printCount,
                                if (printPrepping == "Left") 1 else 0,
                                activityType
                            )
                            MEDIUM -> printMedium(
                                item,
                                preppedByName,
                                printCount,
                                if (printPrepping == "Left") 1 else 0,
                                activityType
                            )
                            BIG -> printMedium(
                                item,
                                preppedByName,
                                printCount,
                                if (printPrepping == "Left") 1 else 0,
                                activityType
                            )
                            else -> printMedium(
                                item,
                                preppedByName,
                                printCount,
                                if (printPrepping == "Left") 1 else 0,
                                activityType
                            )
                        }
                    }
                }
                // Reached after the synchronous print calls above have returned, so the caller
                // learns the decision once the label has been handed to the printer manager.
                callback.onSuccess(Pair(shouldPrint, status))
            }
        })
    }

    /**
     * Returns true only when the selected printer's status field equals 0. A null printerStatus
     * makes every comparison null == 0, which is false. For example, side "Right" with
     * rightPrinter 0 gives true, while side "Left" with leftPrinter 2 gives false.
     */
    private fun checkIfCanPrint(side: String?, printerStatus: PrinterStatus?): Boolean {
        val canPrint = if (side == "Left") {
            printerStatus?.leftPrinter == 0
        } else if (side == "Right") {
            printerStatus?.rightPrinter == 0
        } else {
            printerStatus?.externalPrinter == 0
        }
        return canPrint
    }

    /**
     * Prints the small prep label through adPrinterManager. The discard time comes from the
     * product's prepping string, and the report expiry comes from the item's shelf life.
     */
    private fun printSmall(
        item: PreppingItemData,
        printCount: Int? = null,
        interLeftOrRight: Int,
        activityType: String? = null
    ) {
        // Reinflating on every call means the brief-size preference is read each time and no text
        // from a previous label remains. The getter below then just returns this view.
        mSmallLabelView = if (AppSharedPreferences.getInstance(context).getAccuPrintBriefLabelSize() == "1")
            inflater.inflate(R.layout.adprinter_x_small_view, null, false) as? ViewGroup
        else
            inflater.inflate(R.layout.adprinter_small_view, null, false) as? ViewGroup
        mSmallLabelViewObj?.let {
            val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
            val tvSubTitle = it.findViewById<TextView>(R.id.tvSubTitle)
            val tvDateTime = it.findViewById<TextView>(R.id.tvDateTime)

            // The same two-line title fills both the title and subtitle views. A null itemName
            // leaves both at their layout defaults.
            item.itemName?.let { nameItem ->
                val titleName = setupSmallTitle(nameItem)
                tvTitle.text = titleName
                tvSubTitle.text = titleName
            }

            // getDiscardValue falls back to 72 hours when the string has no usable discard entry,
            // so the printed date becomes now plus 72 hours.
            item.product?.subopsPrintLabelPrepping?.let { printLabelDiscard ->
                setupSmallLabelDate(
                    tvDateTime,
                    getDiscardValue(printLabelDiscard)
                )
            }


            Utilities.generateBitmapFromView(it)?.let { bitmap ->
                val shelfLife = (Utilities.getShelfLife(item, activityType) ?: 0.0) * 60
                val expiryDate = Date().addMinutes(shelfLife.toInt())

                // The explicit printCount takes precedence. A report is written for those copies
                // before printing.
                printCount?.let { copies ->
                    SubWayApplication.adPrinterManager?.createPrintReport(
                        UUID.randomUUID().toString(), item, copies,
                        expiryDate = expiryDate,
                        isReprint = false
                    )
                    val response =
                        SubWayApplication.adPrinterManager?.print(bitmap, interLeftOrRight, copies)
                    // Only a non-null response ends the method here. With a null response, the
                    // targetMeasureCount branch below also runs.
                    if (response != null) return
                }

                // The measure count is truncated, so 2.9 prints 2 copies and 0.0 prints 0 copies
                // in this method.
                item.targetMeasureCount?.let { measure ->
                    SubWayApplication.adPrinterManager?.createPrintReport(
                        UUID.randomUUID().toString(), item, measure.toInt(),
                        expiryDate = expiryDate,
                        isReprint = false
                    )
                    SubWayApplication.adPrinterManager?.print(bitmap, interLeftOrRight, measure.toInt())
                }
            }
        }
    }

    /**
     * A print-flow box drawn on its label template with its entity filled in; null without a
     * template. Timer and prep labels of the print flow go through here.
     */
    fun renderTimerBitmap(box: PrintableBox): Bitmap? {
        val template = box.labelTemplate ?: return null
        // Entities are attached to the template's elements before drawing, so the element views
        // read the box's entity.
        box.entity?.let { CustomLabelsManager.addEntities(it, template) }
        // Only the bitmap is returned. The resized template that drawLabel also returns is dropped
        // here, though drawLabel has already written the size into the same template object.
        return drawLabel(box.labelTemplateId, template, box.selectedMenuId, box.printingTime, box.isReprint).first
    }

    /**
     * A prep label of the print flow; the copies are printed by the printer, one drawing serves them all. A prep or
     * thaw item without a template is drawn on the one for its label type, or without one for the prep/timers label
     * size, from the app's assets; each field of the label reads the item.
     */
    fun renderPrepLabel(box: PrintableBox, copies: Int = box.copies): Bitmap? {
        // Entities that are not prep or thaw items skip the asset fallback and are drawn only if
        // the box already has a template.
        val item = box.entity as? PreppingThawingPrintItem ?: return renderTimerBitmap(box)
        // The template is resolved in this order: the box's own template, then the asset JSON for
        // the item's label type parsed with Gson, then null if the asset can't be read.
        val template = box.labelTemplate
            ?: JsonFileManager.readAssetFile(prepLabelTemplateFile(item), context)?.let { Gson().fromJson<LabelTemplateModel>(it, LabelTemplateModelTypeToken().type) }
            ?: return null
        // Every element gets a new product entity keyed by its position and type, pointing at the
        // item. Any entity the element had before is replaced, and an element with a null type
        // gets an empty type string.
        template.elements?.forEachIndexed { index, element ->
            element.entity = LabelEntityModel(index, element.type.orEmpty(), LabelEntityModel.ENTITY_TYPE_PRODUCT).apply { selectedEntity = item }
        }
        // Stored on the box so renderTimerBitmap finds it. The box keeps the filled template after
        // this call.
        box.labelTemplate = template
        return renderTimerBitmap(box)
    }

    /**
     * Picks the asset file name from the item's label type, choosing the prepping or thawing
     * variant of each size.
     */
    private fun prepLabelTemplateFile(item: PreppingThawingPrintItem): String {
        // Matching is case-insensitive, so "prepping" also selects the prepping files. Any other
        // activity, including null, selects the thawing files.
        val prepping = item.activityType.equals("Prepping", true)
        fun pick(preppingFile: String, thawingFile: String) = if (prepping) preppingFile else thawingFile
        return when (item.labelType) {
            // The AM/PM portal label has a single file, used for both prepping and thawing.
            PreppingThawingPrintItem.LABEL_AM_PM_PORTAL -> AppConstants.PREPPING_AM_PM_JSON_PORTAL
            PreppingThawingPrintItem.LABEL_1x1_PORTAL -> pick(AppConstants.PREPPING_1_INCH_JSON_PORTAL, AppConstants.THAWING_1_INCH_JSON_PORTAL)
            PreppingThawingPrintItem.LABEL_1x1 -> pick(AppConstants.PREPPING_1_INCH_JSON, AppConstants.THAWING_1_INCH_JSON)
            PreppingThawingPrintItem.LABEL_2x1_BOLD -> pick(AppConstants.PREPPING_2x1_INCH_BOLD_JSON, AppConstants.THAWING_2x1_INCH_JSON_BOLD)
            PreppingThawingPrintItem.LABEL_2x1 -> pick(AppConstants.PREPPING_2x1_INCH_JSON, AppConstants.THAWING_2x1_INCH_JSON)
            PreppingThawingPrintItem.LABEL_2x2 -> pick(AppConstants.PREPPING_2_INCH_JSON, AppConstants.THAWING_2_INCH_JSON)
            else -> when (AppSettings.getTimersLabelSize().getHeight().toDouble()) {
                0.8 -> pick(AppConstants.PRE_DEFINED_PREPPING_2X08_INCH_JSON, AppConstants.PRE_DEFINED_THAWING_2X08_INCH_JSON)
                1.0 -> pick(AppConstants.PRE_DEFINED_PREPPING_2X1_INCH_JSON, AppConstants.PRE_DEFINED_THAWING_2X1_INCH_JSON)
                else -> pick(AppConstants.PRE_DEFINED_PREPPING_2X2_INCH_JSON, AppConstants.PRE_DEFINED_THAWING_2X2_INCH_JSON)
            }
        }
    }

    /**
     * One copy of the timer's label, on the timer's label template; a preview box is shown, not
     * printed.
     */
    fun getPrintableBox(timerInfo: TimerInfo?, isPreview: Boolean): PrintableBox = PrintableBox(
        uuid = UUID.randomUUID(), isPreview = isPreview, entity = timerInfo,
        labelTemplateId = timerInfo?.labelTemplateId, labelCustomData = LabelCustomData(),
        originalCopies = 1, copies = 1, printableModule = OpsPrinterDevice.PrintableModule.Timers
    )

    /**
     * Prints a timer label through adPrinterManager after checking the side stored for timer
     * labels. The a_w tenant gets the one-inch timer layout and a print report. Every other tenant
     * gets the medium prep layout and no report. Each path prints one copy.
     */
    fun printWithAccuops(timerInfo: TimerInfo) {
        SubWayApplication.adPrinterManager?.getPrinterStatus(object : TransactPrinterHelper.PrinterStatusInterface {
            override fun onSuccess(status: PrinterStatus?) {
                val printTimerLabels =
                    UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_TIMER_LABELS")
                val shouldPrint = checkIfCanPrint(printTimerLabels.toString(), status)

                if (shouldPrint) {
                    val ops = TenantManagerGoOps.currentTenant(context)
                    if (ops?.key == context.getString(R.string.a_w_tenant_id)) {
                        // A new view is inflated for each print, so visibility and text set here
                        // never carry over to the next timer.
                        val timerView =
                            (inflater.inflate(R.layout.print_label_timer_one_inch, null, false) as ViewGroup).apply {

                                val name = findViewById<FontedTextView>(R.id.timerNameTextView)
                                name.text = timerInfo.timerTemplate.templateName

                                // INVISIBLE, not GONE, keeps the space of the user row, so the
                                // rest of the layout does not shift when there is no employee.
                                if (timerInfo.timer?.employeeName.isNullOrEmpty()) {
                                    findViewById<TextView>(R.id.userLabel).visibility =
                                        View.INVISIBLE
                                    findViewById<TextView>(R.id.userTextView).visibility =
                                        View.INVISIBLE
                                } else {
                                    findViewById<TextView>(R.id.userLabel).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.userTextView).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.userTextView).text =
                                        timerInfo.timer?.employeeName
                                }

                                // Null dates leave the text views empty, since the safe calls pass
                                // null to setText.
                                findViewById<TextView>(R.id.startDateTimeTextView).text =
                                    timerInfo.timer?.startDate?.fullDate()

                                findViewById<TextView>(R.id.endDateTimeTextView).text =
                                    timerInfo.timer?.endDate?.fullDate()

                                findViewById<TextView>(R.id.endDayTextView).text =
                                    timerInfo.timer?.endDate?.formatDayOfWeekDefaults()

                                val storeNumber =
                                    findViewById<VerticalTextView>(R.id.storeNumberTextView)
                                storeNumber.text =
                                    timerInfo.timer?.storeNumber?.uppercase(Locale.getDefault())

                            }

                        // Uses the private generateBitmapFromView, which adds 20 pixels below the
                        // measured height.
                        generateBitmapFromView(timerView)?.let { bitmap ->
                            val response = SubWayApplication.adPrinterManager.print(bitmap, if (printTimerLabels == "Left") 1 else 0, 1)
                            // The report is written only after the printer returns true. It
                            // records one copy, the current time, the "label_timer" kind and the
                            // timer's end date.
                            if (response == true) {
                                SubWayApplication.adPrinterManager.createPrintReport(
                                    UUID.randomUUID().toString(),
                                    timerInfo,
                                    1,
                                    Date(),
                                    "label_timer",
                                    timerInfo.timer?.endDate,
                                    isReprint = false
                                )
                            }
                        }
                    } else {
                        // Other tenants reuse the medium prep layout: the prepped-by, prepped-on
                        // and discard-on rows are relabelled as started by, started at and discard
                        // on.
                        val mediumView =
                            inflater.inflate(R.layout.adprinter_medium_view, null, false) as ViewGroup

                        mediumView.let {
                            val tvTitle = it.findViewById<TextView>(R.id.tvTitleName)
                            val tvPreppedByLabel = it.findViewById<TextView>(R.id.tvPreppedByLabel)
                            val tvPreppedBy = it.findViewById<TextView>(R.id.tvPreppedBy)
                            val tvPreppedOnLabel = it.findViewById<TextView>(R.id.tvPreppedOnLabel)
                            val tvPreppedOn = it.findViewById<TextView>(R.id.tvPreppedOn)
                            val tvDiscardOnLabel = it.findViewById<TextView>(R.id.tvDiscardOnLabel)
                            val tvDiscardOn = it.findViewById<TextView>(R.id.tvDiscardOn)
                            val tvWeekDay = it.findViewById<TextView>(R.id.tvWeekDay)
                            val tvStoreName = it.findViewById<TextView>(R.id.tvStoreName)

                            tvTitle.text = setupTitleName(timerInfo.timerTemplate.templateName)

                            if (timerInfo.timer?.employeeName.isNullOrEmpty()) {
                                tvPreppedByLabel.visibility = View.INVISIBLE
                                tvPreppedBy.visibility = View.INVISIBLE
                            } else {
                                // Only the texts are set in this branch. Visibility is left as
                                // inflated, because this view is new on every call.
                                tvPreppedByLabel.text = context.getString(R.string.timer_label_golabel_started_by)
                                val employeeName = timerInfo.timer?.employeeName ?: ""
                                tvPreppedBy.text = employeeName
                            }

                            tvPreppedOnLabel.text =
                                context.getString(R.string.timer_label_golabel_started_at)
                            tvPreppedOn.text = timerInfo.timer?.startDate?.fullDate()
                            tvDiscardOnLabel.text = context.getString(R.string.discard_on)
                            tvDiscardOn.text = timerInfo.timer?.endDate?.fullDate()
                            tvWeekDay.text = timerInfo.timer?.endDate?.formatDayOfWeekDefaults()
                            val storeName = AppSharedPreferences.getInstance(context).getPrintStoreName()
                            // The "[store#]" placeholder is replaced with the store number; for
                            // example, "Store [store#]" with store number "42" becomes "Store 42".
                            // A name without the placeholder is printed as stored.
                            tvStoreName.text = if (storeName.contains("[store#]")) {
                                storeName.replace("[store#]", UserDefaultManager.storeNumber)
                            } else storeName
                        }

                        // No print report is written on this path, and the printer's response is
                        // ignored.
                        generateBitmapFromView(mediumView)?.let { bitmap ->
                            SubWayApplication.adPrinterManager?.print(bitmap, if (printTimerLabels == "Left") 1 else 0, 1)
                        }
                    }

                }
            }

        })
    }

    /**
     * timerInfo.timerTemplate.templateName must be non-null, or the !! throws. Prints through gPrinterManager at 400x400
     * px. Returns false when no bitmap could be made.
     */
    fun printWithGoLabel(timerInfo: TimerInfo): Boolean? {
        // The field is reassigned before the getter reads it, so the getter's inflate and bitmap
        // branch does not run while inflation succeeds.
        goLabelView = inflater.inflate(R.layout.golabel_print_view, null, false) as? ViewGroup

        goLabelViewObj?.let {
            val title = timerInfo.timerTemplate.templateName
            val tvTitle = it.findViewById<TextView>(R.id.tvTitleName)
            tvTitle.text = setupTitleName(title!!.uppercase(Locale.getDefault()))

            var rowPrint: View
            var label: FontedTextView
            var value: FontedTextView

            // The body is rebuilt from empty, and rows are added in order: started by (only when
            // an employee name is present), started at, then discard on.
            it.findViewById<LinearLayout>(R.id.body_layout).removeAllViews()

            // An empty or null employee name adds no row at all, so the started-at row becomes the
            // first row.
            if (timerInfo.timer?.employeeName.isNullOrEmpty().not()) {
                rowPrint = inflater.inflate(
                    R.layout.row_print,
                    it.findViewById<LinearLayout>(R.id.body_layout),
                    false
                )
                label = rowPrint.findViewById(R.id.tvLabel)
                label.text = context.getString(R.string.timer_label_golabel_started_by)

                value = rowPrint.findViewById(R.id.tvValue)
                value.text = timerInfo.timer?.employeeName ?: ""

                it.findViewById<LinearLayout>(R.id.body_layout).addView(rowPrint)
            }

            rowPrint = inflater.inflate(
                R.layout.row_print,
                it.findViewById<LinearLayout>(R.id.body_layout),
                false
            )
            label = rowPrint.findViewById(R.id.tvLabel)
            label.text = context.getString(R.string.timer_label_golabel_started_at)

            value = rowPrint.findViewById(R.id.tvValue)
            value.text =
                timerInfo.timer?.startDate?.fullDate()

            it.findViewById<LinearLayout>(R.id.body_layout).addView(rowPrint)

            rowPrint = inflater.inflate(
                R.layout.row_print,
                it.findViewById<LinearLayout>(R.id.body_layout),
                false
            )
            label = rowPrint.findViewById(R.id.tvLabel)

            label.text = context.getString(R.string.discard_on)

            value = rowPrint.findViewById(R.id.tvValue)
            value.text =
                (timerInfo.timer?.endDate?.fullDate())

            it.findViewById<LinearLayout>(R.id.body_layout).addView(rowPrint)
            val tvWeekDay = it.findViewById<TextView>(R.id.tvWeekDay)
            tvWeekDay.text =
                (timerInfo.timer?.endDate?.formatDayOfWeekDefaults())
            val storeName = AppSharedPreferences.getInstance(context).getPrintStoreName()
            val printStoreName = if (storeName.contains("[store#]")) {
                storeName.replace("[store#]", UserDefaultManager.storeNumber)
            } else storeName

            val tvStoreName = it.findViewById<VerticalTextView>(R.id.tvStoreName)
            tvStoreName.text = printStoreName

            // The capture is scaled to exactly 400 by 400 pixels regardless of the layout's
            // measured size.
            val bitmap = Utilities.generateBitmapFromView(
                it,
                400,
                400
            )

            // The GoLabel printer's result is returned as is. The method returns false only when
            // no bitmap could be produced or the view is null.
            bitmap?.let { bmp ->
                return SubWayApplication.gPrinterManager.print(bmp, context, 1)
            }
        }

        return false
    }

    /**
     * Prints a delivery order ticket. It reads the side from the prepping-labels setting, not from
     * a setting of its own.
     */
    fun printWithAccuops(order: DeliveryOrder, status: DeliveryOrderStatus?) {
        SubWayApplication.adPrinterManager?.getPrinterStatus(object : TransactPrinterHelper.PrinterStatusInterface {
            override fun onSuccess(printerStatus: PrinterStatus?) {
                val printOrderLabels =
                    UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS")
                val shouldPrint = checkIfCanPrint(printOrderLabels.toString(), printerStatus)

                if (shouldPrint) {
                    // A fresh order layout is filled for each call. Prints one copy, writes no
                    // report and ignores the printer response.
                    val orderView =
                        (inflater.inflate(R.layout.golabel_print_view_orders, null, false) as ViewGroup).apply {

                            val tvOrderChannelName =
                                this.findViewById<FontedTextView>(R.id.tvOrderChannelName)
                            tvOrderChannelName.text = order.providerName?.uppercase(Locale.getDefault())

                            val tvConfirmationNumber =
                                this.findViewById<FontedTextView>(R.id.tvOrderConfirmationNumber)
                            // A null confirmation number prints as "#null", because string
                            // templates render null as that text.
                            tvConfirmationNumber.text = "#${order.confirmationNumber}"

                            val tvCustomer = this.findViewById<FontedTextView>(R.id.tvOrderCustomer)
                            // Missing names become empty strings, so a customer with no names
                            // prints as a single space.
                            tvCustomer.text = "${order.customerFirstName ?: ""} ${
                                order.customerLastName ?: ""
                            }"

                            // Without a received time, the received-on text keeps its layout
                            // default.
                            order.receivedTime?.let { time ->
                                val receivedTime = Date(time)
                                val tvReceivedOn =
                                    this.findViewById<FontedTextView>(R.id.tvOrderReceivedOn)
                                tvReceivedOn.text = receivedTime.formatToMMDDYYHHMM()
                            }

                            // A null status hides the processed-by row but keeps its space.
                            if (status == null) {
                                val layoutOrderPrepped =
                                    this.findViewById<LinearLayout>(R.id.layoutOrderProcessedBy)
                                layoutOrderPrepped.visibility = View.INVISIBLE
                            } else {
                                val tvOrderPreppedBy =
                                    this.findViewById<FontedTextView>(R.id.tvOrderProcessedBy)
                                tvOrderPreppedBy.text = status.employeeName
                            }

                        }


                    generateBitmapFromView(orderView)?.let { bitmap ->
                        SubWayApplication.adPrinterManager.print(bitmap, if (printOrderLabels == "Left") 1 else 0, 1)
                    }
                }

            }

        })
    }

    /**
     * Finds the number that follows a "discard" entry in a comma-separated string, matched
     * case-insensitively. For example, "Prepped,0,Discard,48" returns 48. If there is no such
     * entry, the result stays 72.
     */
    private fun getDiscardValue(printLabelPrepping: String): Int {
        var discardValue = 72
        // Entries are not trimmed. With "Discard, 48", toInt fails on " 48", the exception is
        // caught, and 72 is returned.
        val labelsArray = printLabelPrepping.split(",")

        try {
            for (value in 0..labelsArray.size) {
                val isLabelDiscard = labelsArray[value].equals("discard", true)
                // A "discard" entry in the last position has no following value and is skipped.
                // When several entries match, the last one that parses wins.
                if (isLabelDiscard && value < labelsArray.size - 1) {
                    discardValue = labelsArray[value + 1].toInt()
                }
            }

        } catch (e: Exception) {
            // Reading past the last entry ends the loop; the value found so far is kept
        }

        // A parse failure stops the scan too, so the result is the last value read before the
        // failure.
        return discardValue
    }

    /**
     * Prints a prep item on the GoLabel printer at 400x400. The layout's name and date rows come
     * from the item's printingLabel string, and the barcode comes from its product.
     */
    fun printWithGoLabel(
        item: PreppingItemData,
        preppedByName: String,
        printCount: Int? = null
    ): Boolean? {

        goLabelView = inflater.inflate(R.layout.golabel_print_view, null, false) as? ViewGroup

        goLabelViewObj?.let {

            val printingLabel = item.printingLabel
            var labelName = item.itemName ?: ""
            var labelDiscard = 0.0
            // Expected format: a name, optionally followed by "->" and more text, then label and
            // hours pairs. For example, "Chicken->x,Prepped,0,Discard,48" gives the name "Chicken"
            // and the pairs (Prepped, 0.0) and (Discard, 48.0).
            printingLabel?.let { labels ->
                if (labels.isNotEmpty()) {
                    val labelOptions = labels.split(",").toMutableList()
                    // A null or empty printingLabel keeps itemName as the title, leaves the body
                    // rows as inflated, and sets the discard offset to 0, so the weekday shows
                    // today.
                    labelName = labelOptions[0]
                    if (labelName.contains("->")) {
                        val labelNameArray = labelName.split("->")
                        labelName = labelNameArray[0]
                    }
                    // The name is removed so that the loop below walks pairs: even indices are
                    // labels and odd indices are values.
                    labelOptions.removeAt(0)
                    val labelDateTimesList: MutableList<Pair<String, Double>> = ArrayList()
                    for (labelNumber in labelOptions.indices step 2) {
                        // "printCount" pairs are skipped entirely. They add no row and never set
                        // the discard value.
                        if (labelOptions[labelNumber] != "printCount") {
                            val dateValue = if (labelOptions.size - 1 > labelNumber) {
                                labelOptions[labelNumber + 1].trim().toDouble()
                            } else 0.0

                            // Case-insensitive match. If "Discard" appears more than once, the
                            // last one sets labelDiscard.
                            if (labelOptions[labelNumber].lowercase(Locale.getDefault()) == "Discard".lowercase(Locale.getDefault())) {
                                labelDiscard = dateValue
                            }

                            labelDateTimesList.add(
                                Pair(
                                    labelOptions[labelNumber], dateValue
                                )
                            )
                        }
                    }
                    // With no discard entry, or a discard of 0, the last pair's hours are used.
                    // For (Prepped, 0.0) and (Use, 24.0), labelDiscard becomes 24.0.
                    if (labelDiscard == 0.0) {
                        labelDiscard =
                            if (labelDateTimesList.isEmpty()) 0.0 else labelDateTimesList.last().second
                    }
                    // The rows accumulate their offsets, while expiryDate below counts
                    // labelDiscard from now. With (Use, 2.0) and (Discard, 48.0), the discard row
                    // shows now plus 50 hours but the weekday uses now plus 48 hours.
                    setupNameAndDatesForPrinting(
                        it.findViewById(R.id.body_layout), preppedByName, labelDateTimesList
                    )
                }
            }

            // Hours become minutes before truncating: 1.5 hours gives 90 minutes, and 48.0 gives
            // 2880 minutes.
            val expiryDate = Date().addMinutes((labelDiscard * 60).toInt())

            val tvWeekDay = it.findViewById<FontedTextView>(R.id.tvWeekDay)
            tvWeekDay.text =
                setupWeekday(expiryDate.formatDayOfWeekDefaults()).toString().uppercase(Locale.getDefault())


            val tvTitle = it.findViewById<TextView>(R.id.tvTitleName)
            tvTitle.text = setupTitleName(labelName.uppercase(Locale.getDefault()))

            val imgBarCode = it.findViewById<ImageView>(R.id.imgBarCode)
            // The barcode id depends on the product and on whether the item has prepping time
            // data. A null id, or a null product, leaves the image view as inflated.
            item.product?.let { product ->
                val preppingItemId =
                    PreppingThawingManager.getBarCodeForPrinting(product, true, item.preppingTimeData == null)

                preppingItemId?.let { productId ->
                    generateBarCode(productId, imgBarCode)
                }
            }

            val storeName = AppSharedPreferences.getInstance(context).getPrintStoreName()
            // When the store number is null, the name keeps its "[store#]" placeholder.
            val printStoreName = if (storeName.contains("[store#]")) {
                UserDefaultManager.storeNumber?.let { storeNumber ->
                    storeName.replace("[store#]", storeNumber)
                } ?: storeName
            } else storeName

            val tvStoreName = it.findViewById<VerticalTextView>(R.id.tvStoreName)
            tvStoreName.text = printStoreName

            val bitmap = Utilities.generateBitmapFromView(
                it,
                400,
                400
            )

            // printCount takes precedence. Otherwise targetMeasureCount is used: 0.0 prints one
            // copy, and other values are truncated, so 3.7 prints 3. When neither is set, the
            // method returns null without printing.
            bitmap?.let { bmp ->
                printCount?.let { count ->
                    return SubWayApplication.gPrinterManager.print(bmp, context, count)
                }
                item.targetMeasureCount?.let { measure ->
                    return if (measure == 0.0) SubWayApplication.gPrinterManager.print(bmp, context, 1)
                    else SubWayApplication.gPrinterManager.print(bmp, context, measure.toInt())
                }
            }
        }

        return null
    }

    /**
     * Prints the aW small label through adPrinterManager. It parses printingLabel like the GoLabel
     * method but with whole hours. It always returns null, whatever the printer answers.
     */
    private fun printAwSmallLabel(
        item: PreppingItemData,
        preppedByName: String,
        printCount: Int? = null,
        interLeftOrRight: Int,
        activityType: String? = null
    ): Boolean? {

        // The shared aW small view is replaced on each call. printAwPreppingLabel later reuses
        // whatever this method left in the field.
        aWSmallLabelView = inflater.inflate(R.layout.golabel_print_view_aw_small_label, null, false) as? ViewGroup

        aWSmallLabelViewObj?.let {
            it.findViewById<TextView>(R.id.tvPreppedBy).text = preppedByName

            val printingLabel = item.printingLabel
            var labelName = item.itemName ?: ""
            // Hours are integers on this label. A value such as "1.5" makes toInt throw out of the
            // method.
            var labelDiscard = 0
            printingLabel?.let { labels ->
                if (labels.isNotEmpty()) {
                    val labelOptions = labels.split(",").toMutableList()
                    labelName = labelOptions[0]
                    if (labelName.contains("->")) {
                        val labelNameArray = labelName.split("->")
                        labelName = labelNameArray[0]
                    }
                    labelOptions.removeAt(0)
                    val labelDateTimesList: MutableList<Pair<String, Int>> = ArrayList()
                    // Same pair walk as the GoLabel parser: "printCount" pairs are skipped, and a
                    // trailing label without a value gets 0.
                    for (labelNumber in labelOptions.indices step 2) {
                        if (labelOptions[labelNumber] != "printCount") {
                            val dateValue = if (labelOptions.size - 1 > labelNumber) {
                                labelOptions[labelNumber + 1].trim().toInt()
                            } else 0

                            if (labelOptions[labelNumber].lowercase(Locale.getDefault()) == "Discard".lowercase(Locale.getDefault())) {
                                labelDiscard = dateValue
                            }

                            labelDateTimesList.add(
                                Pair(
                                    labelOptions[labelNumber], dateValue
                                )
                            )
                        }
                    }
                    // With no discard entry, or a discard of 0, the last pair's hours are used, so
                    // the weekday follows the final row.
                    if (labelDiscard == 0) {
                        labelDiscard =
                            if (labelDateTimesList.isEmpty()) 0 else labelDateTimesList.last().second.toInt()
                    }
                    // Fills the prepped and expiry date and time fields from the pairs rather than
                    // adding rows.
                    setupNameAndDatesForPrintingAWSmallLabel(
                        it, preppedByName, labelDateTimesList
                    )
                }
            }

            // The weekday is taken from now plus the discard hours. For example, a discard of 24
            // read on a Monday gives a Tuesday weekday.
            val expiryDate = Date().addHours(labelDiscard)

            val tvWeekDay = it.findViewById<FontedTextView>(R.id.tvAwWeekDay)
            tvWeekDay.text =
                setupWeekday(expiryDate.formatDayOfWeekDefaults()).toString().uppercase(Locale.getDefault())


            val tvTitle = it.findViewById<TextView>(R.id.tvTitleName)
            tvTitle.text = setupTitleName(labelName.uppercase(Locale.getDefault()))


            // The private capture is used, which adds 20 pixels below the content.
            val bitmap = generateBitmapFromView(it)

            // The report expiry comes from the item's shelf life, not from the discard hours
            // parsed above; a shelf life of 2.0 hours gives now plus 120 minutes.
            bitmap?.let { bmp ->
                val shelfLife = (Utilities.getShelfLife(item, activityType) ?: 0.0) * 60
                val printExpiryDate = Date().addMinutes(shelfLife.toInt())
                printCount?.let { count ->
                    SubWayApplication.adPrinterManager?.createPrintReport(
                        UUID.randomUUID().toString(), item, count,
                        expiryDate = printExpiryDate,
                        isReprint = false
                    )
                    val response =
                        SubWayApplication.adPrinterManager?.print(bmp, interLeftOrRight, count)
                    // A non-null response returns at once. A null response falls through to the
                    // targetMeasureCount branch, which can also report and print.
                    if (response != null) return null
                }
                // The measure count is truncated, so 1.9 reports and prints 1 copy.
                item.targetMeasureCount?.let { measure ->
                    SubWayApplication.adPrinterManager?.createPrintReport(
                        UUID.randomUUID().toString(), item, measure.toInt(),
                        expiryDate = printExpiryDate,
                        isReprint = false
                    )
                    SubWayApplication.adPrinterManager?.print(bmp, interLeftOrRight, measure.toInt())
                }
            }
        }

        return null
    }

    /**
     * Returns an aW prep label bitmap without printing it. It reads the cached aW small view and
     * does not reinflate it.
     */
    fun printAwPreppingLabel(printName: String?, shelfLifeHours: Float?): Bitmap? {
        // Because the view is reused, any field not set here keeps its value from the last aW
        // label, such as the title when printName is null. The getter inflates only when no aW
        // small label has been created yet.
        this.aWSmallLabelViewObj?.let {
            it.findViewById<TextView>(R.id.tvPreppedBy).text =
                AppSharedPreferences.getInstance(context).getOperatorName()

            // Writes the prepped date and time as now and the expiry as now plus the whole hours
            // of shelfLifeHours.
            setupAwPreppingLabel(it, shelfLifeHours)

            // Adding zero hours yields the current time. The shelf life is added in the next step
            // for the weekday.
            val expiryDate = Date().addHours(0)

            val tvWeekDay = it.findViewById<FontedTextView>(R.id.tvAwWeekDay)
            // Fractional hours are truncated, so 2.9 counts as 2. A null shelf life shows today's
            // weekday.
            tvWeekDay.text =
                setupWeekday(expiryDate.addHours(shelfLifeHours?.toInt() ?: 0).formatDayOfWeekDefaults()).toString()
                    .uppercase(Locale.getDefault())

            val tvTitle = it.findViewById<TextView>(R.id.tvTitleName)
            printName?.let { name ->
                tvTitle.text = setupTitleName(name.uppercase(Locale.getDefault()))
            }

            return generateBitmapFromView(it)
        }
        return null
    }

    /**
     * Prints the medium prep label through adPrinterManager. It uses the same copy rules as
     * printSmall: printCount first, then the truncated targetMeasureCount.
     */
    private fun printMedium(
        item: PreppingItemData,
        preppedByName: String,
        printCount: Int? = null,
        interLeftOrRight: Int,
        activityType: String? = null
    ) {
        // Fresh inflation keeps the previous label's title, dates and barcode out of this one.
        mMediumLabelView = inflater.inflate(R.layout.adprinter_medium_view, null, false) as? ViewGroup
        mMediumLabelViewObj?.let {
            val tvTitle = it.findViewById<TextView>(R.id.tvTitleName)
            val tvPreppedBy = it.findViewById<TextView>(R.id.tvPreppedBy)
            item.itemName?.let { nameItem ->
                tvTitle.text = setupTitleName(nameItem)
            }

            tvPreppedBy.text = preppedByName

            // The discard offset comes from the product's prepping string, with 72 hours when no
            // usable discard entry is found. With no product, the dates keep their layout
            // defaults.
            item.product?.let { product ->
                setupLabelDates(
                    it,
                    getDiscardValue(product.subopsPrintLabelPrepping)
                )
            }

            val imgBarCode = it.findViewById<ImageView>(R.id.imgBarCode)
            // The barcode is built only when the product yields a non-null id. Otherwise the image
            // stays as inflated.
            item.product?.let { product ->
                val barCode = PreppingThawingManager.getBarCodeForPrinting(
                    product,
                    true,
                    item.preppingTimeData == null
                )
                barCode?.let { data ->
                    generateBarCode(data, imgBarCode)
                }
            }

            // The returned bitmap is the one sent to the printer, so all text must be set before
            // this capture.
            Utilities.generateBitmapFromView(it)?.let { bitmap ->

                val shelfLife = (Utilities.getShelfLife(item, activityType) ?: 0.0) * 60
                val expiryDate = Date().addMinutes(shelfLife.toInt())

                printCount?.let { copies ->
                    SubWayApplication.adPrinterManager?.createPrintReport(
                        UUID.randomUUID().toString(), item, printCount,
                        expiryDate = expiryDate,
                        isReprint = false
                    )
                    val response = SubWayApplication.adPrinterManager?.print(bitmap, interLeftOrRight, copies)
                    // Only a non-null response stops here. A null response lets the
                    // targetMeasureCount branch run as well.
                    if (response != null) return
                }
                item.targetMeasureCount?.let { measure ->
                    SubWayApplication.adPrinterManager?.createPrintReport(
                        UUID.randomUUID().toString(), item,
                        measure.toInt(),
                        expiryDate = expiryDate,
                        isReprint = false
                    )
                    SubWayApplication.adPrinterManager?.print(
                        bitmap,
                        interLeftOrRight,
                        measure.toInt()
                    )
                }
            }

        }
    }

    /**
     * Rebuilds the GoLabel body: first a prepped-by row with the given name, then one row per
     * label and hours pair.
     */
    private fun setupNameAndDatesForPrinting(
        mainView: LinearLayout,
        name: String,
        dates: MutableList<Pair<String, Double>>,
    ) {
        // Clears any rows from an earlier label before adding the new ones.
        mainView.removeAllViews()
        var rowPrint: View
        var label: FontedTextView
        var value: FontedTextView
        // The running date starts at now, and each pair adds its hours on top of the previous
        // row's date.
        var localDate = Date()

        rowPrint = inflater.inflate(
            R.layout.row_print,
            mainView,
            false
        )
        label = rowPrint.findViewById(R.id.tvLabel)
        label.text = context.getString(R.string.prepped_by)
        value = rowPrint.findViewById(R.id.tvValue)
        value.text = name
        mainView.addView(rowPrint)

        for (date in dates) {
            rowPrint = inflater.inflate(
                R.layout.row_print,
                mainView,
                false
            )
            label = rowPrint.findViewById(R.id.tvLabel)
            label.text = "${date.first}"

            // Offsets are cumulative: pairs (Prepped, 0.0), (Use, 2.0) and (Discard, 24.0) show
            // now, now plus 2 hours and now plus 26 hours. Fractions are kept to the minute, so
            // 0.5 adds 30 minutes.
            localDate = localDate.addMinutes((date.second * 60).toInt())
            value = rowPrint.findViewById(R.id.tvValue)
            value.text = localDate.formatToLabelDefaults()
            mainView.addView(rowPrint)
        }


    }

    /**
     * Fills the aW small label's fixed date and time fields instead of adding rows, using the same
     * cumulative hours as the GoLabel body.
     */
    private fun setupNameAndDatesForPrintingAWSmallLabel(
        mainView: ViewGroup,
        name: String,
        dates: MutableList<Pair<String, Int>>
    ) {

        var localDate = Date()

        // Each pair advances the running date even when its label matches no field. With (Prepped,
        // 0), (Use, 2) and (Discard, 24), the expiry shows now plus 26 hours.
        for (date in dates) {
            localDate = localDate.addHours(date.second)
            // The match is exact and case-sensitive, so "discard" or "Discarded" only moves the
            // running date. Missing views are skipped through the safe calls.
            if (date.first == "Prepped") {
                mainView.findViewById<FontedTextView>(R.id.tvPreppedDate)?.let {
                    it.text = localDate.formatToMMDDYY(true)
                }
                mainView.findViewById<FontedTextView>(R.id.tvPreppedTime)?.let {
                    it.text = localDate.convertTo24HourString()
                }
            } else if (date.first == "Discard") {
                mainView.findViewById<FontedTextView>(R.id.tvExpiryDate)?.let {
                    it.text = localDate.formatToMMDDYY(true)
                }
                mainView.findViewById<FontedTextView>(R.id.tvExpiryTime)?.let {
                    it.text = localDate.convertTo24HourString()
                }
            }

        }

    }

    /**
     * Prepped fields show the current date and time. Expiry fields show that time plus the whole
     * hours of shelfLifeHours, or the same time when it is null.
     */
    private fun setupAwPreppingLabel(
        mainView: ViewGroup,
        shelfLifeHours: Float?
    ) {

        var localDate = Date()

        mainView.findViewById<FontedTextView>(R.id.tvPreppedDate)?.let {
            it.text = localDate.formatToMMDDYY(true)
        }
        mainView.findViewById<FontedTextView>(R.id.tvPreppedTime)?.let {
            it.text = localDate.convertTo24HourString()
        }

        // Truncation drops fractional hours, so 1.75 adds 1 hour.
        shelfLifeHours?.let {
            localDate = localDate.addHours(shelfLifeHours.toInt())
        }

        mainView.findViewById<FontedTextView>(R.id.tvExpiryDate)?.let {
            it.text = localDate.formatToMMDDYY(true)
        }
        mainView.findViewById<FontedTextView>(R.id.tvExpiryTime)?.let {
            it.text = localDate.convertTo24HourString()
        }

    }

    /**
     * Sets the medium layout's prepped-on date to now, discard-on to now plus dateOffset hours,
     * and the weekday of the discard date in bold.
     */
    private fun setupLabelDates(
        view: ViewGroup,
        dateOffset: Int = 72
    ) {
        val tvPreppedOn = view.findViewById<TextView>(R.id.tvPreppedOn)
        val tvDiscardOn = view.findViewById<TextView>(R.id.tvDiscardOn)
        val tvWeekDay = view.findViewById<TextView>(R.id.tvWeekDay)

        val today = Date()
        val localDate = today.formatToLabelDefaults()
        tvPreppedOn.text = localDate

        // For example, an offset of 72 moves Friday's date to the following Monday, and the
        // weekday text follows that date.
        val nextDate = today.addHours(dateOffset)
        val discardDate = nextDate.formatToLabelDefaults()
        tvDiscardOn.text = discardDate

        val weekDay = nextDate.formatDayOfWeekDefaults()
        tvWeekDay.text = setupWeekday(weekDay)
    }

    /**
     * Writes the discard date as two lines into a single text view of the small label.
     */
    private fun setupSmallLabelDate(
        textView: TextView,
        dateOffset: Int = 72
    ) {
        val currentDate = Date()
        // The offset is in hours and is counted from the time of the call.
        val discardDate = currentDate.addHours(dateOffset)

        val fullTime = discardDate.formatToSmallLabelDefaults()
        // Characters 0 to 7 form the first line and everything from index 9 onward forms the
        // second; the character at index 8 is dropped. The formatted string needs at least 9
        // characters, or substring throws.
        textView.text = "${fullTime.substring(0, 8)}\n${fullTime.substring(9)}"
    }

    /**
     * Builds a nutrition label bitmap and returns it; nothing is sent to a printer here. The
     * tenant decides between the so_fresh_so_green panel, which uses only nutritionPanel, and the
     * full label, which binds the item fields, ingredients, allergens and date.
     */
    fun printNutritionalFacts(
        itemId: String,
        itemName: String?,
        itemPrice: String?,
        itemNetWeight: String?,
        itemCode: String?,
        shelfLife: Float?,
        nutritionPanel: NutritionPanel?,
        printCount: Int? = 1,
        reportItemId: String? = null,
        date: Date? = Date(),
        @LabelType labelType: String?
    ): Bitmap? {
        val tenant = TenantManagerGoOps.currentTenant(context)
        // For this tenant every argument other than nutritionPanel is ignored.
        if (tenant?.key == context.getString(R.string.so_fresh_so_green_tenant_id)) {
            return printSfsgNutritionalPanel(nutritionPanel)
        } else {
            // A fresh view is inflated each call. If the inflated root is not the expected label
            // class, the safe cast gives null and the method returns null.
            mNutritionalLabelView =
                inflater.inflate(R.layout.adprinter_full_nutritional_label_view, null, false) as? SevenElevenLabelView
            mNutritionalLabelView?.let { label ->
                label.bindLabel(itemName, nutritionPanel?.ingredients, nutritionPanel?.allergens, itemPrice, itemNetWeight, itemCode, shelfLife, date)

                val mainCard = label.findViewById<NutritionFactsStandardVertical>(R.id.nutritionalFactsTable)
                mainCard?.setData(nutritionPanel)

                // The facts table is filled before the capture, so it is part of the bitmap.
                val bitmap = Utilities.generateBitmapFromView(label)

                return bitmap
            }
        }
        return null
    }

    /**
     * Builds a variant nutrition label from its own layout and returns the bitmap. bindItem
     * receives no allergens and no date.
     */
    fun printNutritionalFactsCircleK(
        itemName: String?,
        itemPrice: String?,
        itemNetWeight: String?,
        itemCode: String?,
        shelfLife: Float?,
        nutritionPanel: NutritionPanel?,
        printCount: Int = 1,
        reportItemId: String? = null,
        date: Date?,
        @LabelType labelType: String?
    ): Bitmap? {
        // Reinflated per call, and only read inside this method.
        mNutritionalCircleKLabelView =
            inflater.inflate(R.layout.adprinter_circle_k_nutritional_label_view, null, false) as? CircleKLabelView
        mNutritionalCircleKLabelView?.let { label ->
            label.bindItem(itemName, nutritionPanel?.ingredients, itemPrice, itemNetWeight, itemCode, shelfLife)

            val mainCard = label.findViewById<NutritionFactsStandardVertical>(R.id.nutritionalFactsTable)
            mainCard?.setData(nutritionPanel)

            val bitmap = Utilities.generateBitmapFromView(label)

            return bitmap
        }
        return null
    }

    /**
     * Renders only the facts table of the nutrition panel. No item name, price or date is bound.
     */
    private fun printSfsgNutritionalPanel(nutritionPanel: NutritionPanel?): Bitmap? {
        mSfsgNutritionalLabelView =
            inflater.inflate(R.layout.adprinter_sfsg_nutritional_label_view, null, false) as? SfsgLabelView
        mSfsgNutritionalLabelView?.let { label ->
            val mainCard = label.findViewById<NutritionFactsStandardVertical>(R.id.nutritionalFactsTable)
            mainCard?.setData(nutritionPanel)

            return Utilities.generateBitmapFromView(label)
        }

        return null
    }

    /**
     * Builds the pre-printed label variant: the item fields, ingredients, allergens and date are
     * bound, and then the facts table is filled before the capture.
     */
    fun printSfsgPrePrintedLabelView(
        itemName: String?,
        itemPrice: String?,
        itemNetWeight: String?,
        itemCode: String?,
        shelfLife: Float?,
        nutritionPanel: NutritionPanel?,
        printCount: Int = 1,
        reportItemId: String? = null,
        date: Date? = Date(),
        @LabelType labelType: String?
    ): Bitmap? {
        mSfsgPrePrintedLabelView =
            inflater.inflate(R.layout.adprinter_sfsg_pre_printed_label, null, false) as? SfsgPrePrintedLabelView
        mSfsgPrePrintedLabelView?.let { label ->
            label.bindLabel(itemName, nutritionPanel?.ingredients, nutritionPanel?.allergens, itemPrice, itemNetWeight, itemCode, shelfLife, date)

            val mainCard = label.findViewById<NutritionFactsStandardVertical>(R.id.nutritionalFactsTable)
            mainCard?.setData(nutritionPanel)

            val bitmap = Utilities.generateBitmapFromView(label)

            return bitmap
        }
        return null
    }

    /**
     * Draws the linear facts panel and turns the capture 90 degrees, so its width and height swap
     * in the returned bitmap.
     */
    private fun buildLinearNutritionalLabel(nutritionPanel: NutritionPanel?): Bitmap? {
        val linearLabelView = inflater.inflate(R.layout.adprinter_nutritional_facts_linear_label, null, false)
        val linear = linearLabelView as? NutritionFactsStandardLinear
        linear?.let { label ->
            val nutritionPanelView = label.findViewById<NutritionFactsStandardLinear>(R.id.linearNfacts)
            nutritionPanelView?.setData(nutritionPanel)
            // The rotation is applied to the capture of the whole inflated root, after its facts
            // view has been filled.
            return Utilities.rotateBitmap(Utilities.generateBitmapFromView(label), 90f)
        }
        return null
    }

    private fun buildTabularNutritionalLabel(nutritionPanel: NutritionPanel?): Bitmap? {
        val tabularLabelView = inflater.inflate(R.layout.adprinter_nutritional_fact_tabular_label, null, false)
        val tabular = tabularLabelView as? NutritionalFactStandardTabular
        tabular?.let { label ->
            val nutritionPanelView = label.findViewById<NutritionalFactStandardTabular>(R.id.tabularNF)
            nutritionPanelView?.setData(nutritionPanel)
            return Utilities.rotateBitmap(Utilities.generateBitmapFromView(label), 90f)
        }
        return null
    }

    /**
     * Wraps the rotated linear panel in an ImageView layout and captures that wrapper, so the
     * result includes the wrapper's own size and padding.
     */
    fun printNutritionalPanelLinear(nutritionPanel: NutritionPanel?): Bitmap? {
        val bitmapLabelView = inflater.inflate(R.layout.adprinter_nutritional_label_bitmap, null, false)
        val bitmapLayout = bitmapLabelView as? LinearLayout
        bitmapLayout?.let {
            val bitmapView = it.findViewById<ImageView>(R.id.nfBitmap)
            // A null panel bitmap clears the ImageView, and the wrapper is still captured.
            bitmapView?.setImageBitmap(buildLinearNutritionalLabel(nutritionPanel))
            return Utilities.generateBitmapFromView(it)
        }
        return null
    }

    fun printNutritionalPanelTabular(nutritionPanel: NutritionPanel?): Bitmap? {
        val bitmapLabelView = inflater.inflate(R.layout.adprinter_nutritional_label_bitmap, null, false)
        val bitmapLayout = bitmapLabelView as? LinearLayout
        bitmapLayout?.let {
            val bitmapView = it.findViewById<ImageView>(R.id.nfBitmap)
            bitmapView?.setImageBitmap(buildTabularNutritionalLabel(nutritionPanel))
            return Utilities.generateBitmapFromView(it)
        }
        return null
    }

    /**
     * Builds the EBT nutrition label bitmap. bindEbtLabel takes the ingredients but no allergens
     * and no date.
     */
    fun printNutritionalEBTEligible(
        itemId: String,
        itemName: String?,
        itemPrice: String?,
        itemNetWeight: String?,
        itemCode: String?,
        shelfLife: Float?,
        nutritionPanel: NutritionPanel?,
        printCount: Int = 1,
        reportItemId: String? = null,
        date: Date? = Date(),
        @LabelType labelType: String?
    ): Bitmap? {
        mNutritionalEBTLabelView =
            inflater.inflate(R.layout.adprinter_seven_eleven_ebt_nutritional_label_view, null, false) as? SevenElevenEBTLabelView
        mNutritionalEBTLabelView?.let { label ->
            label.bindEbtLabel(itemName, nutritionPanel?.ingredients, itemPrice, itemNetWeight, itemCode, shelfLife)
            val mainCard = label.findViewById<NutritionFactsStandardVertical>(R.id.nutritionalFactsTable)
            mainCard?.setData(nutritionPanel)
            val bitmap = Utilities.generateBitmapFromView(label)

            return bitmap
        }

        return null
    }

    /**
     * Builds the add-ons label bitmap from the item's name, price, weight, code, shelf life and
     * date.
     */
    fun printSevenElevenAddsOnLabel(
        itemId: String,
        itemName: String?,
        itemPrice: String?,
        itemNetWeight: String?,
        itemCode: String?,
        shelfLife: Float?,
        printCount: Int = 1,
        reportItemId: String? = null,
        date: Date?,
        @LabelType labelType: String?
    ): Bitmap? {

        mSevenElevenAddsOnLabelView =
            inflater.inflate(R.layout.adprinter_addons_label_view, null, false) as? SevenElevenAddOnsLabel

        mSevenElevenAddsOnLabelView?.let { label ->

            label.bindAddOns(itemName, itemPrice, itemNetWeight, itemCode, shelfLife, date)

            // This capture uses the private helper, which lays the view out 20 pixels taller than
            // it measured.
            val bitmap = generateBitmapFromView(label)

            bitmap?.let {
                return it
            }
        }

        return null
    }


    /**
     * Builds a made-to-order label bitmap. The barcode encodes the same fixed value for every
     * product and is sized from the image view's current width and height.
     */
    fun printMtoLabel(
        productName: String,
        productPrice: String?,
        productDetails: String? = null,
        preppedOn: String
    ): Bitmap? {
        mMtoLabelView =
            inflater.inflate(R.layout.adprinter_mto_view, null, false) as? ViewGroup
        mMtoLabelViewObj?.let {
            val tvProductName = it.findViewById<TextView>(R.id.tvProductName)
            val tvProductDetails = it.findViewById<TextView>(R.id.tvProductDetails)
            val tvProductPrice = it.findViewById<TextView>(R.id.tvProductPrice)
            val tvPreppedOn = it.findViewById<TextView>(R.id.tvPreppedOnDate)
            val imgBarCode = it.findViewById<ImageView>(R.id.imgBarCode)

            // The barcode is drawn before the texts are set.
            generateBarCodeWithNumbers("444701000806", imgBarCode)
            tvProductName.text = productName
            tvProductPrice.text = productPrice
            tvPreppedOn.text = preppedOn

            // A null productDetails hides the row with GONE, so it takes no space in the capture.
            if (productDetails != null) {
                tvProductDetails.text = productDetails
                tvProductDetails.visibility = View.VISIBLE
            } else {
                tvProductDetails.text = ""
                tvProductDetails.visibility = View.GONE
            }

            return Utilities.generateBitmapFromView(it)

        }
        return null
    }

    /**
     * Builds a label that shows only the product name, on a freshly inflated view, and returns its
     * bitmap.
     */
    fun printNameOnly(productName: String): Bitmap? {
        mNameOnlyLabelView =
            inflater.inflate(R.layout.adprinter_name_only_view, null, false) as? ViewGroup
        mNameOnlyLabelViewObj?.let {
            val tvProductName = it.findViewById<TextView>(R.id.tvProductName)
            tvProductName.text = productName

            return Utilities.generateBitmapFromView(it)
        }
        return null
    }

    /**
     * The template string is passed to the label view together with the item name and shelf life.
     * Returns null when the inflated root is not the expected view class.
     */
    fun printMGMLabel(
        labelTemplate: String?,
        itemName: String?,
        shelfLife: Float?
    ): Bitmap? {
        val mgmViewGroup = inflater.inflate(R.layout.adprinter_mgm_simplified_label_view, null, false)
        val label = mgmViewGroup as? SimplifiedMGMLabelView
        label?.let {
            it.bindLabel(
                itemName,
                shelfLife,
                labelTemplate
            )
            return Utilities.generateBitmapFromView(it)
        }
        return null
    }

    /**
     * The QR label view binds the item, the code and the extras itself, and this method only
     * captures it.
     */
    fun printQr2Label(
        nomeItem: NomeItem?,
        code: String,
        extras: ArrayList<NomeExtra>?
    ): Bitmap? {
        val mgmViewGroup = inflater.inflate(R.layout.adprinter_qr_label, null, false)
        val qrLabelView = mgmViewGroup as? QrLabelView
        qrLabelView?.let {
            it.bindLabel(nomeItem, code, extras)
            return Utilities.generateBitmapFromView(it)
        }
        return null
    }

    /**
     * Draws a template on a canvas sized for the label and returns the bitmap with the template.
     * The template's size is overwritten with the size chosen here, and the caller receives that
     * updated template.
     */
    fun drawLabel(
        templateId: String?,
        labelTemplate: LabelTemplateModel,
        selectedMenuId: String?,
        date: Date,
        isReprint: Boolean
    ): Pair<Bitmap?, LabelTemplateModel> {
        var mSmallLabelView: View?
        var bitmap: Bitmap? = null
        var sizeLabel: LabelSizeModel

        mSmallLabelView = inflater.inflate(R.layout.view_custom_label_canvas_not_rounded, null, false)

        val db = AppDatabase.getAppDatabase(context)

        // A null templateId is looked up as an empty id.
        val labelSizes = db.nomeLabelSizesAssoc().getLabelSizes(templateId ?: "")
        // When the database has sizes for the template, the first entry, in the order
        // getLabelSizes returns, gives the size in inches.
        val fakeLabel = if (labelSizes.isNotEmpty()) {
            labelSizes.sortedBy { it.width }
            sizeLabel = LabelSizeModel(
                labelSizes.first().width.toString(),
                labelSizes.first().height.toString(),
                "in"
            )
            // A database width below 2.2 creates a 2.2 by 2.2 frame. The label is later centred on
            // that frame's width. A missing width, or a width of 2.2 or more, gives no frame.
            labelSizes.first()?.let { model ->
                model.width?.let {
                    if (it < defaultLabelWidthSupported) {
                        LabelSizeModel(
                            this.defaultLabelWidthSupported.toString(),
                            this.defaultLabelHeightSupported.toString(),
                            "in"
                        )
                    } else null
                }
            }
        } else {
            // Without database sizes, the template's own size is used, or the default small size
            // when the template has none. No frame is made in this case.
            sizeLabel = labelTemplate.size ?: LabelSizeModel.defaultSmallLabelSize()
            null
        }

        // A label 1.1 high and 2.2 wide gets 15 pixels of top padding on the canvas, which moves
        // all its elements down.
        if (sizeLabel.height.toFloat() == 1.1f && sizeLabel.width.toFloat() == defaultLabelHeightSupported) {
            mSmallLabelView?.let {
                it.findViewById<RelativeLayout>(R.id.canvas)?.setPadding(0, 15, 0, 0)
            }
        }

        // Written back so the caller, and any later use of this template object, sees the size the
        // label was drawn at.
        labelTemplate.size = sizeLabel

        mSmallLabelView?.let {
            // The canvas gets explicit pixel dimensions converted from the size's dp values, so
            // the capture below has a fixed size instead of wrapping its content.
            it.findViewById<RelativeLayout>(R.id.canvas)?.layoutParams?.width =
                sizeLabel.transactDpWidth().toPx()
        }

        mSmallLabelView?.let {
            it.findViewById<RelativeLayout>(R.id.canvas)?.layoutParams?.height =
                sizeLabel.transactDpHeight().toPx()
        }

        // If the layout has no canvas view, nothing is drawn and the method returns a null bitmap.
        mSmallLabelView?.let { label ->
            val canvas = label.findViewById<RelativeLayout>(R.id.canvas) ?: return@let
            canvas.requestLayout()
            // Elements are drawn in ascending zIndex. Each one is added to the canvas in turn, so
            // higher zIndex elements are added later and drawn over lower ones. A null element
            // list draws nothing.
            for (element in labelTemplate.elements.orEmpty().sortedBy { it.zIndex }) {
                when (element.type) {
                    "image", "barcode", "line" -> {
                        // Image, barcode and line elements all go through the same image drawer.
                        CustomLabelsManager.drawImageView(context, canvas, element)
                    }
                    "dayOfWeek" -> {
                        CustomLabelsManager.drawDayOfWeek(context, canvas, element)
                    }
                    "nutritionFacts" -> {
                        // All four nutrition facts types use the same drawer. The type is left for
                        // drawNutritionalFact to read from the element.
                        CustomLabelsManager.drawNutritionalFact(context, canvas, element)
                    }
                    "nutritionFactsLinear" -> {
                        CustomLabelsManager.drawNutritionalFact(context, canvas, element)
                    }
                    "nutritionFactsTabular" -> {
                        CustomLabelsManager.drawNutritionalFact(context, canvas, element)
                    }
                    "nutritionFactsSimplified" -> {
                        CustomLabelsManager.drawNutritionalFact(context, canvas, element)
                    }
                    else -> {
                        // Every other type, including unknown and null types, becomes a generic
                        // view. This is the only drawer that receives the menu id, the date and
                        // the reprint flag.
                        CustomLabelsManager.drawView(
                            context,
                            canvas,
                            element,
                            selectedMenuId,
                            date,
                            isReprint
                        )
                    }

                }

            }
            // Captures the canvas at the size's dp width and height, using the utilities-level
            // helper rather than this class's private one.
            bitmap =
                com.bridabex.goops.utilities.generateBitmapFromView(
                    canvas,
                    sizeLabel.transactDpWidth(),
                    sizeLabel.transactDpHeight(),
                    kotlin.jvm.internal.Ref.ObjectRef()
                ) as Bitmap?

        }

        // Only labels narrower than the supported width reach this branch.
        if (fakeLabel != null) {

            bitmap?.let {
                // The frame takes the 2.2-inch width but keeps the label's own height plus 10, so
                // the label fits vertically with its 6-pixel top offset.
                val transparentBitmap = Bitmap.createBitmap(
                    fakeLabel.transactDpWidth(),
                    sizeLabel.transactDpHeight() + 10,
                    Bitmap.Config.ARGB_8888
                )

                val transparentCanvas = Canvas(transparentBitmap)
                // Draw your bitmap onto the transparent canvas
                val x = (transparentCanvas.width / 2f) - it.width / 2f
                // For a 400-wide frame and a 300-wide label, x = 200 − 150 = 50, so 50 pixels stay
                // transparent on each side.
                transparentCanvas.drawBitmap(
                    it, x,
                    6f, Paint()
                )
                return Pair(transparentBitmap, labelTemplate)
            }
            // When the capture failed, the pair carries a null bitmap with the resized template.
            return Pair(bitmap, labelTemplate)

        }

        return Pair(bitmap, labelTemplate)
    }

    /**
     * Builds a 2x1 label: a QR code of the code, with the item name and extras drawn over it as
     * text. Every path that returns nothing or the plain QR skips the print log. The combined and
     * text-free fallback paths log one printed label through the logging manager.
     */
    fun print2x1(
        labelTemplateName: String?,
        item: NomeItem,
        price: String? = null,
        extras: ArrayList<NomeExtra>? = null,
        code: String?,
        copies: Int = 1,
        @LabelType labelType: String?,
        primaryLanguageSelected: Boolean
    ): Bitmap? {
        // A fresh image layout replaces the cached one, so the QR from an earlier call is not
        // reused.
        m2x1ImageViewGroup = inflater.inflate(R.layout.ad_print_image_view, null, false) as? ViewGroup

        m2x1ImageViewGroupObj?.let { parentView ->
            val iv = parentView.findViewById<ImageView>(R.id.imageView)
            iv?.let { imageView ->
                if (!code.isNullOrEmpty()) {
                    // A null or empty code leaves the ImageView without a QR, but the rest of the
                    // label is still built.
                    val bitmap = OnBarcodeUtils.generateQrCode(code, 350, 350)
                    imageView.setImageBitmap(bitmap)
                }
                imageView.setPadding(20, 20 ,20, 20)

                // Blocks the calling thread for half a second before the view is measured and
                // captured.
                Thread.sleep(500)
                m2x1ImageViewGroupObj?.let { view ->
                    view.isDrawingCacheEnabled = true

                    // Measuring with UNSPECIFIED lets the layout take its natural size, including
                    // the 350x350 QR and the 20-pixel padding.
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )

                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)

                    // The drawing cache must be built after layout, or it has no size. A null
                    // cache skips the whole build and returns null.
                    view.buildDrawingCache(true)
                    val bmp = view.drawingCache

                    bmp?.let { bitmap ->

                        val largerWidth = bitmap.width * 2
                        // The canvas is twice as wide and is shifted right by a quarter of its
                        // width, which equals half the QR capture. For a 390-wide capture, the
                        // canvas is 780 wide and the QR spans 195 to 585, centred.
                        val newBitmap = Bitmap.createBitmap(largerWidth, bitmap.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(newBitmap)
                        val offsetX = newBitmap.width * 0.25f
                        canvas.translate(offsetX, 0f)
                        canvas.drawBitmap(bitmap, 0f, 0f, null)

                        // The centred image is scaled to 380x190 without filtering, which sets the
                        // width to height ratio at 2:1.
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            newBitmap,
                            labelOneInchDimension[0],
                            labelOneInchDimension[1], false
                        )

                        // The primary language uses printName and the other language uses
                        // secPrintName, each falling back to an empty string.
                        val printName = if(primaryLanguageSelected) item.printName?:"" else item.secPrintName?:""

                        // The early return depends on printName alone, even when the secondary
                        // language is selected. It returns only the QR image, without text and
                        // without logging.
                        item.printName ?: run {
                            return scaledBitmap
                        }

                        // The text view is cached and reused: its text is overwritten on each call
                        // before it is captured.
                        m2x1TextViewGroupObj?.let { textParentGroup ->
                            val tv = textParentGroup.findViewById<TextView>(R.id.textView)
                            tv?.let { textView ->
                                var text = printName
                                var computationHeight = 0
                                // Each extra adds a new line starting with "+", and adds 7 to the
                                // horizontal offset used when combining. Two extras give an offset
                                // of 14.
                                extras?.forEach {
                                    text += "\n+${(if(primaryLanguageSelected) it.printName else it.secPrintName)?:""}"
                                    computationHeight += 7
                                }
                                textView.text = text

                                m2x1TextViewGroupObj?.let { textViewGroup->
                                    textViewGroup.isDrawingCacheEnabled = true

                                    textViewGroup.measure(
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                    )

                                    textViewGroup.layout(0, 0, textViewGroup.measuredWidth, textViewGroup.measuredHeight)

                                    textViewGroup.buildDrawingCache()
                                    // Captured at the text's natural size. combineImages then
                                    // centres it vertically on the QR image.
                                    val textBitmap = textViewGroup.drawingCache
                                    textBitmap?.let { extraText ->

                                        val combinedBitmap = combineImages(
                                            extraText, scaledBitmap, computationHeight
                                        )

                                        textViewGroup.destroyDrawingCache()

                                        // The label is logged only when the combined bitmap is
                                        // produced, before that bitmap is returned.
                                        SubWayApplication.getLoggingManager().logPrintedLabel(
                                            printName,
                                            labelTemplateName,
                                            labelTemplateName, copies, "", item.itemCode, null, extras
                                        )
                                        return combinedBitmap
                                    }

                                    textViewGroup.destroyDrawingCache()
                                }
                            }
                        }

                        // Reached only when the text capture failed. The label is still logged,
                        // the method releases its intermediate images and returns null below.
                        SubWayApplication.getLoggingManager().logPrintedLabel(
                            printName,
                            labelTemplateName,
                            labelTemplateName, copies, "", item.itemCode, null, extras
                        )
                        // The widened image is recycled only on this path, after scaledBitmap has
                        // been made from it.
                        newBitmap.recycle()
                        view.destroyDrawingCache()
                    }
                }
            }
        }
        return null
    }

    /**
     * Captures a view through its drawing cache. When both width and height are given, the cache
     * is scaled to them. Otherwise the cache is copied, or drawn manually when there is no cache.
     */
    private fun generateBitmapFromView(
        view: ViewGroup,
        width: Int? = null,
        height: Int? = null
    ): Bitmap? {
        // The cache is enabled only for this capture and turned off again before returning.
        view.isDrawingCacheEnabled = true

        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        // The layout is 20 pixels taller than measured, so every capture from this helper has 20
        // extra pixels below the content.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight + 20);
        view.buildDrawingCache(true);

        // The copy made with createBitmap is needed because disabling the cache afterwards
        // destroys the cached bitmap.
        val bitmap = if (width != null && height != null)
            Bitmap.createScaledBitmap(view.drawingCache, width, height, false)
        else view.drawingCache?.let { Bitmap.createBitmap(it) }
            ?: loadBitmapFromView(view)

        // Turning the cache off discards it, so a later capture of the same view builds a new one.
        view.isDrawingCacheEnabled = false

        return bitmap
    }

    /**
     * Fallback renderer that draws the view into a new ARGB_4444 bitmap of its measured size. A
     * zero measured width or height makes createBitmap throw.
     */
    private fun loadBitmapFromView(v: View): Bitmap? {
        // ARGB_4444 keeps four bits per channel, unlike the ARGB_8888 used elsewhere in this
        // class.
        val returnedBitmap = Bitmap.createBitmap(
            v.measuredWidth, v.measuredHeight,
            Bitmap.Config.ARGB_4444
        )
        val c = Canvas(returnedBitmap)
        // The view is laid out again at its exact measured size, dropping the 20-pixel extra the
        // caller applied.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        v.draw(c)
        return returnedBitmap
    }

    /**
     * Splits a name into at most two lines. The first two words share the first line when their
     * combined length, without the space, is within the title character limit set in preferences.
     * All remaining words go on the second line.
     */
    private fun setupSmallTitle(itemName: String): String {

        val splitList = itemName.split(" ").toMutableList()

        // This preference is the per-line character limit, used by both title builders.
        val maxChartPerString = AppSharedPreferences.getInstance(context).getPrintTitleChar()
        var firstLines = splitList[0]
        var secondLine = ""
        // With a limit of 12, "Sliced Red Onion" gives 6 + 3 = 9, so the first line is "Sliced
        // Red" and the second is "Onion". With "Chopped Romaine", 7 + 7 = 14 is over the limit, so
        // the two words go on separate lines.
        if (splitList.size > 1 && splitList[0].length + splitList[1].length <= maxChartPerString) {
            firstLines = "${splitList[0]} ${splitList[1]}"
            splitList.removeAt(0)
        }

        // Removes the word or words already used on the first line. A single-word name leaves the
        // second line empty.
        if (splitList.size > 0) {
            splitList.removeAt(0)
            secondLine = splitList.joinToString(" ")
        }

        // Only the first line is capitalised when the setting is on.
        if (AppSharedPreferences.getInstance(context).isPrintCapitalizeTitle())
            firstLines = firstLines.uppercase(Locale.getDefault())
        var title = firstLines
        // A single-word title has no line break, unlike setupTitleName, which always adds one.
        if (secondLine.isNotEmpty()) {
            title = "$firstLines\n$secondLine"
        }

        return title
    }

    /**
     * Builds a two-line title in which the first line is doubled in size, bold and aligned to the
     * start, and the second line is aligned to the opposite side. A null itemName makes the !!
     * throw.
     */
    private fun setupTitleName(itemName: String?): SpannableString {
        val splitList = itemName!!.split(" ").toMutableList()

        val maxChartPerString = AppSharedPreferences.getInstance(context).getPrintTitleChar()
        var firstLines: String = splitList[0]
        var secondLine = ""
        // The test also adds half the remaining word count. For "Sliced Red Onion" with a limit of
        // 10: 6 + 3 + 2/2 = 10, so the words join; with a limit of 9 they do not.
        if (splitList.size > 1 && splitList[0].length + splitList[1].length + (splitList.size - 1).toFloat() / 2 <= maxChartPerString) {
            firstLines = "${splitList[0]} ${splitList[1]}"
            splitList.removeAt(0)
        }

        // This removal runs in every case, so the words left over after the first line always form
        // the second line.
        splitList.removeAt(0)
        if (splitList.size > 0) {
            secondLine = splitList.joinToString(" ")
        }

        // The span length is taken before upper-casing, so the spans cover the first line as it
        // was before the setting applied.
        val firstLinesLenght = firstLines.length

        if (AppSharedPreferences.getInstance(context).isPrintCapitalizeTitle())
            firstLines = firstLines.uppercase(Locale.getDefault())
        // The line break is always present, so a one-word title ends with an empty second line.
        val title = "$firstLines\n$secondLine"
        val titleCS = SpannableString(title)

        // Doubles the text size of the first line. Flags of 0 apply the spans with the default
        // inclusive-exclusive behaviour.
        titleCS.setSpan(
            RelativeSizeSpan(2f), 0,
            firstLinesLenght, 0
        )

        titleCS.setSpan(
            AlignmentSpan.Standard(
                Layout.Alignment.ALIGN_NORMAL
            ), 0, firstLinesLenght, 0
        )
        titleCS.setSpan(StyleSpan(Typeface.BOLD), 0, firstLinesLenght, 0)

        // The second line starts after the line break. With an empty second line, this span has
        // zero length.
        titleCS.setSpan(
            AlignmentSpan.Standard(
                Layout.Alignment.ALIGN_OPPOSITE
            ), firstLinesLenght + 1, title.length, 0
        )

        return titleCS
    }

    /**
     * Makes the whole weekday text bold, with no other styling.
     */
    private fun setupWeekday(weekday: String): SpannableString {
        val weekdayCS = SpannableString(weekday)
        weekdayCS.setSpan(StyleSpan(Typeface.BOLD), 0, weekday.length, 0)
        return weekdayCS
    }

    /**
     * Encodes the value as a Code 39 barcode sized 200 by 68 and puts it in the image view. A
     * WriterException is printed and leaves the image view as it was.
     */
    private fun generateBarCode(value: String, imageView: ImageView) {
        val dimAux = 200
        val multiFormatWriter = MultiFormatWriter()
        try {
            val bitMatrix = multiFormatWriter.encode(
                value,
                BarcodeFormat.CODE_39,
                dimAux,
                68
            )
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            imageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    /**
     * Encodes a UPC-A barcode sized to the image view's current width and height.
     */
    private fun generateBarCodeWithNumbers(value: String, imageView: ImageView) {
        try {
            val bitmap: Bitmap = BarcodeEncoder().encodeBitmap(
                value, BarcodeFormat.UPC_A, imageView.width,
                imageView.height
            )
            imageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the text image over the QR image on a canvas the size of the QR image. Any part of the
     * text that lies outside that area is cut off.
     */
    private fun combineImages(bitmap1: Bitmap, bitmap2: Bitmap, offset: Int = 0): Bitmap {
        val width = bitmap2.width
        val height = bitmap2.height
        // The output size comes from bitmap2 alone, so the result is always 380x190 when called
        // from print2x1.
        val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        // Draw the first bitmap on top of the second bitmap
        canvas.drawBitmap(bitmap2, offset + 10f, 0f, null)
        // The text is placed 200 − offset pixels left of the edge and centred vertically. With two
        // extras, the offset is 14, so the text starts at x = −186 and the QR image at x = 24.
        canvas.drawBitmap(bitmap1, -200f + offset, (height / 2 - bitmap1.height / 2).toFloat(), null)

        return combinedBitmap
    }

    /**
     * LabelType is an IntDef with source retention, so the allowed values are checked only by
     * source tools and are not kept at runtime.
     */
    companion object {
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(SMALL, MEDIUM, NUTRITIONAL, MTO, MTO_ADD_ON, BIG, NAME_ONLY, MGM)
        annotation class LabelType

        /**
         * print gives SMALL its own layout and sends every other value, including BIG and
         * NAME_ONLY, to printMedium.
         */
        const val SMALL = 0
        const val MEDIUM = 1
        const val NUTRITIONAL = 2
        const val MTO = 3
        const val MTO_ADD_ON = 4
        const val BIG = 5
        const val NAME_ONLY = 6
        const val MGM = 7
    }
}
