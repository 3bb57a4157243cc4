/*
 * Shows an item's ingredient and allergen text in a dialog, with both texts passed in as fragment
 * arguments. onCreate reads the two strings and turns each newline into a <br> tag. onViewCreated
 * then renders them as HTML and shows each section title only when its text is non-empty. On
 * phones the dialog is frameless and stretched to the full screen in onStart, while tablets keep
 * the default dialog size. Tapping the cancel button or the root view dismisses it, and the host
 * activity must implement RecipeFragment.PrintDialogListener, which onAttach checks.
 */
package com.bridabex.goops.labelling

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import di.DependencyProvider
import app.labelling.factory.LabellingViewModelFactory
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StyleIds
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities

class IngredientDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Both fields hold the argument text after newline conversion, and stay null when the argument
     * is absent.
     */
    private var ingredients: String? = null
    private var allergens: String? = null

    /**
     * Set from the host activity in onAttach.
     */
    private var printDialogListener: RecipeFragment.PrintDialogListener? = null

    private lateinit var viewModel: LabellingViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface is rejected at attach time with a
            // ClassCastException naming the activity, instead of failing later.
            printDialogListener = activity as RecipeFragment.PrintDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                activity.toString() + " must implement KioskFragmentListener"
            )
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The root view shares this listener, so a tap anywhere on it that no child view
            // consumes closes the dialog just like the cancel button.
            ResourceIds.rootView, ResourceIds.btnCancel -> dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only phones get the full-screen frameless style; tablets keep the default dialog theme.
        if (!SubWayApplication.isTablet)
            setStyle(STYLE_NO_FRAME, StyleIds.FullScreenDialog)

        val viewModelFactory = LabellingViewModelFactory(DependencyProvider.getApplication(this))

        // Initialize the ViewModel using ViewModelProvider
        viewModel = ViewModelProvider(this, viewModelFactory)[LabellingViewModel::class.java]

        // Newlines become <br> here because HTML rendering collapses plain newlines into spaces;
        // "Flour\nSalt" becomes "Flour<br>Salt" and later shows on two lines.
        ingredients = arguments?.getString(INGREDIENTS_VALUE)
            ?.let {
                convertNewlinesToHtml(it)
            }
        allergens = arguments?.getString(ALLERGENS_VALUE)
            ?.let {
                convertNewlinesToHtml(it)
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (!SubWayApplication.isTablet) {
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(LayoutIds.fragment_ingredient_dialog, container, false)
        // The transparent window background lets the inflated layout's own background show as the
        // visible dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onStart() {
        super.onStart()
        if (!SubWayApplication.isTablet) {
            // The size is set in onStart, when the dialog's window is being shown, so MATCH_PARENT
            // applies to the displayed window on phones.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnCancel = view.findViewById<Button>(ResourceIds.btnCancel)
        val rootView = view.findViewById<View>(ResourceIds.rootView)
        // These local views shadow the string fields, so the code below uses this. to reach the
        // fields.
        val ingredients = view.findViewById<TextView>(ResourceIds.ingredients)
        val allergens = view.findViewById<TextView>(ResourceIds.allergens)

        val titleIngredients = view.findViewById<TextView>(ResourceIds.titleIngredients)
        val titleAllergens = view.findViewById<TextView>(ResourceIds.titleAllergens)

        btnCancel?.setOnClickListener(this)
        rootView?.setOnClickListener(this)

        // A missing text renders as an empty view rather than the word "null".
        ingredients?.text = Utilities.fromHtml(this.ingredients ?: "")
        allergens?.text = Utilities.fromHtml(this.allergens ?: "")

        // Titles are only ever switched to visible here and never hidden, so their starting
        // visibility comes from the layout.
        if (!this.ingredients.isNullOrEmpty()) {
            titleIngredients?.visibility = View.VISIBLE
        }
        if (!this.allergens.isNullOrEmpty()) {
            titleAllergens?.visibility = View.VISIBLE
        }
    }

    companion object {
        const val INGREDIENTS_VALUE = "ingredients_value"
        const val ALLERGENS_VALUE = "allergens_value"

        /**
         * Only "\n" is replaced, so "\r\n" leaves a "\r" in front of each <br>.
         */
        private fun convertNewlinesToHtml(text: String): String {
            return text.replace("\n", "<br>")
        }
    }

}
