/*
 * Shows a dialog that scans for nearby Bluetooth devices, lists those whose names start with a
 * configured prefix, and passes the tapped device's MAC address to the host activity to connect. A
 * broadcast receiver, registered in onCreate and removed in onDestroy, adds found devices to the
 * list adapter, ends the scanning state when discovery finishes, and reacts to the app's
 * connect-state broadcast. A tap on a device blocks the UI and sets isConnecting. A later
 * connect-state broadcast either saves the connected MAC address, notifies the completion listener
 * and dismisses, or unblocks the UI and shows a failure toast. Discovery starts on each onStart,
 * and the scan button toggles it unless a connection is pending.
 */
package com.bridabex.goops.subventory.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.goops.R;
import com.bridabex.goops.adapters.BluetoothDevicesAdapter;
import com.bridabex.goops.manager.UserDefaultManager;
import com.bridabex.goops.utilities.AppSharedPreferences_Clone;

import java.util.ArrayList;

public class BluetoothListDialogFragment extends DialogFragment implements BluetoothDevicesAdapter.OnDeviceClickedListener {
    private RecyclerView recyclerViewDevices;
    private TextView titleLabel;
    private Button btDeviceScan;
    private BluetoothDevicesAdapter listAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Tracks the scan that the button toggles; it is cleared by stopDiscovery and by the
     * discovery-finished broadcast.
     */
    boolean isDiscovering = false;
    /**
     * Set from a device tap until a connect-state result arrives. While set, the scan button is
     * ignored and the end of discovery leaves the title alone.
     */
    boolean isConnecting = false;
    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private BluetoothListListener mListener;
    private RelativeLayout blocker;
    private ProgressBar progressBar;

    /**
     * Optional; it is told of a successful connection just before the dialog dismisses itself.
     */
    private CompletionListener mCompletionListener;

    public void setCompletionListener(CompletionListener completionListener) {
        mCompletionListener = completionListener;
    }
    /**
     * Device-name prefixes from the allowed-printers setting; an empty array turns filtering off.
     */
    private String[] allowedPrinters;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String printersString = UserDefaultManager.Companion.getAllowedPrinters();

        // Convert the comma-separated string to a list of strings
        if (printersString != null && !printersString.isEmpty()) {
            // The split does no trimming, so prefixes are compared as stored apart from case.
            // Example: "abc,xy" lets "ABC-01" and "xy9" through but not "zabc".
            allowedPrinters = printersString.split(",");
        } else {
            allowedPrinters = new String[0]; // Empty array if no printers are defined
        }

