package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.adapters.CustomLabelAdapter
import com.bridabex.goops.adapters.CustomLabelCategoryAdapter
import com.bridabex.goops.adapters.CustomLabelEditAdapter
import com.bridabex.goops.adapters.CustomLabelPickAdapter
import com.bridabex.goops.adapters.CustomLabelStylingAdapter
import com.bridabex.goops.adapters.CustomLabelTemplateAdapter
import com.bridabex.goops.adapters.CustomLabelWidgetAdapter
import com.bridabex.goops.entity.customlabel.LabelStylingModel
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.DividerView
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.CustomLabelViewModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.viewmodel.factory.AppContextViewModelFactory
import math.HandlerUtils
import widgets.TextEntryView

/**
 * Editor screen for custom labels. It receives callbacks from the template, widget, category,
 * edit, pick, label and styling adapters.
 */
class CustomLabelsFragment : LoadingFragment(), CustomLabelTemplateAdapter.OnTemplateSelectListener,
    CustomLabelWidgetAdapter.CustomLabelWidgetListener , CustomLabelCategoryAdapter.DeleteListener , CustomLabelEditAdapter.RowListener , CustomLabelEditAdapter.AddRowListener , CustomLabelEditAdapter.EditRowNameListener, CustomLabelPickAdapter.PickListener,
    CustomLabelAdapter.LabelClickListener, CustomLabelStylingAdapter.StylingListener {

    companion object

    private lateinit var viewModel: CustomLabelViewModel
    private var toolbar: AppToolbar? = null
    private lateinit var dialog: Dialog
    private var menuHost: MenuHost? = null

    private var labelStyling: LabelStylingModel? = null

    private var edgeThreshold: Float = 0f
    private var leftDivider: DividerView? = null
    private var rootLayout: RelativeLayout? = null

    private var recyclerView: RecyclerView? = null
    private var categoriesRecycler: RecyclerView? = null

    private var maxTopLine: DividerView? = null
    private var alignedHorizontalLine: DividerView? = null
    private var bottomDivider3: DividerView? = null
    private var bottomEdgeRight: DividerView? = null

    private var lastRightMargin = 0
    private var horizontalOffset = 0
    private var verticalOffset = 0
    private var labelContainer: RelativeLayout? = null

    /**
     * Released in onDestroy through HandlerUtils.
     */
    private val handler = Handler()

    private var sizeList: RecyclerView? = null

    private var sizeLabel: TextView? = null
    private var dirty: Boolean = false
    private var headerText: TextView? = null

    private var centerDivider: DividerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { Utilities.applyAppConfiguration(it) }
        // Stays null when there is no activity, which turns the tablet toolbar updates in onResume
        // into no-ops.
        toolbar = activity?.findViewById<AppToolbar>(R.id.myToolbarView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This sets the host activity's window, so it applies to the whole screen, not just this
        // fragment's view.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.fragment_custom_labels, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        HandlerUtils.release(handler)
        // Pairs with subscribe() in onViewCreated.
        printerSettingsViewModel.stopListening()
    }

    override fun onResume() {
        super.onResume()
        if (SubWayApplication.isTablet) {
            toolbar?.setTitle(resources.getString(R.string.custom_labels))
            toolbar?.setImage(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_custom_labels_toolbar) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity is not a MenuHost, no menu is added.
        val host = requireActivity() as? MenuHost
        menuHost = host
        // Bound to viewLifecycleOwner at RESUMED: the items appear only while the view is resumed
        // and are removed when the view is destroyed.
        host?.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // The export action is only offered in debug builds.
                if (SubWayApplication.isDebugMode) {
                    menu.findItem(R.id.action_export)?.isVisible = true
                } else {
                    menu.findItem(R.id.action_export)?.isVisible = false
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.action_export) {
                    // With no current template, both name and id are passed as null.
                    val exportDialog = ExportTemplateDialog.newInstance(
                        getCurrentTemplate()?.getTemplateName(),
                        getCurrentTemplate()?.getTemplateId()
                    )
                    exportDialog.show(childFragmentManager, ExportTemplateDialog::class.simpleName)
                    true
                } else {
                    false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_custom_labels, menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        headerText = view.findViewById(R.id.text_locked_status_banner)
        rootLayout = view.findViewById(R.id.canvas)
        sizeLabel = view.findViewById(R.id.textViewSizes)
        recyclerView = view.findViewById(R.id.widgetsRecyclerView)
        categoriesRecycler = view.findViewById(R.id.categoryRecyclerView)
        sizeList = view.findViewById(R.id.textStylingRecyclerView)
        maxTopLine = view.findViewById(R.id.maxTopLine)
        leftDivider = view.findViewById(R.id.maxLeftLine)
        bottomDivider3 = view.findViewById(R.id.maxBottomLine)
        bottomEdgeRight = view.findViewById(R.id.maxRightLine)
        centerDivider = view.findViewById(R.id.alignedVerticallyLine)
        alignedHorizontalLine = view.findViewById(R.id.alignedHorizontallyLine)

        printerSettingsViewModel.subscribe()
        // Any status other than the two not-connected values unlocks the template. Either
        // not-connected value refreshes the categories instead.
        printerSettingsViewModel.observeConnectionStatus().observe(viewLifecycleOwner) { status ->
            if (status != PrinterConnectionStatusRepository.ConnectionStatus.NotConnected
                && status != PrinterConnectionStatusRepository.ConnectionStatus.NotConnectedNoError
            ) {
                setTemplateLocked(false)
            } else {
                refreshCategories()
            }
        }

        edgeThreshold = resources.getDimension(R.dimen.unit_15)
        labelContainer = rootLayout
        observeHandlePositions()
        labelContainer?.setOnClickListener { onCanvasClick(it) }

        val appContext = SubWayApplication.getAppContext()
        val repository = SubWayApplication.getCustomLabelRepository()
        // Scoped to this fragment, so it survives configuration changes along with it. viewModel
        // is lateinit: reading it before this line throws UninitializedPropertyAccessException.
        viewModel = ViewModelProviders.of(this, AppContextViewModelFactory(appContext, repository))
            .get(CustomLabelViewModel::class.java)

        loadCategories()
        setupTemplateList()
        setupStylingList()
        createNewTemplate()
        context?.let { Utilities.applyAppConfiguration(it) }
        sizeLabel?.setOnClickListener { onSizeLabelClick(it) }
        observeLockState()
    }

    fun reloadLabels() {
        viewModel.loadLabels()
    }

    fun setHorizontalOffset(value: Int) {
        horizontalOffset = value
    }

    fun setVerticalOffset(value: Int) {
        verticalOffset = value
    }

    /**
     * Drags a label item by rewriting its RelativeLayout margins from raw pointer coordinates. It
     * snaps the item to the container's centre lines and to nearby items' edges.
     */
    private inner class DragTouchListener : View.OnTouchListener {

        /**
         * Acts only while the raw pointer x lies inside the container, inset by getScale() on each
         * side; otherwise the margin keeps its old value. The new margin is the pointer x minus
         * lastX, clamped to [scale, containerWidth - viewWidth - scale]. With scale 10, width 400
         * and a 100 px view, that range is 10 to 290.
         */
        private fun snapHorizontal(
            xPosition: Int,
            lastX: Int,
            containerLeft: Int,
            containerWidth: Int,
            viewWidth: Int,
            layoutParams: RelativeLayout.LayoutParams
        ) {
            if (xPosition >= containerLeft + getScale() && xPosition < containerLeft + containerWidth - getScale()) {
                var leftMargin = xPosition - lastX
                if (leftMargin <= getScale()) {
                    leftMargin = getScale().toInt()
                } else {
                    val maxMargin = containerWidth - viewWidth
                    if (leftMargin >= maxMargin - getScale()) {
                        leftMargin = maxMargin - getScale().toInt()
                    }
                }
                layoutParams.leftMargin = leftMargin

                // Snap to the container's vertical centre line within 3 px.
                val halfView = viewWidth / 2
                val center = containerWidth / 2
                val lowerBound = center - 3
                // The first match wins: the view's centre, then its left edge, then its right edge
                // is pulled onto the centre line. Example: width 400 gives centre 200; a 100 px
                // view at margin 148 has its centre at 198, inside 197..203, so the margin becomes
                // 150.
                if (leftMargin + halfView >= lowerBound && leftMargin + halfView <= center + 3) {
                    layoutParams.leftMargin = center - halfView
                } else if (leftMargin >= lowerBound && leftMargin <= center + 3) {
                    layoutParams.leftMargin = center
                } else if (leftMargin + viewWidth >= lowerBound && leftMargin + viewWidth <= center + 3) {
                    layoutParams.leftMargin = center - viewWidth
                }

                // Snap to the edges of a nearby item within 3 px.
                val alignLeftMargin = getMarginValue(layoutParams.leftMargin, 0)
                val alignRightMargin = getMarginValue(layoutParams.leftMargin + viewWidth, 2)
                if (alignLeftMargin.first) {
                    val alignedView = alignLeftMargin.second
                    if (alignedView != null) {
                        if (layoutParams.leftMargin >= alignedView.left - 3 && layoutParams.leftMargin <= alignedView.left + 3
                        ) {
                            layoutParams.leftMargin = alignedView.left
                        } else if (layoutParams.leftMargin >= alignedView.right - 3 && layoutParams.leftMargin <= alignedView.right + 3
                        ) {
                            layoutParams.leftMargin = alignedView.right
                        }
                    }
                } else if (alignRightMargin.first) {
                    val alignedView = alignRightMargin.second
                    if (alignedView != null) {
                        if (layoutParams.leftMargin + viewWidth >= alignedView.left - 3 && layoutParams.leftMargin + viewWidth <= alignedView.left + 3
                        ) {
                            layoutParams.leftMargin = alignedView.left - viewWidth
                        } else if (layoutParams.leftMargin + viewWidth >= alignedView.right - 3 && layoutParams.leftMargin + viewWidth <= alignedView.right + 3
                        ) {
                            layoutParams.leftMargin = alignedView.right - viewWidth
                        }
                    }
                }
                // These receive the final left edge, right edge and centre x, after every snap.
                getPrimaryState().update(layoutParams.leftMargin)
                getSecondaryState().update(layoutParams.leftMargin + viewWidth)
                getBottomSection().update(layoutParams.leftMargin + halfView)
            }
        }

        /**
         * Mirrors snapHorizontal on the y axis, using the container's height and the view's
         * height.
         */
        private fun snapVertical(
            yPosition: Int,
            lastY: Int,
            containerTop: Int,
            containerHeight: Int,
            viewHeight: Int,
            layoutParams: RelativeLayout.LayoutParams
        ) {
            if (yPosition >= containerTop + getScale()
                && yPosition < containerTop + containerHeight - getScale()
            ) {
                var topMargin = yPosition - lastY
                if (topMargin <= getScale()) {
                    topMargin = getScale().toInt()
                } else {
                    val maxMargin = containerHeight - viewHeight
                    if (topMargin >= maxMargin - getScale()) {
                        topMargin = maxMargin - getScale().toInt()
                    }
                }
                layoutParams.topMargin = topMargin

                // Snap to the container's horizontal centre line within 3 px.
                val halfView = viewHeight / 2
                val center = containerHeight / 2
                val lowerBound = center - 3
                if (topMargin + halfView >= lowerBound && topMargin + halfView <= center + 3) {
                    layoutParams.topMargin = center - halfView
                } else if (topMargin >= lowerBound && topMargin <= center + 3) {
                    layoutParams.topMargin = center
                } else if (topMargin + viewHeight >= lowerBound && topMargin + viewHeight <= center + 3) {
                    layoutParams.topMargin = center - viewHeight
                }

                // Snap to the edges of a nearby item within 3 px.
                val alignTopMargin = getMarginValue(layoutParams.topMargin, 1)
                val alignBottomMargin = getMarginValue(layoutParams.topMargin + viewHeight, 3)
                if (alignTopMargin.first) {
                    val alignedView = alignTopMargin.second
                    if (alignedView != null) {
                        if (layoutParams.topMargin >= alignedView.top - 3 && layoutParams.topMargin <= alignedView.top + 3
                        ) {
                            layoutParams.topMargin = alignedView.top
                        } else if (layoutParams.topMargin >= alignedView.bottom - 3 && layoutParams.topMargin <= alignedView.bottom + 3
                        ) {
                            layoutParams.topMargin = alignedView.bottom
                        }
                    }
                } else if (alignBottomMargin.first) {
                    val alignedView = alignBottomMargin.second
                    if (alignedView != null) {
                        if (layoutParams.topMargin + viewHeight >= alignedView.top - 3 && layoutParams.topMargin + viewHeight <= alignedView.top + 3
                        ) {
                            layoutParams.topMargin = alignedView.top - viewHeight
                        } else if (layoutParams.topMargin + viewHeight >= alignedView.bottom - 3 && layoutParams.topMargin + viewHeight <= alignedView.bottom + 3
                        ) {
                            layoutParams.topMargin = alignedView.bottom - viewHeight
                        }
                    }
                }
                // These receive the final top edge, bottom edge and centre y, after every snap.
                getTertiaryState().update(layoutParams.topMargin)
                getTopSection().update(layoutParams.topMargin + viewHeight)
                getExtraState().update(layoutParams.topMargin + halfView)
            }
        }

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // Runs on every action, not only ACTION_DOWN, so each move requests focus again and
            // reapplies the background.
            if (view is TextEntryView) {
                view.requestFocus()
                view.setBackgroundResource(R.drawable.boxed_bg)
                setView(view)
            }
            // Keep the parent from intercepting the drag gesture.
            view.parent.requestDisallowInterceptTouchEvent(true)
            val container = getContainer()
            if (container != null) {
                // Raw coordinates are screen-relative; the bounds checks compare them with
                // canvasLeft and canvasTop, not with container-local positions.
                val xPosition = motionEvent.rawX.toInt()
                val yPosition = motionEvent.rawY.toInt()

                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // With no selected item, ACTION_DOWN records nothing. A null isLocked()
                        // counts as unlocked.
                        getSelectedItem()?.let { item ->
                            setDividerVisible(item.isLocked() != true)
                            setSelectedCategoryIndex(xPosition - view.x.toInt())
                            setSelectedTemplateIndex(yPosition - view.y.toInt())
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Assumes the touched view sits in a RelativeLayout; any other
                        // LayoutParams type throws ClassCastException.
                        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                        // When no last margin is available, that axis stays where it was.
                        getLastLeftMargin()?.let { lastX ->
                            snapHorizontal(xPosition, lastX, canvasLeft, container.width, view.width, layoutParams)
                        }
                        getLastTopMargin()?.let { lastY ->
                            snapVertical(yPosition, lastY, canvasTop, container.height, view.height, layoutParams)
                        }
                        // With these zeroed, the view's place is set by leftMargin and topMargin
                        // alone.
                        layoutParams.rightMargin = 0
                        layoutParams.bottomMargin = 0
                        view.layoutParams = layoutParams

                        // Integer division truncates: a leftMargin of 150 in a 400 px container
                        // stores 37, not 37.5. Both percentages are taken after all clamping and
                        // snapping.
                        getSelectedItem()?.setXPercent(layoutParams.leftMargin * 100 / container.width)
                        getSelectedItem()?.setYPercent(layoutParams.topMargin * 100 / container.height)
                        setSecondaryEnabledFor(true)
                    }
                }

                container.invalidate()
            }
            // Returning true consumes every event, so the touched view's own onTouchEvent, and any
            // click listener on it, never runs.
            return true
        }
    }

    interface LabelTemplateListener{
        fun onTemplateSelected(labelTemplate: LabelTemplateModel)
    }

}
