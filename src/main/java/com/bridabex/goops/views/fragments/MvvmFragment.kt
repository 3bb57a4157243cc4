/*
 * Base fragment that collects RxJava subscriptions and disposes of them all in onStop. It also
 * offers a short toast for error messages. Subclasses register each subscription through
 * subscribe, so it ends with the fragment's stop. MvvmFragmentListener declares what the host
 * offers: toolbar control, navigation to notification and custom label screens, and access to the
 * loaded configuration.
 */
package com.bridabex.goops.views.fragments

import android.graphics.drawable.Drawable
import android.widget.Toast

import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class MvvmFragment: RuntimePermissionsFragment() {

    /**
     * clear() disposes the members but keeps the container usable, so subscriptions added after a
     * later restart are tracked too.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Implemented by the host. Toolbar button actions are changed by passing a layout id, and
     * colors are passed as resource ids.
     */
    interface MvvmFragmentListener {
        fun renameToolbar(title: String)
        fun hideToolbarHomeButton()
        fun showToolbarHomeButton()
        fun showLeftToolbarButton()
        fun renameLeftToolbarButton(title: String)
        fun changeToolbarLeftButtonAction(layoutId: Int)
        fun hideLeftToolbarButton()
        fun showRightToolbarButton()
        fun renameRightToolbarButton(title: String)
        fun changeToolbarRightButtonAction(layoutId: Int)
        fun changeToolbarRightButtonTextColor(textColorResourceId: Int)
        fun changeToolbarRightButtonBackgroundColor(backgroundColorResourceId: Int)
        fun hideRightToolbarButton()
        fun hideToolbar()

        fun showEmailToolbarButton()
        fun changeToolbarEmailButtonAction(layoutId: Int)
        fun hideEmailToolbarButton()

        fun showPrintToolbarButton()
        fun changeToolbarPrintButtonAction(layoutId: Int)
        fun hidePrintToolbarButton()

        fun onShowToolbar()
        fun goToNotificationDetailsFragment(orderId: String)
        fun goToPreviewCustomLabelFragment(labelTemplate: LabelTemplateModel, numberOfAddedViews: Int?)
        fun changeToolbarIcon(icon: Drawable?)

        fun showChecklistHelpIcon()
        fun hideChecklistHelpIcon()

        fun onConfigurationLoaded(configuration: ConfigurationModel?)
        fun getConfiguration(): ConfigurationModel?

        fun hideBackButton()
        fun setSelectedMenuItem(itemPosition: Int)
        fun resetToolbar()
    }

    /**
     * Returns its argument, so calls can be wrapped inline. A null is ignored and returned as
     * null.
     */
    fun subscribe(disposable: Disposable?): Disposable? {
        if (disposable != null) {
            subscriptions.add(disposable)
        }

        return disposable
    }

    override fun onStop() {
        super.onStop()

        // Every subscription registered through subscribe is disposed here, so work that must
        // outlive the stop cannot be registered through it.
        subscriptions.clear()
    }

    fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
