/*
 * Shows a store checklist screen with a single RecyclerView that switches between an opening,
 * closing or daily-cleaning task list and a monthly food-safety list. All four lists are built in
 * memory when the fragment is constructed. The three task lists are flat lists that mix section
 * headers and tasks and are shown through one ChecklistAdapter. The monthly list mixes section
 * headers and categories and is shown through a CheckListFoodMonthlyAdapter. onAttach must bind
 * the host activity as MvvmFragmentListener before onResume and onViewCreated use it for toolbar
 * work. Segmented buttons set mCurrentProcedure and swap the adapter or its data. When the adapter
 * reports a tapped task, the tap either opens a name dialog or clears the task, and both paths
 * write into the list that mCurrentProcedure selects.
 */
package com.bridabex.goops.views.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.CheckListFoodMonthlyAdapter
import com.bridabex.goops.adapters.ChecklistAdapter
import com.bridabex.goops.entity.CheckListCategory
import com.bridabex.goops.entity.CheckListFoodMonthlySection
import com.bridabex.goops.entity.CheckListSection
import com.bridabex.goops.entity.ChecklistData
import com.bridabex.goops.entity.ChecklistFoodMonthlyData
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.subventory.widget.SegmentedControlButton
import com.bridabex.goops.views.fragments.MvvmFragment.MvvmFragmentListener
import java.util.Date

/**
 * Acts as the ChecklistAdapter's completion listener, so row taps in the opening, closing and
 * daily-cleaning lists come back to onCompletionClicked.
 */
class ChecklistFragment : Fragment(), ChecklistAdapter.OnChecklistCompletedListener{

    companion object {
        const val pageName: String = "Checklist Screen"

        @JvmStatic
        fun newInstance(): Fragment {
            return ChecklistFragment()
        }
    }

    /**
     * Set only in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var parentListener: MvvmFragmentListener
    /**
     * Integer codes for mCurrentProcedure. updateChecklistData treats any value other than the
     * opening and daily-cleaning codes as closing.
     */
    private val openingProcedure = 0
    private val closingProcedure = 1
    private val dailyCleaningProcedure = 2

    /**
     * Starts as opening to match the list first given to mChecklistAdapter in onCreateView. It
     * must stay in step with the list the adapter shows, because tapped row indexes are looked up
     * in the list this value picks.
     */
    private var mCurrentProcedure = openingProcedure
    /**
     * Both adapters are nullable because they are created in onCreateView. The monthly adapter
     * stays null if no context is available at that point.
     */
    private var mChecklistAdapter: ChecklistAdapter? = null
    private var mChecklistFoodMonthlyAdapter: CheckListFoodMonthlyAdapter? = null

    /**
     * These initializers call the builder functions during construction, which works because the
     * builders read no instance state. Each call returns a new ArrayList, so every field holds its
     * own list object.
     */
    private var mOpeningProcedures: ArrayList<Any> = getOpeningProcedures()
    private var mClosingProcedures: ArrayList<Any> = getClosingProcedures()
    private var mDailyCleaningProcedures: ArrayList<Any> = getClosingProcedures()
    private var mFoodMonthlyProcedures: ArrayList<Any> = getFoodMonthlyProcedure()

