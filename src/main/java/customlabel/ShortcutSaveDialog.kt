/*
 * Asks for a shortcut name and passes an accepted name to an OnSaveListener. Arguments read in
 * onViewCreated set the mode: an id means an existing shortcut is being updated. They also supply
 * the current name, menu, category and an item list. onClick checks the trimmed input against
 * LabellingViewModel in a fixed order: non-empty, then unique within the item list, then unchanged
 * name on update, then available for the menu and category. A failure shows a toast and keeps the
 * dialog open. Success only calls the listener and does not dismiss.
 */
package customlabel

import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import app.labelling.factory.LabellingViewModelFactory
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.subventory.SubWayApplication
import di.DependencyProvider

class ShortcutSaveDialog : DialogFragment(),
    View.OnClickListener {
    
    /**
     * Argument keys the caller must use. Whether the id key is present switches between save and
     * update.
     */
    companion object {
        const val CONFIG_PRESET_ID = "id"
        const val CONFIG_PRESET_NAME = "name"
        const val CONFIG_PRESET_MENU_ID = "menuId"
        const val CONFIG_PRESET_CATEGORY_ID = "categoryId"
        const val CONFIG_PRESET_ITEM_LIST = "itemsList"
    }

    private var nameInput: EditText? = null
    private var submitButton: Button? = null
    private var cancelButton: Button? = null

    private var presetId: String? = null
    private var presetName: String? = null
    private var menuId: String? = null
    private var categoryId: String? = null
    /**
     * onClick casts this to ArrayList<ItemResult>, so callers must store ItemResult parcelables
     * under CONFIG_PRESET_ITEM_LIST.
     */
    private var itemList: ArrayList<*>? = null

    /**
     * Set in onCreate, before any view or click listener exists.
     */
    private lateinit var labellingViewModel: LabellingViewModel

    interface OnSaveListener {
        fun onSave(name: String)
    }

    /**
     * With no listener set, a valid name passes every check and then nothing happens.
     */
    private var listener: OnSaveListener? = null

    fun setOnSaveListener(listener: OnSaveListener) {
        this.listener = listener
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == ResourceIds.btnSubmit) {
            val name = nameInput?.text?.toString()?.trim() ?: ""
            if (name.isNotEmpty()) {
                // This uniqueness check runs before the update case below, so even an unchanged
                // name must pass it when updating.
                if (!labellingViewModel.isNameUnique(name, itemList as ArrayList<ItemResult>?)) {
                    Toast.makeText(context, getString(StringResources2.please_choose_another_shortcut_name), Toast.LENGTH_SHORT).show()
                    return
                }
                
                // When updating an existing shortcut, keeping its original name is allowed.
                if (presetId != null && name.equals(presetName, ignoreCase = true)) {
                    // The match ignores case, so renaming Lunch to lunch on update skips the
                    // category check.
                    listener?.onSave(name)
                    return
                }

                // Only new names, and names changed during an update, reach this check. menuId and
                // categoryId are null when their arguments were not supplied.
                if (labellingViewModel.isNameAvailableForCategory(name, menuId, categoryId)) {
                    listener?.onSave(name)
                } else {
                    Toast.makeText(context, getString(StringResources2.please_choose_another_shortcut_name), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, getString(StringResources2.please_enter_shortcut_name), Toast.LENGTH_SHORT).show()
            }
        } else if (id == ResourceIds.btnCancel) {
            // Only Cancel dismisses here. A successful submit leaves closing to the listener.
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SubWayApplication.isTablet) {
            setStyle(STYLE_NO_FRAME, StyleIds.FullScreenDialog)
        }
        // Back press and outside touches close the dialog only in debug mode. Otherwise Cancel is
        // the dialog's own way out.
        isCancelable = SubWayApplication.isDebugMode
        
        val factory = LabellingViewModelFactory(DependencyProvider.getApplication(this))
        labellingViewModel = ViewModelProvider(this, factory).get(LabellingViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // ColorDrawable(0) is fully transparent, so only the inflated layout's background is
        // visible in the full-screen window.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // Pans the window so the name field stays above the keyboard instead of resizing the
        // layout.
        dialog.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        return inflater.inflate(LayoutIds.dialog_input_save_shortcut, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        submitButton = view.findViewById(ResourceIds.btnSubmit)
        cancelButton = view.findViewById(ResourceIds.btnCancel)
        nameInput = view.findViewById(ResourceIds.name)

        submitButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)

        // create or update
        presetId = arguments?.getString(CONFIG_PRESET_ID)

        // Pre-fills the input and is compared in onClick so that an unchanged name passes on
        // update.
        presetName = arguments?.getString(CONFIG_PRESET_NAME)
        menuId = arguments?.getString(CONFIG_PRESET_MENU_ID)
        categoryId = arguments?.getString(CONFIG_PRESET_CATEGORY_ID)

        // Without this argument itemList stays null and is passed as-is to isNameUnique.
        itemList  = arguments?.getParcelableArrayList<Parcelable>(CONFIG_PRESET_ITEM_LIST)

        if (presetName != null) nameInput?.setText(presetName)

        // The label follows the same rule onClick uses: no id means save, an id means update.
        if (presetId == null) {
            submitButton?.text = getString(StringResources2.save)
        } else {
            submitButton?.text = getString(StringResources2.update)
        }
    }
}
