/*
 * Shows a full-screen, title-less confirmation dialog for signing out. onAttach requires the host
 * to be SubOpsMainActivity and keeps it as the SignOutListener until onDetach. onStart stretches
 * the window and clears its background so the inflated layout fills the screen, and onViewCreated
 * wires the buttons. Yes calls onSignOut on the host before dismissing, while No or a tap on the
 * root layout only dismisses.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.views.activities.SubOpsMainActivity
import extensions.setOnViewClickListener

class SignOutDialogFragment : DialogFragment() {
    private var listener: SignOutListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so a wrong host shows up at once rather than as a Yes tap that
        // does nothing.
        if (context !is SubOpsMainActivity) {
            throw RuntimeException("you should implemented SubOpsMainActivity")
        }
        listener = context as SignOutListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is added, which is why the title is
        // removed here and not in onCreateView.
        dialog.window?.requestFeature(STYLE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_dialog_signout, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the dialog holds no reference to an activity it no longer belongs
        // to. Any later click then does nothing through the null-safe call.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootLayout = view.findViewById<RelativeLayout>(ResourceIds.rootView)
        val yesButton = view.findViewById<Button>(ResourceIds.btnYes)
        val noButton = view.findViewById<Button>(ResourceIds.btnNo)

        // A tap on the root layout dismisses without signing out. The null check allows for
        // layouts that lack that view.
        if (rootLayout != null) {
            rootLayout.setOnViewClickListener { dialog?.dismiss() }
        }

        yesButton.setOnClickListener { onYesClick(it) }
        noButton.setOnClickListener { onNoClick(it) }
    }


    private fun onYesClick(view: View) {
        // The host is notified first, and the dialog closes afterwards.
        listener?.onSignOut()
        dialog?.dismiss()
    }

    private fun onNoClick(view: View) {
        dialog?.dismiss()
    }

    companion object {
        fun newInstance() = SignOutDialogFragment()

    }

    interface SignOutListener {
        fun onSignOut()

    }
}
