/*
 * Lists instructional videos from the host's configuration in a horizontal list and passes a
 * tapped video up to a VideoClickListener. onAttach requires the activity to implement
 * MvvmFragmentListener. The click listener is looked up on the parent fragment first, then on the
 * context, and if neither has one it stays null and clicks are dropped. Each onResume resets the
 * shared toolbar, then sets its icon, buttons and title.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.accuops.R
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.entity.VideoModel
import com.bridabex.goops.utilities.SpanningLinearLayoutManager
import com.bridabex.goops.views.fragments.MvvmFragment.MvvmFragmentListener
import com.bridabex.goops.adapters.VideoDetailsAdapter
import com.bridabex.goops.adapters.VideosAdapter

class VideosFragment : LoadingFragment(), VideoDetailsAdapter.VideoDetailsAdapterListener {

    private var videoAdapter: VideosAdapter? = null
    private var videos: ArrayList<VideoModel> = ArrayList()

    private var listener: VideoClickListener? = null
    private lateinit var parentListener: MvvmFragmentListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            parentListener = activity as MvvmFragmentListener
            // The `as?` casts never throw, so only the MvvmFragmentListener cast can raise the
            // ClassCastException.
            listener = parentFragment as? VideoClickListener ?: context as? VideoClickListener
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
            parentListener.changeToolbarIcon(ContextCompat.getDrawable(it, R.drawable.ic_forms))
        }

        // Unlike FormsProceduresFragment, this fragment resets the toolbar and does not mark a
        // selected menu item.
        parentListener.resetToolbar()
        parentListener.onShowToolbar()
        parentListener.hideBackButton()
        parentListener.showToolbarHomeButton()
        parentListener.renameToolbar(resources.getString(R.string.instructional_videos))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideLoading()
        // It inflates the same fragment_videos layout as FormsProceduresFragment, but only this
        // fragment makes the intro button visible.
        requireView().findViewById<ImageView>(R.id.intro_btn).visibility = View.VISIBLE

        context?.let {
            // Falls back to an empty list when the configuration, videos or json is null. Nothing
            // is bound if the context is null.
            videos = parentListener.getConfiguration()?.videos?.json ?: ArrayList()
            videoAdapter = VideosAdapter(it, videos, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewVideos)?.layoutManager = SpanningLinearLayoutManager(it, LinearLayout.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewVideos)?.adapter = videoAdapter
        }
    }

    override fun onVideoClicked(src: String, mTitle: String) {
        // print writes to standard output, not to the Android log.
        print("Video Clicked")
        // Does nothing when no VideoClickListener was found in onAttach.
        listener?.onVideoClicked(src, mTitle)
    }

    companion object


    interface VideoClickListener {
        fun onVideoClicked(src: String, title: String)
    }

}
