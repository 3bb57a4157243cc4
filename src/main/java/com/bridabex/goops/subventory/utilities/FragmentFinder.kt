package com.bridabex.goops.subventory.utilities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentFinder {
    fun findFragmentByClass(fragmentManager: FragmentManager, className: Class<*>): Fragment? {
        // Search the manager's fragments, last added first, for one of the given class
        val fragments: List<Fragment> = fragmentManager.fragments
        var i: Int
        i = fragments.size - 1
        while (i >= 0) {
            // Entries are checked for null before the class comparison.
            val fragment: Fragment? = fragments[i]
            // The class must match exactly, so subclasses are not found; with several matches, the
            // one added last wins.
            if (fragment != null && fragment.javaClass == className) {
                return fragment
            }
            i--
        }
        return null
    }
}
