/*
 * Shows the finished timers for a selected day in a list, with sortable column headers and a
 * status filter popup. onCreateView gets a TimerListViewModel and subscribeUI observes its
 * dailyFinishedTimers and sortingColumn LiveData. The timer list goes to TimerHistoryAdapter, and
 * the sorting pair recolours the six headers. Header clicks send a column key string to sortBy.
 * The popup's OptionsAdapter reports the chosen statuses through OnFilterOptionClick, which
 * forwards them to filterStatus. The view model must exist before selectDate or any handler runs,
 * and the list and click handlers are wired in onViewCreated because they need requireView().
 */
package com.bridabex.goops.views.fragments.timers

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.TimerHistoryAdapter
import com.bridabex.goops.utilities.InjectorUtils
import com.bridabex.goops.viewmodel.TimerListViewModel
import java.util.Date

class TimersListFragment : Fragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timerListViewModel: TimerListViewModel
    /**
     * Assigned by setupRecyclerView in onViewCreated, and used by the dailyFinishedTimers
     * observer.
     */
    private lateinit var adapter: TimerHistoryAdapter
    /**
     * Starts as an empty, unshown PopupWindow so the isShowing check and the dismiss calls work
     * before any popup has been opened. showPopup replaces it each time.
     */
    var popupWindow = PopupWindow()

    /**
     * Uses requireView(), so it can only run once onCreateView has returned the inflated layout.
     */
    private fun setupRecyclerView(){
        adapter = TimerHistoryAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Forwards the date only while the fragment is attached (context non-null). When it is
     * detached, the date is dropped, not queued.
     */
    fun selectDate(date: Date){
        if (context != null) {
            timerListViewModel.selectDate(date)
        }
    }

    private fun subscribeUI(){
        // LiveData delivers only while this fragment's view is at least STARTED, which comes after
        // onViewCreated. So the lateinit adapter and requireView() are ready when these observers
        // run, even though subscribeUI is called from onCreateView.
        timerListViewModel.dailyFinishedTimers.observe(viewLifecycleOwner, Observer { timers ->
            adapter.update(timers.orEmpty())
        })

        // Resets all six headers and arrows to the unselected colour and their default arrows
        // first, then highlights only the sorted column. This way the previously highlighted
        // header never stays lit. Example: Pair("endTime", true) resets everything, then tints the
        // end arrow and text selected and shows sorting_down.
        timerListViewModel.sortingColumn.observe(viewLifecycleOwner, Observer { sortingColumn ->
            requireView().findViewById<TextView>(R.id.timerStartTimeTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_not_selected))
            requireView().findViewById<TextView>(R.id.timerEndTimeTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_not_selected))
            requireView().findViewById<TextView>(R.id.timerRemainingTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_not_selected))
            requireView().findViewById<TextView>(R.id.timerTypeTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_not_selected))
            requireView().findViewById<TextView>(R.id.timerNameTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_not_selected))
            requireView().findViewById<TextView>(R.id.timeremployeeTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_not_selected))

            ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingStartImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                R.color.timers_list_filter_text_not_selected)))
            ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingEndImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                R.color.timers_list_filter_text_not_selected)))
            ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingRemainingImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                R.color.timers_list_filter_text_not_selected)))
            ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingTimerTypeImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                R.color.timers_list_filter_text_not_selected)))
            ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingTimerNameImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                R.color.timers_list_filter_text_not_selected)))
            ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingEmployeeImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                R.color.timers_list_filter_text_not_selected)))

            // Default arrows for unsorted columns: start and end point down, the other four point
            // up.
            requireView().findViewById<ImageView>(R.id.sortingStartImageView).setImageResource(R.drawable.sorting_down)
            requireView().findViewById<ImageView>(R.id.sortingEndImageView).setImageResource(R.drawable.sorting_down)
            requireView().findViewById<ImageView>(R.id.sortingRemainingImageView).setImageResource(R.drawable.sorting_up)
            requireView().findViewById<ImageView>(R.id.sortingTimerTypeImageView).setImageResource(R.drawable.sorting_up)
            requireView().findViewById<ImageView>(R.id.sortingTimerNameImageView).setImageResource(R.drawable.sorting_up)
            requireView().findViewById<ImageView>(R.id.sortingEmployeeImageView).setImageResource(R.drawable.sorting_up)

            if (sortingColumn != null) {
                // A true second value picks the down arrow, false the up arrow, only for the
                // highlighted column.
                val resource = if (sortingColumn.second) R.drawable.sorting_down else R.drawable.sorting_up

                // Keys must match the strings sent by attachHandlers. "templateName" lights the
                // timer type header, not the name header. A null pair or an unknown key leaves
                // every header in the reset state.
                when (sortingColumn.first){
                    "startTime" -> {
                        ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingStartImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                            R.color.timers_list_filter_text_selected)))
                        requireView().findViewById<ImageView>(R.id.sortingStartImageView).setImageResource(resource)
                        requireView().findViewById<TextView>(R.id.timerStartTimeTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_selected))
                    }
                    "endTime" -> {
                        ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingEndImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                            R.color.timers_list_filter_text_selected)))
                        requireView().findViewById<ImageView>(R.id.sortingEndImageView).setImageResource(resource)
                        requireView().findViewById<TextView>(R.id.timerEndTimeTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_selected))
                    }
                    "templateName" -> {
                        ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingTimerTypeImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                            R.color.timers_list_filter_text_selected)))
                        requireView().findViewById<ImageView>(R.id.sortingTimerTypeImageView).setImageResource(resource)
                        requireView().findViewById<TextView>(R.id.timerTypeTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_selected))
                    }
                    "timerName" -> {
                        ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingTimerNameImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                            R.color.timers_list_filter_text_selected)))
                        requireView().findViewById<ImageView>(R.id.sortingTimerNameImageView).setImageResource(resource)
                        requireView().findViewById<TextView>(R.id.timerNameTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_selected))
                    }
                    "remainingTime" -> {
                        ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingRemainingImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                            R.color.timers_list_filter_text_selected)))
                        requireView().findViewById<ImageView>(R.id.sortingRemainingImageView).setImageResource(resource)
                        requireView().findViewById<TextView>(R.id.timerRemainingTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_selected))
                    }
                    "employee" -> {
                        ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.sortingEmployeeImageView), ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                            R.color.timers_list_filter_text_selected)))
                        requireView().findViewById<ImageView>(R.id.sortingEmployeeImageView).setImageResource(resource)
                        requireView().findViewById<TextView>(R.id.timeremployeeTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.timers_list_filter_text_selected))
                    }
                }
            }
        })
    }

    /**
     * Creates the view model before subscribeUI so its observers have a source. The layout's views
     * are only reachable through requireView() after this returns.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_timers_history, container, false)
        val factory = InjectorUtils.provideTimerHistoryViewModelFactory(requireContext())
        // The provider returns the same view model instance for this fragment while the fragment
        // is retained, so sorting and filter state survive view re-creation.
        timerListViewModel = ViewModelProviders.of(this, factory).get(TimerListViewModel::class.java)
        subscribeUI()
        return view
    }


    /**
     * Each header layout sends its fixed column key. What a repeated click on the same header does
     * is decided by sortBy.
     */
    private fun attachHandlers(){
        requireView().findViewById<LinearLayout>(R.id.timerStartTimeLayout).setOnClickListener {
            timerListViewModel.sortBy("startTime")
        }

        requireView().findViewById<LinearLayout>(R.id.timerEndTimeLayout).setOnClickListener {
            timerListViewModel.sortBy("endTime")
        }

        requireView().findViewById<LinearLayout>(R.id.timerRemainingLayout).setOnClickListener {
            timerListViewModel.sortBy("remainingTime")
        }

        requireView().findViewById<LinearLayout>(R.id.timerTypeLayout).setOnClickListener {
            timerListViewModel.sortBy("templateName")
        }

        requireView().findViewById<LinearLayout>(R.id.timerNameLayout).setOnClickListener {
            timerListViewModel.sortBy("timerName")
        }

        requireView().findViewById<LinearLayout>(R.id.timerEmployeeLayout).setOnClickListener {
            timerListViewModel.sortBy("employee")
        }

        // The popup is anchored to the clicked filter layout.
        requireView().findViewById<LinearLayout>(R.id.filterStatusLayout).setOnClickListener {
            showPopup(it)
        }
    }

    /**
     * Dismisses any open popup and builds a new one on each click. This keeps one popup on screen
     * and keeps popupWindow pointing at the one onDestroyView must dismiss.
     */
    private fun showPopup(target: View) {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        popupWindow = PopupWindow()

        val inflater: LayoutInflater = layoutInflater
        // The layout is inflated with a null parent because the popup, not a view group, hosts it.
        val view : View = inflater.inflate(R.layout.dialog_options, null)

        // Pre-selects the current filter statuses. A null LiveData value counts as nothing
        // selected.
        val selectedOptions = timerListViewModel.filterStatuses.value ?: setOf()

        // Labels come from string resources. The English literals are used only when context is
        // null.
        val filterOptions = listOf(
            context?.getString(R.string.task_status_in_progress) ?: "Active",
            context?.getString(R.string.cancelled) ?: "Cancelled",
            context?.getString(R.string.completed) ?: "Completed"
        )

        // OptionsAdapter calls this with the whole current selection, not the changed item. Any
        // non-empty set shows the filled icon and the selected colour on the status header; an
        // empty set restores the outline icon and the unselected colour.
        val clickListener = object : OnFilterOptionClick {
            override fun onChanged(selectedOptions: Set<String>) {
                ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.filterStatus), ColorStateList.valueOf(ContextCompat.getColor(requireContext(), if (!selectedOptions.isEmpty()) R.color.timers_list_filter_text_selected else R.color.timers_list_filter_text_not_selected)))
                requireView().findViewById<ImageView>(R.id.filterStatus)?.setImageResource(if (!selectedOptions.isEmpty()) R.drawable.ic_filter_filled else R.drawable.ic_filter)
                requireView().findViewById<TextView>(R.id.timerStatusTextView).setTextColor(ContextCompat.getColor(requireContext(), if (!selectedOptions.isEmpty()) R.color.timers_list_filter_text_selected else R.color.timers_list_filter_text_not_selected))

                // HashSet copies the selection, so the view model holds its own set and not the
                // adapter's instance.
                timerListViewModel.filterStatus(HashSet(selectedOptions))
            }
        }

        val adapter = OptionsAdapter(filterOptions, selectedOptions, clickListener)

        view.findViewById<RecyclerView>(R.id.filterRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.filterRecyclerView).adapter = adapter

        val resources = resources
        // A one-pixel bitmap gives the popup a non-null background, which older Android releases
        // need before isOutsideTouchable dismisses on outside touches. A new ARGB_8888 bitmap is
        // all zero, so the pixel is transparent.
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        popupWindow.setBackgroundDrawable(BitmapDrawable(resources, bitmap))
        popupWindow.contentView = view
        // WRAP_CONTENT sizes the popup to the inflated option list instead of the screen.
        popupWindow.width = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // Shows the popup just below the anchor, aligned with its left edge.
        popupWindow.showAsDropDown(target)
    }

    /**
     * The view now exists, so the list and click handlers can use requireView(). The adapter is
     * assigned here before the view is STARTED, which is when the observers first deliver.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        attachHandlers()
    }

    /**
     * Dismisses before the view is torn down so a popup anchored to a destroyed view does not leak
     * its window. dismiss on a popup that is not showing does nothing.
     */
    override fun onDestroyView() {
        popupWindow.dismiss()
        super.onDestroyView()
    }
}
