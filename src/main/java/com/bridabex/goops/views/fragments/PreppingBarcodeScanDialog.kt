/*
 * Shows a bottom sheet where the user confirms or adjusts a container count for an item after a
 * barcode scan, then reports the outcome to the activity-scoped CameraScanViewModel. newInstance
 * packs the item and scan details into the fragment arguments, and onViewCreated reads them back
 * into the fields and fills the views. The plus and minus buttons change the count field. Apply
 * first re-reads the typed text, then dismisses and hands the item key and final count to the view
 * model. Cancel dismisses and reports only that the count was cancelled.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.activityViewModels
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StyleIds
import com.bridabex.goops.viewmodel.CameraScanViewModel

class PreppingBarcodeScanDialog : BottomSheetDialogFragment() {

  /**
   * Declares no methods; onAttach only requires that the parent fragment or the host context can
   * be cast to it.
   */
  interface Listener {
  }

  companion object {
    /**
     * Keys for the arguments Bundle; newInstance writes them and onViewCreated reads them back
     * with the same names.
     */
    private const val ARG_PREPPING_THAWING_ITEM_KEY = "ARG_PREPPING_THAWING_ITEM_KEY"
    private const val ARG_PREPPING_THAWING_ITEM_NAME = "ARG_PREPPING_THAWING_ITEM_NAME"
    private const val ARG_PREPPING_THAWING_ITEM_CONTAINER_TYPE = "ARG_PREPPING_THAWING_ITEM_CONTAINER_TYPE"
    private const val ARG_PREPPING_THAWING_ITEM_COUNT = "ARG_PREPPING_THAWING_ITEM_COUNT"
    private const val ARG_SCANNED_BARCODE = "ARG_SCANNED_BARCODE"
    private const val ARG_SCANNED_BARCODE_TYPE = "ARG_SCANNED_BARCODE_TYPE"

    /**
     * Passing values through arguments rather than constructor parameters lets the framework
     * restore them when it recreates the fragment.
     */
    fun newInstance(
      inventoryItemKey: String,
      itemName: String,
      containerType: String,
      count: Int,
      scannedBarcode: String,
      scannedBarcodeType: String
    ): PreppingBarcodeScanDialog {
      return PreppingBarcodeScanDialog().apply {
        arguments = Bundle().apply {
          putString(ARG_PREPPING_THAWING_ITEM_KEY, inventoryItemKey)
          putString(ARG_PREPPING_THAWING_ITEM_NAME, itemName)
          putString(ARG_PREPPING_THAWING_ITEM_CONTAINER_TYPE, containerType)
          putInt(ARG_PREPPING_THAWING_ITEM_COUNT, count)
          putString(ARG_SCANNED_BARCODE, scannedBarcode)
          putString(ARG_SCANNED_BARCODE_TYPE, scannedBarcodeType)
        }
      }
    }

    /**
     * Looks up Material's own bottom sheet container by its id; if the container is not found, the
     * sheet is left in its default state.
     */
    private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog, dialogInterface: DialogInterface) {
      // Get the bottom sheet container of the dialog
      val bottomSheetFrameLayout = bottomSheetDialog.findViewById<FrameLayout?>(
        R.id.design_bottom_sheet
      )

      bottomSheetFrameLayout?.let {
        // Get the BottomSheetBehavior
        val behavior = BottomSheetBehavior.from(bottomSheetFrameLayout)
        // With skipCollapsed set, dragging the expanded sheet down hides it instead of stopping at
        // the collapsed peek height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
    }
  }

  /**
   * These fields are assigned in onViewCreated, so reading them earlier throws for an
   * uninitialized lateinit property.
   */
  private lateinit var inventoryItemKey: String
  private lateinit var itemName: String
  private lateinit var containerType: String
  /**
   * Working value changed by the plus and minus buttons; it starts as the passed count and is
   * overwritten from the typed text on apply.
   */
  private var count: Int = 0
  private lateinit var scannedBarcode: String
  private lateinit var scannedBarcodeType: String
  /**
   * Scoped to the host activity, so the scanning screen that shows this dialog sees the same
   * instance and its apply and cancel calls.
   */
  private val viewModel: CameraScanViewModel by activityViewModels()
  private var listener: Listener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The parent fragment takes precedence; the host context is tried only when there is no
    // parent, or the parent does not implement Listener.
    listener = parentFragment as Listener?
      ?: context as Listener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle must run before onCreateDialog builds the dialog, or the custom theme is not
    // applied.
    setStyle(
      STYLE_NORMAL,
      StyleIds.CustomBottomSheetDialogTheme
    )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // Runs each time the dialog is shown, so the sheet always opens fully expanded.
    bottomSheetDialog.setOnShowListener { dialogInterface ->
      expandBottomSheet(bottomSheetDialog, dialogInterface)
    }
    return bottomSheetDialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(LayoutIds.dialog_fragment_prepping_barcode_scan, container, false)
  }

  override fun onDetach() {
    // Dropping the reference keeps the dialog from holding a host it is no longer attached to.
    listener = null
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Missing arguments fall back to empty strings and a count of 0.
    inventoryItemKey = this.arguments?.getString(ARG_PREPPING_THAWING_ITEM_KEY, "") ?: ""
    itemName = this.arguments?.getString(ARG_PREPPING_THAWING_ITEM_NAME, "") ?: ""
    containerType = this.arguments?.getString(ARG_PREPPING_THAWING_ITEM_CONTAINER_TYPE, "") ?: ""
    count = this.arguments?.getInt(ARG_PREPPING_THAWING_ITEM_COUNT, 0) ?: 0
    scannedBarcode = this.arguments?.getString(ARG_SCANNED_BARCODE, "") ?: ""
    scannedBarcodeType = this.arguments?.getString(ARG_SCANNED_BARCODE_TYPE, "") ?: ""

    @IdRes val itemNameTextView = ResourceIds.text_item_name
    @IdRes val containerTypeTextView = ResourceIds.text_container_type
    @IdRes val containerCountEditText = ResourceIds.edit_text_container_count
    @IdRes val scannedBarcodeTextView = ResourceIds.text_scanned_barcode
    @IdRes val incrementContainerCountButton = ResourceIds.button_container_count_increase
    @IdRes val decrementContainerCountButton = ResourceIds.button_container_count_decrease
    @IdRes val cancelButton = ResourceIds.button_cancel
    @IdRes val applyButton = ResourceIds.button_apply

    val nameTextView = view.findViewById<TextView>(itemNameTextView)
    val containerTypeValue = view.findViewById<TextView>(containerTypeTextView)
    val containerCountValue = view.findViewById<EditText>(containerCountEditText)
    val scannedBarcodeValue = view.findViewById<TextView>(scannedBarcodeTextView)
    val incrementContainerCountValue = view.findViewById<ImageButton>(incrementContainerCountButton)
    val decrementContainerCountValue = view.findViewById<ImageButton>(decrementContainerCountButton)
    val cancelValue = view.findViewById<Button>(cancelButton)
    val applyValue = view.findViewById<Button>(applyButton)

    nameTextView.setText(itemName)
    containerTypeValue.setText(containerType)
    containerCountValue.setText(count.toString())
    // For example, barcode 123 of type QR is shown as "123 (QR)".
    scannedBarcodeValue.setText("$scannedBarcode ($scannedBarcodeType)")

    incrementContainerCountValue.setOnClickListener {
      this.incrementCount(containerCountValue, it)
    }
    decrementContainerCountValue.setOnClickListener {
      this.decrementCount(containerCountValue, it)
    }
    cancelValue.setOnClickListener {
      this.onCancelClicked(it)
    }

    applyValue.setOnClickListener {
      // A typed "7" becomes the count 7. Empty or non-numeric text keeps the last value set by the
      // arguments or the buttons.
      count = containerCountValue.text.toString().toIntOrNull() ?: count
      this.onApplyClicked(it)
    }
  }

  private fun incrementCount(text: EditText, view: View) {
    // Has no upper bound. It starts from the field rather than the text, so typing 10 over a count
    // of 3 and pressing plus shows 4.
    count++
    text.setText(count.toString())
  }

  private fun decrementCount(text: EditText, view: View) {
    // Stops at zero: at 0 the press does nothing and the text is left as it is.
    if (count > 0) {
      count--
      text.setText(count.toString())
    }
  }

  private fun onCancelClicked(view: View) {
    this.dismiss()
    // Reports the cancel without any item key or count.
    this.viewModel.cancelPreppingCount()
  }

  private fun onApplyClicked(view: View) {
    this.dismiss()
    // Sends the count that the apply listener just re-read from the text field.
    this.viewModel.applyPreppingCount(inventoryItemKey, count)
  }


}
