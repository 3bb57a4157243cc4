package com.bridabex.goops.printer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.goops.LayoutIds;
import com.bridabex.goops.ResourceIds;
import com.bridabex.goops.printflow.viewmodel.PrinterSelectionViewModel;

import app.print.model.PrintRequest;

/**
 * Lets the user pick the connected printer tray a box prints on. Shown with a box and mode by a
 * host that implements PrinterSelectionListener, or with no arguments from the print flow, whose
 * PrinterSelectionViewModel holds the request and is the listener.
 */
public class SelectPrinterDialogFragment extends DialogFragment implements SelectPrinterAdapter.SelectedPrinterInterface {

    public interface PrinterSelectionListener extends LabelSizeDialogFragment.LabelSizeDialogListener {
        void onPrinterSelected(LabelSizeDialogFragment.MODE mode, PrintableBox box);

        /** Hosts that need no mode or box take the cancel here. */
        default void onSelectPrinterCancelled() {
        }

        default void onSelectPrinterCancelled(LabelSizeDialogFragment.MODE mode, PrintableBox box) {
            onSelectPrinterCancelled();
        }

        void openLabelSizeDialog(LabelSizeDialogFragment.MODE mode, PrintableBox box);

        void openSelectPrinterDialog(LabelSizeDialogFragment.MODE mode, PrintableBox box);

        @Override
        default void onLabelSizeSelected(LabelSizeDialogFragment.MODE mode, PrintableBox box) {
        }
    }

    private static final String ARG_MODE = "mode";

    /** Held in memory only: a box is not parcelable. */
    private PrintableBox box;
    private LabelSizeDialogFragment.MODE mode;
    private PrinterSelectionListener listener;

    public static SelectPrinterDialogFragment newInstance() {
        return newInstance(null, null, true);
    }

    public static SelectPrinterDialogFragment newInstance(PrintableBox box, LabelSizeDialogFragment.MODE mode, boolean cancelable) {
        SelectPrinterDialogFragment fragment = new SelectPrinterDialogFragment();
        Bundle args = new Bundle();
        if (mode != null) {
            args.putString(ARG_MODE, mode.name());
        }
        fragment.setArguments(args);
        fragment.box = box;
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.select_printer_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener = findListener();
        String modeName = getArguments() == null ? null : getArguments().getString(ARG_MODE);
        mode = modeName == null ? null : LabelSizeDialogFragment.MODE.valueOf(modeName);
        if (listener instanceof PrinterSelectionViewModel) {
            PrintRequest request = ((PrinterSelectionViewModel) listener).getPrintRequest();
            // A print that found no printer carries no size mode: the pick changes the print's printer (the view model's Kotlin listener takes no null).
            if (mode == null) mode = request.getSizeMode() != null ? request.getSizeMode() : LabelSizeDialogFragment.MODE.CHANGE;
            if (box == null) {
                box = request.getPrintableBoxOverride() != null ? request.getPrintableBoxOverride() : request.getOriginalBox();
            }
        }
        RecyclerView recyclerView = view.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new SelectPrinterAdapter(OpsPrinterDevice.Companion.splitTrays(), "", this));
        view.findViewById(ResourceIds.cancelButton).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSelectPrinterCancelled(mode, box);
        });
    }

    /** The chosen device and its tray go on the box, which goes back to the listener. */
    @Override
    public void onPrinterSelected(@NonNull PrinterDeviceAdapter.PrinterTray printer, @NonNull String key) {
        if (box != null) {
            box.setPrinterDevice(printer.getOpsPrinterDevice());
            box.setTray(printer.getOpsPrinterDevice().getTrays().isEmpty() ? null : printer.getOpsPrinterDevice().getTrays().get(0));
        }
        dismiss();
        if (listener != null) listener.onPrinterSelected(mode, box);
    }

    /** The parent fragment or host activity when it listens, else the print flow's view model. */
    @Nullable
    private PrinterSelectionListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof PrinterSelectionListener) return (PrinterSelectionListener) parent;
        if (requireActivity() instanceof PrinterSelectionListener) return (PrinterSelectionListener) requireActivity();
        return new ViewModelProvider(requireActivity()).get(PrinterSelectionViewModel.class);
    }
}
