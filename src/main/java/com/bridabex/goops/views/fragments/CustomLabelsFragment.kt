package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.adapters.CustomLabelAdapter
import com.bridabex.goops.adapters.CustomLabelCategoryAdapter
import com.bridabex.goops.adapters.CustomLabelEditAdapter
import com.bridabex.goops.adapters.CustomLabelPickAdapter
import com.bridabex.goops.adapters.CustomLabelStylingAdapter
import com.bridabex.goops.adapters.CustomLabelTemplateAdapter
import com.bridabex.goops.adapters.CustomLabelWidgetAdapter
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.entity.customlabel.CanvasStylingModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetModel
import com.bridabex.goops.entity.customlabel.CustomLabelsEntity
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.customlabel.LabelStylingModel
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.DividerView
import com.bridabex.goops.utilities.ObservableValue
import com.bridabex.goops.viewmodel.CustomLabelViewModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import java.util.Date
import java.util.UUID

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

    interface LabelTemplateListener {
        fun onTemplateSelected(labelTemplateModel: LabelTemplateModel)
    }

    private var labelItem: LabelItemModel? = null
    private var dialog: Dialog? = null
    private var selectedWidget: CustomLabelWidgetModel? = null
    private var labelWidth: Int? = null
    private var labelHeight: Int? = null
    private var scale: Float = 0f
    private var hasChanges = false
    private var dirty = false
    private var isSelectionEnabled = true
    private var customLabelTemplate: CustomLabelTemplate? = null
    private var currentTemplate: LabelTemplateModel? = null
    private var labelList: MutableList<Any> = ArrayList()
    private var selectedPosition: Int = 0
    private var labelCache: HashMap<Any, Any> = HashMap()
    private var viewCache: HashMap<Any, Any> = HashMap()
    private var selectedView: View? = null
    private var isFirstLayout = true
    private var defaultName = "label"
    private var currentName = "label"
    private var labelText = ""

    /**
     * Every handle value starts at 0, which the subscribers treat as no position.
     */
    private var leftPosition = ObservableValue(0)
    private var rightPosition = ObservableValue(0)
    private var tertiaryState = ObservableValue(0)
    private var bottomPosition = ObservableValue(0)
    private var bottomSection = ObservableValue(0)
    private var extraState = ObservableValue(0)

    private var canvasLayout: RelativeLayout? = null
    private var leftEdgeDivider: DividerView? = null
    private var topEdgeDivider: DividerView? = null
    private var rightEdgeDivider: DividerView? = null
    private var bottomEdgeDivider: DividerView? = null
    private var selectedIndex: Int = 0
    private val location = IntArray(2)
    private var selectedTemplate: LabelTemplateModel? = null
    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0
    private lateinit var viewModel: CustomLabelViewModel

    private var customLabels = ArrayList<Any>()
    private var labelTemplates = ArrayList<Any>()
    private var labelSizes = ArrayList<Any>()
    private var categories = ArrayList<Any>()
    private var widgets = ArrayList<Any>()
    private var customTemplates = ArrayList<Any>()

    private var templateAdapter: CustomLabelCategoryAdapter? = null
    private var widgetAdapter: CustomLabelAdapter? = null
    private var labelItemAdapter: CustomLabelStylingAdapter? = null
    private var canvasStyling: CanvasStylingModel? = null
    private var labelStyling: LabelStylingModel? = null
    private var currentLabel: LabelStylingModel? = null
    private var optionsListener: LabelOptionsDialog.Listener? = null
    private var templateListener: LabelTemplateListener? = null
    private var colorAdapter: CustomLabelEditAdapter? = null
    private var fontAdapter: CustomLabelPickAdapter? = null
    /**
     * A Handler built with no Looper binds to the Looper of the thread that creates the fragment.
     */
    private val handler = Handler()
    private var selectedItemIndex = -1
    private var progressDialog: Dialog? = null
    private var titleText: TextView? = null
    private var rootLayout: RelativeLayout? = null
    private var sizeLabel: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var categoryRecyclerView: RecyclerView? = null
    private var sizeList: RecyclerView? = null
    private var leftMarginDivider: DividerView? = null
    private var topMarginDivider: DividerView? = null
    private var rightMarginDivider: DividerView? = null
    private var bottomMarginDivider: DividerView? = null
    private var centerXDivider: DividerView? = null
    private var centerYDivider: DividerView? = null
    private var toolbar: AppToolbar? = null
    private var insetsController: androidx.core.view.x_2? = null

    /**
     * This box is built once per fragment instance with a fresh random UUID, one copy and a
     * quantity of one, tagged as a custom label.
     */
    private var printableBox = PrintableBox(
        UUID.randomUUID(),
        false,
        false,
        isCustom = true,
        customLabelsEntity = CustomLabelsEntity(false, false),
        quantity = 1,
        copies = 1,
        customData = LabelCustomData(),
        module = OpsPrinterDevice.PrintableModule.CustomLabels,
        date = Date()
    )

    /**
     * This is scoped to the host activity, so every fragment in that activity shares one instance.
     */
    private val printerSettingsViewModel: PrinterSettingsViewModel by activityViewModels()

    /**
     * This is read once when the fragment is constructed. Later changes to the setting are not
     * seen by this instance.
     */
    private var isSettingEnabled = AppSettings2.getInstance().isEnabled()
    private var isFrameSizeAdded = false

    private fun observeLockState() {
        // Each new lock state is pushed to all three adapters before the header visibility is set.
        // The header is visible only for Locked. Unlocked and LockedNeedsManager both hide it.
        viewModel.lockState.observe(viewLifecycleOwner) { lockState ->
            getListAdapter(this)?.setLockedStatus(lockState!!)
            getWidgetAdapter(this)?.setLockedStatus(lockState!!)
            getTemplateAdapter(this)?.setLockedStatus(lockState!!)
            when (lockState) {
                UserRolesManager.LockState.Unlocked -> {
                    getHeaderText(this)?.visibility = View.GONE
                }
                UserRolesManager.LockState.Locked -> {
                    getHeaderText(this)?.visibility = View.VISIBLE
                }
                UserRolesManager.LockState.LockedNeedsManager -> {
                    getHeaderText(this)?.visibility = View.GONE
                }
                null -> {}
            }
        }
    }

    /**
     * A null template sets both the styling name and the size text to null. The name is assigned
     * before the notify call so the styling list redraws with the new size.
     */
    private fun updateSizeLabel(labelTemplate: LabelTemplateModel?) {
        canvasStyling?.name = labelTemplate?.labelSize?.toString()
        labelItemAdapter?.notifyDataSetChanged()
        sizeLabel?.text = labelTemplate?.labelSize?.toDisplayString()
    }

    // Shows the edge, margin and centre guides while the selected view is moved.
    private fun observeHandlePositions() {
        leftPosition.asObservable().subscribe { value ->
            if (value != 0) {
                // The scale acts as a snap tolerance in pixels. With a scale of 4, a left position
                // of 1 to 4 shows the centre guide.
                if (value!!.toFloat() <= getScale(this)) {
                    getCenterDivider(this)?.visibility = View.VISIBLE
                } else if (getMarginValue(this, value, LEFT_PARAM).f()) {
                    setLeftMargin(this, value)
                } else {
                    getCenterDivider(this)?.visibility = View.GONE
                    getBottomDivider(this)?.visibility = View.GONE
                }
            } else {
                getCenterDivider(this)?.visibility = View.GONE
                getBottomDivider(this)?.visibility = View.GONE
            }
        }

        tertiaryState.asObservable().subscribe { value ->
            if (value != 0) {
                if (value!!.toFloat() <= getScale(this)) {
                    getTopDivider(this)?.visibility = View.VISIBLE
                } else if (getMarginValue(this, value, TOP_PARAM).f()) {
                    setTopMargin(this, value)
                } else {
                    getTopDivider(this)?.visibility = View.GONE
                    getTopDivider2(this)?.visibility = View.GONE
                }
            } else {
                getTopDivider(this)?.visibility = View.GONE
                getTopDivider2(this)?.visibility = View.GONE
            }
        }

        rightPosition.asObservable().subscribe { value ->
            if (value != 0) {
                // The right edge matches when the position is within the scale of the container
                // width. With a width of 400 and a scale of 4, positions of 396 and up match. With
                // no container the width counts as 0.
                if (value!!.toFloat() >= (getContainer(this)?.width
                        ?: 0) - getScale(this)
                ) {
                    getRightDivider(this)?.visibility = View.VISIBLE
                } else if (getMarginValue(this, value, RIGHT_PARAM).f()) {
                    setRightMargin(this, value)
                } else {
                    getRightDivider(this)?.visibility = View.GONE
                    getLeftDivider2(this)?.visibility = View.GONE
                }
            } else {
                getRightDivider(this)?.visibility = View.GONE
                getLeftDivider2(this)?.visibility = View.GONE
            }
        }

        bottomPosition.asObservable().subscribe { value ->
            if (value != 0) {
                // This is the same tolerance test as for the right edge, but against the container
                // height.
                if (value!!.toFloat() >= (getContainer(this)?.height
                        ?: 0) - getScale(this)
                ) {
                    getBottomDivider2(this)?.visibility = View.VISIBLE
                } else if (getMarginValue(this, value, BOTTOM_PARAM).f()) {
                    setBottomMargin(this, value)
                } else {
                    getBottomDivider2(this)?.visibility = View.GONE
                    getFooterDivider(this)?.visibility = View.GONE
                }
            } else {
                getBottomDivider2(this)?.visibility = View.GONE
                getFooterDivider(this)?.visibility = View.GONE
            }
        }

        bottomSection.asObservable().subscribe { value ->
            if (value != 0) {
                // The centre uses integer division, so a width of 401 gives a centre of 200. The
                // guide shows when the value or either horizontal edge of the selected view lands
                // exactly on that centre. A value of 0 leaves the guide as it was, unlike the edge
                // subscribers, which hide theirs.
                if (value != (getContainer(this)?.width ?: 0) / 2) {
                    if (getSelectedView(this)?.left == (getContainer(this)?.width ?: 0) / 2) {
                        getLeftDivider(this)?.visibility = View.VISIBLE
                        return@subscribe
                    }

                    if (getSelectedView(this)?.right == (getContainer(this)?.width ?: 0) / 2) {
                        getLeftDivider(this)?.visibility = View.VISIBLE
                        return@subscribe
                    }

                    getLeftDivider(this)?.visibility = View.GONE
                } else {
                    getLeftDivider(this)?.visibility = View.VISIBLE
                }
            }
        }

        // This is the vertical counterpart: the value or the selected view's top or bottom is
        // compared with half the container height, and 0 changes nothing.
        extraState.asObservable().subscribe { value ->
            if (value != 0) {
                if (value != (getContainer(this)?.height ?: 0) / 2) {
                    if (getSelectedView(this)?.top == (getContainer(this)?.height ?: 0) / 2) {
                        getDivider(this)?.visibility = View.VISIBLE
                        return@subscribe
                    }

                    if (getSelectedView(this)?.bottom == (getContainer(this)?.height ?: 0) / 2) {
                        getDivider(this)?.visibility = View.VISIBLE
                        return@subscribe
                    }

                    getDivider(this)?.visibility = View.GONE
                } else {
                    getDivider(this)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The side constants 0 to 3 are passed to getMarginValue to choose which margin to test.
     * CHANGE_SIZE also equals 0, so it must not be mixed with the side constants.
     */
    companion object {
        const val CHANGE_SIZE = 0

        const val LEFT_PARAM = 0
        const val TOP_PARAM = 1
        const val RIGHT_PARAM = 2
        const val BOTTOM_PARAM = 3
    }
}