    /**
     * Runs on every resume, so the toolbar title, icon and button visibility are applied again
     * each time this screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()

        val toolbarTitle = getString(R.string.opening_closing_checklist)
        parentListener.renameToolbar(toolbarTitle)
        // The icon is set only while a context is attached. ContextCompat.getDrawable may hand a
        // null drawable to changeToolbarIcon.
        context?.let {context ->
            parentListener.changeToolbarIcon(ContextCompat.getDrawable(context, R.drawable.ic_checklist_toolbar))
        }

        parentListener.hideRightToolbarButton()
        parentListener.hideLeftToolbarButton()
        parentListener.hideToolbarHomeButton()
    }

    /**
     * The cast has to succeed here because every later lifecycle method uses parentListener
     * without a check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentListener = activity as MvvmFragmentListener
        } catch (e: ClassCastException) {
            // Rethrows with a message that names the activity, so a host that does not implement
            // the listener fails at attach time and not later in onResume.
            throw ClassCastException("$activity must implement MvvmFragmentListener")
        }

    }

    /**
     * Only inflates the layout and creates the adapters. The RecyclerView is wired in
     * onViewCreated, once requireView() can return the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = inflater.inflate(R.layout.fragment_new_checklist, container, false)

        context?.let {
            // This local copy shadows the field and passes the same list object to the monthly
            // adapter.
            val mFoodMonthlyProcedures = mFoodMonthlyProcedures
            mChecklistFoodMonthlyAdapter = CheckListFoodMonthlyAdapter(it, mFoodMonthlyProcedures)
        }

        // The checklist adapter starts on the opening list and reports taps back to this fragment.
        mChecklistAdapter = ChecklistAdapter(mOpeningProcedures, this)
        return mainView
    }

    /**
     * Order matters. setupRecyclerView installs the layout manager and divider first, and
     * setupRecyclerViewFoodMonthly then attaches the monthly adapter. As a result the monthly list
     * is shown first, even though mCurrentProcedure starts at opening.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentListener.onShowToolbar()
        setupRecyclerView()
        setupRecyclerViewFoodMonthly()

        // Each task button sets the procedure code before it reattaches the checklist adapter and
        // swaps its data. Any tap after this point is then resolved against the same list the
        // adapter is showing.
        requireView().findViewById<SegmentedControlButton>(R.id.mRadioButtonOpening)?.setOnClickListener {
            mCurrentProcedure = openingProcedure
            setupRecyclerViewPrimaryCategories()
            updateChecklist(mOpeningProcedures)
        }
        requireView().findViewById<SegmentedControlButton>(R.id.mRadioButtonClosing)?.setOnClickListener {
            mCurrentProcedure = closingProcedure
            setupRecyclerViewPrimaryCategories()
            updateChecklist(mClosingProcedures)
        }
        requireView().findViewById<SegmentedControlButton>(R.id.mRadioButtonDailyCleaning)?.setOnClickListener {
            mCurrentProcedure = dailyCleaningProcedure
            setupRecyclerViewPrimaryCategories()
            updateChecklist(mDailyCleaningProcedures)
        }
        // Swaps only the adapter and leaves mCurrentProcedure unchanged. The monthly adapter is
        // built without a reference to this fragment, so its rows never reach updateChecklistData.
        requireView().findViewById<SegmentedControlButton>(R.id.mRadioButtonMonthlyFood)?.setOnClickListener {
            setupRecyclerViewFoodMonthly()
        }
    }

    /**
     * isCompleted is the row's current state and each branch passes its inverse. For example,
     * tapping a completed row calls updateChecklistData(index, false) right away, while tapping an
     * open row opens the dialog with a target state of true.
     */
    override fun onCompletionClicked(index: Int, isCompleted: Boolean) {
        if(isCompleted) {
            updateChecklistData(index, !isCompleted)
        } else {
            showAddNameDialog(index, !isCompleted)
        }
    }

