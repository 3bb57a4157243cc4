/*
 * Shows a full-screen, cancelable dialog of scale details: a software name, a type, the app's
 * version name and an NTEP number. Except for the version, these come from string resources.
 * newInstance stores the given scale in a field before the fragment is shown. onCreate sets the
 * style, onCreateDialog sets the keyboard mode, onStart stretches the window, and onViewCreated
 * fills the text views and wires the cancel button.
 */
package com.bridabex.goops.labelling

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.Utilities

class ScaleInfoDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Held only as a field, not in arguments, so a fragment recreated by the system has null here.
     */
    private var scale: Scale? = null

    fun setScale(scale: Scale?) {
        this.scale = scale
    }

    companion object {
        fun newInstance(scale: Scale?): ScaleInfoDialogFragment {
            val frag = ScaleInfoDialogFragment()
            frag.setScale(scale)
            return frag
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Only the cancel button is wired to this listener; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.btnCancel -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar and the full-screen dialog style; isCancelable also lets the back key close
        // the dialog.
        setStyle(STYLE_NO_TITLE, StyleIds.FullScreenDialog)
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_PAN shifts the window when a soft keyboard appears instead of resizing it.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.scale_info_dialog_layout, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after the window exists, so the dialog covers the whole screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val btnCancel = view.findViewById<Button>(ResourceIds.btnCancel)
        val softwareTV = view.findViewById<TextView>(ResourceIds.softwareValue)
        val typeTV = view.findViewById<TextView>(ResourceIds.typeValue)
        val versionTV = view.findViewById<TextView>(ResourceIds.versionValue)
        val ntepTV = view.findViewById<TextView>(ResourceIds.ntepNumberValue)
        btnCancel?.setOnClickListener(this)
        // The version shown is the app's version name read through Utilities with the application
        // context, not a value taken from the scale.
        val scaleVersion: String = Utilities.getInstance().getVersionName(SubWayApplication.getAppContext())
        softwareTV?.text = getString(StringResources2.avery_dennison)
        typeTV?.text = getString(StringResources2.ad_ops)
        versionTV?.text = scaleVersion
        ntepTV?.text = getString(StringResources2.ntep_cc_value)
    }
}
