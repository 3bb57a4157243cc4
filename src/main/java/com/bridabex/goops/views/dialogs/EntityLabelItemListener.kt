/*
 * Declares one no-argument callback, onEntitySelected, for implementers to handle.
 */
package com.bridabex.goops.views.dialogs

interface EntityLabelItemListener {

    fun onEntitySelected()
}
