package com.bridabex.goops.views.fragments.settings

import android.preference.PreferenceFragment

/**
 * Base of the nested settings screens: a preference screen that its subclass fills from XML.
 */
abstract class BaseNestedSettingsFragment : PreferenceFragment()
