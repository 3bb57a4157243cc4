/*
 * Shows preference headers loaded from an XML resource, with a toolbar inflated on top of the
 * content view. onCreate adds the toolbar, makes it the action bar, and gives it an up button that
 * behaves like back. The header list is padded so it starts lower on the screen. isValidFragment
 * rebuilds the same header list through onBuildHeaders and accepts a fragment name only if some
 * header names it.
 */
package com.bridabex.goops.views.activities

import android.os.Bundle
import android.preference.PreferenceActivity
import android.util.TypedValue
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toolbar
import com.bridabex.goops.R

@Suppress("DEPRECATION")
class SettingsActivity : PreferenceActivity() {

    companion object {
        const val pageName = "Settings Screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        layoutInflater.inflate(R.layout.toolbar_settings, findViewById<ViewGroup>(android.R.id.content))
        val toolbar = findViewById<Toolbar>(com.bridabex.accuops.R.id.toolbar)
        setActionBar(toolbar)
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setIcon(android.R.color.transparent)
            title = getString(R.string.settings)
        }

        // Converts dp to pixels for the screen density; at density 2.0, 2dp gives 4px and 50dp
        // gives 100px.
        val sidePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, resources.displayMetrics).toInt()
        val bottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, resources.displayMetrics).toInt()
        val topPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, resources.displayMetrics).toInt()
        listView.setPadding(sidePadding, topPadding, sidePadding, bottomPadding)
    }

    /**
     * Null names are refused. Headers are rebuilt on every call, so listing a fragment in
     * pref_headers is enough to allow it.
     */
    override fun isValidFragment(fragmentName: String?): Boolean {
        if (fragmentName == null) return false
        val headers = mutableListOf<PreferenceActivity.Header>()
        onBuildHeaders(headers)
        return headers.any { it.fragment == fragmentName }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBuildHeaders(target: MutableList<PreferenceActivity.Header>?) {
        super.onBuildHeaders(target)
        loadHeadersFromResource(R.xml.pref_headers, target)
    }
}
