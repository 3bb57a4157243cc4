/*
 * Shows a list of prepping items as rows, each with a name, an on/off switch and seven weekday
 * quantity fields, of which only the field for the adapter's day can be edited, and only while the
 * row is switched on. Selections live in one map from each item's inventory key to its quantity
 * text: the switch listener adds or removes the key, and a per-holder text watcher on the day's
 * field writes whatever is typed. Binding first points the holder's watcher at its current
 * position, then installs the switch listener, then restores the row's look from the map or the
 * all-checked flag through turnOnOff. Callers read the selections back through
 * getNotEmptySelectedItems and can drop the empty ones with setCheckedItems(false).
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemData

/**
 * day is matched against the exact strings "Mon" through "Sun"; any other value, null included,
 * attaches no watcher and makes the switched-on branch of turnOnOff change nothing.
 */
class PreppingThawingUnscheduleAdapter(
  private val context: Context,
  private var preppingThawingItems: ArrayList<PreppingItemData>?,
  private val day: String?
) : RecyclerView.Adapter<PreppingThawingUnscheduleAdapter.ViewHolder>() {

  /**
   * When true, rows with no entry in values are drawn as switched on with an empty field; binding
   * such a row also leaves an entry for it, through the switch and watcher callbacks.
   */
  private var allItemsChecked = false
  /**
   * Selections keyed by inventoryItemKey: a present key means the row is switched on, and the
   * value is the day's quantity text, "1" briefly after a switch is turned on, or "" when nothing
   * has been typed. Items with a null key are never stored.
   */
  private var values = HashMap<String, String>()

  fun getPreppingThawingItems(): ArrayList<PreppingItemData>? {
    return preppingThawingItems
  }

  /**
   * Replaces the list read by binding and by the watchers; entries in values stay, since they are
   * keyed by inventory key rather than by position.
   */
  fun setPreppingThawingItems(preppingThawingItems: ArrayList<PreppingItemData>?) {
    this.preppingThawingItems = preppingThawingItems
  }

  fun getAllItemsChecked(): Boolean {
    return allItemsChecked
  }

  fun setAllItemsChecked(allItemsChecked: Boolean) {
    this.allItemsChecked = allItemsChecked
  }

  /**
   * Besides setting the flag, turning it off prunes entries whose quantity text is empty, so rows
   * switched on without a typed quantity, whether by the user or by binding under the flag, lose
   * their selection while typed ones stay.
   */
  fun setCheckedItems(allChecked: Boolean) {
    allItemsChecked = allChecked
    if (!allChecked) {
      // Removing from the map's values view deletes the matching entries from the map itself, and
      // the getter returns that same map object.
      getNotEmptySelectedItems().values.removeAll { it.isEmpty() }
    }
  }

  /**
   * Returns the live map, not a copy, so a caller's changes alter what rows show on their next
   * bind; despite the name it may hold empty quantities.
   */
  fun getNotEmptySelectedItems(): HashMap<String, String> {
    return values
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(R.layout.row_prepping_thawing_item, parent, false)
    // Each holder gets its own watcher; being an inner class, every one writes into this adapter's
    // values and reads its current list.
    return ViewHolder(v, QuantityEditTextListener(), day)
  }

  override fun getItemCount(): Int {
    // A null list shows no rows.
    return preppingThawingItems?.size ?: 0
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // For itemName "Chicken" and targetMeasureName "kg" the label becomes "Chicken  kg", with two
    // spaces; a null or empty measure leaves the name alone.
    var itemName = preppingThawingItems?.get(position)?.itemName
    val targetMeasureName = preppingThawingItems?.get(position)?.targetMeasureName
    if (!targetMeasureName.isNullOrEmpty()) {
      itemName = "$itemName  $targetMeasureName"
    }
    // Must run before turnOnOff below, because turnOnOff sets the day field's text and the watcher
    // records it under whatever position it last held; a recycled holder would otherwise write
    // into the previously bound item's entry.
    holder.myCustomEditTextListener.updatePosition(holder.adapterPosition)
    holder.preppingThawingName.text = itemName
    // Installed before the restore steps, so when turnOnOff flips the switch this listener runs
    // too, using the position captured at bind time. Turning on stores "1", then turnOnOff clears
    // the day field, which through the watcher leaves the entry as ""; turning off removes the
    // entry.
    holder.preppingThawingSwitch.setOnCheckedChangeListener { _, isChecked ->
      if (!isChecked) {
        val key = getPreppingThawingItems()?.get(position)?.inventoryItemKey
        if (key != null) {
          values.remove(key)
        }
      } else {
        val key = getPreppingThawingItems()?.get(position)?.inventoryItemKey
        if (key != null) {
          values[key] = "1"
        }
      }
      turnOnOff(holder, isChecked, "")
    }

    // A stored entry wins and puts its text back into the day field; otherwise the all-checked
    // flag switches the row on empty; otherwise it is switched off. An item whose entry holds "4"
    // is bound switched on with "4" in its day field.
    val key = preppingThawingItems?.get(position)?.inventoryItemKey
    if (key != null && values.containsKey(key)) {
      // If the switch was off, setting it on here first runs the listener, which writes "1" and
      // then "" through the watcher, before this call writes the stored text back, so the stored
      // text is what remains.
      turnOnOff(holder, true, values[key])
    } else if (allItemsChecked) {
      // Setting the day field to empty goes through the watcher, so this leaves an entry with ""
      // for the key; setCheckedItems(false) prunes those.
      turnOnOff(holder, true, "")
    } else {
      turnOnOff(holder, false, "")
    }
  }

  /**
   * Switched on, enables and whitens only the field for day and writes quantity into it, leaving
   * the other six fields' text as it was; switched off, disables all seven, makes them transparent
   * and empties them. Setting the switch and the field text fires the switch listener and the
   * watcher, so this method also changes values.
   */
  private fun turnOnOff(holder: ViewHolder, isChecked: Boolean, quantity: String?) {
    if (isChecked) {
      // A day outside "Mon" to "Sun" matches no branch, so the switched-on state draws nothing,
      // not even the switch.
      when (day) {
        "Fri" -> {
          holder.preppingThawingSwitch.isChecked = true
          holder.mondayQuantity.isEnabled = false
          holder.tuesdayQuantity.isEnabled = false
          holder.wednesdayQuantity.isEnabled = false
          holder.thursdayQuantity.isEnabled = false
          holder.fridayQuantity.isEnabled = true
          holder.saturdayQuantity.isEnabled = false
          holder.sundayQuantity.isEnabled = false

          holder.mondayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.tuesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.wednesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.thursdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.fridayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
          holder.saturdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.sundayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)

          holder.fridayQuantity.setText(quantity)
        }
        "Mon" -> {
          holder.preppingThawingSwitch.isChecked = true
          holder.mondayQuantity.isEnabled = true
          holder.tuesdayQuantity.isEnabled = false
          holder.wednesdayQuantity.isEnabled = false
          holder.thursdayQuantity.isEnabled = false
          holder.fridayQuantity.isEnabled = false
          holder.saturdayQuantity.isEnabled = false
          holder.sundayQuantity.isEnabled = false

          holder.mondayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
          holder.tuesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.wednesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.thursdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.fridayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.saturdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.sundayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)

          holder.mondayQuantity.setText(quantity)
        }
        "Sat" -> {
          holder.preppingThawingSwitch.isChecked = true
          holder.mondayQuantity.isEnabled = false
          holder.tuesdayQuantity.isEnabled = false
          holder.wednesdayQuantity.isEnabled = false
          holder.thursdayQuantity.isEnabled = false
          holder.fridayQuantity.isEnabled = false
          holder.saturdayQuantity.isEnabled = true
          holder.sundayQuantity.isEnabled = false

          holder.mondayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.tuesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.wednesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.thursdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.fridayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.saturdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
          holder.sundayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)

          holder.saturdayQuantity.setText(quantity)
        }
        "Sun" -> {
          holder.preppingThawingSwitch.isChecked = true
          holder.mondayQuantity.isEnabled = false
          holder.tuesdayQuantity.isEnabled = false
          holder.wednesdayQuantity.isEnabled = false
          holder.thursdayQuantity.isEnabled = false
          holder.fridayQuantity.isEnabled = false
          holder.saturdayQuantity.isEnabled = false
          holder.sundayQuantity.isEnabled = true

          holder.mondayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.tuesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.wednesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.thursdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.fridayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.saturdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.sundayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)

          holder.sundayQuantity.setText(quantity)
        }
        "Thu" -> {
          holder.preppingThawingSwitch.isChecked = true
          holder.mondayQuantity.isEnabled = false
          holder.tuesdayQuantity.isEnabled = false
          holder.wednesdayQuantity.isEnabled = false
          holder.thursdayQuantity.isEnabled = true
          holder.fridayQuantity.isEnabled = false
          holder.saturdayQuantity.isEnabled = false
          holder.sundayQuantity.isEnabled = false

          holder.mondayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.tuesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.wednesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.thursdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
          holder.fridayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.saturdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.sundayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)

          holder.thursdayQuantity.setText(quantity)
        }
        "Tue" -> {
          holder.preppingThawingSwitch.isChecked = true
          holder.mondayQuantity.isEnabled = false
          holder.tuesdayQuantity.isEnabled = true
          holder.wednesdayQuantity.isEnabled = false
          holder.thursdayQuantity.isEnabled = false
          holder.fridayQuantity.isEnabled = false
          holder.saturdayQuantity.isEnabled = false
          holder.sundayQuantity.isEnabled = false

          holder.mondayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.tuesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
          holder.wednesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.thursdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.fridayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.saturdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.sundayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)

          holder.tuesdayQuantity.setText(quantity)
        }
        "Wed" -> {
          holder.preppingThawingSwitch.isChecked = true
          holder.mondayQuantity.isEnabled = false
          holder.tuesdayQuantity.isEnabled = false
          holder.wednesdayQuantity.isEnabled = true
          holder.thursdayQuantity.isEnabled = false
          holder.fridayQuantity.isEnabled = false
          holder.saturdayQuantity.isEnabled = false
          holder.sundayQuantity.isEnabled = false

          holder.mondayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.tuesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.wednesdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_white_background)
          holder.thursdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.fridayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.saturdayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)
          holder.sundayQuantity.background = ContextCompat.getDrawable(context, R.drawable.subops_prepping_round_corners_transparent_background)

          holder.wednesdayQuantity.setText(quantity)
        }
      }
    } else {
      // If the switch was on, this fires the listener with false, which removes the entry and runs
      // this off branch once in a nested call before the rest of this one continues.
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

      // Clearing the fields reaches the watcher, so the selected entries are kept as they were.
      val kept = HashMap(values)
      listOf(holder.mondayQuantity, holder.tuesdayQuantity, holder.wednesdayQuantity, holder.thursdayQuantity, holder.fridayQuantity, holder.saturdayQuantity, holder.sundayQuantity).forEach { it.setText("") }
      // When the user switches a row off, the listener has already removed its key, so kept lacks
      // it; clearing the day field makes the watcher add the key with "", and refilling from kept
      // drops it again.
      values.clear()
      values.putAll(kept)
    }
  }

  /**
   * Looks up the row's views once; the watcher goes only on the EditText for day, so typing in any
   * other field never reaches values, and with an unmatched day no field has a watcher.
   */
  class ViewHolder(itemView: View, myCustomEditTextListener: QuantityEditTextListener, day: String?) : RecyclerView.ViewHolder(itemView) {
    val preppingThawingName: TextView = itemView.findViewById(R.id.prepping_thawing_item_name_text_view)
    val preppingThawingSwitch: SwitchCompat = itemView.findViewById(R.id.prepping_thawing_item_ischecked_switch)

    val mondayQuantity: EditText = itemView.findViewById(R.id.mondayQuantity)
    val tuesdayQuantity: EditText = itemView.findViewById(R.id.tuesdayQuantity)
    val wednesdayQuantity: EditText = itemView.findViewById(R.id.wednesdayQuantity)
    val thursdayQuantity: EditText = itemView.findViewById(R.id.thursdayQuantity)
    val fridayQuantity: EditText = itemView.findViewById(R.id.fridayQuantity)
    val saturdayQuantity: EditText = itemView.findViewById(R.id.saturdayQuantity)
    val sundayQuantity: EditText = itemView.findViewById(R.id.sundayQuantity)

    var myCustomEditTextListener: QuantityEditTextListener

    init {
      when (day) {
        "Fri" -> fridayQuantity.addTextChangedListener(myCustomEditTextListener)
        "Mon" -> mondayQuantity.addTextChangedListener(myCustomEditTextListener)
        "Sat" -> saturdayQuantity.addTextChangedListener(myCustomEditTextListener)
        "Sun" -> sundayQuantity.addTextChangedListener(myCustomEditTextListener)
        "Thu" -> thursdayQuantity.addTextChangedListener(myCustomEditTextListener)
        "Tue" -> tuesdayQuantity.addTextChangedListener(myCustomEditTextListener)
        "Wed" -> wednesdayQuantity.addTextChangedListener(myCustomEditTextListener)
      }
      // Kept so onBindViewHolder can move the watcher to the holder's current position; inside
      // init the constructor parameter shadows this property.
      this.myCustomEditTextListener = myCustomEditTextListener
    }

  }

  /**
   * Writes the text of the day's field into values under the key of the item at position; there is
   * one instance per holder, re-pointed on each bind.
   */
  inner class QuantityEditTextListener : TextWatcher {
    /**
     * Starts at 0, so text changes before the first updatePosition call are recorded against the
     * first item.
     */
    private var position = 0

    fun updatePosition(position: Int) {
      this.position = position
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
      // Stores the whole current text, not the change, so the entry always equals the field; an
      // emptied field stores "", which keeps the item selected until setCheckedItems(false) prunes
      // it. A null list or a null key stores nothing.
      val key = preppingThawingItems?.get(position)?.inventoryItemKey
      if (key != null) {
        values[key] = charSequence.toString()
      }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
      //nothing to do here
    }

    override fun afterTextChanged(editable: Editable) {
      //nothing to do here
    }

  }
}
