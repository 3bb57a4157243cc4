/*
 * Deferred action that, while a shared flag is set, writes the title into the count manager's
 * floating view and then shows that view below the anchor.
 */
package com.bridabex.goops.views.fragments

import android.view.View
import android.widget.TextView
import com.bridabex.goops.ResourceIds
import kotlin.jvm.internal.Ref

internal class FloatingTitleUpdateAction(
    private val shouldUpdate: Ref.BooleanRef,
    private val fragment: PreppingFragment,
    private val title: String,
    private val anchor: View
) : () -> Unit {
    override fun invoke() {
        // The flag is read at invoke time, so clearing it after scheduling skips the whole update.
        if (shouldUpdate.element) {
            val root = fragment.countManager?.floatingView
            // Null-safe calls leave the title unset when the count manager or its floating view is
            // absent.
            val tvTitle = root?.findViewById<TextView>(ResourceIds.tvTitle)
            tvTitle?.text = title
            // Runs whenever countManager exists, even if the floating view or title view is
            // missing.
            fragment.countManager?.showBelow(anchor)
        }
    }
}
