/*
 * Builds the widgets of a custom label template and places them on a canvas view group.
 * createLabelItemEntity turns a text field and a widget type into a LabelItemModel with default
 * styling, a placeholder and, for built-in list ids, a fixed list of localized choices. Each draw
 * method builds one view for a model: text, an image, barcode or line, a day-of-week strip, or a
 * nutrition panel rendered to a bitmap. Those methods add the view to the canvas and then call
 * placeItemInCanvas, which sets its margins from an inch position or from percentage positions.
 * addEntities attaches a selected entity to matching template elements, and the contains helpers
 * parse template JSON with Gson and scan its elements for one kind of widget.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mcxiaoke.koi.ext.inflater
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.entity.customlabel.LabelEntityModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.entity.customlabel.dpToLabelFont
import com.bridabex.goops.entity.customlabel.prePostTextValue
import com.bridabex.goops.nutritionFacts.viewgroups.NutritionFactsSimplifiedVertical
import com.bridabex.goops.nutritionFacts.viewgroups.NutritionFactsStandardLinear
import com.bridabex.goops.nutritionFacts.viewgroups.NutritionFactsStandardVertical
import com.bridabex.goops.nutritionFacts.viewgroups.NutritionalFactCustomLabel
import com.bridabex.goops.nutritionFacts.viewgroups.NutritionalFactSimplifiedCustomLabel
import com.bridabex.goops.nutritionFacts.viewgroups.NutritionalFactStandardTabular
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.zylabeling.renderingengine.view.AutoResizeTextView
import com.bridabex.goops.utilities.format
import com.bridabex.goops.utilities.OnBarcodeUtils
import com.bridabex.goops.utilities.Utilities

import io.github.mthli.knife.KnifeText

import java.util.Date

/**
 * Kotlin object, so every caller shares one instance, including the two print multipliers and the
 * day-of-week widths below.
 */
object CustomLabelsManager {

    /**
     * Keys for a date widget's option. They are plain string constants, so their text must match
     * the option strings the label models carry.
     */
    const val CUSTOM_LABEL_DATE_OPTION_NOW = "now"
    const val CUSTOM_LABEL_DATE_OPTION_CUSTOM = "date"
    const val CUSTOM_LABEL_DATE_PRINTING_TIME = "printingTime"
    const val CUSTOM_LABEL_DATE_EOD = "eod"

    /**
     * The date annotations have source retention, so they only document which string set a
     * constant belongs to and change nothing at run time.
     */
    @DateOption
    const val CUSTOM_LABEL_CURRENT_DAY_FULL = "full"

    @DateOption
    const val CUSTOM_LABEL_CURRENT_DAY_ABBREVIATED = "abbreviated"

    @DateStyle
    const val CUSTOM_LABEL_DATE_STYLE_DATE_AND_TIME = "dateAndTime"

    @DateStyle
    const val CUSTOM_LABEL_DATE_STYLE_TIME = "time"

    @DateStyle
    const val CUSTOM_LABEL_DATE_STYLE_DATE = "date"

    /**
     * createLabelItemEntity matches this list id to give the item a "[Yes_No_n]" placeholder and a
     * two-entry yes/no source list.
     */
    @ListId
    const val CUSTOM_LABEL_YES_NO = "YES_NO"
    /**
     * Widget category keys. addEntities stamps CUSTOM_LABEL_WIDGET_CATEGORY_MENU_ITEM onto every
     * element it links to an entity.
     */
    const val CUSTOM_LABEL_WIDGET_CATEGORY_STORE = "store"
    const val CUSTOM_LABEL_WIDGET_CATEGORY_PRODUCT = "product"
    const val CUSTOM_LABEL_WIDGET_CATEGORY_MENU_ITEM = "menuItem"
    const val CUSTOM_LABEL_WIDGET_CATEGORY_CUSTOM_LISTS = "customList"
    const val CUSTOM_LABEL_WIDGET_CATEGORY_WIDGETS = "widget"
    const val CUSTOM_LABEL_WIDGET_CATEGORY_BUILT_IN_LISTS = "builtInList"
    const val CUSTOM_LABEL_NEW_CUSTOM_LIST = "list"


    /**
     * Built-in list ids. createLabelItemEntity compares listId against these to pick both the
     * placeholder prefix and the fixed source choices, so a renamed value stops matching the lists
     * it used to select.
     */
    const val CUSTOM_LABEL_SANDWICH_SIZE = "Sandwich_Size"
    const val CUSTOM_LABEL_BREAD_TYPE = "Bread_Type"
    const val CUSTOM_LABEL_MEAT_TYPE = "Meat_Type"
    const val CUSTOM_LABEL_COOKIE_FLAVOR = "Cookie_Flavor"
    const val CUSTOM_LABEL_UPSELL_OFFER = "Upsell_Msg_Offer"
    const val CUSTOM_LABEL_TOPPINGS = "Toppings"
    const val CUSTOM_LABEL_VEGGIES = "Veggies"
    const val CUSTOM_LABEL_CHEESE = "Cheese"
    const val CUSTOM_LABEL_EXTRAS = "Extras"
    const val CUSTOM_LABEL_UPSELL_ON = "Upsell_Msg_On"

    const val LABEL_TEMPLATES_VERSION = 3

    /**
     * drawImageView uses this to scale barcode sizes: the QR and EAN13 width checks, UPC height,
     * and Interleaved 2 of 5, EAN8 and EAN13 width and height. The setter is private to this
     * object, and nothing here assigns it, so it stays at 1.15.
     */
    var imageMultiplier = 1.15f // this determines how many times larger a printed image should be printed relative to the canvas
        private set
    /**
     * drawImageView uses this for the QR code's generated width and height and for the UPC width.
     * With the value 1.5, an item whose transactDpWidth is 100 asks for a 150-wide QR code.
     */
    var barcodeMultiplier = 1.5f // this determines how many times larger a printed barcode should be printed relative to the canvas
        private set
    /**
     * Widths for the two highlighter views in drawDayOfWeek, inside a strip DOW_WIDTH by
     * DOW_HEIGHT. For Tue/Sat, Wed/Fri and Thu/Thu the left and right widths add up to 350 of the
     * 410, for example 115 + 235 = 350 for Wednesday. The Sun and Mon value of 355 is used for a
     * single highlighter.
     */
    private var DOW_WIDTH_SUN_MON = 355
    private var DOW_WIDTH_SAT = 295
    private var DOW_WIDTH_FRI = 235
    private var DOW_WIDTH_THU = 175
    private var DOW_WIDTH_TUE = 55
    private var DOW_WIDTH_WED = 115
    private var DOW_HEIGHT = 69
    private var DOW_WIDTH = 410