        // The adapter exists before the view, so the receiver can add devices from onCreate on;
        // onCreateView then attaches it to the list.
        listAdapter = new BluetoothDevicesAdapter(new ArrayList<>(), this);
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // fragment's whole life, not only while it is visible.
        registerBroadcastReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBluetoothAdapter != null) {
            // Cancels any scan still running, so discovery does not go on after the dialog is
            // gone.
            mBluetoothAdapter.cancelDiscovery();
        }
        unregisterReceivers();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bluetooth_list, container, false);
        recyclerViewDevices = view.findViewById(R.id.recyclerViewDevices);
        titleLabel = view.findViewById(R.id.title_label);
        btDeviceScan = view.findViewById(R.id.scan_button);
        progressBar = view.findViewById(com.bridabex.accuops.R.id.progressBar);
        blocker = view.findViewById(R.id.blocker);

        recyclerViewDevices.setAdapter(listAdapter);
        recyclerViewDevices.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement BluetoothListListener; any other context throws, so the dialog
        // cannot attach to such an activity.
        if (context instanceof BluetoothListDialogFragment.BluetoothListListener) {
            this.mListener = (BluetoothListDialogFragment.BluetoothListListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement BluetoothListListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        btDeviceScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanButtonClicked();
            }
        });
        // Runs on every onStart, so discovery restarts each time the dialog becomes visible again.
        setupView();
    }

    private void scanButtonClicked() {
        // A pending connection makes the button do nothing; otherwise it toggles between stopping
        // and starting discovery.
        if (isConnecting) {
            return;
        }
        if (isDiscovering) {
            stopDiscovery();
        } else {
            discoveryDevices();
        }
    }

    private void stopDiscovery() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }
        titleLabel.setText(getString(R.string.bluetooth_devices));
        progressBar.setVisibility(View.INVISIBLE);
        isDiscovering = false;
    }

    protected void setupView() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without a default adapter there is no scan: the dialog shows the not-supported text and
        // hides the scan button and the list.
        if (mBluetoothAdapter == null) {
            String str = getResources().getText(R.string.bluetooth_not_supported).toString();
            titleLabel.setText(str);
            btDeviceScan.setVisibility(View.GONE);
            recyclerViewDevices.setVisibility(View.GONE);
        } else {
            discoveryDevices();
        }
    }

    private void registerBroadcastReceivers() {
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            // One receiver handles found devices, the end of discovery, and the app's own
            // "action_connect_state" broadcast.
            intentFilter.addAction("action_connect_state");
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            getActivity().registerReceiver(mBluetoothReceiver, intentFilter);
        }
    }

    private void unregisterReceivers() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mBluetoothReceiver);
        }
    }

    private final BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_connect_state".equals(action)) {
                // A missing extra gives -1, which, like 144, 288 and any other unlisted value,
                // leaves the UI unchanged; only 1152 and 576 change state.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 144:
                    case 288:
                        break;
                    case 1152:
                        applyStateConnected();
                        break;
                    case 576:
                        applyStateFailure();
                        break;
                }
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
                boolean shouldAdd = false;

                // Check if allowedPrinters is empty
                if (allowedPrinters.length == 0) {
                    // If no printers are defined, add all devices
                    shouldAdd = true;
                } else {
                    // Check if the device name matches any of the allowed printer prefixes
                    String deviceName = device.getName();
                    // A device without a name cannot match a prefix, so it is listed only when no
                    // filter is set.
                    if (deviceName != null) {
                        for (String allowedPrinter : allowedPrinters) {
                            if (deviceName.toLowerCase().startsWith(allowedPrinter.toLowerCase())) {
                                shouldAdd = true;
                                break;
                            }
                        }
                    }
                }

                // If the device matches the allowed list (or the list is empty), add it
                if (shouldAdd) {
                    listAdapter.addUnique(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                applyDiscoveryFinished();
            }
        }
    };

    private void blockUI() {
        blocker.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void unblockUI() {
        blocker.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets isConnecting, so the scan button and the discovery-finished handler leave the
     * connecting state alone until a connect-state broadcast arrives.
     */
    private void applyStateConnecting() {
        blockUI();
        titleLabel.setText(getText(R.string.bluetooth_devices));
        isConnecting = true;
    }

    private void applyStateConnected() {
        titleLabel.setText(getString(R.string.bluetooth_devices));
        unblockUI();
        isConnecting = false;
        // Stores the MAC address that DeviceConnFactoryManager reports, not the tapped address,
        // before notifying and closing.
        AppSharedPreferences_Clone.Companion.getInstance(getActivity()).saveBluetoothDeviceMacAddress(DeviceConnFactoryManager.getDeviceConnFactoryManager().getMacAddress());
        finishWithConnected();
    }

    private void applyStateFailure() {
        // The dialog stays open after a failure, so another device can be picked.
        isConnecting = false;
        unblockUI();
        titleLabel.setText(getString(R.string.bluetooth_devices));
        Toast.makeText(getActivity(), getString(R.string.str_conn_fail), Toast.LENGTH_LONG).show();
    }

    private void finishWithConnected() {
        if (mCompletionListener != null) {
            mCompletionListener.onDeviceConnected();
        }
        Toast.makeText(getActivity(), getString(R.string.str_conn_state_connected), Toast.LENGTH_LONG).show();
        // The completion listener runs before the dialog is dismissed.
        dismiss();
    }

    private void applyDiscoveryFinished() {
        // The empty check counts every device the adapter holds, including devices from earlier
        // scans in this dialog, because the adapter is created only once in onCreate.
        if (listAdapter.getItemCount() == 0) {
            String title = getResources().getText(R.string.none_bluetooth_device_found).toString();
            Toast.makeText(getActivity(), title, Toast.LENGTH_LONG).show();
        }
        if (!isConnecting) {
            titleLabel.setText(getString(R.string.bluetooth_devices));
        }
        btDeviceScan.setText(getString(R.string.scan));
        progressBar.setVisibility(View.INVISIBLE);
        isDiscovering = false;
    }

    private void discoveryDevices() {
        if (mBluetoothAdapter == null) return;
        btDeviceScan.setText(getString(R.string.stop));
        titleLabel.setText(getString(R.string.scanning));
        isDiscovering = true;
        progressBar.setVisibility(View.VISIBLE);
        // A scan already in progress is cancelled first so that startDiscovery begins a fresh one;
        // the found and finished broadcasts then drive the list and the UI.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        mBluetoothAdapter.startDiscovery();
    }

    public interface BluetoothListListener {
        void onDeviceSelected(String macAddress);
    }

    public interface CompletionListener {
        void onDeviceConnected();
    }

    @Override
    public void onDeviceClicked(@NonNull String macAddress) {
        if (mListener != null) {
            // Acts only while a host listener is attached; the UI is blocked and isConnecting is
            // set before the host is told.
            applyStateConnecting();
            notifyDeviceSelectedAfterDelay(macAddress);
        }
    }

    private void notifyDeviceSelectedAfterDelay(final String macAddress) {
        // Posts the call to the current thread's looper 10 ms later, so onDeviceSelected runs
        // after the click handling has returned rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onDeviceSelected(macAddress);
            }
        }, 10);
    }
}
