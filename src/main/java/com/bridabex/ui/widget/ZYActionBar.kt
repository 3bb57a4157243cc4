/*
 * Action bar view that inflates its binding layout, paints the background view with the shared
 * UIConfig font color, and adds the root as a child when constructed.
 */
package com.bridabex.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.common.ui.UIConfig
import app.common.ui.databinding.ActionBarBinding

class ZYActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflated without a parent, so init must add the root itself.
     */
    private val binding: ActionBarBinding = ActionBarBinding.inflate(LayoutInflater.from(context), null, false)
    private var leftItems: List<Pair<String, View>>
    private var rightItems: List<Pair<String, View>>

    init {
        binding.backgroundView.setBackgroundColor(UIConfig.getInstance().fontColor)
        addView(binding.root)
        leftItems = emptyList()
        rightItems = emptyList()
    }
}
