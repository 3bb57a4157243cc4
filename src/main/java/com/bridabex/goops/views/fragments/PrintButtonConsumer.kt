/*
 * RxJava consumer for print button clicks. It logs the click and checks the fragment's label
 * template JSON for employee name fields. When such fields are present, it may require a fresh
 * user session before handleItemClick runs. Otherwise it prints at once.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.manager.CustomLabelsManager
import com.bridabex.goops.subventory.utilities.AppLogger

import io.reactivex.functions.Consumer

class PrintButtonConsumer(private val fragment: PrintDialogFragment) : Consumer<Any> {

    override fun accept(any: Any?) {
        AppLogger.logScreenEvent("Click on print button [btnPrint]",
                PrintDialogFragment::class.java.simpleName, "")

        val containEmployeeLabelFields = CustomLabelsManager.containsEmployeeName(fragment.labelTemplate?.json)

        // Labels showing the employee name need a valid user session before printing
        if (containEmployeeLabelFields) {
            // With employee fields present but no session listener set, the click does nothing.
            fragment.userSessionListener?.let {

                if (it.isUserSessionRequired("2") && it.isExpiredSession()) {
                    // handleItemClick is passed as the continuation, so printing waits until the
                    // session dialog invokes it.
                    it.showSessionDialog {
                        fragment.handleItemClick()
                    }
                } else {
                    fragment.handleItemClick()
                }

            }
        } else {
            fragment.handleItemClick()
        }
    }
}
