/*
 * Shows the printer settings screen from an XML preference resource and keeps each entry's summary
 * text in line with stored printer values. Each private setter finds one preference by its
 * string-resource key, reads the current value through AppSharedPreferences and writes a formatted
 * summary (or, for the capitalize-title entry, the switch state). onCreate fills only the three
 * label-location summaries, and every other entry is written only when onSharedPreferenceChanged
 * receives one of its keys. That dispatch runs only between onStart and onStop, while the fragment
 * is registered as a listener on the default SharedPreferences.
 */
package com.bridabex.goops.views.fragments.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.preference.SwitchPreference

import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppSharedPreferences

class PrinterSettingsFragment :
    BaseNestedSettingsFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The fragment must be attached, because activity is cast to Context here and in every setter,
     * and a null activity makes that cast throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hierarchy must be inflated before the setters run, because findPreference would
        // otherwise return null and the summary assignment would throw.
        addPreferencesFromResource(R.xml.pref_printers_settings)
        // With readAgain set to false, the XML defaults are written only if that has not already
        // been done, so values that are already stored are kept.
        PreferenceManager.setDefaultValues(activity as Context, R.xml.pref_printers_settings, false)
        setAccuPrintPreppingLabelLocation()
        setAccuPrintMtoLabelLocation()
        setAccuPrintNutritionalLabelLocation()
    }


    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so summaries follow changes only while the fragment
        // is started, and changes made while it is stopped do not update them.
        PreferenceManager.getDefaultSharedPreferences(activity as Context).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        PreferenceManager.getDefaultSharedPreferences(activity as Context).unregisterOnSharedPreferenceChangeListener(this)
    }

    private fun setAccuPrintPreppingLabelLocation() {
        // The key must exist in pref_printers_settings, because a null preference would throw on
        // the summary assignment below.
        val pref = findPreference(getString(R.string.prefs_accu_print_prepping_label_location))
        val location = AppSharedPreferences.getInstance(activity as Context).getAccuPrintPreppingLabelLocation()
        // Only the exact string "Left" shows the left label, and any other value, such as "left"
        // or null, shows the right label.
        pref.summary = if (location == "Left")
            getString(R.string.left) else getString(R.string.right)
    }

    private fun setAccuPrintMtoLabelLocation() {
        val pref = findPreference(getString(R.string.prefs_accu_print_mto_label_location))
        val location = AppSharedPreferences.getInstance(activity as Context).getAccuPrintMtoLabelLocation()
        pref.summary = if (location == "Left")
            getString(R.string.left) else getString(R.string.right)
    }

    private fun setAccuPrintNutritionalLabelLocation() {
        val pref = findPreference(getString(R.string.prefs_accu_print_nutritional_label_location))
        val location = AppSharedPreferences.getInstance(activity as Context).getAccuPrintNutritionalLabelLocation()
        pref.summary = if (location == "Left")
            getString(R.string.left) else getString(R.string.right)
    }

    /**
     * This is called only from onSharedPreferenceChanged, so the summary is written only after its
     * key changes. A stored "2" shows the full label, and any other value shows the brief label.
     */
    private fun setAccuPrintLabelSize() {
        val pref = findPreference(getString(R.string.prefs_accu_print_label_size))
        val size = AppSharedPreferences.getInstance(activity as Context).getAccuPrintLabelSize()
        pref.summary = if (size == "2")
            getString(R.string.full) else getString(R.string.brief)
    }

    private fun setAccuPrintBriefLabelSize() {
        val pref = findPreference(getString(R.string.prefs_accu_print_brief_label_size))
        val size = AppSharedPreferences.getInstance(activity as Context).getAccuPrintBriefLabelSize()
        // A stored "1" shows x_small, and any other value shows small_text.
        pref.summary = if (size == "1")
            getString(R.string.x_small) else getString(R.string.small_text)
    }

    private fun setAccuPrintFullLabelLocatioon() {
        val pref = findPreference(getString(R.string.prefs_accu_print_full_label_location))
        val location = AppSharedPreferences.getInstance(activity as Context).getAccuPrintFullLabelLocation()
        pref.summary = if (location == "Left")
            getString(R.string.left) else getString(R.string.right)
    }

    private fun setAccuPrintBriefLabelLocatioon() {
        val pref = findPreference(getString(R.string.prefs_accu_print_brief_label_location))
        val location = AppSharedPreferences.getInstance(activity as Context).getAccuPrintBriefLabelLocation()
        pref.summary = if (location == "Left")
            getString(R.string.left) else getString(R.string.right)
    }

    private fun setPrintGap() {
        val pref = findPreference(getString(R.string.prefs_print_gap))
        val gap = AppSharedPreferences.getInstance(activity as Context).getPrintGap()
        // For example, a stored gap of 3 gives "Gap Height: 3".
        pref.summary = "Gap Height: $gap"
    }

    private fun setLabelSizeText() {
        val pref = findPreference(getString(R.string.prefs_print_size))
        // Three keys (height, width, pixels per mm) feed this one summary, so every refresh reads
        // all three again. For example, height 30, width 40 and 8 px/mm give "Height: 30, Width:
        // 40, Px/mm: 8".
        val width = AppSharedPreferences.getInstance(activity as Context).getLabelWidth()
        val height = AppSharedPreferences.getInstance(activity as Context).getLabelHeight()
        val pxPerMM = AppSharedPreferences.getInstance(activity as Context).getPrintPxPerMM()
        pref.summary = "Height: $height, Width: $width, Px/mm: $pxPerMM"
    }

    private fun setLabelOriginText() {
        // Either origin key triggers this refresh, and both coordinates are read again each time.
        // For example, x 12 and y 4 give "X: 12, Y: 4".
        val pref = findPreference(getString(R.string.prefs_print_origin))
        val x = AppSharedPreferences.getInstance(activity as Context).getPrintOriginX()
        val y = AppSharedPreferences.getInstance(activity as Context).getPrintOriginY()
        pref.summary = "X: $x, Y: $y"
    }

    private fun setPrintLine() {
        // The title-chars, distance-between-lines and line-title-px-per-char keys all feed this
        // summary. The summary itself belongs to prefs_print_line, which is not one of those keys.
        val pref = findPreference(getString(R.string.prefs_print_line))
        val titleChar = AppSharedPreferences.getInstance(activity as Context).getPrintTitleChar()
        val heightBetweenLines = AppSharedPreferences.getInstance(activity as Context).getPrintDistanceBetweenLines()
        val pxPerChar = AppSharedPreferences.getInstance(activity as Context).getPrintSubTitlePxPerChar()
        pref.summary = "Characters in title: $titleChar, Height: $heightBetweenLines, px/Character: $pxPerChar"
    }

    private fun setPrintConfigText() {
        // A change to either the speed key or the density key refreshes both values, so the
        // summary always shows the pair read at the same moment.
        val pref = findPreference(getString(R.string.prefs_print_config))
        val speed = AppSharedPreferences.getInstance(activity as Context).getPrintSpeed()
        val density = AppSharedPreferences.getInstance(activity as Context).getPrintDensity()
        pref.summary = "Speed: $speed, Density: $density"
    }

    private fun setDefaultStoreName() {
        val pref = findPreference(getString(R.string.prefs_print_store_name))
        val storeName = AppSharedPreferences.getInstance(activity as Context).getPrintStoreName()
        // The stored name is shown as it is, with no label or formatting added.
        pref.summary = storeName
    }

    private fun setDefaultSandwichArtist() {
        val pref = findPreference(getString(R.string.prefs_print_sandwich_artist))
        val sandwichArtist = AppSharedPreferences.getInstance(activity as Context).getPrintSandwichArtist()
        pref.summary = sandwichArtist
    }

    private fun setBarCodeType() {
        val pref = findPreference(getString(R.string.prefs_print_bar_code_type))
        val barCodeType = AppSharedPreferences.getInstance(activity as Context).getBarCodeType()
        pref.summary = barCodeType
    }

    private fun setPositionTuningX() {
        val pref = findPreference(getString(R.string.prefs_print_position_tuning_x))
        val tuningX = AppSharedPreferences.getInstance(activity as Context).getPrintPositionTuningX()
        // The raw stored tuning value becomes the summary unchanged, and the Y setter below works
        // the same way.
        pref.summary = tuningX
    }

    private fun setPositionTuningY() {
        val pref = findPreference(getString(R.string.prefs_print_position_tuning_y))
        val tuningY = AppSharedPreferences.getInstance(activity as Context).getPrintPositionTuningY()
        pref.summary = tuningY
    }

    private fun setFont() {
        val pref = findPreference(getString(R.string.prefs_print_font))
        val font = AppSharedPreferences.getInstance(activity as Context).getPrintFont()
        pref.summary = font
    }

    private fun setCapitalizeTitle() {
        val pref = findPreference(getString(R.string.prefs_print_capitalize_title))
        val capitalizeTitle = AppSharedPreferences.getInstance(activity as Context).isPrintCapitalizeTitle()
        // This entry shows its value as the switch state instead of a summary, and if the
        // preference is not a SwitchPreference nothing is changed.
        if (pref is SwitchPreference) {
            pref.isChecked = capitalizeTitle
        }
    }

    private fun setStoreNumPosition() {
        val pref = findPreference(getString(R.string.prefs_print_store_num))
        val xPosition = AppSharedPreferences.getInstance(activity as Context)
            .getPrintStoreNumXPosition()
        val yPosition = AppSharedPreferences.getInstance(activity as Context)
            .getPrintStoreNumYPosition()
        // For example, X 10 and Y 5 give "X: 10, Y: 5". Both coordinates are read again whichever
        // of the two keys changed.
        pref.summary = "X: $xPosition, Y: $yPosition"
    }

    private fun setFontSize() {
        val pref = findPreference(getString(R.string.prefs_print_font_size))
        val small = AppSharedPreferences.getInstance(activity as Context)
            .getPrintSmallFontSize()
        val large = AppSharedPreferences.getInstance(activity as Context)
            .getPrintLargeFontSize()
        // For example, small 18 and large 24 give "Small: 18, Large: 24".
        pref.summary = "Small: $small, Large: $large"
    }

    /**
     * Each changed key is routed to the refresher for the summary that displays it, and any key
     * not listed, including null, is ignored. Branch keys are resolved through getString each
     * time, so resources must be reachable whenever a change arrives. Keys grouped in one branch
     * all rebuild the same combined summary.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            getString(R.string.prefs_accu_print_prepping_label_location) -> setAccuPrintPreppingLabelLocation()
            getString(R.string.prefs_accu_print_mto_label_location) -> setAccuPrintMtoLabelLocation()
            getString(R.string.prefs_accu_print_nutritional_label_location) -> setAccuPrintNutritionalLabelLocation()
            getString(R.string.prefs_accu_print_label_size) -> setAccuPrintLabelSize()
            getString(R.string.prefs_accu_print_brief_label_size) -> setAccuPrintBriefLabelSize()
            getString(R.string.prefs_accu_print_full_label_location) -> setAccuPrintFullLabelLocatioon()
            getString(R.string.prefs_accu_print_brief_label_location) -> setAccuPrintBriefLabelLocatioon()
            getString(R.string.prefs_print_gap) -> setPrintGap()
            getString(R.string.prefs_print_height),
            getString(R.string.prefs_print_width),
            getString(R.string.prefs_print_pixel_per_mm) -> setLabelSizeText()
            getString(R.string.prefs_print_origin_x),
            getString(R.string.prefs_print_origin_y) -> setLabelOriginText()
            getString(R.string.prefs_print_speed),
            getString(R.string.prefs_print_density) -> setPrintConfigText()
            getString(R.string.prefs_print_store_name) -> setDefaultStoreName()
            getString(R.string.prefs_print_sandwich_artist) -> setDefaultSandwichArtist()
            getString(R.string.prefs_print_bar_code_type) -> setBarCodeType()
            getString(R.string.prefs_print_position_tuning_x) -> setPositionTuningX()
            getString(R.string.prefs_print_position_tuning_y) -> setPositionTuningY()
            getString(R.string.prefs_print_font) -> setFont()
            getString(R.string.prefs_print_capitalize_title) -> setCapitalizeTitle()
            getString(R.string.prefs_print_store_num_x_position),
            getString(R.string.prefs_print_store_num_y_position) -> setStoreNumPosition()
            getString(R.string.prefs_print_small_font_size),
            getString(R.string.prefs_print_large_font_size) -> setFontSize()
            getString(R.string.prefs_print_title_chars),
            getString(R.string.prefs_print_distance_between_lines),
            getString(R.string.prefs_print_line_title_px_char) -> setPrintLine()
        }
    }

}
