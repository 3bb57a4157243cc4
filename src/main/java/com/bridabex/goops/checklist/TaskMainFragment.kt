package com.bridabex.goops.checklist

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import callbacks.FourArgFunction
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.views.fragments.ChecklistActionListener
import com.bridabex.goops.views.fragments.ChecklistLogListener
import com.bridabex.goops.views.fragments.TimerFragmentCallbacks

/**
 * The checklist's main screen, hosted by ChecklistParentFragment in its checklist host container.
 * The host hands itself in as the action handler, the details (log) listener and the navigator
 * (toolbar and timer callbacks), and clears currentDialog on its own destroy.
 */
class TaskMainFragment : Fragment() {
    var actionHandler: ChecklistActionListener? = null
    var detailsListener: ChecklistLogListener? = null
    var navigator: TimerFragmentCallbacks? = null
    var currentDialog: Dialog? = null

    companion object {
        fun newInstance(): TaskMainFragment = TaskMainFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_main, container, false)

    /** A task screen's action that needs the operator: the host runs it through its user check. */
    fun delegateNextAction(nextAction: () -> Unit) {
        navigator?.showTimer(nextAction)
    }

    /** A task screen's action that needs the location: the host runs it with the location it works out. */
    fun runNextAction(action: FourArgFunction) {
        actionHandler?.onChecklistAction { longitude, latitude, status, insideStore -> action(longitude, latitude, status, insideStore) }
    }
}
