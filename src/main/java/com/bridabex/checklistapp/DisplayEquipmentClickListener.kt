/*
 * Click listener that ignores every click and does nothing.
 */
package com.bridabex.checklistapp

import android.view.View

object DisplayEquipmentClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}
