/*
 * Wraps an inflated action bar layout in a frame so it can be placed like any other view.
 */
package com.bridabex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.common.ui.databinding.ActionBarBinding
import kotlin.jvm.JvmOverloads

class ZYActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: ActionBarBinding

    private var startItems: List<Any> = emptyList()

    private var endItems: List<Any> = emptyList()

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with no parent and then adding the root makes the binding's whole layout the
        // single child of this frame.
        binding = ActionBarBinding.inflate(inflater, null, false)
        addView(binding.root)
    }
}
