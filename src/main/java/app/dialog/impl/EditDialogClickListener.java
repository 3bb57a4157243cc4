/*
 * Dialog click listener that sends each click, together with the kept dialog state and the
 * EditText it holds, to TextInputDialog's save handler.
 */
package app.dialog.impl;

import android.content.DialogInterface;
import android.widget.EditText;

import app.dialog.state.DialogState;

public final class EditDialogClickListener implements DialogInterface.OnClickListener {
    private final DialogState dialogState;
    public final EditText editText;

    /**
     * dialogState is kept and passed to the save handler.
     */
    public EditDialogClickListener(DialogState dialogState, EditText editText) {
        this.dialogState = dialogState;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TextInputDialog.onSaveClick(dialogState, editText, dialog, which);
    }
}
