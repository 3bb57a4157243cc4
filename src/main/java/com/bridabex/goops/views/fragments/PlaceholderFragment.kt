/*
 * Sends the user straight on to the sign-in screen as soon as it is created, passing along its own
 * arguments or an empty bundle. It logs its creation and destruction as screen events.
 */
package com.bridabex.goops.views.fragments

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.bridabex.goops.ResourceIds
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.subventory.utilities.AppLogger

class PlaceholderFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Log
        AppLogger.logScreenEvent("PlaceHolder created", "placeholder", "")

        (activity as? MainActivity)?.apply {
            // Navigates only when hosted by MainActivity; under any other activity the fragment
            // just stays.
            navigateTo(ResourceIds.action_placeholderFragment_to_SISignInFragment, arguments ?: bundleOf())
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Log
        AppLogger.logScreenEvent("PlaceHolder destroyed", "placeholder", "")
    }
}
