/*
 * Lazily created singleton that owns at most one ProgressDialogFragment plus the last message it
 * was given. show replaces any current dialog with a fresh fragment, updateProgress and
 * updateMessage forward to it through the fragment's UI-thread setters, and hide dismisses it. The
 * fragment calls reInitializeDialog from onAttach and reads getMessage when it builds its dialog
 * without a message of its own.
 */
package com.bridabex.goops.subventory.utilities;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentManager;

public class ProgressDialogManager {
    private static ProgressDialogManager instance;
    private ProgressDialogFragment dialog;
    private String message;

    private ProgressDialogManager(){}

    public static ProgressDialogManager getInstance(){
        if(instance == null){
            instance = new ProgressDialogManager();
        }
        return instance;
    }

    public void show(FragmentManager fragmentManager, String title, String message){
        // Dismissing first keeps at most one progress fragment tracked.
        hide();
        setMessage(message);
        dialog = ProgressDialogFragment.newInstance();
        dialog.setCancelable(false);
        dialog.setTitleUIThread(title);
        dialog.setMessageUIThread(message);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setProgressUIThread(0);
        dialog.setMax(100);
        dialog.show(fragmentManager);
    }

    public void updateProgress(int progress){
        if(dialog != null){
            dialog.setProgressUIThread(progress);
        }
    }

    public void updateMessage(String message){
        if(dialog != null){
            dialog.setMessageUIThread(message);
        }
        // Stored even when no dialog exists, so the next dialog built without a message shows it.
        setMessage(message);
    }

    public void hide(){
        // A fragment not yet attached to a FragmentManager is neither dismissed nor dropped, so
        // the reference survives this call.
        if(dialog != null && dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    public void reInitializeDialog(ProgressDialogFragment dialog){
        this.dialog = dialog;
    }

    private void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return this.message;
    }

}
