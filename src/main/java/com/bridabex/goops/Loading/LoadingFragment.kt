/*
 * Wraps a fragment's layout in a ViewSwitcher that flips between the inflated content and a
 * full-size LoadingView. A subclass calls createView to build the switcher, then showLoading,
 * showContent or hideLoading to pick the visible child. addDisposable collects Rx subscriptions,
 * and onDestroy disposes them and drops every view reference.
 */
package com.bridabex.goops.Loading

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import app.ui.loading.LoadingView
import com.bridabex.goops.utilities.CrashlyticsKeys
import com.bridabex.goops.subventory.main.BaseFragment

open class LoadingFragment: BaseFragment() {

    /**
     * Null until createView runs and again after onDestroy; while it is null, every switch call
     * does nothing.
     */
    private var switcher: ViewSwitcher? = null
    private val disposables = CompositeDisposable()
    private var overlayView: LoadingView? = null
    private var contentView: ViewGroup? = null

    /**
     * Fixed child positions used by showContent and showLoading, whereas hideLoading looks up the
     * content view's real position.
     */
    private val contentIndex = 0
    private val loadingIndex = 1

    fun createView(layoutInflater: LayoutInflater, resourceId: Int, requiredColor: Int): View? {
        switcher = ViewSwitcher(layoutInflater.context)
        overlayView = LoadingView(layoutInflater.context)

        switcher?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Inflating against the switcher without attaching gives the layout root layout params
        // from the switcher before it is added below.
        contentView = layoutInflater.inflate(resourceId, switcher, false) as ViewGroup

        // requiredColor is a color resource id that is resolved here, not a color value.
        overlayView?.setBackgroundColor(ContextCompat.getColor(layoutInflater.context, requiredColor))
        switcher?.addView(overlayView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        switcher?.addView(contentView)
        return switcher
    }

    fun showContent() {
        switcher?.displayedChild = contentIndex
    }

    fun showLoading() {
        switcher?.displayedChild = loadingIndex
    }

    /** Shows the inflated layout in place of the loading view. */
    fun hideLoading() {
        // Returns early when the switcher is gone, and does nothing before createView has inflated
        // the content.
        contentView?.let { switcher?.displayedChild = switcher?.indexOfChild(it) ?: return }
    }

    /**
     * Returns an empty full-size FrameLayout, since createView is not called from here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frameLayout = FrameLayout(inflater.context)

        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        return frameLayout
    }

    /** Keeps the subscription until the fragment is destroyed; a null is ignored. */
    fun addDisposable(disposable: Disposable?) {
        disposable?.let { disposables.add(it) }
    }

    override fun onDestroy() {
        // clear disposes each collected subscription but leaves the composite able to accept new
        // ones.
        disposables.clear()
        overlayView = null
        contentView = null
        switcher?.removeAllViews()
        switcher = null


        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Uses the runtime class, so each subclass reports its own simple name.
        val tag = javaClass.simpleName

        CrashlyticsKeys.setVisibleFragment(tag)
    }
}
