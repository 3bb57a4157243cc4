/*
 * Lists the stores the signed-in user is authorized for, or shows a store-number entry panel when
 * the user is not signed in or has no stores, and switches the app to the store the user taps. A
 * tap goes through didSelectStore, then in some stored-value cases through an offline sync and a
 * kiosk store change, then chooseStore and selectStore. selectStore ends in finishSignIn or in
 * syncOfflineData, which fetches licensing before finishing. The adapter, these steps and the
 * package's callback classes share stores, accessCodeLookup, storeNames, fromSignIn and
 * isCurrentStore, the callbacks through static trigger and accessor methods. The screen also
 * emails the per-store access codes, resets the master code, and reloads the list on resume when
 * reloadOnResume is set.
 */
package com.bridabex.goops.subventory.leftMenu;

import app.analytics.LoginManager;
import app.bus.MainBus;
import app.events.ConfigurationLoadedEvent;
import app.model.Store2;
import app.resources.ColorIds;
import app.tracking.StoreChangeTracker;
import app.viewmodel.factory.PortalSettingsViewModelFactory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.checklist.persistence.database.ChecklistDatabase;
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences;
import com.bridabex.checklist.utilities.ChecklistUtilities;
import com.bridabex.goops.DrawableResources;
import com.bridabex.goops.configuration.ConfigurationModel;
import com.bridabex.goops.database.AppDatabase;
import com.bridabex.goops.database.entity.sync.LicensingInfo;
import com.bridabex.goops.database.entity.sync.kiosk.NomeStoreSettings;
import com.bridabex.goops.manager.ConfigSyncManager;
import com.bridabex.goops.manager.ConfigurationManager;
import com.bridabex.goops.manager.DemoModeManager;
import com.bridabex.goops.manager.KioskDataManager;
import com.bridabex.goops.manager.OfflineDataManager;
import com.bridabex.goops.manager.PortalDataManager;
import com.bridabex.goops.manager.SyncAlarmScheduler;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.main.BaseFragmentActivity;
import com.bridabex.goops.subventory.main.MainActivity;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.services.EmailSender;
import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.services.ReportHtml;
import com.bridabex.goops.subventory.services.StoreSignInService;
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity;
import com.bridabex.goops.subventory.utilities.AlertDialogHelper;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.FileUtils;
import com.bridabex.goops.subventory.utilities.ProgressDialogManager;
import com.bridabex.goops.subventory.utilities.StoreSession;
import com.bridabex.goops.subventory.utilities.StringAccumulator;
import com.bridabex.goops.subventory.widget.HeaderRow;
import com.bridabex.goops.utilities.AppFlavor;
import com.bridabex.goops.utilities.Utilities;
import com.bridabex.goops.viewmodel.PortalSettingsViewModel;
import com.bridabex.goops.views.activities.SubOpsMainActivity;
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

public class StoreActivity extends BaseFragmentActivity {
     public static String pageName = "Store Activity Screen";
    /** The view showing the store table; visible when the user is logged in and has stores. */
    private View storeTableView;

    /** The view for entering the store number. */
    private View numberEntryPanel;

    private ListView storeListView;

    private StoreAdapter adapter;

    /**
     * Footer holding the reset button, kept so refreshStoreList can remove the old footer before
     * it adds a new one.
     */
    private View footerView;

    /** The access code lookup to associate store numbers with access codes. */
    private StoreSignInService.SignInResult accessCodeLookup;

    /** The path to the HTML document containing the access codes of the listed stores. */
    private String accessCodesHtmlPath;

    /**
     * Authorized stores as sorted by StoreManager2, reassigned by onCreate,
     * onConfigurationChanged, didSelectStore and refreshStoreList. The adapter may hold a
     * different, deduplicated list.
     */
    private List stores;

    /**
     * POS options from StoreManager2.getPosOptions, searched by name with a store's fetchRegion
     * value to find its POS label.
     */
    private List allStores;

    /**
     * Application context set in onCreate, also handed to the package's helper classes through
     * getContext(StoreActivity).
     */
    private Context context;

    /**
     * Read from the launching intent. It decides the sign-out button, the checkmark rule in the
     * stored-value flavor, the left logo button label and whether chooseStore resets sync data.
     */
    private boolean fromSignIn;

    /**
     * True for partner-id sign-in. It adds the access code to each row, the reset footer and the
     * share button.
     */
    private boolean isPartnerSignIn;

    /**
     * Whether the tapped store is already the current one. didSelectStore sets it, and
     * selectStore's callback reads it to choose between finishSignIn and an offline sync.
     */
    private boolean isCurrentStore = false;
    /**
     * Set in selectStore: true when there is no current store or its fetchCode differs from the
     * tapped store's. finishSignIn reads it.
     */
    private boolean storeChanged;

    /**
     * Maps store number to display name, filled by the NomeStoreSettings observer and passed to
     * the adapter on each refresh.
     */
    private HashMap storeNames = new HashMap();

    /**
     * When true, onResume reloads stores and then clears the flag. It is set at the end of
     * onCreate and before the store details screen opens.
     */
    private boolean reloadOnResume = false;

     /**
      * Built during field initialization with this activity as its context, and used for the kiosk
      * store change and the master location code reset.
      */
     private final KioskDataManager kioskDataManager = new KioskDataManager(this , AppDatabase.Companion.getAppDatabase(this));

