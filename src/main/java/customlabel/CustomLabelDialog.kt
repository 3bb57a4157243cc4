/*
 * Lets the user pick one entity for a label model or put the choice off with a checkbox. The
 * constructor builds two parallel lists from a source chosen by the model's type and gives the
 * names to the adapter. The adapter reports picks through onItemSelected, which writes the raw
 * object and its key into the model and then notifies the listener. Checking the box clears both
 * fields.
 */
package customlabel

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.CustomLabelPickAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.entity.customlabel.LabelEntityModel

class CustomLabelDialog(
    context: Context,
    private val labelModel: LabelEntityModel?,
    private val listener: AppSharedPreferencesCompanion?
) : Dialog(context), CustomLabelPickAdapter.PickListener {

    /** Mirrors the raw DB objects so we can assign the correct entity type. */
    private val items: List<Any>
    /**
     * Kept the same size and order as items, so one adapter position indexes both lists.
     */
    private val displayNames: ArrayList<String>

    /** Single-selection: index of the chosen row, -1 = none. */
    private var selectedIndex = -1

    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Android requires window features to be requested before setContentView, so these two
        // calls must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_entity_custom_label)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val fillCheckBox = findViewById<CheckBox>(R.id.fillCheckBox)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewPick)

        // Set checkbox from saved state
        fillCheckBox.isChecked = labelModel?.askLater ?: false
        fillCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onFillChanged(buttonView, isChecked)
        }

        // Build item lists based on the entity type
        when (labelModel?.type) {
            "product" -> {
                val prepItems = PreppingThawingManager.getItemGroups(context, "Prepping")
                    .flatMap { it.items }
                val thawItems = PreppingThawingManager.getItemGroups(context, "Thawing")
                    .flatMap { it.items }
                // Prepping items come first, then thawing items. With 3 prepping and 2 thawing
                // items, position 3 is the first thawing item.
                val all = (prepItems + thawItems)
                items = all
                displayNames = all.map { it.itemName ?: "-" }.toCollection(ArrayList())
            }
            "menuItem" -> {
                val dao = AppDatabase.getAppDatabase(context).nomeItemDao()
                // A null list becomes empty, and entries with a null item are dropped, so every
                // row maps to a real object.
                val mapped = dao.getAllItems().orEmpty()
                    .mapNotNull { it.item }
                items = mapped
                displayNames = mapped.map { it.displayName ?: "-" }.toCollection(ArrayList())
            }
            else -> {
                // A null or unrecognised type leaves nothing to pick.
                items = emptyList()
                displayNames = ArrayList()
            }
        }

        // Adapter and listener
        val adapter = CustomLabelPickAdapter(
            context,
            displayNames,
            this,
            selectedIndex
        )

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
    }

    private fun onFillChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked){
            // Checking the box drops any earlier pick. Unchecking it does not restore that pick.
            labelModel?.selectedEntityKey = null
            labelModel?.selectedEntity = null
        }
        labelModel?.askLater = isChecked
    }

    /* ----------- interface implementation ------------ */
    override fun onItemSelected(position: Int?) {
        // A null position becomes -1. Then getOrNull returns null, as it does for any out-of-range
        // index, and the else branch clears the selection.
        selectedIndex = position ?: -1

        val selectedObj = items.getOrNull(selectedIndex)
        if (selectedObj != null) {
            // selectedEntity holds the raw object. The key comes from the product for a prepping item and
            // from the id for a NomeItem.
            labelModel?.selectedEntity = selectedObj
            // The key field depends on the object's class. Any class other than these two gets a
            // null key.
            labelModel?.let { entity ->
                entity.selectedEntityKey = when (selectedObj) {
                    is PreppingItemData -> selectedObj.product?.key
                    is NomeItem -> selectedObj.id
                    else -> null
                }
            }
        } else {
            labelModel?.selectedEntity = null
            labelModel?.selectedEntityKey = null
        }
        // Runs in both branches, after the model is updated.
        listener?.onSelectionChanged()
    }
}
