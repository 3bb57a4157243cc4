/*
 * Hosts a ProgressDialog inside a retained DialogFragment that ProgressDialogManager creates and
 * drives. Title, message, style, progress and max are kept in fields and also applied at once to
 * the dialog when one exists, and onCreateDialog builds the dialog from those fields. The dialog
 * sits in a static field shared by every instance. The *UIThread setters post work through the
 * activity saved in onAttach and do nothing while detached; onAttach also hands the fragment to
 * the manager so the manager holds the most recently attached instance.
 */
package com.bridabex.goops.subventory.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment frag = new ProgressDialogFragment();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps its fields across configuration changes, while the activity
        // reference is swapped through onDetach and onAttach.
        setRetainInstance(true);
    }

    /**
     * callback is the hosting activity, set only between onAttach and onDetach. It serves as the
     * dialog's context and as the thread gate for the *UIThread setters.
     */
    FragmentActivity callback;
    static ProgressDialog dialog;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new ProgressDialog(callback);
        dialog.setTitle(title);
        // message is still null when it was only passed through setMessageUIThread before
        // attachment, since that call returns early. The manager's stored message is then posted
        // instead.
        if(message != null){
            dialog.setMessage(message);
        }else{
            setMessageUIThread(ProgressDialogManager.getInstance().getMessage());
        }
        dialog.setProgressStyle(styleSpinner);
        dialog.setProgress(progress);
        dialog.setMax(max);

        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    String title,message;
    private int styleSpinner,progress,max;
    /**
     * Each setter updates the live dialog when one exists and always stores the value, so a later
     * onCreateDialog picks it up.
     */
    public void setTitle(String title){
        if(dialog != null) dialog.setTitle(title);
        this.title = title;
    }
    public void setMessage(String message){
        if(dialog != null) dialog.setMessage(message);
        this.message = message;
    }
    public void setProgressStyle(int styleSpinner){
        if(dialog != null) dialog.setProgressStyle(styleSpinner);
        this.styleSpinner = styleSpinner;
    }
    public void setProgress(int progress){
        if(dialog != null) dialog.setProgress(progress);
        this.progress = progress;
    }
    public void setMax(int max){
        if(dialog != null) dialog.setMax(max);
        this.max = max;
    }

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true through reflection,
     * then adds the fragment under a fixed tag. If either field is missing the error is only
     * logged and the add still happens. commitAllowingStateLoss lets this run after the activity
     * has saved its state.
     */
    public void show(FragmentManager fragmentManager){
        try {
            Field dismissField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissField.setAccessible(true);
            dismissField.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field showField = DialogFragment.class.getDeclaredField("mShownByMe");
            showField.setAccessible(true);
            showField.set(this, true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        String tag = "PROGRESS_DIALOG_FRAGMENT";
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView(){
        // For a retained fragment, clearing the dismiss message keeps the dialog from being
        // dismissed when its view is torn down during a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        // The static reference is cleared only when it is this fragment's own dialog, leaving a
        // newer instance's dialog in place.
        if (dialog != null && dialog == getDialog())
            dialog = null;
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        ProgressDialogManager.getInstance().reInitializeDialog(this);
        // The cast requires the host to be a FragmentActivity; any other host throws
        // ClassCastException.
        callback = (FragmentActivity) activity;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        callback = null;
    }

    /**
     * Lets background code update the dialog. When no activity is attached the value is neither
     * applied nor stored.
     */
    public void setProgressUIThread(final int progress){
        if (callback == null) {
            return;
        }
        callback.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setProgress(progress);
            }
        });
    }

    public void setMessageUIThread(final String message){
        if (callback == null) {
            return;
        }
        callback.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setMessage(message);
            }
        });
    }

    public void setTitleUIThread(final String title)
    {
        if (callback == null) {
            return;
        }
        callback.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(title);
            }
        });
    }

}