    /**
     * Shows the broadcastMessage extra as a short toast. onResume registers it with
     * LocalBroadcastManager and onPause unregisters it, so messages only show while the screen is
     * resumed.
     */
    private final BroadcastReceiver foreignKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.bridabex.goops.FOREIGN_KEY_INTENT_FILTER")) {
                Toast.makeText(StoreActivity.this, intent.getStringExtra("broadcastMessage"), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Binds Store2 rows to store_list_item views. refreshStoreList replaces its list and name map
     * through the setters and then calls notifyDataSetChanged. It reads allStores, isPartnerSignIn
     * and fromSignIn from the activity.
     */
    private class StoreAdapter extends BaseAdapter {
        private List stores;
        private final LayoutInflater inflater;

        private HashMap storeNames;
        public StoreAdapter(Activity activity, List stores, HashMap<String, String> storeNames) {
            this.stores = stores;
            this.storeNames = storeNames;
            this.inflater = LayoutInflater.from(activity);
        }

        public void setStores(List stores) {
            this.stores = stores;
        }

        public void setStoreNames(HashMap<String, String> storeNames) {
            this.storeNames = storeNames;
        }

        @Override
        public int getCount() {
            return this.stores.size();
        }

        @Override
        public Object getItem(int position) {
            return this.stores.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. Rows are found by position, which getView stores on the
            // label tag.
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StoreRowHolder holder;

            // A recycled row keeps its StoreRowHolder in the view tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = this.inflater.inflate(com.bridabex.goops.LayoutIds.store_list_item, parent, false);

                holder = new StoreRowHolder();

                holder.label = (TextView) convertView.findViewById(com.bridabex.goops.ResourceIds.textLabel);
                holder.nameLabel = (TextView) convertView.findViewById(com.bridabex.goops.ResourceIds.textName);
                holder.detailLabel = (TextView) convertView.findViewById(com.bridabex.goops.ResourceIds.detailTextLabel);
                holder.checkmark = (ImageView) convertView.findViewById(com.bridabex.goops.ResourceIds.checkmark);
                holder.storeIcon = (ImageView) convertView.findViewById(com.bridabex.goops.ResourceIds.imageView);
                holder.infoLayout = (RelativeLayout) convertView.findViewById(com.bridabex.goops.ResourceIds.layout_infoIcon);
                holder.infoIcon = (ImageView) convertView.findViewById(com.bridabex.goops.ResourceIds.infoIcon);
                holder.lockIcon = (ImageView) convertView.findViewById(com.bridabex.goops.ResourceIds.iconLock);

                convertView.setTag(holder);
            } else {
                holder = (StoreRowHolder) convertView.getTag();
            }

            // Margins are set on every bind because a recycled row keeps its old layout params: 8
            // px above and below the label in the stored-value flavor, 0 otherwise.
            int bottomMargin = AppFlavor.hasStoredSubwayValue()?8:0;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.label.getLayoutParams();
            params.setMargins(0, bottomMargin, 0, bottomMargin);
            holder.label.requestLayout();

            Store2 store = (Store2)this.stores.get(position);
            // isUnlocked is the negation of G1(). It only picks the lock or unlock icon outside
            // the stored-value flavor.
            boolean isUnlocked = !store.G1();
            String rowLabelText = StoreActivity.this.getString(com.bridabex.goops.StringResources2.location) + " ";
            // The row shows fetchBody, or fetchCode when that is null or empty. The same text is
            // the key into storeNames.
            String storeNumberText = store.fetchBody();
            if (storeNumberText == null || storeNumberText.isEmpty()) {
                storeNumberText = store.fetchCode();
            }

            if (!AppFlavor.hasStoredSubwayValue()) {
                rowLabelText = rowLabelText + storeNumberText;
                holder.label.setText(rowLabelText);
                holder.lockIcon.setVisibility(View.VISIBLE);
                if (isUnlocked)
                {
                    holder.lockIcon.setImageResource(DrawableResources.common_unlock);
                }else{
                    holder.lockIcon.setImageResource(DrawableResources.common_lock);
                }
            }else{
                // Only the number is bold. For a label of 9 characters and a 4-digit number, the
                // span covers indices 9 to 13 of the combined text.
                SpannableString spannableString = new SpannableString(rowLabelText + storeNumberText);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), rowLabelText.length(), rowLabelText.length()+ storeNumberText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.label.setText(spannableString);
                holder.lockIcon.setVisibility(View.GONE);
            }

            // A missing or empty name clears the label so a recycled row does not keep the
            // previous store's name.
            String storeName = (String) this.storeNames.get(storeNumberText);

            if ((storeName != null) && !storeName.isEmpty()) {
                holder.nameLabel.setText(storeName);
            } else {
                holder.nameLabel.setText("");
            }

            // When no POS option matches, the raw fetchRegion value is shown instead of a label.
            StoreManager2.PosOption posOption = StoreManager2.PosOption.findPosOptionByName(StoreActivity.this.allStores, store.fetchRegion());

            String accessCodeString = "";

            // Partner sign-in puts the store's access code, or n_a, in front of the POS label.
            if (StoreActivity.this.isPartnerSignIn) {
                accessCodeString = String.format(StoreActivity.this.getString(com.bridabex.goops.StringResources2.access_code_s_), new Object[]{StoreActivity.this.lookupAccessCode(store)});
            }
            String posLabel = String.format(StoreActivity.this.getString(com.bridabex.goops.StringResources2.pos_s_dc_), new Object[]{posOption != null ? posOption.label : store.fetchRegion()});
            String detailLabelText = accessCodeString + posLabel;
            Store2 currentStore = StoreManager2.getCurrentStore(StoreActivity.getContext(StoreActivity.this));

            // Opens StoreDetailsActivity with the code, the displayed number and the access code.
            // reloadOnResume is set so the list reloads when the user returns.
            holder.infoLayout.setOnClickListener(view -> {
                String storeNumber = store.fetchBody();
                String storeNumberStripped;
                if(storeNumber == null || storeNumber.isEmpty())
                    storeNumberStripped = store.fetchCode();
                else
                    storeNumberStripped = storeNumber;
                Intent intent = new Intent(getContext(StoreActivity.this), StoreDetailsActivity.class);
                intent.putExtra("storeNumber", store.fetchCode());
                intent.putExtra("storeNumberStripped", storeNumberStripped);
                intent.putExtra("accessCode", lookupAccessCode(store));
                reloadOnResume = true;
                startActivity(intent) ;
            });

            // didSelectStore reads this position to find the tapped store in the adapter.
            holder.label.setTag(Integer.valueOf(position));
            holder.checkmark.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(StoreActivity.getContext(StoreActivity.this), ColorIds.colorPrimary), PorterDuff.Mode.SRC_IN));
            //  Check for "has error"
            if (!AppFlavor.hasStoredSubwayValue() && StoreManager2.hasStoreError(store)) {
                // An errored store outside the stored-value flavor gets the checkmark only when
                // its fetchId equals the current store's, plus a warning icon and a red n_a marker
                // appended to the HTML detail.
                if((currentStore != null) && (store.fetchId() == currentStore.fetchId())) {
                    holder.checkmark.setVisibility(View.VISIBLE);
                } else {
                    holder.checkmark.setVisibility(View.GONE);
                }

                holder.storeIcon.setVisibility(View.VISIBLE);
                holder.storeIcon.setBackgroundResource(DrawableResources.warning);
                String labelText = String.format("<font color=\"#ff0000\">(%s)&nbsp;</font>", new Object[]{StoreActivity.this.getString(com.bridabex.goops.StringResources2.n_a)});
                detailLabelText = detailLabelText + labelText;
            } else if (AppFlavor.hasStoredSubwayValue()) {
                // In the stored-value flavor the detail line is hidden, although its text is still
                // set below.
                holder.detailLabel.setVisibility(View.GONE);
                holder.storeIcon.setVisibility(View.INVISIBLE);
                String storednumber = null;
                    // From sign-in, the checkmark follows the store number read from the token.
                    // Otherwise it follows the current store by fetchId, and only when both stores
                    // have a fetchCode.
                    if(StoreActivity.this.fromSignIn)
                  storednumber = Utilities.Companion.getStoreNumberFromToken(StoreActivity.getContext(StoreActivity.this));
                    if((currentStore != null && store.fetchCode() != null && currentStore.fetchCode() != null && (store.fetchId() == currentStore.fetchId()) && !StoreActivity.this.fromSignIn) || storednumber != null && storednumber.equals(store.fetchBody())) {
                        holder.checkmark.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkmark.setVisibility(View.INVISIBLE);
                    }
            } else {
                // Rows without errors outside the stored-value flavor show the detail and clear
                // any warning background left on a recycled view.
                holder.detailLabel.setVisibility(View.VISIBLE);
                holder.storeIcon.setVisibility(View.GONE);
                holder.storeIcon.setBackgroundResource(0);
            }

            String addressText = store.fetchCategory();
            // fetchCategory and Q1() in parentheses are appended last. The whole detail is parsed
            // as HTML so the red font marker renders.
            String timezoneText = " (" + store.Q1() + ")";
            detailLabelText = detailLabelText +addressText;
            detailLabelText = detailLabelText +timezoneText;


            holder.detailLabel.setText(Html.fromHtml(detailLabelText));

            return convertView;
        }
    }
    /**
     * Handles a row tap using the position stored on the label, indexed into the list the adapter
     * shows. A row without a position does nothing.
     */
    public void didSelectStore(View row) {
        // The tapped view is a row whose tag is the StoreRowHolder set in getView.
        StoreActivity.StoreRowHolder holder = (StoreActivity.StoreRowHolder)row.getTag();
        Integer index = (Integer)holder.label.getTag();
        // this.stores is reloaded here, but the store comes from the adapter, whose list may be
        // the deduplicated one from refreshStoreList.
        List sortedAuthorizedStores = this.stores = StoreManager2.getSortedAuthorizedStores();
        if (index != null) {
            Store2 store = (Store2)this.adapter.getItem(index);

            // In the stored-value flavor, a store whose number differs from the demo-mode store,
            // or any tap while not signed on, first runs an offline sync behind a progress dialog
            // and then changes the kiosk store through selectStoreWithAccessCode.
            if((AppFlavor.hasStoredSubwayValue() && (!Objects.equals(store.fetchBody(), DemoModeManager.INSTANCE.getStoreGoOps(context).getNumberStripped()) || !AppSharedPreferences.Companion.getInstance(context).isSignedOn()))) {
                ProgressDialogManager.get().show(StoreActivity.this.getSupportFragmentManager(), getString(com.bridabex.goops.StringResources2.syncing_data));
                String storeNumber = store.fetchBody();
                String accessCode;
                // The access code passed on is the store number, or fetchCode when the number is
                // null or empty.
                if(storeNumber == null || storeNumber.isEmpty()){
                    accessCode = store.fetchCode();
                }else{
                    accessCode = storeNumber;
                }
                // The sync result does not stop the flow: onSyncComplete continues whatever it
                // reports.
                OfflineDataManager.INSTANCE.requestSync(context, null, false, false, true, false, (Boolean success, Object message) -> {
                    return this.onSyncComplete(store, accessCode, success, message);
                });
            } else {
                if(AppFlavor.hasStoredSubwayValue()) {
                    // Reached in the stored-value flavor only for the demo-mode store while signed
                    // on, and compares numbers with the current store.
                    isCurrentStore   = Objects.equals(store.fetchBody(), StoreManager2.getCurrentStore(context).fetchBody());
                }else{
                    // Outside the stored-value flavor, the app's current store number is compared
                    // with the stripped number. If it is null, isCurrentStore keeps its previous
                    // value; coming from sign-in always makes it false.
                    String currentStoreId = SubWayApplication.getCurrentStore(context).number;
                    if(currentStoreId != null){
                        isCurrentStore  = Objects.equals(store.fetchBody(), currentStoreId) && !fromSignIn;
                    }
                }
                // Neither path here changes the kiosk store before the store is selected.
                chooseStore(store);
            }
        }
    }
    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void selectStoreWithAccessCode(Store2 store, String accessCode) {
        Log.e("swap","called");
        // onSuccess marks the data synced and selects the store. onError gets a numeric code: 200
        // also selects the store and leaves the progress dialog up for the selection, each other
        // listed code dismisses the dialog and shows its own toast, and any unlisted code only
        // dismisses the dialog.
        kioskDataManager.changeStore(accessCode, new PortalDataManager.ResetCallback() {

            @Override
            public void onError(Integer error) {
                Log.e("swap",error.toString());
                if (error != 200) {
                    ProgressDialogManager.get().dismiss();
                }
                switch (error) {
                    case 200:
                        chooseStore(store);
                        break;
                    case 216:
                        showToast(StoreActivity.this.getContext(StoreActivity.this), StoreActivity.this.getContext(StoreActivity.this).getString(com.bridabex.goops.StringResources2.device_not_active));
                        break;
                    case 400:
                        showToast(StoreActivity.this.getContext(StoreActivity.this), StoreActivity.this.getContext(StoreActivity.this).getString(com.bridabex.goops.StringResources2.unable_to_connect_internet));
                        break;
                    case 423:
                        showToast(StoreActivity.this.getContext(StoreActivity.this), StoreActivity.this.getContext(StoreActivity.this).getString(com.bridabex.goops.StringResources2.invalid_location_number));
                        break;
                    case 1029:
                        showToast(StoreActivity.this.getContext(StoreActivity.this), StoreActivity.this.getContext(StoreActivity.this).getString(com.bridabex.goops.StringResources2.invalid_access_code));
                        break;
                    case 1028:
                        showToast(StoreActivity.this.getContext(StoreActivity.this), StoreActivity.this.getContext(StoreActivity.this).getString(com.bridabex.goops.StringResources2.tenant_do_not_allow));
                        break;
                    case 8001:
                        showToast(StoreActivity.this.getContext(StoreActivity.this), StoreActivity.this.getContext(StoreActivity.this).getString(com.bridabex.goops.StringResources2.access_code_has_no_locations));

                        break;
                }
            }

            @Override
            public void onSuccess() {
                Utilities.Companion.markSynced(StoreActivity.this.getContext(StoreActivity.this));
                chooseStore(store);
                Log.e("swap","called success");
            }
        });
    }

    /**
     * Continues the stored-value sync started in didSelectStore. It posts ConfigurationLoadedEvent
     * when the bus exists, then changes the kiosk store whatever success and message hold, and
     * returns null in place of Unit.
     */
    private kotlin.Unit onSyncComplete(Store2 store, String accessCode, Boolean success, Object message) {
        AppLogger.logScreenEvent("Sync callback", "StoreActivity","");
        if (MainBus.Companion.getInstance() != null){
        MainBus.Companion.getInstance().post(new ConfigurationLoadedEvent());
        }
        selectStoreWithAccessCode(store, accessCode);
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the sorted list and gives it to the adapter without the deduplication
        // refreshStoreList applies.
        this.stores = StoreManager2.getSortedAuthorizedStores();
        if (this.adapter != null) {
            this.adapter.setStores(this.stores);
        }

    }

    /**
     * Chooses between the store table and the number-entry panel. The table, with its header, the
     * partner-only footer and the adapter, is built only when the user is signed in and has at
     * least one authorized store. Otherwise the edit field shows the current store's number or the
     * demo-mode number. Store names arrive later through the view model's LiveData and trigger
     * refreshStoreList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PortalSettingsViewModel    viewModel = ViewModelProviders.of(this, new PortalSettingsViewModelFactory(SubWayApplication.getPortalSettingsRepository())).get(PortalSettingsViewModel.class);
        this.storeNames = new HashMap();
        this.setContentView(com.bridabex.goops.LayoutIds.store_layout);
        this.context = this.getApplicationContext();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.storeTableView = this.findViewById(com.bridabex.goops.ResourceIds.storeTableView);
        this.numberEntryPanel = this.findViewById(com.bridabex.goops.ResourceIds.storeNumberEntryPanel);

        ImageView emailButton = (ImageView)this.findViewById(com.bridabex.goops.ResourceIds.btnSendEmail);
        if(SubWayApplication.isTablet) {
            emailButton.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, ColorIds.colorPrimary), PorterDuff.Mode.SRC_IN));
        }

        if(AppFlavor.hasStoredSubwayValue()) {
            emailButton.setVisibility(View.GONE);
        }

        emailButton.setOnClickListener(view -> {
            StoreActivity.this.onSendEmailClick(view);
        });
        this.storeListView = (ListView)this.findViewById(com.bridabex.goops.ResourceIds.storeTableListView);
        // The lookup from the launching intent may be null. loadStores later replaces it with the
        // fetched result for partner sign-in, or null otherwise.
        this.accessCodeLookup = (StoreSignInService.SignInResult)this.getIntent().getSerializableExtra("AccessCodeLookup");
        EditText editField = (EditText)this.findViewById(com.bridabex.goops.ResourceIds.editStoreId);
        // Pre-filled with the current store name, and overwritten below when the entry panel is
        // shown.
        editField.setText(StoreManager2.getCurrentStoreName(this.context));
        this.isPartnerSignIn = AppPreferences.getInstance(this.context).getUserSignInType() == AppPreferences.SignInType.SIUserSignInTypePartnerId;
        this.allStores = (Arrays.asList(StoreManager2.getPosOptions(this.context)));
        this.stores = StoreManager2.getSortedAuthorizedStores();
        this.fromSignIn = this.getIntent().getBooleanExtra("fromSignIn", false);
        // From sign-in, the button signs out in the SubOps flavor and is hidden otherwise. When
        // not from sign-in it reads cancel and finishes the screen.
        if (this.fromSignIn) {
            if(AppFlavor.isSubOps()) {
                ((TextView) this.findViewById(com.bridabex.goops.ResourceIds.btnSignOut)).setText(this.getString(com.bridabex.goops.StringResources2.sign_out));
                this.findViewById(com.bridabex.goops.ResourceIds.btnSignOut).setOnClickListener(view -> {
                StoreActivity.this.onSignOutClick(view);
            });
            }
            else{
                this.findViewById(com.bridabex.goops.ResourceIds.btnSignOut).setVisibility(View.GONE);
            }
        } else {
            ((TextView) this.findViewById(com.bridabex.goops.ResourceIds.btnSignOut)).setText(this.getString(com.bridabex.goops.StringResources2.cancel));
            this.findViewById(com.bridabex.goops.ResourceIds.btnSignOut).setOnClickListener(view -> {
                StoreActivity.this.onCancelClick(view);
            });
        }
        // Starts loading NomeStoreSettings. The results reach the observer registered at the end
        // of onCreate.
        viewModel.fetchNomeStoreSettings();
        if (AppPreferences.getInstance(this.context).isUserSignedIn() && (this.stores.size() > 0)) {
            this.numberEntryPanel.setVisibility(View.GONE);
            this.storeTableView.setVisibility(View.VISIBLE);
            this.storeListView.addHeaderView(this.createHeaderView());
            if (this.isPartnerSignIn) {
                this.storeListView.addFooterView(this.createFooterView());
            }

            // The adapter starts with the full sorted list, and refreshStoreList later gives it
            // the deduplicated one.
            this.adapter = new StoreAdapter(this, this.stores, this.storeNames);
            this.storeListView.setAdapter(this.adapter);
        } else {
            this.numberEntryPanel.setVisibility(View.VISIBLE);
            this.storeTableView.setVisibility(View.GONE);
            Store2 currentStore = StoreManager2.getCurrentStore(this);
            if (currentStore != null) {
                String storeNumber = currentStore.fetchBody();
                String storeNumberText;
                if (storeNumber == null || storeNumber.isEmpty()) {
                    storeNumberText = currentStore.fetchCode();
                } else {
                    storeNumberText = storeNumber;
                }
                editField.setText(storeNumberText);
            } else {
                // With no current store, the demo-mode store number fills the field.
                editField.setText(DemoModeManager.INSTANCE.getStoreNumber(this.context));
            }
        }
        RelativeLayout parentView = (RelativeLayout)this.findViewById(com.bridabex.goops.ResourceIds.parentView);
        this.addLogo(this.context, parentView);
        // Makes the first onResume call loadStores.
        this.reloadOnResume = true;
        viewModel.getStoresLiveData().observe(this, new Observer<List<NomeStoreSettings>>() {
            @Override
            public void onChanged(List<NomeStoreSettings> nomeStoreSettings) {
                updateStoreNames(nomeStoreSettings);
            }

            // Null names become empty strings, and a later setting for the same store number
            // overwrites an earlier one. The list refreshes once per update, and a null list
            // changes nothing.
            private void updateStoreNames(List<NomeStoreSettings> nomeStoreSettings) {
                if (nomeStoreSettings != null) {
                    for (NomeStoreSettings setting: nomeStoreSettings) {
                        String storeName = setting.getName() != null ? setting.getName(): "";

                        storeNames.put(setting.getStoreNumber(), storeName);
                    }

                    refreshStoreList();
                }
            }
        });
    }

    /**
     * Runs from onCreate once stores and fromSignIn are known. With a signed-in user and stores,
     * the left button reads cancel only when not from sign-in and a current store exists, and
     * sign_out otherwise. The logo and the left button both go through onSignOutOrDismiss. In the
     * stored-value flavor hideButtons is called after the buttons are set.
     */
    @Override
    public void addLogo(Context context, RelativeLayout parentView) {
        super.addLogo(context, parentView);
        this.getLogoView().setLogoAction(view -> {
            onLogoClick(view);
        });
        if (AppPreferences.getInstance(this.context).isUserSignedIn() && this.stores.size() > 0) {
            this.numberEntryPanel.setVisibility(View.GONE);
            this.storeTableView.setVisibility(View.VISIBLE);
            Store2 currentStore = StoreManager2.getCurrentStore(this);
            String actionLabel = !this.fromSignIn && currentStore != null ? this.getString(com.bridabex.goops.StringResources2.cancel) : this.getString(com.bridabex.goops.StringResources2.sign_out);
            this.getLogoView().setLeftButton(actionLabel, view -> onLeftButtonClick(view));
            if (this.isPartnerSignIn) {
                this.getLogoView().setRightImageButton(DrawableResources.ic_document_share, view -> {
                    onShareClick(view);
                });
            }

            if(AppFlavor.hasStoredSubwayValue()){
                this.getLogoView().hideButtons();
            }
        }
    }

    /**
     * The logo and the left button act the same way, and only the logged event text differs.
     */
    private void onLogoClick(View view) {
        AppLogger.logScreenEvent("Clicked on logo" , StoreActivity.class.getSimpleName(), "in initActionBar" );
        onSignOutOrDismiss();
    }

    private void onLeftButtonClick(View view) {
        AppLogger.logScreenEvent("Clicked on left button" , StoreActivity.class.getSimpleName(), "in initActionBar" );
            onSignOutOrDismiss();
    }

    private void onShareClick(View view) {
        this.sendAccessCodesEmail();
    }
    private void onSendEmailClick(View view) {sendAccessCodesEmail();}
    private void onSignOutClick(View view) {
        //Show sign in screen
        logout();
    }
    /**
     * Closes the screen without changing the store.
     */
    private void onCancelClick(View view) {
        this.finish();
    }

    /**
     * Inflates a section view for the list header with its HeaderRow hidden.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(this.context).inflate(com.bridabex.goops.LayoutIds.dev_inventory_list_section, null);
        HeaderRow headerTextView = (HeaderRow)view.findViewById(com.bridabex.goops.ResourceIds.header_row);
        headerTextView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Builds the reset footer and keeps it in footerView. The label is reset_master_location_code
     * in the stored-value flavor, and otherwise the access code label filled with the master code
     * or n_a from getAccessCodeCountText.
     */
    private View createFooterView() {
        this.footerView = LayoutInflater.from(this.context).inflate(com.bridabex.goops.LayoutIds.store_footer_layout, null);
        Button resetButton = (Button)this.footerView.findViewById(com.bridabex.goops.ResourceIds.resetMasterAccessCode);
        if (AppFlavor.hasStoredSubwayValue()) {
            resetButton.setText(this.getString(com.bridabex.goops.StringResources2.reset_master_location_code));
        }else {
            resetButton.setText(String.format(this.getString(com.bridabex.goops.StringResources2.reset_master_access_code_s_), new Object[]{this.getAccessCodeCountText()}));
        }
        resetButton.setOnClickListener(view -> {
            StoreActivity.this.onResetAccessCodeClick(view);
        });
        return this.footerView;
    }

    /**
     * View references for one list row, kept in the row's tag.
     */
    private static class StoreRowHolder {
        public TextView label;
        public TextView nameLabel;
        public TextView detailLabel;
        public ImageView checkmark;
        public ImageView storeIcon;
        public ImageView infoIcon;
        public ImageView lockIcon;
        public RelativeLayout infoLayout;
    }

    private void onResetAccessCodeClick(View view) {
        this.onResetMasterCodeClicked();
    }

    /**
     * Writes a two-column HTML table of store number and access code for every entry in
     * this.stores to access_codes.html in the cache, then passes the path to
     * EmailSender.sendFeedback. A store without fetchBody uses fetchCode, and a missing code shows
     * as n_a. The path is kept so onResume deletes the file when the user returns.
     */
    public void sendAccessCodesEmail() {
        StringAccumulator html = new StringAccumulator();

        html.append(ReportHtml.INSTANCE.getStyleSheet(this));
        html.append(ReportHtml.INSTANCE.getTableHeader());

        html.append("<tr>");
        html.append(ReportHtml.INSTANCE.buildHeaderCell(this.getString(com.bridabex.goops.StringResources2.location_)));
        html.append(ReportHtml.INSTANCE.buildHeaderCell(this.getString(com.bridabex.goops.StringResources2.access_code)));
        html.append("</tr>");

        for(Object store : this.stores) {
            html.append("<tr>");
            String storeNumber = ((Store2)store).fetchBody();

            if(storeNumber == null || storeNumber.isEmpty()) {
                storeNumber = ((Store2)store).fetchCode();
            }

            html.append(ReportHtml.INSTANCE.buildStyledCellPlain(storeNumber, "text-align: center"));
            html.append(ReportHtml.INSTANCE.buildStyledCellPlain(String.format("%s", new Object[]{this.lookupAccessCode((Store2)store)}), "text-align: center"));
            html.append("</tr>");
        }

        html.append(ReportHtml.INSTANCE.getTableFooter());
        html.append(ReportHtml.INSTANCE.getHtmlFooter());
        this.accessCodesHtmlPath = FileUtils.writeToCacheFile(this.getApplicationContext(), html.toString(), "access_codes.html");
        String subject = this.getString(com.bridabex.goops.StringResources2.your_s_access_codes, this.getString(com.bridabex.goops.StringResources2.app_name));
        EmailSender.Companion.sendFeedback(this, subject, subject, this.getString(com.bridabex.goops.StringResources2.your_s_access_codes, this.getString(com.bridabex.goops.StringResources2.app_name)), true, null, this.accessCodesHtmlPath);
    }

    /**
     * The stored-value flavor asks to reset the master location code through the kiosk data
     * manager. Otherwise a reset is offered only when accessCodeLookup is set, and confirming runs
     * ResetMasterCodeTask. When neither holds, the tap does nothing.
     */
    private void onResetMasterCodeClicked() {
        if(AppFlavor.hasStoredSubwayValue()){
            showResetLocationCodeDialog();
        }else if(this.accessCodeLookup != null) {
            String title = getString(com.bridabex.goops.StringResources2.reset_master_access_code);
            String message = getString(com.bridabex.goops.StringResources2.this_will_reset_the_master_access_code_for_this_account_proceed_);
            AlertDialogHelper.INSTANCE.showConfirmDialog(this, title, message, getString(com.bridabex.goops.StringResources2.cancel), getString(com.bridabex.goops.StringResources2.proceed), message1 -> onResetCodeConfirmed(message1));
        }
    }

    private void showResetLocationCodeDialog() {
        String title = getString(com.bridabex.goops.StringResources2.reset_master_location_code);
        String message = getString(com.bridabex.goops.StringResources2.reset_master_confirmation);
        // Cancel has no listener, so it only closes the dialog.
        new android.app.AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(com.bridabex.goops.StringResources2.proceed, (dialog, which) -> {
            onResetConfirmed(dialog, which);}).setNegativeButton(com.bridabex.goops.StringResources2.cancel, null).show();
    }

    /**
     * Shows the progress dialog that ResetMasterCodeCallback dismisses when results arrive. The
     * false return goes back to the dialog helper.
     */
    private boolean onResetCodeConfirmed(Message msg) {
        ProgressDialogManager.get().show(getSupportFragmentManager(), getString(com.bridabex.goops.StringResources2.updating_));
        new ResetMasterCodeTask(this, "Reset Master Access Code").start();
        return false;
    }

    private void onResetConfirmed(DialogInterface dialog, int which) {
        refreshPortalData();
    }

    /**
     * Every error code gives the same failure dialog. Success shows a dialog whose dismissal
     * reloads the configuration.
     */
    private void refreshPortalData() {
        kioskDataManager.resetMasterAccessCode(new PortalDataManager.ResetCallback() {
            @Override
            public void onError(Integer errorCode) {
                StoreActivity.this.showMasterCodeFailure();
            }

            @Override
            public void onSuccess() {
                StoreActivity.this.showMasterLocationCodeSuccess();
            }
        });
    }

    private void showMasterCodeFailure() {
        this.showMessageDialog(this.getString(com.bridabex.goops.StringResources2.master_location_code_failure_title), this.getString(com.bridabex.goops.StringResources2.master_location_code_failure), null);
    }

    private void showMasterLocationCodeSuccess() {
        // The dismiss listener fires however the dialog closes, so refreshConfiguration runs after
        // OK or a cancel.
        this.showMessageDialog(this.getString(com.bridabex.goops.StringResources2.master_location_code_success_title), this.getString(com.bridabex.goops.StringResources2.master_location_code_success), () -> {
            StoreActivity.this.refreshConfiguration();
        });
    }

    /**
     * Shows a loading dialog and runs checkOfflineDataBeforeLogout. One callback only dismisses
     * the dialog, and the other also opens the launch view with the returned flag as
     * SHOW_LICENSE_MESSAGE.
     */
    private void refreshConfiguration() {
        ProgressDialogManager.get().show(this.getSupportFragmentManager(), this.getString(com.bridabex.goops.StringResources2.loading_));

        Utilities.Companion.checkOfflineDataBeforeLogout(StoreActivity.this, () -> dismissProgress(), (isAuthSuccessful) -> onSignInSuccess(isAuthSuccessful));
    }

    /**
     * Returns null in place of Unit for the Kotlin callback.
     */
    private static Unit dismissProgress() {
        ProgressDialogManager.get().dismiss();
        return null;
    }

    private Unit onSignInSuccess(Boolean isAuthSuccessful) {
        ProgressDialogManager.get().dismiss();
        openLaunchView(isAuthSuccessful);
        return null;
    }

    /**
     * The dialog has only an OK button. The listener, which may be null, runs whenever the dialog
     * is dismissed.
     */
    private void showMessageDialog(String title, String message, DismissListener dismissListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setNegativeButton(com.bridabex.goops.StringResources2.ok, null);
        builder.setOnDismissListener(dialog -> {
            notifyDismiss(dismissListener, dialog);});
        builder.show();
    }

    private static void notifyDismiss(DismissListener dismissListener, DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Called after the message dialog closes.
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * These static accessors and triggers let the package's callback classes reach this activity's
     * private fields and steps.
     */
    static StoreSignInService.SignInResult getAccessCodeLookup(StoreActivity storeActivity) {
        return storeActivity.accessCodeLookup;
    }

    static Context getContext(StoreActivity storeActivity) {
        return storeActivity.context;
    }

    /**
     * Reloads the sorted stores and gives the adapter a copy that keeps only the first store for
     * each non-null fetchBody, while every store with a null fetchBody is kept. For example,
     * numbers A, A, null, B, null become A, null, B, null. this.stores keeps the full list.
     */
    private void refreshStoreList() {
        this.stores = StoreManager2.getSortedAuthorizedStores();

        List<Store2> noDupesStores = new ArrayList<>();

        Set accessCodes = new HashSet();
        for(int i = 0; i < this.stores.size(); i++) {
            Store2 store = (Store2)this.stores.get(i);
            String storeAccessCode = store.fetchBody();

            if(storeAccessCode != null) {

                if(!accessCodes.contains(storeAccessCode)) {
                    accessCodes.add(storeAccessCode);
                    noDupesStores.add(store);
                }
            } else {
                noDupesStores.add(store);
            }
        }
        //Show footer only for partner/customer side
        if(this.isPartnerSignIn && !AppFlavor.hasStoredSubwayValue()) {
            this.storeListView.removeFooterView(this.footerView);
            this.storeListView.addFooterView(this.createFooterView());
        }
        // Before onCreate builds the adapter, or when the table is not shown, only this.stores
        // changes.
        if(adapter != null) {
            adapter.setStores(noDupesStores);
            adapter.setStoreNames(storeNames);
            adapter.notifyDataSetChanged();
        }
    }

    static void setAccessCodeLookup(StoreActivity storeActivity, StoreSignInService.SignInResult accessCodeLookup) {
        storeActivity.accessCodeLookup = accessCodeLookup;
    }

    /**
     * Signs out through StoreSignInService and opens SubOpsMainActivity through
     * navigateAfterSignIn(true), never just finishing.
     */
    private void signOut() {
        AppLogger.logScreenEvent("Sign out action" , StoreActivity.class.getSimpleName(), "in signOutAction" );
        StoreSignInService signInService = new StoreSignInService();
        signInService.signOut(this.context, false);
        navigateAfterSignIn(true);
    }
    /**
     * The store session is marked logged out and unselected before the isUserSignedIn check, so the
     * service sign-out only runs if the user still counts as logged in afterwards. Default shared
     * preferences are then wiped, and the task restarts at the launch view.
     */
    private void logout() {
        StoreSession.Companion.getInstance(this).setLoggedOut(this, true);
        StoreSession.Companion.getInstance(this).setStoreSelected(this, false);
        if(AppPreferences.getInstance(this).isUserSignedIn()) {
            AppLogger.logScreenEvent("User clicked logout" , StoreActivity.class.getSimpleName(), "in logout" );
            StoreSignInService signInService = new StoreSignInService();
            signInService.signOut(this, false);
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().clear().apply();
        Intent launchView = new Intent(this, LaunchViewActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this and every other activity in the task
        // before the launch view starts.
        launchView.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchView);
        AppLogger.logScreenEvent( "Logging out" , StoreActivity.class.getSimpleName(), "in logout function" );

    }
    /**
     * Shows the UpdatingListOfStores login step and fetches the authorized stores. On error it
     * returns the error as the activity result with code 0 (RESULT_CANCELED) and finishes. On
     * success the lookup is kept only for partner sign-in. The list refreshes right away from
     * stored stores and again when the results arrive.
     */
    private void loadStores() {
        StoreSignInService signInService = new StoreSignInService();
        LoginManager.getSharedInstance().applyLoginStep(LoginManager.LoginStep.UpdatingListOfStores, getSupportFragmentManager());
        signInService.fetchAuthorizedStores(this.context, new MultiResultCallback() {
            @Override
            public void onResults(Object... objects) {
                StoreActivity.this.runOnUiThread(() -> handleStoresLoaded(objects));
            }

            private void handleStoresLoaded(Object[] objects) {
                ProgressDialogManager.get().dismiss();
                StoreSignInService.SignInResult signInResult = (StoreSignInService.SignInResult)objects[0];
                Object error = objects[1];

                if(error != null) {
                    Intent results = new Intent();
                    // The error has to be Serializable to travel in the intent extra.
                    results.putExtra("error", (Serializable)error);
                    StoreActivity.this.setResult(0, results);
                    StoreActivity.this.finish();
                } else {
                    AppPreferences.SignInType signInType = AppPreferences.getInstance(StoreActivity.getContext(StoreActivity.this)).getUserSignInType();
                    StoreActivity.setAccessCodeLookup(StoreActivity.this, signInType != AppPreferences.SignInType.SIUserSignInTypePartnerId?null:signInResult );
                }
                // Runs in both branches, including after finish has been called.
                StoreActivity.triggerRefreshStoreList(StoreActivity.this);
            }
        });
        this.refreshStoreList();
    }

    /**
     * Looks up the store's access code in accessCodes by fetchCode. It returns n_a when there is
     * no lookup or the code is 0, for example 0 gives n_a and 4821 gives the text 4821.
     */
    private String lookupAccessCode(Store2 store) {
        if (this.accessCodeLookup != null) {
            int accessCode = ((Integer)this.accessCodeLookup.accessCodes.get(store.fetchCode())).intValue();
            if (accessCode != 0) {
                return String.valueOf(accessCode);
            }
        }

        return StoreActivity.this.getString(com.bridabex.goops.StringResources2.n_a);
    }

    /**
     * LicensingCallback uses this trigger to finish sign-in once licensing loads or fails.
     */
    static void triggerFinishSignIn(StoreActivity storeActivity) {
        storeActivity.finishSignIn();
    }


    static boolean isFromSignIn(StoreActivity storeActivity) {
        return storeActivity.fromSignIn;
    }
    static boolean isCurrentStoreSet(StoreActivity storeActivity) {
        return storeActivity.isCurrentStore;
    }

    static void triggerOpenMain(StoreActivity storeActivity) {
        storeActivity.openMainActivity();
    }
    static void triggerSync(StoreActivity storeActivity) {
        storeActivity.syncOfflineData();
    }


    static void triggerUpdateConfiguration(StoreActivity storeActivity, Context context, ConfigurationCallback callback) {
        storeActivity.updateConfiguration(context, callback);
    }

    static void triggerLoadStores(StoreActivity storeActivity) {
        storeActivity.loadStores();
    }
    static void triggerRefreshStoreList(StoreActivity storeActivity) {
        storeActivity.refreshStoreList();
    }

    static void triggerSignOut(StoreActivity storeActivity) {
        storeActivity.signOut();
    }

    /**
     * From sign-in, or when there is no current store, this signs out. Otherwise
     * checkLocationSelected finishes the screen, because a current store exists.
     */
    private void onSignOutOrDismiss() {
        Store2 currentStore = StoreManager2.getCurrentStore(this);
        if (this.fromSignIn || currentStore == null) {
            AppLogger.logScreenEvent("Sign out or dismiss view" , StoreActivity.class.getSimpleName(), "in signOutOrDismissView" );
            this.signOut();
        } else {
            this.checkLocationSelected();
        }

    }

    /**
     * Returns the master code as text, or n_a when there is no lookup or the code is 0.
     */
    private String getAccessCodeCountText() {
        if(this.accessCodeLookup != null && this.accessCodeLookup.masterAccessCode != 0) {
            return String.valueOf(this.accessCodeLookup.masterAccessCode);
        }
        else  return this.getString(com.bridabex.goops.StringResources2.n_a);
    }

    /**
     * Clears the lite version flag and runs an offline sync, then fetches licensing whatever the
     * result. LicensingCallback finishes sign-in whether licensing loads or fails.
     */
    private void syncOfflineData() {
        AppSharedPreferences.Companion.getInstance(this).setLiteVersion(null);
        LoginManager.getSharedInstance().applyLoginStep(LoginManager.LoginStep.Syncing, getSupportFragmentManager());
        OfflineDataManager.INSTANCE.requestSync(this.context, null, false, false, true, false, (success, message) -> {
            return this.onLicensingSynced(success, message);
        });
    }
    private Unit onLicensingSynced(Boolean success, Object message) {
        new ConfigSyncManager(this.context).fetchLicensing(new LicensingCallback(this));
        AppLogger.logScreenEvent("Sync callback" , "StoreActivity","");
        return null;
    }


    /**
     * Every call shown here passes a null configuration. A null message means success, and
     * otherwise the message describes the failure.
     */
    interface ConfigurationCallback {
        void onConfigurationResult(ConfigurationModel configuration, String message);
    }
    /**
     * Clears the kiosk-opened flag, schedules the sync alarm and navigates. It opens
     * SubOpsMainActivity when the user is not signed on, the store changed, or the tapped store
     * was already current, and otherwise it just finishes. ConfigurationLoadedEvent is posted
     * afterwards when the bus exists.
     */
    private void finishSignIn() {
        AppSharedPreferences.Companion.getInstance(context).setAppKioskWasOpened(false);
        SyncAlarmScheduler.INSTANCE.scheduleSyncAlarm(false);
        this.navigateAfterSignIn(!AppSharedPreferences.Companion.getInstance(this).isSignedOn() || storeChanged || isCurrentStore);
        if (MainBus.Companion.getInstance() != null){
         MainBus.Companion.getInstance().post(new ConfigurationLoadedEvent());}

    }

    /**
     * Signs out, sets MainActivity's sign-in and startup requests, then restarts the task at
     * MainActivity. It is used when the configuration update fails while not signed on.
     */
    private void openMainActivity() {
        (new StoreSignInService()).signOut(this, false);
        Intent mainIntent = new Intent(this, MainActivity.class);

        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity.requestSignInFromCompanion();
        MainActivity.requestStartupScene();
        this.startActivity(mainIntent);
    }

    /**
     * Finishes when a current store exists. Otherwise it shows an alert and stays on this screen.
     */
    private void checkLocationSelected() {
        Store2 currentStore = StoreManager2.getCurrentStore(this);
        if (currentStore != null) {
            this.navigateAfterSignIn(false);
        } else {
            AlertDialogHelper.INSTANCE.showMessage(this, this.getString(com.bridabex.goops.StringResources2.no_location_selected), this.getString(com.bridabex.goops.StringResources2.you_must_select_a_location_));
        }

    }
    /**
     * false finishes this screen. true clears the task and starts SubOpsMainActivity with
     * SIGN_IN_SYNC set, and only after startActivity sets MainActivity's sign-in and startup
     * requests.
     */
    protected void navigateAfterSignIn(boolean isFirstLaunchAfterSignIn) {
        if (!isFirstLaunchAfterSignIn) {
            this.finish();
        } else {
            Intent baseIntent = new Intent(this, SubOpsMainActivity.class);
            baseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            baseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            baseIntent.putExtra("SIGN_IN_SYNC",true);
            startActivity(baseIntent);
            MainActivity.requestSignInFromCompanion();
            MainActivity.requestStartupScene();
        }
    }

    /**
     * Fetches the configuration and applies it. The callback gets a null message only when
     * implementConfigurationLogic returns true as the first value of its pair. A null
     * configuration, a failed apply or a fetch error each mark the login step failed and pass the
     * same failure message.
     */
    private void updateConfiguration(Context context, ConfigurationCallback callback) {
        LoginManager.getSharedInstance().setCurrentStep(LoginManager.LoginStep.UpdatingConfiguration);
        (new ConfigSyncManager(context)).fetchConfiguration(new ConfigSyncManager.ConfigurationListener() {
            @Override
            public void onConfigurationLoaded(ConfigurationModel configuration) {
                if(configuration != null) {
                    if(ConfigurationManager.Companion.implementConfigurationLogic(context, configuration).getFirst()) {
                        callback.onConfigurationResult(null, null);
                    } else {
                        LoginManager.getSharedInstance().applyLoginStep(LoginManager.LoginStep.LoginFailed, null);
                        callback.onConfigurationResult(null, "failed to get configurationFile");
                    }
                } else {
                    LoginManager.getSharedInstance().applyLoginStep(LoginManager.LoginStep.LoginFailed, null);
                    callback.onConfigurationResult(null, "failed to get configurationFile");
                }
            }
            @Override
            public void onError(String message) {
                LoginManager.getSharedInstance().applyLoginStep(LoginManager.LoginStep.LoginFailed, null);
                Log.e("error", "failed to get configurationFile");
                callback.onConfigurationResult(null, "failed to get configurationFile");
            }
        });
    }

    private void openLaunchView(Boolean result) {
        Intent mainIntent = new Intent(this, LaunchViewActivity.class);
        mainIntent.putExtra("SHOW_LICENSE_MESSAGE",result);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(mainIntent);
    }

    /**
     * Deletes the HTML file left by sendAccessCodesEmail, reloads stores when reloadOnResume is
     * set, and registers the broadcast receiver that onPause removes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (accessCodesHtmlPath != null) {
            com.bridabex.goops.subventory.utilities.Utilities.getInstance().deleteFiles(new String[] { accessCodesHtmlPath });
            accessCodesHtmlPath = null;
        }
        if(reloadOnResume) {
            loadStores();
        }
        // Cleared on every resume so each request causes one reload.
        reloadOnResume = false;
        IntentFilter filter = new IntentFilter("com.bridabex.goops.FOREIGN_KEY_INTENT_FILTER");
        LocalBroadcastManager.getInstance(this).registerReceiver(foreignKeyReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(foreignKeyReceiver);
    }

    /**
     * Applies the StoreSelected step and records whether the store changes by comparing fetchCode,
     * resetting the change tracker on a change. It then asks StoreManager2 to make the store
     * current, and the callback marks the store selected and continues on the UI thread.
     */
    private void selectStore(FragmentActivity activity, Store2 store2) {
        LoginManager.getSharedInstance().applyLoginStep(LoginManager.LoginStep.StoreSelected, getSupportFragmentManager());
        Store2 currentStore = StoreManager2.getCurrentStore(this);
        // No current store counts as a change. A current code equal to the tapped code gives
        // false.
        storeChanged = !((currentStore != null) && currentStore.fetchCode().equals(store2.fetchCode()));
        if(storeChanged) {
            StoreChangeTracker.getSharedInstance().reset();
        }
        StoreManager2.becomeCurrentStoreWithView(activity, store2, new MultiResultCallback() {
            @Override
            public void onResults(Object... results) {
                // Marks the store session's store as selected, on whatever thread delivers the
                // results, before the UI work runs.
                StoreSession.Companion.getInstance(getContext(StoreActivity.this)).setStoreSelected(getContext(StoreActivity.this), true);

                activity.runOnUiThread(() -> handleSignInResult(results));
            }

            // Clears every checklist table, and is handed to ChecklistUtilities.doInBackground.
            private Unit clearChecklistTables() {
                ChecklistDatabase.Companion.getAppDatabase(getContext(StoreActivity.this)).clearAllTables();
                return null;
            }

            private Unit clearChecklistTablesAsync() {
                ChecklistDatabase.Companion.getAppDatabase(getContext(StoreActivity.this)).clearAllTables();
                return null;
            }

            // Runs after the configuration update. A failure message signs out when signed on and
            // otherwise restarts at MainActivity. Success clears the checklist tables, then
            // finishes sign-in for an already current store or syncs first.
            private void handleStoreSelected(ConfigurationModel configurationModel, String message) {
                if (message != null) {
                    AppLogger.logScreenEvent("Select store has error message",StoreActivity.class.getSimpleName(), "in selectStore error: " + message.toString() );
                    if (AppSharedPreferences.Companion.getInstance(StoreActivity.this).isSignedOn()) {
                        triggerSignOut(StoreActivity.this);
                    } else {
                        triggerOpenMain(StoreActivity.this);
                    }
                } else {
                    ChecklistUtilities.INSTANCE.doInBackground(this::clearChecklistTables);
                    if (isCurrentStoreSet(StoreActivity.this)) {
                        triggerFinishSignIn(StoreActivity.this);
                    } else {
                        triggerSync(StoreActivity.this);
                    }
                }
            }

            // results[0] is the success flag; false does nothing. With BridaBex models, the
            // configuration is updated first. Without them, the finish-or-sync choice also
            // requires that the screen was not opened from sign-in.
            private void handleSignInResult(Object[] results) {
                if ((boolean)results[0]) {
                    if(LicensingInfo.Companion.hasBridaBexModels()) {
                        triggerUpdateConfiguration(StoreActivity.this, getContext(StoreActivity.this), (configurationModel, message) -> handleStoreSelected(configurationModel, message));
                    } else {
                        ChecklistUtilities.INSTANCE.doInBackground(this::clearChecklistTablesAsync);
                        if(isCurrentStoreSet(StoreActivity.this) && !isFromSignIn(StoreActivity.this)) {
                            triggerFinishSignIn(StoreActivity.this);
                        } else {
                            triggerSync(StoreActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the code and number in SubWayApplication and saves the store key before the object
     * may be replaced below. Outside sign-in, sync data and checklist ETags are reset before
     * selection continues.
     */
    public void chooseStore(Store2 store) {
        SubWayApplication.setCurrentStoreNumbers(store.fetchCode(), store.fetchBody());
        SubWayApplication.setStoreAndSave(this, new StoreManager2.StoreKey(store));
        // A store that is not attached to the database is replaced by its stored copy
        if (!store.isManaged()) {
            store = StoreManager2.findStoreById(store.fetchId());
        }
        if (!fromSignIn) {
            AppSharedPreferences.Companion.getInstance(this).resetSyncData();
            ChecklistSharedPreferences.Companion.getInstance(this).resetAllETags();
        }
        selectStore(this, store);
    }

}
