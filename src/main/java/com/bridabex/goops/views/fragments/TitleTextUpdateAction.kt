/*
 * Deferred action that, while a shared flag is set, sets the count manager's floating title and
 * shows that view below the anchor, which may be null.
 */
package com.bridabex.goops.views.fragments

import android.view.View
import android.widget.TextView
import com.bridabex.goops.ResourceIds
import kotlin.jvm.internal.Ref

internal class TitleTextUpdateAction(
private val shouldUpdate: Ref.BooleanRef,
private val fragment: PreppingFragment,
private val title: String,
private val anchor: View?
) : () -> Unit {

    override fun invoke() {
        if (shouldUpdate.element) {
            fragment.countManager?.floatingView
                ?.findViewById<TextView>(ResourceIds.tvTitle)
                ?.setText(title)
            // showBelow still runs when the floating view or its title view is missing.
            fragment.countManager?.showBelow(anchor)
        }
    }
}
