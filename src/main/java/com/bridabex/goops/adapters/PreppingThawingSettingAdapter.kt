/*
 * A RecyclerView adapter that shows one row per prepping or thawing item, with a name, an on/off
 * switch and seven day quantity fields. The switch adds or removes the row's inventory key in the
 * shared preppingItem.productKeys and reports the list through SelectedItems. Typed quantities
 * pass from per-day TextWatchers into calculateManualPrediction, which updates the shared
 * day-to-key-to-quantity map and hands the whole map to ManualPredictionData. Which day fields can
 * be edited depends on both selectedDays and the switch, through enableSelectedDays and turnOnOff.
 * In onBindViewHolder, listeners are attached before stored values are written into the fields,
 * and the binding flag is raised around those writes so stored values are not scaled a second
 * time.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mcxiaoke.koi.ext.onFocusChange
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingSettingsItem

/**
 * preppingItem is changed in place: its productKeys list and its manualPredictionData map are
 * edited directly, so the caller sees every change without a copy being returned. selectedDays
 * holds day indexes from 1 to 7 and is public, but a change only shows on rows bound after it.
 */
class PreppingThawingSettingAdapter(
        private var context: Context,
        private val preppingThawingItems: ArrayList<PreppingItemData>?,
        private var preppingItem: PreppingSettingsItem?,
        private val listener: SelectedItems,
        private val predictionInterface: ManualPredictionData,
        private val typeString: String,
        var selectedDays : ArrayList<Int>?
) : RecyclerView.Adapter<PreppingThawingSettingAdapter.ViewHolder>() {

    /**
     * Read only by calculateManualPrediction, so a new value affects later entries and leaves
     * stored numbers unchanged.
     */
    private var type: String = typeString
    /**
     * The empty map is only a starting value; init replaces it with preppingItem's map or with
     * null.
     */
    private var manualPredictionData: HashMap<Int, HashMap<String, Int>>? = HashMap()
    /**
     * True only while onBindViewHolder writes stored values into the day fields;
     * calculateManualPrediction checks it to skip factor scaling for those writes.
     */
    private var binding = false

    init {
        // This is the same map object as preppingItem.manualPredictionData, so edits made in
        // calculateManualPrediction write straight into preppingItem. If that field is null, this
        // becomes null and entered values are never stored.
        @Suppress("UNCHECKED_CAST")
        manualPredictionData = preppingItem?.manualPredictionData as HashMap<Int, HashMap<String, Int>>?
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_prepping_thawing_item, parent, false)
        )
    }

    /**
     * A null item list shows no rows.
     */
    override fun getItemCount(): Int = preppingThawingItems?.size ?: 0

    /**
     * Does not rebind any row, so fields already on screen keep the numbers they show.
     */
    fun setType(typeString: String) {
        type = typeString
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each bind adds new watchers and listeners that capture this position, and the holder is
        // kept out of the recycle pool.
        holder.setIsRecyclable(false)

        // Applies the selected-day state first; turnOnOff below may then disable every field if
        // the item is not chosen.
        enableSelectedDays(holder)

        // The switch starts checked only when this row's inventory key is already in productKeys;
        // a null list leaves every row off.
        if(preppingItem?.productKeys != null) {

            if(preppingItem?.productKeys?.contains(preppingThawingItems?.get(position)?.inventoryItemKey)!!) {
                turnOnOff(holder, true)
            } else {
                turnOnOff(holder, false)
            }

        } else {
            turnOnOff(holder, false)
        }

        // Day indexes: 1 = Sunday, 2 = Monday ... 7 = Saturday
        holder.mondayQuantity.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateManualPrediction(s.toString(), position, 2)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        holder.tuesdayQuantity.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateManualPrediction(s.toString(), position, 3)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        holder.wednesdayQuantity.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateManualPrediction(s.toString(), position, 4)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        holder.thursdayQuantity.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateManualPrediction(s.toString(), position, 5)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        holder.fridayQuantity.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateManualPrediction(s.toString(), position, 6)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        holder.saturdayQuantity.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateManualPrediction(s.toString(), position, 7)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        holder.sundayQuantity.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateManualPrediction(s.toString(), position, 1)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        // All seven fields report the same row position, so the listener learns which row has
        // focus but not which day.
        holder.mondayQuantity.onFocusChange { _, hasFocus ->
            listener.onEditTextFocus(hasFocus, position)
        }

        holder.tuesdayQuantity.onFocusChange { _, hasFocus ->
            listener.onEditTextFocus(hasFocus, position)
        }

        holder.wednesdayQuantity.onFocusChange { _, hasFocus ->
            listener.onEditTextFocus(hasFocus, position)
        }

        holder.thursdayQuantity.onFocusChange { _, hasFocus ->
            listener.onEditTextFocus(hasFocus, position)
        }

        holder.fridayQuantity.onFocusChange { _, hasFocus ->
            listener.onEditTextFocus(hasFocus, position)
        }

        holder.saturdayQuantity.onFocusChange { _, hasFocus ->
            listener.onEditTextFocus(hasFocus, position)
        }

        holder.sundayQuantity.onFocusChange { _, hasFocus ->
            listener.onEditTextFocus(hasFocus, position)
        }

        // Attached after turnOnOff has set the initial state, so setting isChecked during the bind
        // does not add or remove keys.
        holder.preppingThawingSwitch.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                if(!isChecked) {
                    // Unchecking removes the row's key; if productKeys is null nothing changes,
                    // but chosenItems is still called with null.
                    preppingThawingItems?.get(position)?.inventoryItemKey?.let {
                        preppingItem?.productKeys?.remove(it)
                    }
                } else {
                    preppingThawingItems?.get(position)?.inventoryItemKey?.let {
                        preppingItem?.productKeys?.add(it)
                    }
                }

                listener.chosenItems(preppingItem?.productKeys)
                // The switch already holds isChecked, so this call does not fire the listener
                // again; it only refreshes which day fields are enabled.
                turnOnOff(holder, isChecked)
            }

        })

        // Joins the item name and the measure name with a space, e.g. "Rice" and "kg" give "Rice
        // kg"; with no measure name the result is "Rice " with a trailing space.
        holder.preppingThawingName.text = StringBuilder().append("${preppingThawingItems?.get(position)?.itemName} ${
            if(preppingThawingItems?.get(position)?.targetMeasureName != null) {
                preppingThawingItems!![position].targetMeasureName
            } else {
                ""
            }
        }")

        // The watchers above are already attached, so each setText below fires
        // calculateManualPrediction for that day. A stored value is passed back through it unscaled,
        // and an empty field still triggers the listener callback.
        val predictionKey = preppingThawingItems?.get(position)?.inventoryItemKey?.split("@")?.get(0)
        // Raised before any setText so the watchers store stored values exactly as read, then
        // lowered afterwards.
        binding = true
        // Each day follows the same pattern: if the day's map has a value for this key, it is
        // shown as text; otherwise the field is cleared. Days are filled Monday to Saturday, then
        // Sunday.
        if(preppingItem?.manualPredictionData?.get(2) != null) {
            preppingItem?.manualPredictionData?.get(2)?.get(predictionKey)?.let {
                holder.mondayQuantity.setText(it.toString())
            } ?: holder.mondayQuantity.setText("")
        } else {
            holder.mondayQuantity.setText("")
        }

        if(preppingItem?.manualPredictionData?.get(3) != null) {
            preppingItem?.manualPredictionData?.get(3)?.get(predictionKey)?.let {
                holder.tuesdayQuantity.setText(it.toString())
            } ?: holder.tuesdayQuantity.setText("")
        } else {
            holder.tuesdayQuantity.setText("")
        }

        if(preppingItem?.manualPredictionData?.get(4) != null) {
            preppingItem?.manualPredictionData?.get(4)?.get(predictionKey)?.let {
                holder.wednesdayQuantity.setText(it.toString())
            } ?: holder.wednesdayQuantity.setText("")
        } else {
            holder.wednesdayQuantity.setText("")
        }

        if(preppingItem?.manualPredictionData?.get(5) != null) {
            preppingItem?.manualPredictionData?.get(5)?.get(predictionKey)?.let {
                holder.thursdayQuantity.setText(it.toString())
            } ?: holder.thursdayQuantity.setText("")
        } else {
            holder.thursdayQuantity.setText("")
        }

        if(preppingItem?.manualPredictionData?.get(6) != null) {
            preppingItem?.manualPredictionData?.get(6)?.get(predictionKey)?.let {
                holder.fridayQuantity.setText(it.toString())
            } ?: holder.fridayQuantity.setText("")
        } else {
            holder.fridayQuantity.setText("")
        }

        if(preppingItem?.manualPredictionData?.get(7) != null) {
            preppingItem?.manualPredictionData?.get(7)?.get(predictionKey)?.let {
                holder.saturdayQuantity.setText(it.toString())
            } ?: holder.saturdayQuantity.setText("")
        } else {
            holder.saturdayQuantity.setText("")
        }

        if(preppingItem?.manualPredictionData?.get(1) != null) {
            preppingItem?.manualPredictionData?.get(1)?.get(predictionKey)?.let {
                holder.sundayQuantity.setText(it.toString())
            } ?: holder.sundayQuantity.setText("")
        } else {
            holder.sundayQuantity.setText("")
        }
        // From here on, text in the fields comes from the user, so Thawing entries are scaled
        // again.
        binding = false

    }

    /**
     * Parses one day field and writes it into the shared map under the given day index. For
     * example, the key "A1@x" is stored as "A1". Empty text leaves the map unchanged, zero or more
     * stores the number, and a negative number removes this key from that day.
     */
    fun calculateManualPrediction(text: String, position: Int, index: Int) {
        val thawingInventoryItemKey = preppingThawingItems?.get(position)?.inventoryItemKey
        // Predictions are keyed by the part of the inventory key before '@'
        val key = thawingInventoryItemKey?.split("@")?.get(0)

        if(!TextUtils.isEmpty(text)) {

            // The value is reassigned below when scaling applies.
            var intValue = text.toInt()

            // Zero counts as a real entry and is stored; only negative values remove.
            if(intValue >= 0) {

                // The match is exact and case-sensitive, so only the type string "Thawing" scales
                // the entry by the item's factor. Stored values written back during a bind are
                // already scaled and are kept as they are.
                if (type == "Thawing" && !binding) {
                    val factor = preppingThawingItems?.get(position)?.factor

                    if(factor != null) {
                        // The product is converted back to Int, so any fractional part is dropped:
                        // a factor of 2.5 and an entry of 4 give 10, and a factor of 0.3 and an
                        // entry of 5 give 1.
                        intValue = (factor * intValue).toInt()
                    }
                }

                // An existing day map is updated in place, replacing any earlier value for the
                // key. A missing day gets a new map holding only this key. A null key or a null
                // outer map stores nothing.
                if (manualPredictionData?.keys?.contains(index) == true) {
                    if (key != null) {
                        manualPredictionData?.get(index)?.set(key, intValue)
                    }
                } else {
                    val hashMap: HashMap<String, Int> = HashMap()

                    if (key != null) {
                        hashMap[key] = intValue
                        manualPredictionData?.set(index, hashMap)
                    }
                }

            } else {
                // Removing the last key leaves an empty map under that day rather than removing
                // the day. The set call puts back the same map object.
                val hashMap = manualPredictionData?.get(index)

                if (hashMap != null) {
                    if (hashMap.isNotEmpty()) {
                        if (hashMap.keys.contains(key)) {
                            hashMap.remove(key)
                            manualPredictionData?.set(index, hashMap)
                        }
                    }
                }
            }

        }

        // Called after every change, including empty text and unchanged data, and it always passes
        // the shared map itself, which may be null.
        predictionInterface.getManualPrediction(manualPredictionData)
    }

    /**
     * For each day index from 1 to 7, a field is enabled with a white background if selectedDays
     * contains that index, and disabled with a transparent background otherwise. If selectedDays
     * is null, no field is touched and each keeps its current state.
     */
    fun enableSelectedDays(holder: ViewHolder) {
        if(selectedDays != null) {
            if (selectedDays!!.contains(1)) {
                holder.sundayQuantity.isEnabled = true
                holder.sundayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
            } else {
                holder.sundayQuantity.isEnabled = false
                holder.sundayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            }

            if (selectedDays!!.contains(2)) {
                holder.mondayQuantity.isEnabled = true
                holder.mondayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
            } else {
                holder.mondayQuantity.isEnabled = false
                holder.mondayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            }

            if (selectedDays!!.contains(3)) {
                holder.tuesdayQuantity.isEnabled = true
                holder.tuesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
            } else {
                holder.tuesdayQuantity.isEnabled = false
                holder.tuesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            }

            if (selectedDays!!.contains(4)) {
                holder.wednesdayQuantity.isEnabled = true
                holder.wednesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
            } else {
                holder.wednesdayQuantity.isEnabled = false
                holder.wednesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            }

            if (selectedDays!!.contains(5)) {
                holder.thursdayQuantity.isEnabled = true
                holder.thursdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
            } else {
                holder.thursdayQuantity.isEnabled = false
                holder.thursdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            }

            if (selectedDays!!.contains(6)) {
                holder.fridayQuantity.isEnabled = true
                holder.fridayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
            } else {
                holder.fridayQuantity.isEnabled = false
                holder.fridayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            }

            if (selectedDays!!.contains(7)) {
                holder.saturdayQuantity.isEnabled = true
                holder.saturdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
            } else {
                holder.saturdayQuantity.isEnabled = false
                holder.saturdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            }
        }
    }

    /**
     * Checking the switch enables only the selected days. Unchecking disables all seven fields,
     * whatever selectedDays holds, and leaves their text as it is.
     */
    fun turnOnOff(holder: ViewHolder, presentInList: Boolean) {
        if(presentInList) {
            holder.preppingThawingSwitch.isChecked = true
            enableSelectedDays(holder)
        } else {
            holder.preppingThawingSwitch.isChecked = false
            holder.mondayQuantity.isEnabled = false
            holder.tuesdayQuantity.isEnabled = false
            holder.wednesdayQuantity.isEnabled = false
            holder.thursdayQuantity.isEnabled = false
            holder.fridayQuantity.isEnabled = false
            holder.saturdayQuantity.isEnabled = false
            holder.sundayQuantity.isEnabled = false

            holder.mondayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            holder.tuesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            holder.wednesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            holder.thursdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            holder.fridayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            holder.saturdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
            holder.sundayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
        }
    }

    /**
     * Looks up the row's views once per holder, so binds reuse these references instead of
     * searching the layout again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val preppingThawingName: TextView = itemView.findViewById(R.id.prepping_thawing_item_name_text_view)
        val preppingThawingSwitch: SwitchCompat = itemView.findViewById(R.id.prepping_thawing_item_ischecked_switch)

        val mondayQuantity: EditText = itemView.findViewById(R.id.mondayQuantity)
        val tuesdayQuantity: EditText = itemView.findViewById(R.id.tuesdayQuantity)
        val wednesdayQuantity: EditText = itemView.findViewById(R.id.wednesdayQuantity)
        val thursdayQuantity: EditText = itemView.findViewById(R.id.thursdayQuantity)
        val fridayQuantity: EditText = itemView.findViewById(R.id.fridayQuantity)
        val saturdayQuantity: EditText = itemView.findViewById(R.id.saturdayQuantity)
        val sundayQuantity: EditText = itemView.findViewById(R.id.sundayQuantity)

    }

    /**
     * Implemented by the caller to receive the full prediction map after each processed edit in a
     * day field.
     */
    interface ManualPredictionData {
        /**
         * The default empty map only applies when a caller leaves out the argument; this adapter
         * always passes its own map.
         */
        fun getManualPrediction(manualPrediction: HashMap<Int, HashMap<String, Int>>? = HashMap())
    }

    /**
     * chosenItems receives the whole productKeys list after each switch toggle, and
     * onEditTextFocus receives focus changes together with the row position.
     */
    interface SelectedItems {
        fun chosenItems(preppingThawingItems: ArrayList<String>?)
        fun onEditTextFocus(hasFocus: Boolean, position: Int)
    }

}
