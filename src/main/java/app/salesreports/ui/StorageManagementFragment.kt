/*
 * Lists either media files or log files, picked by an integer argument where 1 means media, lets
 * the user mark rows and deletes the marked files after a confirmation dialog. onViewCreated reads
 * the type, fills the header and then loads the files. Loading builds a fresh FileListAdapter that
 * is handed the same files and selectedPositions lists the fragment changes. Row taps come back
 * through onFileSelected, and header taps toggle select-all. Deletion removes the marked indices
 * from the highest down, posts an event for each file, then reloads the list from storage.
 */
package app.salesreports.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.MainBus
import com.bridabex.goops.manager.SessionManager
import app.events.FileDeletedEvent
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.FileListAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.io.File

class StorageManagementFragment : Fragment(), SessionManager.SessionListener, FileListAdapter.OnFileClickListener {

    /**
     * Created in onViewCreated only when a context exists; while it is null, isHelperEnabled
     * reports true.
     */
    private var sessionManager: SessionManager? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: FileListAdapter? = null
    /**
     * The same list object is passed to the adapter, so removals here change what the adapter sees
     * until the next reload replaces it.
     */
    private var files: MutableList<File>? = null
    /**
     * Only filled in media mode, and it may stay null if the query returns null.
     */
    private var mediaList: List<NomeMedia>? = null
    private var allSelected = false
    private var headerView: View? = null
    private var usernameTextView: TextView? = null
    private var storeToolbarTextView: TextView? = null
    private var titleTextView: TextView? = null
    private var cancelButton: TextView? = null
    private var deleteButton: TextView? = null
    private var selectIcon: ImageView? = null
    private var managementType = 1
    /**
     * Holds indices into files, not files, and is shared with the adapter by reference, so changes
     * only show after a notify call or a rebuild.
     */
    private var selectedPositions: MutableList<Int>? = mutableListOf()

    /**
     * Read once when the fragment object is built and used as the filter for the media query.
     */
    private val rootPath = AppSettings.storeNumber

    companion object {
        private const val STORAGE_MANAGEMENT_TYPE_KEY = "STORAGE_MANAGEMENT_TYPE_KEY"

        /**
         * The type goes into the arguments bundle, which onViewCreated reads back.
         */
        fun newInstance(type: Int): StorageManagementFragment {
            val storageManagementFragment = StorageManagementFragment()
            val bundle = Bundle()
            bundle.putInt(STORAGE_MANAGEMENT_TYPE_KEY, type)
            storageManagementFragment.arguments = bundle
            return storageManagementFragment
        }
    }

    private fun deleteFile(position: Int) {
        // Guards against an index past the end, so with 3 files a position of 3 is skipped.
        if (position < files?.size ?: 0) {
            val file = files?.get(position)
            files?.removeAt(position)
            // The result of delete is not checked; the reload that follows lists files from
            // storage again.
            file?.delete()
            MainBus.getMainBus()?.post(FileDeletedEvent())
        }
    }

    private fun deleteSelectedFiles() {
        // Highest positions first so earlier removals don't shift the remaining ones
        selectedPositions?.sortDescending()
        // With positions [1, 3], the sort gives [3, 1], so removing 3 leaves index 1 still
        // pointing at the same file.
        selectedPositions?.forEach {
            deleteFile(it)
        }
        // Cleared before the reload, because the old indices would point at other files in the new
        // list.
        selectedPositions?.clear()
        allSelected = false
        updateSelectIcon()
        loadFiles()
    }

    private fun updateSelectIcon() {
        if (allSelected) {
            selectIcon?.setImageResource(DrawableResources.common_selected_circle)
        } else {
            selectIcon?.setImageResource(DrawableResources.common_unselected_circle)
        }
    }

    private fun refreshAdapter() {
        // Replaces the whole adapter and layout manager instead of notifying the old adapter, so
        // any scroll position is lost.
        setupRecyclerView()
    }

    private fun loadFiles() {
        if (managementType == 1) {
            loadMediaFiles()
        } else {
            loadStorageFiles()
        }
    }

    private fun loadStorageFiles() {
        context?.let { context ->
            val storageFiles = AppStorage.listLogFiles(context)
            // Copied into an ArrayList because sortedWith returns a read-only List and deleteFile
            // needs removeAt.
            files =
                ArrayList(storageFiles.sortedWith(FileModifiedComparator()))
            refreshAdapter()
        }
    }

    private fun loadMediaFiles() {
        context?.let { context ->
            files = ArrayList(AppStorage.listMediaFiles(context))
            mediaList =
                AppDatabase.getAppDatabase(context).nomeMediaDao().getAllMedia(rootPath)?.toList()
            refreshAdapter()
        }
    }

