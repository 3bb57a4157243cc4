/*
 * Shows a full-screen, non-cancelable dialog while synced data for one module is inserted.
 * newInstance packs the module type and the previous ETag into the arguments, and onViewCreated
 * reads them back. Unless the previous ETag equals the module's initial value, onViewCreated
 * starts an RxJava interval that reveals a dismiss layout after five minutes. The dismiss button
 * logs a screen event and closes the dialog. onDestroy disposes the timer so its callback stops
 * firing.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.views.activities.SubOpsMainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class DataInsertionProgressDialog : DialogFragment(), View.OnClickListener {

    companion object {

        /**
         * Used as both the initial delay and the period of the interval, in minutes.
         */
        const val SHOW_DISMISS_BUTTON_AFTER_MINUTES = 5L

        const val MODULE_KEY = "MODULE"

        const val PREVIOUS_ETAG_VALUE_KEY = "PREVIOUS_ETAG_VALUE"

        /**
         * A null ETag is stored as is and read back as null.
         */
        fun newInstance(module: PortalDataManager.SyncType, previousEtagValue: String?): DataInsertionProgressDialog {

            val fragment = DataInsertionProgressDialog()
            val bundle = Bundle()
            bundle.putString(PREVIOUS_ETAG_VALUE_KEY, previousEtagValue)
            bundle.putSerializable(MODULE_KEY, module)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Kept so onDestroy can stop the interval; it stays null when no timer was started.
     */
    private var timerSubscription: Disposable? = null
    private var previousEtagValue: String? = null
    private var moduleType: PortalDataManager.SyncType? = null

    private var dismissButton: Button? = null
    private var dismissLayout: LinearLayout? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        //remove title bar
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature has to be requested before content is added, so it is done as soon as
        // the dialog exists.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_data_insertion_progress, container, false)

    override fun onDestroy() {
        super.onDestroy()
        timerSubscription?.dispose()
        timerSubscription = null
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog window exists by then, so the layout fills the
        // screen over a transparent background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dismissButton = view.findViewById(ResourceIds.btnDismiss)
        dismissLayout = view.findViewById(ResourceIds.dismissLayout)

        dismissButton?.setOnClickListener(this)

        previousEtagValue = arguments?.getString(PREVIOUS_ETAG_VALUE_KEY)
        // A missing argument or one of the wrong type leaves moduleType null, which takes the else
        // branch below.
        moduleType = arguments?.getSerializable(MODULE_KEY) as? PortalDataManager.SyncType

        // Back presses and outside taps cannot close the dialog; only the dismiss button can.
        isCancelable = false

        // Labeling, Timers and Settings start from ETag "0", and every other module compares
        // against null. For example, Timers with previous ETag "0" starts no timer, while Timers
        // with a null previous ETag does.
        val etagValue = when (moduleType) {
            PortalDataManager.SyncType.Labeling,
            PortalDataManager.SyncType.Timers,
            PortalDataManager.SyncType.Settings -> "0"
            else -> null
        }

        // Offer the dismiss option after a delay unless the previous ETag equals the module's initial value
        if (previousEtagValue != etagValue) {
            // The first emission comes after five minutes and emissions repeat every five minutes
            // after that. Each one only sets the layout visible again, and observeOn keeps that
            // view change on the main thread.
            val observable = Observable.interval(SHOW_DISMISS_BUTTON_AFTER_MINUTES, TimeUnit.MINUTES)
                .timeInterval()
                .observeOn(AndroidSchedulers.mainThread())
            timerSubscription = observable.subscribe { showDismissLayout() }
        }
    }

    private fun showDismissLayout() {
        dismissLayout?.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.btnDismiss -> {
                AppLogger.logScreenEvent("user dismissed data insertion dialog", SubOpsMainActivity::class.simpleName ?: "SubOpsMainActivity", "")
                this@DataInsertionProgressDialog.dismiss()
            }
        }
    }
}
