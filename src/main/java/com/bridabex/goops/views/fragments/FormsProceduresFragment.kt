/*
 * Shows forms and procedures items from the host's configuration in a horizontal list, and opens a
 * tapped item through the host activity as a video or a document. onAttach requires the activity
 * to implement both listener interfaces and fails attachment otherwise. Each onResume sets up the
 * shared toolbar again through MvvmFragmentListener, including its icon, buttons, selected menu
 * item and title.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.accuops.R
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.entity.VideoModel
import com.bridabex.goops.utilities.SpanningLinearLayoutManager
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.MvvmFragment.MvvmFragmentListener
import com.bridabex.goops.adapters.FormsProceduresAdapter
import com.bridabex.goops.adapters.FormsProceduresDetailsAdapter

class FormsProceduresFragment : LoadingFragment(), FormsProceduresDetailsAdapter.FormsProceduresDetailsListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: FormsProceduresAdapter? = null
    private var videos: ArrayList<VideoModel> = ArrayList()

    private var listener: FormsProceduresFragmentListener? = null
    private lateinit var parentListener: MvvmFragmentListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast failure is rethrown with a message naming the activity, so a wrong host fails
        // at attach time rather than on first use.
        try {
            listener = activity as FormsProceduresFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement FormsProceduresFragmentListener")
        }

        try {
            parentListener = activity as MvvmFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement MvvmFragmentListener")
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_videos, container, false)
    }

    override fun onResume() {
        super.onResume()

        context?.let {
            parentListener.changeToolbarIcon(ContextCompat.getDrawable(it, R.drawable.ic_forms_toolbar))
        }

        parentListener.onShowToolbar()
        parentListener.hideBackButton()
        parentListener.showToolbarHomeButton()
        parentListener.setSelectedMenuItem(12)
        hideLoading()
        parentListener.renameToolbar(resources.getString(R.string.forms_and_proc_no_newline))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideLoading()

        recyclerView = view.findViewById(R.id.recyclerViewVideoSections)
        context?.let {
            // If the configuration, formsAndProcedures or its json is null, an empty list is used.
            // The adapter and layout manager are set only when the context is non-null.
            videos = parentListener.getConfiguration()?.formsAndProcedures?.json ?: ArrayList()
            adapter = FormsProceduresAdapter(it, videos, this)
            recyclerView?.layoutManager = SpanningLinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            recyclerView?.adapter = adapter
        }
    }


    /**
     * Empty URLs and any vidType other than 1 are ignored. The suffix check is case-sensitive:
     * "guide.mp4" is played, but "guide.MP4" goes to openDocument. The cast throws if the host is
     * not SubOpsMainActivity.
     */
    override fun onDetailClicked(vidURL: String, vidType: Int, title: String) {
        if (vidURL.isEmpty()) return
        if (vidType == 1) {
            if (vidURL.endsWith(".mp4")) {
                (activity as SubOpsMainActivity).playVideo(vidURL, title)
            } else {
                (activity as SubOpsMainActivity).openDocument(vidURL, title)
            }
        }
    }

    /**
     * Has no members; only the activity's implementing it is checked in onAttach.
     */
    interface FormsProceduresFragmentListener {
    }

    companion object
}
