package app.dialog.impl;

import android.content.DialogInterface;
import android.widget.EditText;

import app.dialog.state.DialogState;

public final class EditDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;

    /**
     * dialogState is not kept, and the save handler is passed null in its place.
     */
    public EditDialogClickListener(DialogState dialogState, EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TextInputDialog.onSaveClick(null, editText, dialog, which);
    }
}
