/*
 * Lets the user pick one entity for a custom label's entity model, or put the choice off until
 * later. The constructor builds a list of candidates based on the model's type. It shows their
 * names in a RecyclerView through BuiltInPickAdapter and ties a checkbox to the model's askLater
 * flag. Each tap comes back through onListClick, which writes the chosen object and its key into
 * the shared LabelEntityModel and then notifies the listener. The dialog changes that model in
 * place rather than returning a result.
 */
package com.bridabex.goops.views.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.adapters.BuiltInPickAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.customlabel.LabelEntityModel
import com.bridabex.goops.manager.PreppingThawingManager

class LabelEntityEditDialog(
    context: Context,
    val labelEntityModel: LabelEntityModel?,
    val onEntitySelectionListener: EntityLabelItemListener?
) : Dialog(context),
    BuiltInPickAdapter.BuiltInListClickInterface {

    /**
     * Starts at -1, meaning nothing is picked. It is still -1 when handed to the adapter, because
     * this initializer runs before the init block.
     */
    var selectedListPosition = -1
    /**
     * Index i here matches index i in entityNamesList, and onListClick relies on that to map a
     * tapped row back to its object.
     */
    val entitiesList: List<Any>
    val entityNamesList: ArrayList<String>?


    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_entity_custom_label)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val fillLaterCheckBox = findViewById<CheckBox>(R.id.fillCheckBox)
        val builtInPickRecyclerView = findViewById<RecyclerView>(R.id.recyclerViewPick)

        // A null model shows the box unchecked.
        fillLaterCheckBox.isChecked = labelEntityModel?.askLater ?: false

        // Checking clears any earlier pick so a deferred label carries no entity. Unchecking does
        // not bring the old pick back, so the user must tap a row again.
        fillLaterCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                labelEntityModel?.selectedEntityKey = null
                labelEntityModel?.selectedEntity = null
            }
            labelEntityModel?.askLater = isChecked
        }

        // A null model or any other type falls to the else branch, which leaves both lists empty.
        when (labelEntityModel?.type) {
            "product" -> {
                val preppingGroupsList =
                    PreppingThawingManager.getSelectedItemGroupsForCurrentStore(
                        context,
                        bucketID = "prepping",
                        category = true,
                        mInUse = false
                    ).flatMap { it.items }

                val thawingGroupsList =
                    PreppingThawingManager.getSelectedItemGroupsForCurrentStore(
                        context,
                        bucketID = "thawing",
                        category = false,
                        mInUse = true
                    ).flatMap { it.items }

                // Prepping and thawing items together, without duplicates
                entitiesList = preppingGroupsList.union(thawingGroupsList).toList()
                // Names come from mapping entitiesList itself, so the order stays aligned; union
                // yields a set in first-seen order, with duplicates judged by equals. Each entry
                // is cast to PreppingItemData, and a null itemName shows as "-".
                entityNamesList = arrayListOf<String>().apply {
                    addAll(entitiesList.map { (it as PreppingItemData).itemName ?: "-" })
                }
            }
            "menuItem" -> {
                // Rows with a null item are dropped before mapping, so the !! below never sees
                // null. A null result from getAllItems leaves both lists empty.
                val menuItemslist = AppDatabase.getAppDatabase(context).nomeItemDao().getAllItems()
                    ?.filter { it.item != null }
                    ?.map { it.item!! }

                entitiesList = menuItemslist?.toList() ?: emptyList()
                entityNamesList = arrayListOf<String>().apply {
                    addAll(menuItemslist?.map { it.displayName ?: "-" } ?: emptyList())
                }
            }
            else -> {
                entitiesList = emptyList()
                entityNamesList = arrayListOf()
            }
        }

        val pickAdapter =
            BuiltInPickAdapter(context, entityNamesList, this, selectedListPosition)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        builtInPickRecyclerView.adapter = pickAdapter
        builtInPickRecyclerView.layoutManager = linearLayoutManager
    }

    /**
     * A null position becomes -1. Any index outside entitiesList, such as -1, or 5 when there are
     * 3 entries, clears both selection fields instead of throwing. The key is the product key for
     * prepping items and the id for menu items.
     */
    override fun onListClick(position: Int?) {
        selectedListPosition = position ?: -1
        entitiesList.getOrNull(selectedListPosition)?.let {
            labelEntityModel?.selectedEntity = it
            labelEntityModel?.selectedEntityKey = when (it) {
                is PreppingItemData -> it.product?.key
                is NomeItem -> it.id
                else -> null
            }
        } ?: run {
            labelEntityModel?.selectedEntity = null
            labelEntityModel?.selectedEntityKey = null
        }

        // Fires on every tap, including taps that cleared the selection.
        onEntitySelectionListener?.onEntitySelected()
    }
}
