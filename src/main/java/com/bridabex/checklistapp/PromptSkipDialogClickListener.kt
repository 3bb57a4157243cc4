package com.bridabex.checklistapp

import android.content.DialogInterface

/**
 * Calls nextAction on each click, whatever the dialog or button index, for skip prompts.
 */
class PromptSkipDialogClickListener(private val nextAction: () -> Unit): DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface?, which: Int) {
        nextAction()
    }

}