    /**
     * ListId, DateOption and DateStyle carry no target list, so they can annotate any declaration.
     * None of them is read at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ListId

    @Retention(AnnotationRetention.SOURCE)
    annotation class DateOption


    @Retention(AnnotationRetention.SOURCE)
    annotation class DateStyle

    /**
     * Limited to fields and value parameters. With source retention it only marks which parameters
     * take a widget category.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class WidgetCategoryType

    /**
     * Maps a date widget's style to a date pattern in the usual letter syntax. A null or unknown
     * style falls back to the date-only pattern, the same as "date". For example, "time" yields
     * "HH:mm", which shows 24-hour time.
     */
    fun dateFormatForDateStyle(@DateStyle style: String?) =
        when (style) {
            CUSTOM_LABEL_DATE_STYLE_TIME -> "HH:mm"
            CUSTOM_LABEL_DATE_STYLE_DATE_AND_TIME -> "MM/dd/yyyy HH:mm"
            CUSTOM_LABEL_DATE_STYLE_DATE -> "MM/dd/yyyy"
            else -> "MM/dd/yyyy"
        }

    /**
     * Creates a fresh item model from an edit field. The value always comes from et.text. Each
     * styling field takes the matching value from labelItemContent when it is non-null and
     * otherwise uses a default, so passing an existing item copies its styling onto the new one.
     * The x and y positions are stored both as current values and as prev_mXPos/prev_mYPos.
     */
    fun createLabelItemEntity(
        @WidgetCategoryType labelId: Long?, et: android.widget.EditText, type: String?, listId: String? = null, listName: String? = "Custom_List",
        xPosInt: Int = 0, yPosInt: Int = 50, xPos: Double? = 0.0, yPos: Double? = 50.0,
        count: Int? = 0, isEntityItem: Boolean? = null, entityType: String? = null, entityField: String? = null,
        entityId: Int? = null, labelItemContent: LabelItemModel? = null): LabelItemModel {
       // Defaults when labelItemContent is null: width 100.0, height 50.0, font size
       // 18.dpToLabelFont(), font "normal", rotation 0, and every style flag false.
       return LabelItemModel(
            id = labelId,
            value = "${et.text}",
            entityId = entityId,
            xPos = xPosInt,
            yPos = yPosInt,
            xPosDouble = xPos,
            yPosDouble = yPos,
            prev_mXPos = xPos,
            prev_mYPos = yPos,
            width = labelItemContent?.width ?: 100.0,
            checkbox = labelItemContent?.checkbox ?: false,
            useValue = labelItemContent?.useValue ?: false,
            askLater = labelItemContent?.askLater ?: when (type) {
                // these fixed widgets are not asked for at print time
                "date",
                "label",
                "storeName",
                "storeEmail",
                "storeNumber",
                "storePhone",
                "storeAddress",
                "checkbox" -> false
                else -> true
            },
            placeHolder = labelItemContent?.placeHolder ?: when (type) {
                // this block sets the main contents of the items
                "list" -> {
                    // The placeholder is built only when labelItemContent has none. Example: type
                    // "list", listId CUSTOM_LABEL_CHEESE and count 2 give "[Cheese_Type_2]". An
                    // unknown list id with the default listName gives "[Custom_List_2]", and a
                    // null count shows as "null" in the string.
                    when (listId) {
                        CUSTOM_LABEL_MEAT_TYPE -> "[Meat_Type_$count]"
                        CUSTOM_LABEL_EXTRAS -> "[Extras_$count]"
                        CUSTOM_LABEL_COOKIE_FLAVOR -> "[Cookie_Flavor_$count]"
                        CUSTOM_LABEL_CHEESE -> "[Cheese_Type_$count]"
                        CUSTOM_LABEL_SANDWICH_SIZE -> "[Sandwich_Size_$count]"
                        CUSTOM_LABEL_BREAD_TYPE -> "[Bread_Type_$count]"
                        CUSTOM_LABEL_VEGGIES -> "[Veggies_$count]"
                        CUSTOM_LABEL_UPSELL_ON -> "[Upsell_On_$count]"
                        CUSTOM_LABEL_TOPPINGS -> "[Toppings_$count]"
                        CUSTOM_LABEL_YES_NO -> "[Yes_No_$count]"
                        CUSTOM_LABEL_UPSELL_OFFER -> "[Upsell_Offer_$count]"
                        else -> "[${listName}_$count]"
                    }
                }
                "date" -> "[Date_$count]"
                "checkbox" -> "[Checkbox_$count]"
                "storeName", "storeNumber", "storePhone",
                "storeEmail", "label", "storeAddress" -> "[Text_$count]"
                else -> "[Widget_$count]"

            },
            type = type,

            //text
            bold = labelItemContent?.bold ?: false, italic = labelItemContent?.italic
                ?: false, fontSize = labelItemContent?.fontSize ?: 18.dpToLabelFont(),
            strikethrough = labelItemContent?.strikethrough ?: false,
            rotation = labelItemContent?.rotation ?: 0,
            height = labelItemContent?.height ?: 50.0,
            underline = labelItemContent?.underline
                ?: false, font = labelItemContent?.font ?: "normal",
            source = when (listId) {
                // For built-in list ids, the source is rebuilt from string resources on every call
                // and ignores labelItemContent.source, so the stored choices follow the app's
                // current resources. The strings are read through the application context by
                // getString.
                CUSTOM_LABEL_CHEESE -> {
                    arrayListOf(
                        getString(R.string.custom_label_american),
                        getString(R.string.custom_label_provolone),
                        getString(R.string.custom_label_swiss),
                        getString(R.string.custom_label_pepper_jack)
                    ) // cheese items
                }

                CUSTOM_LABEL_COOKIE_FLAVOR -> {
                    arrayListOf(
                        getString(R.string.custom_label_choco_chip),
                        getString(R.string.custom_label_dbl_chocolate),
                        getString(R.string.custom_label_wt_macadamia),
                        getString(R.string.custom_label_peanut_butter),
                        getString(R.string.custom_label_sugar),
                        getString(R.string.custom_label_rainbow), getString(R.string.custom_label_raspberry),
                        getString(R.string.custom_label_raisin)
                    ) // cookie flavor items
                }

                CUSTOM_LABEL_TOPPINGS -> {
                    arrayListOf(
                        getString(R.string.custom_label_mayo), getString(R.string.custom_label_mustard),
                        getString(R.string.custom_label_ranch), getString(R.string.custom_label_siracha),
                        getString(R.string.custom_label_bbq), getString(R.string.custom_label_oil),
                        getString(R.string.custom_label_vinegar), getString(R.string.custom_label_ranch),
                        getString(R.string.custom_label_honey_mustard), getString(R.string.custom_label_vinaigrette),
                        getString(R.string.custom_label_sweet_onion), getString(R.string.custom_label_chipotle),
                        getString(R.string.custom_label_1000_island)
                    ) // toppings
                }

                CUSTOM_LABEL_VEGGIES -> {
                    arrayListOf(
                        getString(R.string.custom_label_lettuce),
                        getString(R.string.custom_label_spinach),
                        getString(R.string.custom_label_tomatoes),
                        getString(R.string.custom_label_cucumbers),
                        getString(R.string.custom_label_pickles),
                        getString(R.string.custom_label_peppers),
                        getString(R.string.custom_label_olives),
                        getString(R.string.custom_label_onions),
                        getString(R.string.custom_label_jalapenos),
                        getString(R.string.custom_label_banana_peppers)
                    ) // veggie items
                }

                CUSTOM_LABEL_EXTRAS -> {
                    arrayListOf(
                        getString(R.string.custom_label_dbl_meat),
                        getString(R.string.custom_label_dbl_cheese),
                        getString(R.string.custom_label_avocado),
                        getString(R.string.custom_label_bacon)
                    ) // extra items
                }

                CUSTOM_LABEL_MEAT_TYPE -> arrayListOf(
                    getString(R.string.custom_label_ccc),
                    getString(R.string.custom_label_BMT),
                    getString(R.string.custom_label_turkey),
                    getString(R.string.custom_label_roast_beef),
                    getString(R.string.custom_label_ckn_breast),
                    getString(R.string.custom_label_ckn_strips),
                    getString(R.string.custom_label_ham),
                    getString(R.string.custom_label_veggie),
                    getString(R.string.custom_label_salami),
                    getString(R.string.custom_label_pepperoni),
                    getString(R.string.custom_label_spicy),
                    getString(R.string.custom_label_tuna),
                    getString(R.string.custom_label_pastrami),
                    getString(R.string.custom_label_meatballs),
                    getString(R.string.custom_label_shvd_steak)
                ) // meat items

                CUSTOM_LABEL_BREAD_TYPE -> {
                    arrayListOf(
                        getString(R.string.custom_label_white),
                        getString(R.string.custom_label_wheat),
                        getString(R.string.custom_label_honey_oat),
                        getString(R.string.custom_label_jalapeno),
                        getString(R.string.custom_label_herbs_cheese),
                        getString(R.string.custom_label_gluten_free),
                        getString(R.string.custom_label_wrap)
                    ) // bread menu items
                }

                CUSTOM_LABEL_SANDWICH_SIZE -> {
                    arrayListOf(
                        getString(R.string.custom_label_4in),
                        getString(R.string.custom_label_6in),
                        getString(R.string.custom_label_12in)
                    ) // sandwich sizes
                }

                CUSTOM_LABEL_UPSELL_OFFER -> {
                    arrayListOf(
                        getString(R.string.custom_label_get_10_discount),
                        getString(R.string.custom_label_free_cookie_platter),
                        getString(R.string.custom_label_get_250_off),
                        getString(R.string.custom_label_get_5_off)
                    ) // Upsell Offers
                }

                CUSTOM_LABEL_UPSELL_ON -> {
                    arrayListOf(
                        getString(R.string.custom_label_on_your_visit),
                        getString(R.string.custom_label_on_your_next_catering_order),
                        getString(R.string.custom_label_on_any_platter),
                        getString(R.string.custom_label_on_6ft_giant_sub)
                    ) // Upsell On Where
                }

                CUSTOM_LABEL_YES_NO -> {
                    arrayListOf(
                        getString(R.string.custom_label_yes),
                        getString(R.string.custom_label_no)
                    ) // Yes / No
                }

                else -> {
                    // Custom lists and non-list widgets keep the source of the item they were
                    // copied from, or an empty list.
                    labelItemContent?.source ?: arrayListOf()
                }
            },

            //date
            format = labelItemContent?.format, option = labelItemContent?.option, style = labelItemContent?.style,
            //field
            customLabelListId = listId, // boolean to determine whether or not the item is an entity
            isEntityItem = isEntityItem ?: false, entityType = entityType, entityField = entityField
        )
    }

