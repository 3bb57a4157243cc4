package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.adapters.CustomLabelAdapter
import com.bridabex.goops.adapters.CustomLabelCategoryAdapter
import com.bridabex.goops.adapters.CustomLabelEditAdapter
import com.bridabex.goops.adapters.CustomLabelPickAdapter
import com.bridabex.goops.adapters.CustomLabelStylingAdapter
import com.bridabex.goops.adapters.CustomLabelTemplateAdapter
import com.bridabex.goops.adapters.CustomLabelWidgetAdapter
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.utilities.DividerView
import com.bridabex.goops.utilities.RotatedTextView
import com.bridabex.goops.utilities.applyEditTextState
import com.bridabex.goops.utilities.scaleByOnePointNine
import com.bridabex.goops.viewmodel.CustomLabelViewModel
import com.bridabex.zylabeling.portal.model.CustomLabelDateStyle
import com.bridabex.zylabeling.portal.model.LabelEntityModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import customlabel.CustomLabelDialog
import app.label.lookup.LabelTextBuilder

/**
 * Hosts the custom label editor and receives the callbacks of all its adapters.
 */
class CustomLabelsFragment : LoadingFragment(),
    CustomLabelStylingAdapter.StylingListener,
    CustomLabelTemplateAdapter.OnTemplateSelectListener,
    CustomLabelWidgetAdapter.CustomLabelWidgetListener,
    CustomLabelEditAdapter.RowListener,
    CustomLabelEditAdapter.AddRowListener,
    CustomLabelEditAdapter.EditRowNameListener,
    CustomLabelPickAdapter.PickListener,
    CustomLabelCategoryAdapter.DeleteListener,
    CustomLabelAdapter.WidgetGroupListener {

    private var currentDialog: Dialog? = null
    private lateinit var viewModel: CustomLabelViewModel
    private lateinit var printableBox: PrintableBox
    private var currentTemplate2: LabelTemplateModel? = null
    private var labelCache= HashMap<Int?, LabelItemModel>()

    private var fontAdapter: CustomLabelPickAdapter? = null
    private var headerText: TextView? = null
    private var selectedItem: LabelItemModel?= null
    private var labelContainer: RelativeLayout? = null
    private var selectedView: View? = null
    private var currentTemplate: LabelTemplateModel? = null

    private var defaultName: String = "label"
    private var viewsById = HashMap<Int, View>()
    private var nextViewId: Int = 0
    private var bottomDivider2: DividerView? = null
    private var bottomRightDivider: DividerView? = null

    private var customLabels: ArrayList<Any>? = null
    private var recyclerView: RecyclerView? = null
    private var categories: ArrayList<Any>? = null
    private var edgeThreshold = 0.0f
    private val handler = Handler(Looper.getMainLooper())
    private var currentIndex = 0

    private fun addDividers2() {
        val ctx = context ?: return
        bottomDivider2 = DividerView(ctx, DividerView.ORIENTATION_VERTICAL).apply {
            layoutParams = RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT)
        }

        bottomDivider2?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        labelContainer?.addView(bottomDivider2)
        // Both dividers start hidden and appear only when positioned.
        bottomDivider2?.visibility = View.GONE

        bottomRightDivider = DividerView(ctx, DividerView.ORIENTATION_VERTICAL).apply {
            layoutParams = RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
        bottomRightDivider?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        labelContainer?.addView(bottomRightDivider)
        (bottomRightDivider)?.visibility=View.GONE
    }

    /**
     * The cache is keyed by the item id as Int, the same key addLabelView gives the view. A
     * selected item without an id is dropped only from the template.
     */
    private fun removeSelectedLabel() {
        selectedItem?.let { labelToRemove ->
            labelCache.remove(labelToRemove.id?.toInt())

            currentTemplate2?.items?.remove(labelToRemove)
        }

        selectedView?.let { v ->
            viewsById.remove(v.id)
            labelContainer?.removeView(v)

        }
    }



    private fun showDividerAt(leftMargin: Int) {
        // addDividers2 must have run first, or this cast fails on a null divider.
        val params = bottomDivider2?.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin =  leftMargin
        bottomDivider2?.visibility = View.VISIBLE
    }

    private fun addLabelDelayed( isCustomList: Boolean= false,
                         pickMode: Boolean = false,
                         editMode: Boolean = false) {
        val context: Context? = context
        if(context==null) return
        // The context is captured now and the edit dialog opens 100 ms later on the main thread.
        handler.postDelayed(
            {showEditDialog(this, context, pickMode, isCustomList, editMode) }, 100
        )
    }

    /**
     * Creates the on-screen view for one label item, places it from its stored percentages and
     * records it in the template and lookup maps.
     */
    private fun addLabelView(labelItemContent: LabelItemModel) {
        val ctx = context ?: return

        val labelView = RotatedTextView(ctx)

        // How the label reacts to input depends on the store's lock state
        when (viewModel.getStoreState().e()) {
            // When a manager is needed, tapping a label only prompts for login. Any lock state
            // other than these two leaves the label with no input handler.
            UserRolesManager.LockState.LockedNeedsManager -> {
                labelView.setOnClickListener { v -> onPickerClicked(this, v) }
            }
            UserRolesManager.LockState.Unlocked -> {
                labelView.setOnTouchListener(DragTouchListener())
            }
            else -> {
            }
        }
        labelView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )

        // The view id becomes the item's own id when it has one, and the counter only applies
        // otherwise. labelCache, viewsById and removeSelectedLabel all depend on view id and item
        // id matching.
        ++nextViewId
        labelView.minEms = 2
        labelItemContent.id?.let { itemID -> nextViewId = itemID.toInt() }
        labelView.id = nextViewId
        labelView.setBackgroundResource(DrawableResources.unboxed_bg)

        labelView.setHighlightColor(
            ContextCompat.getColor(ctx, android.R.color.transparent)
        )
        // The label can take focus for selection, but it never shows a cursor or keyboard and is
        // not editable as text.
        labelView.isFocusableInTouchMode = true
        labelView.isCursorVisible = false
        labelView.showSoftInputOnFocus = false
        labelView.inputType = InputType.TYPE_NULL
        // Focus changes are reported only while the store is unlocked, the same condition that
        // enables dragging.
        if (viewModel.getStoreState().e() == UserRolesManager.LockState.Unlocked) {
            labelView.setOnFocusChangeListener { view, hasFocus ->
                onLabelFocusChanged(this, labelItemContent, view, hasFocus)
            }
        }
        labelContainer?.addView(labelView)

        // Default size is applied first, so an explicit fontSize overrides it.
        applyDefaultTextSize(labelItemContent)
        labelItemContent.fontSize?.let {  labelView.textSize = scaleByOnePointNine(it.toFloat()) }

        // This cast holds only after addView above, because a RelativeLayout converts the
        // LinearLayout params it is given into its own type.
        val params = labelView.layoutParams as RelativeLayout.LayoutParams

        labelContainer?.let { rl ->
            val minX = (edgeThreshold).toFloat()
            val maxX = rl.width - labelView.width - edgeThreshold
            val minY = (edgeThreshold).toFloat()
            val maxY = rl.height - labelView.height - edgeThreshold

            // Stored positions are percentages of the container, kept inside its edges
            labelItemContent.xPercent?.let { posPercentage ->
                val newX = ((posPercentage * rl.width)/100)
                params.leftMargin = when {
                    newX <= minX -> minX.toInt()
                    newX >= maxX -> maxX.toInt()
                    else -> newX
                }
            } ?: run{
                params.leftMargin = (edgeThreshold).toInt()
            }

            labelItemContent.yPercent?.let { posPercentage ->
                val newY = ((posPercentage * rl.height)/100)
                params.topMargin = when {
                    newY <= minY -> minY.toInt()
                    newY >= maxY -> maxY.toInt()
                    else -> newY
                }
            } ?: run{
                params.topMargin = (edgeThreshold).toInt()
            }



            }
        selectedItem?.xPosition = labelView.x.toInt()
        selectedItem?.yPosition = labelView.y.toInt()

        viewsById[labelView.id] = labelView
        for (entry in labelCache.entries) {
            val itemInList = entry.value
            val column = itemInList.type?.equals(labelItemContent.type) ?: false
        }

        // List-type items keep no single value.
        labelItemContent.type?.let { if(it.contains("list")) { labelItemContent.isList = true
            labelItemContent.value = null
        } }
        labelItemContent.type?.let { type ->
            when (type) {
                "date" -> {
                    // Only missing date settings get defaults, and the style is always re-derived
                    // from the format.
                    selectedItem?.date = selectedItem?.date ?: "now"
                    selectedItem?.dateFormat = selectedItem?.dateFormat ?: "date"
                    selectedItem?.dateStyle = CustomLabelDateStyle.fromName(selectedItem?.dateFormat)
                }
                "checkbox" -> {
                    // setCompoundDrawables draws nothing unless bounds are set, so the icon gets a
                    // fixed 25 by 20 box.
                    val icon = ContextCompat.getDrawable(ctx, DrawableResources.checkbox_unticked)?.apply { setBounds(0, 0, 25,20) }
                    labelView.setCompoundDrawables(icon, null, null, null)
                }
            }

            labelView.text = LabelTextBuilder.resolveText(printableBox.minimize(), labelItemContent)

            // Removing before adding keeps one entry per item and moves it to the end of the
            // template's items.
            currentTemplate2?.items?.remove(labelItemContent)
            currentTemplate2?.items?.add(labelItemContent)
            labelCache[labelView.id] =  labelItemContent
            // A rotation change affects drawing and measured size, so the view is invalidated and
            // laid out again.
            labelItemContent.rotation?.let { angle ->
                labelView.rotationValue = angle.toInt()
                labelView.invalidate()
                labelView.requestLayout()
            }
        }

        applyEditTextState(labelView, labelItemContent)
    }


    companion object{

        fun getCurrentTemplate(
            fragment: CustomLabelsFragment
        ): LabelTemplateModel? {
            return fragment.currentTemplate
        }


        fun getHeaderText(
            fragment: CustomLabelsFragment
        ): TextView? {
            return fragment.headerText
        }

        fun getCustomLabels(
            fragment: CustomLabelsFragment
        ): ArrayList<Any>? {
            return fragment.customLabels
        }

        fun getContainer(
            fragment: CustomLabelsFragment
        ): RelativeLayout? {
            return fragment.labelContainer
        }

        fun getSelectedItem(
            fragment: CustomLabelsFragment
        ): LabelItemModel? {
            return fragment.selectedItem
        }

        private fun onPickerClicked(fragment: CustomLabelsFragment, view: View) {
            fragment.showLockManagerLoginPrompt()
        }

        private fun showLabelEditDialog(
            fragment: CustomLabelsFragment,
            context: Context,
            model: LabelEntityModel
        ) {


            // The dialog is kept in currentDialog and centred before it is shown.
            CustomLabelDialog(
                context = context,
                labelEntityModel = model, dialogListener= dialogListener(fragment)
            ).also { fragment.currentDialog = it }.window?.attributes?.gravity = Gravity.CENTER
            fragment.currentDialog?.show()
        }
    }

    interface LabelTemplateListener {
        fun onTemplateSelected(template:LabelTemplateModel)
    }

}
