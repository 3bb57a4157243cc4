/*
 * Lists stored log files with the highest name first and lets the user open or send each one.
 * onCreateView loads the files through FileCenter, sorts them and hands the list to
 * LogListAdapter, which binds one row per file. Tapping a row pushes a TextFileFragment for that
 * file. Tapping the row's action button zips the file beside the original and shows a popup that
 * offers to send the zip by email or through the UploadToDropBox activity. The adapter holds the
 * same list the fragment sorted, so the sort order here is the row order.
 */
package com.bridabex.goops.subventory.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.Brand;
import com.bridabex.goops.subventory.loadconfiguration.FileCenter;
import com.bridabex.goops.subventory.main.BaseFragment;
import com.bridabex.goops.subventory.reportview.EmailActivity;
import com.bridabex.goops.subventory.reportview.SIActivity;
import com.bridabex.goops.subventory.reportview.UploadToDropBox;
import com.bridabex.goops.subventory.services.Diagnostics;
import com.bridabex.goops.subventory.utilities.FileZipper;
import com.bridabex.goops.subventory.utilities.IPhoneStylePopupWindow;
import com.bridabex.goops.subventory.utilities.SubwayLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LogFileListFragment extends BaseFragment {


    private View rootView;
    private ListView logList;
    private List<FileCenter.SIFile> logFiles;
    private LogListAdapter logListAdapter;
    private LinearLayout parentView;

    @SuppressLint ("InflateParams")
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Diagnostics.leaveBreadcrumb("LogFileListFragment");

        // Inflating with no parent means the XML root's layout params are not resolved against a
        // container, which is why the InflateParams lint check is suppressed.
        rootView = inflater.inflate(R.layout.log_list_view, null);
        logList = (android.widget.ListView) rootView.findViewById(R.id.loglistView);

        FileCenter center = new FileCenter();
        logFiles = center.loadLogFiles();

        // Newest first: descending by name
        Collections.sort(logFiles, new Comparator<FileCenter.SIFile>() {
            @Override
            public int compare (FileCenter.SIFile lhs, FileCenter.SIFile rhs) {

                // The arguments are swapped, reversing the natural order, so "log_b" comes before
                // "log_a". Case is ignored, and because Collections.sort is stable, "Log_A" and
                // "log_a" keep their loaded order.
                return rhs.name.compareToIgnoreCase(lhs.name);

            }
        });

        // getActivity() must be non-null here, which holds while the view is being created. The
        // adapter keeps this activity for navigation and popups.
        logListAdapter = new LogListAdapter(getActivity(), inflater, logFiles);
        logList.setAdapter(logListAdapter);

        parentView = (LinearLayout) rootView.findViewById(com.bridabex.accuops.R.id.parentView);
        initActionBar(getContext(), parentView);
        return rootView;
    }


    /**
     * Binds each SIFile to a log_file_row view and turns taps into opening or sending that file.
     * It keeps the activity so it can reach the fragment manager, strings and window.
     */
    private static class LogListAdapter extends android.widget.BaseAdapter {

        private LayoutInflater inflater;
        private List<FileCenter.SIFile> logFiles;
        private FragmentActivity activity;

        public LogListAdapter (FragmentActivity activity, LayoutInflater inflater, List<FileCenter.SIFile> logFiles) {
            this.inflater = inflater;
            this.logFiles = logFiles;
            this.activity = activity;
        }


        @Override
        public int getCount () {
            return logFiles.size();
        }

        @Override
        public Object getItem (int position) {
            return logFiles.get(position);
        }

        @Override
        public long getItemId (int position) {
            return 0;
        }

        @SuppressLint ("InflateParams")
        @Override
        public View getView (final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View returnView;


            // A row is inflated only when no recycled view is offered. The ViewHolder stored as
            // the row's tag spares later calls from repeating findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.log_file_row, null);

                holder = new ViewHolder();
                holder.row = convertView.findViewById(R.id.logRow);
                holder.actionButton = (ImageView) convertView.findViewById(R.id.actionButton);
                holder.fileNameText = (TextView) convertView.findViewById(R.id.fileNameText);
                convertView.setTag(holder);

                returnView = convertView;

            } else {

                holder = (ViewHolder) convertView.getTag();
                returnView = convertView;
            }

            FileCenter.SIFile logFile = logFiles.get(position);
            holder.fileNameText.setText(logFile.name);
            // The file travels as the view tag and the listener reads it back on click, so a
            // recycled row acts on the file it currently shows.
            holder.actionButton.setTag(logFile);

            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    FileCenter.SIFile file = (FileCenter.SIFile) v.getTag();
                    actionAction(file);
                }
            });

            holder.row.setTag(logFile);
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    FileCenter.SIFile file = (FileCenter.SIFile) v.getTag();
                    rowAction(file);
                }
            });
            return returnView;
        }


        /**
         * Passes the file's name and path under the keys "fileName" and "fullPath", replaces
         * whatever is in R.id.container, and adds a back stack entry so Back returns to the list.
         * commitAllowingStateLoss lets the commit go through even after the activity has saved its
         * state, and accepts that the change may be dropped on restore.
         */
        private void rowAction (FileCenter.SIFile logFile) {
            SubwayLog.i("rowAction: %s, %s", logFile.name, logFile.fullPath);

            TextFileFragment textFragment = new TextFileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("fileName", logFile.name);
            bundle.putString("fullPath", logFile.fullPath);

            textFragment.setArguments(bundle);

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, textFragment);
            transaction.addToBackStack(null);
            // Commit the transaction
            transaction.commitAllowingStateLoss();

        }


        /**
         * Zips the log next to itself, so ".../app.log" becomes ".../app.log.zip", and hands that
         * zip path to both send actions. The zipping runs on the calling thread, which here is the
         * UI thread inside a click handler.
         */
        private void actionAction (FileCenter.SIFile logFile) {
            SubwayLog.i("actionAction: %s, %s", logFile.name, logFile.fullPath);

            String zipFileName = logFile.fullPath + ".zip";
            String[] logToSend = {logFile.fullPath};


            FileZipper compressFile = new FileZipper(logToSend, zipFileName);
            compressFile.zip();
            // The same formatted string, the _log_file text filled with the brand's app display
            // name, serves as both title and body of the email.
            String detail = String.format(activity.getString(R.string._log_file),
                    Brand.shared().info.appDisplayName(activity));


            // The mail goes only to the brand's support address.
            String[] emailList = new String[]{Brand.shared().info.supportEmailAddress};

            final SIActivity si1 = EmailActivity.emailActivityWithTitle(activity, detail, detail, "", emailList, false, false);
            si1.prepareWithActivityItems(new String[]{zipFileName});

            final List<SIActivity> list = new ArrayList<>();
            list.add(si1);

            // The upload activity receives the zip path both in its factory call and through
            // prepareWithActivityItems, just as the email activity does.
            final SIActivity earthSIActivity = UploadToDropBox.uploadToDOPActivityWithStoreNumber(new String[]{zipFileName}, null, activity);
            earthSIActivity.prepareWithActivityItems(new String[]{zipFileName});
            list.add(earthSIActivity);

            IPhoneStylePopupWindow popupWindow = new IPhoneStylePopupWindow(activity, true, true);

            IPhoneStylePopupWindow.OnItemClickListener listener = new IPhoneStylePopupWindow.OnItemClickListener() {

                @Override
                public void itemClick (View v) {
                    final Button button = (Button) v;
                    // The tag is the index given to addButton. It selects the matching entry in
                    // list, so button order and list order must agree.
                    final int index = (int) button.getTag();
                    // -1 marks the cancel button
                    if (index == -1) {
                        return;
                    }
                    final SIActivity activityAction = list.get(index);
                    if (activityAction != null) {
                        activityAction.start(activity);
                    }

                }
            };


            popupWindow.setTitle(activity.getString(R.string.send_to_), R.color.light_grey);

            popupWindow.addCancelButton(activity.getString(R.string.cancel), listener);
            // Index 0 is the email activity and index 1 the upload activity, matching the order
            // they were added to list.
            popupWindow.addButton(list.get(0).activityTitle(), listener, 0);
            popupWindow.addButton(list.get(1).activityTitle(), listener, 1);


            final View decor = activity.getWindow().getDecorView();
            // Anchored to the window's decor view at the bottom with no offset, so the popup
            // appears along the screen's lower edge.
            popupWindow.showAtLocation(decor, Gravity.BOTTOM, 0, 0);

        }


    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip the lookups.
     */
    private static class ViewHolder {
        public View row;
        public TextView fileNameText;
        public ImageView actionButton;
    }
}
