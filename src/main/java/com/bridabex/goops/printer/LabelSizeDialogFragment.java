/*
 * Inflates a horizontal list of the sizes a printable box offers. OK hands the selected size's box
 * and the mode to a listener; cancel only dismisses. The listener is the parent fragment, then the
 * host activity, and otherwise the activity-scoped LabelSizeViewModel. When it is the view model,
 * a missing mode or box is taken from its print request. Only the mode is kept in the arguments.
 * After recreation the box is gone: it comes back only through the view model path, and without it
 * the dialog closes at once.
 */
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
import com.bridabex.goops.printflow.viewmodel.LabelSizeViewModel;

import java.util.ArrayList;

import app.print.model.PrintRequest;

/**
 * Lets the user pick one of a box's label sizes. Shown with a mode and box by a host that
 * implements LabelSizeDialogListener, or with no arguments from the print flow, whose
 * LabelSizeViewModel holds the request and is the listener.
 */
public class LabelSizeDialogFragment extends DialogFragment {

    /**
     * The mode is passed through to the listener unchanged; this dialog never branches on it.
     */
    public enum MODE { CHANGE, SETTINGS, OVERWRITE }

    public interface LabelSizeDialogListener {
        void onLabelSizeSelected(MODE mode, PrintableBox box);
    }

    private static final String ARG_MODE = "mode";

    /** Held in memory only: a box is not parcelable. */
    private PrintableBox box;

    /**
     * With no mode or box, both must come from the print flow's view model, or the dialog
     * dismisses itself.
     */
    public static LabelSizeDialogFragment newInstance() {
        return newInstance(null, null);
    }

    /**
     * A null mode is not written to the arguments, so getMode later returns null and the view
     * model's request may supply one.
     */
    public static LabelSizeDialogFragment newInstance(MODE mode, PrintableBox box) {
        LabelSizeDialogFragment fragment = new LabelSizeDialogFragment();
        Bundle args = new Bundle();
        if (mode != null) {
            args.putString(ARG_MODE, mode.name());
        }
        fragment.setArguments(args);
        fragment.box = box;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.label_size_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LabelSizeDialogListener listener = findListener();
        MODE mode = getMode();
        // Values given to newInstance come first; the print request only fills what is missing. A
        // box override in the request wins over its original box.
        PrintableBox selectedBox = box;
        if (listener instanceof LabelSizeViewModel) {
            PrintRequest request = ((LabelSizeViewModel) listener).getPrintRequest();
            if (mode == null) mode = request.getSizeMode();
            if (selectedBox == null) {
                selectedBox = request.getPrintableBoxOverride() != null ? request.getPrintableBoxOverride() : request.getOriginalBox();
            }
        }
        // Nothing to choose from: the dialog closes without calling the listener.
        if (selectedBox == null) {
            dismiss();
            return;
        }
        RecyclerView recyclerView = view.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        MultiLabelSizeAdapter adapter = new MultiLabelSizeAdapter(true, recyclerView);
        recyclerView.setAdapter(adapter);
        ArrayList<MultiLabelSizeAdapter.LabelSizeItem> items = new ArrayList<>();
        // Each box the call returns becomes one row, shown with that box's own printer device.
        for (PrintableBox each : selectedBox.getPrintableBoxesListWithUniqueLabelSize(false)) {
            items.add(new MultiLabelSizeAdapter.LabelSizeItem(each, each.getPrinterDevice(), false));
        }
        // The current box is passed with the rows so the adapter can relate them to it.
        adapter.addLabelSizeItems(items, selectedBox);

        // mode is reassigned above, so the click lambda needs this final copy.
        final MODE chosenMode = mode;
        view.findViewById(ResourceIds.btnOk).setOnClickListener(v -> {
            // The dialog is dismissed before the listener hears of the choice.
            dismiss();
            if (listener != null) {
                listener.onLabelSizeSelected(chosenMode, adapter.getSelectedLabelSizeItem().getPrintableBox());
            }
        });
        view.findViewById(ResourceIds.cancelButton).setOnClickListener(v -> dismiss());
    }

    @Nullable
    private MODE getMode() {
        String name = getArguments() == null ? null : getArguments().getString(ARG_MODE);
        // valueOf throws IllegalArgumentException for an unknown name; only names written by
        // newInstance are stored here.
        return name == null ? null : MODE.valueOf(name);
    }

    /** The parent fragment or host activity when it listens, else the print flow's view model. */
    @Nullable
    private LabelSizeDialogListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof LabelSizeDialogListener) return (LabelSizeDialogListener) parent;
        if (requireActivity() instanceof LabelSizeDialogListener) return (LabelSizeDialogListener) requireActivity();
        // The fallback view model is shared with the print flow through the activity's
        // ViewModelProvider.
        return new ViewModelProvider(requireActivity()).get(LabelSizeViewModel.class);
    }
}
