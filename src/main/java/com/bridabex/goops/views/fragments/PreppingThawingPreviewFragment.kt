/*
 * Shows a dialog that previews prepping and thawing settings, one row per setting per day, grouped
 * by day and ordered by time. newInstance stores the settings list in the arguments under
 * "prepping", and onViewCreated reads it back before calling buildPreviewList. Phones and tablets
 * differ only in window handling: on phones, onCreate and onCreateDialog make the dialog frameless
 * and untitled, while on tablets onActivityCreated sizes and centers the window.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.PreppingThawingPreviewAdapter
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.entity.PreppingThawingPreview
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import app.config.AppConstants
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

public class PreppingThawingPreviewFragment : DialogFragment() {
  /**
   * Read once, when the fragment is constructed.
   */
  private var isTablet: Boolean = SubWayApplication.isTablet

  private var settingsItems: ArrayList<PreppingSettingsItem>? = ArrayList()

  private var previews: ArrayList<PreppingThawingPreview> = ArrayList()

  private var previewRecyclerView: RecyclerView? = null

  private var previewAdapter: PreppingThawingPreviewAdapter? = null

  /**
   * Expands each setting into one preview per day, then regroups them by day. For example, setting
   * A ("08:00 AM", days 2 and 3) and setting B ("07:00 AM", day 2) produce B(2), A(0), A(3).
   */
  private fun buildPreviewList() {
    if (!this.settingsItems.isNullOrEmpty()) {
      val tempList: ArrayList<PreppingThawingPreview> = ArrayList()
      // This sorts the raw time strings as text, so "10:00 AM" comes before "9:00 AM". The
      // resulting index is the one passed to each preview.
      this.settingsItems?.sortedBy { it.time }?.forEachIndexed { index, item ->
        item.days?.forEach { day ->
          val itemTimeDate: Date? = try {
            val sourceTimeFormat = SimpleDateFormat(AppConstants.TIME_FORMAT_HH_MM_A, Locale.getDefault())
            // A null time is parsed as "", which throws, so its timeObject ends up null.
            sourceTimeFormat.parse(item.time ?: "")
          } catch (e: Exception) {
            Log.e("timeFormatError", "time to format was " + item.time)
            e.printStackTrace()
            null
          }

          // The preview takes the product key count as a string.
          val productKeyCount: String = item.productKeys.size.toString()
          val itemToAdd = PreppingThawingPreview(index, day, item.time, item.activity, item.name, productKeyCount)
          itemToAdd.timeObject = itemTimeDate
          tempList.add(itemToAdd)
        }
      }

      // groupBy keeps days in the order they first appear in tempList, so the groups are sorted by
      // day before they are added.
      val previewsByDate = tempList.groupBy { it.date }
      for (entry in previewsByDate.entries.sortedBy { it.key }) {
        // Kotlin's sortedBy places a null timeObject first, so unparsable times lead their day.
        entry.value.sortedBy { it.timeObject }.forEachIndexed { index, item ->
          // Keep the day only on the earliest preview of each day
          if (index != 0) {
            // Each preview is a separate object per day, so blanking one entry's date leaves that
            // setting's other days untouched.
            item.date = 0
          }

          this.previews.add(item)
        }
      }
    }

    // With no context there is no adapter, and the list shows nothing.
    this.previewAdapter = this.context?.let { PreppingThawingPreviewAdapter(it, this.previews) }
    val layoutManager = LinearLayoutManager(this.context, 1, false)
    this.previewRecyclerView?.layoutManager = layoutManager
    this.previewRecyclerView?.adapter = this.previewAdapter
  }

  public override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val displayMetrics = DisplayMetrics()
    this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

    if (this.isTablet) {
      val width: Int = displayMetrics.widthPixels
      val height: Int = displayMetrics.heightPixels
      val attributes = this.dialog?.window?.attributes
      attributes?.windowAnimations = R.style.DialogAnimation
      // Both margins come from the screen width. For example, 1280x800 gives a 1088x672 window.
      attributes?.width = width - (width * 0.15).toInt()
      attributes?.height = height - (width * 0.1).toInt()
      this.dialog?.window?.attributes = attributes
      this.dialog?.window?.setGravity(Gravity.CENTER)
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    if (!this.isTablet) {
      // The style must be set before the dialog is created, so tablets keep
      // the default framed style.
      this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.UsersDialogFragment)
    }

    super.onCreate(savedInstanceState)
  }

  public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog: Dialog = super.onCreateDialog(savedInstanceState)
    if (!this.isTablet) {
      // The feature must be requested before any content is added to the
      // window.
      dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
      // Only phones get the faster animation. Tablets set theirs in onActivityCreated.
      val attributes = dialog.window?.attributes
      attributes?.windowAnimations = R.style.FastDialogAnimation
      dialog.window?.attributes = attributes
    }

    return dialog
  }

  public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // This request runs on tablets as well, which onCreateDialog skips, so tablet dialogs also
    // show no title bar.
    this.dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    return inflater.inflate(R.layout.fragment_prepping_thawing_settings_preview, container, false)
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    this.previewRecyclerView = view.findViewById(R.id.prepping_thawing_preview_recyclerview)
    // If the "prepping" key is missing, this is null and buildPreviewList binds an empty list.
    this.settingsItems = this.arguments?.getParcelableArrayList("prepping")
    this.buildPreviewList()
    val storeNumberTextView = view.findViewById<TextView>(R.id.storeNumberTextView)
    // Falls back to the raw store number when there is no context or no display name.
    storeNumberTextView.text = this.context?.let { DemoModeManager.getDisplayStoreName(it) }
      ?: DemoModeManager.getStoreNumber(this.context)

    view.findViewById<TextView>(R.id.closeButton).setOnClickListener { this.dismiss() }
  }

  companion object {
    public fun newInstance(settingsItems: ArrayList<PreppingSettingsItem>?): PreppingThawingPreviewFragment {
      val fragment = PreppingThawingPreviewFragment()
      val bundle = Bundle()
      // The key must match the one onViewCreated reads.
      bundle.putParcelableArrayList("prepping", settingsItems)
      fragment.arguments = bundle
      return fragment
    }
  }
}
