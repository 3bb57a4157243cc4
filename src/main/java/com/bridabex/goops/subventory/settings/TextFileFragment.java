/*
 * Shows the contents of a text file, named in the fragment arguments, in a scrolling view, and
 * lets the user send that file on. onCreateView reads the file through FileCenter before it builds
 * the action bar. On the action bar, a two-state toggle jumps the scroll view to the end or back
 * to the top. An export icon opens a bottom popup that offers email to the brand's support address
 * or a Dropbox upload.
 */
package com.bridabex.goops.subventory.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.Brand;
import com.bridabex.goops.subventory.loadconfiguration.FileCenter;
import com.bridabex.goops.subventory.main.BaseFragment;
import com.bridabex.goops.subventory.reportview.EmailActivity;
import com.bridabex.goops.subventory.reportview.SIActivity;
import com.bridabex.goops.subventory.reportview.UploadToDropBox;
import com.bridabex.goops.subventory.services.Diagnostics;
import com.bridabex.goops.subventory.utilities.IPhoneStylePopupWindow;
import com.bridabex.goops.subventory.utilities.SubwayLog;

import java.util.ArrayList;
import java.util.List;

public class TextFileFragment extends BaseFragment
{
    private LinearLayout parentView;
    /**
     * Kept so actionAction can anchor the popup window to this view.
     */
    private View rootView;

    private TextView fileText;
    private ScrollView textScroll;
    /**
     * Always non-null after onCreateView, but name and fullPath stay null when no arguments were
     * passed; the export handler reads them as they are.
     */
    private FileCenter.SIFile file;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Diagnostics.leaveBreadcrumb("TextFileFragment");

        // Inflated with no parent, which is why the InflateParams lint warning is suppressed.
        rootView = inflater.inflate(R.layout.loadlog_view, null);

        fileText = (TextView) rootView.findViewById(R.id.loadlog_text);
        textScroll = (ScrollView) rootView.findViewById(R.id.loadlog_scroll_view);

        file = new FileCenter.SIFile();
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            file.name = arguments.getString("fileName", null);
            file.fullPath = arguments.getString("fullPath", null);
        }

        // With no path the text view keeps whatever the layout gives it.
        if (file.fullPath != null)
        {
            FileCenter fileCenter = new FileCenter();
            // One-element array used as an out-parameter: readFile leaves a non-null Error in slot
            // 0 when the read fails.
            com.bridabex.goops.subventory.utilities.Error[] error =
                    new com.bridabex.goops.subventory.utilities.Error[] { null };
            String text = fileCenter.readFile(getActivity(), file.fullPath, error);
            if (error[0] != null)
            {
                // On failure the file text is replaced by a localized message with the path,
                // followed directly by the error's description.
                text = String.format(getActivity().getString(R.string.unable_to_load_file_from_s_), file.fullPath);
                text = text.concat(error[0].description);
            }

            fileText.setText(text);
        }

        parentView = (LinearLayout) rootView.findViewById(com.bridabex.accuops.R.id.parentView);
        // The action bar is built into the layout's parentView, so this must run after inflation.
        initActionBar(getContext(), parentView);

        return rootView;
    }

    @Override
    public void initActionBar(Context context, LinearLayout parentView)
    {
        super.initActionBar(context, parentView);
        actionBar.setRightToggleButtonText(getString(R.string.top), getString(R.string.end));
        // The first callback scrolls to the bottom and the second to the top. Each scroll is
        // posted so it runs later on the UI thread instead of inside the toggle's callback.
        actionBar.setRightToggleButton(0, new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                textScroll.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        textScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });

                return false;
            }
        }, new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                textScroll.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        textScroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });

                return false;
            }
        });

        // The export icon sends the file that onCreateView read, through actionAction.
        actionBar.setRightImageButton(R.drawable.icon_export, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                actionAction(file);
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Builds two share actions for the file's full path, one email and one Dropbox upload, and
     * shows them as popup buttons. Each button's tag holds its index in the activities list.
     */
    private void actionAction(FileCenter.SIFile file)
    {
        SubwayLog.i("actionAction file: %s, %s", file.name, file.fullPath);

        String fileType = getActivity().getString(R.string._log_file);
        // The _log_file string is a format that takes the app name; the result is used as both
        // title and subject of the email.
        fileType =  String.format(fileType, getActivity().getString(R.string.app_name));

        SIActivity emailActivity = EmailActivity.emailActivityWithTitle(getActivity(), fileType, fileType,
            "", new String[] { Brand.shared().info.supportEmailAddress },
                false, false);
        emailActivity.prepareWithActivityItems(new String[] { file.fullPath });

        String[] files = new String[] { file.fullPath };
        SIActivity dropboxActivity = UploadToDropBox.uploadToDOPActivityWithStoreNumber(files, null, getActivity());
        dropboxActivity.prepareWithActivityItems(files);

        final List<SIActivity> activities = new ArrayList<>();
        activities.add(emailActivity);
        activities.add(dropboxActivity);

        final IPhoneStylePopupWindow popupWindow = new IPhoneStylePopupWindow(getActivity(), true, true);
        IPhoneStylePopupWindow.OnItemClickListener popupItemClickListener = new IPhoneStylePopupWindow.OnItemClickListener()
        {
            @Override
            public void itemClick(View v)
            {
                // A tag of -1 closes the popup with no action; any other tag indexes activities.
                int index = (Integer) ((Button) v).getTag();
                if (index == -1)
                    return;

                SIActivity activity = activities.get(index);
                if (activity != null)
                    activity.start(getActivity());
            }
        };

        popupWindow.setTitle(getActivity().getString(R.string.send_to_), R.color.light_grey);
        popupWindow.addCancelButton(getActivity().getString(R.string.cancel), popupItemClickListener);
        // Indexes 0 and 1 must match the order in which the activities were added above.
        popupWindow.addButton(activities.get(0).activityTitle(), popupItemClickListener, 0);
        popupWindow.addButton(activities.get(1).activityTitle(), popupItemClickListener, 1);

        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