    private fun selectAll(selectAll: Boolean) {
        // Cleared first so selecting all never adds duplicates; with 4 files the list becomes [0,
        // 1, 2, 3].
        selectedPositions?.clear()
        if (selectAll) {
            files?.forEachIndexed { index, _ ->
                selectedPositions?.add(index)
            }
        }
        // A full refresh is used because every row's check state may have changed.
        adapter?.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        context?.let { context ->
            adapter =
                FileListAdapter(
                    context,
                    files,
                    selectedPositions,
                    mediaList,
                    managementType,
                    this
                )
            recyclerView?.layoutManager = LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false
            )
            recyclerView?.adapter = adapter
        }
    }

    private fun setupViews() {
        context?.let { context ->
            if (isHelperEnabled) {
                usernameTextView?.text = ""
                storeToolbarTextView?.text =
                    DemoModeManager.getDisplayStoreName(context)
            } else {
                storeToolbarTextView?.text =
                    DemoModeManager.getDisplayStoreName(context)
                usernameTextView?.text = AppSharedPreferences.getInstance(context)
                    .getOperatorName()
            }
        }

        if (managementType == 1) {
            titleTextView?.text = context?.getString(StringResources2.media_management)
        } else {
            titleTextView?.text = context?.getString(StringResources2.log_file_management)
        }

        cancelButton?.setOnClickListener(::onCancelClick)
        deleteButton?.setOnClickListener(::onDeleteClick)
    }

    private fun onCancelClick(view: View) {
        AppLogger.logScreenEvent(
            "Click on Cancel button [cancel_button]",
            StorageManagementFragment::class.java.simpleName,
            ""
        )
        activity?.onBackPressed()
    }

    private fun onDeleteClick(view: View) {
        AppLogger.logScreenEvent(
            "Click on Add button [add_button]",
            StorageManagementFragment::class.java.simpleName,
            ""
        )
        // With nothing selected, the tap is logged and nothing else happens.
        if (selectedPositions?.isNotEmpty() == true) {
            showDeleteConfirmation()
        }
    }

    private fun showDeleteConfirmation() {
        context?.let { context ->
            AlertDialog.Builder(context)
                .setMessage(StringResources2.delete_storage_confirmation)
                .setNegativeButton(getString(StringResources2.cancel), ::dismissDialog)
                .setPositiveButton(getString(StringResources2.yes), ::confirmDelete)
                .create()
                .also {
                    it.show()
                }
        }
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun confirmDelete(di: DialogInterface, i: Int) {
        // The dialog is closed before deletion starts, and the reload then rebuilds the list.
        di.dismiss()
        deleteSelectedFiles()
    }

    override fun getIconRes(): Int? {
        // Branded flavors take their icon from Utilities; all others use the default from
        // AppSettings.
        return if (AppFlavor.isBrandedFlavor()) {
            Utilities.getBrandedIconRes()
        } else {
            AppSettings.getDefaultIconRes()
        }
    }

    val isHelperEnabled: Boolean
        get() = sessionManager?.enabled() ?: true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIds.fragment_storage_management,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView = view.findViewById(ResourceIds.header)
        usernameTextView = view.findViewById(ResourceIds.usernameTextView)
        storeToolbarTextView = view.findViewById(ResourceIds.storeToolbarTextView)
        titleTextView = view.findViewById(ResourceIds.titleTextView)
        usernameTextView = view.findViewById(ResourceIds.usernameTextView)
        cancelButton = view.findViewById(ResourceIds.cancelButton)
        deleteButton = view.findViewById(ResourceIds.deleteButton)
        selectIcon = view.findViewById(ResourceIds.selectIcon)
        recyclerView = view.findViewById(ResourceIds.storageRecyclerView)
        // The session manager is created before setupViews, because setupViews reads
        // isHelperEnabled.
        context?.let { context ->
            sessionManager = SessionManager(context, this)
        }

        // Falls back to 1 only when there are no arguments at all; a bundle without the key makes
        // getInt return 0, which selects log mode.
        managementType = arguments?.getInt(STORAGE_MANAGEMENT_TYPE_KEY)
            ?: 1

        setupViews()
        loadFiles()

        // Tapping the header toggles select-all for every row.
        headerView?.setOnClickListener(::onSelectAllClick)
    }

    private fun onSelectAllClick(view: View) {
        allSelected = !allSelected
        updateSelectIcon()
        selectAll(allSelected)
    }

    // Newest files first
    class FileModifiedComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            // The arguments are swapped to sort newest first: times 100 and 200 give a positive
            // result, so the file at 200 comes first.
            return compareValues(o2.lastModified(), o1.lastModified())
        }
    }

    override fun onFileSelected(position: Int) {
        // Remove here takes a value, not an index, so the entry equal to the tapped position is
        // dropped, and any deselect clears select-all.
        if (selectedPositions?.contains(position) == true) {
            selectedPositions?.remove(position)
            allSelected = false
            updateSelectIcon()
        } else {
            selectedPositions?.add(position)
        }
        // Select-all turns on when the count matches; with 3 files and [0, 2] selected, tapping 1
        // makes both sizes 3.
        if (selectedPositions?.size == files?.size) {
            allSelected = true
            updateSelectIcon()
        }
        // Only the tapped row is redrawn, since a single toggle changes no other row.
        adapter?.notifyItemChanged(position)
    }
}
