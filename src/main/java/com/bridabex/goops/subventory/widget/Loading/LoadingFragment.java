/*
 * Wraps a fragment's content layout in a full-size ViewSwitcher whose first child is a LoadingView
 * and whose second is the content, then flips between them. inflateLoading must run before
 * putLoading or removeLoading, because it alone assigns switcher, and those two methods depend on
 * its add order. onCreateView by default returns an empty full-size FrameLayout, so the switcher
 * appears only when an override returns inflateLoading's result. setError shows a Snackbar only
 * while attached to an activity.
 */
package com.bridabex.goops.subventory.widget.Loading;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.bridabex.goops.R;
import com.bridabex.goops.views.fragments.MvvmFragment;

public class LoadingFragment extends MvvmFragment {

    //region: CONSTANTS
    private final int initialViewPosition = 0;
    private final int secondaryViewPosition = 1;
    private final int snackbarMessageLength = 4000;
    private final int snackbarElevation = 6;
    private final boolean FALSE = false;
    //endregion

    protected LoadingView loading;
    protected View view;
    protected ViewSwitcher switcher;

    public View inflateLoading(LayoutInflater layoutInflater,
                               @LayoutRes int viewRes,
                               @ColorRes int backgroundColor) {

        switcher = new ViewSwitcher(layoutInflater.getContext());
        loading = new LoadingView(layoutInflater.getContext());

        switcher.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view = layoutInflater.inflate(viewRes, switcher, FALSE);

        loading.setBackgroundColor(ContextCompat.getColor(layoutInflater.getContext(), backgroundColor));

        // Adding the loading view first fixes it at index 0 and the content at index 1, the
        // positions putLoading and removeLoading select.
        switcher.addView(loading, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        switcher.addView(view);

        return switcher;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    public void putLoading() {
        switcher.setDisplayedChild(initialViewPosition);
    }

    public void removeLoading() {
        switcher.setDisplayedChild(secondaryViewPosition);
    }

    public void setError(View view, String message) {
        if (getActivity() != null) {
            // The duration argument is in milliseconds here, so the message stays four seconds
            // rather than using a preset length.
            Snackbar snackbar = Snackbar.make(view, message, snackbarMessageLength);
            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

            // View.setElevation exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                snackbar.getView().setElevation(snackbarElevation);

            snackbar.show();
        }
    }
}
