package app.dialog.impl;

import android.content.DialogInterface;

import app.dialog.state.DialogState;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * dialogState is not kept. Every click goes to the done handler with null.
     */
    public DialogClickListener(DialogState dialogState) {

    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TextInputDialog.onDoneClick(null, dialog, which);
    }
}
