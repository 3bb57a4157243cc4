package app.dialog.impl;

import android.content.DialogInterface;

import app.dialog.state.DialogState;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final DialogState dialogState;

    /**
     * dialogState is kept. Every click goes to the done handler with it.
     */
    public DialogClickListener(DialogState dialogState) {
        this.dialogState = dialogState;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TextInputDialog.onDoneClick(dialogState, dialog, which);
    }
}