    /**
     * Each lookup uses ?., so a layout without mRecyclerView skips the setup without an error.
     * This method runs only from onViewCreated, so the divider decoration is added once per view.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager = (LinearLayoutManager(activity, OrientationHelper.VERTICAL, false))
        // Tells the RecyclerView that changes to its items do not change its own size, so it skips
        // measuring itself again on updates.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
    }

    /**
     * Reattaches the shared checklist adapter after the monthly adapter may have replaced it. The
     * adapter keeps whatever list it was last given.
     */
    private fun setupRecyclerViewPrimaryCategories() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = mChecklistAdapter
    }

    private fun setupRecyclerViewFoodMonthly() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = mChecklistFoodMonthlyAdapter
    }

    /**
     * Replaces the adapter's contents and then asks for a full redraw through the UI-thread
     * helper.
     */
    private fun updateChecklist(data: ArrayList<Any>) {
        mChecklistAdapter?.updateChecklist(data)
        notifyAdapterDataSetChanged()
    }

    /**
     * index is a position in the whole mixed list, headers included, so position 0 is always a
     * CheckListSection and is skipped by the when. For example, with the closing list selected,
     * index 1 is the "Turn off 'Open' sign" task. Completing it sets the given name, the current
     * time and complete=true. An index outside the list throws IndexOutOfBoundsException.
     */
    fun updateChecklistData(index: Int, isCompleted: Boolean, name: String = "") {
        (when (mCurrentProcedure) {
            openingProcedure -> mOpeningProcedures
            dailyCleaningProcedure -> mDailyCleaningProcedures
            else -> mClosingProcedures
        })[index].let {
            // Only ChecklistData rows are changed. A section header at the given index does
            // nothing, and no refresh is sent.
            when(it) {
                is ChecklistData -> {
                    // When a task is marked not complete, its name and time are cleared, so
                    // completing it again records only the new name and time.
                    it.name = if(isCompleted) name else ""
                    it.time = if(isCompleted) Date() else null
                    it.complete = isCompleted
                    notifyAdapterDataSetChanged()
                }
            }
        }
    }

    /**
     * Posts to the UI thread so callers on any thread can trigger a redraw. If the fragment has no
     * activity, nothing is posted. Only the checklist adapter is notified; the monthly adapter is
     * never refreshed here.
     */
    private fun notifyAdapterDataSetChanged() {
        activity?.runOnUiThread { mChecklistAdapter?.notifyDataSetChanged() }
    }

    /**
     * The lint suppression covers inflating with a null root. The dialog supplies the parent only
     * once it is shown.
     */
    @SuppressLint("InflateParams")
    private fun showAddNameDialog(index: Int, isCompleted: Boolean) {
        // No dialog appears while the fragment is detached, and the tap then has no effect.
        activity?.let { activity ->
            val alertDialogBuilder = AlertDialog.Builder(activity)
            val view = layoutInflater.inflate(R.layout.dialog_edittext, null)
            alertDialogBuilder.setView(view)
            val editText = view.findViewById<EditText>(R.id.edittext)
            alertDialogBuilder.setTitle(getString(R.string.enter_your_name))
            alertDialogBuilder.setPositiveButton(getString(R.string.done)) { _, _ ->
                if (!editText.text.isBlank()) {
                    updateChecklistData(index, isCompleted, editText.text.toString())
                }
            }
            // Cancel only dismisses the dialog and leaves the row unchanged.
            alertDialogBuilder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            val dialog = alertDialogBuilder.create()
            dialog.show()
        }
    }

    /**
     * Builds the closing list as a flat sequence in which each CheckListSection header is followed
     * by its ChecklistData tasks. Positions in this list are the indexes the adapter reports back,
     * so adding or reordering entries moves which task an index points to.
     */
    private fun getClosingProcedures(): ArrayList<Any> {
        val checklistData = ArrayList<Any>()

        checklistData.apply {
            // Every header carries the same "Name / Completed" column label as its second
            // argument.
            add(CheckListSection("Items to be turned off", "Name / Completed", ""))
            add(ChecklistData("Turn off 'Open' sign, and lock front door at appropriate time", "", null, false))
            add(ChecklistData("Lights/Fans/Radio", "", null, false))
            add(ChecklistData("Proofer - if applicable, empty water pan", "", null, false))
            add(ChecklistData("Oven", "", null, false))
            add(ChecklistData("Speed Oven", "", null, false))
            add(ChecklistData("Sandwich Unit", "", null, false))
            add(ChecklistData("Hot Well - empty water pan", "", null, false))
            add(ChecklistData("Soup Warmer - empty water / turn off", ""))
            add(CheckListSection("Bread Baking", "Name / Completed", ""))
            add(ChecklistData("Finish baking bread", ""))
            add(ChecklistData("Fill retarders with appropriate amount of bread for the following day using the Build To Baking Chart", ""))
            add(ChecklistData("Remove breads from forms and stack in rows of two high on clean pans", ""))
            add(ChecklistData("Wash, rinse and sanitize all dirty bread pans and bread forms", ""))
            add(ChecklistData("Close bread cabinet vents", ""))
            add(CheckListSection("Sandwich Unit/ Stocking", "Name / Completed", ""))
            add(ChecklistData("Finish all food preparation for the night", ""))
            add(ChecklistData("Take enough product out of freezer to thaw for morning preparation; label with type of product, time, date, and initials", ""))
            add(ChecklistData("Rotate all food products in sandwich unit into clean containers, wash, rinse and sanitize all used pans", ""))
            add(ChecklistData("Rotate and restock crisp rack with all varieties", ""))
            add(ChecklistData("Rotate and restock bottled beverage cooler with all varieties", ""))
            add(ChecklistData("Stock: napkins, bags, subwrap, salad lids, dressings, utensils, cups, lids, straws and other salad/soup items", ""))
            add(CheckListSection("After Closing", "Name / Completed", ""))
            add(ChecklistData("Turn hot well and sandwich unit off", ""))
            add(ChecklistData("Cover all products from sandwich unit and place in walk-in for overnight storage", ""))
            add(ChecklistData("Clean inside and outside of sandwich unit completely", ""))
            add(ChecklistData("Wash and replace cutting board and waste catch pans", ""))
            add(ChecklistData("Wipe sorting_down all seasoning and sauce containers and place in appropriate overnight storage area", ""))
            add(CheckListSection("POS", "Name / Completed", ""))
            add(ChecklistData("Complete Cash-In Count Sheet by counting money, breads, flatbread**, plates, Wraps, and Minis**, and complete final Cash-In on system", ""))
            add(ChecklistData("Make all necessary deposits", ""))
            add(ChecklistData("Perform End Of Day", ""))
            add(CheckListSection("Cleaning", "Name / Completed", ""))
            add(ChecklistData("Wash, rinse, and sanitize all dishes (including speed oven baskets and paddle)", ""))
            add(ChecklistData("Make sure there are no food particles left in sink", ""))
            add(ChecklistData("Clean and refill all condiment bottles to ensure back-ups exist", ""))
            add(ChecklistData("Empty all trash receptacles", ""))
            add(ChecklistData("Clean all counters, walls, sandwich unit glass, prep tables, and cookie display", ""))
            add(ChecklistData("Clean tables, chairs, and any other dining room furniture", ""))
            add(ChecklistData("Clean microwave (inside and out) and speed oven (outside only)", ""))
            add(ChecklistData("Sweep and mop all floors", ""))
            add(ChecklistData("Clean bathrooms", ""))
            add(ChecklistData("Clean proofer and oven (inside and door glass)", ""))
            add(ChecklistData("Clean soda machine surfaces and grates; remove and soak nozzles; pour 1/2 gallon of sanitizing solution sorting_down drain", ""))
            add(CheckListSection("Final Walk-Through", "Name / Completed", ""))
            add(ChecklistData("Doors locked?", ""))
            add(ChecklistData("All equipment turned off?", ""))
            add(ChecklistData("Bread vents closed?", ""))
            add(ChecklistData("Cooler and freezer doors shut?", ""))
            add(ChecklistData("Lights turned off (including Open sign, walk-in and freezer)", ""))
            add(ChecklistData("Punch out?", ""))
        }

        return checklistData
    }

    /**
     * Builds the opening list in the same header-then-tasks layout as the closing list, and the
     * same index rules apply.
     */
    private fun getOpeningProcedures(): ArrayList<Any> {
        val checklistData = ArrayList<Any>()

        checklistData.apply {
            add(CheckListSection("Items to be turned on", "Name / Completed", ""))
            add(ChecklistData("Light/Fan/Radio", ""))
            add(ChecklistData("Proofer = if applicable, fill pan with proper amount of water (Verify settings: 100 - 105F (38 - 40C) and 3 - 5)", ""))
            add(ChecklistData("Hot Well - fill pan with proper amount of water", ""))
            add(ChecklistData("Sandwich Unit", ""))
            add(ChecklistData("Speed Oven - Clean inside / Clean speed Oven plate", ""))
            add(ChecklistData("Soup Warmer", ""))
            add(CheckListSection("Baking", "Name / Completed", ""))
            add(ChecklistData("Remove one batch of bread from retarders, prepare it and floor retard it until internal temperature reaches 50° - 55°F (10° - 13°F)", ""))
            add(ChecklistData("While first batch is floor retarding, prepare second batch", ""))
            add(ChecklistData("After floor retarding is complete: place first batch of bread into proofer, set timer for 20 minutes and floor retard second batch of bread", ""))
            add(ChecklistData("Turn on oven to 325°F (163°C) and prepare all varieties of cookies", ""))
            add(ChecklistData("Once oven is pre-heated, bake cookies", ""))
            add(ChecklistData("Continue to place batches in proofer every 20 minutes, until needs are met for a continuous baking cycle", ""))
            add(ChecklistData("Once cookies are baked, turn the oven to 350°F (177°C) to bake bread", ""))
            add(ChecklistData("Pre-bake minimum of 2 flatbread", ""))
            add(ChecklistData("Discard all breads from the previous day by 11:00am", ""))
            add(ChecklistData("Cool cookies 30 minutes then place in display", ""))
            add(CheckListSection("Sandwich Unit Set Up", "Name / Completed", ""))
            add(ChecklistData("Stock the sandwich unit fully with vegetables, meats, tuna, condiments, and seasonings", ""))
            add(ChecklistData("Place all utensils in correct area: tuna scoops, knives, spoons, ladles, pizza cutter, salad chopper, etc.", ""))
            add(ChecklistData("Make sure there are back ups of each sauce flavor in the back counter refrigerator", ""))
            add(ChecklistData("Heat meatballs, steak, chicken, (if applicable) to proper temperature and place in hot well", ""))
            add(ChecklistData("Fill back counter refrigerator with all back up items needed", ""))
            add(ChecklistData("Take temperatures and complete temperature log", ""))
            add(ChecklistData("Complete the Food Prep List using \\\"Build To\\\" Food Prep Chart", ""))
            add(ChecklistData("Turn on Speed Oven 15 minutes prior to opening time", ""))
            add(CheckListSection("POS", "Name / Completed", ""))
            add(ChecklistData("Count opening cash and enter figures into a.m. cash-in screen", ""))
            add(ChecklistData("If you have any discrepancies, count again", ""))
            add(ChecklistData("Start up 'new day'", ""))
            add(ChecklistData("Determine what rolled coins are needed from bank", ""))
            add(ChecklistData("Have register area ready with pens, rolled coin, register tape and, if applicable, Cash Card Materials", ""))
            add(CheckListSection("Beverage Destination Center", "Name / Completed", ""))
            add(ChecklistData("Re-attach nozzles to soda dispenser", ""))
            add(ChecklistData("Ensure that all CO2 and syrup levels are sufficient", ""))
            add(ChecklistData("Fill ice machine with ice (if necessary)", ""))
            add(CheckListSection("Final Walk-Through/ Cleaning", "Name / Completed", ""))
            add(ChecklistData("Check toilets for toiletries and cleanliness", ""))
            add(ChecklistData("Take out trash", ""))
            add(ChecklistData("Make sure dining room is clean'", ""))
            add(ChecklistData("Remove trash from parking lot area", ""))
            add(ChecklistData("Wash windows and front door glass", ""))
            add(ChecklistData("Begin food preparation", ""))
        }
        return checklistData
    }

    /**
     * Builds the monthly list. It has two CheckListFoodMonthlySection headers with five column
     * labels each. Each header is followed by CheckListCategory entries, and every category holds
     * three ChecklistFoodMonthlyData rows. Each row carries three status codes taken from
     * Parameters.ActionChecklist.
     */
    private fun getFoodMonthlyProcedure(): ArrayList<Any> {
        val checklistData = ArrayList<Any>()

        checklistData.apply {
            // The three labels after "Name / Completed" contain \n, so each label shows on two
            // lines.
            add(CheckListFoodMonthlySection( "Heath and Hygiene", "Name / Completed", "Meets\nStandard", "Action\nRequired", "Corrective\nAction Taken" ))

            // A single child list is reused for every category: it is filled, passed to
            // CheckListCategory, and then cleared and filled again.
            val checklistChildData = ArrayList<ChecklistFoodMonthlyData>()

            // The last three arguments are actionType values taken from
            // Parameters.ActionChecklist, in the same column order as the section header's labels.
            checklistChildData.add(ChecklistFoodMonthlyData("All employees are healthy (show no symptoms of illness) and understand the importance of not working when ill.",
                "Alex Sample 04/10/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("All crewwear a hat, visor, or hair net",
                "Casey Example 04/11/2018",
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("Employees that work around open food wear minimal jewelry and cosmetics",
                "Robin Demo 04/11/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            add(CheckListCategory("Employees are following personal hygiene", checklistChildData))
            checklistChildData.clear()

            checklistChildData.add(ChecklistFoodMonthlyData("All employees are healthy (show no symptoms of illness) and understand the importance of not working when ill.",
                "Alex Sample 04/12/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("All crewwear a hat, visor, or hair net",
                "Casey Example 04/12/2018",
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("Employees that work around open food wear minimal jewelry and cosmetics",
                "Robin Demo 04/12/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            // The category is added before the clear below, so the three rows are already in the
            // list when CheckListCategory receives it.
            add(CheckListCategory("Proper hand washing procedures are followed at the appropriate Times and at least hourly", checklistChildData))
            checklistChildData.clear()

            checklistChildData.add(ChecklistFoodMonthlyData("All employees are healthy (show no symptoms of illness) and understand the importance of not working when ill.",
                "Alex Sample 04/13/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("All crewwear a hat, visor, or hair net",
                "Casey Example 04/13/2018",
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("Employees that work around open food wear minimal jewelry and cosmetics",
                "Robin Demo 04/13/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            add(CheckListCategory("Cross contamination prevention procedures are being followed:", checklistChildData))

            // The second section header is added before the list is cleared. The categories that
            // follow appear under this header.
            add(CheckListFoodMonthlySection("Procedures and Standards","Name / Completed", "Meets\nStandard", "Action\nRequired", "Corrective\nAction Taken" ))
            checklistChildData.clear()

            checklistChildData.add(ChecklistFoodMonthlyData("All employees are healthy (show no symptoms of illness) and understand the importance of not working when ill.",
                "Alex Sample 04/10/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("All crewwear a hat, visor, or hair net",
                "Casey Example 04/10/2018",
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("Employees that work around open food wear minimal jewelry and cosmetics",
                "Robin Demo 04/10/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            add(CheckListCategory("Cleanliness", checklistChildData))
            checklistChildData.clear()

            checklistChildData.add(ChecklistFoodMonthlyData("All employees are healthy (show no symptoms of illness) and understand the importance of not working when ill.",
                "Alex Sample 04/10/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("All crewwear a hat, visor, or hair net",
                "Casey Example 04/10/2018",
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("Employees that work around open food wear minimal jewelry and cosmetics",
                "Robin Demo 04/10/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            add(CheckListCategory("Cleaning Supplies", checklistChildData))
            checklistChildData.clear()

            checklistChildData.add(ChecklistFoodMonthlyData("All employees are healthy (show no symptoms of illness) and understand the importance of not working when ill.",
                "Alex Sample 04/10/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("All crewwear a hat, visor, or hair net",
                "Casey Example 04/10/2018",
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("Employees that work around open food wear minimal jewelry and cosmetics",
                "Robin Demo 04/10/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            add(CheckListCategory("Food Handling Procedures", checklistChildData))
            checklistChildData.clear()

            checklistChildData.add(ChecklistFoodMonthlyData("All employees are healthy (show no symptoms of illness) and understand the importance of not working when ill.",
                "Alex Sample 04/10/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("All crewwear a hat, visor, or hair net",
                "Casey Example 04/10/2018",
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )
            checklistChildData.add(ChecklistFoodMonthlyData("Employees that work around open food wear minimal jewelry and cosmetics",
                "Robin Demo 04/10/2018",
                Parameters.ActionChecklist.NOT_COMPLETED.actionType,
                Parameters.ActionChecklist.ATTENTION.actionType,
                Parameters.ActionChecklist.COMPLETED.actionType)
            )

            // The final category is added without a clear afterwards, and the child list is then
            // no longer used.
            add(CheckListCategory("Food Safety Standards", checklistChildData))
        }

        return checklistData
    }
}