    /**
     * Renders one text-type item as a TextView. The layout is chosen from alignment and
     * shrinkToFit, and the size comes from the item's inch dimensions. The text is computed,
     * written back into the model, styled, then added and positioned. Nothing happens when context
     * is null.
     */
    fun drawView(
        context: Context?, canvas: ViewGroup, labelItemContent: LabelItemModel,
        selectedMenuId: String?, date: Date, isReprint: Boolean,
    ) {
        // shrinkToFit is nullable. Only an explicit true selects the auto-resize layouts, and null
        // behaves like false.
        val isTextAutoResizable = labelItemContent.shrinkToFit
        context?.let {
            var inflatedView: View? = null
            // Only "Center" and "Right" are handled here. A null alignment or any other value,
            // such as "Left", leaves inflatedView null, and the default layouts below are used.
            labelItemContent.alignment?.let { alignment ->
                when (alignment) {
                    "Center" -> {
                        inflatedView = if (isTextAutoResizable == true) {
                            it.inflater.inflate(R.layout.custom_label_auto_resize_text_view_center, null, true)
                        } else {
                            it.inflater.inflate(R.layout.custom_label_text_view_center, null, true)
                        }
                    }
                    "Right" -> {
                        inflatedView = if (isTextAutoResizable == true) {
                            it.inflater.inflate(R.layout.custom_label_auto_resize_text_view_end, null, true)
                        } else {
                            it.inflater.inflate(R.layout.custom_label_text_view_end, null, true)
                        }
                    }
                }
            }
            val tv: TextView = if (inflatedView != null) {
                if (isTextAutoResizable == true) {
                    // The auto-resize layouts must hold an AutoResizeTextView under this id,
                    // otherwise the cast throws.
                    inflatedView?.findViewById<View>(R.id.customLabelTextView) as AutoResizeTextView
                } else {
                    inflatedView?.findViewById<View>(R.id.customLabelTextView) as TextView
                }
            } else {
                if (isTextAutoResizable == true) {
                    it.inflater.inflate(R.layout.custom_label_auto_resize_text_view, null, true)
                        .findViewById<View>(R.id.customLabelTextView) as TextView
                } else {
                    it.inflater.inflate(R.layout.custom_label_text_view, null, true)
                        .findViewById<View>(R.id.customLabelTextView) as TextView
                }
            }
            // Inflating with a null root drops the XML layout params, so they are set here. They
            // must be RelativeLayout.LayoutParams because placeItemInCanvas casts tv.layoutParams
            // to that type.
            tv.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            if (labelItemContent.height != null && labelItemContent.width != null) {
                // The inch width and height go through LabelSizeModel, and the result is treated
                // as dp and turned into pixels at screen density. For example, 100 dp at density
                // 2.0 becomes 200 px.
                val labelSizeModel = LabelSizeModel(labelItemContent.width!!.toBigDecimal(), labelItemContent.height!!.toBigDecimal(), unit = "in")
                tv.layoutParams?.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelSizeModel.transactDpWidth().toFloat(), it.resources.displayMetrics).toInt()
                tv.layoutParams?.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelSizeModel.transactDpHeight().toFloat(), it.resources.displayMetrics).toInt()
            }
            // A reprint shows the stored value verbatim, so the text is not worked out again with
            // a new date or menu.
            if (isReprint) {
                tv.setText(labelItemContent.value)
            } else {
                when (labelItemContent.type) {
                    "label" -> {
                        tv.setText(labelItemContent.value)
                    }
                    else -> {
                        // Every type other than "label" is resolved through prePostTextValue with
                        // the selected menu and date. A null result is shown as an empty string.
                        val text = labelItemContent.prePostTextValue(
                            it, modifyCase = true, currentWindow = true,
                            selectedMenuId = selectedMenuId, date = date
                        ) ?: ""
                        tv.setText(text)
                        // The resolved text is written back into the model, so a later reprint of
                        // this model shows exactly what was printed now.
                        labelItemContent.value = text
                    }
                }
            }
            tv.typeface = ResourcesCompat.getFont(it, R.font.helvetica_light)
            // negative top padding pulls the text up to its position on the canvas unless it shrinks to fit
            labelItemContent.fontSize?.let {
                // The font size is scaled by 1.282 and applied in points. The padding uses integer
                // division: a font size of 18 gives 23.076 pt and a top padding of -(162 / 14) =
                // -11 px.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, (it * 1.282).toFloat())
                tv.setPadding(0, if (labelItemContent.shrinkToFit == false) -(it.toInt() * 9 / 14) else 0, 0, 0)
            }
            tv.setIncludeFontPadding(true)
            // Adds 0 px with a multiplier of 1, which keeps the font's own line spacing.
            tv.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, it.resources.displayMetrics), 1f)
            // Letter spacing is in ems, so -0.05 pulls characters slightly together.
            tv.letterSpacing = -0.05f
            tv.setMinEms(2)

            if (labelItemContent.askLater == true) {
                tv.setTextColor(ContextCompat.getColor(it, R.color.label_red))
            }
            tv.setTextColor(Color.BLACK)
            // Only items with both width and height are added to the canvas. Otherwise the
            // TextView is set up but never attached.
            if (labelItemContent.width != null && labelItemContent.height != null) {
                canvas.addView(tv)
                placeItemInCanvas(
                    mContext = it, canvas = canvas, lParams = tv.layoutParams as RelativeLayout.LayoutParams, labelItemContent = labelItemContent, et = tv
                )
            }
            if (labelItemContent.type == "checkbox") {
                val img = ContextCompat.getDrawable(it, R.drawable.checkbox_unticked)
                // setCompoundDrawables draws with the bounds the drawable already has, so the 25 x
                // 20 px bounds must be set first or the checkbox icon does not appear.
                img?.setBounds(0, 0, 25, 20)
                tv.setCompoundDrawables(img, null, null, null)
            }
            // A null rotation skips this step. invalidate and requestLayout make an already
            // attached view redraw and measure again with the new angle.
            labelItemContent.rotation?.let {
                tv.rotation = it.toFloat()
                tv.invalidate()
                tv.requestLayout()
            }

            // The format extension runs last, after text, size, font and rotation are set.
            tv.format(labelItemContent)
        }
    }

    /**
     * Toast shown when a QR or EAN13 item is below its size threshold. The message comes from the
     * application context.
     */
    private fun showBarcodeError(context: Context) {
        Toast.makeText(context, getString(R.string.could_not_print_barcode), Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns the same bitmap for angle 0 and null for a null input. Otherwise it creates a new
     * filtered bitmap of the rotated bounding box; for example, 200 x 50 rotated 90 becomes 50 x
     * 200.
     */
    private fun getRotatedBitmap(scaledBitmap: Bitmap?, angle: Int): Bitmap? {
        if (angle == 0) return scaledBitmap
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return if (null != scaledBitmap) {
            Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
        } else null
    }

    /**
     * Renders barcode, image and line items into one ImageView. The barcode size depends on the
     * format's multiplier, images come from a base64 source, and lines are a black fill. The view
     * is added and positioned only when the item has both dimensions.
     */
    fun drawImageView(context: Context?, canvas: ViewGroup, labelItemContent: LabelItemModel) {
        context?.let {
            val img = ImageView(it)
            img.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            img.id = 0
            img.isFocusableInTouchMode = true
            img.setPadding(0, 0, 0, 0)
            // A null rotation is treated as 0, so getRotatedBitmap hands back the bitmap
            // unchanged.
            val angle = labelItemContent.rotation ?: 0
            // This stays null when either dimension is missing. Every size below then falls back
            // to 0f, and the QR and EAN13 checks always fail, which shows the error toast.
            var targetLabelSizeModel: LabelSizeModel? = null
            if (labelItemContent.width != null && labelItemContent.height != null) {
                targetLabelSizeModel = LabelSizeModel(labelItemContent.width!!.toBigDecimal(), labelItemContent.height!!.toBigDecimal(), unit = "in")
            }
            // The barcode text is resolved without a menu id or date, and it is computed for image
            // and line items too, where it goes unused.
            val showBarcodeText = labelItemContent.showText
            val bcStringValue = labelItemContent.prePostTextValue(
                it, modifyCase = true, currentWindow = true
            )
            when (labelItemContent.type) {
                "barcode" -> {
                    // The format is compared case-insensitively by lowercasing both sides. A null
                    // or unlisted format leaves the ImageView without a bitmap.
                    when (labelItemContent.format?.lowercase()) {
                        "QRCode".lowercase() -> {
                            // A QR code is drawn only when width × imageMultiplier exceeds 70. A
                            // transactDpWidth of 60 gives 69, which shows the toast, while 61
                            // gives 70.15, which passes. The code is then generated at 1.5 times
                            // width and height, and its margins are trimmed.
                            bcStringValue?.let { value ->
                                if ((targetLabelSizeModel?.transactDpWidth()?.times(imageMultiplier) ?: 0f) > 70) {
                                    img.setImageBitmap(
                                        getRotatedBitmap(
                                            OnBarcodeUtils.generateQR(
                                                value, targetLabelSizeModel?.transactDpWidth()?.times(barcodeMultiplier) ?: 0f,
                                                targetLabelSizeModel?.transactDpHeight()?.times(barcodeMultiplier) ?: 0f, showBarcodeText
                                            )?.let { b -> OnBarcodeUtils.trim(b) }, angle
                                        )
                                    )
                                } else {
                                    showBarcodeError(it)
                                }
                            }
                        }
                        "UPC".lowercase() -> {
                            // UPC mixes multipliers: width × barcodeMultiplier and height ×
                            // imageMultiplier. The result is not trimmed.
                            bcStringValue?.let {
                                img.setImageBitmap(
                                    getRotatedBitmap(
                                        OnBarcodeUtils.generateUPC(
                                            it, targetLabelSizeModel?.transactDpWidth()?.times(barcodeMultiplier) ?: 0f,
                                            targetLabelSizeModel?.transactDpHeight()?.times(imageMultiplier) ?: 0f, showBarcodeText
                                        ), angle
                                    )
                                )
                            }
                        }
                        "CODE39".lowercase() -> {
                            // CODE39 is generated at three times the item size and then trimmed.
                            bcStringValue?.let {
                                img.setImageBitmap(
                                    getRotatedBitmap(
                                        OnBarcodeUtils.generateCode39(
                                            it, targetLabelSizeModel?.transactDpWidth()?.times(3f) ?: 0f,
                                            targetLabelSizeModel?.transactDpHeight()?.times(3f) ?: 0f, showBarcodeText
                                        )?.let { b -> OnBarcodeUtils.trim(b) }, angle
                                    )
                                )
                            }
                        }
                        "CODE128".lowercase() -> {
                            // CODE128 is generated at seven times the item size and then trimmed.
                            bcStringValue?.let {
                                img.setImageBitmap(
                                    getRotatedBitmap(
                                        OnBarcodeUtils.generateCode128(
                                            it, targetLabelSizeModel?.transactDpWidth()?.times(7f) ?: 0f,
                                            targetLabelSizeModel?.transactDpHeight()?.times(7f) ?: 0f, showBarcodeText
                                        )?.let { b -> OnBarcodeUtils.trim(b) }, angle
                                    )
                                )
                            }
                        }
                        "INTERLEAVED2OF5".lowercase() -> {
                            // Interleaved 2 of 5 is generated and then rescaled to width and
                            // height × imageMultiplier, instead of being trimmed.
                            bcStringValue?.let {
                                img.setImageBitmap(
                                    getRotatedBitmap(
                                        OnBarcodeUtils.generateInterleaved2Of5(
                                            it, targetLabelSizeModel?.transactDpWidth()?.times(imageMultiplier) ?: 0f,
                                            targetLabelSizeModel?.transactDpHeight()?.times(imageMultiplier) ?: 0f, showBarcodeText
                                        )?.let { b ->
                                            OnBarcodeUtils.scaleBitmap(
                                                b, targetLabelSizeModel?.transactDpWidth()?.times(imageMultiplier),
                                                targetLabelSizeModel?.transactDpHeight()?.times(imageMultiplier), false
                                            )
                                        }, angle
                                    )
                                )
                            }
                        }
                        "EAN8".lowercase() -> {
                            // EAN8 is generated at width and height × imageMultiplier and then
                            // trimmed, with no minimum size check.
                            bcStringValue?.let {
                                img.setImageBitmap(
                                    getRotatedBitmap(
                                        OnBarcodeUtils.generateEan8(
                                            it, targetLabelSizeModel?.transactDpWidth()?.times(imageMultiplier) ?: 0f,
                                            targetLabelSizeModel?.transactDpHeight()?.times(imageMultiplier) ?: 0f, showBarcodeText
                                        )?.let { b -> OnBarcodeUtils.trim(b) }, angle
                                    )
                                )
                            }
                        }
                        "EAN13".lowercase() -> {
                            // EAN13 needs width × imageMultiplier above 300f. A transactDpWidth of
                            // 260 gives 299 and shows the toast, while 261 gives 300.15 and draws.
                            bcStringValue?.let { value ->
                                if ((targetLabelSizeModel?.transactDpWidth()?.times(imageMultiplier) ?: 0f) > 300f) {
                                    img.setImageBitmap(
                                        getRotatedBitmap(
                                            OnBarcodeUtils.generateEan13(
                                                value, targetLabelSizeModel?.transactDpWidth()?.times(imageMultiplier) ?: 0f,
                                                targetLabelSizeModel?.transactDpHeight()?.times(imageMultiplier) ?: 0f, showBarcodeText
                                            )?.let { b -> OnBarcodeUtils.trim(b) }, angle
                                        )
                                    )
                                } else {
                                    showBarcodeError(it)
                                }
                            }
                        }
                    }
                }
                "image" -> {
                    // Only the JPEG, PNG and JPG data-URI prefixes are removed. Any other prefix
                    // stays in the string that is passed to the decoder.
                    val base64Image = labelItemContent.imgSrc?.replace("data:image/jpeg;base64,", "")
                        ?.replace("data:image/png;base64,", "")
                        ?.replace("data:image/jpg;base64,", "")
                    var decodedByte: ByteArray? = null
                    // Any exception from decoding is recorded in Crashlytics. decodedByte then
                    // stays null, and no bitmap is set.
                    try {
                        decodedByte = Base64.decode(base64Image, 0)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }
                    decodedByte?.let {
                        // BitmapFactory returns null for bytes that are not an image.
                        // getRotatedBitmap passes that null through, so the ImageView stays empty.
                        val bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
                        // FIT_XY stretches the picture to the item's box set below, without
                        // keeping its aspect ratio.
                        img.scaleType = ImageView.ScaleType.FIT_XY
                        img.setImageBitmap(getRotatedBitmap(bitmap, angle))
                    }
                }
                "line" -> {
                    // A line has no bitmap. It is a black background filling whatever size the
                    // item's dimensions give the view.
                    img.setImageBitmap(null)
                    img.setBackgroundColor(ContextCompat.getColor(it, android.R.color.black))
                }
            }
            if (labelItemContent.height != null && labelItemContent.width != null) {
                if (targetLabelSizeModel != null) {
                    img.layoutParams.height = targetLabelSizeModel.transactDpHeight()
                }
                if (targetLabelSizeModel != null) {
                    img.layoutParams.width = targetLabelSizeModel.transactDpWidth()
                }
                // A barcode bitmap rotated by 90 or 270 is already turned, so width and height are
                // swapped to match the rotated box. Images rely on their stored dimensions
                // instead.
                if (labelItemContent.type == "barcode" && (labelItemContent.rotation == 90 ||
                    labelItemContent.rotation == 270)
                ) {
                    if (targetLabelSizeModel != null) {
                        img.layoutParams.width = targetLabelSizeModel.transactDpHeight()
                    }
                    if (targetLabelSizeModel != null) {
                        img.layoutParams.height = targetLabelSizeModel.transactDpWidth()
                    }
                }
                // The LinearLayout params set earlier are accepted only if the canvas's
                // checkLayoutParams allows them. Otherwise addView swaps in params generated by
                // the canvas, carrying over width and height. The cast below works only when the
                // canvas produces RelativeLayout.LayoutParams, so addView must run before it.
                canvas.addView(img)
                placeItemInCanvas(
                    mContext = it, canvas = canvas, lParams = img.layoutParams as RelativeLayout.LayoutParams, labelItemContent = labelItemContent
                )
            }
        }
    }

    /**
     * Draws a fixed 410 x 69 strip from the day_of_week layout. highlighter1 is anchored at the
     * start and highlighter2 at the end, with widths chosen by the resolved day text. After a null
     * context, the plain View is still added and placeItemInCanvas does nothing.
     */
    fun drawDayOfWeek(context: Context?, canvas: ViewGroup, labelItemContent: LabelItemModel) {
        val rlParams = LinearLayout.LayoutParams(DOW_WIDTH, DOW_HEIGHT)
        var rl = View(context)
        context?.let {
            it.resources.getDimension(R.dimen.unit_15)
            rl = it.inflater.inflate(R.layout.day_of_week, null, true)
            rl.layoutParams = rlParams
            rl.isFocusableInTouchMode = true
            rl.setPadding(0, 0, 0, 0)
            // The resolved value is compared to exact three-letter English abbreviations. Any
            // other text, including null or a different case, falls to the Thursday widths of 175
            // and 175.
            val dayOfWeekValue = labelItemContent.prePostTextValue(
                it, modifyCase = true, currentWindow = true
            )
            // Sunday: highlighter1 is 355 wide, and highlighter2 is hidden with GONE, so no space
            // is kept for it.
            if (dayOfWeekValue == "Sun") {
                val highlighter1 = rl.findViewById<View>(R.id.highlighter1)
                highlighter1.layoutParams = RelativeLayout.LayoutParams(DOW_WIDTH_SUN_MON, DOW_HEIGHT)
                val highlighter2 = rl.findViewById<View>(R.id.highlighter2)
                highlighter2.visibility = View.GONE
            } else if (dayOfWeekValue == "Mon") {
                val highlighter1 = rl.findViewById<View>(R.id.highlighter1)
                highlighter1.visibility = View.GONE
                val params = RelativeLayout.LayoutParams(DOW_WIDTH_SUN_MON, DOW_HEIGHT)
                params.addRule(RelativeLayout.ALIGN_PARENT_END, -1)
                val highlighter2 = rl.findViewById<View>(R.id.highlighter2)
                highlighter2.layoutParams = params
            } else {
                // The left widths rise from Tuesday (55) to Saturday (295), and the right widths
                // mirror them. For Wednesday the left is 115 and the right 235, leaving 60 of the
                // 410 uncovered between them.
                val leftHighlighterWidth = when (dayOfWeekValue) {
                    "Tue" -> DOW_WIDTH_TUE
                    "Sat" -> DOW_WIDTH_SAT
                    "Wed" -> DOW_WIDTH_WED
                    "Fri" -> DOW_WIDTH_FRI
                    else -> DOW_WIDTH_THU
                }
                val params = RelativeLayout.LayoutParams(leftHighlighterWidth, DOW_HEIGHT)
                params.addRule(RelativeLayout.ALIGN_PARENT_START, -1)
                val highlighter1 = rl.findViewById<View>(R.id.highlighter1)
                highlighter1.layoutParams = params
                val rightHighlighterWidth = when (dayOfWeekValue) {
                    "Tue" -> DOW_WIDTH_SAT
                    "Sat" -> DOW_WIDTH_TUE
                    "Wed" -> DOW_WIDTH_FRI
                    "Fri" -> DOW_WIDTH_WED
                    "Thu" -> DOW_WIDTH_THU
                    else -> DOW_WIDTH_THU
                }
                val params2 = RelativeLayout.LayoutParams(rightHighlighterWidth, DOW_HEIGHT)
                params2.addRule(RelativeLayout.ALIGN_PARENT_END, -1)
                val highlighter2 = rl.findViewById<View>(R.id.highlighter2)
                highlighter2.layoutParams = params2
            }
        }
        canvas.addView(rl)
        placeItemInCanvas(
            mContext = context, canvas = canvas, lParams = rl.layoutParams as RelativeLayout.LayoutParams, labelItemContent = labelItemContent
        )
    }

    /**
     * Builds one of four nutrition panel layouts chosen by type and fills it from the linked
     * entity's panel id. It renders the panel to a rotated bitmap and shows it in an ImageView on
     * the canvas. An unknown type yields a null view and an ImageView with only its background.
     */
    fun drawNutritionalFact(context: Context?, canvas: ViewGroup, labelItemContent: LabelItemModel) {
        context?.let { it ->
            val dataHandler = KioskDataManager(it, AppDatabase.getAppDatabase(it))
            // The panel id is read from a NomeItem entity first, then from a NomeExtra. Any other
            // entity, or no entity, gives a null id, which is passed on as it is.
            val nutritionFactId = (labelItemContent.entity?.selectedEntity as? NomeItem)?.nutritionalPanelId ?: (labelItemContent.entity?.selectedEntity as? NomeExtra)?.nutritionalPanelId
            // Each layout is inflated without attaching to a parent. The as? casts turn an
            // unexpected root class into null instead of throwing.
            val nutritionalFactsView: View? = when (labelItemContent.type) {
                "nutritionFacts" -> {
                    (it.inflater.inflate(R.layout.adprinter_custom_label_nutritional_fact, null, false) as? NutritionalFactCustomLabel)?.let {
                        // The standard and simplified panels look up their table through
                        // parentView. The linear and tabular panels look up their view by id from
                        // the inflated root.
                        it.parentView.findViewById<NutritionFactsStandardVertical>(R.id.nutritionalFactsTable)
                            ?.setData(dataHandler.buildNutritionalPanel(nutritionFactId))
                        it
                    }
                }
                "nutritionFactsLinear" -> {
                    (it.inflater.inflate(R.layout.adprinter_nutritional_facts_linear_label, null, false) as? NutritionFactsStandardLinear)?.let {
                        it.findViewById<NutritionFactsStandardLinear>(R.id.linearNfacts)?.setData(dataHandler.buildNutritionalPanel(nutritionFactId))
                        it
                    }
                }
                "nutritionFactsTabular" -> {
                    (it.inflater.inflate(R.layout.adprinter_nutritional_fact_tabular_label, null, false) as? NutritionalFactStandardTabular)?.let {
                        it.findViewById<NutritionalFactStandardTabular>(R.id.tabularNF)?.setData(dataHandler.buildNutritionalPanel(nutritionFactId))
                        it
                    }
                }
                "nutritionFactsSimplified" -> {
                    (it.inflater.inflate(R.layout.adprinter_custom_label_nutritional_fact_simplified, null, false) as? NutritionalFactSimplifiedCustomLabel)?.let {
                        it.parentView.findViewById<NutritionFactsSimplifiedVertical>(R.id.nutritionalFactsSimplifiedTable)
                            ?.setData(dataHandler.buildNutritionalPanel(nutritionFactId))
                        it
                    }
                }
                else -> null
            }
            val nfLabelImageView = ImageView(it).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                setBackgroundResource(R.drawable.unboxed_bg)
                adjustViewBounds = true
                cropToPadding = true
                setPadding(0, 0, 0, 0)
                // With adjustViewBounds, the view keeps the bitmap's aspect ratio. CENTER_INSIDE
                // scales the bitmap down to fit but never scales it up.
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                // render the inflated panel to a bitmap and rotate it like the label item
                val bitmap = nutritionalFactsView?.let { nfView ->
                    Utilities.rotateBitmap(
                        Utilities.generateBitmapFromView(nfView as ViewGroup),
                        labelItemContent.rotation?.toFloat() ?: 0f
                    )
                }
                setImageBitmap(bitmap)
            }
            // No explicit size is set, so the ImageView wraps the bitmap. Only the margins come
            // from placeItemInCanvas, after addView has made the params RelativeLayout ones.
            if (labelItemContent.height != null && labelItemContent.width != null) {
                canvas.addView(nfLabelImageView)
                placeItemInCanvas(
                    mContext = it, canvas = canvas, lParams = nfLabelImageView.layoutParams as RelativeLayout.LayoutParams, labelItemContent = labelItemContent
                )
            }
        }
    }

    /**
     * Sets left and top margins in one of two ways: from an alternate position in inches,
     * converted through LabelSizeModel and screen density, or from percentage positions of the
     * canvas params. With a null context nothing is set, and the view stays at the canvas's top
     * left.
     */
    private fun placeItemInCanvas(
        mContext: Context?, canvas: ViewGroup, lParams: RelativeLayout.LayoutParams,
        labelItemContent: LabelItemModel, et: TextView? = null
    ) {
        mContext?.let {
            // if the alternate positions exists then adjust the text view to fix this position
            if (labelItemContent.alternate_x != null && labelItemContent.alternate_y != null) {
                // In rotated text views, the view turns about its centre. A w × h box turned 90
                // degrees has its visible corner moved (w - h) / 2 right and up. For example, at
                // 200 x 50 px the left margin loses 75 and the top margin gains 75, so the turned
                // text starts at the stored position.
                val pos = LabelSizeModel(labelItemContent.alternate_x!!.toBigDecimal(), labelItemContent.alternate_y!!.toBigDecimal(), unit = "in")
                val itemSize = LabelSizeModel((labelItemContent.width ?: 0.0).toBigDecimal(), (labelItemContent.height ?: 0.0).toBigDecimal(), unit = "in")
                val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemSize.transactDpWidth().toFloat(), it.resources.displayMetrics).toInt()
                val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemSize.transactDpHeight().toFloat(), it.resources.displayMetrics).toInt()
                lParams.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pos.transactDpWidth().toFloat(), it.resources.displayMetrics).toInt() -
                    if (et != null && (labelItemContent.rotation == 90 || labelItemContent.rotation == 270)) (width - height) / 2 else 0
                lParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pos.transactDpHeight().toFloat(), it.resources.displayMetrics).toInt() +
                    if (et != null && (labelItemContent.rotation == 90 || labelItemContent.rotation == 270)) (width - height) / 2 else 0
            } else {
                // set the pivot based on the current rotation angle
                when (labelItemContent.rotation) {
                    // These pivot values apply only to text views, since et is null for every
                    // other caller. Other angles, including 0, keep the default centre pivot.
                    90 -> {
                        et?.pivotX = 18f
                        et?.pivotY = 15f
                    }
                    180 -> {
                        et?.pivotX = -5f
                        et?.pivotY = 18f
                    }
                    270 -> {
                        et?.pivotX = -3f
                        et?.pivotY = -3f
                    }
                }
                // The positions are percentages of the canvas params size, truncated to Int. A 25
                // on an 800 px wide canvas gives a left margin of 200. The canvas params must hold
                // real pixel sizes, because WRAP_CONTENT and MATCH_PARENT are negative constants.
                labelItemContent.getMXPos()?.let { lParams.leftMargin = (it * canvas.layoutParams.width / 100).toInt() }
                labelItemContent.getMYPos()?.let { lParams.topMargin = (it * canvas.layoutParams.height / 100).toInt() }
            }
        }
    }

    /**
     * Resolves strings through the application context, not a Context passed to the draw methods.
     */
    private fun getString(@StringRes id: Int): String {
        return SubWayApplication.getAppContext().getString(id)
    }

    fun addEntities(entity: Any, labelTemplateModel: LabelTemplateModel) {
        // only entity items are numbered
        var index = 0
        // Element order decides the index. For elements [label, NomeItem.name, barcode], the two
        // matches get indices 0 and 1, and the label is left untouched.
        labelTemplateModel.elements?.forEach {
            // NomeItem., NomeExtra., Nome., killDate, discardDate, ingredients and allergens match
            // anywhere in the type, as do a pricing product's RetailProduct. fields. barcode,
            // dayOfWeek and the nutrition types must match exactly.
            // Elements are changed in place, and every match wraps the same entity object.
            it.type?.let { type ->
                if (type.contains("NomeItem.") || type.contains("NomeExtra.") || type == "nutritionFacts" ||
                    type == "barcode" || type == "dayOfWeek" || type.contains("Nome.") ||
                    type.contains("killDate") || type.contains("discardDate") || type.contains("ingredients") ||
                    type.contains("allergens") || type == "nutritionFactsLinear" || type == "nutritionFactsTabular" || type == "nutritionFactsSimplified" ||
                    type.contains("RetailProduct.")
                ) {
                    // The category is always the menu-item one, whatever the entity's class, and
                    // any earlier entity on a matching element is replaced.
                    it.isEntityItem = true
                    it.entityType = CUSTOM_LABEL_WIDGET_CATEGORY_MENU_ITEM
                    val em = LabelEntityModel(index, type, CUSTOM_LABEL_WIDGET_CATEGORY_MENU_ITEM)
                    em.selectedEntity = entity
                    it.entity = em
                    index++
                }
            }
        }
    }

    /**
     * Parses the JSON again on every call and returns true at the first "managerOnDuty" element. A
     * null JSON or missing elements give false. Malformed JSON makes Gson throw, and that reaches
     * the caller.
     */
    fun containsManagerOnDutyLabel(json: String?): Boolean {
        val model = Gson().fromJson<LabelTemplateModel>(json, object : TypeToken<LabelTemplateModel>() {}.type)
        model?.elements?.let {
            it.forEach { labelItemModel ->
                if (labelItemModel.type == "managerOnDuty") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same scan as above for an "employeeName" element, with the same parse cost and the same
     * behaviour on null or malformed input.
     */
    fun containsEmployeeName(json: String?): Boolean {
        val model = Gson().fromJson<LabelTemplateModel>(json, object : TypeToken<LabelTemplateModel>() {}.type)
        model?.elements?.let {
            it.forEach { labelItemModel ->
                if (labelItemModel.type == "employeeName") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns a date format for the first killDate or discardDate element with no
     * discardDateModel. That is the element's dateAdditionalFormat, or
     * Parameters.TIME_FORMAT_MM_DD_YY_HH_MM when it has none. It returns null when there is no
     * such element or the template is null.
     */
    fun containsKillDateField(labelTemplate: NomeLabelTemplate?): String? {
        val model = Gson().fromJson<LabelTemplateModel>(labelTemplate?.json, object : TypeToken<LabelTemplateModel>() {}.type)
        model?.elements?.let {
            it.forEach { labelItemModel ->
                if ((labelItemModel.type == "killDate" || labelItemModel.type == "discardDate") &&
                    labelItemModel.discardDateModel == null
                ) {
                    return labelItemModel.dateAdditionalFormat ?: Parameters.TIME_FORMAT_MM_DD_YY_HH_MM
                }
            }
        }
        return null
    }

    /**
     * True at the first element whose requireUserInput is explicitly true. A null requireUserInput
     * counts as not required.
     */
    fun containsFillAtPrintTime(json: String?): Boolean {
        val model = Gson().fromJson<LabelTemplateModel>(json, object : TypeToken<LabelTemplateModel>() {}.type)
        model?.elements?.let {
            it.forEach { labelItemModel ->
                if (labelItemModel.requireUserInput == true) {
                    return true
                }
            }
        }
        return false
    }
}
